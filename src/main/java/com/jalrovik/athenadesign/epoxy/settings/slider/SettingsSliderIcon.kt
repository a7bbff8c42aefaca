/*
 * Slider row that puts optional drawables beside the min and max labels, then runs the base slider
 * binding.
 */
package com.jalrovik.athenadesign.epoxy.settings.slider

import android.content.Context
import android.util.AttributeSet
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView

/** A settings slider with an icon at each end (e.g. low and high brightness). */
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class SettingsSliderIcon @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : SettingsSliderValue(context, attrs) {
    @set:ModelProp var drawableStart: Int? = null
    @set:ModelProp var drawableEnd: Int? = null

    override fun applyProps() {
        // Resource 0 means no drawable, so a null prop removes any icon left over from a previous
        // bind.
        minView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableStart ?: 0, 0, 0, 0)
        maxView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawableEnd ?: 0, 0)
        // The base binding runs after the icons are set.
        super.applyProps()
    }
}
