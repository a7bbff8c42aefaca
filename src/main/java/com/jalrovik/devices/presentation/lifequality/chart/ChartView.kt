/*
 * The plainest chart of values against time: a column per point, oldest on the left, each with its
 * value, a bar as high as the value stands between the lowest and highest shown, and its time.
 * Scrolling reports the time in the middle of the view.
 */
package com.jalrovik.devices.presentation.lifequality.chart

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.doOnNextLayout
import com.jalrovik.pro.R
import unnamed.ChartEntry
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

class ChartView(context: Context) : HorizontalScrollView(context) {
    var onScrolledTo: ((Instant) -> Unit)? = null

    private val density = resources.displayMetrics.density
    private val columnWidth = (64 * density).toInt()
    private val columns = LinearLayout(context)
    private var entries: List<ChartEntry> = emptyList()

    init {
        addView(columns, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
    }

    fun show(entries: List<ChartEntry>, label: (Double) -> String) {
        val shown = this.entries
        this.entries = entries
        columns.removeAllViews()
        val values = entries.mapNotNull { it.value }
        entries.forEach {
            columns.addView(column(it, values.minOrNull() ?: 0.0, values.maxOrNull() ?: 0.0, label), LinearLayout.LayoutParams(columnWidth, LayoutParams.MATCH_PARENT))
        }
        // The first points show from the latest; points that come in before those shown keep them in sight.
        val added = shown.firstOrNull()?.let { first -> entries.indexOfFirst { it.timestamp == first.timestamp } } ?: 0
        when {
            shown.isEmpty() && entries.isNotEmpty() -> columns.doOnNextLayout { scrollTo(it.width, 0) }
            added > 0 -> columns.doOnNextLayout { scrollBy(added * columnWidth, 0) }
        }
    }

    /** Reports where the scrolling stopped, once the scroll or layout that moved it is done. */
    private val report = Runnable {
        val middle = entries.getOrNull(((scrollX + width / 2) / columnWidth).coerceAtMost(entries.lastIndex)) ?: return@Runnable
        onScrolledTo?.invoke(middle.timestamp.start)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        removeCallbacks(report)
        post(report)
    }

    private fun column(entry: ChartEntry, low: Double, high: Double, label: (Double) -> String) = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        addView(TextView(context).apply {
            text = entry.value?.let(label)
            textSize = 11f
        })
        val share = if (entry.value == null || high == low) 0.5 else (entry.value - low) / (high - low)
        addView(View(context).apply { setBackgroundColor(context.getColor(R.color.design_accent)) },
            LinearLayout.LayoutParams(columnWidth / 2, ((4 + 120 * share) * density).toInt()))
        addView(TextView(context).apply {
            text = TIME.format(entry.timestamp.start.atZone(ZoneId.systemDefault()))
            textSize = 10f
        })
    }

    private companion object {
        val TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("EEE HH:mm")
    }
}
