package com.jalrovik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalrovik.realm.model.AXAccount;
import com.jalrovik.realm.model.AXDevice;
import com.jalrovik.realm.model.AXHub;
import com.jalrovik.realm.model.AXUser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import io.realm.RealmResults;
import io.realm.Sort;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @BeforeClass
    public static void account() throws IOException {
        File file = File.createTempFile("account", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), ("{'user': {'objectId': 7, 'sessionUserId': 7, 'userMail': 'a@b.c'}, 'settings': {'hysteresis': true},"
                + " 'hubs': [{'objectId': 1, 'hubName': 'Home', 'state': 0,"
                + "   'rooms': [{'objectId': 1, 'roomName': 'Hall'}, {'objectId': 2, 'roomName': 'Kitchen'}],"
                + "   'users': [{'objectId': 7, 'panic_button': true}, {'objectId': 8}],"
                + "   'devices': [{'objectId': 12, 'deviceName': 'Window', 'deviceIndex': 2, 'roomIdBound': 2, 'objectType': 15},"
                + "               {'objectId': 11, 'deviceName': 'Door', 'deviceIndex': 1, 'roomIdBound': 1, 'objectType': 1}]},"
                + "  {'objectId': 2, 'hubName': 'Cottage', 'devices': [{'objectId': 11, 'deviceName': 'Siren', 'objectType': 11}]}]}")
                .replace('\'', '"').getBytes(StandardCharsets.UTF_8));
        System.setProperty("account", file.getPath());
    }

    @Test
    public void startWritesTheAccountIntoRealm() {
        AXAccount account = App.getRealm().where(AXAccount.class).findFirst();
        assertEquals(7, account.getSessionUserId());
        assertEquals("a@b.c", App.getLoginRepository().getLoginBlocking());
        assertTrue(App.isHysteresisEnabled());

        assertEquals(2, App.getRealm().where(AXHub.class).findAll().size());
        AXHub active = App.getRealm().where(AXHub.class).equalTo("isActive", true).findFirst();
        assertEquals("Home", active.getHubName());

        RealmResults<AXDevice> devices = App.getRealm().where(AXDevice.class).equalTo("hubIdBound", 1)
                .sort("deviceIndex", Sort.ASCENDING).findAll();
        assertEquals(2, devices.size());
        assertEquals("Door", devices.get(0).getDeviceName());
        assertEquals("Kitchen", devices.get(1).getRoomNameBound());
        assertEquals(15, devices.get(1).getObjectType());

        assertEquals(2, App.getRealm().where(AXUser.class).equalTo("hubIdBound", 1).findAll().size());
        assertTrue(App.getRealm().where(AXUser.class).equalTo("hubIdBound", 1).equalTo("objectId", 7).findFirst().isPanic_button());
    }
}
