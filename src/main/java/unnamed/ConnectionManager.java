/*
 * The app's connection to the cloud. Connecting fetches the account and writes it into Realm; with
 * no account to fetch the app stays signed out. runWithConnection connects first when needed, then
 * runs the request on the calling thread, or drops it when there is no connection. The hub channel
 * carries the hub protocol's commands (here to the hub stand-in's in-process address).
 */
package unnamed;

import com.jalrovik.App;
import com.jalrovik.geofence.GeofenceRegistrationWorker;
import com.jalrovik.realm.AccountSync;

import cloud.CloudException;
import cloud.CloudServer;
import cloud.HubChannelServer;
import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.DefaultEventLoopGroup;
import io.netty.channel.local.LocalChannel;
import io.netty.util.concurrent.DefaultThreadFactory;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ConnectionManager {
    private boolean connected;
    private Channel hubChannel;
    private DefaultEventLoopGroup hubGroup;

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

    /** The channel to the hubs, connected on first use. */
    public synchronized Channel getHubChannel() {
        if (hubChannel == null || !hubChannel.isActive()) {
            if (hubGroup == null) {
                hubGroup = new DefaultEventLoopGroup(1, new DefaultThreadFactory("hub-channel", true));
            }
            hubChannel = new Bootstrap().group(hubGroup)
                    .channel(LocalChannel.class).handler(new ChannelInboundHandlerAdapter())
                    .connect(HubChannelServer.address()).syncUninterruptibly().channel();
        }
        return hubChannel;
    }
}
