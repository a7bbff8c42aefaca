package unnamed

import com.jalrovik.video.VideoEdgeAccounts
import com.jalrovik.video.rtc.player.entity.PlayerState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SubscribeVideoEdgeListProcessorTest {

    private val nvrSource = PlayerState.WebRtcSource.Channel(32, "nvr-gate")

    private fun sources(isSingle: Boolean = false, isActive: Boolean = true, isNvrLimited: Boolean = false) = runBlocking {
        val state = ChannelStreamMvi.State(nvrSource, isSingle, isActive, isNvrLimited)
        (SubscribeVideoEdgeListProcessor(VideoEdgeListUpdates(1))(state, ChannelStreamMvi.Intent.Subscribe).first() as ChannelStreamMessage.VideoEdges.Loaded)
            .audioSources.map { (it as PlayerState.WebRtcSource.Channel).channelGuid }
    }

    @Test
    fun theNvrLimitKeepsTheSourcesEdgeOnly() {
        VideoEdgeAccounts.use()
        assertEquals(listOf("porch-main", "nvr-gate"), sources())
        assertEquals(listOf("nvr-gate"), sources(isNvrLimited = true))
        // Inactive: the channels no camera streams on; single: the player's own source.
        assertEquals(listOf("nvr-spare"), sources(isActive = false))
        assertEquals(listOf("nvr-gate"), sources(isSingle = true))
    }
}
