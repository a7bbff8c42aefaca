/*
 * The app lock: a user who set a lock code must enter it before a command is sent for them. Once
 * entered, the app stays unlocked until it stops.
 */
package unnamed

import com.jalrovik.App

object AppLockHelper {
    @JvmField
    var unlocked = false

    /** The lock code the user set, or null. */
    @JvmStatic
    fun getLockCode(userId: Int?): String? = App.getSettings().getString("lockCode$userId", null)

    @JvmStatic
    fun shouldLockApp(userId: Int?): Boolean = !unlocked && getLockCode(userId) != null
}
