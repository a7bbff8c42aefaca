/*
 * Drives a home-screen widget that shows the active hub's name, picture and security state, and
 * lets the user arm, disarm, partially arm or raise panic from it. Every button press and app
 * broadcast arrives in onReceive, which throttles taps and reads the active hub and account from
 * Realm. It may then open the lock screen instead, or send a command through the connection
 * manager, either directly or after local device checks that can open a confirmation dialog.
 * onUpdate rebuilds one RemoteViews for every placed instance from static flags shared across
 * receiver instances plus the database. Arm results come back through SecurityCallback; disarm and
 * panic results go to inline callbacks.
 */
package com.jalrovik.ui.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.jalrovik.App;
import com.jalrovik.pro.R;
import com.jalrovik.realm.model.AXAccount;
import com.jalrovik.realm.model.AXDevice;
import com.jalrovik.realm.model.AXHub;
import com.jalrovik.realm.model.AXPanic;
import com.jalrovik.realm.model.AXRoom;
import com.jalrovik.realm.model.AXUser;
import com.jalrovik.ui.activity.LauncherActivity;
import com.jalrovik.ui.activity.WidgetHubsActivity;
import com.jalrovik.ui.activity.dialog.WidgetDialogActivity;
import com.jalrovik.ui.activity.lock.LockActivity;
import com.jalrovik.utils.AndroidUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.AppWidgetTarget;
import com.bumptech.glide.request.transition.Transition;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.Sort;

import unnamed.AppLockHelper;
import unnamed.ArmingController;
import unnamed.HubImage;
import unnamed.HubImageProvider;
import unnamed.HubSecurityClient;
import unnamed.IntentFlags;
import unnamed.Log;
import unnamed.PermissionUtils;
import unnamed.RequestCallback;
import unnamed.RequestError;
import unnamed.RequestResponse;
import kotlin.Unit;

/**
 * Implementation of App Widget functionality.
 */
public class Widget extends AppWidgetProvider {
    /**
     * Static, so it outlives single receiver instances in the process, but it starts false after a
     * process start; while it is false, onUpdate shows only the login prompt. Broadcast codes 0
     * and 1 set it directly. Codes 2 and 3 and the arm, disarm, parted and panic actions
     * recompute it from the login repository; open, addHub, settings and any other action leave
     * it unchanged.
     */
    public static boolean loggedIn;
    /**
     * Tells onUpdate to look for hubs. Broadcast code 2 and every logged-out redraw set it. It is
     * cleared as soon as any hub row exists or once the add-hub screen has been drawn, so that
     * prompt lasts one redraw at a time.
     */
    public static boolean needsHubSetup;
    /**
     * Chooses the lit or plain panic icon on each redraw; broadcast code 5 sets it and
     * setDefaultPanic clears it one second later.
     */
    public static boolean panicActive;
    /**
     * Time in milliseconds of the last accepted non-broadcast intent, used by onReceive to drop
     * taps that come less than 2100 ms apart.
     */
    public static long lastUpdateTime;
    /**
     * Subtype of the active hub as read by the last hub-screen redraw on this instance; the
     * add-hub branch of onUpdate passes whatever value it holds to setHubIcon.
     */
    public int hubSubtype;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that created
     * this receiver; setDefaultPanic uses it for the delayed panic reset.
     */
    public final Handler handler = new Handler();

    /**
     * Sends a disarm request with a fixed code and no extra argument, passing the forced flag
     * through unchanged. It returns Unit.INSTANCE so it can serve as the value-returning body of
     * the lambda that disarm hands to runWithConnection. Success and progress are only logged; a
     * failure also shows a toast.
     */
    private Unit disarmHub(final int hubId, boolean force, Context context) {
        HubSecurityClient.getInstance().setHubSecurity(hubId, ArmingController.ArmMode.DISARM, 11111, null, force, new RequestCallback() {
            @Override
            public void onSuccess(RequestResponse response) {
                Log.i("Hub " + hubId + " was disarmed");
            }

            @Override
            public void onFail(RequestError error) {
                Log.e(error, "Cannot disarm hub " + hubId);
                // A Toast needs a thread with a Looper, and nothing here fixes which thread the
                // callback runs on, so the error toast is posted to the UI thread with text
                // derived from the error code.
                AndroidUtils.runOnUiThread(() -> showError(context, error));
            }

            @Override
            public void onProgress(String message) {
                Log.i("Request disarming hub " + hubId + " in progress");
            }

            private void showError(Context context, RequestError error) {
                Toast.makeText(context, AndroidUtils.codeToMessage(error.getCode()), Toast.LENGTH_LONG).show();
            }
        });
        return Unit.INSTANCE;
    }

    /**
     * Sends a panic request. panic passes the hub id, the account's object id, the account's
     * session user id and the stored location in that order, so accountId and userId here hold
     * those two account fields. Like disarmHub, it only logs progress and success and shows a
     * toast on failure.
     */
    private Unit sendPanic(final int hubId, final int accountId, int userId, String location, Context context) {

        HubSecurityClient.getInstance().setPanic(hubId, accountId, userId, location, new RequestCallback() {
            @Override
            public void onSuccess(RequestResponse response) {
                Log.i("Panic request for hub " + hubId + " was success");
            }

            @Override
            public void onFail(RequestError error) {
                Log.e(error, "Cannot send panic for hub %s", hubId);
                AndroidUtils.runOnUiThread(() -> showError(context, error));
            }

            @Override
            public void onProgress(String message) {
                Log.i("Request panic for hub " + hubId + " in progress");
            }

            private void showError(Context context, RequestError error) {
                Toast.makeText(context, AndroidUtils.codeToMessage(error.getCode()), Toast.LENGTH_LONG).show();
            }
        });
        return Unit.INSTANCE;
    }

    /**
     * Unlike the disarm and panic helpers, result handling lives in SecurityCallback. It receives
     * this widget, the hub id and the mode, so it can show troubled-device dialogs, bus runnables
     * or toasts for the exact request that failed.
     */
    private Unit sendSecurityCommand(int hubId, ArmingController.ArmMode armMode, int code, boolean forced, Context context) {

        HubSecurityClient.getInstance().setHubSecurity(hubId, armMode, code, null, forced, new SecurityCallback(this, hubId, armMode, context));
        return Unit.INSTANCE;
    }

    /**
     * Draws a built-in hub picture when the hub has no custom image. An empty id array returns
     * before anything is loaded or pushed. Glide loads the chosen drawable into an AppWidgetTarget
     * for the image view. updateAppWidget at the end pushes the views at once, and the target
     * pushes them again with the bitmap when it is ready.
     */
    public final void setHubIcon(Context context, RemoteViews views, AppWidgetManager appWidgetManager, int[] appWidgetIds, int hubColor, int hubSubtype, byte hubServerConnection) {
        if (appWidgetIds.length <= 0) {
            return;
        }
        // Subtypes 3 and 4 each have their own drawable whatever the colour. Subtypes 8 and 11
        // share one pair of drawables and every other subtype shares another pair. Within a pair,
        // colour 2 or 4 picks the second variant and any other colour the first. Example: subtype
        // 8 with colour 4 gives the second variant of the 8/11 pair; subtype 0 with colour 1 gives
        // the first non-photo variant.
        int drawableRes = hubSubtype == 3 ? R.drawable.ic_yavir_non_photo_1 :
                hubSubtype == 4 ? R.drawable.ic_yavir_plus :
                        hubSubtype != 8 && hubSubtype != 11 ? hubColor != 1 ? hubColor != 2 && hubColor != 4 ? R.drawable.ic_hub_non_photo_1 : R.drawable.ic_hub_non_photo_2 : R.drawable.ic_hub_non_photo_1 :
                                hubColor == 1 ? R.drawable.ic_fibra_1 : hubColor != 2 && hubColor != 4 ? R.drawable.ic_fibra_1 : R.drawable.ic_fibra_2;
        AppWidgetTarget target = new AppWidgetTarget(context, androidx.biometric.R.id.image, views, appWidgetIds) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                // Any server connection value other than 1 greys the bitmap before it is circled,
                // and the boolean passed to getCircledBitmap follows the same split.
                super.onResourceReady(hubServerConnection != 1 ? AndroidUtils.getCircledBitmap(AndroidUtils.getGrayBitmap(resource), true) : AndroidUtils.getCircledBitmap(resource, false), transition);
            }
        };
        Glide.with(context)
                .asBitmap()
                .load(drawableRes)
                .circleCrop()
                .into(target);
        appWidgetManager.updateAppWidget(appWidgetIds, views);
    }

    /**
     * Writes the shared flag and returns the value it was given; onUpdate reads the flag on its
     * next run.
     */
    public static boolean setPanicActive(boolean panicActive) {
        Widget.panicActive = panicActive;
        return panicActive;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The base class runs first, so standard widget broadcasts reach onUpdate before this
        // method's own handling.
        super.onReceive(context, intent);
        AppWidgetManager appWidgetManager;
        String action = intent.getAction();

        // Ignore repeated clicks, broadcasts are never throttled
        if (!"broadcast".equals(action)) {
            // Example: a tap accepted at 10000 ms stores 10000. A tap at 11500 (1500 ms later) is
            // dropped, while one at 12200 (2200 ms later) passes and becomes the new reference.
            // One timestamp serves every action, so an arm tap also blocks a disarm tap inside the
            // window.
            if (System.currentTimeMillis() - Widget.lastUpdateTime < 2100) {
                return;
            }
            lastUpdateTime = System.currentTimeMillis();
        }
        if ("broadcast".equals(action)) {
            // A missing extra reads as -1 and goes to default, as any unknown code does, leaving
            // the widget untouched. Codes 0 to 3 update the login flags and then redraw after the
            // switch.
            switch (intent.getIntExtra("broadcast", -1)) {
                case 0:
                    loggedIn = false;
                    break;
                case 1:
                    loggedIn = true;
                    break;
                case 2:
                    // Code 2 also forces the hub check in onUpdate, then shares code 3's
                    // recomputation of the login state.
                    needsHubSetup = true;
                    // fall through
                case 3:
                    loggedIn = isLoggedIn();
                    break;
                case 5:
                    // Code 5 lights the panic button, redraws at once and schedules the reset to
                    // the plain icon. It returns early so the common redraw after the switch does
                    // not run a second time.
                    setPanicActive(true);
                    appWidgetManager = AppWidgetManager.getInstance(context);
                    onUpdate(context, appWidgetManager, null);
                    setDefaultPanic(context);
                    return;
                default:
                    return;
            }
            onUpdate(context, AppWidgetManager.getInstance(context), null);
            return;
        }
        RealmObject realmObject;
        // Arm path: the active hub and the first account must both exist and be valid, otherwise
        // only an error is logged. This branch opens its own Realm instance and closes it on every
        // exit, including the early return after the alarm toast.
        if ("arm".equals(action)) {
            loggedIn = isLoggedIn();
            Realm realm = Realm.getInstance(App.getAjaxConfig());

            AXHub hub = realm.where(AXHub.class).equalTo("isActive", true).findFirst();
            AXAccount axAccount = realm.where(AXAccount.class).findFirst();
            if (axAccount == null || !axAccount.isValid() || hub == null || !hub.isValid()) {
                Log.e("Cannot find account or hub in database");
            } else if (hub.getAlarmHappened() != 0) {
                Toast.makeText(context, R.string.system_restore_required, Toast.LENGTH_LONG).show();
                realm.close();
                return;
            } else {

                int hubObjectId = hub.getObjectId();
                int firmWareVersion = hub.getFirmWareVersion();
                int userObjectId = axAccount.getObjectId();
                int sessionUserId = axAccount.getSessionUserId();
                // When the app lock applies to the session user, nothing is sent here; the lock
                // screen opens with the ARM action instead.
                if (!shouldLock(sessionUserId)) {
                    // Firmware 206000 and above is armed directly. Older firmware first needs an
                    // AXUser row linking the account to this hub. From 205000 the command then
                    // goes out directly; below that, armWithChecks inspects the devices first.
                    // Example: 205500 with a user row sends at once, 204000 with a row runs the
                    // local checks, and either one without the row only logs.
                    if (firmWareVersion >= 206000) {
                        send(context, hubObjectId, ArmingController.ArmMode.ARM, 11111, false);
                    } else {
                        RealmObject hubUser = realm.where(AXUser.class)
                                .equalTo("hubIdBound", hubObjectId)
                                .equalTo("objectId", userObjectId)
                                .findFirst();
                        if (hubUser != null) {
                            if (firmWareVersion >= 205000) {
                                send(context, hubObjectId, ArmingController.ArmMode.ARM, 11111, false);
                            } else {
                                armWithChecks(context, hubObjectId, ArmingController.ArmMode.ARM, 11111);
                            }
                        } else {
                            Log.e("Cannot check permissions, AXUser " + userObjectId + " is null in hub " + hubObjectId);
                        }
                    }
                } else {
                    AndroidUtils.startLockActivity(sessionUserId, LockActivity.LockAction.ARM, true);
                }
            }

            realm.close();
        } else if ("disarm".equals(action)) {
            // Disarm path: it reads through the shared App.getRealm() instance instead of opening
            // one, and it has no alarm check. Disarming is allowed when the firmware is at least
            // 206000 or the account has an AXUser row in the hub, and no local device checks run
            // in either case.
            loggedIn = isLoggedIn();
            realmObject = App.getRealm()
                    .where(AXHub.class)
                    .equalTo("isActive", true)
                    .findFirst();
            RealmObject realmObject2 = App.getRealm().where(AXAccount.class).findFirst();
            if (realmObject2 == null || !realmObject2.isValid() || realmObject == null || !realmObject.isValid()) {
                Log.e("Cannot find account or hub in database");
            } else {
                AXHub hub = (AXHub) realmObject;
                int hubObjectId = hub.getObjectId();
                int firmWareVersion = hub.getFirmWareVersion();
                AXAccount axAccount = (AXAccount) realmObject2;
                int userObjectId = axAccount.getObjectId();
                int sessionUserId = axAccount.getSessionUserId();
                if (!shouldLock(sessionUserId)) {
                    if (firmWareVersion >= 206000 || App.getRealm()
                            .where(AXUser.class)
                            .equalTo("hubIdBound", hubObjectId)
                            .equalTo("objectId", userObjectId)
                            .findFirst() != null) {
                        disarm(context, hubObjectId, false);
                    } else {
                        Log.e("Cannot check permissions, AXUser " + userObjectId + " is null in hub " + hubObjectId);
                    }
                } else {
                    AndroidUtils.startLockActivity(sessionUserId, LockActivity.LockAction.DISARM, true);
                }
            }
        } else if ("parted".equals(action)) {
            // Partial arming follows the arm path step for step with PERIMETRAL_ARM, except that
            // there is no alarm check and the lock screen gets the PARTED action.
            loggedIn = isLoggedIn();
            Realm realm = Realm.getInstance(App.getAjaxConfig());

            AXHub hub = realm.where(AXHub.class).equalTo("isActive", true).findFirst();
            AXAccount axAccount = realm.where(AXAccount.class).findFirst();
            if (axAccount == null || !axAccount.isValid() || hub == null || !hub.isValid()) {
                Log.e("Cannot find account or hub in database");
            } else {

                int hubObjectId = hub.getObjectId();
                int firmWareVersion = hub.getFirmWareVersion();
                int userObjectId = axAccount.getObjectId();
                int sessionUserId = axAccount.getSessionUserId();
                if (!shouldLock(sessionUserId)) {
                    if (firmWareVersion >= 206000) {
                        send(context, hubObjectId, ArmingController.ArmMode.PERIMETRAL_ARM, 11111, false);
                    } else {
                        RealmObject hubUser = realm.where(AXUser.class)
                                .equalTo("hubIdBound", hubObjectId)
                                .equalTo("objectId", userObjectId)
                                .findFirst();
                        if (hubUser != null) {
                            if (firmWareVersion >= 205000) {
                                send(context, hubObjectId, ArmingController.ArmMode.PERIMETRAL_ARM, 11111, false);
                            } else {
                                armWithChecks(context, hubObjectId, ArmingController.ArmMode.PERIMETRAL_ARM, 11111);
                            }
                        } else {
                            Log.e("Cannot check permissions, AXUser " + userObjectId + " is null in hub " + hubObjectId);
                        }
                    }
                } else {
                    AndroidUtils.startLockActivity(sessionUserId, LockActivity.LockAction.PARTED, true);
                }
            }

            realm.close();
        } else if ("panic".equals(action)) {
            // Panic path: the active hub must be valid first. From firmware 204000 the account,
            // the app lock and the user's panic permission are all checked.
            loggedIn = isLoggedIn();
            RealmObject realmObject2;
            realmObject = App.getRealm()
                    .where(AXHub.class)
                    .equalTo("isActive", true)
                    .findFirst();
            if (realmObject == null || !realmObject.isValid()) {
                Log.e("Cannot check permissions, hub is null or invalid");
            } else if (((AXHub) realmObject).getFirmWareVersion() >= 204000) {
                realmObject2 = App.getRealm().where(AXAccount.class).findFirst();
                if (realmObject2 == null || !realmObject2.isValid()) {
                    Log.e("Cannot check permissions, account null or invalid");
                } else {
                    AXHub hub = (AXHub) realmObject;
                    int hubObjectId = hub.getObjectId();
                    AXAccount axAccount = (AXAccount) realmObject2;
                    int userObjectId = axAccount.getObjectId();
                    int sessionUserId = axAccount.getSessionUserId();
                    // Returns at once, so nothing is sent until the lock screen has been passed.
                    if (shouldLock(sessionUserId)) {
                        AndroidUtils.startLockActivity(sessionUserId, LockActivity.LockAction.PANIC, true);
                        return;
                    }
                    realmObject2 = App.getRealm().where(AXUser.class)
                            .equalTo("hubIdBound", hubObjectId)
                            .equalTo("objectId", userObjectId)
                            .findFirst();
                    if (realmObject2 == null || !realmObject2.isValid()) {
                        Log.e("Cannot check permissions, user null or invalid");
                    } else if (((AXUser) realmObject2).isPanic_button()) {
                        String lastLocation = null;
                        // A location is attached only when coarse or fine location permission is
                        // granted, and it comes from the first stored AXPanic row; otherwise null
                        // is sent.
                        if (PermissionUtils.isPermissionsGranted(context, "android.permission.ACCESS_COARSE_LOCATION") || PermissionUtils.isPermissionsGranted(context, "android.permission.ACCESS_FINE_LOCATION")) {
                            AXPanic axPanic = App.getRealm().where(AXPanic.class).findFirst();
                            if (axPanic != null) {
                                lastLocation = axPanic.getLocation();
                            }
                        }
                        panic(context, hubObjectId, userObjectId, sessionUserId, lastLocation);
                        // Passes 5, the same code the broadcast branch handles by lighting the
                        // panic icon and scheduling its reset.
                        AndroidUtils.updateWidget(5);
                    } else {
                        Toast.makeText(context, R.string.Com_no_access0, Toast.LENGTH_LONG).show();
                        Log.i("User " + userObjectId + " doesn't have panic access in hub " + hubObjectId);
                    }
                }
            } else {
                // Firmware below 204000 skips the lock screen and the panic permission check; only
                // a valid account is required before sending.
                realmObject2 = App.getRealm().where(AXAccount.class).findFirst();
                if (realmObject2 == null || !realmObject2.isValid()) {
                    Log.e("Cannot find account in database");
                } else {
                    AXHub hub = (AXHub) realmObject;
                    int hubObjectId = hub.getObjectId();
                    AXAccount axAccount = (AXAccount) realmObject2;
                    int userObjectId = axAccount.getObjectId();
                    int sessionUserId = axAccount.getSessionUserId();
                    String lastLocation = null;
                    if (PermissionUtils.isPermissionsGranted(context, "android.permission.ACCESS_COARSE_LOCATION") || PermissionUtils.isPermissionsGranted(context, "android.permission.ACCESS_FINE_LOCATION")) {
                        AXPanic axPanic = App.getRealm().where(AXPanic.class).findFirst();
                        if (axPanic != null) {
                            lastLocation = axPanic.getLocation();
                        }
                    }
                    panic(context, hubObjectId, userObjectId, sessionUserId, lastLocation);
                }
            }
        } else if ("open".equals(action)) {
            // open, addHub and settings only start activities over a cleared task stack. addHub
            // also hands its action name to the launcher, and settings first sets the hub list's
            // launchedFromWidget flag.
            AndroidUtils.startActivityClearStack(LauncherActivity.class);
        } else if ("addHub".equals(action)) {
            AndroidUtils.startActivityClearStack("addHub", LauncherActivity.class);
        } else if ("settings".equals(action)) {
            WidgetHubsActivity.launchedFromWidget = true;
            AndroidUtils.startActivityClearStack(WidgetHubsActivity.class);
        } else {
            // Any action not matched above ends in a full redraw, including the standard widget
            // broadcasts the base class already passed to onUpdate.
            appWidgetManager = AppWidgetManager.getInstance(context);
            onUpdate(context, appWidgetManager, null);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        int[] widgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, Widget.class));
        RemoteViews outViews = new RemoteViews(context.getPackageName(), R.layout.widget);
        // Logging out sets needsHubSetup, so the first redraw after login checks again whether any
        // hub exists.
        if (!loggedIn) {
            needsHubSetup = true;
            outViews.setViewVisibility(R.id.settings, View.GONE);
            outViews.setTextViewText(R.id.name, "");
            outViews.setViewVisibility(R.id.imageLayout, View.GONE);
            outViews.setViewVisibility(R.id.state, View.GONE);
            outViews.setViewVisibility(R.id.buttonLayout, View.GONE);
            outViews.setViewVisibility(R.id.offline, View.GONE);
            outViews.setTextViewText(R.id.offline, "");
            outViews.setViewVisibility(R.id.empty, View.VISIBLE);
            outViews.setTextViewText(R.id.empty, context.getText(R.string.you_need_to_login_first));
        } else {
            if (needsHubSetup) {
                // Any hub row, active or not, is enough to clear the flag; with none, the add-hub
                // prompt below is drawn.
                RealmObject realmObject = App.getRealm().where(AXHub.class).findFirst();
                if (realmObject != null && realmObject.isValid()) {
                    needsHubSetup = false;
                }
            }
            if (needsHubSetup) {
                outViews.setViewVisibility(R.id.settings, View.GONE);
                outViews.setViewVisibility(R.id.imageLayout, View.VISIBLE);
                outViews.setViewVisibility(R.id.state, View.VISIBLE);
                outViews.setImageViewResource(R.id.state, R.drawable.ic_widget_add_hub);
                outViews.setViewVisibility(R.id.buttonLayout, View.GONE);
                outViews.setViewVisibility(R.id.name, View.VISIBLE);
                outViews.setTextViewText(R.id.name, context.getText(R.string.add_hub));
                outViews.setTextViewText(R.id.offline, "");
                outViews.setViewVisibility(R.id.offline, View.GONE);
                outViews.setViewVisibility(R.id.empty, View.VISIBLE);
                outViews.setTextViewText(R.id.empty, context.getText(R.string.you_dont_have_any_hubs_yet));
                // The image and state views are enabled only on this screen. They carry the addHub
                // click intent on every screen, but disabled views deliver no clicks, so tapping
                // them adds a hub only here.
                outViews.setBoolean(androidx.biometric.R.id.image, "setEnabled", true);
                outViews.setBoolean(R.id.state, "setEnabled", true);
                try {
                    if (widgetIds != null) {
                        // Colour 1 and server connection 1 make setHubIcon draw a non-grey default
                        // picture; hubSubtype is whatever this instance last read.
                        setHubIcon(context, outViews, appWidgetManager, widgetIds, 1, this.hubSubtype, (byte) 1);
                    } else {
                        Log.e("Cannot update image, ids is null");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Cleared after one drawing, so the next redraw takes the hub-status screen unless
                // something sets the flag again.
                needsHubSetup = false;
            } else {
                // The settings button shows only when App.widgetSettingsEnabled is set, and only
                // then gets a click intent.
                if (App.widgetSettingsEnabled) {
                    outViews.setViewVisibility(R.id.settings, View.VISIBLE);
                    outViews.setOnClickPendingIntent(R.id.settings, this.createActionIntent(context, "settings"));
                } else {
                    outViews.setViewVisibility(R.id.settings, View.GONE);
                }
                outViews.setViewVisibility(R.id.imageLayout, View.VISIBLE);
                outViews.setViewVisibility(R.id.name, View.VISIBLE);
                outViews.setViewVisibility(R.id.buttonLayout, View.VISIBLE);
                outViews.setViewVisibility(R.id.empty, View.GONE);
                outViews.setTextViewText(R.id.empty, "");
                // Disabled on this screen, so the addHub intents attached at the end to these two
                // views do not fire.
                outViews.setBoolean(androidx.biometric.R.id.image, "setEnabled", false);
                outViews.setBoolean(R.id.state, "setEnabled", false);
                Realm realm = App.getRealm();

                AXHub axHub = realm.where(AXHub.class).equalTo("isActive", true).findFirst();
                // With no valid active hub, the visibility changes above stay, but no name, state
                // or picture is set.
                if (axHub == null || !axHub.isValid()) {
                    Log.e("Cannot update widget, hub is null or invalid");
                } else {
                    String hubName = axHub.getHubName();
                    int securityState = axHub.getState();
                    byte securityStateWithGroups = axHub.getHubStateWithGroups();
                    int hubFirmwareVersion = axHub.getFirmWareVersion();
                    boolean isGroupsEnabled = axHub.isGroupsEnabled();
                    int hubImageNum = axHub.getImageNum();
                    int hubImageToken = axHub.getImageToken();
                    String hubImageUrl = axHub.getImageUrl();
                    int hubColor = axHub.getColor();
                    byte hubServerConnection = axHub.isServerConnection();
                    this.hubSubtype = axHub.getHubSubtype();
                    outViews.setTextViewText(R.id.name, hubName);
                    // A server connection value of 1 counts as online. Any other value shows the
                    // offline label, hides the state icon in every branch below and keeps the
                    // plain button icons.
                    if (hubServerConnection == 1) {
                        outViews.setViewVisibility(R.id.offline, View.GONE);
                        outViews.setTextViewText(R.id.offline, "");
                    } else {
                        outViews.setViewVisibility(R.id.offline, View.VISIBLE);
                        outViews.setTextViewText(R.id.offline, context.getText(R.string.offline));
                    }
                    // Icon precedence: a non-zero two-stage arming status wins, then the group
                    // state when firmware is at least 206000 and groups are enabled, then the
                    // plain hub state. A value with no case below leaves those icons as the layout
                    // defines them.
                    if (axHub.getTwoStageArmingStatus() != 0) {
                        // Status 1 shows the red timer, 2 or 4 the green one and 3 the yellow one;
                        // when online, the arm button is drawn active for any non-zero status.
                        if (axHub.getTwoStageArmingStatus() == 1) {
                            outViews.setImageViewResource(R.id.state, R.drawable.ic_hub_timer_red);
                        } else if (axHub.getTwoStageArmingStatus() == 2 || axHub.getTwoStageArmingStatus() == 4) {
                            outViews.setImageViewResource(R.id.state, R.drawable.ic_hub_timer_green);
                        } else if (axHub.getTwoStageArmingStatus() == 3) {
                            outViews.setImageViewResource(R.id.state, R.drawable.ic_hub_timer_yellow);
                        }
                        if (hubServerConnection == 1) {
                            outViews.setViewVisibility(R.id.state, View.VISIBLE);
                            outViews.setImageViewResource(R.id.arm, R.drawable.ic_widget_arm_active);
                        } else {
                            outViews.setViewVisibility(R.id.state, View.GONE);
                            outViews.setImageViewResource(R.id.arm, R.drawable.ic_widget_arm);
                        }
                        outViews.setImageViewResource(R.id.disarm, R.drawable.ic_widget_disarm);
                        outViews.setImageViewResource(R.id.partial, R.drawable.ic_widget_part);
                    } else if (hubFirmwareVersion >= 206000 && isGroupsEnabled) {
                        // Group states map by value. 0 shows the disarm header with disarm active;
                        // 1 the arming header with arm active; 2 the selective header with arm
                        // active; 4 the perimeter header with partial active. 5 shows the arming
                        // header and 6 the perimeter header, both with no button active. Any other
                        // value, such as 3, sets nothing.
                        if (securityStateWithGroups != 0) {
                            if (securityStateWithGroups != 1) {
                                if (securityStateWithGroups != 2) {
                                    int internalResourceId;
                                    if (securityStateWithGroups != 4) {
                                        if (securityStateWithGroups != 5) {
                                            if (securityStateWithGroups == 6) {
                                                if (hubServerConnection == 1) {
                                                    outViews.setViewVisibility(R.id.state, View.VISIBLE);
                                                    outViews.setImageViewResource(R.id.state, R.drawable.ic_hub_security_perimeter_header_with_groups);
                                                    outViews.setImageViewResource(R.id.arm, R.drawable.ic_widget_arm);
                                                    outViews.setImageViewResource(R.id.disarm, R.drawable.ic_widget_disarm);
                                                    internalResourceId = R.drawable.ic_widget_part;
                                                } else {
                                                    internalResourceId = R.drawable.ic_widget_part;
                                                    outViews.setViewVisibility(R.id.state, View.GONE);
                                                    outViews.setImageViewResource(R.id.arm, R.drawable.ic_widget_arm);
                                                    outViews.setImageViewResource(R.id.disarm, R.drawable.ic_widget_disarm);
                                                }
                                                outViews.setImageViewResource(R.id.partial, internalResourceId);
                                            }
                                        } else {
                                            internalResourceId = R.drawable.ic_widget_part;
                                            if (hubServerConnection == 1) {
                                                outViews.setViewVisibility(R.id.state, View.VISIBLE);
                                                outViews.setImageViewResource(R.id.state, R.drawable.ic_hub_security_arming_header_with_groups);
                                            } else {
                                                outViews.setViewVisibility(R.id.state, View.GONE);
                                            }
                                            outViews.setImageViewResource(R.id.arm, R.drawable.ic_widget_arm);
                                            outViews.setImageViewResource(R.id.disarm, R.drawable.ic_widget_disarm);
                                            outViews.setImageViewResource(R.id.partial, internalResourceId);
                                        }
                                    } else {
                                        if (hubServerConnection != 1) {
                                            outViews.setViewVisibility(R.id.state, View.GONE);
                                            outViews.setImageViewResource(R.id.arm, R.drawable.ic_widget_arm);
                                            outViews.setImageViewResource(R.id.disarm, R.drawable.ic_widget_disarm);
                                            outViews.setImageViewResource(R.id.partial, R.drawable.ic_widget_part);
                                        } else {
                                            outViews.setViewVisibility(R.id.state, View.VISIBLE);
                                            outViews.setImageViewResource(R.id.state, R.drawable.ic_hub_security_perimeter_header_with_groups);
                                            outViews.setImageViewResource(R.id.arm, R.drawable.ic_widget_arm);
                                            outViews.setImageViewResource(R.id.disarm, R.drawable.ic_widget_disarm);
                                            outViews.setImageViewResource(R.id.partial, R.drawable.ic_widget_part_active);
                                        }
                                    }
                                } else {
                                    if (hubServerConnection != 1) {
                                        outViews.setViewVisibility(R.id.state, View.GONE);
                                        outViews.setImageViewResource(R.id.arm, R.drawable.ic_widget_arm);
                                    } else {
                                        outViews.setViewVisibility(R.id.state, View.VISIBLE);
                                        outViews.setImageViewResource(R.id.state, R.drawable.ic_hub_security_selective_header_with_groups);
                                        outViews.setImageViewResource(R.id.arm, R.drawable.ic_widget_arm_active);
                                    }
                                    outViews.setImageViewResource(R.id.disarm, R.drawable.ic_widget_disarm);
                                    outViews.setImageViewResource(R.id.partial, R.drawable.ic_widget_part);
                                }
                            } else {
                                if (hubServerConnection != 1) {
                                    outViews.setViewVisibility(R.id.state, View.GONE);
                                    outViews.setImageViewResource(R.id.arm, R.drawable.ic_widget_arm);
                                } else {
                                    outViews.setViewVisibility(R.id.state, View.VISIBLE);
                                    outViews.setImageViewResource(R.id.state, R.drawable.ic_hub_security_arming_header_with_groups);
                                    outViews.setImageViewResource(R.id.arm, R.drawable.ic_widget_arm_active);
                                }
                                outViews.setImageViewResource(R.id.disarm, R.drawable.ic_widget_disarm);
                                outViews.setImageViewResource(R.id.partial, R.drawable.ic_widget_part);
                            }
                        } else if (hubServerConnection == 1) {
                            outViews.setViewVisibility(R.id.state, View.VISIBLE);
                            outViews.setImageViewResource(R.id.state, R.drawable.ic_hub_security_disarm_header_with_groups);
                            outViews.setImageViewResource(R.id.arm, R.drawable.ic_widget_arm);
                            outViews.setImageViewResource(R.id.disarm, R.drawable.ic_widget_disarm_active);
                            outViews.setImageViewResource(R.id.partial, R.drawable.ic_widget_part);
                        } else {
                            outViews.setViewVisibility(R.id.state, View.GONE);
                            outViews.setImageViewResource(R.id.arm, R.drawable.ic_widget_arm);
                            outViews.setImageViewResource(R.id.disarm, R.drawable.ic_widget_disarm);
                            outViews.setImageViewResource(R.id.partial, R.drawable.ic_widget_part);
                        }
                    } else if (securityState != 0) {
                        if (securityState != 1) {
                            if (securityState == 2) {
                                if (hubServerConnection != 1) {
                                    outViews.setViewVisibility(R.id.state, View.GONE);
                                    outViews.setImageViewResource(R.id.arm, R.drawable.ic_widget_arm);
                                    outViews.setImageViewResource(R.id.disarm, R.drawable.ic_widget_disarm);
                                    outViews.setImageViewResource(R.id.partial, R.drawable.ic_widget_part);
                                } else {
                                    outViews.setViewVisibility(R.id.state, View.VISIBLE);
                                    outViews.setImageViewResource(R.id.state, R.drawable.ic_widget_part_active);
                                    outViews.setImageViewResource(R.id.arm, R.drawable.ic_widget_arm);
                                    outViews.setImageViewResource(R.id.disarm, R.drawable.ic_widget_disarm);
                                    outViews.setImageViewResource(R.id.partial, R.drawable.ic_widget_part_active);
                                }
                            }
                        } else {
                            int internalResourceId = R.drawable.ic_widget_part;
                            if (hubServerConnection == 1) {
                                outViews.setViewVisibility(R.id.state, View.VISIBLE);
                                outViews.setImageViewResource(R.id.state, R.drawable.ic_widget_arm_active);
                                outViews.setImageViewResource(R.id.arm, R.drawable.ic_widget_arm_active);
                            } else {
                                outViews.setViewVisibility(R.id.state, View.GONE);
                                outViews.setImageViewResource(R.id.arm, R.drawable.ic_widget_arm);
                            }
                            outViews.setImageViewResource(R.id.disarm, R.drawable.ic_widget_disarm);
                            outViews.setImageViewResource(R.id.partial, internalResourceId);
                        }
                    } else {
                        int internalResourceId = R.drawable.ic_widget_part;
                        int armIcon = R.drawable.ic_widget_arm;
                        if (hubServerConnection == 1) {
                            outViews.setViewVisibility(R.id.state, View.VISIBLE);
                            outViews.setImageViewResource(R.id.state, R.drawable.ic_widget_disarm_active);
                            outViews.setImageViewResource(R.id.arm, R.drawable.ic_widget_arm);
                            outViews.setImageViewResource(R.id.disarm, R.drawable.ic_widget_disarm_active);
                        } else {
                            outViews.setViewVisibility(R.id.state, View.GONE);
                            outViews.setImageViewResource(R.id.arm, armIcon);
                            outViews.setImageViewResource(R.id.disarm, R.drawable.ic_widget_disarm);
                        }
                        outViews.setImageViewResource(R.id.partial, internalResourceId);
                    }

                    // Picture choice: an image number of 0 always gets the built-in icon.
                    // Otherwise a non-empty image URL is loaded and an empty one falls back to the
                    // built-in icon, so the token never changes the outcome. Example: number 3
                    // with token 0 and a URL loads the URL, while number 0 with a URL still gets
                    // the icon. Exceptions while starting the load are only printed.
                    try {
                        if (widgetIds == null) {
                            Log.e("Cannot update image, ids is null");
                        } else if (hubImageNum == 0 || hubImageToken != 0) {
                            if (hubImageNum == 0 || hubImageToken == 0) {
                                setHubIcon(context, outViews, appWidgetManager, widgetIds, hubColor, hubSubtype, hubServerConnection);
                            } else if (!TextUtils.isEmpty(hubImageUrl)) {
                                // HubImageProvider supplies the built-in image that loadHubImage
                                // falls back to if the download fails.
                                HubImage drawableResId = HubImageProvider.getImage(axHub);
                                loadHubImage(context, outViews, appWidgetManager, widgetIds, hubImageUrl, hubServerConnection, drawableResId);
                            } else {
                                setHubIcon(context, outViews, appWidgetManager, widgetIds, hubColor, hubSubtype, hubServerConnection);
                            }
                        } else if (!TextUtils.isEmpty(hubImageUrl)) {
                            HubImage drawableResId = HubImageProvider.getImage(axHub);
                            loadHubImage(context, outViews, appWidgetManager, widgetIds, hubImageUrl, hubServerConnection, drawableResId);
                        } else {
                            setHubIcon(context, outViews, appWidgetManager, widgetIds, hubColor, hubSubtype, hubServerConnection);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // These intents are attached on every screen; each button sends its own action back to
        // this provider, where onReceive throttles it.
        outViews.setImageViewResource(R.id.panic, Widget.panicActive ? R.drawable.ic_widget_panic_active : R.drawable.ic_widget_panic);
        outViews.setOnClickPendingIntent(R.id.arm, this.createActionIntent(context, "arm"));
        outViews.setOnClickPendingIntent(R.id.disarm, this.createActionIntent(context, "disarm"));
        outViews.setOnClickPendingIntent(R.id.partial, this.createActionIntent(context, "parted"));
        outViews.setOnClickPendingIntent(R.id.panic, this.createActionIntent(context, "panic"));
        outViews.setOnClickPendingIntent(R.id.logo, this.createActionIntent(context, "open"));
        outViews.setOnClickPendingIntent(androidx.media.R.id.title, this.createActionIntent(context, "open"));
        outViews.setOnClickPendingIntent(androidx.biometric.R.id.image, this.createActionIntent(context, "addHub"));
        outViews.setOnClickPendingIntent(R.id.state, this.createActionIntent(context, "addHub"));
        // setHubIcon and loadHubImage pushed these views before the click intents above were
        // added; this final push delivers the complete views to every instance.
        appWidgetManager.updateAppWidget(widgetIds, outViews);
    }

    /**
     * Loads a remote hub picture into the image view of every instance; an empty id array returns
     * before any work. Glide gets the application context, which outlives this receiver's context.
     * As in setHubIcon, the views are pushed at once and again by the target when the bitmap or
     * the fallback is ready.
     */
    public final void loadHubImage(Context context, RemoteViews views, AppWidgetManager appWidgetManager, int[] appWidgetIds, String url, byte hubServerConnection, HubImage hubImage) {
        if (appWidgetIds.length <= 0) {
            return;
        }
        AppWidgetTarget target = new AppWidgetTarget(context, androidx.biometric.R.id.image, views, appWidgetIds) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                // Same greying rule as setHubIcon: only a connection value of 1 keeps the colours.
                super.onResourceReady(hubServerConnection != 1 ? AndroidUtils.getCircledBitmap(AndroidUtils.getGrayBitmap(resource), true) : AndroidUtils.getCircledBitmap(resource, false), transition);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                Resources resources = context.getResources();
                Bitmap defaultBitmap = BitmapFactory.decodeResource(resources, hubImage.getDrawableRes());
                if (hubServerConnection != 1) {
                    defaultBitmap = AndroidUtils.getGrayBitmap(defaultBitmap);
                }
                RoundedBitmapDrawable roundedDefaultDrawable = RoundedBitmapDrawableFactory.create(resources, defaultBitmap);
                roundedDefaultDrawable.setCornerRadius(defaultBitmap.getWidth() / 2);
                super.onResourceReady(AndroidUtils.getCircledBitmap(roundedDefaultDrawable.getBitmap(), false), null);
            }
        };
        // dontAnimate skips Glide's transition, and circleCrop crops the bitmap before it reaches
        // the target, where it is circled again.
        RequestBuilder<Bitmap> request = Glide.with(context.getApplicationContext())
                .asBitmap()
                .load(url)
                .dontAnimate()
                .circleCrop();
        request.into(target);
        appWidgetManager.updateAppWidget(appWidgetIds, views);
    }

    /**
     * disarm, panic and send each wrap their request helper in a lambda given to runWithConnection
     * under a distinct tag; the helper builds the request only when that lambda runs.
     */
    public void disarm(final Context context, final int hubId, final boolean forced) {
        App.getConnectionManager().runWithConnection("WidgetDisarm", () -> disarmHub(hubId, forced, context));
    }

    public void panic(final Context context, final int hubId, final int accountId, final int userId, final String location) {
        App.getConnectionManager().runWithConnection("WidgetPanic", () -> sendPanic(hubId, accountId, userId, location, context));
    }

    /**
     * Checks every device list for any valid entry, and checks hub power and the hub lid. With no
     * problem, the mode is sent at once. Otherwise a warning text is built and
     * WidgetDialogActivity is opened, and nothing is sent from here. The true second argument
     * matches the non-perimeter flag that DialogRunnable passes in the same place.
     */
    public final void showArmWarnings(Context context, int hubId, ArmingController.ArmMode armMode, int code, RealmResults<AXDevice> openContactDevices, RealmResults<AXDevice> extraContactDevices, boolean power, boolean tampered, String hubName, RealmResults<AXDevice> offlineDevices, RealmResults<AXDevice> tamperedDevices) {
        boolean hasOpened = false;
        for (AXDevice device : openContactDevices) {
            if (device != null && device.isValid()) {
                hasOpened = true;
                break;
            }
        }

        boolean hasOpenedExtra = false;
        for (AXDevice device : extraContactDevices) {
            if (device != null && device.isValid()) {
                hasOpenedExtra = true;
                break;
            }
        }

        boolean hasOffline = false;
        for (AXDevice device : offlineDevices) {
            if (device != null && device.isValid()) {
                hasOffline = true;
                break;
            }
        }

        boolean hasTampered = false;
        for (AXDevice device : tamperedDevices) {
            if (device != null && device.isValid()) {
                hasTampered = true;
                break;
            }
        }

        // All four lists must be free of valid entries, the hub must report power and its lid must
        // be closed before the command goes out without a dialog.
        if (!hasOpened && !hasOpenedExtra && !hasOffline && !hasTampered && power && !tampered) {
            this.send(context, hubId, armMode, code, false);
        } else {
            String listOpenDevices = "";
            StringBuilder availableOpenDevices = new StringBuilder();
            String devicesOpened = "";
            StringBuilder availableDevicesExtra = new StringBuilder();
            String devicesOffline = "";
            StringBuilder availableOfflineDevices = new StringBuilder();
            String devicesTampered = "";
            StringBuilder availableDevicesTampered = new StringBuilder();
            // Each valid device adds a space, its name-in-room text and a comma; invalid rows are
            // skipped, so a list holding only invalid rows never sets its flag.
            if (hasOpened) {
                for (AXDevice device : openContactDevices) {
                    if (device != null && device.isValid()) {
                        availableOpenDevices.append(" " + App.getContext().getString(R.string._in_, device.getDeviceName(),
                                device.getRoomNameBound()) + ",");
                    }
                }
                devicesOpened = availableOpenDevices.toString();
            }

            if (hasOpenedExtra) {
                for (AXDevice device : extraContactDevices) {
                    if (device != null && device.isValid()) {
                        availableDevicesExtra.append(" " + App.getContext().getString(R.string._in_, device.getDeviceName(),
                                device.getRoomNameBound()) + ",");
                    }
                }
                listOpenDevices = availableDevicesExtra.toString();
            }

            if (hasOffline) {
                for (AXDevice device : offlineDevices) {
                    if (device != null && device.isValid()) {
                        availableOfflineDevices.append(" " + App.getContext().getString(R.string._in_, device.getDeviceName(),
                                device.getRoomNameBound()) + ",");
                    }
                }
                devicesOffline = availableOfflineDevices.toString();
            }

            if (hasTampered) {
                for (AXDevice device : tamperedDevices) {
                    if (device != null && device.isValid()) {
                        availableDevicesTampered.append(" " + App.getContext().getString(R.string._in_, device.getDeviceName(),
                                device.getRoomNameBound()) + ",");
                    }
                }
                devicesTampered = availableDevicesTampered.toString();
            }

            // Message lines are joined with newlines in a fixed order: missing power, hub lid,
            // open contacts (regular first, then extra), offline devices, tampered devices.
            String message = "";
            if (!power) {
                message = App.getContext().getString(R.string.no_external_power, hubName);
            }

            if (tampered) {
                if (!TextUtils.isEmpty(message)) {
                    message = message + "\n" + App.getContext().getString(R.string.opened_lid_hub, hubName);
                } else {
                    message = App.getContext().getString(R.string.opened_lid_hub, hubName);
                }
            }

            if (!TextUtils.isEmpty(devicesOpened) || !TextUtils.isEmpty(listOpenDevices)) {
                // Both open-contact lists are merged before trimming. Example: entries X and Y
                // give " X, Y,"; dropping the last character removes the trailing comma and trim
                // removes the leading space, leaving "X, Y". The offline and tampered lists are
                // trimmed the same way.
                listOpenDevices = devicesOpened + listOpenDevices;
                if (!TextUtils.isEmpty(message)) {
                    message = message + "\n" + App.getContext().getString(R.string.door_or_window_is_open) + " " + listOpenDevices.substring(0, listOpenDevices.length() - 1).trim();
                } else {
                    message = App.getContext().getString(R.string.door_or_window_is_open) + " " + listOpenDevices.substring(0, listOpenDevices.length() - 1).trim();
                }
            }

            if (!TextUtils.isEmpty(devicesOffline)) {
                if (!TextUtils.isEmpty(message)) {
                    message = message + "\n" + App.getContext().getString(R.string.lost_connection_detector) + " " + devicesOffline.substring(0, devicesOffline.length() - 1).trim();
                } else {
                    message = App.getContext().getString(R.string.lost_connection_detector) + " " + devicesOffline.substring(0, devicesOffline.length() - 1).trim();
                }
            }

            if (!TextUtils.isEmpty(devicesTampered)) {
                if (!TextUtils.isEmpty(message)) {
                    message = message + "\n" + App.getContext().getString(R.string.opened_lid_detector) + " " + devicesTampered.substring(0, devicesTampered.length() - 1).trim();
                } else {
                    message = App.getContext().getString(R.string.opened_lid_detector) + " " + devicesTampered.substring(0, devicesTampered.length() - 1).trim();
                }
            }

            // The closing question about closing the devices or arming anyway is appended after a
            // blank line in every case.
            message = message + "\n\n" + App.getContext().getString(R.string.do_you_want_come_back_and_close_it_or_arm_anyway);
            Log.i(message);
            WidgetDialogActivity.launchedFromWidget = true;
            AndroidUtils.startActivityClearStack(hubId, true, message, false, false, false, false, WidgetDialogActivity.class);
        }
    }

    /**
     * Removing this handler's pending callbacks first means repeated panic broadcasts restart the
     * one-second timer instead of stacking resets. When the timer fires, the flag is cleared and
     * the widget is redrawn with the plain icon.
     */
    public void setDefaultPanic(Context context) {
        Handler widgetHandler = this.handler;
        if (widgetHandler != null) {
            widgetHandler.removeCallbacksAndMessages(null);
            this.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setPanicActive(false);
                    onUpdate(context, AppWidgetManager.getInstance(context), null);
                }
            }, 1000L);
        }
    }

    /**
     * Every button uses request code 0; the PendingIntents still stay distinct because their
     * intents carry different actions, and PendingIntent matching compares actions. The broadcast
     * targets this provider explicitly and uses the immutable flag from IntentFlags.
     */
    public final PendingIntent createActionIntent(Context context, String actionType) {
        Intent intent = new Intent(context, Widget.class);
        intent.setAction(actionType);
        return PendingIntent.getBroadcast(context, 0, intent, IntentFlags.getFlagImmutable());
    }


    /**
     * True when the app lock must be passed for this session user; each command branch then opens
     * LockActivity instead of sending.
     */
    public final boolean shouldLock(Integer sessionUserId) {
        return AppLockHelper.shouldLockApp(sessionUserId);
    }

    /**
     * Any non-null result from the login repository counts as logged in.
     */
    public final boolean isLoggedIn() {
        return App.getLoginRepository().getLoginBlocking() != null;
    }

    /**
     * Same checks and message as showArmWarnings, but a device counts only when its bound room id
     * equals the object id of one of the given rooms; armWithChecks passes the rooms marked for
     * partial arming. Example: with rooms 3 and 7, an open door bound to room 7 is reported and
     * one bound to room 5 is ignored. Hub power and lid problems still apply to the whole hub.
     */
    public final void armWithPartialRooms(Context context, int hubId, ArmingController.ArmMode armMode, int code, RealmResults<AXDevice> openContactDevices, RealmResults<AXDevice> extraContactDevices, RealmResults<AXRoom> rooms, boolean power, boolean tampered, String hubName, RealmResults<AXDevice> offlineDevices, RealmResults<AXDevice> tamperedDevices) {
        boolean hasOpened = false;
        for (AXDevice device : openContactDevices) {
            if (device != null && device.isValid()) {
                for (AXRoom room : rooms) {
                    if (room != null && room.isValid() && device.getRoomIdBound() == room.getObjectId()) {
                        hasOpened = true;
                        break;
                    }
                }
                // Leaves the outer loop at the first match, since one device is enough to require
                // the dialog.
                if (hasOpened) break;
            }
        }

        boolean hasOpenedExtra = false;
        for (AXDevice device : extraContactDevices) {
            if (device != null && device.isValid()) {
                for (AXRoom room : rooms) {
                    if (room != null && room.isValid() && device.getRoomIdBound() == room.getObjectId()) {
                        hasOpenedExtra = true;
                        break;
                    }
                }
                if (hasOpenedExtra) break;
            }
        }

        boolean hasOffline = false;
        for (AXDevice device : offlineDevices) {
            if (device != null && device.isValid()) {
                for (AXRoom room : rooms) {
                    if (room != null && room.isValid() && device.getRoomIdBound() == room.getObjectId()) {
                        hasOffline = true;
                        break;
                    }
                }
                if (hasOffline) break;
            }
        }

        boolean hasTampered = false;
        for (AXDevice device : tamperedDevices) {
            if (device != null && device.isValid()) {
                for (AXRoom room : rooms) {
                    if (room != null && room.isValid() && device.getRoomIdBound() == room.getObjectId()) {
                        hasTampered = true;
                        break;
                    }
                }
                if (hasTampered) break;
            }
        }

        if (!hasOpened && !hasOpenedExtra && !hasOffline && !hasTampered && power && !tampered) {
            this.send(context, hubId, armMode, code, false);
        } else {
            String listOpenDevices = "";
            StringBuilder availableOpenDevices = new StringBuilder();
            String devicesOpened = "";
            StringBuilder availableDevicesExtra = new StringBuilder();
            String devicesOffline = "";
            StringBuilder availableOfflineDevices = new StringBuilder();
            String devicesTampered = "";
            StringBuilder availableDevicesTampered = new StringBuilder();
            if (hasOpened) {
                for (AXDevice device : openContactDevices) {
                    if (device != null && device.isValid()) {
                        // A device is appended once for each room that matches, so it appears once
                        // when room ids are distinct.
                        for (AXRoom room : rooms) {
                            if (room != null && room.isValid() && device.getRoomIdBound() == room.getObjectId()) {
                                availableOpenDevices.append(" " + App.getContext().getString(R.string._in_, device.getDeviceName(),
                                        device.getRoomNameBound()) + ",");
                            }
                        }
                    }
                }
                devicesOpened = availableOpenDevices.toString();
            }
            if (hasOpenedExtra) {
                for (AXDevice device : extraContactDevices) {
                    if (device != null && device.isValid()) {
                        for (AXRoom room : rooms) {
                            if (room != null && room.isValid() && device.getRoomIdBound() == room.getObjectId()) {
                                availableDevicesExtra.append(" " + App.getContext().getString(R.string._in_, device.getDeviceName(),
                                        device.getRoomNameBound()) + ",");
                            }
                        }
                    }
                }
                listOpenDevices = availableDevicesExtra.toString();
            }

            if (hasOffline) {
                for (AXDevice device : offlineDevices) {
                    if (device != null && device.isValid()) {
                        for (AXRoom room : rooms) {
                            if (room != null && room.isValid() && device.getRoomIdBound() == room.getObjectId()) {
                                availableOfflineDevices.append(" " + App.getContext().getString(R.string._in_, device.getDeviceName(),
                                        device.getRoomNameBound()) + ",");
                            }
                        }
                    }
                }
                devicesOffline = availableOfflineDevices.toString();
            }
            if (hasTampered) {
                for (AXDevice device : tamperedDevices) {
                    if (device != null && device.isValid()) {
                        for (AXRoom room : rooms) {
                            if (room != null && room.isValid() && device.getRoomIdBound() == room.getObjectId()) {
                                availableDevicesTampered.append(" " + App.getContext().getString(R.string._in_, device.getDeviceName(),
                                        device.getRoomNameBound()) + ",");
                            }
                        }
                    }
                }
                devicesTampered = availableDevicesTampered.toString();
            }

            String message = "";
            if (!power) {
                message = App.getContext().getString(R.string.no_external_power, hubName);
            }
            if (tampered) {
                if (!TextUtils.isEmpty(message)) {
                    message = message + "\n" + App.getContext().getString(R.string.opened_lid_hub, hubName);
                } else {
                    message = App.getContext().getString(R.string.opened_lid_hub, hubName);
                }
            }
            if (!TextUtils.isEmpty(devicesOpened) || !TextUtils.isEmpty(listOpenDevices)) {
                listOpenDevices = devicesOpened + listOpenDevices;
                if (!TextUtils.isEmpty(message)) {
                    message = message + "\n" + App.getContext().getString(R.string.door_or_window_is_open) + " " + listOpenDevices.substring(0, listOpenDevices.length() - 1).trim();
                } else {
                    message = App.getContext().getString(R.string.door_or_window_is_open) + " " + listOpenDevices.substring(0, listOpenDevices.length() - 1).trim();
                }
            }

            if (!TextUtils.isEmpty(devicesOffline)) {
                if (!TextUtils.isEmpty(message)) {
                    message = message + "\n" + App.getContext().getString(R.string.lost_connection_detector) + " " + devicesOffline.substring(0, devicesOffline.length() - 1).trim();
                } else {
                    message = App.getContext().getString(R.string.lost_connection_detector) + " " + devicesOffline.substring(0, devicesOffline.length() - 1).trim();
                }
            }

            if (!TextUtils.isEmpty(devicesTampered)) {
                if (!TextUtils.isEmpty(message)) {
                    message = message + "\n" + App.getContext().getString(R.string.opened_lid_detector) + " " + devicesTampered.substring(0, devicesTampered.length() - 1).trim();
                } else {
                    message = App.getContext().getString(R.string.opened_lid_detector) + " " + devicesTampered.substring(0, devicesTampered.length() - 1).trim();
                }
            }
            message = message + "\n\n" + App.getContext().getString(R.string.do_you_want_come_back_and_close_it_or_arm_anyway);
            Log.i(message);
            WidgetDialogActivity.launchedFromWidget = true;
            // Passes false as the second argument, as showPerimeterWarnings does, because this
            // method is only reached for perimeter arming.
            AndroidUtils.startActivityClearStack(hubId, false, message, false, false, false, false, WidgetDialogActivity.class);
        }
    }

    /**
     * Queues an arm-type command whose result SecurityCallback handles. It runs directly when no
     * local checks are needed, and from the warning methods when nothing blocks arming.
     */
    public void send(final Context context, final int hubId, final ArmingController.ArmMode armMode, final int code, final boolean forced) {
        App.getConnectionManager().runWithConnection("WidgetSend", () -> sendSecurityCommand(hubId, armMode, code, forced, context));
    }

    /**
     * Local pre-arm checks, which onReceive calls only for firmware below 205000. If the hub row
     * is missing, its values default to an empty name, firmware 0, powered and lid closed, so no
     * hub warnings appear. Every device query is bound to the hub and sorted by device index, and
     * all of them run before the mode decides which ones are used.
     */
    public final void armWithChecks(final Context context, final int hubId, final ArmingController.ArmMode armMode, final int code) {
        boolean isPerimetralArm = ArmingController.ArmMode.PERIMETRAL_ARM == armMode;
        AXHub hub = App.getRealm().where(AXHub.class)
                .equalTo("objectId", hubId)
                .findFirst();
        String hubName = "";
        int hubFirmwareVersion = 0;
        boolean hubPowered = true;
        boolean hubTampered = false;
        if (hub != null && hub.isValid()) {
            hubName = hub.getHubName();
            hubFirmwareVersion = hub.getFirmWareVersion();
            hubPowered = hub.getHubPowered() == 1;
            hubTampered = hub.getTampered() == 1;
        }
        // Offline devices exclude object types 11 and 37 and have online equal to 0; the tampered
        // query below uses the same exclusion but requires the device to be online.
        RealmResults<AXDevice> offlineDevices = App.getRealm().where(AXDevice.class)
                .equalTo("hubIdBound", hubId)
                .notEqualTo("objectType", (byte) 11)
                .notEqualTo("objectType", (byte) 37)
                .equalTo("online", 0)
                .sort("deviceIndex", Sort.ASCENDING).findAll();
        final RealmResults<AXDevice> defaultOfflineDevices = offlineDevices;
        RealmResults<AXDevice> defaultTamperedDevices = App.getRealm().where(AXDevice.class)
                .equalTo("hubIdBound", hubId)
                .notEqualTo("objectType", (byte) 11)
                .notEqualTo("objectType", (byte) 37)
                .equalTo("tampered", 1)
                .equalTo("online", 1)
                .sort("deviceIndex", Sort.ASCENDING).findAll();
        final RealmResults<AXDevice> defaultTamperedDevices2 = defaultTamperedDevices;
        // Open contacts are online devices of types 1, 15, 97 or 111 whose reed or extra contact
        // is monitored and reported open; type 4 devices count only for an open extra contact.
        final RealmResults<AXDevice> defaultOpenContactDevices = App.getRealm().where(AXDevice.class)
                .equalTo("hubIdBound", hubId)
                .beginGroup().equalTo("objectType", (byte) 1).or().equalTo("objectType", (byte) 15).or().equalTo("objectType", (byte) 97).or().equalTo("objectType", (byte) 111).endGroup()
                .equalTo("online", 1).beginGroup().equalTo("reedContactAware", true).equalTo("reedClosed", 0).or().equalTo("extraContactAware", true).equalTo("extraContactClosed", 0).endGroup()
                .sort("deviceIndex", Sort.ASCENDING).findAll();
        final RealmResults<AXDevice> defaultExtraContactDevices = App.getRealm().where(AXDevice.class)
                .equalTo("hubIdBound", hubId)
                .equalTo("objectType", (byte) 4)
                .equalTo("online", 1)
                .equalTo("extraContactAware", true)
                .equalTo("extraContactClosed", 0)
                .sort("deviceIndex", Sort.ASCENDING).findAll();
        final RealmResults<AXDevice> defaultExtraContactDevices2 = defaultExtraContactDevices;
        RealmResults<AXRoom> rooms = App.getRealm().where(AXRoom.class)
                .equalTo("hubIdBound", hubId)
                .equalTo("partialArming", true)
                .findAll();
        // Perimeter arming from firmware 203000 uses the perimeter-group variants of the same
        // queries. Below that it falls back to rooms marked for partial arming, and with no such
        // rooms it sends without any checks. Example: 203500 takes the group branch; 202000 with
        // no partial rooms sends at once.
        if (isPerimetralArm) {
            if (hubFirmwareVersion >= 203000) {
                RealmResults<AXDevice> perimeterOfflineDevices = App.getRealm().where(AXDevice.class)
                        .equalTo("hubIdBound", hubId)
                        .notEqualTo("objectType", (byte) 11)
                        .notEqualTo("objectType", (byte) 37)
                        .equalTo("online", 0)
                        .equalTo("perimeterProtectionGroup", true)
                        .sort("deviceIndex", Sort.ASCENDING).findAll();
                RealmResults<AXDevice> offlineDevices3 = perimeterOfflineDevices;
                RealmResults<AXDevice> perimeterTamperedDevices = App.getRealm().where(AXDevice.class)
                        .equalTo("hubIdBound", hubId)
                        .notEqualTo("objectType", (byte) 11)
                        .notEqualTo("objectType", (byte) 37)
                        .equalTo("tampered", 1)
                        .equalTo("online", 1)
                        .equalTo("perimeterProtectionGroup", true)
                        .sort("deviceIndex", Sort.ASCENDING).findAll();
                RealmResults<AXDevice> tamperedDevices3 = perimeterTamperedDevices;
                RealmResults<AXDevice> perimeterOpenContactDevices = App.getRealm().where(AXDevice.class)
                        .equalTo("hubIdBound", hubId)
                        .beginGroup().equalTo("objectType", (byte) 1).or().equalTo("objectType", (byte) 15).or().equalTo("objectType", (byte) 97).or().equalTo("objectType", (byte) 111).endGroup()
                        .equalTo("online", 1)
                        .equalTo("perimeterProtectionGroup", true)
                        .beginGroup().equalTo("reedContactAware", true).equalTo("reedClosed", 0).or().equalTo("extraContactAware", true).equalTo("extraContactClosed", 0).endGroup()
                        .sort("deviceIndex", Sort.ASCENDING).findAll();
                showPerimeterWarnings(context, hubId, armMode, code,
                        perimeterOpenContactDevices
                        , App.getRealm().where(AXDevice.class)
                                .equalTo("hubIdBound", hubId)
                                .equalTo("objectType", (byte) 4)
                                .equalTo("online", 1)
                                .equalTo("extraContactAware", true)
                                .equalTo("extraContactClosed", 0)
                                .equalTo("perimeterProtectionGroup", true)
                                .sort("deviceIndex", Sort.ASCENDING).findAll(),
                        hubPowered,
                        hubTampered,
                        hubName,
                        offlineDevices3,
                        tamperedDevices3);
                return;
            }
            Log.i("Partial rooms size is " + rooms.size());
            if (rooms.isEmpty()) {
                this.send(context, hubId, armMode, code, false);
                return;
            }
            this.armWithPartialRooms(context, hubId, armMode, code,
                    defaultOpenContactDevices
                    , defaultExtraContactDevices2
                    , rooms, hubPowered, hubTampered, hubName,
                    defaultOfflineDevices, defaultTamperedDevices2);
            return;
        }
        // Full arming checks every device of the hub, not only one group or set of rooms.
        this.showArmWarnings(context, hubId, armMode, code,
                defaultOpenContactDevices
                , defaultExtraContactDevices2
                , hubPowered,
                hubTampered,
                hubName,
                defaultOfflineDevices,
                defaultTamperedDevices2);
    }

    /**
     * Same logic and message as showArmWarnings, applied to the perimeter-group lists; like
     * armWithPartialRooms, it passes false as the second argument of the dialog launch.
     */
    public final void showPerimeterWarnings(Context context, int hubId, ArmingController.ArmMode armMode, int code, RealmResults<AXDevice> openContactDevices, RealmResults<AXDevice> extraContactDevices, boolean power, boolean tampered, String hubName, RealmResults<AXDevice> offlineDevices, RealmResults<AXDevice> tamperedDevices) {
        boolean hasOpened = false;
        for (AXDevice device : openContactDevices) {
            if (device != null && device.isValid()) {
                hasOpened = true;
                break;
            }
        }

        boolean hasOpenedExtra = false;
        for (AXDevice device : extraContactDevices) {
            if (device != null && device.isValid()) {
                hasOpenedExtra = true;
                break;
            }
        }

        boolean hasOffline = false;
        for (AXDevice device : offlineDevices) {
            if (device != null && device.isValid()) {
                hasOffline = true;
                break;
            }
        }

        boolean hasTampered = false;
        for (AXDevice device : tamperedDevices) {
            if (device != null && device.isValid()) {
                hasTampered = true;
                break;
            }
        }

        if (!hasOpened && !hasOpenedExtra && !hasOffline && !hasTampered && power && !tampered) {
            this.send(context, hubId, armMode, code, false);
        } else {
            String listOpenDevices = "";
            StringBuilder availableOpenDevices = new StringBuilder();
            String devicesOpened = "";
            StringBuilder availableDevicesExtra = new StringBuilder();
            String devicesOffline = "";
            StringBuilder availableOfflineDevices = new StringBuilder();
            String devicesTampered = "";
            StringBuilder availableDevicesTampered = new StringBuilder();
            if (hasOpened) {
                for (AXDevice device : openContactDevices) {
                    if (device != null && device.isValid()) {
                        availableOpenDevices.append(" " + App.getContext().getString(R.string._in_, device.getDeviceName(),
                                device.getRoomNameBound()) + ",");
                    }
                }
                devicesOpened = availableOpenDevices.toString();
            }

            if (hasOpenedExtra) {
                for (AXDevice device : extraContactDevices) {
                    if (device != null && device.isValid()) {
                        availableDevicesExtra.append(" " + App.getContext().getString(R.string._in_, device.getDeviceName(),
                                device.getRoomNameBound()) + ",");
                    }
                }
                listOpenDevices = availableDevicesExtra.toString();
            }

            if (hasOffline) {
                for (AXDevice device : offlineDevices) {
                    if (device != null && device.isValid()) {
                        availableOfflineDevices.append(" " + App.getContext().getString(R.string._in_, device.getDeviceName(),
                                device.getRoomNameBound()) + ",");
                    }
                }
                devicesOffline = availableOfflineDevices.toString();
            }

            if (hasTampered) {
                for (AXDevice device : tamperedDevices) {
                    if (device != null && device.isValid()) {
                        availableDevicesTampered.append(" " + App.getContext().getString(R.string._in_, device.getDeviceName(),
                                device.getRoomNameBound()) + ",");
                    }
                }
                devicesTampered = availableDevicesTampered.toString();
            }

            String message = "";
            if (!power) {
                message = App.getContext().getString(R.string.no_external_power, hubName);
            }

            if (tampered) {
                if (!TextUtils.isEmpty(message)) {
                    message = message + "\n" + App.getContext().getString(R.string.opened_lid_hub, hubName);
                } else {
                    message = App.getContext().getString(R.string.opened_lid_hub, hubName);
                }
            }

            if (!TextUtils.isEmpty(devicesOpened) || !TextUtils.isEmpty(listOpenDevices)) {
                listOpenDevices = devicesOpened + listOpenDevices;
                if (!TextUtils.isEmpty(message)) {
                    message = message + "\n" + App.getContext().getString(R.string.door_or_window_is_open) + " " + listOpenDevices.substring(0, listOpenDevices.length() - 1).trim();
                } else {
                    message = App.getContext().getString(R.string.door_or_window_is_open) + " " + listOpenDevices.substring(0, listOpenDevices.length() - 1).trim();
                }
            }

            if (!TextUtils.isEmpty(devicesOffline)) {
                if (!TextUtils.isEmpty(message)) {
                    message = message + "\n" + App.getContext().getString(R.string.lost_connection_detector) + " " + devicesOffline.substring(0, devicesOffline.length() - 1).trim();
                } else {
                    message = App.getContext().getString(R.string.lost_connection_detector) + " " + devicesOffline.substring(0, devicesOffline.length() - 1).trim();
                }
            }

            if (!TextUtils.isEmpty(devicesTampered)) {
                if (!TextUtils.isEmpty(message)) {
                    message = message + "\n" + App.getContext().getString(R.string.opened_lid_detector) + " " + devicesTampered.substring(0, devicesTampered.length() - 1).trim();
                } else {
                    message = App.getContext().getString(R.string.opened_lid_detector) + " " + devicesTampered.substring(0, devicesTampered.length() - 1).trim();
                }
            }

            message = message + "\n\n" + App.getContext().getString(R.string.do_you_want_come_back_and_close_it_or_arm_anyway);
            Log.i(message);
            WidgetDialogActivity.launchedFromWidget = true;
            AndroidUtils.startActivityClearStack(hubId, false, message, false, false, false, false, WidgetDialogActivity.class);
        }
    }
}
