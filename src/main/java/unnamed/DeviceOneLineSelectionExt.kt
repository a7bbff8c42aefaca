@file:JvmName("DeviceOneLineSelectionExt")

package unnamed

import com.jalrovik.athenadesign.epoxy.device.selection.DeviceOneLineSelectionMultiModel_

/** Sets the row's checkable line from [block]. */
fun DeviceOneLineSelectionMultiModel_.firstSelection(block: SelectionItemBuilder.() -> Unit): DeviceOneLineSelectionMultiModel_ =
    firstSelection(SelectionItemBuilder().apply(block).build())
