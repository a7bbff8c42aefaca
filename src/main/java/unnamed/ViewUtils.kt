package unnamed

import android.view.View

object ViewUtils {
    /** Enables or disables a row; a disabled row is drawn faded. */
    @JvmStatic
    fun setupIsEnabled(view: View, enabled: Boolean) {
        view.isEnabled = enabled
        view.alpha = if (enabled) 1f else 0.5f
    }
}
