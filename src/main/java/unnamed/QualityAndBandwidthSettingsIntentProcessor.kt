/*
 * Turns quality and bandwidth settings intents into result flows for one channel on a media
 * device. invoke picks a flow per intent and joins it with a device-state stream that reports
 * whether the device is setting up. load records the loaded video settings in lastVideoSettings,
 * and save and the Observe intent compare the current state against them, so nothing counts as
 * changed until a load has succeeded.
 */
package unnamed

import com.jalrovik.pro.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

// Maps every update to its list of states, falling back to an empty list on error.
private class MediaDeviceStatesFlow(
    private val source: Flow<Result<List<MediaDeviceState>>>
) : Flow<List<MediaDeviceState>> {

    override suspend fun collect(collector: FlowCollector<List<MediaDeviceState>>) {
        source.collect(MediaDeviceStatesCollector(collector))
    }

    class MediaDeviceStatesCollector(
        private val collector: FlowCollector<List<MediaDeviceState>>
    ) : FlowCollector<Result<List<MediaDeviceState>>> {

        override suspend fun emit(value: Result<List<MediaDeviceState>>) {
            collector.emit(value.onResultErrorReturn(emptyList()))
        }
    }
}

class QualityAndBandwidthSettingsIntentProcessor(
    val getChannelSettingsById: ChannelSettingsById,
    val mediaDeviceById: MediaDeviceById,
    val setDesiredSettings: SetDesiredSettings,
    private val mediaDeviceStatesByIdUpdates: MediaDeviceStatesByIdUpdatesProvider,
) : (
    QualityAndBandwidthSettingsState,
    QualityAndBandwidthSettingsIntent
) -> Flow<QualityAndBandwidthSettingsResult> {

    /**
     * Holds the video settings from the last load where both lookups succeeded. It stays null
     * until then, which keeps hasSettingsChanged false.
     */
    private var lastVideoSettings: VideoSettings? = null

    override fun invoke(
        currentState: QualityAndBandwidthSettingsState,
        intent: QualityAndBandwidthSettingsIntent
    ): Flow<QualityAndBandwidthSettingsResult> {
        // Every branch is joined with observe(currentState) through plus, so device setting-up
        // updates come with the result of any intent, Unknown included.
        return when (intent) {
            is QualityAndBandwidthSettingsIntent.Load -> load(currentState)
            is QualityAndBandwidthSettingsIntent.Save -> save(currentState)
            is QualityAndBandwidthSettingsIntent.ChangeVideoSettings -> flowOf(
                QualityAndBandwidthSettingsResult.VideoSettingsChanged(intent.videoSettings)
            )
            is QualityAndBandwidthSettingsIntent.Observe -> { observeSettingsState(currentState) }
            is QualityAndBandwidthSettingsIntent.Unknown -> flowOf(
                QualityAndBandwidthSettingsResult.Idle
            )
        }.plus(observe(currentState))
    }

    /**
     * Returns Changed only when a load has recorded settings, those differ from the state's video
     * settings, and channel settings are present; otherwise it returns Idle.
     */
    private fun observeSettingsState(
        state: QualityAndBandwidthSettingsState
    ) = flowOf(
        if (hasSettingsChanged(state) && state.channelSettings != null)
            QualityAndBandwidthSettingsResult.Changed
        else QualityAndBandwidthSettingsResult.Idle
    )

    private fun isBitrateInRange(state: QualityAndBandwidthSettingsState): Boolean {
        return state.mainBitrate in state.mainBitrateRange
                && state.subBitrate in state.subBitrateRange
    }

    private fun hasSettingsChanged(state: QualityAndBandwidthSettingsState): Boolean {
        // A null baseline yields false. For example, settings A loaded against state settings B
        // gives true, and A against A gives false.
        return lastVideoSettings?.let { it != state.videoSettings } ?: false
    }

    private fun load(
        state: QualityAndBandwidthSettingsState
    ) = flow<QualityAndBandwidthSettingsResult> {
        // The two lookups run one after the other, and capabilities are fetched even if the
        // settings call failed. A settings error takes precedence in the emitted Failure.
        val videoResult = getChannelSettingsById(state.videoEdgeGuid, state.mediaDeviceId)
        val capabilitiesResult = mediaDeviceById(state.videoEdgeGuid, state.mediaDeviceId)
        emit(
            when (videoResult) {
                is Result.Success -> {
                    val channelSettings = videoResult.value
                    when (capabilitiesResult) {
                        is Result.Success -> {
                            // The baseline is recorded only when both calls succeed, so a failed
                            // capabilities lookup leaves the previous baseline in place.
                            lastVideoSettings = channelSettings.videoSettings
                            QualityAndBandwidthSettingsResult.Loaded(
                                channelSettings,
                                capabilitiesResult.value.channelCapabilities.find {
                                    it.channelId == channelSettings.channelId
                                }
                            )
                        }
                        is Result.Error -> QualityAndBandwidthSettingsResult.Failure(
                            capabilitiesResult.value
                        )
                    }
                }
                is Result.Error -> QualityAndBandwidthSettingsResult.Failure(videoResult.value)
            }
        )
    }

    private fun save(
        state: QualityAndBandwidthSettingsState
    ) = flow<QualityAndBandwidthSettingsResult> {
        val channelSettings = state.channelSettings
        val videoSettings = state.videoSettings
        emit(when {
            // These guards come before the bitrate check. With no change since the load, or with
            // missing settings, nothing is sent and Idle is emitted.
            hasSettingsChanged(state).not() || channelSettings == null || videoSettings == null -> {
                QualityAndBandwidthSettingsResult.Idle
            }
            // Both the main and sub bitrates must lie in their ranges. If either is out of range,
            // the result is a Failure with the required-fields message and no save.
            !isBitrateInRange(state) -> {
                QualityAndBandwidthSettingsResult.Failure(
                    DomainError.Message(R.string.please_check_in_all_of_the_required_fields)
                )
            }
            else -> {
                // The edge guid is sent as hex, and the stored channel settings are copied with
                // the edited video settings in place of their own.
                when (val saveResult = setDesiredSettings(
                    HexUtils.toHex(state.videoEdgeGuid),
                    state.mediaDeviceId,
                    channelSettings.copy(videoSettings = videoSettings)
                )) {
                    is Result.Success -> QualityAndBandwidthSettingsResult.Idle
                    is Result.Error -> QualityAndBandwidthSettingsResult.Failure(saveResult.value)
                }
            }
        })
    }

    private fun observe(
        state: QualityAndBandwidthSettingsState
    ) = MediaDeviceStatesFlow(
        mediaDeviceStatesByIdUpdates(state.videoEdgeGuid, state.mediaDeviceId)
    ).distinctUntilChanged().transformLatest { states ->
        return@transformLatest emitAll(flowOf(
            QualityAndBandwidthSettingsResult.SettingUp(
            MediaDeviceState.SETTING_UP in states
        )))
    }
}
