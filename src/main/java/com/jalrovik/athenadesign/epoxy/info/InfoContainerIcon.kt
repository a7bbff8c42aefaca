/*
 * Binds an info block of icon, title and subtitle from plain properties that a caller sets before
 * calling applyProps. The icon hides when hideIcon is true or no icon is given. The subtitle
 * colour switches between primary and secondary text, and one gravity aligns the block and both
 * texts.
 */
package com.jalrovik.athenadesign.epoxy.info

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.jalrovik.athenadesign.epoxy.BaseItem
import com.jalrovik.pro.R
import unnamed.Icon
import unnamed.InfoContainerGravity
import unnamed.Spacing

/** An info block: an icon above a title and a subtitle. */
class InfoContainerIcon @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BaseItem(context, attrs) {
    var title: CharSequence? = null
    var subtitle: CharSequence? = null
    var iconValue: Icon? = null
    var hideIcon: Boolean? = null
    var primarySubtitle: Boolean? = null
    var textGravity: InfoContainerGravity? = null
    var spacing: Spacing? = null

    private val icon = imageView().also { addView(it) }
    private val titleView = textView(18f)
    private val subtitleView = textView(14f)

    fun applyProps() {
        // Hidden when hideIcon is true or iconValue is null. A null hideIcon with an icon shows
        // it.
        icon.visibility = if (hideIcon == true || iconValue == null) View.GONE else View.VISIBLE
        iconValue?.into(icon)
        titleView.show(title)
        subtitleView.show(subtitle)
        // Only primarySubtitle == true picks the primary colour; null or false gives the secondary
        // one.
        subtitleView.setTextColor(context.getColor(if (primarySubtitle == true) R.color.design_text_primary else R.color.design_text_secondary))
        // A null textGravity falls back to START's gravity.
        gravity = (textGravity ?: InfoContainerGravity.START).gravity
        // Reuses the container's gravity just set, so both texts align with the block.
        titleView.gravity = gravity
        subtitleView.gravity = gravity
        applySpacing(spacing)
    }
}
