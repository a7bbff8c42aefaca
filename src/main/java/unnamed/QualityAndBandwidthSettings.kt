/*
 * A video channel's quality and bandwidth settings: its picture quality and its main and sub
 * streams' bitrates, what the camera can take, the cloud's answers about them, and the screen's
 * model, which runs QualityAndBandwidthSettingsIntentProcessor.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/** A stream's bitrate in kbit/s. */
data class Bitrate(val kbps: Int) : Comparable<Bitrate> {
    override fun compareTo(other: Bitrate) = kbps.compareTo(other.kbps)
}

/** The bitrates a camera takes for a stream. */
data class BitrateRange(override val start: Bitrate, override val endInclusive: Bitrate) : ClosedRange<Bitrate>

/** A channel's picture quality (its resolution) and its main and sub streams' bitrates. */
data class VideoSettings(val quality: String, val mainBitrate: Bitrate, val subBitrate: Bitrate)

/** The settings a camera is to give one of its channels. */
data class DesiredSettings(val channelId: String, val videoSettings: VideoSettings)

/** What a camera can give one of its channels. */
data class Capabilities(val channelId: String, val qualities: List<String>, val mainBitrateRange: BitrateRange, val subBitrateRange: BitrateRange)

/** A camera (a media device of a video edge) with what each of its channels can take. */
data class MediaDevice(val channelCapabilities: List<Capabilities>)

/** What a camera is busy with. */
enum class MediaDeviceState { SETTING_UP }

data class QualityAndBandwidthSettingsState(
    val videoEdgeGuid: Long,
    val mediaDeviceId: String,
    val channelSettings: DesiredSettings? = null,
    val capabilities: Capabilities? = null,
    val videoSettings: VideoSettings? = null,
    val isChanged: Boolean = false,
    val isSettingUp: Boolean = false,
) {
    val mainBitrate: Bitrate get() = videoSettings?.mainBitrate ?: NONE
    val subBitrate: Bitrate get() = videoSettings?.subBitrate ?: NONE

    /** Without the channel's capabilities no bitrate is in range. */
    val mainBitrateRange: BitrateRange get() = capabilities?.mainBitrateRange ?: BitrateRange(Bitrate(1), NONE)
    val subBitrateRange: BitrateRange get() = capabilities?.subBitrateRange ?: BitrateRange(Bitrate(1), NONE)

    private companion object {
        val NONE = Bitrate(0)
    }
}

sealed class QualityAndBandwidthSettingsIntent {
    object Load : QualityAndBandwidthSettingsIntent()
    object Save : QualityAndBandwidthSettingsIntent()
    data class ChangeVideoSettings(val videoSettings: VideoSettings) : QualityAndBandwidthSettingsIntent()

    /** Whether the settings now differ from those loaded. */
    object Observe : QualityAndBandwidthSettingsIntent()
    object Unknown : QualityAndBandwidthSettingsIntent()
}

sealed class QualityAndBandwidthSettingsResult : BaseMviViewModel.MviResult {
    data class Loaded(val channelSettings: DesiredSettings, val capabilities: Capabilities?) : QualityAndBandwidthSettingsResult()
    data class VideoSettingsChanged(val videoSettings: VideoSettings) : QualityAndBandwidthSettingsResult()
    object Changed : QualityAndBandwidthSettingsResult()
    data class SettingUp(val isSettingUp: Boolean) : QualityAndBandwidthSettingsResult()
    data class Failure(val error: ErrorCodes) : QualityAndBandwidthSettingsResult()
    object Idle : QualityAndBandwidthSettingsResult()
}

/** The settings of the channel that the edge's camera streams. */
class ChannelSettingsById {
    suspend operator fun invoke(videoEdgeGuid: Long, mediaDeviceId: String): Result<DesiredSettings> = request("ChannelSettings") {
        HubSecurityClient.getInstance().getChannelSettings(HexUtils.toHex(videoEdgeGuid), mediaDeviceId, it)
    }.mapValue { DesiredSettings(it.getString("channelId"), it.getJSONObject("settings").videoSettings()) }
}

/** The edge's camera, with what each of its channels can take. */
class MediaDeviceById {
    suspend operator fun invoke(videoEdgeGuid: Long, mediaDeviceId: String): Result<MediaDevice> = request("MediaDevice") {
        HubSecurityClient.getInstance().getMediaDevice(HexUtils.toHex(videoEdgeGuid), mediaDeviceId, it)
    }.mapValue { answer ->
        MediaDevice(answer.getJSONArray("channels").objects().map {
            val capabilities = it.getJSONObject("capabilities")
            Capabilities(it.getString("channelId"), capabilities.getJSONArray("qualities").let { q -> (0 until q.length()).map(q::getString) },
                capabilities.getJSONArray("mainBitrate").bitrateRange(), capabilities.getJSONArray("subBitrate").bitrateRange())
        })
    }

    private fun JSONArray.bitrateRange() = BitrateRange(Bitrate(getInt(0)), Bitrate(getInt(1)))
}

/** Asks the camera of the edge (its guid in hex) to give a channel these settings. */
class SetDesiredSettings {
    suspend operator fun invoke(videoEdgeGuid: String, mediaDeviceId: String, settings: DesiredSettings): Result<Unit> = request("DesiredSettings") {
        HubSecurityClient.getInstance().setDesiredSettings(videoEdgeGuid, mediaDeviceId, JSONObject().put("channelId", settings.channelId)
            .put("settings", JSONObject().put("quality", settings.videoSettings.quality)
                .put("mainBitrate", settings.videoSettings.mainBitrate.kbps).put("subBitrate", settings.videoSettings.subBitrate.kbps)), it)
    }.mapValue { }
}

/** What the edge's camera is busy with, now and after each change. */
class MediaDeviceStatesByIdUpdatesProvider {
    operator fun invoke(videoEdgeGuid: Long, mediaDeviceId: String): Flow<Result<List<MediaDeviceState>>> = watch("MediaDeviceStates") {
        HubSecurityClient.getInstance().watchMediaDeviceStates(HexUtils.toHex(videoEdgeGuid), mediaDeviceId, it)
    }.map { result -> result.mapValue { answer -> answer.getJSONArray("states").let { s -> (0 until s.length()).map { MediaDeviceState.valueOf(s.getString(it)) } } } }
}

private fun JSONObject.videoSettings() = VideoSettings(getString("quality"), Bitrate(getInt("mainBitrate")), Bitrate(getInt("subBitrate")))

object QualityAndBandwidthSettingsReducer : (QualityAndBandwidthSettingsState, QualityAndBandwidthSettingsResult) -> QualityAndBandwidthSettingsState {
    override fun invoke(state: QualityAndBandwidthSettingsState, result: QualityAndBandwidthSettingsResult) = when (result) {
        is QualityAndBandwidthSettingsResult.Loaded -> state.copy(
            channelSettings = result.channelSettings, capabilities = result.capabilities, videoSettings = result.channelSettings.videoSettings, isChanged = false,
        )
        is QualityAndBandwidthSettingsResult.VideoSettingsChanged -> state.copy(videoSettings = result.videoSettings)
        QualityAndBandwidthSettingsResult.Changed -> state.copy(isChanged = true)
        QualityAndBandwidthSettingsResult.Idle -> state.copy(isChanged = false)
        is QualityAndBandwidthSettingsResult.SettingUp -> state.copy(isSettingUp = result.isSettingUp)
        is QualityAndBandwidthSettingsResult.Failure -> state
    }
}

/**
 * Loads at once. An edit is followed by Observe, which tells whether the settings differ from
 * those loaded; once the camera has set itself up, its settings are loaded again. A failure is
 * published once, as the event.
 */
@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
class QualityAndBandwidthSettingsViewModel(state: QualityAndBandwidthSettingsState, processor: QualityAndBandwidthSettingsIntentProcessor) :
    BaseMviViewModel<QualityAndBandwidthSettingsIntent, QualityAndBandwidthSettingsResult, QualityAndBandwidthSettingsState, ErrorCodes>(
        flowOf(QualityAndBandwidthSettingsIntent.Load), state, processor, QualityAndBandwidthSettingsReducer,
        { _, result -> (result as? QualityAndBandwidthSettingsResult.Failure)?.error },
    ) {

    init {
        viewModelScope.launch {
            states.map { it.videoSettings }.distinctUntilChanged().drop(1).collect { process(QualityAndBandwidthSettingsIntent.Observe) }
        }
        viewModelScope.launch {
            states.map { it.isSettingUp }.distinctUntilChanged().drop(1).filter { !it }.collect { process(QualityAndBandwidthSettingsIntent.Load) }
        }
    }

    /** Every intent's results go on with the camera's setting-up updates, so the intents' flows run side by side. */
    override fun Flow<QualityAndBandwidthSettingsIntent>.flatMapResults(transform: suspend (QualityAndBandwidthSettingsIntent) -> Flow<QualityAndBandwidthSettingsResult>) =
        flatMapMerge(Int.MAX_VALUE, transform)
}
