/*
 * Checks that an NVR's channel list shows only that NVR's channels, even when a camera sits on the
 * same hub, and that the live-stream title names the first of them.
 */
package com.jalrovik.video.presentation.channels

import com.jalrovik.devices.presentation.commons.device.DeviceScreens
import com.jalrovik.video.VideoEdgeAccounts
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class ChannelStreamFragmentTest {

    @Test
    fun anNvrListsItsOwnChannelsWithACameraAndThePlayerNamesTheFirst() {
        // Only the NVR gets DeviceScreens.NAME. The camera keeps its own name, so its channel is
        // present in the account but must not appear.
        val screens = DeviceScreens("${VideoEdgeAccounts.camera("Porch")}, ${VideoEdgeAccounts.nvr(DeviceScreens.NAME)}")
        val texts = screens.texts()
        assertTrue(texts.containsAll(listOf("Live stream: channel nvr-gate", "nvr-gate")))
        // porch-main belongs to the camera. nvr-spare is the NVR's second channel, which has only
        // a guid and no settings, and it is not listed either.
        assertFalse(texts.contains("porch-main") || texts.contains("nvr-spare"))
    }
}
