package com.jalrovik.athenadesign.epoxy.settings

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.jalrovik.athenadesign.epoxy.BaseItem
import unnamed.SelectionModel
import unnamed.Spacing

/**
 * A settings row with a small title and the current value of a picker; a tap lets the
 * [selectionModel] pick a new value (a list, a time) or open another screen.
 */
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class SettingsPickerTitleSecondary @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BaseItem(context, attrs) {
    private val titleView = TextView(context)
    private val valueView = TextView(context)

    @set:ModelProp(options = [ModelProp.Option.IgnoreRequireHashCode])
    var selectionModel: SelectionModel? = null
    @set:ModelProp var spacing: Spacing? = null
    @set:ModelProp var showTopBorder: Boolean? = null
    @set:ModelProp var showBottomBorder: Boolean? = null

    init {
        addView(titleView)
        addView(valueView)
        setOnClickListener { selectionModel?.onRowClicked(context, titleView.text) }
    }

    @TextProp
    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    @AfterPropsSet
    fun applyProps() {
        valueView.show(selectionModel?.valueText(context))
        applySpacing(spacing)
        internalApplyProps()
    }
}
