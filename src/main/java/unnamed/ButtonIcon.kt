package unnamed

import android.content.Context
import androidx.annotation.DrawableRes
import com.jalrovik.pro.R

/** The icon button at the end of an info row: its [icon], when it is enabled and its click. */
data class ButtonIcon(@DrawableRes val icon: Int, val behavior: OperatorBehavior, val onClick: () -> Unit)

/** How a small filled button is drawn. */
enum class MiniButtonStyle { ATTENTION }

/** The small filled button at the end of an info row. */
data class MiniButton(@DrawableRes val icon: Int, val style: MiniButtonStyle, val onClick: () -> Unit)

/** What an icon button says to the screen's reader (its content description), by its icon; null for other icons. */
fun iconDescription(context: Context, @DrawableRes icon: Int): String? = when (icon) {
    R.drawable.ic_settings_m -> R.string.settings
    R.drawable.ic_copy_m_interactive -> R.string.copy
    R.drawable.ic_info_m_interactive -> R.string.info
    R.drawable.ic_restore_m_inverted -> R.string.restore
    else -> null
}?.let(context::getString)
