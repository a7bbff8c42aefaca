/*
 * The installation company's settings screen model. It opens with a load of the company and turns
 * the fragment's intents into the intent processor's: back saves the edited permissions, cancel
 * access ends the company's access and reloads it, a confirmed dialog reloads the company or
 * closes when there is none. The processor's actions become the state (loading, the company and
 * its permissions as edited) and the fragment's one-off events.
 */
package com.jalrovik.b2b.installercompany.presentation.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.jalrovik.utils.AndroidUtils
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.AccessRevokedError
import unnamed.Action
import unnamed.CancelInstallerCompanyAccessUseCase
import unnamed.ErrorCodes
import unnamed.GetInstallerCompanyUseCase
import unnamed.HubLockedError
import unnamed.HubPermissions
import unnamed.InstallerCompany
import unnamed.InstallerCompanySettingsIntentProcessor
import unnamed.Intent
import unnamed.MviModel
import unnamed.State
import unnamed.UpdateInstallerCompanyPermissionsUseCase

/** The screen's argument: the company whose settings it shows, on the hub of its activity. */
const val ARG_COMPANY_ID = "companyId"

interface InstallerCompanySettingsMviModel :
    MviModel<InstallerCompanySettingsIntent, InstallerCompanySettingsEvent, InstallerCompanySettingsMviModel.State> {

    data class State(val company: InstallerCompany? = null, val permissions: HubPermissions? = null, val loading: Boolean = false)
}

sealed class InstallerCompanySettingsIntent

object BackPressed : InstallerCompanySettingsIntent()

data class SettingsChanged(val permissions: HubPermissions) : InstallerCompanySettingsIntent()

object CancelAccess : InstallerCompanySettingsIntent()

object ConfirmLockedDialog : InstallerCompanySettingsIntent()

sealed class InstallerCompanySettingsEvent

object Close : InstallerCompanySettingsEvent()

data class ShowMessage(val message: String) : InstallerCompanySettingsEvent()

data class ShowError(val message: String) : InstallerCompanySettingsEvent()

data class ShowLockedDialog(val rollBack: Boolean) : InstallerCompanySettingsEvent()

@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
internal class InstallerCompanySettingsViewModel(
    private val hubId: Int,
    private val companyId: Int,
    private val processor: InstallerCompanySettingsIntentProcessor,
) : ViewModel(), InstallerCompanySettingsMviModel {

    private val intents = Channel<Intent>(Channel.UNLIMITED)
    private val stateFlow = MutableStateFlow(InstallerCompanySettingsMviModel.State())
    private val eventChannel = Channel<InstallerCompanySettingsEvent>(Channel.BUFFERED)

    override val states: StateFlow<InstallerCompanySettingsMviModel.State> = stateFlow.asStateFlow()
    override val events: Flow<InstallerCompanySettingsEvent> = eventChannel.receiveAsFlow()

    init {
        intents.trySend(Intent.Refresh)
        viewModelScope.launch {
            intents.receiveAsFlow()
                .flatMapConcat { processor(State(hubId, companyId, stateFlow.value.permissions), it) }
                .collect(::reduce)
        }
    }

    override fun process(intent: InstallerCompanySettingsIntent) {
        when (intent) {
            BackPressed -> intents.trySend(Intent.Save)
            is SettingsChanged -> stateFlow.update { it.copy(permissions = intent.permissions) }
            CancelAccess -> intents.trySend(Intent.Init)
            ConfirmLockedDialog -> intents.trySend(if (stateFlow.value.company != null) Intent.Refresh else Intent.Close)
        }
    }

    private suspend fun reduce(action: Action) {
        when (action) {
            is Action.Loading -> stateFlow.update { it.copy(loading = action.loading) }
            is Action.Loaded -> stateFlow.update { it.copy(company = action.company, permissions = action.company.installationPermissions) }
            Action.AccessRevoked -> fail(AccessRevokedError, saving = false)
            is Action.Error -> fail(action.value, saving = false)
            is Action.SaveFailed -> fail(action.value, saving = true)
            Action.Done -> eventChannel.send(Close)
            is Action.Navigate -> Unit
        }
    }

    /**
     * A company without access has nothing left to set, so the screen says so and closes; a locked
     * hub's dialog offers to roll back a refused save; any other failure shows its message.
     */
    private suspend fun fail(error: ErrorCodes, saving: Boolean) {
        when (error) {
            AccessRevokedError -> {
                eventChannel.send(ShowMessage(AndroidUtils.codeToMessage(error.errorMessage)))
                eventChannel.send(Close)
            }
            HubLockedError -> eventChannel.send(ShowLockedDialog(rollBack = saving))
            else -> eventChannel.send(ShowError(AndroidUtils.codeToMessage(error.errorMessage)))
        }
    }

    class Factory(private val hubId: Int, private val companyId: Int) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <VM : ViewModel> create(modelClass: Class<VM>): VM = InstallerCompanySettingsViewModel(
            hubId, companyId,
            InstallerCompanySettingsIntentProcessor(GetInstallerCompanyUseCase(), CancelInstallerCompanyAccessUseCase(), UpdateInstallerCompanyPermissionsUseCase()),
        ) as VM
    }
}
