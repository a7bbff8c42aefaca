/*
 * Builds the monitoring-station settings screen as an Epoxy list from a State. Each rebuild stores
 * the incoming Settings and then adds pickers, text inputs, switches, headers and navigation rows,
 * each group gated by a capability flag in State or by a field of the settings. Every user edit
 * copies the stored Settings with one field changed and hands the whole copy to onSettingsChanged;
 * nothing is mutated here, so an edit appears on screen only after new data is set and the models
 * are rebuilt. The two navigation rows report only the hub id, through their own callbacks.
 * getText turns intervals in seconds into localized labels and is shared by the ping picker's
 * current text and its drop-down items.
 */
package com.jalrovik.hub.presentation.monitoring.settings.epoxy

import android.content.Context
import android.text.InputType
import com.jalrovik.athenadesign.epoxy.BaseTypedEpoxyController
import com.jalrovik.athenadesign.epoxy.comment.CommentModel_
import com.jalrovik.athenadesign.epoxy.input.InputSingleLineModel_
import com.jalrovik.athenadesign.epoxy.settings.SettingsPickerTitleSecondaryModel_
import com.jalrovik.athenadesign.epoxy.settings.SettingsSwitchModel_
import com.jalrovik.athenadesign.epoxy.title.TitleLeftAlignModel_
import com.jalrovik.pro.R
import java.util.Locale
import unnamed.DropDownItem
import unnamed.HubSettings.Category.Settings
import unnamed.InputLimit as InputLimits
import unnamed.MonitoringProtocol
import unnamed.MonitoringScreen.State
import unnamed.SelectionPicker.Selection
import unnamed.Spacing
import unnamed.SpacingBuilder
import unnamed.getProtocolDropDownItems
import unnamed.getTextRes
import com.jalrovik.athenadesign.epoxy.settings.onSwitchCheckedChanged
import com.jalrovik.athenadesign.epoxy.settings.settingsNavigationTitlePrimary

class MonitoringController(
    private val context: Context,
    private val onSettingsChanged: (Settings) -> Unit,
    private val onBritishStandartClicked: (Int) -> Unit,
    private val onReportZoneRestoreClicked: (Int) -> Unit
) : BaseTypedEpoxyController<State>() {
    /**
     * Assigned at the start of every buildModels. Because it is lateinit, reading it before the
     * first build throws. The callbacks read this property when they fire, not when they are
     * created, so each edit copies whatever settings were built last.
     */
    private lateinit var currentData: Settings

    /**
     * Both lists are in seconds and must stay in step with the cases in getText. The short list is
     * offered when the protocol is not supported; the long list adds the 2 h to 24 h steps.
     */
    private val pingIntervalOld = listOf(60, 300, 600, 900, 1800, 2700, 3600)
    private val pingInterval = listOf(60, 300, 600, 900, 1800, 2700, 3600, 7200, 10800, 21600, 43200, 86400)

    /**
     * The items are rebuilt on every access, so the labels always come from the context's strings.
     * Each item id is the number of seconds as text, and the picker callback parses it back with
     * toInt. For example, 7200 gives id "7200" and the label "2 " followed by the hrs string.
     */
    private val PingIntervalDropDownItems get() = pingInterval.map {
        DropDownItem(it.toString(), getText(it))
    }

    /**
     * The longer list is offered only when State says the protocol is supported.
     */
    private fun getPingIntervalDropDownItems(state: State) = if (state.isProtocolSupported) {
        PingIntervalDropDownItems
    } else {
        PingIntervalOldDropDownItems
    }

    private val PingIntervalOldDropDownItems get() = pingIntervalOld.map {
        DropDownItem(it.toString(), getText(it))
    }

    /**
     * Builds the count plus a unit string: the singular min and hr for 60 and 3600, the plural
     * strings otherwise. Any value not in these cases yields an empty string. For example, an
     * interval of 120 seconds would show a blank label.
     */
    private fun getText(interval: Int): String = when (interval) {
        60 -> StringBuilder().apply {
            append("1 ")
            append(context.getString(R.string.min))
        }
        300 -> StringBuilder().apply {
            append("5 ")
            append(context.getString(R.string.mins))
        }
        600 -> StringBuilder().apply {
            append("10 ")
            append(context.getString(R.string.mins))
        }
        900 -> StringBuilder().apply {
            append("15 ")
            append(context.getString(R.string.mins))
        }
        1800 -> StringBuilder().apply {
            append("30 ")
            append(context.getString(R.string.mins))
        }
        2700 -> StringBuilder().apply {
            append("45 ")
            append(context.getString(R.string.mins))
        }
        3600 -> StringBuilder().apply {
            append("1 ")
            append(context.getString(R.string.hr))
        }
        7200 -> StringBuilder().apply {
            append("2 ")
            append(context.getString(R.string.hrs))
        }
        10800 -> StringBuilder().apply {
            append("3 ")
            append(context.getString(R.string.hrs))
        }
        21600 -> StringBuilder().apply {
            append("6 ")
            append(context.getString(R.string.hrs))
        }
        43200 -> StringBuilder().apply {
            append("12 ")
            append(context.getString(R.string.hrs))
        }
        86400 -> StringBuilder().apply {
            append("24 ")
            append(context.getString(R.string.hrs))
        }
        else -> ""
    }.toString()

    /**
     * Models appear in the order they are added. Epoxy needs each id to be unique within one build
     * and stable across builds so that rows diff correctly; the ids here are fixed strings.
     */
    override fun buildModels(data: State) {
        // This must come first, because every read below and every callback created here goes
        // through currentData.
        currentData = data.settings

        // The current protocol text comes from getTextRes. A selection is turned back into an enum
        // with MonitoringProtocol.valueOf, which throws IllegalArgumentException unless the item
        // id is the exact name of a constant.
        if (data.isProtocolSupported) {
            add(SettingsPickerTitleSecondaryModel_().apply {
                id("protocol")
                automationId(R.id.monitoringProtocol)
                title(R.string.protocol)
                showBottomBorder(true)
                val text = getTextRes(currentData.protocol)
                val items = getProtocolDropDownItems()
                selectionModel(Selection(items = items, textRes = text) { (item) ->
                    onSettingsChanged(currentData.copy(protocol = MonitoringProtocol.valueOf(item.id)))
                })
            })
        }

        // When IP is supported, the primary and the secondary destination each get a header, an
        // address input and a port input.
        if (data.isIpSupported) {
            add(TitleLeftAlignModel_().apply {
                id("primary ip header")
                automationId(R.id.monitoringPrimaryIpHeader)
                headerText(R.string.primary_ip)
                spacing(SpacingBuilder().apply { setTop(R.dimen.custom_regular); setBottom(R.dimen.xxxs) }.build())
            })

            // The address accepts only digits and dots, up to 16 characters, and is trimmed before
            // it is stored.
            add(InputSingleLineModel_().apply {
                id("primary ip")
                inputText(currentData.ip)
                automationId(R.id.monitoringPrimaryIp)
                labelText(R.string.ip_address)
                inputFilter(PrimaryIpCharFilter)
                inputType(InputType.TYPE_CLASS_NUMBER)
                limit(InputLimits.MaxLength(16))
                hint(R.string.ip_address_hint)
                onFieldChanged {
                    onSettingsChanged(currentData.copy(ip = it.trim()))
                }
            })

            // A blank or whitespace-only port is stored as 0. Otherwise the trimmed text is
            // parsed, so " 2020 " becomes 2020. The hint "2020" is only a placeholder and is never
            // stored.
            add(InputSingleLineModel_().apply {
                id("primary port")
                inputText(currentData.port.toString())
                automationId(R.id.monitoringPrimaryPort)
                labelText(R.string.port)
                inputType(InputType.TYPE_TEXT_VARIATION_URI)
                limit(InputLimits.MaxLength(8))
                hint("2020")
                onFieldChanged {
                    onSettingsChanged(currentData.copy(port = it.trim().toIntOrNull() ?: 0))
                }
            })

            add(TitleLeftAlignModel_().apply {
                id("secondary ip header")
                automationId(R.id.monitoringSecondaryIpHeader)
                headerText(R.string.secondary_ip)
                spacing(SpacingBuilder().apply { setTop(R.dimen.custom_regular); setBottom(R.dimen.xxxs) }.build())
            })

            // Same rules as the primary address, but the value is written to ip2.
            add(InputSingleLineModel_().apply {
                id("secondary ip")
                inputText(currentData.ip2)
                automationId(R.id.monitoringSecondaryIp)
                labelText(R.string.ip_address)
                limit(InputLimits.MaxLength(16))
                inputFilter(SecondaryIpCharFilter)
                inputType(InputType.TYPE_CLASS_NUMBER)
                hint(R.string.ip_address_hint)
                onFieldChanged {
                    onSettingsChanged(currentData.copy(ip2 = it.trim()))
                }
            })

            // Same parsing as the primary port, but the value is written to port2.
            add(InputSingleLineModel_().apply {
                id("secondary port")
                inputText(currentData.port2.toString())
                automationId(R.id.monitoringSecondaryPort)
                labelText(R.string.port)
                inputType(InputType.TYPE_TEXT_VARIATION_URI)
                hint("2020")
                limit(InputLimits.MaxLength(8))
                onFieldChanged {
                    onSettingsChanged(currentData.copy(port2 = it.trim().toIntOrNull() ?: 0))
                }
            })
        }

        // The channel header, the Ethernet switch and the cellular switch are always shown. The
        // Wi-Fi switch is left out when State reports that the hardware disables Wi-Fi.
        add(TitleLeftAlignModel_().apply {
            id("monitoring channel settings")
            automationId(R.id.monitoringChannelSettings)
            headerText(R.string.choose_the_channel_to_send_the_alarms_to_the_central_monitoring_station)
            spacing(SpacingBuilder().apply { setTop(R.dimen.custom_regular); setBottom(R.dimen.xxxs) }.build())
        })

        add(SettingsSwitchModel_().apply {
            id("ethernet enabled")
            automationId(R.id.monitoringEthernet)
            title(R.string.ethernet)
            checked(currentData.isEthernetEnabled)
            showBottomBorder(true)
            onSwitchCheckedChanged { isChecked ->
                onSettingsChanged(currentData.copy(isEthernetEnabled = isChecked))
            }
        })

        add(SettingsSwitchModel_().apply {
            id("gprs enabled")
            automationId(R.id.monitoringCellular)
            title(R.string.gprs)
            checked(currentData.isCellularEnabled)
            showBottomBorder(true)
            onSwitchCheckedChanged { isChecked ->
                onSettingsChanged(currentData.copy(isCellularEnabled = isChecked))
            }
        })

        if (!data.isWifiDisabledDueToHw) {
            add(SettingsSwitchModel_().apply {
                id("wifi enabled")
                automationId(R.id.monitoringWifi)
                title(R.string.wi_fi)
                checked(currentData.isWifiEnabled)
                showBottomBorder(true)
                onSwitchCheckedChanged { isChecked ->
                    onSettingsChanged(currentData.copy(isWifiEnabled = isChecked))
                }
            })
        }

        // The interval picker, the connect-on-demand switch and the account number are all nested
        // under periodic-test support and never appear without it.
        if (data.isPeriodicTestSupported) {
            add(SettingsSwitchModel_().apply {
                id("ping enabled")
                automationId(R.id.monitoringPingEnabled)
                title(R.string.periodic_test)
                checked(currentData.isPingEnabled)
                showBottomBorder(true)
                onSwitchCheckedChanged { isChecked ->
                    onSettingsChanged(currentData.copy(isPingEnabled = isChecked))
                }

                spacing(SpacingBuilder().apply { setTop(R.dimen.custom_regular) }.build())
            })

            // This depends on the stored settings rather than on a capability flag, so toggling
            // the periodic-test switch adds or removes the picker on the next rebuild.
            if (currentData.isPingEnabled) {
                add(SettingsPickerTitleSecondaryModel_().apply {
                    id("ping interval")
                    automationId(R.id.monitoringPingInterval)
                    title(R.string.monitoring_station_ping_interval_min)
                    // The shown text comes from data.ping, while a selection writes pingInterval
                    // in the settings. A ping of 0 falls back to DEFAULT_PING, which is 60 and
                    // shows "1 min".
                    val text = getText(if (data.ping == 0) DEFAULT_PING else data.ping)
                    val items = getPingIntervalDropDownItems(data)
                    selectionModel(Selection(items = items, text = text) { (item) ->
                        onSettingsChanged(currentData.copy(pingInterval = item.id.toInt()))
                    })
                    spacing(Spacing())
                })
            }

            if (data.isConnectOnDemandAvailable) {
                add(SettingsSwitchModel_().apply {
                    id("connect on demand")
                    automationId(R.id.monitoringConnectOnDemand)
                    title(R.string.connect_on_demand)
                    checked(currentData.isConnectOnDemandEnabled)
                    showBottomBorder(true)
                    onSwitchCheckedChanged { isChecked ->
                        onSettingsChanged(currentData.copy(isConnectOnDemandEnabled = isChecked))
                    }
                })

                // The account number accepts hex characters only, up to 16. It is stored
                // upper-cased with the default locale, so "1a2f" becomes "1A2F", and, unlike the
                // IP fields, it is not trimmed.
                add(InputSingleLineModel_().apply {
                    id("account number")
                    automationId(R.id.monitoringAccountNumber)
                    labelText(R.string.account_number)
                    inputText(currentData.siaAccountNumber)
                    inputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                    hint(R.string.object_number_input_descr)
                    inputFilter(HexCharFilter)
                    limit(InputLimits.MaxLength(16))
                    onFieldChanged {
                        onSettingsChanged(currentData.copy(siaAccountNumber = it.uppercase(Locale.getDefault())))
                    }
                })
            }
        }


        // This section depends on the stored protocol, so choosing SIA in the picker above shows
        // the encryption fields after the next rebuild.
        if (currentData.protocol == MonitoringProtocol.SIA) {
            add(TitleLeftAlignModel_().apply {
                id("sia encryption header")
                automationId(R.id.monitoringSiaEncryptionHeader)
                headerText(R.string.sia_encryption)
                spacing(SpacingBuilder().apply { setTop(R.dimen.custom_regular) }.build())
            })

            add(SettingsSwitchModel_().apply {
                id("sia encryption")
                automationId(R.id.monitoringSiaEncryption)
                title(R.string.sia_encryption)
                checked(currentData.isSiaEncryptionEnabled)
                showBottomBorder(true)
                onSwitchCheckedChanged { isChecked ->
                    onSettingsChanged(currentData.copy(isSiaEncryptionEnabled = isChecked))
                }
            })

            // The key field is editable only while the encryption switch is on. Input is masked,
            // limited to ASCII characters up to 32, and trimmed before it is stored.
            add(InputSingleLineModel_().apply {
                id("sia encryption key")
                inputText(currentData.siaEncryptionKey)
                automationId(R.id.monitoringSiaEncryptionKey)
                labelText(R.string.sia_encryption_key)
                hint(R.string.encr_key_input_descr)
                itemEnabled(currentData.isSiaEncryptionEnabled)
                inputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
                inputFilter(AsciiCharFilter)
                limit(InputLimits.MaxLength(32))
                onFieldChanged {
                    onSettingsChanged(currentData.copy(siaEncryptionKey = it.trim()))
                }
            })
        }

        // The switch is followed by a comment row that explains it; both rows are present only
        // when State allows the option.
        if (data.isAlarmAsMalfunctionAvailable) {
            add(SettingsSwitchModel_().apply {
                id("alarm as malfunction when arming")
                automationId(R.id.monitoringAlarmAsMalfunctionWhenArming)
                title(R.string.alarm_as_malfunction_when_arming)
                checked(currentData.isAlarmAsMalfunctionEnabled)
                showBottomBorder(true)
                onSwitchCheckedChanged { isChecked ->
                    onSettingsChanged(currentData.copy(isAlarmAsMalfunctionEnabled = isChecked))
                }

                spacing(SpacingBuilder().apply { setTop(R.dimen.custom_regular) }.build())
            })

            add(CommentModel_().apply {
                id("alarm as malfunction when arming description")
                automationId(R.id.monitoringAlarmAsMalfunctionWhenArmingDescription)
                label(R.string.alarm_as_malfunction_when_arming_desc)
            })
        }

        // This row changes no settings. A click passes data.hubId to onBritishStandartClicked.
        if(data.isBritishStandardSupported) {
            settingsNavigationTitlePrimary {
                id("british standart")
                automationId(R.id.monitoringBritishStandart)
                title(R.string.british_standard_setting)
                showBottomBorder(true)
                onClicked { onBritishStandartClicked(data.hubId) }
            }
        }

        // The location switch also gets an explanatory comment row below it.
        if (data.isSendPanicButtonLocationSupported) {
            add(SettingsSwitchModel_().apply {
                id("send panic")
                automationId(R.id.monitoringSendPanicCoordinates)
                title(R.string.send_panic_coordinates)
                checked(currentData.isSendPanicButtonLocationEnabled)
                showBottomBorder(true)

                onSwitchCheckedChanged { isChecked ->
                    onSettingsChanged(currentData.copy(isSendPanicButtonLocationEnabled = isChecked))
                }

                spacing(SpacingBuilder().apply { setTop(R.dimen.custom_regular) }.build())
            })

            add(CommentModel_().apply {
                id("send panic description")
                label(R.string.send_panic_coordinates_hint)
            })
        }

        // Like the British standard row, a click forwards only data.hubId, here to
        // onReportZoneRestoreClicked.
        if (data.isReportZoneRestoreSupported) {
            settingsNavigationTitlePrimary {
                id("report zone restore")
                automationId(R.id.monitoringReportZoneRestore)
                title(R.string.report_zone_restore)
                showBottomBorder(true)
                onClicked { onReportZoneRestoreClicked(data.hubId) }
                spacing(SpacingBuilder().apply { setTop(R.dimen.custom_regular) }.build())
            }
        }
    }

    companion object {
        /**
         * This is in seconds and is shown in the picker whenever data.ping is 0.
         */
        const val DEFAULT_PING = 60
    }
}
