/*
 * Turns settings intents into flows of actions, using the current State passed in with each
 * intent. Init, when its first use-case call succeeds, and Refresh both go through load, which
 * stores the fetched permissions in initialPermissions. Save compares the state's edited
 * permissions against that stored value to decide whether to call the update use case. Loading
 * actions wrap the calls made by Init and Save, but not a bare Refresh.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

internal class InstallerCompanySettingsIntentProcessor(
    private val getInstallerCompany: GetInstallerCompanyUseCase,
    private val cancelInstallerCompanyAccess: CancelInstallerCompanyAccessUseCase,
    private val updateInstallerCompanyPermissions: UpdateInstallerCompanyPermissionsUseCase,
) : (State, Intent) -> Flow<Action> {
    /**
     * Holds the permissions from the last successful load. It stays null until a load succeeds,
     * and a failed load leaves the previous value in place.
     */
    var initialPermissions: HubPermissions? = null

    override fun invoke(
        currentState: State,
        intent: Intent,
    ): Flow<Action> =
        when (intent) {
            Intent.Init -> {
                flow {
                    emit(Action.Loading(true))
                    when (val result = cancelInstallerCompanyAccess.invoke(currentState.hubId, currentState.companyId)) {
                        is Result.Error -> {
                            val error = result.value
                            // An AccessRevokedError gets its own action; any other error is passed
                            // on as a generic Error.
                            if (error is AccessRevokedError)
                                emit(Action.AccessRevoked)
                            else
                                emit(Action.Error(error))
                        }

                        is Result.Success -> {
                            emitAll(load(currentState.hubId, currentState.companyId))
                        }
                    }
                    // This is sent after either branch, so the loading indicator is also cleared
                    // after an error.
                    emit(Action.Loading(false))
                }
            }

            is Intent.NavigateTo -> {
                flow { emit(Action.Navigate(intent.to)) }
            }

            Intent.Refresh -> load(currentState.hubId, currentState.companyId)

            Intent.Close -> {
                flowOf(Action.Done)
            }

            Intent.Save -> {
                flow {
                    // This is read when the flow is collected, not when the intent arrives, so a
                    // load that finishes in between is seen.
                    val initialPermissions = initialPermissions
                    val hubPermissions = currentState.hubPermissions

                    // Nothing changed (or nothing loaded yet): finish without saving
                    if (initialPermissions == null || initialPermissions == hubPermissions || hubPermissions == null) {
                        emit(Action.Done)
                        return@flow
                    }

                    // A failed save emits SaveFailed without Done, while only a successful save
                    // emits Done.
                    emit(Action.Loading(true))
                    when (val result = updateInstallerCompanyPermissions.invoke(currentState.hubId, currentState.companyId, hubPermissions)) {
                        is Result.Error -> {
                            emit(Action.SaveFailed(result.value))
                        }

                        is Result.Success -> {
                            emit(Action.Done)
                        }
                    }
                    emit(Action.Loading(false))
                }
            }
        }

    fun load(
        hubId: Int,
        companyId: Int,
    ): Flow<Action> = flow {
        // This emits no Loading actions itself, so Init supplies them around it and Refresh goes
        // without.
        when (val result = getInstallerCompany.invoke(hubId, companyId)) {
            is Result.Error -> {
                emit(Action.Error(result.value))
            }

            is Result.Success -> {
                val value = result.value
                initialPermissions = value.installationPermissions
                emit(Action.Loaded(value))
            }
        }
    }
}
