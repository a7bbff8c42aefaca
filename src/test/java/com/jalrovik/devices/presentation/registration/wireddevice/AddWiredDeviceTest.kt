/*
 * Adds a wired sensor through a multi-transmitter's registration screen and checks what reaches
 * the cloud record. The transmitter has three wire inputs, and input 1 already holds the back door
 * sensor, so the form must offer input 2. The test names the new device, picks a wire input type
 * and taps Add device. It then reads the new entry from the cloud account and expects the screen
 * to close.
 */
package com.jalrovik.devices.presentation.registration.wireddevice

import android.widget.EditText
import cloud.CloudServer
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
class AddWiredDeviceTest {

    @Test
    fun aMultiTransmitterAddsATamperInputOnItsFirstFreeWireInput() {
        val screens = DeviceScreens("{'objectId': 2, 'deviceName': 'Device under test', 'roomIdBound': 1, 'online': 1, 'objectType': 36, 'wireInputs': 3},"
            + " {'objectId': 3, 'deviceName': 'Back door', 'roomIdBound': 1, 'online': 1, 'objectType': 38, 'assignedMtr': 2, 'wireInput': 1}")
        val texts = screens.texts()
        // Inputs 1 to 3 exist and the second record takes input 1, so 2 is the first free one.
        assertEquals("Wire input 2", texts[texts.indexOf("Wire input") + 1])
        assertEquals("Yard", texts[texts.indexOf("Room") + 1])

        ViewTree.allOfType(screens.activity.window.decorView, EditText::class.java).first().setText("Cellar door")
        screens.idle()
        screens.tap("Wire input type")
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        screens.idle()
        screens.tap("Add device")

        // The two devices given fill indexes 0 and 1, so the new device is the third entry.
        val added = CloudServer.get().account.getJSONArray("hubs").getJSONObject(0).getJSONArray("devices").getJSONObject(2)
        assertEquals("Cellar door", added.getString("deviceName"))
        assertEquals(38, added.getInt("objectType"))
        assertEquals(2, added.getInt("assignedMtr"))
        assertEquals(2, added.getInt("wireInput"))
        // List item 1, picked in the type dialog, is the choice that must be stored as
        // inputIsTamper true.
        assertTrue(added.getBoolean("inputIsTamper"))
        assertEquals(1, added.getInt("roomIdBound"))
        assertTrue(screens.activity.isFinishing)
    }
}
