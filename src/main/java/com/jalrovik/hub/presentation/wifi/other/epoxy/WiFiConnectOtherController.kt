/*
 * Builds the form for joining the hub to a manually entered Wi-Fi network: a name field, a
 * security picker, an optional password field, an IPv4 mode picker and, for static addressing,
 * four address fields. Each build first stores its input in currentData. Every edit handler then
 * copies currentData.wifi with one network field replaced and passes the whole Wifi to
 * onSettingsChanged, so the owner must set the updated data back for the form to rebuild. The
 * password is the exception: it goes only to onPasswordChanged, is never read from the data and so
 * is never prefilled.
 */
package com.jalrovik.hub.presentation.wifi.other.epoxy

import android.text.InputType
import com.jalrovik.athenadesign.epoxy.BaseTypedEpoxyController
import com.jalrovik.athenadesign.epoxy.input.inputSingleLine
import com.jalrovik.athenadesign.epoxy.settings.settingsPickerTitleSecondary
import com.jalrovik.pro.R
import unnamed.ConnectionType
import unnamed.Hub.Settings.Wifi
import unnamed.SelectionPicker
import unnamed.SpacingBuilder
import unnamed.InputLimit as TextLimit
import unnamed.WiFiConnect
import unnamed.WiFiMappers

/**
 * The three callbacks are the controller's only outputs. Apart from the last data given to
 * buildModels, it keeps no state of its own.
 */
class WiFiConnectOtherController(
    private val onSettingsChanged: (wifi: Wifi) -> Unit,
    private val onPasswordChanged: (password: String) -> Unit,
    private val onLimitExceeded: () -> Unit,
) : BaseTypedEpoxyController<WiFiConnect.Data>() {

    /**
     * The handlers read this property when they fire, not a value captured at build time, so an
     * edit always builds on the most recently built data. Reading it before the first build
     * throws, because it is lateinit.
     */
    lateinit var currentData: WiFiConnect.Data

    override fun buildModels(data: WiFiConnect.Data) {
        // This must be assigned before any model is built, since every row below and every handler
        // reads it.
        currentData = data

        inputSingleLine {
            id("name")
            automationId(R.id.hubWifiOtherName)
            labelText(R.string.name)
            inputText(currentData.wifi.network.ssid)
            hint(R.string.network_name)
            limit(TextLimit.MaxLength(32))
            // The qualified this@ is needed to pass the controller's callback property rather than
            // the model builder's setter of the same name.
            onLimitExceeded(this@WiFiConnectOtherController.onLimitExceeded)
            showTopBorder(true)
            onFieldChanged {
                // Only ssid is replaced; security, connection and the address fields are kept from
                // currentData.
                onSettingsChanged.invoke(
                    currentData.wifi.copy(network = currentData.wifi.network.copy(ssid = it))
                )
            }
        }

        settingsPickerTitleSecondary {
            id("wifi security")
            automationId(R.id.hubWifiOtherSecurity)
            title(R.string.security)
            showTopBorder(true)
            selectionModel(
                SelectionPicker.Selection(
                    selected = WiFiMappers.getText(currentData.wifi.network.security),
                    items = WiFiMappers.getSecurityList(),
                    selectionListener = { (item) ->
                        onSettingsChanged.invoke(
                            currentData.wifi.copy(
                                network = currentData.wifi.network.copy(
                                    security = Wifi.Security.valueOf(item.id),
                                )
                            )
                        )
                    }
                )
            )
            spacing(
                SpacingBuilder().apply {
                    setTop(R.dimen.custom_regular)
                }.build()
            )
        }

        // The password row exists only for secured networks. If the picker sets OPEN and the owner
        // rebuilds with that data, the row disappears, and it returns once another security value
        // is chosen.
        if (currentData.wifi.network.security != Wifi.Security.OPEN) {
            inputSingleLine {
                id("password")
                automationId(R.id.hubWifiSettingsConnectPassword)
                hint(R.string.password)
                // Combining the text class with the password variation makes the standard Android
                // field mask what is typed.
                inputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
                onFieldChanged {
                    onPasswordChanged.invoke(it)
                }
                spacing(
                    SpacingBuilder().apply {
                        setTop(R.dimen.custom_regular)
                    }.build()
                )
            }
        }

        settingsPickerTitleSecondary {
            id("configure ipv4")
            automationId(R.id.hubWifiOtherConfigureIpv4)
            title(R.string.configure_ipv4)
            showTopBorder(true)
            selectionModel(
                SelectionPicker.Selection(
                    items = WiFiMappers.getAdapterConnectionList(),
                    selected = WiFiMappers.getText(currentData.wifi.network.connection),
                    selectionListener = { (item) ->
                        onSettingsChanged.invoke(
                            currentData.wifi.copy(
                                network = currentData.wifi.network.copy(
                                    connection = ConnectionType.valueOf(item.id),
                                )
                            )
                        )
                    }
                )
            )
            spacing(
                SpacingBuilder().apply {
                    setTop(R.dimen.custom_regular)
                }.build()
            )
        }

        // The four address rows are added only for STATIC addressing. With any other connection
        // value they are absent, but their stored values stay in the Wifi copy untouched.
        if (currentData.wifi.network.connection == ConnectionType.STATIC) {
            inputSingleLine {
                id("ipAddress")
                inputText(currentData.wifi.network.ip)
                automationId(R.id.hubWifiSettingsIp)
                labelText(R.string.ip_address)
                inputFilter { "1234567890.".contains(it) }
                inputType(InputType.TYPE_CLASS_NUMBER)
                hint(R.string.ip_address_hint)
                onFieldChanged {
                    onSettingsChanged.invoke(
                        currentData.wifi.copy(network = currentData.wifi.network.copy(ip = it.trim()))
                    )
                }
                spacing(
                    SpacingBuilder().apply {
                        setTop(R.dimen.s)
                    }.build()
                )
            }
            inputSingleLine {
                id("maskAddress")
                inputText(currentData.wifi.network.mask)
                automationId(R.id.hubWifiSettingsMask)
                labelText(R.string.subnet_mask)
                inputFilter { "1234567890.".contains(it) }
                inputType(InputType.TYPE_CLASS_NUMBER)
                hint(R.string.subnet_mask_hint)
                onFieldChanged {
                    onSettingsChanged.invoke(
                        currentData.wifi.copy(network = currentData.wifi.network.copy(mask = it.trim()))
                    )
                }
            }
            inputSingleLine {
                id("gateAddress")
                inputText(currentData.wifi.network.gate)
                automationId(R.id.hubWifiSettingsGate)
                labelText(R.string.gateway)
                inputFilter { "1234567890.".contains(it) }
                inputType(InputType.TYPE_CLASS_NUMBER)
                hint(R.string.gateway_hint)
                onFieldChanged {
                    // Only gate is replaced, trimmed the same way as the other address values.
                    onSettingsChanged.invoke(
                        currentData.wifi.copy(network = currentData.wifi.network.copy(gate = it.trim()))
                    )
                }
            }
            inputSingleLine {
                id("dnsAddress")
                inputText(currentData.wifi.network.dns)
                automationId(R.id.hubWifiSettingsDns)
                labelText(R.string.dns)
                inputFilter { "1234567890.".contains(it) }
                inputType(InputType.TYPE_CLASS_NUMBER)
                hint(R.string.gateway_hint)
                onFieldChanged {
                    // Only dns is replaced. As with the other address rows, nothing here checks
                    // that the text forms a valid dotted address.
                    onSettingsChanged.invoke(
                        currentData.wifi.copy(network = currentData.wifi.network.copy(dns = it.trim()))
                    )
                }
            }
        }
    }
}
