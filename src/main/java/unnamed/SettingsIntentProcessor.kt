/*
 * House settings intents to results: Load gives Loading then Loaded or Error; Save gives Saving
 * then Saved or SaveError.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import unnamed.SettingsContract.SettingsIntent
import unnamed.SettingsContract.SettingsState
import unnamed.SettingsStore.SettingsResult

class SettingsIntentProcessor(
    private val repository: HouseSettingsRepository,
) : (SettingsState, SettingsIntent) -> Flow<SettingsResult> {

    /**
     * The flow is cold: the repository is not called until the flow is collected, and each
     * collection repeats the request.
     */
    override fun invoke(state: SettingsState, intent: SettingsIntent): Flow<SettingsResult> = flow {
        when (intent) {
            is SettingsIntent.Load -> {
                // Loading is emitted before the repository call so the reducer sets loading and
                // clears an earlier failure while the request runs.
                emit(SettingsResult.LoadingResult.INSTANCE)
                // A successful load's value is already a SettingsResult and is emitted as it is; a
                // failure is wrapped in ErrorResult.
                when (val result = repository.load(state.hubId)) {
                    is Result.Success -> emit(result.value)
                    is Result.Error -> emit(SettingsResult.ErrorResult(result.value))
                }
            }
            is SettingsIntent.Save -> {
                emit(SettingsResult.SavingResult.INSTANCE)
                // Saves under the hub id of the current state, not an id carried by the intent.
                when (val result = repository.save(state.hubId, intent.settings)) {
                    is Result.Success -> emit(SettingsResult.SavedResult.INSTANCE)
                    is Result.Error -> emit(SettingsResult.SaveErrorResult(result.value))
                }
            }
        }
    }
}
