@file:JvmName("HubTypes")

package unnamed

import com.jalrovik.pro.R

/** The hub's kind and colour as a label, e.g. "Hub, white". */
fun hubTypeString(subtype: Int, color: Int): String = StringProvider.getString(
    R.string.hub_type_label,
    StringProvider.getString(
        when (subtype) {
            3, 4 -> R.string.hub_type_yavir
            8, 11 -> R.string.hub_type_fibra
            else -> R.string.hub_type_hub
        },
    ),
    StringProvider.getString(if (color == 2 || color == 4) R.string.hub_color_black else R.string.hub_color_white),
)
