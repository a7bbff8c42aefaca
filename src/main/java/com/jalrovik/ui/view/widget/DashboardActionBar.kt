/*
 * The dashboard's action bar: a back button, the hub's name, and the hub settings entry, which it
 * offers only with full access to the hub.
 */
package com.jalrovik.ui.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.jalrovik.pro.R
import com.jalrovik.realm.model.AXHub

class DashboardActionBar(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    init {
        View.inflate(context, R.layout.view_action_bar, this)
    }

    fun onHubChange(hub: AXHub, fullAccess: Boolean) {
        findViewById<TextView>(R.id.action_bar_title).text = hub.hubName
        findViewById<View>(R.id.action_bar_settings).visibility = if (fullAccess) VISIBLE else GONE
    }

    fun setBackListener(listener: OnClickListener) {
        findViewById<View>(R.id.action_bar_back).setOnClickListener(listener)
    }
}
