/* The app-attribute helpers under the object name that callers qualify them with. */
package unnamed

object AppUtils {
    @JvmStatic
    fun showAjaxAttributes(): Boolean = unnamed.showAjaxAttributes()
}
