/*
 * The dashboard's bottom navigation: one tab a page, the current page marked, and the count of
 * unread events as a badge on the events tab.
 */
package com.jalrovik.ui.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.jalrovik.pro.R

class BottomNavigation(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val tabs = ArrayList<View>()
    private var badge = 0

    /** Called with the page of the tab tapped. */
    var onTabSelected: ((Int) -> Unit)? = null

    /** Shows one tab a title; the badge goes on the tab at badgePage. */
    fun setTabs(titles: List<Int>, badgePage: Int) {
        removeAllViews()
        tabs.clear()
        titles.forEachIndexed { page, title ->
            val tab = LayoutInflater.from(context).inflate(R.layout.view_bottom_tab, this, false)
            tab.findViewById<TextView>(R.id.tab_title).setText(title)
            tab.findViewById<View>(R.id.tab_badge).tag = page == badgePage
            tab.setOnClickListener { onTabSelected?.invoke(page) }
            addView(tab)
            tabs += tab
        }
        setBadge(badge)
        setPage(0)
    }

    fun setBadge(count: Int) {
        badge = count
        for (tab in tabs) {
            val view = tab.findViewById<TextView>(R.id.tab_badge)
            view.text = count.toString()
            view.visibility = if (view.tag == true && count > 0) VISIBLE else GONE
        }
    }

    fun setPage(page: Int) {
        tabs.forEachIndexed { index, tab -> tab.isSelected = index == page }
    }
}
