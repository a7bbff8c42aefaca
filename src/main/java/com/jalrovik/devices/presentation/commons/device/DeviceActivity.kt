/*
 * The screens of one device (its info, settings and their sub-screens) in the device navigation
 * graph. The intent names the hub and the device (EXTRA_HUB_ID, EXTRA_DEVICE_ID); the graph
 * starts at the info screen of the device's kind, or at an air monitor's chart (EXTRA_CHART_TAB).
 */
package com.jalrovik.devices.presentation.commons.device

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.jalrovik.pro.R
import unnamed.ButtonStates
import unnamed.ChartMvi
import unnamed.Device
import unnamed.DeviceRepository
import unnamed.DoorProtect
import unnamed.DoorProtectPlusFibra
import com.jalrovik.devices.presentation.doorprotect.root.DoorProtectActivity
import com.jalrovik.devices.presentation.doorprotectplusfibra.root.DoorProtectPlusFibraActivity
import unnamed.VideoEdgeDevice

open class DeviceActivity : AppCompatActivity() {

    val hubId: Int get() = intent.getIntExtra(EXTRA_HUB_ID, 0)
    val objectId: Int get() = intent.getIntExtra(EXTRA_DEVICE_ID, 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_device)
        // The host starts with no graph, so that no screen of another kind of device is made for
        // this one; the graph, started at the device's kind, is set on every creation (a recreated
        // host gets its back stack back from it).
        val host = if (savedInstanceState == null) {
            NavHostFragment().also {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.device_nav_host, it)
                    .setPrimaryNavigationFragment(it)
                    .commitNow()
            }
        } else {
            supportFragmentManager.findFragmentById(R.id.device_nav_host) as NavHostFragment
        }
        val kind = DeviceRepository().device(hubId, objectId).firstOrNull()?.objectType?.toInt()
        val graph = host.navController.navInflater.inflate(R.navigation.nav_device)
        // A reading tapped on an air monitor's row opens its chart.
        (if (intent.hasExtra(EXTRA_CHART_TAB)) R.id.lifeQualityChart else START[kind])?.let { graph.startDestination = it }
        host.navController.setGraph(graph, intent.extras)
    }

    companion object {
        const val EXTRA_HUB_ID = "hubId"
        const val EXTRA_DEVICE_ID = "deviceId"

        /** The reading (a ChartMvi.Tab's name) whose chart the activity opens at. */
        const val EXTRA_CHART_TAB = "chartTab"

        /** The object type of a multi-transmitter, whose wired inputs are devices of their own. */
        const val MULTI_TRANSMITTER_OBJECT_TYPE = 36

        /** The first screen of each kind of device that has screens here. */
        private val START = mapOf(
            Device.DualCurtainOutdoor.OBJECT_TYPE to R.id.dualCurtainOutdoorInfo,
            // Keypads, sirens, the fob, the button, LineProtect Fibra and the transmitter; a kind with
            // no info screen starts at its settings.
            Device.Keypad.OBJECT_TYPE to R.id.keypadSettings,
            Device.KeypadTouch.OBJECT_TYPE to R.id.keypadTouchSettings,
            Device.KeypadCombi.OBJECT_TYPE to R.id.keypadCombiInfo,
            Device.StreetSirenFibra.OBJECT_TYPE to R.id.streetSirenFibraSettings,
            Device.LineProtectFibra.OBJECT_TYPE to R.id.lineProtectFibraInfo,
            Device.SpaceControl.OBJECT_TYPE to R.id.spaceControlSettings,
            Device.Transmitter.OBJECT_TYPE to R.id.transmitterInfo,
            ButtonStates.Device.OBJECT_TYPE to R.id.buttonSInfo,
            // A multi-transmitter's wired input: its info only.
            Device.WireInputMt.OBJECT_TYPE to R.id.wireInputMtInfo,
            // A multi-transmitter: a wired device added to one of its inputs.
            MULTI_TRANSMITTER_OBJECT_TYPE to R.id.addWiredDevice,
            // Light switches.
            Device.LightSwitchSingleDevice.OBJECT_TYPE to R.id.lightSwitchInfo,
            Device.DualLightSwitch.OBJECT_TYPE to R.id.lightSwitchInfo,
            Device.LightSwitchThreeWay.OBJECT_TYPE to R.id.lightSwitchInfo,
            // The air monitor has no info screen: it starts at its settings.
            Device.LifeQuality.OBJECT_TYPE to R.id.lifeQualitySettings,
            // The range extender has no info screen either.
            Device.RangeExtender.OBJECT_TYPE to R.id.rangeExtenderSettings,
            // The door detectors, in their own hosts: DoorProtect has no info screen.
            DoorProtect.OBJECT_TYPE to R.id.doorProtectSettings,
            DoorProtectPlusFibra.OBJECT_TYPE to R.id.doorProtectPlusFibraInfo,
            // A video edge (a camera or an NVR): its channels.
            VideoEdgeDevice.OBJECT_TYPE to R.id.channelStream,
        )

        /** The kinds of device that have screens here. */
        fun hasScreens(objectType: Int) = objectType in START

        fun intent(context: Context, hubId: Int, deviceId: Int): Intent = Intent(context, when (DeviceRepository().device(hubId, deviceId).firstOrNull()?.objectType?.toInt()) {
            DoorProtect.OBJECT_TYPE -> DoorProtectActivity::class.java
            DoorProtectPlusFibra.OBJECT_TYPE -> DoorProtectPlusFibraActivity::class.java
            else -> DeviceActivity::class.java
        })
            .putExtra(EXTRA_HUB_ID, hubId)
            .putExtra(EXTRA_DEVICE_ID, deviceId)

        fun chartIntent(context: Context, hubId: Int, deviceId: Int, tab: ChartMvi.Tab): Intent =
            intent(context, hubId, deviceId).putExtra(EXTRA_CHART_TAB, tab.name)
    }
}
