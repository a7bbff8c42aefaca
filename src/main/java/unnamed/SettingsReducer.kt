/*
 * Reduces house settings results into the screen's state.
 */
package unnamed

import unnamed.SettingsContract.SettingsState
import unnamed.SettingsStore.SettingsResult

class SettingsReducer : (SettingsState, SettingsResult) -> SettingsState {
    /**
     * Starting a load or a save clears any earlier failure. Each error result ends only its own
     * flag, so a load error leaves saving as it was and a save error leaves loading as it was. A
     * successful load replaces the settings and the three flags. Results not listed here return
     * the state unchanged.
     */
    override fun invoke(state: SettingsState, result: SettingsResult): SettingsState = when (result) {
        is SettingsResult.LoadingResult -> state.copy(loading = true, failure = null)
        is SettingsResult.LoadedResult -> state.copy(
            settings = result.settings,
            isPrivacyOfficer = result.isPrivacyOfficer,
            isPodSupported = result.isPodSupported,
            isMarkedAsEmptyHouse = result.isMarkedAsEmptyHouse,
            loading = false,
        )
        is SettingsResult.ErrorResult -> state.copy(loading = false, failure = result.failure)
        is SettingsResult.SavingResult -> state.copy(saving = true, failure = null)
        is SettingsResult.SavedResult -> state.copy(saving = false)
        is SettingsResult.SaveErrorResult -> state.copy(saving = false, failure = result.failure)
        else -> state
    }
}
