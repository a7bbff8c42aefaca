package com.jalrovik;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Writes a small account file for the cloud stand-in and names it in the "account" property. */
public final class TestAccounts {
    private TestAccounts() {}

    /** json uses single quotes for double ones. */
    public static void use(String json) {
        try {
            File file = File.createTempFile("account", ".json");
            file.deleteOnExit();
            Files.write(file.toPath(), json.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
            System.setProperty("account", file.getPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A user (7) with two hubs; hub 1 ("Home", firmware 100, 3 unread events) becomes the active one. */
    public static void twoHubs() {
        use("{'user': {'objectId': 7, 'sessionUserId': 7, 'userMail': 'a@b.c', 'userName': 'Ann'},"
                + " 'hubs': [{'objectId': 1, 'hubName': 'Home', 'firmWareVersion': 100, 'unreadEvents': 3, 'users': [{'objectId': 7}]},"
                + "  {'objectId': 2, 'hubName': 'Cottage', 'users': [{'objectId': 7}]}]}");
    }
}
