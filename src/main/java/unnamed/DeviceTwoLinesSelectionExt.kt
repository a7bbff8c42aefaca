@file:JvmName("DeviceTwoLinesSelectionExt")

package unnamed

import com.jalrovik.athenadesign.epoxy.device.selection.DeviceTwoLinesSelectionMultiModel_

/** Sets the row's first checkable line from [block]. */
fun DeviceTwoLinesSelectionMultiModel_.firstSelection(block: SelectionItemBuilder.() -> Unit): DeviceTwoLinesSelectionMultiModel_ =
    firstSelection(SelectionItemBuilder().apply(block).build())

/** Sets the row's second checkable line from [block]. */
fun DeviceTwoLinesSelectionMultiModel_.secondSelection(block: SelectionItemBuilder.() -> Unit): DeviceTwoLinesSelectionMultiModel_ =
    secondSelection(SelectionItemBuilder().apply(block).build())
