/*
 * Walks a camera channel's quality and bandwidth screen through a save. The test changes the
 * quality, main bitrate and sub bitrate, then taps Save. Until the camera applies the change, a
 * setting-up notice shows and the stored channel keeps its old values. Once the apply delay has
 * passed on the main looper, the stored channel holds the new values and the screen shows them.
 */
package com.jalrovik.video.presentation.settings

import android.app.AlertDialog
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
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class QualityAndBandwidthSettingsFragmentTest {

    @Test
    fun threeEditsSavedAreSetUpByTheCameraAndThenShown() {
        val screens = DeviceScreens(VideoEdgeAccounts.camera(DeviceScreens.NAME))
        screens.tap("porch-main")
        val root = screens.activity.window.decorView
        val mainBitrate = ViewTree.nextOfType(root, ViewTree.findText(root, "Main stream bitrate"), EditText::class.java)
        assertEquals("4096", mainBitrate.text.toString())

        screens.tap("Quality")
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.let { it.performItemClick(it.getChildAt(0), 0, 0) }
        screens.idle()
        // This is the same field that showed 4096, so the final check can tell whether it was
        // refreshed from the stored value of 3000.
        mainBitrate.setText("3000")
        screens.idle()
        ViewTree.nextOfType(root, ViewTree.findText(root, "Sub stream bitrate"), EditText::class.java).setText("900")
        screens.idle()
        screens.tap("Save")
        assertTrue(screens.texts().contains(SETTING_UP))
        // While the camera is still applying, the stored main bitrate stays at 4096.
        assertEquals(4096, screens.storedChannel().getJSONObject("settings").getInt("mainBitrate"))

        // Advancing the main looper clock by VideoEdges.APPLY_MILLIS lets the pending apply
        // finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(VideoEdges.APPLY_MILLIS))
        assertFalse(screens.texts().contains(SETTING_UP))
        // With the edits stored, Save is no longer offered.
        assertFalse(screens.texts().contains("Save"))
        val settings = screens.storedChannel().getJSONObject("settings")
        assertEquals(listOf("1280x720", 3000, 900), listOf(settings.getString("quality"), settings.getInt("mainBitrate"), settings.getInt("subBitrate")))
        assertEquals("3000", mainBitrate.text.toString())
    }

    /**
     * The camera has a single channel, porch-main, so it is the first entry of the stored device's
     * channels.
     */
    private fun DeviceScreens.storedChannel() = stored().getJSONArray("channels").getJSONObject(0)

    private companion object {
        const val SETTING_UP = "Setting up: the camera is applying the new settings"
    }
}
