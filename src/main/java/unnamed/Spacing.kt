package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.annotation.DimenRes

/** Outer spacing of a design-system row: optional dimension resources for each side. */
data class Spacing(
    @DimenRes val top: Int? = null,
    @DimenRes val bottom: Int? = null,
    @DimenRes val start: Int? = null,
    @DimenRes val end: Int? = null,
) {
    /** Sets the view's margins; a side without a resource gets 0. */
    fun applyTo(view: View) {
        val lp = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        val res = view.resources
        fun px(id: Int?) = id?.let { res.getDimensionPixelOffset(it) } ?: 0
        lp.topMargin = px(top)
        lp.bottomMargin = px(bottom)
        lp.marginStart = px(start)
        lp.marginEnd = px(end)
        view.layoutParams = lp
    }
}
