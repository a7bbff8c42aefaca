/*
 * The hub's devices that a setting takes (argument "selection", a HubDeviceSelection): those of the
 * kind its row names, one switch each, saved to the hub through the cloud, whose answer comes back
 * through Realm. A list the hub reports itself (the sirens that cannot play a sound pattern) shows
 * its devices without switches.
 */
package com.jalrovik.presentation.hub.settings.devices

import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import com.jalrovik.athenadesign.epoxy.BaseTypedEpoxyController
import com.jalrovik.athenadesign.epoxy.settings.SettingsSwitchModel_
import com.jalrovik.athenadesign.epoxy.settings.onSwitchCheckedChanged
import com.jalrovik.athenadesign.epoxy.title.TitleLeftAlignModel_
import com.jalrovik.presentation.hub.settings.HubSettingsScreenFragment
import com.jalrovik.pro.R
import com.jalrovik.realm.model.AXDevice
import com.jalrovik.realm.model.AXHub
import org.json.JSONArray
import org.json.JSONObject
import unnamed.DeviceRepository
import unnamed.infoTitleSecondary

/**
 * A setting that takes some of the hub's devices: the hub's key for their ids, the list's title, the
 * kinds of device it offers (object types: 1 opening, 2 motion, 15 glass break, 45 outdoor curtain
 * detectors, 38 a wired input, 6 the key fob, 12 the panic button, 11 and 107 sirens), and whether
 * the user chooses them.
 */
enum class HubDeviceSelection(
    val key: String,
    @StringRes val title: Int,
    private val objectTypes: Set<Int>,
    private val stored: (AXHub) -> String?,
    val editable: Boolean = true,
) {
    INTRUSION_CONFIRMATION("intrusionConfirmationDevices", R.string.intrusion_detectors_alarm, setOf(1, 2, 15, 45), AXHub::getIntrusionConfirmationDevices),
    HOLD_UP_CONFIRMATION("holdUpConfirmationDevices", R.string.hold_up_alarm, setOf(6, 12), AXHub::getHoldUpConfirmationDevices),
    SECOND_STAGE("secondStageDevices", R.string.select_confirmation_device, setOf(1, 38), AXHub::getSecondStageDevices),
    POST_ALARM_INDICATION("postAlarmIndicationDevices", R.string.post_alarm_indication_settings, setOf(11, 107), AXHub::getPostAlarmIndicationDevices),
    UL_UNSUPPORTED("ulSirenSoundUnsupportedSirens", R.string.sirens_not_support_ul_signal, setOf(11, 107), AXHub::getUlSirenSoundUnsupportedSirens, false),
    NFA2P_UNSUPPORTED("nfa2pSirenSoundUnsupportedSirens", R.string.sirens_not_support_nfap_signal, setOf(11, 107), AXHub::getNfa2pSirenSoundUnsupportedSirens, false);

    /** The ids the hub holds for this setting. */
    fun ids(hub: AXHub): List<Int> = idsOf(stored(hub))

    /** The hub's devices of the setting's kinds; those it holds for a list it reports. */
    fun devices(hub: AXHub): List<AXDevice> = DeviceRepository().devices(hub.objectId)
        .filter { it.objectType.toInt() in objectTypes && (editable || it.objectId in ids(hub)) }

    /** The screen's arguments. */
    fun args() = bundleOf(ARG_SELECTION to name)

    companion object {
        const val ARG_SELECTION = "selection"
    }
}

/** The ids a JSON array of them holds; none for null. */
fun idsOf(json: String?): List<Int> = JSONArray(json ?: "[]").let { ids -> (0 until ids.length()).map { ids.getInt(it) } }

/**
 * The device's switch row, on when it is among [chosen]; a change hands [onChange] the ids with or without
 * it. [chosen] is read when the switch changes, so one change keeps another.
 */
fun deviceSwitch(device: AXDevice, chosen: () -> List<Int>, onChange: (List<Int>) -> Unit): SettingsSwitchModel_ = SettingsSwitchModel_().apply {
    id("device ${device.objectId}")
    title(device.deviceName)
    subtitle(device.roomNameBound)
    checked(device.objectId in chosen())
    showBottomBorder(true)
    onSwitchCheckedChanged { on -> onChange(chosen().filter { it != device.objectId } + listOfNotNull(device.objectId.takeIf { on })) }
}

class HubDeviceSelectionFragment : HubSettingsScreenFragment() {
    private val selection get() = HubDeviceSelection.valueOf(requireArguments().getString(HubDeviceSelection.ARG_SELECTION)!!)
    private var chosen: List<Int> = emptyList()

    override val controller = object : BaseTypedEpoxyController<List<AXDevice>>() {
        override fun buildModels(data: List<AXDevice>) {
            add(TitleLeftAlignModel_().id("device selection title").headerText(selection.title))
            data.forEach { device ->
                if (selection.editable) {
                    add(deviceSwitch(device, { chosen }) { ids -> chosen = ids; save(JSONObject().put(selection.key, JSONArray(ids))) })
                } else {
                    infoTitleSecondary {
                        id("device ${device.objectId}")
                        title(device.deviceName)
                        value(device.roomNameBound)
                    }
                }
            }
        }
    }

    override fun render(hub: AXHub) {
        chosen = selection.ids(hub)
        controller.setData(selection.devices(hub))
    }
}
