package com.jalrovik.video.presentation.settings

import android.os.Looper
import android.widget.EditText
import cloud.VideoEdges
import com.jalrovik.ViewTree
import com.jalrovik.devices.presentation.commons.device.DeviceScreens
import com.jalrovik.video.VideoEdgeAccounts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class QualityAndBandwidthSettingsFragmentTest {

    @Test
    fun aSavedBitrateIsSetUpByTheCameraAndThenShown() {
        val screens = DeviceScreens(VideoEdgeAccounts.camera(DeviceScreens.NAME))
        screens.tap("porch-main")
        val root = screens.activity.window.decorView
        val mainBitrate = ViewTree.nextOfType(root, ViewTree.findText(root, "Main stream bitrate"), EditText::class.java)
        assertEquals("4096", mainBitrate.text.toString())

        mainBitrate.setText("3000")
        screens.idle()
        screens.tap("Save")
        assertTrue(screens.texts().contains(SETTING_UP))
        assertEquals(4096, screens.storedChannel().getJSONObject("settings").getInt("mainBitrate"))

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(VideoEdges.APPLY_MILLIS))
        assertFalse(screens.texts().contains(SETTING_UP))
        assertFalse(screens.texts().contains("Save"))
        assertEquals(3000, screens.storedChannel().getJSONObject("settings").getInt("mainBitrate"))
        assertEquals("3000", mainBitrate.text.toString())
    }

    private fun DeviceScreens.storedChannel() = stored().getJSONArray("channels").getJSONObject(0)

    private companion object {
        const val SETTING_UP = "Setting up: the camera is applying the new settings"
    }
}
