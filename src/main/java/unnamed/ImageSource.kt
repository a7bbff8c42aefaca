package unnamed

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide

/** What a plug image shows: a drawable, or an image URL with a drawable until it loads or if it fails. */
sealed class ImageSource {
    abstract fun into(view: ImageView)

    abstract override fun equals(other: Any?): Boolean

    abstract override fun hashCode(): Int

    data class Resource(@DrawableRes val res: Int, val scaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP) : ImageSource() {
        override fun into(view: ImageView) {
            view.scaleType = scaleType
            view.setImageResource(res)
        }
    }

    data class Remote(val src: String, @DrawableRes val defaultImage: Int) : ImageSource() {
        override fun into(view: ImageView) {
            view.scaleType = ImageView.ScaleType.CENTER_CROP
            Glide.with(view).load(src).placeholder(defaultImage).error(defaultImage).into(view)
        }
    }
}
