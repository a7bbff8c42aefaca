/*
 * The hub's service settings (ServiceActivity): time zone (picked from a list), logo brightness,
 * firmware auto-update, logs and the advanced-settings menu, whose rows open the hub's settings
 * screens, rendered from the hub as Realm holds it; each change goes to the cloud, whose answer,
 * written into Realm, re-renders the screen.
 */
package com.jalrovik.hub.presentation.service.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jalrovik.devices.presentation.commons.device.settings.settingsList
import com.jalrovik.devices.presentation.commons.hub.InHubContextActivity
import com.jalrovik.hub.presentation.devicescreens.HubActivity
import com.jalrovik.hub.presentation.service.settings.epoxy.ServiceController
import com.jalrovik.pro.R
import com.jalrovik.realm.model.AXHub
import com.jalrovik.ui.base.BaseFragment
import io.realm.RealmChangeListener
import io.realm.RealmResults
import org.json.JSONObject
import unnamed.DropDownItem
import unnamed.HubModel
import unnamed.HubObjectsRepository
import unnamed.HubServiceMenuItem
import unnamed.HubServiceSettingsInfo
import unnamed.Log
import unnamed.LogsStateUtils
import unnamed.ServiceSettings
import unnamed.ToastOnFailure

/**
 * Shows the hub's service settings from the hub's live Realm row and sends each change as a
 * one-key settings object to the repository. The controller is built in onCreateView; its
 * callbacks pick a time zone, open advanced-settings screens through SCREENS, or call save(). The
 * hub listener is registered in onViewCreated and removed in onDestroyView, and every change in
 * the hub row calls render() again.
 */
class ServiceSettingsFragment : BaseFragment() {
    private val repository = HubObjectsRepository()
    private var hub: RealmResults<AXHub>? = null
    private val listener = RealmChangeListener<RealmResults<AXHub>> { render() }
    private lateinit var controller: ServiceController

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The controller is created here because it needs the inflater's context. It is lateinit,
        // so render() must not run before onCreateView.
        controller = ServiceController(
            inflater.context,
            { TimeZonePicker.show(requireContext()) { zone -> save("timeZone", zone) } },
            { item, hubId ->
                // The wizard and the light indication have no screen in this app.
                val screen = SCREENS[item]
                // Any menu item without a SCREENS entry is only logged, for example LedIndication,
                // which MENU lists but SCREENS does not map.
                if (screen == null) Log.i("Service menu ${item.javaClass.simpleName} of hub $hubId")
                else startActivity(HubActivity.intent(requireContext(), hubId, screen))
            },
            { save("ledBrightness", it) },
            { save("firmwareAutoUpdate", it) },
            { save("logsState", it.name) },
        )
        return settingsList(inflater, controller)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        hubId = (requireActivity() as InHubContextActivity).deviceHubId
        hub = repository.hub(hubId).also { it.addChangeListener(listener) }
        render()
    }

    private fun render() {
        // Without a hub row for hubId, nothing is rendered.
        val hub = hub?.firstOrNull() ?: return
        controller.setData(
            ServiceSettings.Data(
                hubId = hubId,
                isHubOnline = hub.isServerConnection().toInt() == 1,
                isTimeZoneSupported = hub.isTimeZoneSupported,
                timeZone = HubModel.Settings.TimeZone(hub.timeZone ?: ""),
                isBrightnessSupported = hub.isBrightnessSupported,
                brightness = hub.ledBrightness.coerceIn(1, 10),
                isFirmwareUpdateSupported = hub.isFirmwareUpdateSupported,
                isFirmwareUpdate = hub.isFirmwareAutoUpdate,
                logsState = hub.logsState?.let { HubModel.Settings.Logs.State.valueOf(it) } ?: HubModel.Settings.Logs.State.DISABLED,
                logsDropDownItems = HubModel.Settings.Logs.State.values().map { DropDownItem(it.name, getString(LogsStateUtils.getTextRes(it))) },
                hubServiceSettingsInfo = HubServiceSettingsInfo(MENU),
            ),
        )
    }

    /**
     * Each call sends an object with one key only, for example {"ledBrightness":5}; other settings
     * are not included.
     */
    private fun save(key: String, value: Any) = repository.saveHubSettings(hubId, JSONObject().put(key, value), ToastOnFailure(::render))

    override fun onDestroyView() {
        hub?.removeChangeListener(listener)
        super.onDestroyView()
    }

    companion object {
        /** The hub screen each advanced setting opens. */
        private val SCREENS = mapOf(
            HubServiceMenuItem.ServerConnection to R.id.serverConnection,
            HubServiceMenuItem.Sirens to R.id.sirens,
            HubServiceMenuItem.FireDetectors to R.id.fireDetectors,
            HubServiceMenuItem.SystemIntegrityCheck to R.id.integrityCheck,
            HubServiceMenuItem.AlarmConfirmation to R.id.alarmConfirmation,
            HubServiceMenuItem.RestoreAfterAlarm to R.id.resetAfterAlarm,
            HubServiceMenuItem.ArmingDisarming to R.id.armingDisarming,
            HubServiceMenuItem.AutoBypass to R.id.autoBypass,
        )

        /**
         * The nine items handed to HubServiceSettingsInfo for the menu. The last one,
         * LedIndication, has no entry in SCREENS.
         */
        private val MENU = listOf(
            HubServiceMenuItem.ServerConnection,
            HubServiceMenuItem.Sirens,
            HubServiceMenuItem.FireDetectors,
            HubServiceMenuItem.SystemIntegrityCheck,
            HubServiceMenuItem.AlarmConfirmation,
            HubServiceMenuItem.RestoreAfterAlarm,
            HubServiceMenuItem.ArmingDisarming,
            HubServiceMenuItem.AutoBypass,
            HubServiceMenuItem.LedIndication,
        )
    }
}
