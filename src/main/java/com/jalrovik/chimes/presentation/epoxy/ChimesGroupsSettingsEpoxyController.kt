/*
 * The chime groups sheet's list: a button that ticks every group, or unticks them all once all
 * are ticked, then a row with a check box for each group of the hub.
 */
package com.jalrovik.chimes.presentation.epoxy

import com.jalrovik.athenadesign.epoxy.BaseTypedEpoxyController
import com.jalrovik.athenadesign.epoxy.buttons.buttonText
import com.jalrovik.athenadesign.epoxy.group.GroupMultiSelectionSmallModel_
import com.jalrovik.pro.R
import unnamed.ChimesGroupsSettingsState
import unnamed.Group
import unnamed.OnButtonClickListener

class ChimesGroupsSettingsEpoxyController(
    private val onCheck: (Group, Boolean) -> Unit,
    private val onCheckAll: () -> Unit,
    private val onUncheckAll: () -> Unit,
) : BaseTypedEpoxyController<ChimesGroupsSettingsState>() {

    override fun buildModels(data: ChimesGroupsSettingsState?) {
        data ?: return
        buttonText {
            id("check all")
            buttonTextRes(if (data.allChecked) R.string.uncheck_all else R.string.check_all)
            // The button keeps its first listener while only its text changes, so the click reads the data then.
            onClicked(OnButtonClickListener { if (lastSetData?.allChecked == true) onUncheckAll() else onCheckAll() })
        }
        data.groups.forEach { group ->
            add(GroupMultiSelectionSmallModel_().apply {
                id(group.groupId.toLong())
                title(group.groupName)
                image(group.imageUrl)
                checked(group.groupId in data.checked)
                onSelectClicked { checked -> onCheck(group, checked) }
            })
        }
    }

    private val ChimesGroupsSettingsState.allChecked get() = groups.all { it.groupId in checked }
}
