package unnamed

import android.view.Gravity

/** How the texts of an info block are aligned. */
enum class InfoContainerGravity(val gravity: Int) {
    START(Gravity.START),
    CENTER(Gravity.CENTER_HORIZONTAL),
}
