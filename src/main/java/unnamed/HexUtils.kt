/*
 * Hub and device ids as the app shows them in logs: upper-case hex, eight digits.
 */
package unnamed

object HexUtils {
    @JvmStatic
    fun intToHexString(value: Int): String = "%08X".format(value)
}
