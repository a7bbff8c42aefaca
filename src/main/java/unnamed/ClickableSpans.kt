/*
 * Makes part of a text a link that runs an action.
 */
package unnamed

import android.content.Context
import android.text.Spannable
import android.text.style.ClickableSpan
import android.view.View

fun Spannable.setClickableSpan(context: Context, start: Int, end: Int, onClick: () -> Unit) {
    setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) = onClick()
    }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
}
