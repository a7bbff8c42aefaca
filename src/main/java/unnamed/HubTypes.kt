@file:JvmName("HubTypes")

/*
 * The hub's type and colour as the info footer names them, e.g. "Hub Fibra (black)".
 */
package unnamed

import com.jalrovik.pro.R

fun hubTypeString(subtype: Int, color: Int): String {
    val type = when (Hub.HubSubType.of(subtype)) {
        Hub.HubSubType.YAVIR -> R.string.hub_type_yavir
        Hub.HubSubType.YAVIR_PLUS -> R.string.hub_type_yavir_plus
        Hub.HubSubType.FIBRA, Hub.HubSubType.FIBRA_PLUS -> R.string.hub_type_fibra
        Hub.HubSubType.HUB -> R.string.hub_type_hub
    }
    val colour = if (color == 2 || color == 4) R.string.hub_color_black else R.string.hub_color_white
    return getString(R.string.hub_type_color, getString(type), getString(colour))
}
