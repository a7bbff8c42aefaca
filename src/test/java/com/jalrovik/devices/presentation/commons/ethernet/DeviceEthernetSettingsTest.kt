/*
 * Opens a device with static Ethernet settings through DeviceScreens and reads its MAC row. It
 * then checks that an edited IP field and the Ethernet switch reach the stored device.
 */
package com.jalrovik.devices.presentation.commons.ethernet

import android.widget.EditText
import com.jalrovik.ViewTree
import com.jalrovik.devices.presentation.commons.device.DeviceScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class DeviceEthernetSettingsTest {

    @Test
    fun showsTheMacAndSavesTheStaticIpAndTheSwitch() {
        val screens = DeviceScreens("{'objectId': 118, 'deviceName': 'Device under test', 'roomIdBound': 1, 'online': 1, 'objectType': 53,"
            + " 'ethernetEnabled': true, 'ethernetConnection': 'STATIC', 'ethernetIp': '192.168.1.40', 'ethernetMask': '255.255.255.0',"
            + " 'ethernetGate': '192.168.1.1', 'macAddress': '9C:75:6E:01:A2:3F', 'ethernetOnline': true, 'jewellerConnection': true}")
        screens.tap("Ethernet")
        val texts = screens.texts()
        // The value is the text right after its label.
        assertEquals("9C:75:6E:01:A2:3F", texts[texts.indexOf("MAC address") + 1])

        val root = screens.activity.window.decorView
        // The IP field is the EditText after its label, and the typed value is stored after idle,
        // with no Save step.
        ViewTree.nextOfType(root, ViewTree.findText(root, "IP address"), EditText::class.java).setText("192.168.1.41")
        screens.idle()
        assertEquals("192.168.1.41", screens.stored().getString("ethernetIp"))

        screens.switchOf("Connection via Ethernet").performClick()
        screens.idle()
        // Turning the switch off stores ethernetEnabled false and hides the address fields.
        assertFalse(screens.stored().getBoolean("ethernetEnabled"))
        assertFalse(screens.texts().contains("IP address"))
    }
}
