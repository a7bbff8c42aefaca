/*
 * The dashboard's MVI model: DashboardIntent.Access.Request asks the cloud for the session user's
 * access to the hub for the chosen duration; the access granted is stored in Realm (AXAccess) and
 * the outcome comes back as a one-shot effect for the request dialog.
 */
package unnamed

import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

sealed class AccessDuration {
    object Permanent : AccessDuration()

    data class Hours(val hours: Int) : AccessDuration()
}

sealed interface DashboardIntent {
    sealed interface Access : DashboardIntent {
        data class Request(
            val hubId: Int,
            val duration: AccessDuration,
            val sessionUserId: Int,
            val userMail: String?,
            val userName: String?,
        ) : Access
    }
}

sealed interface DashboardResult : BaseMviViewModel.MviResult {
    object AccessGranted : DashboardResult

    data class AccessFailed(val code: String) : DashboardResult
}

class DashboardViewModel(client: HubSecurityClient) : BaseMviViewModel<DashboardIntent, DashboardResult, Unit, DashboardResult>(
    flowOf(),
    Unit,
    { _, intent ->
        when (intent) {
            is DashboardIntent.Access.Request -> flow {
                var result: DashboardResult = DashboardResult.AccessFailed("")
                val hours = (intent.duration as? AccessDuration.Hours)?.hours ?: 0
                client.requestAccess(intent.hubId, hours, intent.sessionUserId, intent.userMail, intent.userName, object : RequestCallback {
                    override fun onSuccess(response: RequestResponse) {
                        result = DashboardResult.AccessGranted
                    }

                    override fun onFail(error: RequestError) {
                        result = DashboardResult.AccessFailed(error.code)
                    }

                    override fun onProgress(message: String) = Log.i(message)
                })
                emit(result)
            }
        }
    },
    { state, _ -> state },
    { _, result -> result },
)
