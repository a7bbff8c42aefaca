/*
 * A hub's video edges (cameras and NVRs) and the streams of their channels: the edges as the cloud
 * reports them now and after each change, and the model of a video edge's channel list, whose
 * subscription SubscribeVideoEdgeListProcessor turns into the stream sources it lists.
 */
package unnamed

import com.jalrovik.App
import com.jalrovik.video.rtc.player.entity.PlayerState
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import org.json.JSONArray
import org.json.JSONObject

/** A video edge among the hub's devices; the device list shows it as a camera. */
data class VideoEdgeDevice(val base: DeviceBase) : Device(), DeviceState by base, VideoCamera {
    // No media server here: there is no snapshot, the row shows the device's image.
    override val streamAccess: Boolean get() = false
    override val cameraSnapshotUri: String? get() = null

    override fun asDevice() = this
    override fun toSettingsJson(): JSONObject = JSONObject().put("objectId", deviceId)

    companion object {
        const val OBJECT_TYPE = 90
    }
}

/** The video edges of the hub the app shows. */
data class VideoEdgeList(val activeHubId: Int, val lightWeightEdges: List<LightWeightEdge>)

/** A video edge with just what a channel list needs: its device id, its guid and its channels. */
data class LightWeightEdge(val deviceId: Int, val guid: Long, val lightWeightChannels: List<LightWeightChannel>) {
    /** A channel; mediaDeviceInfo names the camera that streams on it, null while none does. */
    data class LightWeightChannel(val guid: String, val mediaDeviceInfo: ChannelMediaDeviceInfoPart?)
}

/** The hub's video edges, now and after each change. */
class VideoEdgeListUpdates(private val hubId: Int) {
    operator fun invoke(): Flow<Result<VideoEdgeList>> = watch("VideoEdges") { HubSecurityClient.getInstance().watchVideoEdges(hubId, it) }
        .map { result -> result.mapValue { answer -> VideoEdgeList(answer.getInt("hubId"), answer.getJSONArray("edges").objects().map(::edge)) } }

    private fun edge(edge: JSONObject) = LightWeightEdge(edge.getInt("deviceId"), HexUtils.fromHex(edge.getString("guid")),
        edge.getJSONArray("channels").objects().map {
            LightWeightEdge.LightWeightChannel(it.getString("guid"),
                if (it.has("mediaDeviceGuid")) ChannelMediaDeviceInfoPart(it.getString("mediaDeviceGuid"), it.getString("channelId")) else null)
        })
}

/** A video edge's channel list: the player's source and how the sources to list are chosen. */
interface ChannelStreamMvi : MviModel<ChannelStreamMvi.Intent, Nothing, ChannelStreamMvi.State> {

    /**
     * The sources are the player's own when single; else the channels with a camera on them
     * (active) or without one, of every edge or, NVR-limited, of the player's edge only.
     */
    data class State(
        val webRtcSource: PlayerState.WebRtcSource,
        val isSingle: Boolean,
        val isActive: Boolean,
        val isNvrLimited: Boolean,
        val activeHubId: Int? = null,
        val audioSources: List<PlayerState.WebRtcSource> = emptyList(),
        val failure: ErrorCodes? = null,
    )

    sealed class Intent {
        object Subscribe : Intent()
    }
}

sealed class ChannelStreamMessage : BaseMviViewModel.MviResult {
    sealed class VideoEdges : ChannelStreamMessage() {
        data class Loaded(val activeHubId: Int, val audioSources: List<PlayerState.WebRtcSource>) : VideoEdges()
        data class Failed(val throwable: ErrorCodes) : VideoEdges()
    }
}

/** Subscribes at once; the player keeps its source while it is listed, else plays the first one listed. */
internal class ChannelStreamViewModel(state: ChannelStreamMvi.State, processor: SubscribeVideoEdgeListProcessor) :
    BaseMviViewModel<ChannelStreamMvi.Intent, ChannelStreamMessage.VideoEdges, ChannelStreamMvi.State, Nothing>(
        flowOf(ChannelStreamMvi.Intent.Subscribe), state, processor,
        { current, message ->
            when (message) {
                is ChannelStreamMessage.VideoEdges.Loaded -> current.copy(
                    activeHubId = message.activeHubId, audioSources = message.audioSources, failure = null,
                    webRtcSource = current.webRtcSource.takeIf { it in message.audioSources } ?: message.audioSources.firstOrNull() ?: current.webRtcSource,
                )
                is ChannelStreamMessage.VideoEdges.Failed -> current.copy(failure = message.throwable)
            }
        },
        { _, _ -> null },
    ), ChannelStreamMvi

/** A watch of the cloud: each answer, until the flow's collector stops; a failure, or no connection, is a MessageError with the code. */
internal fun watch(tag: String, start: (RequestCallback) -> Runnable): Flow<Result<JSONObject>> = callbackFlow {
    val callback = object : RequestCallback {
        override fun onSuccess(response: RequestResponse) {
            trySend(Result.Success(response.answer))
        }

        override fun onFail(error: RequestError) {
            trySend(Result.Error(ErrorCodes.MessageError(error.code)))
        }

        override fun onProgress(message: String) {}
    }
    var stop: Runnable? = null
    App.getConnectionManager().runWithConnection(tag) { stop = start(callback) }
    if (stop == null) trySend(Result.Error(ErrorCodes.MessageError("Com_no_connection0")))
    awaitClose { stop?.run() }
}

internal inline fun <T, R> Result<T>.mapValue(transform: (T) -> R): Result<R> = when (this) {
    is Result.Success -> Result.Success(transform(value))
    is Result.Error -> this
}

internal fun JSONArray.objects(): List<JSONObject> = (0 until length()).map { getJSONObject(it) }
