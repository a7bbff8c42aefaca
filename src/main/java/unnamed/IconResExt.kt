@file:JvmName("IconResExtKt")

package unnamed

import androidx.annotation.DrawableRes
import com.jalrovik.athenadesign.epoxy.settings.navigation.SettingsNavigationSwitchTitlePrimaryModel_

/** Shows the drawable [res] as the row's icon. */
fun SettingsNavigationSwitchTitlePrimaryModel_.iconResId(@DrawableRes res: Int): SettingsNavigationSwitchTitlePrimaryModel_ =
    icon(Icon.Resource(res))
