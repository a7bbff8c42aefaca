package com.jalrovik.devices.presentation.commons.device

import android.content.Intent
import android.widget.CompoundButton
import androidx.navigation.fragment.NavHostFragment
import cloud.CloudServer
import com.jalrovik.App
import com.jalrovik.TestAccounts
import com.jalrovik.ViewTree
import com.jalrovik.pro.R
import com.jalrovik.ui.activity.DashboardActivity
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Opens one device of a one-hub account (with the hub's other fields [hub]) from the dashboard, as the user does, and reads its screens. */
class DeviceScreens(device: String, hub: String = "") {
    init {
        TestAccounts.use("{'user': {'objectId': 7, 'sessionUserId': 7}, 'hubs': [{'objectId': 1, 'hubName': 'Home',"
            + " 'users': [{'objectId': 7, 'userName': 'Olena'}, {'objectId': 8, 'userName': 'Taras'}],"
            + " 'rooms': [{'objectId': 1, 'roomName': 'Yard'}, {'objectId': 2, 'roomName': 'Hall'}], 'devices': [$device]$hub}]}")
        App.getConnectionManager().connect()
    }

    val activity: DeviceActivity = run {
        val intent = Intent(RuntimeEnvironment.getApplication(), DashboardActivity::class.java).putExtra("hubId", 1)
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, intent).setup().get()
        idle()
        ViewTree.clickTarget(ViewTree.findText(dashboard.window.decorView, NAME)).performClick()
        // The device's own host: DeviceActivity or one of its kinds' (DoorProtectActivity, ...).
        val started = shadowOf(dashboard).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        Robolectric.buildActivity(Class.forName(started.component!!.className) as Class<DeviceActivity>, started).setup().get().also { idle() }
    }

    fun idle() = ViewTree.idle()

    fun texts() = ViewTree.visibleTexts(activity.window.decorView).map { it.text.toString() }.filter { it.isNotEmpty() }

    fun tap(text: String) = ViewTree.tap(activity.window.decorView, text)

    fun switchOf(label: String): CompoundButton =
        ViewTree.nextOfType(activity.window.decorView, ViewTree.findText(activity.window.decorView, label), CompoundButton::class.java)

    fun destination() = (activity.supportFragmentManager.findFragmentById(R.id.device_nav_host) as NavHostFragment).navController.currentDestination!!.id

    /** The device as the cloud stand-in holds it. */
    fun stored(): JSONObject = CloudServer.get().account.getJSONArray("hubs").getJSONObject(0).getJSONArray("devices").getJSONObject(0)

    companion object {
        /** The name every device of these accounts has. */
        const val NAME = "Device under test"
    }
}
