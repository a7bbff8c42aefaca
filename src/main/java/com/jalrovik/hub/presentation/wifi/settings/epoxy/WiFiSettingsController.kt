/*
 * Builds the Wi-Fi settings screen as a list of Epoxy models from one WiFiSettingsData snapshot.
 * The screen has a connection-type picker, four address inputs and a forget-network button. No
 * input changes the settings in place: each one sends a changed copy of the WifiSettings to
 * onSettingsChanged and sends forget clicks to onForgetNetworkClicked. New data passed back to the
 * controller triggers buildModels again, and that rebuild is the only way the shown values change.
 */
package com.jalrovik.hub.presentation.wifi.settings.epoxy

import android.text.InputType
import android.view.Gravity
import androidx.compose.runtime.internal.StabilityInferred
import com.jalrovik.athenadesign.epoxy.BaseTypedEpoxyController
import com.jalrovik.athenadesign.epoxy.buttons.RowButtonModel_
import com.jalrovik.athenadesign.epoxy.input.InputSingleLineModel_
import com.jalrovik.athenadesign.epoxy.settings.SettingsPickerTitleSecondaryModel_
import com.jalrovik.pro.R
import unnamed.WiFiMappers as ConnectionHelper
import unnamed.ConnectionType
import unnamed.SelectionModelBuilder
import unnamed.SpacingBuilder
import unnamed.WiFiSettingsData
import unnamed.Hub.Settings.Wifi as WifiSettings

@StabilityInferred(parameters = 0)
class WiFiSettingsController(
    private val onSettingsChanged: (WifiSettings) -> Unit,
    private val onForgetNetworkClicked: () -> Unit
) : BaseTypedEpoxyController<WiFiSettingsData>() {

    /**
     * Both fields are overwritten at the start of every build. The callbacks read them when an
     * event fires, not when they are created, so each edit copies the most recently built
     * settings.
     */
    lateinit var currentData: WiFiSettingsData
    lateinit var wifi: WifiSettings

    override fun buildModels(data: WiFiSettingsData) {
        currentData = data
        wifi = data.wifi
        // Address fields can only be edited when the connection is not DHCP
        val isStatic = wifi.network.connection != ConnectionType.DHCP
        // The picker is always the first row. It is disabled as a whole when
        // currentData.isSettingsEnabled is false.
        add(SettingsPickerTitleSecondaryModel_().apply {
            id("wifi")
            automationId(R.id.hubWifiSettingsSelection)
            // ConnectionType.valueOf needs the picked item's id to equal an enum constant name
            // exactly, or it throws IllegalArgumentException. The second destructured value of the
            // selection is ignored.
            selectionModel(SelectionModelBuilder(
                connectionList = ConnectionHelper.getAdapterConnectionList(),
                selected = ConnectionHelper.getText(wifi.network.connection), onSelected = { (connectionItem, _) ->
                    onSettingsChanged(
                        wifi.copy(
                            network = wifi.network.copy(
                                connection = ConnectionType.valueOf(
                                    connectionItem.id
                                )
                            )
                        )
                    )
                })
            )
            title(R.string.wi_fi)
            itemEnabled(currentData.isSettingsEnabled)
        })
        // The connection type decides which rows appear. OFF shows only the picker and the forget
        // button. DHCP shows all four address fields as read-only, and any other type shows them
        // as editable.
        if (wifi.network.connection != ConnectionType.OFF) {
            add(InputSingleLineModel_().apply {
                // Epoxy diffs models by id, so each id must stay unique and stable across
                // rebuilds. Otherwise a rebuild after each keystroke could recreate the input
                // views.
                id("ipAddress")
                inputText(wifi.network.ip)
                automationId(R.id.hubWifiSettingsIp)
                labelText(R.string.ip_address)
                editable(isStatic)
                itemEnabled(isStatic)
                // Only digits and dots get through. This filter limits which characters can be
                // typed, but the text can still be a malformed address such as "1..2".
                inputFilter { it in "1234567890." }
                inputType(InputType.TYPE_CLASS_NUMBER)
                hint(R.string.ip_address_hint)
                // Every text change sends a full copy of the settings with only ip replaced.
                // Surrounding whitespace is trimmed off before it is stored.
                onFieldChanged {
                    onSettingsChanged(
                        wifi.copy(
                            network = wifi.network.copy(
                                ip = it.toString().trim()
                            )
                        )
                    )
                }
                // Only the first address field gets extra top spacing. The following fields use a
                // top border instead, so the four read as one group.
                spacing(SpacingBuilder().apply {
                    top = R.dimen.s
                }.build())
            })
            add(InputSingleLineModel_().apply {
                id("maskAddress")
                inputText(wifi.network.mask)
                automationId(R.id.hubWifiSettingsMask)
                labelText(R.string.subnet_mask)
                editable(isStatic)
                itemEnabled(isStatic)
                showTopBorder(true)
                inputFilter { it in "1234567890." }
                inputType(InputType.TYPE_CLASS_NUMBER)
                hint(R.string.subnet_mask_hint)
                onFieldChanged {
                    onSettingsChanged(
                        wifi.copy(
                            network = wifi.network.copy(
                                mask = it.toString().trim()
                            )
                        )
                    )
                }
            })
            add(InputSingleLineModel_().apply {
                id("gateAddress")
                inputText(wifi.network.gate)
                automationId(R.id.hubWifiSettingsGate)
                labelText(R.string.gateway)
                editable(isStatic)
                showTopBorder(true)
                itemEnabled(isStatic)
                inputFilter { it in "1234567890." }
                inputType(InputType.TYPE_CLASS_NUMBER)
                hint(R.string.gateway_hint)
                // This works like the IP field but writes to gate. As with every handler here, it
                // copies wifi.network, so the values of the other fields come from the last build.
                onFieldChanged {
                    onSettingsChanged(
                        wifi.copy(
                            network = wifi.network.copy(
                                gate = it.toString().trim()
                            )
                        )
                    )
                }
            })
            add(InputSingleLineModel_().apply {
                id("dnsAddress")
                inputText(wifi.network.dns)
                automationId(R.id.hubWifiSettingsDns)
                labelText(R.string.dns)
                editable(isStatic)
                showTopBorder(true)
                itemEnabled(isStatic)
                inputFilter { it in "1234567890." }
                inputType(InputType.TYPE_CLASS_NUMBER)
                hint(R.string.gateway_hint)
                onFieldChanged {
                    onSettingsChanged(
                        wifi.copy(
                            network = wifi.network.copy(
                                dns = it.toString().trim()
                            )
                        )
                    )
                }
            })
        }
        // The forget button is added whatever the connection type, and isSettingsEnabled never
        // turns it off.
        add(RowButtonModel_().apply {
            id("forget this network")
            automationId(R.id.hubWifiSettingsForget)
            textTitle(R.string.forget_this_network)
            textGravity(Gravity.CENTER)
            showTopBorder(true)
            spacing(SpacingBuilder().apply {
                top = R.dimen.custom_regular
            }.build())
            // Its click only forwards to the constructor callback and carries no settings data.
            onClick { onForgetNetworkClicked() }
        })
    }

}
