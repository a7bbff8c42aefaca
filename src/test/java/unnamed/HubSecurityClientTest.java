package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalrovik.App;
import com.jalrovik.realm.model.AXGroup;
import com.jalrovik.realm.model.AXHub;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cloud.CloudServer;
import io.realm.RealmResults;

@RunWith(RobolectricTestRunner.class)
public class HubSecurityClientTest {

    /** A hub that refuses to arm with troubled devices unless forced, with an open door in group 1. */
    @Before
    public void account() throws Exception {
        File file = File.createTempFile("account", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), ("{'user': {'objectId': 7, 'sessionUserId': 7}, 'hubs': [{'objectId': 5, 'state': 0,"
                + " 'armPreventionMode': 1, 'groupsEnabled': true, 'rooms': [{'objectId': 1, 'roomName': 'Hall'}],"
                + " 'groups': [{'objectId': 1, 'state': 0}, {'objectId': 2, 'state': 0}], 'users': [{'objectId': 7}],"
                + " 'devices': [{'objectId': 3, 'deviceName': 'Door', 'roomIdBound': 1, 'groupIdBound': 1, 'online': 1,"
                + "   'reedContactAware': true, 'reedClosed': 0}]}]}")
                .replace('\'', '"').getBytes(StandardCharsets.UTF_8));
        System.setProperty("account", file.getPath());
        App.getConnectionManager().connect();
    }

    @Test
    public void forcedArmChangesTheHubInTheCloudAndInRealm() throws Exception {
        RealmResults<AXHub> hubs = App.getRealm().where(AXHub.class).equalTo("objectId", 5).findAll();
        List<Integer> seenStates = new ArrayList<>();
        hubs.addChangeListener(results -> seenStates.add(results.get(0).getState()));
        Recorder recorder = new Recorder();

        HubSecurityClient.getInstance().setHubSecurity(5, ArmingController.ArmMode.ARM, 11111, null, true, recorder);

        assertNull(recorder.error);
        assertEquals(1, cloudHub().getInt("state"));
        assertEquals(1, App.getRealm().where(AXHub.class).equalTo("objectId", 5).findFirst().getState());
        assertEquals(1, App.getRealm().where(AXHub.class).equalTo("objectId", 5).findFirst().getHubStateWithGroups());
        shadowOf(Looper.getMainLooper()).idle();
        // The in-memory Realm outlives the test: its listener must not hear later tests' accounts.
        hubs.removeAllChangeListeners();
        assertEquals(Collections.singletonList(1), seenStates);
        // Realm's store outlives the test: a listener left on hub 5 would fire for later tests' accounts.
        hubs.removeAllChangeListeners();
    }

    @Test
    public void troubledDevicesStopArmingAndComeBackInTheError() throws Exception {
        Recorder recorder = new Recorder();

        HubSecurityClient.getInstance().setHubSecurity(5, ArmingController.ArmMode.ARM, 11111, null, false, recorder);

        assertEquals("Security_troubled_devices0", recorder.error.getCode());
        TroubledDevices.Device device = (TroubledDevices.Device) ((ArrayList<?>) ((ArrayDeque<?>) recorder.error.getObject()).pollFirst()).get(0);
        assertEquals("open Door Hall", device.getCode() + " " + device.getObjName() + " " + device.getObjRoom());
        assertEquals(0, cloudHub().getInt("state"));
        assertEquals(0, App.getRealm().where(AXHub.class).equalTo("objectId", 5).findFirst().getState());
    }

    @Test
    public void selectiveArmArmsOnlyTheGivenGroup() throws Exception {
        Recorder recorder = new Recorder();

        HubSecurityClient.getInstance().setHubSecurity(5, ArmingController.ArmMode.SELECTIVE_ARM, 12345, Collections.singletonList(2), false, recorder);

        assertNull(recorder.error);
        assertEquals(1, App.getRealm().where(AXGroup.class).equalTo("hubIdBound", 5).equalTo("objectId", 2).findFirst().getState());
        assertEquals(0, App.getRealm().where(AXGroup.class).equalTo("hubIdBound", 5).equalTo("objectId", 1).findFirst().getState());
        AXHub hub = App.getRealm().where(AXHub.class).equalTo("objectId", 5).findFirst();
        assertEquals(2, hub.getHubStateWithGroups());
        assertEquals(0, hub.getState());
    }

    @Test
    public void panicWithoutPermissionIsRefused() {
        Recorder recorder = new Recorder();

        HubSecurityClient.getInstance().setPanic(5, 7, 7, null, recorder);

        assertEquals("Com_no_access0", recorder.error.getCode());
        assertTrue(recorder.progress);
    }

    private static JSONObject cloudHub() throws Exception {
        return CloudServer.get().getAccount().getJSONArray("hubs").getJSONObject(0);
    }

    private static class Recorder implements RequestCallback {
        RequestError error;
        boolean progress;

        @Override
        public void onSuccess(RequestResponse response) {
        }

        @Override
        public void onFail(RequestError error) {
            this.error = error;
        }

        @Override
        public void onProgress(String message) {
            progress = true;
        }
    }
}
