/*
 * Draws a signal row with an icon, a title, and either a small bar meter or a value text. It
 * carries no Epoxy annotations, so callers set the public properties and then call applyProps
 * themselves, which reads them all at once. The bars are created once in init, and only their
 * opacity changes on each bind.
 */
package com.jalrovik.athenadesign.epoxy.info

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.jalrovik.athenadesign.epoxy.BaseItem
import com.jalrovik.pro.R
import unnamed.Icon
import unnamed.InfoComponentMode
import unnamed.Spacing

/** A signal-strength row: icon, title and either [BARS] bars with [connectionLevel] lit or a value text. */
class InfoSignal @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BaseItem(context, attrs) {
    var title: CharSequence? = null
    var value: CharSequence? = null
    var icon: Icon? = null
    var connectionLevel: Int? = null
    var mode: InfoComponentMode? = null
    var spacing: Spacing? = null
    var onRowClick: (() -> Unit)? = null

    private val iconView = imageView()
    private val titleView = TextView(context)
    private val valueView = TextView(context)
    private val bars = LinearLayout(context)

    init {
        // Bar i is 6 dp wide and (i + 1) × 6 dp tall, with half a bar's width after it. At density
        // 2 the three bars are 12, 24 and 36 px high, each followed by a 6 px gap.
        repeat(BARS) {
            val s = (6 * resources.displayMetrics.density).toInt()
            bars.addView(View(context).apply { setBackgroundResource(R.color.design_accent) }, LayoutParams(s, s * (it + 1)).apply { marginEnd = s / 2 })
        }
        row(iconView, titleView, valueView, bars)
        // The listener reads onRowClick at tap time, so a later change to the property takes
        // effect without a new listener.
        setOnClickListener { onRowClick?.invoke() }
    }

    fun applyProps() {
        iconView.visibility = if (icon == null) View.GONE else View.VISIBLE
        icon?.into(iconView)
        titleView.text = title
        val level = connectionLevel
        bars.visibility = if (level == null) View.GONE else View.VISIBLE
        // The value text is shown only when no level is given, so the bars and the value never
        // appear together.
        valueView.show(if (level == null) value else null)
        // Bars below the level are opaque and the rest are dimmed. Level 2 lights bars 0 and 1 and
        // dims bar 2; a level of 0 or less dims all bars, and any level of BARS or more lights all
        // of them.
        for (i in 0 until BARS) bars.getChildAt(i).alpha = if (level != null && i < level) 1f else 0.2f
        applySpacing(spacing)
    }

    companion object {
        const val BARS = 3
    }
}
