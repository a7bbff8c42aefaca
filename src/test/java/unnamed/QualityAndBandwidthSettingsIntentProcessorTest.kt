/*
 * Checks when QualityAndBandwidthSettingsIntentProcessor treats the video settings as changed and
 * when it saves them. The camera account is stored in memory. A Load result passed through the
 * reducer gives the baseline state. Observe reports whether the state differs from that baseline,
 * and Save writes desiredSettings only for a changed value that lies within the camera's range.
 * Each call skips the SettingUp updates that come first.
 */
package unnamed

import cloud.CloudServer
import com.jalrovik.pro.R
import com.jalrovik.video.VideoEdgeAccounts
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QualityAndBandwidthSettingsIntentProcessorTest {

    /**
     * The processor uses real lookups, so it reads and writes the account that
     * VideoEdgeAccounts.use() sets up.
     */
    private val processor = QualityAndBandwidthSettingsIntentProcessor(ChannelSettingsById(), MediaDeviceById(), SetDesiredSettings(), MediaDeviceStatesByIdUpdatesProvider())

    /** The intent's result, past the camera's setting-up updates that come with it. */
    private fun result(state: QualityAndBandwidthSettingsState, intent: QualityAndBandwidthSettingsIntent) =
        runBlocking { processor(state, intent).first { it !is QualityAndBandwidthSettingsResult.SettingUp } }

    /**
     * The first channel of the first device on the first hub is where a save writes
     * desiredSettings.
     */
    private fun storedChannel() = CloudServer.get().account.getJSONArray("hubs").getJSONObject(0)
        .getJSONArray("devices").getJSONObject(0).getJSONArray("channels").getJSONObject(0)

    /**
     * Needs videoSettings set; it replaces only the main bitrate and keeps the other settings.
     */
    private fun QualityAndBandwidthSettingsState.withMainBitrate(kbps: Int) = copy(videoSettings = videoSettings!!.copy(mainBitrate = Bitrate(kbps)))

    @Test
    fun onlySettingsChangedSinceTheLoadAndInTheCamerasRangeAreSent() {
        VideoEdgeAccounts.use()
        val empty = QualityAndBandwidthSettingsState(VideoEdgeAccounts.CAMERA_GUID, "cam-porch")
        val settings = VideoSettings("1920x1080", Bitrate(3000), Bitrate(512))
        // This state has settings and desired settings but did not come from a Load, so Observe
        // and Save both give Idle.
        val unloaded = empty.copy(channelSettings = DesiredSettings("1", settings), videoSettings = settings)
        // Before a load nothing counts as changed.
        assertEquals(QualityAndBandwidthSettingsResult.Idle, result(unloaded, QualityAndBandwidthSettingsIntent.Observe))
        assertEquals(QualityAndBandwidthSettingsResult.Idle, result(unloaded, QualityAndBandwidthSettingsIntent.Save))

        // The reducer folds the Load result into the empty state, so the loaded settings become
        // the baseline.
        val loaded = QualityAndBandwidthSettingsReducer(empty, result(empty, QualityAndBandwidthSettingsIntent.Load))
        assertEquals(QualityAndBandwidthSettingsResult.Idle, result(loaded, QualityAndBandwidthSettingsIntent.Observe))
        assertEquals(QualityAndBandwidthSettingsResult.Idle, result(loaded, QualityAndBandwidthSettingsIntent.Save))
        // A Save with nothing changed must not write desiredSettings.
        assertFalse(storedChannel().has("desiredSettings"))

        // At 9000 the main bitrate is outside the camera's range: Observe still reports Changed,
        // but Save fails and writes nothing.
        val outOfRange = loaded.withMainBitrate(9000)
        assertEquals(QualityAndBandwidthSettingsResult.Changed, result(outOfRange, QualityAndBandwidthSettingsIntent.Observe))
        assertEquals(QualityAndBandwidthSettingsResult.Failure(DomainError.Message(R.string.please_check_in_all_of_the_required_fields)),
            result(outOfRange, QualityAndBandwidthSettingsIntent.Save))
        assertFalse(storedChannel().has("desiredSettings"))

        // At 3000 the value is within range and changed, so Save stores it and then settles on
        // Idle.
        assertEquals(QualityAndBandwidthSettingsResult.Idle, result(loaded.withMainBitrate(3000), QualityAndBandwidthSettingsIntent.Save))
        assertEquals(3000, storedChannel().getJSONObject("desiredSettings").getInt("mainBitrate"))
    }
}
