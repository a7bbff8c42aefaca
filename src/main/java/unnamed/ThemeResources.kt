/*
 * Reading resources the way the design system's screens do: a colour through a theme attribute,
 * and a float held as a dimension.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

/** The colour the context's theme gives the attribute. */
@ColorInt
fun Context.getThemeColor(@AttrRes attr: Int): Int {
    val value = TypedValue()
    theme.resolveAttribute(attr, value, true)
    return if (value.resourceId != 0) ContextCompat.getColor(this, value.resourceId) else value.data
}

fun Resources.getFloatCompat(@DimenRes id: Int): Float = ResourcesCompat.getFloat(this, id)
