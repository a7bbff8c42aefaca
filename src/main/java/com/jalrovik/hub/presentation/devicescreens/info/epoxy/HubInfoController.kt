/*
 * Turns a hub's current state into a scrolling list of Epoxy rows for the hub info screen: a
 * header, one row per status or reading, and a footer. `buildModels` runs the header first, then
 * the status rows, and both read the controller's `currentData` through the `hub` property, so
 * nothing is added until data has been set. Every row is greyed out through `itemEnabled` while
 * the hub is offline. Clicks are passed to the constructor callbacks, except the SIM-number and
 * hub-ID copy actions, which write to the clipboard and show a toast in this class.
 */
package com.jalrovik.hub.presentation.devicescreens.info.epoxy

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import com.jalrovik.athenadesign.epoxy.BaseTypedEpoxyController
import com.jalrovik.athenadesign.epoxy.info.InfoFooterModel_
import com.jalrovik.athenadesign.epoxy.info.InfoHeaderItemModel_
import com.jalrovik.athenadesign.epoxy.info.InfoSignalModel_
import com.jalrovik.pro.R
import unnamed.ButtonIcon
import unnamed.Hub.ExternalPowerState
import unnamed.Hub.HubFirmware
import unnamed.Hub.HubSubType
import unnamed.Hub.WifiSignalState
import unnamed.HubInfoContract.HubInfoData
import unnamed.Icon
import unnamed.InfoState
import unnamed.LidState
import unnamed.MiniButtonStyle
import unnamed.OperatorBehavior
import unnamed.SimCard
import unnamed.copyToClipboard
import unnamed.getSimNumberString
import unnamed.getString
import unnamed.hubTypeString
import unnamed.infoTitlePrimaryButtonIcon
import unnamed.infoTitleSecondary
import unnamed.infoTitleSecondaryButtonIcon
import unnamed.infoTitleSecondaryButtonMini
import unnamed.isFibra
import unnamed.isYavirFlavored
import unnamed.resetRequiredAndAvailable
import unnamed.state
import unnamed.toSettingsButton

/**
 * Epoxy controller typed on `HubInfoData`; the four callbacks are only invoked from button or row
 * clicks, never while models are being built.
 */
class HubInfoController(
    private val context: Context,
    private val onSettingsClicked: () -> Unit,
    private val onMalfunctionClicked: (String) -> Unit,
    private val onResetClicked: () -> Unit,
    private val onEthernetInfoClicked: () -> Unit,
) : BaseTypedEpoxyController<HubInfoData>() {

    /**
     * Header goes first so it sits on top; the rows then appear in the order they are added below,
     * and each has its own string id, which Epoxy needs to be unique within one build.
     */
    override fun buildModels(data: HubInfoData) {
        buildHeader()
        buildCommonParts()
    }

    private fun buildHeader() {
        // With no data set, the header is not added at all.
        currentData?.let {
            add(InfoHeaderItemModel_().apply {
                id("header")
                // The settings button is attached only when an edit permission is present; a null
                // permission leaves the header without one.
                it.editPermission?.let { editPermission ->
                    settingsButton(toSettingsButton(editPermission, onSettingsClicked))
                }
                largeImage(hub?.largeImage?.path)
                // A missing hub counts as offline rather than failing.
                online(hub?.state?.online ?: false)
                animation(it.isNeedAnimate)
            })
        }
    }

    private fun buildCommonParts() {
        currentData?.let {
            // Without a hub only the header is shown; every row below needs the hub's fields.
            hub?.let { hub ->
                if (hub.malfunctionError.isNotBlank()) {
                    // Shown only when the hub reports a non-blank malfunction text, and that same
                    // text is handed to `onMalfunctionClicked` on tap.
                    infoTitlePrimaryButtonIcon {
                        id("malfunction")
                        automationId(R.id.deviceMigrationWarning)
                        state(InfoState.Basic(R.drawable.ic_warning_m_base))
                        // Tying `itemEnabled` to the online flag is repeated on every row, so an
                        // offline hub greys out the whole list below the header.
                        itemEnabled(hub.state.online)
                        title(R.string.malfunction)
                        buttonIcon(R.drawable.ic_info_m_interactive, OperatorBehavior.ALWAYS_ENABLED) { onMalfunctionClicked(hub.malfunctionError) }
                    }
                }

                // Appears only when `resetRequiredAndAvailable()` returns true; its mini button
                // just forwards to `onResetClicked`.
                if (hub.resetRequiredAndAvailable()) {
                    infoTitleSecondaryButtonMini {
                        id("system restore")
                        automationId(R.id.systemRestoreRequired)
                        state(InfoState.Basic(R.drawable.ic_restore_m))
                        itemEnabled(hub.state.online)
                        value(R.string.system_restore_required)
                        miniButton(
                            R.drawable.ic_restore_m_inverted,
                            MiniButtonStyle.ATTENTION,
                        ) {
                            onResetClicked()
                        }
                    }
                }

                // The GSM signal row exists only while cellular data is enabled.
                if (hub.isGprsEnabled) {
                    add(InfoSignalModel_().apply {
                        id("hub signal strength")
                        automationId(R.id.hubSignalQuality)
                        // A level equal to `Short.MIN_VALUE` (-32768) is read as "no reading", and
                        // then the text value is shown instead of signal bars.
                        val gsmDataIsUnavailable = hub.gsmSignalLevel == Short.MIN_VALUE.toInt()
                        state(InfoState.Resource(R.drawable.ic_cellular_data_m))
                        itemEnabled(hub.state.online)
                        title(R.string.gsm_signal_strength)
                        if (gsmDataIsUnavailable) {
                            value(R.string.no_data_full)
                        } else {
                            // Only levels 1 to 3 map to bars; anything else, such as 0 or 5, falls
                            // back to 0 bars.
                            connectionLevel(if (hub.gsmSignalLevel in 1..3) hub.gsmSignalLevel else 0)
                        }
                    })
                }

                // Hubs reporting `NOT_AVAILABLE` get no Wi-Fi signal row, which is why the `else`
                // branch below does nothing.
                if (hub.state.wifiSignalState != WifiSignalState.NOT_AVAILABLE) {
                    add(InfoSignalModel_().apply {
                        id("wifi signal strength")
                        automationId(R.id.hubWifiSignalStrength)
                        icon(Icon.Resource(R.drawable.ic_wifi_m))
                        itemEnabled(hub.state.online)
                        title(R.string.wifi_signal_strength)
                        // LOW, MEDIUM and HIGH become 1, 2 and 3 bars and OFF becomes 0, while
                        // `NOT_APPLICABLE` shows the no-data text instead of bars.
                        when (hub.state.wifiSignalState) {
                            WifiSignalState.LOW -> connectionLevel(1)
                            WifiSignalState.MEDIUM -> connectionLevel(2)
                            WifiSignalState.HIGH -> connectionLevel(3)
                            WifiSignalState.OFF -> connectionLevel(0)
                            WifiSignalState.NOT_APPLICABLE -> value(R.string.no_data_full)
                            else -> {}
                        }
                    })
                }

                infoTitleSecondary {
                    id("online")
                    automationId(R.id.deviceConnectionState)
                    title(R.string.connection_state)
                    itemEnabled(hub.state.online)
                    // Throughout this method, the flag given to `stateFrom` is true in the
                    // abnormal case; here that case is an offline hub.
                    state(
                        InfoState.Basic.stateFrom(
                            R.drawable.ic_connection_m,
                            hub.state.online.not()
                        )
                    )
                    value(if (hub.state.online) R.string.online else R.string.offline)
                }

                infoTitleSecondary {
                    id("battery")
                    automationId(R.id.deviceBatteryState)
                    title(R.string.battery_charge)
                    // For example, battery 85 with no charging or error flag shows "85%", while a
                    // value whose `toShort()` is negative shows the no-data text.
                    val noData = hub.battery.toShort() < 0 && !hub.yavirBatteryAvailable && !hub.batteryError
                    // Precedence: charging wins over an error, an error wins over the percentage,
                    // and the no-data text is the last resort.
                    if (hub.yavirBatteryAvailable) value(R.string.charging)
                    else if (hub.batteryError) {
                        // Fibra hubs describe a battery error as a not-installed malfunction;
                        // other hubs show a plain error.
                        val valueRes = if (hub.isFibra) R.string.battery_not_installed_malf else R.string.error
                        value(valueRes)
                    }
                    else if (!noData) value("${hub.battery}%") else value(R.string.no_data_full)
                    // The icon's alert state comes from `batteryAlert` alone, so it can differ
                    // from the text chosen above.
                    state(InfoState.Basic.stateFrom(R.drawable.ic_battery_m, hub.batteryAlert))
                    itemEnabled(hub.state.online)
                }

                infoTitleSecondary {
                    id("lid")
                    automationId(R.id.deviceLidState)
                    // Only an open lid is flagged; closed and unknown lid states are not.
                    state(InfoState.Basic.stateFrom(R.drawable.ic_lid_m, hub.lidState == LidState.OPEN))
                    itemEnabled(hub.state.online)
                    title(R.string.lid_state)
                    val valueRes = when (hub.lidState) {
                        LidState.OPEN -> R.string.opened
                        LidState.CLOSED -> R.string.closed
                        else -> R.string.no_data_full
                    }
                    value(valueRes)
                }


                // The bus power supply row is shown for Fibra hubs only.
                if (hub.isFibra) {
                    infoTitleSecondary {
                        id("busesPowerSupply")
                        automationId(R.id.hubBusesPowerSupply)
                        // A short circuit or overvoltage is flagged only while the bus power
                        // supply is enabled, so a disabled supply never shows the alert.
                        state(
                            InfoState.Basic.stateFrom(
                                R.drawable.ic_wires_m,
                                (hub.settings.bus.busShortCircuit || hub.settings.bus.busOverVoltage) && hub.settings.bus.bussesPowerSupply.enabled
                            )
                        )
                        itemEnabled(hub.state.online)
                        title(R.string.wires_power_state)
                        // Order matters: an unknown supply state is checked first, then a disabled
                        // one; when both faults are present, the short circuit is reported rather
                        // than the overvoltage.
                        val valueRes = when {
                            hub.settings.bus.bussesPowerSupply.unknown -> R.string.no_data_full
                            hub.settings.bus.bussesPowerSupply.disabled -> R.string.off
                            hub.settings.bus.busShortCircuit -> R.string.detectors_shorted_out
                            hub.settings.bus.busOverVoltage -> R.string.signal_lines_overvoltage
                            else -> R.string.on
                        }
                        value(valueRes)
                    }
                }

                infoTitleSecondary {
                    id("external power")
                    itemEnabled(hub.state.online)
                    automationId(R.id.deviceExternalPowerStatus)
                    // Only `DISCONNECTED` is flagged; an unknown power state shows the no-data
                    // text without the alert.
                    state(
                        InfoState.Basic.stateFrom(
                            R.drawable.ic_external_power_m,
                            (hub.state.externalPowerState == ExternalPowerState.DISCONNECTED)
                        )
                    )
                    title(R.string.external_power)
                    val valueRes = when (hub.state.externalPowerState) {
                        ExternalPowerState.DISCONNECTED -> R.string.disconnected
                        ExternalPowerState.CONNECTED -> R.string.connected
                        else -> R.string.no_data_full
                    }
                    value(valueRes)
                }

                infoTitleSecondary {
                    id("cellular data")
                    // Flagged when cellular data is on but GSM is not connected; with cellular
                    // data off the row just reads disabled.
                    state(
                        InfoState.Basic.stateFrom(
                            R.drawable.ic_cellular_data_m,
                            hub.isGprsEnabled && !hub.isGsmConnected
                        )
                    )
                    automationId(R.id.cellularSignalStrength)
                    itemEnabled(hub.state.online)
                    title(R.string.cellular)

                    val valueRes = when {
                        hub.isGprsEnabled.not() -> R.string.disabled
                        hub.isGsmConnected -> R.string.connected
                        else -> R.string.not_connected
                    }
                    value(valueRes)
                }

                // Hidden for Yavir-flavored hubs and for hubs with `wifiDisabledDueToHw` set.
                if (!hub.isYavirFlavored && !hub.wifiDisabledDueToHw) {
                    infoTitleSecondary {
                        id("wifi status")
                        // Same pattern as cellular: the alert shows only when Wi-Fi is enabled but
                        // not connected.
                        state(InfoState.Basic.stateFrom(R.drawable.ic_wifi_m, hub.isWifiEnabled && !hub.isWifiConnected))
                        automationId(R.id.hubWifiState)
                        itemEnabled(hub.state.online)
                        title(R.string.wi_fi)

                        val valueRes = if (hub.isWifiEnabled) {
                            if (hub.isWifiConnected) R.string.connected else R.string.not_connected
                        } else {
                            R.string.disabled
                        }
                        value(valueRes)
                    }
                }

                // The ethernet row is always added, unlike the Wi-Fi and cellular signal rows
                // above.
                infoTitleSecondaryButtonIcon {
                    id("ethernet status")
                    automationId(R.id.hubEthernetState)

                    itemEnabled(hub.state.online)
                    title(R.string.ethernet)
                    state(
                        InfoState.Basic.stateFrom(
                            R.drawable.ic_ethernet_m,
                            hub.settings.ethernet.isEnabled && !hub.isEthConnected
                        )
                    )
                    // The info button, which calls `onEthernetInfoClicked`, is offered only while
                    // ethernet is enabled.
                    if (hub.settings.ethernet.isEnabled){
                        buttonIcon(
                            R.drawable.ic_info_m_interactive,
                            OperatorBehavior.ALWAYS_ENABLED
                        ) { onEthernetInfoClicked() }
                    }
                    val valueRes = if (hub.settings.ethernet.isEnabled) {
                        if (hub.isEthConnected) R.string.connected else R.string.not_connected
                    } else {
                        R.string.disabled
                    }
                    value(valueRes)
                }

                // SIM rows need cellular data enabled and hub firmware at version C or later.
                if (hub.isGprsEnabled && hub.firmware.equalsOrGreater(HubFirmware.Version.C)) {
                    // Read once so that both SIM rows agree on whether the hub has two SIM slots.
                    val isDoubleSim = hub.isDoubleSimAvailable
                    infoTitleSecondaryButtonIcon {
                        id("sim 1")
                        automationId(R.id.hubSim1)
                        itemEnabled(hub.state.online)
                        icon(R.drawable.ic_sim_m)
                        // The copy button appears only when a number is known.
                        if (hub.sim1Number.isNotBlank()) {
                            buttonIcon(
                                ButtonIcon(
                                    R.drawable.ic_copy_m_interactive,
                                    OperatorBehavior.ALWAYS_ENABLED
                                ) { clipboardWithToast(hub.sim1Number) }
                            )
                        }
                        // Reads the controller's `hub` property, which re-reads `currentData`,
                        // rather than the local `hub` captured by the enclosing `let`.
                        val currentActiveCard = this@HubInfoController.hub?.activeSimCard
                        // With two SIMs and SIM 1 active, the title names SIM 1 as active; with a
                        // single SIM, it reads as the active SIM; with two SIMs and SIM 2 active,
                        // it is just labelled SIM 1.
                        when {
                            isDoubleSim && currentActiveCard == SimCard.SIM_1 -> {
                                title(context.getString(R.string.which_sim_active, 1))
                            }

                            !isDoubleSim -> {
                                title(R.string.active_sim)
                            }

                            else -> {
                                title(context.getString(R.string.sim_number, 1))
                            }
                        }
                        value(getSimNumberString(hub.sim1Number))
                    }

                    // The second SIM row exists only on double-SIM hubs, so its title never needs
                    // the single-SIM case.
                    if (isDoubleSim) {
                        infoTitleSecondaryButtonIcon {
                            id("sim 2")
                            icon(R.drawable.ic_sim_m)
                            automationId(R.id.hubSim2)
                            itemEnabled(hub.state.online)
                            if (hub.sim2Number.isNotBlank()) {
                                buttonIcon(
                                    ButtonIcon(
                                        R.drawable.ic_copy_m_interactive,
                                        OperatorBehavior.ALWAYS_ENABLED
                                    ) { clipboardWithToast(hub.sim2Number) }
                                )
                            }
                            val currentActiveCard = this@HubInfoController.hub?.activeSimCard
                            // The title marks SIM 2 as active only when the hub reports `SIM_2`;
                            // otherwise it is just labelled SIM 2.
                            val title = when {
                                currentActiveCard == SimCard.SIM_2 -> {
                                    context.getString(R.string.which_sim_active, 2)
                                }

                                else -> {
                                    context.getString(R.string.sim_number, 2)
                                }
                            }
                            title(title)
                            value(getSimNumberString(hub.sim2Number))
                        }
                    }
                }

                // Noise levels are skipped for the `YAVIR` subtype, which is a separate check from
                // `isYavirFlavored` above.
                if (hub.hubSubType != HubSubType.YAVIR) {
                    infoTitleSecondary {
                        id("noise level")
                        automationId(R.id.hubNoiseLevel)
                        state(InfoState.Basic.stateFrom(R.drawable.ic_device_options_synchrony, hub.isHighNoiseLevel))
                        itemEnabled(hub.state.online)
                        title(R.string.average_noise)
                        // Values are joined with " / ", and a third value is added when the data
                        // channel is available; for example, -90 and a `Short.MIN_VALUE` reading
                        // give "-90 / " followed by the no-data text.
                        value(
                            "${stringOrNA(hub.averageNoise)} / ${stringOrNA(hub.averageNoise2)}" +
                                    (if (hub.averageNoiseDataChannelAvailable) " / ${stringOrNA(hub.averageNoiseDataChannel)}" else "")
                        )
                    }
                }

                if (hub.isCmsAvailable) {
                    infoTitleSecondary {
                        id("monitoring station")
                        // The `Byte.MIN_VALUE` marker (-128) is also below 1, so a missing channel
                        // count raises the alert as well as showing the no-data text.
                        state(
                            InfoState.Basic.stateFrom(
                                R.drawable.ic_device_options_monitoring,
                                hub.activeCmsChannels < 1
                            )
                        )
                        automationId(R.id.hubMonitoringStation)
                        itemEnabled(hub.state.online)
                        title(R.string.monitoring_station)

                        // Byte.MIN_VALUE marks a missing channel count
                        val valueRes = when {
                            hub.activeCmsChannels == Byte.MIN_VALUE.toInt() -> R.string.no_data_full
                            // Any positive channel count reads as connected, and zero reads as not
                            // connected.
                            hub.activeCmsChannels > 0 -> R.string.connected
                            else -> R.string.not_connected
                        }

                        value(valueRes)
                    }
                }

                // The footer shows the hub type and firmware; a long press copies the hub ID.
                add(InfoFooterModel_().apply {
                    id("footer")
                    itemEnabled(hub.state.online)
                    // `hubTypeString` builds the title from the subtype's `value` and `subColor`.
                    title(hubTypeString(hub.hubSubType.value, hub.subColor))
                    onLongClick {
                        copyToClipboard(
                            context,
                            "",
                            hub.hexId.padStart(8, '0')
                        )
                        Toast.makeText(context, R.string.copied, Toast.LENGTH_SHORT).show()
                    }
                    // A null firmware text becomes an empty subtitle.
                    subtitle(hub.firmwareFooterText.orEmpty())
                })
            }
        }
    }

    /**
     * Evaluated on every access, so it follows the latest `currentData` and is null whenever no
     * data is set.
     */
    private val hub
        get() = currentData?.hub

    // Short.MIN_VALUE marks a missing value
    private fun stringOrNA(value: Int) =
        if (value != Short.MIN_VALUE.toInt()) value.toString() else getString(R.string.no_data_full)

    /**
     * Copies a SIM number to the clipboard and confirms with a long toast, for the SIM rows' copy
     * buttons.
     */
    private fun clipboardWithToast(simNumber: String) {
        // A blank number does nothing at all: no clipboard write and no toast.
        if (simNumber.isBlank().not()) {
            val clipboard: ClipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The clip text comes from `getNumberString`, so it carries the plus-sign prefix
            // rather than the raw stored number.
            val clip = ClipData.newPlainText("", getNumberString(simNumber))
            clipboard.setPrimaryClip(clip)
            Toast.makeText(context, getString(R.string.copied_sim_number), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Trims the number and prefixes it with the plus-sign string resource, so " 12345 " becomes
     * the plus sign followed by "12345"; a blank or whitespace-only input gives the unknown-number
     * text instead.
     */
    private fun getNumberString(number: String) =
        if (number.trim().isBlank()) getString(R.string.unknown_number) else getString(R.string.plus_sign) + number.trim()
}
