/*
 * Turns each Subscribe intent into a flow of VideoEdges messages by mapping every video-edge list
 * update. A successful update becomes Loaded, with the active hub id and the audio sources. An
 * error becomes Failed, carrying its throwable. The state passed with the intent goes to each
 * nested function object: the grouper pairs an edge's deviceId with the channels that fit the
 * state, the NVR filter may drop edges, and the mapper flattens the pairs into WebRtcSource
 * channels.
 */
package unnamed

import com.jalrovik.video.rtc.player.entity.PlayerState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class SubscribeVideoEdgeListProcessor(
    private val videoEdgeListUpdates: VideoEdgeListUpdates
) : (ChannelStreamMvi.State, ChannelStreamMvi.Intent) -> Flow<ChannelStreamMessage.VideoEdges> {

    override fun invoke(
        state: ChannelStreamMvi.State,
        intent: ChannelStreamMvi.Intent
    ): Flow<ChannelStreamMessage.VideoEdges> {
        return when (intent) {
            is ChannelStreamMvi.Intent.Subscribe -> createEffectFlow(state)
        }
    }

    private fun createEffectFlow(
        state: ChannelStreamMvi.State
    ): Flow<ChannelStreamMessage.VideoEdges> {
        // The state is captured once, when the flow is built, so every later emission is mapped
        // against that snapshot rather than any newer state.
        return videoEdgeListUpdates().map(
            MappedEffectFlow(
                state = state
            )::invoke
        )
    }

    private class MappedEffectFlow(
        private val state: ChannelStreamMvi.State
    ) : (Result<VideoEdgeList>) -> ChannelStreamMessage.VideoEdges {
        override fun invoke(
            result: Result<VideoEdgeList>
        ): ChannelStreamMessage.VideoEdges {
            return when (result) {
                is Result.Success -> ChannelStreamMessage.VideoEdges.Loaded(
                    activeHubId = result.value.activeHubId,
                    // A single stream only exposes its own source
                    audioSources = if (state.isSingle) {
                        sequenceOf(state.webRtcSource)
                    } else {
                        // The order of steps is needed because the NVR filter reads the deviceId
                        // key that the grouper puts into each pair. For example, take an active
                        // state and an edge with deviceId 5 and channels A (bound to a media
                        // device) and B (unbound). The grouper gives (5, [A]), the filter keeps it
                        // if the source's videoEdgeId is 5, and the mapper gives Channel(5,
                        // A.guid).
                        result.value.lightWeightEdges
                            .asSequence()
                            .map(
                                LightWeightChannelGrouper(
                                    state = state
                                )
                            )
                            .filter(
                                NvrLimitFilter(
                                    state = state
                                )
                            )
                            .flatMap(
                                ChannelListMapper
                            )
                    }.toList()
                )
                is Result.Error -> ChannelStreamMessage.VideoEdges.Failed(
                    throwable = result.value
                )
            }
        }
    }

    private class LightWeightChannelGrouper(
        private val state: ChannelStreamMvi.State
    ) : (LightWeightEdge) -> Pair<Int, List<LightWeightEdge.LightWeightChannel>> {
        override fun invoke(
            lightWeightEdge: LightWeightEdge
        ): Pair<Int, List<LightWeightEdge.LightWeightChannel>> {
            return lightWeightEdge.deviceId to lightWeightEdge.lightWeightChannels.filter { lightWeightChannel ->
                // Active state keeps channels bound to a media device, inactive state keeps the unbound ones
                val hasMediaDevice = !lightWeightChannel.mediaDeviceInfo?.mediaDeviceGuid.isNullOrBlank()
                if (state.isActive) hasMediaDevice else !hasMediaDevice
            }
        }
    }

    private class NvrLimitFilter(
        private val state: ChannelStreamMvi.State
    ) : (Pair<Int, List<LightWeightEdge.LightWeightChannel>>) -> Boolean {
        override fun invoke(
            edgeChannels: Pair<Int, List<LightWeightEdge.LightWeightChannel>>
        ): Boolean {
            // When the state is not NVR-limited, every edge passes. When it is, only the edge
            // whose deviceId equals the source's videoEdgeId survives.
            return !state.isNvrLimited || edgeChannels.first == state.webRtcSource.videoEdgeId
        }
    }

    /**
     * This object keeps no state, so one instance serves every mapping. An edge whose filtered
     * channel list is empty adds no channels.
     */
    private object ChannelListMapper : (Pair<Int, List<LightWeightEdge.LightWeightChannel>>) -> List<PlayerState.WebRtcSource.Channel> {
        override fun invoke(
            edgeChannels: Pair<Int, List<LightWeightEdge.LightWeightChannel>>
        ): List<PlayerState.WebRtcSource.Channel> {
            return edgeChannels.second.map {
                PlayerState.WebRtcSource.Channel(
                    videoEdgeId = edgeChannels.first,
                    channelGuid = it.guid
                )
            }
        }
    }
}
