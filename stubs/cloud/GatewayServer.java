/*
 * Part of the stand-in for the cloud: the mobile gateway's gRPC services, served in-process under a
 * name instead of at an address. The resources service answers the account's "countries" (code,
 * name), each named in the request's language where the country's "names" give one.
 */
package cloud;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import io.grpc.Server;
import io.grpc.Status;
import io.grpc.inprocess.InProcessServerBuilder;
import io.grpc.stub.StreamObserver;
import systems.ajax.mobilegw.grpc.v1.resource.Country;
import systems.ajax.mobilegw.grpc.v1.resource.GetCountriesRequest;
import systems.ajax.mobilegw.grpc.v1.resource.GetCountriesResponse;
import systems.ajax.mobilegw.grpc.v1.resource.ResourcesServiceGrpc;

public final class GatewayServer extends ResourcesServiceGrpc.ResourcesServiceImplBase {
    public static final String NAME = "cloud-gateway";

    private static Server server;

    /** Starts the server once, its calls run on the caller's thread; answers the name a channel reaches it by. */
    public static synchronized String start() {
        if (server == null) {
            try {
                server = InProcessServerBuilder.forName(NAME).directExecutor().addService(new GatewayServer()).build().start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return NAME;
    }

    @Override
    public void getCountries(GetCountriesRequest request, StreamObserver<GetCountriesResponse> observer) {
        try {
            JSONArray countries = CloudServer.get().getCountries().getJSONArray("countries");
            GetCountriesResponse.Builder answer = GetCountriesResponse.newBuilder();
            for (int i = 0; i < countries.length(); i++) {
                JSONObject country = countries.getJSONObject(i);
                JSONObject names = country.optJSONObject("names");
                answer.addCountries(Country.newBuilder().setCode(country.getString("code"))
                        .setName(names == null ? country.getString("name") : names.optString(request.getLocale(), country.getString("name"))));
            }
            observer.onNext(answer.build());
            observer.onCompleted();
        } catch (CloudException e) {
            observer.onError(Status.UNAUTHENTICATED.withDescription(e.code).asRuntimeException());
        } catch (JSONException e) {
            throw new IllegalStateException("Bad account data", e);
        }
    }
}
