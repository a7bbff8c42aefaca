/*
 * Builds the Epoxy list for a device's Ethernet settings from a Loaded state: an on/off switch, a
 * connection-type picker, an explanatory comment, static IP, mask and gateway fields, and a MAC
 * address row. Every build first stores the device and the state in fields, because the edit
 * callbacks read ethernetDevice later, when the user acts. Edits never change the stored device.
 * Instead, changeEthernetProps hands a modified copy to onSettingsChanged, so the caller must
 * supply a new state for the list to change. Toggling the switch and copying the MAC go to their
 * own callbacks.
 */
package com.jalrovik.devices.presentation.commons.ethernet.settings.epoxy

import android.text.InputType
import com.jalrovik.athenadesign.epoxy.BaseTypedEpoxyController
import com.jalrovik.athenadesign.epoxy.comment.CommentModel_
import com.jalrovik.athenadesign.epoxy.input.InputSingleLineModel_
import com.jalrovik.athenadesign.epoxy.settings.SettingsPickerTitleSecondaryModel_
import com.jalrovik.athenadesign.epoxy.settings.SettingsSwitchModel_
import com.jalrovik.pro.R

import unnamed.OperatorBehavior as ButtonIconState
import unnamed.EthernetConnectionType
import unnamed.EthernetDevice
import unnamed.EthernetProps
import unnamed.EthernetSettingsState
import unnamed.SelectionModel
import unnamed.SpacingBuilder
import unnamed.adapterConnectionList
import unnamed.getText
import unnamed.infoTitleSecondaryButtonIcon
import com.jalrovik.athenadesign.epoxy.settings.onSwitchCheckedChanged

class DeviceEthernetSettingsController(
    private val onSettingsChanged: (EthernetDevice) -> Unit,
    private val onEthernetEnabled: (enabled: Boolean) -> Unit,
    private val onCopyMacAddress: (macAddress: String) -> Unit,
) : BaseTypedEpoxyController<EthernetSettingsState.Loaded>() {

    /**
     * Set on each build and read by changeEthernetProps and the MAC copy button, so it holds the
     * device from the most recent state.
     */
    lateinit var ethernetDevice: EthernetDevice
    lateinit var currentData: EthernetSettingsState.Loaded

    override fun buildModels(data: EthernetSettingsState.Loaded) {
        // A state without a device returns before any model is added, so the list is empty and
        // both fields keep their earlier values.
        ethernetDevice = data.ethernetDevice ?: return
        currentData = data

        // The switch is checked for every connection type except OFF, and it reports through
        // onEthernetEnabled rather than editing the properties.
        SettingsSwitchModel_()
            .id("ethernet on/off")
            .title(R.string.connection_via_ethernet)
            .itemEnabled(currentData.isSettingsEnabled)
            .checked(ethernetDevice.connection != EthernetConnectionType.OFF)
            .automationId(R.id.enableEthernet)
            .apply { onSwitchCheckedChanged { isChecked -> onEthernetEnabled(isChecked) } }
            .addTo(this)

        // The picker appears only while Ethernet is on, so switching off hides it along with the
        // static fields below.
        if (ethernetDevice.connection != EthernetConnectionType.OFF) {
            SettingsPickerTitleSecondaryModel_()
                .id("ethernet")
                .automationId(R.id.deviceEthernetSettingsSelection)
                .selectionModel(
                    SelectionModel.Single(
                        items = adapterConnectionList,
                        selectedValue = ethernetDevice.connection.getText(),
                    ) { (selectedItem) ->
                        changeEthernetProps {
                            // The picked item's id is parsed as an enum name, and only DHCP sets
                            // dhcp to true; picking STATIC sends a copy with dhcp false.
                            setDhcp(EthernetConnectionType.valueOf(selectedItem.id) == EthernetConnectionType.DHCP)
                        }
                    }
                )
                .title(R.string.ethernet)
                .itemEnabled(currentData.isSettingsEnabled)
                .addTo(this)
        }

        // isAdapterOnline is nullable, so null counts as not online and hides the comment, as does
        // an existing Jeweller connection.
        if (ethernetDevice.isAdapterOnline == true && !data.hasJewellerConnection) {
            CommentModel_().id("ethernet type comment").label(R.string.ethernet_only_com_channel)
                .addTo(this)
        }

        // Each field trims its text before storing it, and every change sends a fresh device copy
        // through onSettingsChanged.
        if (ethernetDevice.connection == EthernetConnectionType.STATIC) {
            InputSingleLineModel_()
                .id("ipAddress")
                .inputText(ethernetDevice.ip)
                .automationId(R.id.deviceEthernetSettingsIp)
                .labelText(R.string.ip_address)
                .itemEnabled(currentData.isSettingsEnabled)
                .inputFilter(IpCharFilter)
                .inputType(InputType.TYPE_CLASS_NUMBER)
                .hint(R.string.ip_address_hint)
                .icon(R.drawable.ic_edit_m)
                .onFieldChanged { text -> changeEthernetProps { setIp(text.trim()) } }
                .spacing(SpacingBuilder().apply { setTop(R.dimen.custom_regular) }.build())
                .addTo(this)

            InputSingleLineModel_()
                .id("maskAddress")
                .inputText(ethernetDevice.mask)
                .automationId(R.id.deviceEthernetSettingsMask)
                .labelText(R.string.subnet_mask)
                .showTopBorder(true)
                .itemEnabled(currentData.isSettingsEnabled)
                .inputFilter(MaskCharFilter)
                .inputType(InputType.TYPE_CLASS_NUMBER)
                .hint(R.string.subnet_mask_hint)
                .icon(R.drawable.ic_edit_m)
                .onFieldChanged { text -> changeEthernetProps { setMask(text.trim()) } }
                .spacing(SpacingBuilder().build())
                .addTo(this)

            InputSingleLineModel_()
                .id("gateAddress")
                .inputText(ethernetDevice.gate)
                .automationId(R.id.deviceEthernetSettingsGate)
                .labelText(R.string.gateway)
                .showTopBorder(true)
                .itemEnabled(currentData.isSettingsEnabled)
                .inputFilter(GateCharFilter)
                .inputType(InputType.TYPE_CLASS_NUMBER)
                .hint(R.string.gateway_hint)
                .icon(R.drawable.ic_edit_m)
                .onFieldChanged { text -> changeEthernetProps { setGate(text.trim()) } }
                .spacing(SpacingBuilder().build())
                .addTo(this)
        }
        // The row is shown for every connection type, including OFF, and its copy button does not
        // depend on isSettingsEnabled.
        infoTitleSecondaryButtonIcon {
            id("mac address")
            automationId(R.id.deviceMacAddress)
            icon(R.drawable.ic_hardware_m)
            title(R.string.mac_address)
            value(ethernetDevice.macAddress)
            buttonIcon(R.drawable.ic_button_copy, ButtonIconState.ALWAYS_ENABLED) {
                onCopyMacAddress(ethernetDevice.macAddress)
            }
            spacing(SpacingBuilder().apply { setTop(R.dimen.custom_regular) }.build())
        }
    }

    /**
     * Passes block to copyWithEthernetProps on the last built device and forwards the returned
     * device to onSettingsChanged, keeping nothing locally.
     */
    fun changeEthernetProps(block: EthernetProps.Builder.() -> Unit) {
        onSettingsChanged(ethernetDevice.copyWithEthernetProps(block))
    }
}
