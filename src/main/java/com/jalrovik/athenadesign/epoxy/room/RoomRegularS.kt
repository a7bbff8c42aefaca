/*
 * Binds a room to ImageTitleItem's shared image-and-title layout. The URL is only stored when set
 * and is loaded in applyProps after all props arrive, and the subtitle is cleared on every bind
 * because this row has none.
 */
package com.jalrovik.athenadesign.epoxy.room

import android.content.Context
import android.util.AttributeSet
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.jalrovik.athenadesign.epoxy.BaseItem
import com.jalrovik.athenadesign.epoxy.ImageTitleItem

/** A room's image and name. */
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class RoomRegularS @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ImageTitleItem(context, attrs) {
    private var imageUrl: String? = null

    @ModelProp
    fun setImage(url: String?) {
        imageUrl = url
    }

    @TextProp
    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    @AfterPropsSet
    fun applyProps() {
        subtitleView.show(null)
        loadImage(imageUrl)
        internalApplyProps()
    }
}
