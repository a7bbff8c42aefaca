/*
 * The built-in pictures of the hub kinds, light and dark.
 */
package unnamed

import com.jalrovik.pro.R

enum class HubImage(val drawableRes: Int) {
    HUB_LIGHT(R.drawable.ic_hub_non_photo_1),
    HUB_DARK(R.drawable.ic_hub_non_photo_2),
    FIBRA_LIGHT(R.drawable.ic_fibra_1),
    FIBRA_DARK(R.drawable.ic_fibra_2),
    YAVIR(R.drawable.ic_yavir_non_photo_1),
    YAVIR_PLUS(R.drawable.ic_yavir_plus)
}
