/*
 * Builds the rows of a hub's Ethernet settings screen from one EthernetSettingsState.Data
 * snapshot. It always shows an on/off switch. While Ethernet is enabled it adds a connection-type
 * picker, and for the static type it also adds four address fields. No row edits the snapshot:
 * each user action copies the current ethernet value with one field changed and passes that copy
 * to a constructor callback, so the screen changes only when new data arrives and buildModels runs
 * again.
 */
package com.jalrovik.presentation.hub.settings.ethernet.epoxy

import android.text.InputType
import com.jalrovik.athenadesign.epoxy.BaseTypedEpoxyController
import com.jalrovik.athenadesign.epoxy.input.InputSingleLineModel_
import com.jalrovik.athenadesign.epoxy.settings.SettingsPickerTitleSecondaryModel_
import com.jalrovik.athenadesign.epoxy.settings.SettingsSwitchModel_
import com.jalrovik.pro.R
import unnamed.EthernetConnectionType
import unnamed.EthernetSettingsState
import unnamed.HubSettings
import unnamed.SelectionModel
import unnamed.SpacingBuilder
import unnamed.adapterConnectionList
import unnamed.getText
import com.jalrovik.athenadesign.epoxy.settings.onSwitchCheckedChanged

/**
 * onEthernetEnabled receives only switch toggles; onSettingsChanged receives picker choices and
 * address edits, each as a complete Ethernet value.
 */
class EthernetSettingsController(
    private val onEthernetEnabled: (HubSettings.Network.Ethernet) -> Unit,
    private val onSettingsChanged: (HubSettings.Network.Ethernet) -> Unit
) : BaseTypedEpoxyController<EthernetSettingsState.Data>() {

    /**
     * Reassigned on every build; the row lambdas read this property when they fire, so each copy
     * starts from the most recently built snapshot.
     */
    lateinit var ethernet: HubSettings.Network.Ethernet
    lateinit var currentData: EthernetSettingsState.Data
    /**
     * Row ids are fixed strings, so Epoxy can match the same row across rebuilds instead of
     * recreating it.
     */
    override fun buildModels(data: EthernetSettingsState.Data) {
        currentData = data
        ethernet = data.ethernet

        SettingsSwitchModel_().apply {
            id("ethernet on/off")
            title(R.string.connection_via_ethernet)
            itemEnabled(currentData.isSettingsEnabled)
            automationId(R.id.enableEthernet)
            // Only isEnabled changes in the emitted copy; connection type and static addresses are
            // carried over unchanged.
            onSwitchCheckedChanged { isChecked: Boolean ->
                onEthernetEnabled(ethernet.copy(isEnabled = isChecked))
            }

            checked(ethernet.isEnabled)
        }.addTo(this)


        // When disabled, only the switch row is built, so the picker and address rows disappear on
        // the next build.
        if (ethernet.isEnabled) {
            // On confirm, the picker parses item.id with EthernetConnectionType.valueOf, so ids
            // must match enum constant names or it throws IllegalArgumentException; dhcp is true
            // only for DHCP, e.g. choosing STATIC sends dhcp = false, connection = STATIC.
            val isStatic = ethernet.connection == EthernetConnectionType.STATIC
            // Ethernet connection picker
            SettingsPickerTitleSecondaryModel_()
                .id("ethernet")
                .automationId(R.id.hubEthernetSettingsSelection)
                .spacing(SpacingBuilder().apply {
                    top = R.dimen.custom_regular
                }.build())
                .selectionModel(
                    SelectionModel.Single(
                        items = adapterConnectionList,
                        selectedItem = getText(ethernet.connection),
                        onConfirm = { (item) ->
                            onSettingsChanged(
                                ethernet.copy(
                                    dhcp = EthernetConnectionType.valueOf(item.id) == EthernetConnectionType.DHCP,
                                    connection = EthernetConnectionType.valueOf(item.id),
                                )
                            )
                        }
                    )
                )
                .title(R.string.ethernet)
                .itemEnabled(currentData.isSettingsEnabled)
                .addTo(this)

            // Address fields are built only for the STATIC type; any other type shows just the
            // switch and picker.
            if (ethernet.connection == EthernetConnectionType.STATIC) {
                InputSingleLineModel_()
                    .id("ipAddress")
                    .inputText(ethernet.ip)
                    .automationId(R.id.hubEthernetSettingsIp)
                    .labelText(R.string.ip_address)
                    .editable(isStatic)
                    .itemEnabled(isStatic)
                    .inputFilter(IpAddressCharFilter)
                    .inputType(InputType.TYPE_CLASS_NUMBER)
                    .hint(R.string.ip_address_hint)
                    .onFieldChanged {
                        onSettingsChanged(
                            ethernet.copy(
                                ip = it.trim()
                            )
                        )
                    }
                    .spacing(SpacingBuilder().apply {
                        top = R.dimen.custom_regular
                    }.build()).addTo(this)

                // Same pattern as the IP row, writing the trimmed text to mask and using the mask
                // filter.
                InputSingleLineModel_()
                    .id("maskAddress")
                    .inputText(ethernet.mask)
                    .automationId(R.id.hubEthernetSettingsMask)
                    .labelText(R.string.subnet_mask)
                    .editable(isStatic)
                    .itemEnabled(isStatic)
                    .inputFilter(SubnetMaskCharFilter)
                    .inputType(InputType.TYPE_CLASS_NUMBER)
                    .hint(R.string.subnet_mask_hint)
                    .onFieldChanged {
                        onSettingsChanged(
                            ethernet.copy(
                                mask = it.trim()
                            )
                        )
                    }
                    .addTo(this)

                // Same pattern, writing the trimmed text to gate.
                InputSingleLineModel_()
                    .id("gateAddress")
                    .inputText(ethernet.gate)
                    .automationId(R.id.hubEthernetSettingsGate)
                    .labelText(R.string.gateway)
                    .editable(isStatic)
                    .itemEnabled(isStatic)
                    .inputFilter(GatewayCharFilter)
                    .inputType(InputType.TYPE_CLASS_NUMBER)
                    .hint(R.string.gateway_hint)
                    .onFieldChanged {
                        onSettingsChanged(
                            ethernet.copy(
                                gate = it.trim()
                            )
                        )
                    }
                    .addTo(this)

                // Same pattern, writing the trimmed text to dns.
                InputSingleLineModel_()
                    .id("dnsAddress")
                    .inputText(ethernet.dns)
                    .automationId(R.id.hubEthernetSettingsDns)
                    .labelText(R.string.dns)
                    .editable(isStatic)
                    .itemEnabled(isStatic)
                    .inputFilter(DnsCharFilter)
                    .inputType(InputType.TYPE_CLASS_NUMBER)
                    .hint(R.string.gateway_hint)
                    .onFieldChanged {
                        onSettingsChanged(
                            ethernet.copy(
                                dns = it.trim(),
                            )
                        )
                    }
                    .addTo(this)
            }
        }
    }
}
