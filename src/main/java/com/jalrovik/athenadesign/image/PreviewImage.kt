/*
 * Preview pane that stacks an image, a spinner and a failure text, each driven by its own setter.
 * placeholder shows a resource at once and is also kept for later URL loads. gif replaces the
 * image with a started animation, and photo shows one of four PhotoSource kinds, loading URLs
 * through Glide.
 */
package com.jalrovik.athenadesign.image

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import com.bumptech.glide.Glide
import com.jalrovik.athenadesign.epoxy.BaseItem

/** A photo preview: the photo, a spinner while it comes, a GIF-like animation, and a failure text when there is none. */
class PreviewImage @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BaseItem(context, attrs) {
    private val image = ImageView(context).also { addView(it) }
    private val spinner = ProgressBar(context).also { addView(it) }
    private val failureView = textView(14f)
    /**
     * Kept so that a later URL photo can show it while the load is in progress.
     */
    private var placeholder: Int? = null

    fun placeholder(res: Int?) {
        placeholder = res
        // A null resource only forgets the placeholder; the image on screen stays.
        if (res != null) image.setImageResource(res)
    }

    fun progress(progress: Boolean) {
        spinner.visibility = if (progress) View.VISIBLE else View.GONE
    }

    fun failure(text: String) {
        failureView.show(text)
    }

    fun gif(gif: AnimationDrawable?) {
        // Null leaves the current image untouched.
        if (gif == null) return
        image.setImageDrawable(gif)
        // An AnimationDrawable does not run until start is called.
        gif.start()
    }

    fun photo(photo: PhotoSource?) {
        // A null photo matches no branch and changes nothing.
        when (photo) {
            is PhotoSource.BitmapPhoto -> image.setImageBitmap(photo.bitmap)
            is PhotoSource.DrawablePhoto -> image.setImageDrawable(photo.drawable)
            is PhotoSource.ResPhoto -> image.setImageResource(photo.resId)
            is PhotoSource.UrlPhoto -> {
                // Glide.with(image) ties the request to the view's lifecycle; with no placeholder
                // stored, the request goes out unchanged, and into(image) sets the result when it
                // arrives.
                val request = Glide.with(image).load(photo.url)
                (placeholder?.let { request.placeholder(it) } ?: request).into(image)
            }
            else -> {}
        }
    }
}
