/*
 * The app's client of the mobile gateway: its channel and the stubs of the gateway's services.
 */
package unnamed

import io.grpc.Channel
import io.grpc.stub.StreamObserver
import kotlinx.coroutines.suspendCancellableCoroutine
import systems.ajax.mobilegw.grpc.v1.resource.GetCountriesRequest
import systems.ajax.mobilegw.grpc.v1.resource.GetCountriesResponse
import systems.ajax.mobilegw.grpc.v1.resource.ResourcesServiceGrpc
import systems.ajax.mobilegw.grpc.v1.resource.ResourcesServiceGrpc.ResourcesServiceStub
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class MobileGatewayClient(val channel: Channel) {
    val resources: ResourcesServiceStub = ResourcesServiceGrpc.newStub(channel)
}

/** The resources service's countries as a suspend call: the answer, or the call's failure thrown. */
suspend fun ResourcesServiceStub.getCountries(request: GetCountriesRequest): GetCountriesResponse =
    suspendCancellableCoroutine { continuation ->
        getCountries(request, object : StreamObserver<GetCountriesResponse> {
            override fun onNext(value: GetCountriesResponse) = continuation.resume(value)

            override fun onError(t: Throwable) = continuation.resumeWithException(t)

            override fun onCompleted() {}
        })
    }
