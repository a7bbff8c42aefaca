/*
 * Hub and device ids as the app shows them in logs: upper-case hex, eight digits; a video edge's
 * guid as the cloud names it: upper-case hex, sixteen digits.
 */
package unnamed

object HexUtils {
    @JvmStatic
    fun intToHexString(value: Int): String = "%08X".format(value)

    @JvmStatic
    fun toHex(guid: Long): String = "%016X".format(guid)

    @JvmStatic
    fun fromHex(hex: String): Long = java.lang.Long.parseUnsignedLong(hex, 16)
}
