/*
 * Clickable user row built on ImageTitleItem: the title and subtitle props fill its inherited
 * views. After props are set, the photo is loaded from imageUrl and a role line is filled from
 * userRole. Taps anywhere on the row call the stored callback.
 */
package com.jalrovik.athenadesign.epoxy.user

import android.content.Context
import android.util.AttributeSet
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.jalrovik.athenadesign.epoxy.BaseItem
import android.widget.TextView
import com.jalrovik.athenadesign.epoxy.ImageTitleItem
import unnamed.UserRole

/** A user row (photo, name, e-mail and role) that opens the user on tap. */
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class UserNavigation @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ImageTitleItem(context, attrs) {
    /**
     * Added to the inherited texts container, so the role follows the title and subtitle.
     */
    private val roleView = TextView(context).also { texts.addView(it) }
    private var onClicked: (() -> Unit)? = null

    @set:ModelProp var imageUrl: String? = null
    @set:ModelProp var userRole: UserRole? = null

    init {
        // Reads onClicked at tap time, so a null callback makes the tap do nothing.
        setOnClickListener { onClicked?.invoke() }
    }

    @TextProp
    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    @TextProp
    fun setSubtitle(subtitle: CharSequence?) {
        subtitleView.show(subtitle)
    }

    @CallbackProp
    fun setOnClicked(listener: (() -> Unit)?) {
        onClicked = listener
    }

    @AfterPropsSet
    fun applyProps() {
        loadImage(imageUrl)
        // With no role, show gets null; otherwise the role's label resource id is resolved to text
        // first.
        roleView.show(userRole?.let { resources.getString(it.label) })
        internalApplyProps()
    }
}
