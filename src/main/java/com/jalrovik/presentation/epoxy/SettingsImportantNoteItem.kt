/*
 * A settings note that stands out: a highlighted label.
 */
package com.jalrovik.presentation.epoxy

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.jalrovik.athenadesign.epoxy.BaseItem
import unnamed.Spacing

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class SettingsImportantNoteItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BaseItem(context, attrs) {
    /**
     * The label is 14 in size with a fixed background color, both set once at construction.
     */
    private val labelView = textView(14f).apply { setBackgroundColor(Color.parseColor("#FFF3E0")) }

    /**
     * A null spacing passes straight to applySpacing.
     */
    @set:ModelProp var spacing: Spacing? = null

    @TextProp
    fun setLabel(label: CharSequence?) {
        labelView.text = label
    }

    @AfterPropsSet
    fun applyProps() {
        applySpacing(spacing)
        internalApplyProps()
    }
}
