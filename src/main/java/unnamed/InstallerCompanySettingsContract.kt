/*
 * What InstallerCompanySettingsIntentProcessor reads and emits: the company on the hub with the
 * permissions as edited, the intents it handles and the actions it answers with.
 */
package unnamed

internal data class State(val hubId: Int, val companyId: Int, val hubPermissions: HubPermissions?)

internal sealed class Intent {
    object Init : Intent()
    data class NavigateTo(val to: Int) : Intent()
    object Refresh : Intent()
    object Close : Intent()
    object Save : Intent()
}

internal sealed class Action {
    data class Loading(val loading: Boolean) : Action()
    object AccessRevoked : Action()
    data class Error(val value: ErrorCodes) : Action()
    data class Loaded(val company: InstallerCompany) : Action()
    data class Navigate(val to: Int) : Action()
    object Done : Action()
    data class SaveFailed(val value: ErrorCodes) : Action()
}
