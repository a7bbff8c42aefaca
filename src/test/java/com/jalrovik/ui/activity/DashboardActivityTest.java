/*
 * Tests the dashboard of hub 1 against the two-hub account fixture. start() opens the activity for
 * hub 1 and drains the main looper so the views filled from Realm are ready. One test writes a
 * changed hub through AccountSync.writeHub and expects the badge, the firmware field and the title
 * to follow. The other picks a duration in the access sheet, then checks the stored access, its
 * expiry and the countdown shown when the sheet reopens.
 */
package com.jalrovik.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrovik.App;
import com.jalrovik.TestAccounts;
import com.jalrovik.pro.R;
import com.jalrovik.realm.AccountSync;
import com.jalrovik.realm.model.AXAccess;
import com.jalrovik.ui.view.widget.TimerView;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    @BeforeClass
    public static void account() {
        // Runs once, before every test in the class.
        TestAccounts.twoHubs();
    }

    private static DashboardActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DashboardActivity.class).putExtra("hubId", 1);
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void badgeFirmwareAndTitleFollowTheHubInRealm() throws Exception {
        DashboardActivity activity = start();
        TextView badge = activity.findViewById(R.id.tab_badge);
        assertEquals("3", badge.getText().toString());
        assertEquals(100, activity.hubFirmware);
        assertEquals("Home", ((TextView) activity.findViewById(R.id.action_bar_title)).getText().toString());

        // objectId 1 targets the hub already open; the name, the firmware (100 to 200) and the
        // unread count all change at once.
        AccountSync.writeHub(new JSONObject("{\"objectId\": 1, \"hubName\": \"House\", \"firmWareVersion\": 200, \"unreadEvents\": 0}"));
        // The changes reach the views only when the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(200, activity.hubFirmware);
        // An unread count of 0 hides the badge instead of showing "0".
        assertEquals(View.GONE, badge.getVisibility());
        assertEquals("House", ((TextView) activity.findViewById(R.id.action_bar_title)).getText().toString());
    }

    @Test
    public void accessSheetSendsTheChosenDurationAndShowsTheCountdown() {
        DashboardActivity activity = start();
        long before = System.currentTimeMillis();

        activity.findViewById(R.id.access_row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView options = sheet.findViewById(R.id.recyclerView);
        assertEquals(5, options.getAdapter().getItemCount());
        // getChildAt(2) is the third laid-out row, which matches the third option, "2 h", as long
        // as the rows are laid out from the top.
        TextView twoHours = (TextView) options.getChildAt(2);
        assertEquals("2 h", twoHours.getText().toString());
        twoHours.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The access record is looked up by the same id as the hub.
        AXAccess access = App.getRealm().where(AXAccess.class).equalTo("objectId", 1).findFirst();
        assertEquals(2, access.getHours());
        // 2 * 3_600_000 ms is 7,200,000 ms, two hours; before was taken ahead of the click, so the
        // expiry must be at least that far past it.
        assertTrue(access.getExpiresAt() >= before + 2 * 3_600_000L);
        assertFalse(activity.alertDialog.isShowing());
        assertTrue(((TextView) activity.findViewById(R.id.access_status)).getText().toString().startsWith("Access until"));

        activity.findViewById(R.id.access_row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The countdown view is the list's next sibling, index 1 in the list's parent.
        TimerView timer = (TimerView) ((android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView).getParent()).getChildAt(1);
        // Right after a two-hour grant the countdown reads 02:00:00 or just below, such as
        // 01:59:59, hence an hour of 01 or 02.
        assertTrue(timer.getText().toString().matches("0[12]:[0-5][0-9]:[0-5][0-9]"));
    }
}
