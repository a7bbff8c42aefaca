/*
 * The app's connection to the cloud. Connecting fetches the account and writes it into Realm; with
 * no account to fetch the app stays signed out. runWithConnection connects first when needed, then
 * runs the request on the calling thread, or drops it when there is no connection.
 */
package unnamed;

import com.jalrovik.App;
import com.jalrovik.geofence.GeofenceRegistrationWorker;
import com.jalrovik.realm.AccountSync;

import cloud.CloudException;
import cloud.CloudServer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ConnectionManager {
    private boolean connected;

    public synchronized boolean connect() {
        try {
            AccountSync.sync(CloudServer.get().getAccount());
            connected = true;
            // Signed in: the hubs' geofences go to the location service.
            GeofenceRegistrationWorker.enqueue(App.getContext());
        } catch (CloudException e) {
            connected = false;
        }
        return connected;
    }

    public void runWithConnection(String tag, Function0<Unit> request) {
        synchronized (this) {
            if (!connected && !connect()) {
                return;
            }
        }
        request.invoke();
    }
}
