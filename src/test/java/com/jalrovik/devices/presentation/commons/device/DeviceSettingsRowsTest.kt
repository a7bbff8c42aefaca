/*
 * Each test builds a DeviceScreens for one device, so the account, connection and
 * dashboard-to-device path are set up per test. It then walks the settings rows with tapOn. tapOn
 * and dialog() let one flow move between the settings page and whichever AlertDialog is showing.
 * Every change is checked against screens.stored(), the device as the cloud account holds it, and
 * often against the texts shown next.
 */
package com.jalrovik.devices.presentation.commons.device

import android.app.AlertDialog
import android.widget.EditText
import cloud.CloudServer
import com.jalrovik.ViewTree
import com.jalrovik.pro.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The shared rows of a device's settings: pickers, room, code entry, unpairing and the test screens. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class DeviceSettingsRowsTest {
    /**
     * Set by settingsOf or directly in a test; as a lateinit property, any read before that
     * throws.
     */
    private lateinit var screens: DeviceScreens

    /** The device's settings, reached from its info screen. */
    private fun settingsOf(device: String) {
        screens = DeviceScreens(device)
        tapOn("Settings")
    }

    private fun keypadSettings() = settingsOf("{'objectId': 4, 'deviceName': 'Device under test', 'roomIdBound': 1, 'online': 1, 'objectType': 4}")

    /**
     * Returns null once the latest dialog has closed, so callers fall back to the activity. A
     * showing dialog of another class would fail the cast.
     */
    private fun dialog() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } as AlertDialog?

    /** Taps the text (or icon) on the dialog that shows, else on the screen. */
    private fun tapOn(text: String) = ViewTree.tap((dialog()?.window ?: screens.activity.window).decorView, text)

    @Test
    fun anOptionPickedIsSavedAndIsThePickedOneWhenTheRowOpensAgain() {
        settingsOf("{'objectId': 45, 'deviceName': 'Device under test', 'roomIdBound': 1, 'online': 1, 'objectType': 45, 'leftEnabled': true}")
        tapOn("Left side")
        tapOn("Sensitivity")
        tapOn("High")
        // High is position 2 in the picker and is stored as leftSensitivity 2.
        assertEquals(2, screens.stored().getInt("leftSensitivity"))

        tapOn("Left side")
        tapOn("Sensitivity")
        // Reopening the picker checks that same position 2.
        assertEquals(2, dialog()!!.listView.checkedItemPosition)
    }

    @Test
    fun aRoomPickedMovesTheDevice() {
        keypadSettings()
        tapOn("Room")
        tapOn("Hall")
        assertEquals(2, screens.stored().getInt("roomIdBound"))
        // The text after Room now shows the new room.
        assertEquals("Hall", screens.texts().let { it[it.indexOf("Room") + 1] })
    }

    @Test
    fun aNameTypedRenamesTheDeviceAndOneTooLongIsCut() {
        keypadSettings()
        val name = ViewTree.nextOfType(screens.activity.window.decorView, ViewTree.findText(screens.activity.window.decorView, "Name"), EditText::class.java)
        name.setText("Porch keypad")
        screens.idle()
        // The name is saved as typed, with no Save step, once idle has run.
        assertEquals("Porch keypad", screens.stored().getString("deviceName"))

        name.setText("A keypad with a name that runs on")
        screens.idle()
        assertEquals("The name is too long", ShadowToast.getTextOfLatestToast())
        // A 33-character name is cut to its first 24 characters, and a toast reports it.
        assertEquals("A keypad with a name tha", screens.stored().getString("deviceName"))
    }

    @Test
    fun aPasscodeTypedIsSentAsTheDevicesCode() {
        keypadSettings()
        tapOn("Passcode")
        // The first EditText of the passcode dialog takes the code, and Save sends it.
        ViewTree.allOfType(dialog()!!.window!!.decorView, EditText::class.java)[0].setText("4321")
        tapOn("Save")
        assertEquals("4321", screens.stored().getString("passcode"))
    }

    @Test
    fun unpairingConfirmedRemovesTheDeviceAndClosesItsScreens() {
        keypadSettings()
        tapOn("Unpair device")
        // The second tap confirms in the dialog. The hub's device list ends up empty, and the
        // device's activity is finishing.
        tapOn("Unpair")
        val devices = CloudServer.get().account.getJSONArray("hubs").getJSONObject(0).getJSONArray("devices")
        assertEquals(0, devices.length())
        assertTrue(screens.activity.isFinishing)
    }

    @Test
    fun theTestRowsOpenTheSharedTestScreens() {
        keypadSettings()
        tapOn("Signal strength test")
        assertEquals(R.id.deviceSignalTest, screens.destination())
        assertTrue(screens.texts().contains("Device under test"))
    }

    @Test
    fun theInfoScreenShowsTheRadioLinkAndDelaysAndTheBypassInTheBypassScreensWords() {
        // This checks the info screen only, with no Settings tap. bypass 2 shows as the bypass
        // screen's own label, transmitterPower 80 as "80 %", and migrating as a line of its own.
        // Only the entering delay has a row.
        screens = DeviceScreens("{'objectId': 45, 'deviceName': 'Device under test', 'roomIdBound': 1, 'online': 1, 'objectType': 45, 'bypass': 2,"
            + " 'transmitterPower': 80, 'delayWhenEntering': 30, 'migrating': true}")
        val texts = screens.texts()
        assertEquals("Bypass lid alarms only", texts[texts.indexOf("Bypass mode") + 1])
        assertEquals("80 %", texts[texts.indexOf("Transmitter power") + 1])
        assertTrue(texts.contains("Moving to another hub"))
        assertTrue(texts.contains("Delay when entering") && !texts.contains("Delay when arming"))
    }
}
