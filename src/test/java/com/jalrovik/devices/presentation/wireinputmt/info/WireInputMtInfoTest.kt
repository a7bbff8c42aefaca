/*
 * Checks the info screen of a sensor wired to a multi-transmitter. The first test gives an open
 * EOL sensor whose transmitter is offline and whose stored resistance is out of range. It expects
 * the sensor state, the transmitter row, the always-active row, a capped resistance and a
 * malfunction dialog. The second test taps Measure and expects the resistance row to follow the
 * measured value.
 */
package com.jalrovik.devices.presentation.wireinputmt.info

import android.app.AlertDialog
import android.widget.ImageButton
import com.jalrovik.ViewTree
import com.jalrovik.devices.presentation.commons.device.DeviceScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class WireInputMtInfoTest {

    @Test
    fun anOpenEolSensorShowsItsStateTheRoutingAndCappedResistanceAndTheMalfunctionIsExplained() {
        val screens = DeviceScreens("{'objectId': 38, 'deviceName': 'Device under test', 'roomIdBound': 1, 'online': 1, 'objectType': 38,"
            + " 'assignedMtr': 2, 'extSensorsType': 4, 'extraContactClosed': 0, 'extContactAlwaysActive': true,"
            + " 'factResistance': 500, 'resistanceMalfunction': true},"
            + " {'objectId': 2, 'deviceName': 'Basement MT', 'roomIdBound': 1, 'online': 0, 'objectType': 36}")
        val texts = screens.texts()
        assertEquals("Alert", texts[texts.indexOf("Sensor state") + 1])
        // The assigned transmitter is the second record, with online 0, and its status must follow
        // its name.
        assertEquals("Offline", texts[texts.indexOf("Basement MT") + 1])
        assertEquals("Yes", texts[texts.indexOf("Always active") + 1])
        // The stored 500 is above 450, so the row shows the cap, >450 Ω, rather than the number.
        assertEquals(">450 Ω", texts[texts.indexOf("Average wire resistance") + 1])

        val root = screens.activity.window.decorView
        ViewTree.nextOfType(root, ViewTree.findText(root, "Malfunction"), ImageButton::class.java).performClick()
        screens.idle()
        val dialog = ShadowAlertDialog.getLatestDialog() as AlertDialog
        assertTrue(shadowOf(dialog).message.toString().startsWith("Wire resistance out of range"))
    }

    @Test
    fun measuringShowsTheResistanceTheMultiTransmitterReads() {
        val screens = DeviceScreens("{'objectId': 38, 'deviceName': 'Device under test', 'roomIdBound': 1, 'online': 1, 'objectType': 38,"
            + " 'assignedMtr': 2, 'wireInput': 1, 'extSensorsType': 4, 'factResistance': 220, 'wireResistance': 40000},"
            + " {'objectId': 2, 'deviceName': 'Basement MT', 'roomIdBound': 1, 'online': 1, 'objectType': 36}")
        screens.tap("Measure")
        // The stored factResistance of 220 is under the cap, so a >450 label must come from the
        // measured 40000; read as signed 16 bits, that value would be 40000 − 65536 = −25536.
        val texts = screens.texts()
        // The hub answers 40000 in two bytes, read unsigned.
        assertEquals(">450 Ω", texts[texts.indexOf("Average wire resistance") + 1])
    }
}
