/* Design pieces h1 owns, written here until h1's branch holds them (remove on merging h1). */
package unnamed

import androidx.annotation.StringRes

class PickerModel(id: String, @StringRes textRes: Int = 0) : PickerOption(id, textRes = textRes)


object AppUtils {
    @JvmStatic
    fun showAjaxAttributes(): Boolean = unnamed.showAjaxAttributes()
}
