/*
 * Tests the home-screen widget through Robolectric's app widget manager shadow. placeWidget()
 * resets the widget's static flags and the lock's unlocked flag. It then signs in to a cloud with
 * an online, active Home hub and an offline, armed Cottage hub, and creates one widget from
 * R.layout.widget. Button presses reach Widget as broadcasts carrying the button's action, after
 * lastUpdateTime is moved back past its double-tap guard. The tests then read the widget's latest
 * views, comparing icons by drawable resource id and hub states against the fake cloud. Several
 * tests follow the widget into the activities it starts: the arming dialog, the lock screen and
 * the hub picker.
 */
package com.jalrovik.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.jalrovik.App;
import com.jalrovik.TestAccounts;
import com.jalrovik.ViewTree;
import com.jalrovik.pro.R;
import com.jalrovik.ui.activity.LauncherActivity;
import com.jalrovik.ui.activity.WidgetHubsActivity;
import com.jalrovik.ui.activity.dialog.WidgetDialogActivity;
import com.jalrovik.ui.activity.lock.LockActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import cloud.CloudServer;
import unnamed.AppLockHelper;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    /**
     * HOME is left without its closing brace so callers can append fields, and each use must close
     * it with "}"; isActive marks Home as the hub the widget shows first.
     */
    private static final String HOME = "{'objectId': 5, 'hubName': 'Home', 'state': 0, 'firmWareVersion': 206100,"
            + " 'serverConnection': 1, 'isActive': true, 'users': [{'objectId': 7, 'panic_button': true}]";

    private final Application app = RuntimeEnvironment.getApplication();
    private ShadowAppWidgetManager widgets;
    private int widgetId;

    @Before
    public void placeWidget() throws Exception {
        // Reset before the widget is created, so no sign-in, setup, panic or unlock value left
        // from an earlier test changes what it draws.
        Widget.loggedIn = false;
        Widget.needsHubSetup = false;
        Widget.panicActive = false;
        AppLockHelper.unlocked = false;
        account(HOME + "}, {'objectId': 6, 'hubName': 'Cottage', 'serverConnection': 0, 'state': 1, 'firmWareVersion': 206100}");
        widgets = shadowOf(AppWidgetManager.getInstance(app));
        // createWidget builds a widget from the layout and runs the provider's update, which draws
        // it from the synced account.
        widgetId = widgets.createWidget(Widget.class, R.layout.widget);
        ViewTree.idleWhilePicturesLoad();
    }

    /** Signs in to a cloud holding these hubs; the sync tells the widget. */
    private void account(String hubs) throws Exception {
        // The hubs string goes straight into the array, so "" gives an account with no hubs.
        TestAccounts.use("{'user': {'objectId': 7, 'sessionUserId': 7, 'userMail': 'a@b.c'}, 'hubs': [" + hubs + "]}");
        App.getConnectionManager().connect();
        ViewTree.idleWhilePicturesLoad();
    }

    /** A tap on a widget button: its own broadcast, past the double-tap guard. */
    private void tap(String action) throws InterruptedException {
        // A stamp 3000 ms old lets the guard treat this as a fresh tap.
        Widget.lastUpdateTime = System.currentTimeMillis() - 3000;
        // The explicit component sends the action only to Widget.
        app.sendBroadcast(new Intent(app, Widget.class).setAction(action));
        ViewTree.idleWhilePicturesLoad();
    }

    private void broadcast(int code) throws InterruptedException {
        // Code 0 switches the widget to its signed-out view, as the first test shows.
        app.sendBroadcast(new Intent("broadcast").setClass(app, Widget.class).putExtra("broadcast", code));
        ViewTree.idleWhilePicturesLoad();
    }

    private View view(int id) {
        // Each call reads the views from the widget's latest update, so checks after an action see
        // the redraw.
        return widgets.getViewFor(widgetId).findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private int icon(int id) {
        return shadowOf(((ImageView) view(id)).getDrawable()).getCreatedFromResId();
    }

    private JSONObject cloudHub(int index) throws Exception {
        // The index is the position in the cloud's hubs array, so 0 is Home.
        return CloudServer.get().getAccount().getJSONArray("hubs").getJSONObject(index);
    }

    @Test
    public void redrawShowsLoginPromptAddHubOrTheActiveHub() throws Exception {
        assertEquals("Home", text(R.id.name));
        assertEquals(View.GONE, view(R.id.offline).getVisibility());
        // Home's state 0 draws the active disarm icon in both the state view and the disarm
        // button.
        assertEquals(R.drawable.ic_widget_disarm_active, icon(R.id.state));
        assertEquals(R.drawable.ic_widget_disarm_active, icon(R.id.disarm));
        assertEquals(View.VISIBLE, view(R.id.buttonLayout).getVisibility());
        ViewTree.idleWhilePicturesLoad();
        assertNotNull(((ImageView) view(R.id.image)).getDrawable());

        broadcast(0);
        // After code 0 the widget prompts for login and hides its buttons.
        assertEquals(app.getString(R.string.you_need_to_login_first), text(R.id.empty));
        assertEquals(View.GONE, view(R.id.buttonLayout).getVisibility());

        // An account with no hubs shows the add-hub name, message and icon.
        account("");
        assertEquals(app.getString(R.string.add_hub), text(R.id.name));
        assertEquals(app.getString(R.string.you_dont_have_any_hubs_yet), text(R.id.empty));
        assertEquals(R.drawable.ic_widget_add_hub, icon(R.id.state));

        // With only Cottage left it becomes the widget's hub. serverConnection 0 shows the offline
        // label and hides the state icon, and the arm button keeps its plain icon even though
        // Cottage's state is 1.
        account("{'objectId': 6, 'hubName': 'Cottage', 'serverConnection': 0, 'state': 1, 'firmWareVersion': 206100}");
        assertEquals("Cottage", text(R.id.name));
        assertEquals(app.getString(R.string.offline), text(R.id.offline));
        assertEquals(View.GONE, view(R.id.state).getVisibility());
        assertEquals(R.drawable.ic_widget_arm, icon(R.id.arm));
    }

    @Test
    public void armNightArmDisarmAndPanicReachTheHubAndRedraw() throws Exception {
        // Clicking the arm view fires its broadcast like the other taps, so the guard is moved
        // back here as well.
        Widget.lastUpdateTime = System.currentTimeMillis() - 3000;
        view(R.id.arm).performClick();
        ViewTree.idleWhilePicturesLoad();
        assertEquals(1, cloudHub(0).getInt("state"));
        assertEquals(R.drawable.ic_widget_arm_active, icon(R.id.state));

        tap("parted");
        // "parted" sets state 2 and lights the partial button.
        assertEquals(2, cloudHub(0).getInt("state"));
        assertEquals(R.drawable.ic_widget_part_active, icon(R.id.partial));

        tap("disarm");
        assertEquals(0, cloudHub(0).getInt("state"));
        assertEquals(R.drawable.ic_widget_disarm_active, icon(R.id.state));

        tap("panic");
        assertEquals("panic", cloudHub(0).getJSONArray("events").getJSONObject(0).getString("event"));
        assertEquals(R.drawable.ic_widget_panic_active, icon(R.id.panic));
        ViewTree.idleWhilePicturesLoad();
        // After one more second on the main looper the panic button is back to its plain icon, so
        // the active look lasts no longer than that.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        ViewTree.idleWhilePicturesLoad();
        assertEquals(R.drawable.ic_widget_panic, icon(R.id.panic));
    }

    @Test
    public void troubledDevicesOpenTheDialogAndArmAnywayForcesTheHub() throws Exception {
        // Home now blocks normal arming and has an online, reed-aware door in Hall that is not
        // closed.
        account(HOME + ", 'armPreventionMode': 1, 'rooms': [{'objectId': 1, 'roomName': 'Hall'}],"
                + " 'devices': [{'objectId': 3, 'deviceName': 'Door', 'roomIdBound': 1, 'online': 1, 'reedContactAware': true, 'reedClosed': 0}]}");

        tap("arm");

        // The arm request is held back: the cloud state stays 0 and the widget starts its dialog
        // activity instead.
        assertEquals(0, cloudHub(0).getInt("state"));
        Intent dialog = shadowOf(app).getNextStartedActivity();
        assertEquals(WidgetDialogActivity.class.getName(), dialog.getComponent().getClassName());
        // The message is the open door-or-window text, a space, then the device and its room.
        assertTrue(dialog.getStringExtra("message").startsWith(app.getString(R.string.door_or_window_is_open) + " Door in Hall"));
        assertTrue(WidgetDialogActivity.launchedFromWidget);

        // Pressing the positive button in that dialog arms anyway, moving the state to 1 and
        // redrawing the armed icon.
        Robolectric.buildActivity(WidgetDialogActivity.class, dialog).setup();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ViewTree.idleWhilePicturesLoad();
        assertEquals(1, cloudHub(0).getInt("state"));
        assertEquals(R.drawable.ic_widget_arm_active, icon(R.id.state));
    }

    @Test
    public void noAccessShowsItsToast() throws Exception {
        // This Home has no users list, so user 7 has no access to it and arming is refused with a
        // toast.
        account("{'objectId': 5, 'hubName': 'Home', 'state': 0, 'firmWareVersion': 206100, 'serverConnection': 1}");

        tap("arm");
        assertEquals(app.getString(R.string.Com_no_access0), ShadowToast.getTextOfLatestToast());
        assertEquals(0, cloudHub(0).getInt("state"));
    }

    @Test
    public void theAppLockOpensLockActivityFirst() throws Exception {
        // Storing a code under "lockCode7" turns on the app lock for this test.
        App.getSettings().edit().putString("lockCode7", "1234").commit();

        tap("arm");

        // The arm waits behind the lock screen, so nothing reaches the cloud yet.
        assertEquals(0, cloudHub(0).getInt("state"));
        Intent lock = shadowOf(app).getNextStartedActivity();
        assertEquals(LockActivity.class.getName(), lock.getComponent().getClassName());
        LockActivity activity = Robolectric.buildActivity(LockActivity.class, lock).setup().get();
        android.view.ViewGroup layout = (android.view.ViewGroup) activity.findViewById(android.R.id.content);
        // The lock form's first child takes the code and the second submits it; the matching 1234
        // lets the held arm go through to state 1.
        android.view.ViewGroup form = (android.view.ViewGroup) layout.getChildAt(0);
        ((TextView) form.getChildAt(0)).setText("1234");
        form.getChildAt(1).performClick();
        ViewTree.idleWhilePicturesLoad();
        assertEquals(1, cloudHub(0).getInt("state"));
    }

    @Test
    public void aHubPickedInTheAppShowsAtOnceAndWithTwoHubsTheHubButtonPicksAnother() throws Exception {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Picking a hub inside the app redraws the widget at once, without a widget broadcast.
        ViewTree.tap(launcher.getWindow().getDecorView(), "Cottage");
        assertEquals("Cottage", text(R.id.name));
        // Discards the dashboard the tap started, so the next read returns the hub picker.
        shadowOf(app).getNextStartedActivity();

        // With two hubs the hub button is shown.
        assertEquals(View.VISIBLE, view(R.id.settings).getVisibility());
        Widget.lastUpdateTime = System.currentTimeMillis() - 3000;
        view(R.id.settings).performClick();
        ViewTree.idleWhilePicturesLoad();
        WidgetHubsActivity hubs = Robolectric.buildActivity(WidgetHubsActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ViewTree.tap(hubs.getWindow().getDecorView(), "Home");
        assertEquals("Home", text(R.id.name));
    }

    @Test
    public void openAddHubAndPickHub() throws Exception {
        // "open" starts the launcher, "addHub" starts it with the "addHub" action, and "settings"
        // starts the hub picker.
        tap("open");
        assertEquals(LauncherActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        tap("addHub");
        Intent addHub = shadowOf(app).getNextStartedActivity();
        assertEquals("addHub", addHub.getAction());
        assertEquals(LauncherActivity.class.getName(), addHub.getComponent().getClassName());

        tap("settings");
        Intent pick = shadowOf(app).getNextStartedActivity();
        assertEquals(WidgetHubsActivity.class.getName(), pick.getComponent().getClassName());
        WidgetHubsActivity hubs = Robolectric.buildActivity(WidgetHubsActivity.class, pick).setup().get();
        android.view.ViewGroup list = (android.view.ViewGroup) ((android.view.ViewGroup) hubs.findViewById(android.R.id.content)).getChildAt(0);
        // Child 1 of the picker's list is Cottage, the second hub; picking it redraws the widget
        // and closes the picker.
        list.getChildAt(1).performClick();
        ViewTree.idleWhilePicturesLoad();
        assertEquals("Cottage", text(R.id.name));
        assertTrue(hubs.isFinishing());
    }
}
