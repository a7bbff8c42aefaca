/*
 * Builds the Epoxy list for registering a wired device from one state object. It shows a
 * length-capped name field with a note, pickers for wire input and input type, a tappable room row
 * and an optional group row. Each rebuild reads only the state it is given. User edits leave
 * through the constructor callbacks, and picker changes emit a copy of the current model with only
 * the chosen fields replaced, so the screen reflects a choice only after the host passes new state
 * back in.
 */
package com.jalrovik.devices.presentation.registration.wireddevice.epoxy

import com.jalrovik.athenadesign.epoxy.BaseTypedEpoxyController
import com.jalrovik.athenadesign.epoxy.comment.CommentModel_
import com.jalrovik.athenadesign.epoxy.input.InputSingleLineModel_
import com.jalrovik.athenadesign.epoxy.settings.SettingsPickerTitleSecondaryModel_
import com.jalrovik.pro.R
import unnamed.AddWiredDeviceContract
import unnamed.InputLimit
import unnamed.SelectionItem
import unnamed.SelectionModel
import unnamed.SpacingBuilder
import unnamed.StringProvider

class AddWiredDeviceController(
    private val onRoomSelectClick: () -> Unit,
    private val onGroupSelectClick: () -> Unit,
    private val onNameChanged: (String) -> Unit,
    private val onNameSizeLimit: () -> Unit,
    private val onSettingsChanged: (AddWiredDeviceContract.AddWireDeviceModel) -> Unit
) : BaseTypedEpoxyController<AddWiredDeviceContract.State>() {

    /**
     * Reassigned at the start of every build and read only inside buildModels, so it always holds
     * the state being drawn. Being lateinit, reading it before the first build would throw.
     */
    private lateinit var currentData: AddWiredDeviceContract.State

    override fun buildModels(data: AddWiredDeviceContract.State) {
        currentData = data

        // The string ids stay the same across rebuilds, which lets Epoxy's diffing match each row
        // to its earlier model instead of treating it as new.
        InputSingleLineModel_()
            .id("idNameWireEdit")
            .inputText(currentData.addWireDeviceModel.deviceName)
            .automationId(R.id.deviсeRegistrationNameEdit)
            .labelText(R.string.name)
            .hint(R.string.enter_device_name)
            .onLimitExceeded { onNameSizeLimit() }
            .limit(NAME_SIZE_LIMIT)
            .onFieldChanged { onNameChanged(it) }
            .addTo(this)

        CommentModel_()
            .id("add wire device name description")
            .label(R.string.assigning_meaningful_device_name_allows_you_to_identify_it_easily_if_alarm_is_triggered)
            .addTo(this)

        // The selection lambdas below capture this build's model, so each model they emit copies
        // the values of the state that drew the picker.
        val model = currentData.addWireDeviceModel
        SettingsPickerTitleSecondaryModel_()
            .id("input selection")
            .title(R.string.wire_input)
            .automationId(R.id.deviсeRegistrationInputSelection)
            .selectionModel(
                SelectionModel.Options(
                    selectionItems = model.wireInputOptions.map { wireInOpt ->
                        SelectionItem(
                            id = wireInOpt.value,
                            name = "${StringProvider.getString(R.string.wire_input)} ${wireInOpt.value}",
                            payload = wireInOpt.key
                        )
                    },
                    initSelectedId = model.selectedWireInputOption,
                    onSelectionChanged = { (item) ->
                        onSettingsChanged(
                            model.copy(
                                selectedWireInputOption = "${StringProvider.getString(R.string.wire_input)} ${item.id}",
                                selectedWireInputId = item.payload as Int
                            )
                        )
                    }
                )
            )
            .spacing(SpacingBuilder().apply { top = R.dimen.custom_regular }.build())
            .addTo(this)


        // The list is rebuilt on every build. Ids 0 and 1 equal their positions in the list, which
        // the handler below relies on when it indexes types with the payload.
        val types = listOf(
            AddWiredDeviceContract.WireInputType(0, StringProvider.getString(R.string.wire_input_type_sensor)),
            AddWiredDeviceContract.WireInputType(1, StringProvider.getString(R.string.wire_input_type_tamper)),
        )

        SettingsPickerTitleSecondaryModel_()
            .id("input types selection")
            .title(R.string.wire_input_type)
            .automationId(R.id.deviсeRegistrationInputSelection)
            .selectionModel(
                SelectionModel.Options(
                    selectionItems = types.map { wType ->
                        SelectionItem(
                            id = wType.id.toString(),
                            name = wType.name,
                            payload = wType.id
                        )
                    },
                    initSelectedId = model.selectedType,
                    onSelectionChanged = { (item) ->
                        onSettingsChanged(
                            model.copy(
                                selectedTypeId = types[item.payload as Int].id,
                                selectedType = types[item.payload as Int].name
                            )
                        )
                    }
                )
            )
            .spacing(SpacingBuilder().apply { top = R.dimen.custom_regular }.build())
            .addTo(this)

        // The row only shows the room name from state and reports taps. It holds no selection
        // logic of its own.
        SettingsPickerTitleSecondaryModel_()
            .id("room selection")
            .title(R.string.room)
            .automationId(R.id.deviсeRegistrationRoomSelection)
            .selectionModel(
                SelectionModel.Clickable(
                    name = currentData.addWireDeviceModel.roomName,
                    clickListener = { onRoomSelectClick() }
                )
            )
            .spacing(SpacingBuilder().apply { top = R.dimen.custom_regular }.build())
            .addTo(this)

        // When groupAssignable is false, no group model is added, so the list ends at the room
        // row.
        if (currentData.addWireDeviceModel.groupAssignable) {
            SettingsPickerTitleSecondaryModel_()
                .id("group selection")
                .title(R.string.group)
                .automationId(R.id.deviсeRegistrationGroupSelection)
                .selectionModel(
                    SelectionModel.Clickable(
                        name = currentData.addWireDeviceModel.groupName,
                        clickListener = { onGroupSelectClick() }
                    )
                )
                .spacing(SpacingBuilder().apply { top = R.dimen.custom_regular }.build())
                .addTo(this)
        }
    }

    private companion object {

        /**
         * Caps the name at 24 characters. Reaching the cap triggers onNameSizeLimit through the
         * input's onLimitExceeded hook.
         */
        val NAME_SIZE_LIMIT = InputLimit.Length(24)
    }
}
