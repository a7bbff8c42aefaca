/*
 * Tests the dashboard's remote control page against three seeded hubs. control() opens the
 * dashboard with the "dashboard_remote" action for one hub. tap() and tab() click and then idle,
 * so the fake cloud and the screen have both caught up before the checks. Each test presses
 * control buttons and compares the label from state() with the hub's stored state in the cloud,
 * read by hub() by array position. answerArmingDialog() holds the shared path for the hub whose
 * open window blocks normal arming, ending on whichever dialog button a test chooses.
 */
package com.jalrovik.ui.fragment;

import static com.jalrovik.ViewTree.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrovik.App;
import com.jalrovik.TestAccounts;
import com.jalrovik.pro.R;
import com.jalrovik.ui.activity.DashboardActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cloud.CloudServer;

@RunWith(RobolectricTestRunner.class)
public class HubControlFragmentTest {

    /** Hub 1 has no troubles; hub 2 arms only anyway, with its kitchen window open; hub 3 is arming in two stages. */
    @Before
    public void account() {
        // In the cloud JSON a hub's state 0 shows as "Disarmed" and 1 as "Armed"; hub 2's window
        // is online, reed-aware and not closed, which is what the arming dialog names.
        TestAccounts.use("{'user': {'objectId': 7, 'sessionUserId': 7}, 'hubs': ["
                + " {'objectId': 1, 'hubName': 'Home', 'state': 0, 'users': [{'objectId': 7, 'panic_button': true}],"
                + "  'groups': [{'objectId': 1, 'groupName': 'Garage', 'enable': true, 'state': 0}]},"
                + " {'objectId': 2, 'hubName': 'Cottage', 'state': 0, 'armPreventionMode': 1, 'users': [{'objectId': 7}],"
                + "  'rooms': [{'objectId': 1, 'roomName': 'Kitchen'}], 'devices': [{'objectId': 103, 'deviceName': 'Kitchen window',"
                + "  'roomIdBound': 1, 'online': 1, 'reedContactAware': true, 'reedClosed': 0}]},"
                + " {'objectId': 3, 'hubName': 'Barn', 'state': 1, 'twoStageArmingStatus': 2, 'users': [{'objectId': 7}]}]}");
        App.getConnectionManager().connect();
    }

    /** The dashboard opened for its remote page, as the "dashboard_remote" action asks. */
    private static DashboardActivity control(int hubId) {
        // The action makes the dashboard open on its remote control page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DashboardActivity.class).setAction("dashboard_remote").putExtra("hubId", hubId);
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static void tap(DashboardActivity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Clicks every bottom-navigation tab whose title matches; with no match nothing is clicked,
     * but the looper still idles.
     */
    private static void tab(DashboardActivity activity, String title) {
        ViewGroup tabs = activity.findViewById(R.id.bottom_navigation);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (((TextView) tabs.getChildAt(i).findViewById(R.id.tab_title)).getText().toString().equals(title)) tabs.getChildAt(i).performClick();
        }
        idle();
    }

    private static String state(DashboardActivity activity) {
        return ((TextView) activity.findViewById(R.id.control_state)).getText().toString();
    }

    /**
     * index is the position in the hubs array, so index 0 is objectId 1 and index 1 is objectId 2.
     */
    private static JSONObject hub(int index) throws Exception {
        return CloudServer.get().getAccount().getJSONArray("hubs").getJSONObject(index);
    }

    @Test
    public void controlPageArmsNightArmsDisarmsAndRaisesAPanic() throws Exception {
        DashboardActivity activity = control(1);
        assertEquals("Disarmed", state(activity));

        tap(activity, R.id.control_arm);
        // Arming moves the cloud state from 0 to 1.
        assertEquals(1, hub(0).getInt("state"));
        assertEquals("Armed", state(activity));
        tab(activity, "Groups");
        // The group's icon follows the hub's arming, compared by the resource id its drawable was
        // made from.
        assertEquals(R.drawable.ic_hubstate_armed, shadowOf(((ImageView) activity.findViewById(R.id.groupState1)).getDrawable()).getCreatedFromResId());
        tab(activity, "Control");

        tap(activity, R.id.control_night_mode);
        assertEquals("Night mode is on", state(activity));

        tap(activity, R.id.control_disarm);
        assertEquals(0, hub(0).getInt("state"));
        assertEquals("Disarmed", state(activity));

        tap(activity, R.id.control_panic);
        // Panic is stored as the first entry of the hub's events list rather than as a state.
        assertEquals("panic", hub(0).getJSONArray("events").getJSONObject(0).getString("event"));
    }

    @Test
    public void disarmEndsArmingInTwoStages() {
        // Hub 3 has state 1 and twoStageArmingStatus 2, and its label reads plain "Armed".
        DashboardActivity activity = control(3);
        assertEquals("Armed", state(activity));
        tap(activity, R.id.control_disarm);
        assertEquals("Disarmed", state(activity));
    }

    /** Arm on the troubled hub opens the arming dialog, which names the open window and closes on the button given. */
    private static DashboardActivity answerArmingDialog(int button) {
        DashboardActivity activity = control(2);
        tap(activity, R.id.control_arm);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The message joins the device's name with its room's name, found through roomIdBound 1.
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("Kitchen window in Kitchen"));

        // The button decides: positive arms anyway, negative leaves the hub as it was.
        dialog.getButton(button).performClick();
        idle();
        // Either answer closes the dialog.
        assertFalse(dialog.isShowing());
        return activity;
    }

    @Test
    public void armAnywayArmsTheTroubledHub() throws Exception {
        DashboardActivity activity = answerArmingDialog(DialogInterface.BUTTON_POSITIVE);
        // hub(1) is the second hub, which goes from state 0 to 1.
        assertEquals(1, hub(1).getInt("state"));
        assertEquals("Armed", state(activity));
    }

    @Test
    public void cancelLeavesTheTroubledHubDisarmed() throws Exception {
        DashboardActivity activity = answerArmingDialog(DialogInterface.BUTTON_NEGATIVE);
        // After cancel the stored state stays 0.
        assertEquals(0, hub(1).getInt("state"));
        assertEquals("Disarmed", state(activity));
    }
}
