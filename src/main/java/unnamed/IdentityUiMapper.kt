/*
 * Passes a kill-sessions result through unchanged as its own UI model.
 */
package unnamed

object IdentityUiMapper : Function1<KillSessionsResult, KillSessionsResult> {
    override fun invoke(result: KillSessionsResult): KillSessionsResult {
        return result
    }
}
