/*
 * Shows a checkbox followed by one tappable text per agreement, and each afterPropsSet call
 * rebuilds them all from the props. The checkbox's enabled state follows the row's through
 * operatorBehavior.
 */
package com.jalrovik.athenadesign.epoxy.agreement

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.jalrovik.athenadesign.epoxy.BaseItem
import unnamed.OperatorBehavior
import unnamed.Spacing

/** A checkbox with a text and the agreements (text, id) it links to; a tapped link reports its id. */
class Agreement @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BaseItem(context, attrs) {
    var text: CharSequence? = null
    var agreementTexts: List<out Pair<CharSequence, Int>>? = null
    var checked: Boolean? = null
    var showCheckbox: Boolean? = null
    var spacing: Spacing? = null
    var operatorBehavior: OperatorBehavior? = null
    var onSelectClicked: ((Boolean) -> Unit)? = null
    var onAgreementClicked: ((Int) -> Unit)? = null

    private val checkBox = CheckBox(context)
    private val links = mutableListOf<TextView>()

    init {
        addView(checkBox)
    }

    fun afterPropsSet() {
        checkBox.text = text
        checkBox.visibility = if (showCheckbox == false) View.GONE else View.VISIBLE
        // bindChecked sets the state with its listener detached, so restoring a bound value does
        // not fire onSelectClicked. A null checked shows as unchecked.
        checkBox.bindChecked(checked ?: false) { onSelectClicked?.invoke(it) }
        // Links from the previous bind are removed first, so rebinding never duplicates them. A
        // null list leaves no links at all.
        links.forEach { removeView(it) }
        links.clear()
        agreementTexts.orEmpty().forEach { (label, id) ->
            links += textView(14f).also {
                it.text = label
                it.setOnClickListener { onAgreementClicked?.invoke(id) }
            }
        }
        applySpacing(spacing)
    }

    override fun onEnabledApplied(enabled: Boolean) = enableControl(checkBox, operatorBehavior, enabled)
}
