@file:JvmName("ItemClickListeners")

package unnamed

import com.jalrovik.athenadesign.epoxy.settings.selection.single.SettingsSelectionSingleItemModelBuilder

/** Calls [listener] when the option is tapped. */
fun SettingsSelectionSingleItemModelBuilder.onItemClickedListener(listener: () -> Unit): SettingsSelectionSingleItemModelBuilder =
    clickListener { listener() }
