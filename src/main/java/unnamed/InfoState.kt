package unnamed

import androidx.annotation.DrawableRes

/** An info row's state as screens describe it: a plain icon, an alert icon, or just a drawable. */
sealed class InfoState {
    abstract val icon: Int

    abstract override fun equals(other: Any?): Boolean

    abstract override fun hashCode(): Int

    data class Basic(@DrawableRes override val icon: Int) : InfoState() {
        companion object {
            @JvmStatic
            fun stateFrom(@DrawableRes icon: Int, alert: Boolean) = InfoState.stateFrom(icon, alert)
        }
    }

    data class Alert(@DrawableRes override val icon: Int) : InfoState()

    data class Resource(@DrawableRes override val icon: Int) : InfoState()

    fun toItemState(): ItemState = if (this is Alert) ItemState.Alert(icon) else ItemState.Icon(icon)

    companion object {
        @JvmStatic
        fun stateFrom(@DrawableRes icon: Int, alert: Boolean): InfoState = if (alert) Alert(icon) else Basic(icon)
    }
}
