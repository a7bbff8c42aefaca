package com.jalrovik.athenadesign.epoxy

import android.widget.ImageButton
import androidx.annotation.DrawableRes
import com.jalrovik.pro.R

/**
 * Shows [icon] on a button that has no text and says what a tap does (its content description, as
 * accessibility reads it): the icon's meaning, for the row titled [about] when it has a title.
 */
fun ImageButton.showIcon(@DrawableRes icon: Int, about: CharSequence? = null) {
    setImageResource(icon)
    val what = about?.toString().orEmpty()
    contentDescription = when (icon) {
        R.drawable.ic_info_m_interactive -> context.getString(R.string.design_info_on, what).trim()
        R.drawable.ic_copy_m_interactive, R.drawable.ic_button_copy -> context.getString(R.string.design_copy, what).trim()
        R.drawable.ic_settings_m -> context.getString(R.string.design_settings)
        R.drawable.ic_restore_m_inverted -> context.getString(R.string.design_restore)
        else -> null
    }
}
