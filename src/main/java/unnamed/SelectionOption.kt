package unnamed

import android.content.Context
import androidx.annotation.StringRes

/**
 * One choice of a selection list (SettingsSingleSelection / SettingsMultiSelection): its [title],
 * whether it [isChecked], the value it stands for ([index], reported back when it is chosen) and
 * an optional automation id ([customId]).
 */
data class SelectionOption(
    val title: Title,
    val isChecked: Boolean = false,
    val index: Any,
    val customId: Int? = null,
) {
    sealed class Title {
        abstract fun text(context: Context): CharSequence

        data class Text(val text: CharSequence) : Title() {
            override fun text(context: Context) = text
        }

        data class Res(@StringRes val res: Int) : Title() {
            override fun text(context: Context): CharSequence = context.getString(res)
        }
    }
}
