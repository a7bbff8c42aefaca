/*
 * Fetches the country list over gRPC, passing the call through GrpcCallLogging with the client and
 * a selector for its resources stub.
 */
package unnamed

import java.util.Locale
import systems.ajax.mobilegw.grpc.v1.resource.GetCountriesRequest
import systems.ajax.mobilegw.grpc.v1.resource.GetCountriesResponse
import systems.ajax.mobilegw.grpc.v1.resource.ResourcesServiceGrpc.ResourcesServiceStub

class ResourcesGrpcApi(
    val client: MobileGatewayClient
) {
    suspend fun getCountryList(): GetCountriesResponse {
        // The request's locale is the default Locale's language code, such as "en".
        return GrpcCallLogging.callLogging(
            client,
            { client.resources },
            { api: ResourcesServiceStub ->
                GetCountriesRequest.newBuilder()
                    .setLocale(Locale.getDefault().language)
                    .build()
                    .let {
                        api.getCountries(it)
                    }
            }
        )
    }
}
