/*
 * What an image button shows: an image URL with a drawable while it loads or when it fails, or a
 * drawable resource.
 */
package unnamed

import androidx.annotation.DrawableRes

sealed class ImageSource {
    data class Remote(val src: String, @DrawableRes val defaultImage: Int) : ImageSource()
    data class Resource(@DrawableRes val res: Int) : ImageSource()
}
