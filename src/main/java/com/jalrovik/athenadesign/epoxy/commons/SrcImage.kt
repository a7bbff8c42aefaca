package com.jalrovik.athenadesign.epoxy.commons

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide

/** What an image row shows: a drawable resource or an image URL. */
sealed class SrcImage {
    abstract fun into(view: ImageView)

    data class Resource(@DrawableRes val res: Int) : SrcImage() {
        override fun into(view: ImageView) = view.setImageResource(res)
    }

    data class Url(val url: String) : SrcImage() {
        override fun into(view: ImageView) {
            Glide.with(view).load(url).into(view)
        }
    }
}
