/*
 * What an image button shows: an image URL with a drawable while it loads or when it fails, or a
 * drawable resource.
 */
package unnamed

import androidx.annotation.DrawableRes

sealed class ImageSource {
    abstract override fun equals(other: Any?): Boolean

    abstract override fun hashCode(): Int

    data class Remote(val src: String, @DrawableRes val defaultImage: Int) : ImageSource()
    data class Resource(@DrawableRes val res: Int) : ImageSource()
}
