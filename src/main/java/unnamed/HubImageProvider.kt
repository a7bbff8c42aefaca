/*
 * The built-in picture of a hub, by its subtype and colour (colour 2 or 4 is the dark one).
 */
package unnamed

import com.jalrovik.realm.model.AXHub

object HubImageProvider {

    @JvmStatic
    fun getImage(hub: AXHub): HubImage = getImage(hub.hubSubtype, hub.color)

    @JvmStatic
    fun getImage(subtype: Int, color: Int): HubImage {
        val dark = color == 2 || color == 4
        return when (subtype) {
            3 -> HubImage.YAVIR
            4 -> HubImage.YAVIR_PLUS
            8, 11 -> if (dark) HubImage.FIBRA_DARK else HubImage.FIBRA_LIGHT
            else -> if (dark) HubImage.HUB_DARK else HubImage.HUB_LIGHT
        }
    }
}
