/*
 * Binds a group row of image, title and checkbox from plain properties that a caller sets before
 * calling afterPropSet. Row taps go to onClicked and checkbox toggles to onSelectClicked, each
 * read when the event fires. The checkbox's enabled state comes from onEnabledApplied.
 */
package com.jalrovik.athenadesign.epoxy.group

import android.content.Context
import android.util.AttributeSet
import android.widget.CheckBox
import android.widget.TextView
import com.jalrovik.athenadesign.epoxy.BaseItem
import unnamed.OperatorBehavior

/** A group row with a checkbox for choosing several groups. */
class GroupMultiSelectionSmall @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BaseItem(context, attrs) {
    var title: CharSequence? = null
    var image: String? = null
    var checked: Boolean? = null
    var operatorBehavior: OperatorBehavior? = null
    var onSelectClicked: ((Boolean) -> Unit)? = null
    var onClicked: (() -> Unit)? = null

    private val imageView = imageView()
    private val titleView = TextView(context)
    private val checkBox = CheckBox(context)

    init {
        row(imageView, titleView, checkBox)
        setOnClickListener { onClicked?.invoke() }
    }

    fun afterPropSet() {
        titleView.text = title
        imageView.showImage(image)
        // A null checked counts as unchecked.
        checkBox.bindChecked(checked ?: false) { onSelectClicked?.invoke(it) }
    }

    override fun onEnabledApplied(enabled: Boolean) = enableControl(checkBox, operatorBehavior, enabled)
}
