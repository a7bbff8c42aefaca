@file:JvmName("Utils")

package unnamed

import android.content.res.Resources
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/** dp to px on the device's screen. */
val Int.px: Int get() = (this * Resources.getSystem().displayMetrics.density).toInt()

/** Runs [onFailed] when the load fails; its result tells Glide whether the failure was handled. */
fun <T> RequestBuilder<T>.onError(onFailed: (GlideException?) -> Boolean): RequestBuilder<T> =
    listener(object : RequestListener<T> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<T>?, isFirstResource: Boolean) =
            onFailed(e)

        override fun onResourceReady(resource: T, model: Any?, target: Target<T>?, dataSource: DataSource?, isFirstResource: Boolean) =
            false
    })
