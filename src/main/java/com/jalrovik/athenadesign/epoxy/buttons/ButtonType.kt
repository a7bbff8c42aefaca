package com.jalrovik.athenadesign.epoxy.buttons

import androidx.annotation.ColorRes
import com.jalrovik.pro.R

/** A row button's colour: normal, or red for destructive actions such as delete. */
enum class ButtonType(@ColorRes val color: Int) {
    NORMAL(R.color.design_accent),
    ATTENTION(R.color.design_error),
}
