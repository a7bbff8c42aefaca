/*
 * A square picture that is a button (a room's photo; a tap lets the user pick another), added with
 * the generated collector plugImageButtonSquare { }.
 */
package unnamed

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.bumptech.glide.Glide
import com.jalrovik.athenadesign.epoxy.BaseItem

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class PlugImageButtonSquare @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BaseItem(context, attrs) {
    private val image = imageView().also {
        val s = (96 * resources.displayMetrics.density).toInt()
        it.layoutParams = LayoutParams(s, s)
        addView(it)
    }
    private var onClicked: (() -> Unit)? = null

    @set:ModelProp var srcImage: ImageSource? = null
    @set:ModelProp var spacing: Spacing? = null

    init {
        gravity = Gravity.CENTER_HORIZONTAL
        image.setOnClickListener { onClicked?.invoke() }
    }

    @CallbackProp
    fun setOnClicked(listener: (() -> Unit)?) {
        onClicked = listener
    }

    @AfterPropsSet
    fun applyProps() {
        when (val src = srcImage) {
            is ImageSource.Remote -> Glide.with(image).load(src.src).placeholder(src.defaultImage).error(src.defaultImage).into(image)
            is ImageSource.Resource -> image.setImageResource(src.res)
            null -> image.setImageDrawable(null)
        }
        applySpacing(spacing)
        internalApplyProps()
    }
}
