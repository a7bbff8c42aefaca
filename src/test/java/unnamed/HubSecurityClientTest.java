/*
 * Checks that HubSecurityClient's panic request for a user without panic permission reaches its
 * callback as a failure with the Com_no_access0 code, and that a progress message is sent first.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalrovik.App;
import com.jalrovik.TestAccounts;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HubSecurityClientTest {

    /** A hub whose user may not raise a panic. */
    @Before
    public void account() {
        // User 7 is on hub 5 with no panic_button flag, and there is no other user entry.
        TestAccounts.use("{'user': {'objectId': 7, 'sessionUserId': 7}, 'hubs': [{'objectId': 5, 'state': 0, 'users': [{'objectId': 7}]}]}");
        // The connection is opened here so that the request in the test has a channel to use.
        App.getConnectionManager().connect();
    }

    @Test
    public void panicWithoutPermissionIsRefused() {
        Recorder recorder = new Recorder();

        HubSecurityClient.getInstance().setPanic(5, 7, 7, null, recorder);

        assertEquals("Com_no_access0", recorder.error.getCode());
        // A progress message must arrive even though the request then fails.
        assertTrue(recorder.progress);
    }

    /**
     * Keeps the last error passed to onFail and whether onProgress was called at all; it ignores
     * success replies.
     */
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
