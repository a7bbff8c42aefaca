/*
 * Checks the info screen of a line protector record that has a blown fuse and a malfunction flag.
 * The fuse and voltage rows must show, and the button beside the Malfunction label must open a
 * dialog that names the blown fuse as the cause.
 */
package com.jalrovik.devices.presentation.lineProtectFibra

import android.app.AlertDialog
import android.widget.ImageButton
import com.jalrovik.ViewTree
import com.jalrovik.devices.presentation.commons.device.DeviceScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class LineProtectFibraInfoTest {

    @Test
    fun aBlownFuseShowsItsRowAndTheMalfunctionButtonExplainsIt() {
        val screens = DeviceScreens("{'objectId': 114, 'deviceName': 'Device under test', 'roomIdBound': 1, 'online': 1, 'objectType': 114, 'malfunction': true, 'fuseBroken': true, 'lineVoltage': 124, 'line': 2}")
        val texts = screens.texts()
        assertEquals("Blown", texts[texts.indexOf("Line fuse") + 1])
        // The stored lineVoltage of 124 must appear as 12.4 V, so the value counts tenths of a
        // volt.
        assertEquals("12.4 V", texts[texts.indexOf("Line voltage") + 1])

        val root = screens.activity.window.decorView
        // The button tapped is the ImageButton that ViewTree.nextOfType finds after the
        // Malfunction label.
        ViewTree.nextOfType(root, ViewTree.findText(root, "Malfunction"), ImageButton::class.java).performClick()
        screens.idle()

        val dialog = ShadowAlertDialog.getLatestDialog() as AlertDialog
        assertTrue(shadowOf(dialog).message.toString().startsWith("Fuse blown"))
    }
}
