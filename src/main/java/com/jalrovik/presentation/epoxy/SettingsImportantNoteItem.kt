package com.jalrovik.presentation.epoxy

import android.content.Context
import android.util.AttributeSet
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.jalrovik.athenadesign.epoxy.BaseItem
import com.jalrovik.pro.R
import unnamed.Spacing

/** An important note on a settings screen, drawn in the warning colour. */
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class SettingsImportantNoteItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BaseItem(context, attrs) {
    private val text = textView(14f).apply { setTextColor(context.getColor(R.color.design_warning)) }

    @set:ModelProp var spacing: Spacing? = null

    @TextProp
    fun setLabel(label: CharSequence?) {
        text.text = label
    }

    @AfterPropsSet
    fun applyProps() {
        applySpacing(spacing)
        internalApplyProps()
    }
}
