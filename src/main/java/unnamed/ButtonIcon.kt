package unnamed

import androidx.annotation.DrawableRes

/** The icon button at the end of an info row: its [icon], when it is enabled and its click. */
data class ButtonIcon(@DrawableRes val icon: Int, val behavior: OperatorBehavior, val onClick: () -> Unit)

/** How a small filled button is drawn. */
enum class MiniButtonStyle { ATTENTION }

/** The small filled button at the end of an info row. */
data class MiniButton(@DrawableRes val icon: Int, val style: MiniButtonStyle, val onClick: () -> Unit)
