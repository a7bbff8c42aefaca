package unnamed

import androidx.annotation.DrawableRes

/** The icon at the start of an info row, drawn normally or, for [Alert], in the error colour. */
sealed class ItemState {
    abstract val icon: Int

    abstract override fun equals(other: Any?): Boolean

    abstract override fun hashCode(): Int

    data class Icon(@DrawableRes override val icon: Int) : ItemState() {
        companion object {
            @JvmStatic
            fun stateFrom(@DrawableRes icon: Int, alert: Boolean) = ItemState.stateFrom(icon, alert)
        }
    }

    data class Alert(@DrawableRes override val icon: Int) : ItemState()

    companion object {
        @JvmStatic
        fun stateFrom(@DrawableRes icon: Int, alert: Boolean): ItemState = if (alert) Alert(icon) else Icon(icon)
    }
}
