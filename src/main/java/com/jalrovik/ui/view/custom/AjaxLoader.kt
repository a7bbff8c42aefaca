/*
 * The app's progress spinner: startForce shows it, stopForce hides it.
 */
package com.jalrovik.ui.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar

class AjaxLoader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ProgressBar(context, attrs) {
    fun startForce() {
        visibility = View.VISIBLE
    }

    fun stopForce() {
        visibility = View.GONE
    }
}
