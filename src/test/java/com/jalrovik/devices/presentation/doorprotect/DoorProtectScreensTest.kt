/*
 * Exercises the door detector's device screens through the DeviceScreens helper: the settings
 * start page, the chimes page with its ringtone and group pickers, the room and group rows,
 * unpairing, and the info page of a second detector type. The helper is given device JSON and
 * extra hub keys; tap moves between navigation destinations, idle runs pending work, and stored()
 * gives the device JSON the assertions check. Each test taps, idles, then checks both the saved
 * field and the text shown again.
 */
package com.jalrovik.devices.presentation.doorprotect

import android.app.AlertDialog
import android.widget.CheckBox
import com.jalrovik.ViewTree
import com.jalrovik.devices.presentation.commons.device.DeviceScreens
import com.jalrovik.pro.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class DoorProtectScreensTest {

    /**
     * Builds the door detector with its reed closed and chimes on with no groups, plus a siren
     * device and two groups in the hub; fields is spliced in as extra keys of the door object,
     * just before its closing brace.
     */
    private fun door(fields: String = "") = DeviceScreens(
        "{'objectId': 1, 'deviceName': 'Device under test', 'roomIdBound': 1, 'online': 1, 'objectType': 1, 'reedContactAware': true,"
            + " 'reedClosed': 1, 'chimesSound': 1, 'chimesReed': true, 'chimesGroups': []$fields},"
            + " {'objectId': 107, 'deviceName': 'Porch siren', 'roomIdBound': 1, 'online': 1, 'objectType': 107}",
        ", 'groups': [{'objectId': 1, 'groupName': 'Ground floor'}, {'objectId': 2, 'groupName': 'First floor'}]",
    )

    @Test
    fun theDoorDetectorsChimesSaveTheRingtone() {
        val screens = door()
        // This detector opens on its settings page, unlike the object type 111 detector at the
        // end, which opens on its info page.
        assertEquals(R.id.doorProtectSettings, screens.destination())
        screens.tap("Chimes")
        assertEquals(R.id.doorProtectChimesSettings, screens.destination())
        assertTrue(screens.texts().contains("When the door opens"))

        screens.tap("Ringtone")
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.let { it.performItemClick(it.getChildAt(2), 2, 2) }
        screens.idle()
        assertEquals(3, screens.stored().getInt("chimesSound"))

        // Leaving and opening Chimes again means the Birds label is read from a freshly opened
        // page, not from the dialog just closed.
        screens.activity.onBackPressedDispatcher.onBackPressed()
        screens.idle()
        screens.tap("Chimes")
        val texts = screens.texts()
        assertEquals("Birds", texts[texts.indexOf("Ringtone") + 1])
    }

    @Test
    fun theRoomAndGroupRowsPickAndTheUserGuideOpens() {
        val screens = door()
        // Taps a row, then taps the choice inside whichever dialog that row opened.
        fun pick(row: String, choice: String) {
            screens.tap(row)
            ViewTree.tap(ShadowDialog.getLatestDialog().window!!.decorView, choice)
        }
        pick("Room", "Hall")
        pick("Associated group", "First floor")
        // Both pickers are expected to store objectId 2, Hall as the room and First floor as the
        // group, and both names then show on the page.
        assertEquals(listOf(2, 2), listOf(screens.stored().getInt("roomIdBound"), screens.stored().getInt("groupIdBound")))
        assertTrue(screens.texts().containsAll(listOf("Hall", "First floor")))

        screens.tap("User guide")
        assertEquals(R.id.deviceUserGuide, screens.destination())
    }

    @Test
    fun theChimeGroupsSheetSavesTheTickedGroups() {
        val screens = door()
        screens.tap("Chimes")
        screens.tap("Chime groups")
        val sheet = ShadowDialog.getLatestDialog()
        val root = sheet.window!!.decorView
        fun tick(group: String) {
            // Each group's tick box is the first CheckBox after its name; idling after each click
            // lets the sheet update before the next lookup.
            ViewTree.nextOfType(root, ViewTree.findText(root, group), CheckBox::class.java).performClick()
            screens.idle()
        }
        tick("Ground floor")
        tick("First floor")
        // Uncheck all clears both ticks, so only the First floor tick made afterwards reaches
        // Save.
        ViewTree.tap(root, "Uncheck all")
        assertTrue(ViewTree.allOfType(root, CheckBox::class.java).none { it.isChecked })
        tick("First floor")
        ViewTree.tap(root, "Save")

        // Saved groups are objectIds, so First floor alone gives [2]; Save also closes the sheet.
        assertEquals("[2]", screens.stored().getJSONArray("chimesGroups").toString())
        assertFalse(sheet.isShowing)
        val texts = screens.texts()
        assertEquals("First floor", texts[texts.indexOf("Chime groups") + 1])
    }

    @Test
    fun unpairingWarnsOfTheScenariosAndRemovesTheDoorDetector() {
        // The door is given one scenario, whose name the unpair warning must list.
        val screens = door(", 'scenarios': [{'objectId': 1, 'type': 'SCHEDULING', 'name': 'Night check', 'enabled': true, 'targets': []}]")
        screens.tap("Unpair device")
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(org.robolectric.Shadows.shadowOf(dialog).message.contains("Night check"))
        // Confirming removes the door; the assertions then expect the stored device to be the
        // siren, objectId 107, and the device activity to be finishing.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        screens.idle()

        assertEquals(107, screens.stored().getInt("objectId"))
        assertTrue(screens.activity.isFinishing)
    }

    @Test
    fun theFibraDoorDetectorsInfoShowsItsRowsAndOpensItsSettings() {
        val screens = DeviceScreens("{'objectId': 1, 'deviceName': 'Device under test', 'roomIdBound': 1, 'online': 1, 'objectType': 111,"
            + " 'reedContactAware': true, 'reedClosed': 0, 'line': 2, 'lineVoltage': 238, 'chimesSound': 2}")
        assertEquals(R.id.doorProtectPlusFibraInfo, screens.destination())
        val texts = screens.texts()
        assertEquals("Opened", texts[texts.indexOf("Door") + 1])
        assertEquals("2", texts[texts.indexOf("Line") + 1])

        screens.tap("Settings")
        assertEquals(R.id.doorProtectSettings, screens.destination())
        screens.tap("Chimes")
        assertEquals(R.id.doorProtectChimesSettings, screens.destination())
    }
}
