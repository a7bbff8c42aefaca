/*
 * The level control: a header (icon, title, the range chosen), a scale of values, each shown by its
 * text in its colour, a slider for each end of the range (the upper one alone in the single style)
 * and a footer (icon and text in its colour). Moving a slider reports the range as it goes; letting
 * go reports the range chosen.
 */
package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import com.jalrovik.pro.R

/** Maps a value to what the control shows for it. */
fun interface ValueMapper<in T, out R> {
    fun map(value: T): R
}

/** Shows nothing of its own for any value. */
class EmptyValueMapper<T> : ValueMapper<T, Nothing?> {
    override fun map(value: T): Nothing? = null
}

enum class LevelControlStyle { DUAL, SINGLE }

/** The range may go from startLimit to endLimit in steps of scaleStep, its two ends at least dispersionValue apart. */
data class LevelControlParams(
    val startLimit: Int,
    val endLimit: Int,
    val scaleRange: IntRange,
    val scaleStep: Int,
    val dispersionValue: Int,
    val mapValueToText: ValueMapper<Int, String>,
    val mapValueToTextColor: ValueMapper<Int, Int?>,
    val levelControlStyle: LevelControlStyle,
)

data class LevelControlHeaderModel(@DrawableRes val icon: Int, val title: String, val description: String)

data class LevelControlFooterModel(@DrawableRes val icon: Int, val description: String, @ColorInt val descriptionColor: Int)

class LevelControlView(context: Context) : LinearLayout(context) {
    var onRangeChanged: ((IntRange) -> Unit)? = null
    var onRangeChosen: ((IntRange) -> Unit)? = null

    private val headerIcon = ImageView(context)
    private val title = TextView(context)
    private val description = TextView(context)
    private val scale = LinearLayout(context)
    private val lowerLabel = TextView(context).apply { setText(R.string.level_control_lower) }
    private val lowerBar = SeekBar(context)
    private val upperLabel = TextView(context).apply { setText(R.string.level_control_upper) }
    private val upperBar = SeekBar(context)
    private val footerIcon = ImageView(context)
    private val footerText = TextView(context)
    private var params: LevelControlParams? = null
    private var fixedStart = 0

    init {
        orientation = VERTICAL
        addView(row(headerIcon, title))
        listOf(description, scale, lowerLabel, lowerBar, upperLabel, upperBar).forEach { addView(it) }
        addView(row(footerIcon, footerText))
        val listener = object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                if (!fromUser) return
                keepApart(bar)
                tint()
                onRangeChanged?.invoke(range())
            }

            override fun onStartTrackingTouch(bar: SeekBar) {}

            override fun onStopTrackingTouch(bar: SeekBar) {
                onRangeChosen?.invoke(range())
            }
        }
        lowerBar.setOnSeekBarChangeListener(listener)
        upperBar.setOnSeekBarChangeListener(listener)
    }

    fun setParams(params: LevelControlParams, range: IntRange) {
        this.params = params
        scale.removeAllViews()
        for (value in params.scaleRange step params.scaleStep) {
            scale.addView(TextView(context).apply {
                text = params.mapValueToText.map(value)
                textSize = 10f
                gravity = Gravity.CENTER
                maxLines = 1
                params.mapValueToTextColor.map(value)?.let { setTextColor(it) }
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        val single = params.levelControlStyle == LevelControlStyle.SINGLE
        fixedStart = range.first
        lowerLabel.isVisible = !single
        lowerBar.isVisible = !single
        listOf(lowerBar, upperBar).forEach { it.max = (params.endLimit - params.startLimit) / params.scaleStep }
        lowerBar.progress = stepOf(range.first)
        upperBar.progress = stepOf(range.last)
        tint()
    }

    fun setHeader(header: LevelControlHeaderModel) {
        headerIcon.show(header.icon)
        title.text = header.title
        description.text = header.description
    }

    fun setFooter(footer: LevelControlFooterModel) {
        footerIcon.show(footer.icon)
        footerText.text = footer.description
        if (footer.descriptionColor != 0) footerText.setTextColor(footer.descriptionColor)
    }

    /** The range the sliders show; in the single style its start stays as it was given. */
    fun range(): IntRange {
        val params = params ?: return IntRange.EMPTY
        val start = if (params.levelControlStyle == LevelControlStyle.SINGLE) fixedStart else valueOf(lowerBar)
        return start..valueOf(upperBar)
    }

    /** Keeps the two ends dispersionValue apart by holding back the slider that moved. */
    private fun keepApart(moved: SeekBar) {
        val params = params ?: return
        if (params.levelControlStyle == LevelControlStyle.SINGLE) return
        val gap = (params.dispersionValue + params.scaleStep - 1) / params.scaleStep
        if (upperBar.progress - lowerBar.progress >= gap) return
        if (moved === lowerBar) lowerBar.progress = maxOf(0, upperBar.progress - gap) else upperBar.progress = minOf(upperBar.max, lowerBar.progress + gap)
    }

    /** Each slider in the colour of its value. */
    private fun tint() {
        val params = params ?: return
        listOf(lowerBar, upperBar).forEach { bar ->
            params.mapValueToTextColor.map(valueOf(bar))?.let { bar.progressTintList = ColorStateList.valueOf(it) }
        }
    }

    private fun stepOf(value: Int) = params?.let { ((value - it.startLimit) / it.scaleStep).coerceIn(0, lowerBar.max) } ?: 0

    private fun valueOf(bar: SeekBar) = params?.let { it.startLimit + bar.progress * it.scaleStep } ?: 0

    private fun ImageView.show(@DrawableRes icon: Int) {
        visibility = if (icon == 0) View.GONE else View.VISIBLE
        if (icon != 0) setImageResource(icon)
    }

    private fun row(vararg views: View) = LinearLayout(context).apply {
        gravity = Gravity.CENTER_VERTICAL
        views.forEach { addView(it) }
    }
}
