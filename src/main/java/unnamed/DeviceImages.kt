/*
 * Built-in device pictures by subtype and colour.
 */
package unnamed

object DeviceImages {
    /** The picture of a hub of this subtype and colour. */
    @JvmStatic
    fun getDevicePictureRes(subtype: Int, color: Int): Int = HubImageProvider.getImage(subtype, color).drawableRes
}
