/*
 * Runs one call to the mobile gateway on the stub its selector picks: logs the call and its answer
 * through the app's Log and hands the answer back; a failure is logged and rethrown.
 */
package unnamed

object GrpcCallLogging {
    suspend fun <S : Any, R : Any> callLogging(client: MobileGatewayClient, selector: () -> S, call: suspend (S) -> R): R {
        val stub = selector()
        val name = "${stub.javaClass.simpleName} at ${client.channel.authority()}"
        Log.d("gRPC call: %s", name)
        try {
            return call(stub).also { Log.d("gRPC answer from %s: %s", name, it.javaClass.simpleName) }
        } catch (e: Exception) {
            Log.e(e, "gRPC call failed: %s", name)
            throw e
        }
    }
}
