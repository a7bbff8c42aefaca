/*
 * One-shot effects of the house settings screen, published from its results.
 */
package unnamed

import unnamed.SettingsContract.SettingsEffect
import unnamed.SettingsContract.SettingsState
import unnamed.SettingsStore.SettingsResult

interface SettingsEventPublisher : (SettingsState, SettingsResult) -> SettingsEffect?

/** Publishes the effects and records the save outcome as analytics events. */
class SettingsEventPublisherImpl(private val tracker: AnalyticsTracker) : SettingsEventPublisher {
    override fun invoke(state: SettingsState, result: SettingsResult): SettingsEffect? = when (result) {
        is SettingsResult.SavedResult -> {
            tracker.track("house_settings_saved", mapOf("hubId" to state.hubId))
            SettingsEffect.Saved
        }
        is SettingsResult.SaveErrorResult -> {
            tracker.track("house_settings_save_failed", mapOf("hubId" to state.hubId))
            SettingsEffect.ShowError(StringProvider.messageForFailure(result.failure))
        }
        is SettingsResult.ErrorResult -> SettingsEffect.ShowError(StringProvider.messageForFailure(result.failure))
        else -> null
    }
}
