/*
 * The account's sessions: ending sessions by their ids, and whether the account signs in with a
 * second factor; both asked of the cloud through the app's client.
 */
package unnamed

import com.jalrovik.App
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class KillSessionsInput(val sessionIds: LongArray)

/** The sessions the account still has after the kill. */
data class KillSessionsResult(val remaining: Int)

class KillSessionsUseCase : UseCase<KillSessionsInput, KillSessionsResult> {
    override suspend fun invoke(input: KillSessionsInput): Result<KillSessionsResult> = request("KillSessions") { callback ->
        HubSecurityClient.getInstance().killSessions(input.sessionIds, callback)
    }.let { if (it is Result.Success) Result.Success(KillSessionsResult(it.value.getJSONArray("sessions").length())) else it as Result.Error }
}

/** Whether the account has two-factor sign-in on (the alert then shows no link to set it up). */
class TfaProvider {
    suspend operator fun invoke(): Result<Boolean> = request("Tfa") { callback ->
        HubSecurityClient.getInstance().getTfa(callback)
    }.let { if (it is Result.Success) Result.Success(it.value.getBoolean("enabled")) else it as Result.Error }
}

/** Runs one client request; a failure, or no connection, is a MessageError with the code. */
internal suspend fun request(tag: String, send: (RequestCallback) -> Unit): Result<org.json.JSONObject> = suspendCoroutine { continuation ->
    var answered = false
    App.getConnectionManager().runWithConnection(tag) {
        send(object : RequestCallback {
            override fun onSuccess(response: RequestResponse) {
                answered = true
                continuation.resume(Result.Success(response.answer))
            }

            override fun onFail(error: RequestError) {
                answered = true
                continuation.resume(Result.Error(ErrorCodes.MessageError(error.code)))
            }

            override fun onProgress(message: String) {}
        })
    }
    if (!answered) continuation.resume(Result.Error(ErrorCodes.MessageError("Com_no_connection0")))
}
