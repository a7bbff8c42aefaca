package unnamed

import androidx.annotation.ColorRes
import com.jalrovik.pro.R

/** The colour of a settings row's subtitle. */
enum class Status(@ColorRes val color: Int) {
    NORMAL(R.color.design_text_secondary),
    WARNING(R.color.design_warning),
    ERROR(R.color.design_error),
}
