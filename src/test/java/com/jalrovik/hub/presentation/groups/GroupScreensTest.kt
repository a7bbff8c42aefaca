/*
 * Walks the group screens of a hub with two groups and two devices, one of which is in no group.
 * The dashboard's Groups tab leads to Group settings. The tests check the group list and a group
 * setting saved to the cloud record. They check that a rename shows at once on the dashboard tile.
 * They also check that Select devices offers only the ungrouped device and binds it to the group
 * picked in the dialog.
 */
package com.jalrovik.hub.presentation.groups

import android.content.Intent
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import cloud.CloudServer
import com.jalrovik.App
import com.jalrovik.TestAccounts
import com.jalrovik.ViewTree
import com.jalrovik.ViewTree.idle
import com.jalrovik.hub.presentation.groups.root.GroupsActivity
import com.jalrovik.pro.R
import com.jalrovik.ui.activity.DashboardActivity
import com.jalrovik.ui.activity.GroupsSettingsSelectDevicesActivity
import com.jalrovik.ui.activity.dialog.GroupSelectActivityDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class GroupScreensTest {

    @Before
    fun account() {
        // Group 1 holds the door and arms with the whole system. The keypad's groupIdBound of 0
        // leaves it without a group, which the group-mode switch and the device picker below
        // depend on.
        TestAccounts.use("{'user': {'objectId': 7, 'sessionUserId': 7}, 'hubs': [{'objectId': 1, 'hubName': 'Home', 'serverConnection': 1,"
            + " 'firmWareVersion': 206100, 'groupsEnabled': false, 'users': [{'objectId': 7}],"
            + " 'groups': [{'objectId': 1, 'groupName': 'Ground floor', 'enable': true, 'bulkArmEnabled': true}, {'objectId': 2, 'groupName': 'Attic'}],"
            + " 'devices': [{'objectId': 11, 'deviceName': 'Door', 'objectType': 1, 'groupIdBound': 1},"
            + "  {'objectId': 12, 'deviceName': 'Keypad', 'objectType': 4, 'groupIdBound': 0}]}]}")
        App.getConnectionManager().connect()
    }

    /**
     * Kept from openGroups so that a test can read the dashboard's tiles after it changes a group
     * on another screen.
     */
    private lateinit var dashboard: DashboardActivity

    /** The dashboard's groups page, then "Group settings": the hub's groups. */
    private fun openGroups(): GroupsActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), DashboardActivity::class.java).putExtra("hubId", 1)
        dashboard = Robolectric.buildActivity(DashboardActivity::class.java, intent).setup().get()
        idle()
        // The tab is found by its title text among the bottom navigation's children, so its
        // position in the bar does not matter.
        val tabs = dashboard.findViewById<android.view.ViewGroup>(R.id.bottom_navigation)
        (0 until tabs.childCount).map { tabs.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tab_title).text == "Groups" }.performClick()
        idle()
        ViewTree.findText(dashboard.window.decorView, "Group settings").performClick()
        // The click only records an intent; the test builds the next started activity from it.
        val groups = Robolectric.buildActivity(GroupsActivity::class.java, shadowOf(dashboard).nextStartedActivity).setup().get()
        idle()
        return groups
    }

    private fun hub() = CloudServer.get().account.getJSONArray("hubs").getJSONObject(0)

    @Test
    fun listShowsGroupsWithTheirDevicesAndASettingsSwitchIsSavedThroughTheCloud() {
        val activity = openGroups()
        val root = activity.window.decorView
        val texts = ViewTree.visibleTexts(root).map { it.text.toString() }
        // Group 1 has the door, giving 1 device, and group 2 has none, giving No devices.
        assertTrue(texts.containsAll(listOf("Activate group mode", "Ground floor", "1 device", "Attic", "No devices", "Add group")))
        // Not every device has a group yet: group mode can't be switched on.
        assertFalse(ViewTree.nextOfType(root, ViewTree.findText(root, "Activate group mode"), CompoundButton::class.java).isEnabled)

        ViewTree.tap(root, "Ground floor")
        val label = ViewTree.findText(root, "Arm with the whole system")
        val switch = ViewTree.nextOfType(root, label, CompoundButton::class.java)
        assertTrue(switch.isChecked)
        // bulkArmEnabled starts true, so one click must store false.
        switch.performClick()
        idle()
        assertFalse(hub().getJSONArray("groups").getJSONObject(0).getBoolean("bulkArmEnabled"))
        // The switch is looked up again from its label after the change, and it must now be off.
        assertFalse(ViewTree.nextOfType(root, ViewTree.findText(root, "Arm with the whole system"), CompoundButton::class.java).isChecked)
    }

    @Test
    fun aGroupRenamedInItsSettingsShowsItsNewNameOnItsTile() {
        val root = openGroups().window.decorView
        ViewTree.tap(root, "Ground floor")
        ViewTree.allOfType(root, EditText::class.java).single().setText("Hall")
        idle()
        // The new name must reach the dashboard's first group tile without any save step.
        assertEquals("Hall", dashboard.findViewById<TextView>(R.id.groupName1).text.toString())
    }

    @Test
    fun selectDevicesPutsTheDevicesWithoutAGroupIntoTheGroupPicked() {
        val groups = openGroups()
        ViewTree.findText(groups.window.decorView, "Select devices").performClick()
        val select = Robolectric.buildActivity(GroupsSettingsSelectDevicesActivity::class.java, shadowOf(groups).nextStartedActivity).setup().get()
        idle()
        val rows = ViewTree.allOfType(select.window.decorView, CheckBox::class.java)
        // Only the keypad, with groupIdBound 0, is listed, because the door already belongs to
        // group 1.
        assertEquals(listOf("Keypad"), rows.map { it.text.toString() })
        rows[0].performClick()
        ViewTree.findText(select.window.decorView, "Add devices to group").performClick()

        // The group picker's intent is taken from the application's record of started activities,
        // not from the select screen's.
        val dialog = Robolectric.buildActivity(GroupSelectActivityDialog::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        ViewTree.findText(dialog.window.decorView, "Attic").performClick()
        idle()
        // Attic has objectId 2 and the keypad is the second device, so the keypad's groupIdBound
        // must become 2.
        assertEquals(2, hub().getJSONArray("devices").getJSONObject(1).getInt("groupIdBound"))
        assertTrue(dialog.isFinishing)
        // Picking a group must close both the picker and the select screen.
        assertTrue(select.isFinishing)
    }
}
