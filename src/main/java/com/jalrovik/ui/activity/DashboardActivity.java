/*
 * Drives the dashboard for one hub by querying Realm for that hub and keeping the bottom
 * navigation badge, the firmware value and the action bar in step with it through a change
 * listener. Cleanup happens in onDestroy, which closes dialogs, drops fragments, removes the
 * listener and closes Realm. initDatabase registers hubsListener, so initChangeListeners must have
 * assigned it first. The access request starts from accessTimeListener, which builds the list of
 * duration options and shows them in a bottom sheet, with a countdown when an expiry time is
 * given. The chosen row becomes a DashboardIntent.Access.Request sent through intentProcessor.
 */
package com.jalrovik.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.jalrovik.App;
import com.jalrovik.account.presentation.root.AccountActivity;
import com.jalrovik.pro.R;
import com.jalrovik.realm.model.AXAccess;
import com.jalrovik.realm.model.AXAccount;
import com.jalrovik.realm.model.AXHub;
import com.jalrovik.realm.model.AXUser;
import com.jalrovik.ui.view.widget.TimerView;
import com.jalrovik.utils.AndroidUtils;
import com.jalrovik.utils.AppFeatures;

import io.realm.RealmResults;

import java.util.ArrayList;

import unnamed.AccessDuration;
import unnamed.ActiveHubHandler;
import unnamed.BottomSheetBuilder;
import unnamed.DashboardIntent;
import kotlin.jvm.functions.Function1;
import unnamed.HexUtils;
import unnamed.Log;
import unnamed.MviProvider;
import unnamed.MviProviderOwner;
import unnamed.OnBottomSheetItemClickListener;
import kotlin.Unit;
import unnamed.i4f;

/**
 * Fields used without being declared here, such as hubId, realm, hubResults, fullAccess,
 * alertDialog and the views, are inherited from BaseDashboardActivity; this subclass adds
 * hub-change handling and the access-request sheet.
 */
public class DashboardActivity extends BaseDashboardActivity implements MviProviderOwner
{

    /**
     * Access record of the current hub
     */
    public AXAccess pendingAccess;

    /**
     * Hours of access to request, 0 for permanent access
     */
    public int accessHours;

    /**
     * MviProvider implementation
     */
    public MviProvider mviProvider;

    /**
     * Receives the expiry time of a running access timer, or null when there is none, opens the
     * duration sheet and always returns Unit.INSTANCE.
     */
    public final Function1<Long, Unit> accessTimeListener = expiryDate -> showAccessHoursOptions(expiryDate);

    @Override
    public boolean processBroadcast (Context context, Intent intent)
    {
        // Returns false for every broadcast, so this subclass handles none of them itself.
        return false;
    }

    /**
     * Runs on every change of hubResults and applies only the first hub that is non-null, loaded
     * and valid, then stops; unlike initDatabase it does not check isActive.
     */
    private void updateHub (RealmResults<AXHub> hubs)
    {
        // Realm can still deliver a change after the activity is destroyed, so this return keeps
        // views from being touched then.
        if (isDestroyed())
        {
            return;
        }

        for (AXHub hub : hubs)
        {
            if (hub == null || !hub.isLoaded() || !hub.isValid())
            {
                continue;
            }

            hubFirmware = hub.getFirmWareVersion();
            bottomNavigation.setBadge(hub.getUnreadEvents());
            Log.i("Set badge: " + hub.getUnreadEvents());

            // Uses a synchronous findAll so that updateTabs gets loaded users right away, whereas
            // initDatabase uses findAllAsync for the same query.
            hubUsers = realm.where(AXUser.class).equalTo("hubIdBound", hubId).findAll();
            updateTabs(hubUsers);

            if (ajaxActionBar != null)
            {
                // The flag is false only for the Pro flavor while switched to a company without
                // fullAccess; for example Pro, switched and fullAccess false gives false, and any
                // non-Pro flavor gives true.
                ajaxActionBar.onHubChange(hub, fullAccess || !App.isSwitchedToCompany() || !AppFeatures.flavor.isPro());
            }

            break;
        }
    }

    @Override
    public void initDatabase ()
    {
        try
        {
            hubResults = realm.where(AXHub.class).equalTo("objectId", hubId).findAll();
            // Realm rejects adding a listener inside a write transaction, so in that case the
            // listener is skipped and only an error is logged.
            if (!realm.isInTransaction())
            {
                hubResults.addChangeListener(hubsListener);
            } else
            {
                Log.e("isInTransaction, cannot replace listener");
            }

            for (AXHub hub : hubResults)
            {
                // Only an active hub updates state here; if none qualifies, hubId, the badge and
                // the action bar keep their earlier values.
                if (hub != null && hub.isLoaded() && hub.isValid() && hub.isActive())
                {
                    hubId = hub.getObjectId();
                    Log.i("Active hub is now " + HexUtils.intToHexString(hubId));

                    // The service is rebound only when a hubContextService already exists, and the
                    // rebind picks up the hubId just set.
                    if (hubContextService != null)
                    {
                        bindHubContextService();
                    }

                    hubFirmware = hub.getFirmWareVersion();
                    bottomNavigation.setBadge(hub.getUnreadEvents());
                    Log.i("Set badge: " + hub.getUnreadEvents());

                    if (ajaxActionBar != null)
                    {
                        ajaxActionBar.onHubChange(hub, fullAccess || !App.isSwitchedToCompany() || !AppFeatures.flavor.isPro());
                    }

                    break;
                }
            }

            // Async queries return at once and fill in later, so hubUsers and pendingAccess may
            // not be loaded yet when this method returns.
            hubUsers = realm.where(AXUser.class).equalTo("hubIdBound", hubId).findAllAsync();

            pendingAccess = realm.where(AXAccess.class).equalTo("objectId", hubId).findFirstAsync();

        } catch (Exception e)
        {
            // Any failure in these queries is only printed, so the fields assigned after the
            // failing step keep their earlier values.
            e.printStackTrace();
        }
    }

    @Override
    public void initUI ()
    {
        super.initUI();

        ajaxActionBar.setBackListener(this::onBackClicked);
    }

    /**
     * When this activity is the root of its task, back opens LauncherActivity on a cleared stack
     * instead of leaving the app; otherwise normal back handling runs.
     */
    private void onBackClicked (View view)
    {
        if (isTaskRoot())
        {
            AndroidUtils.startActivityClearStack(LauncherActivity.class);
        } else onBackPressed();
    }

    @Override
    public void onDestroy ()
    {
        super.onDestroy();

        if (alertDialog != null)
        {
            alertDialog.dismiss();
        }

        // Handing an empty list to the adapter drops its references to the fragments.
        if (pagerAdapter != null)
        {
            fragments.clear();
            pagerAdapter.setFragments(fragments);
        }

        // Removes the listener before Realm is closed, because results of a closed Realm are no
        // longer valid.
        if (hubResults != null && hubResults.isValid())
            hubResults.removeChangeListener(hubsListener);

        if (realm != null && !realm.isClosed())
            realm.close();

        Log.i("Clear up Dashboard activity");
    }

    @Override
    public void setUpDrawer()
    {
        setDrawerLocked(drawerLocked);

        // The drawer lists the account's hubs, then the account; the action bar's menu opens it
        // unless it is locked.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        HubList.fill(this, findViewById(R.id.drawer_hubs));
        findViewById(R.id.drawer_account).setOnClickListener(v -> {
            drawer.closeDrawer(GravityCompat.START, false);
            startActivity(new Intent(this, AccountActivity.class));
        });
        findViewById(R.id.action_bar_menu).setOnClickListener(v -> {
            if (drawer.getDrawerLockMode(GravityCompat.START) == DrawerLayout.LOCK_MODE_UNLOCKED)
                drawer.openDrawer(GravityCompat.START, false);
        });
    }

    /**
     * Locked keeps the drawer closed against swipes, while unlocked allows opening it normally.
     */
    public final void setDrawerLocked(boolean isLocked)
    {
        ((DrawerLayout)findViewById(R.id.drawer_layout)).setDrawerLockMode(isLocked ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void onStart ()
    {
        super.onStart();

        stopped = false;
    }

    @Override
    public void onStop ()
    {
        super.onStop();

        stopped = true;
    }

    @Override
    public boolean checkExtrasKey (int previousValue)
    {
        // Matches either the dashboard_remote action or a facility_id extra, moves the pager and
        // the bottom navigation to the same page, and returns true only in that case.
        if ("dashboard_remote".equals(getIntent().getAction()) ||
                getIntent().getExtras().containsKey("facility_id"))
        {
            viewPager.setCurrentItem(getRemotePage());
            bottomNavigation.setPage(getRemotePage());
            return true;
        } else
        {
            return false;
        }
    }

    @Override
    public void onResume ()
    {
        super.onResume();

        // Runs on every resume, so a hub removed while the screen was in the background is handled
        // on return.
        ActiveHubHandler.handleActiveHubRemovalPro(this);
    }

    @Override
    public void onPause ()
    {
        super.onPause();

        if (alertDialog != null)
        {
            // A dialog is cancelled on pause, so a request dialog does not stay open after the
            // screen returns.
            alertDialog.cancel();
        }
    }

    @Override
    public MviProvider getMviProvider ()
    {
        return mviProvider;
    }

    @Override
    public void initChangeListeners ()
    {
        // Sets the listener that initDatabase registers on hubResults, so every change runs
        // updateHub.
        hubsListener = this::updateHub;
    }

    private Unit showAccessHoursOptions (Long timerEnd)
    {
        // The order of the options must match the id mapping in showAccessRequestSheet, where
        // position 3 means 4 hours and position 4 means 8.
        ArrayList<String> options = new ArrayList<>();
        options.clear();
        options.add(getString(R.string.permanent_access));
        options.add("1 " + getString(R.string.hrs));
        options.add("2 " + getString(R.string.hrs));
        options.add("4 " + getString(R.string.hrs));
        options.add("8 " + getString(R.string.hrs));

        showAccessRequestSheet(options, timerEnd);

        return Unit.INSTANCE;
    }

    /**
     * Does nothing when timerEnd is null, so the sheet then shows only the options; otherwise it
     * inserts a countdown view at child index 1 of the sheet content.
     */
    public static void addAccessTimer (Long timerEnd, ViewGroup group, LayoutInflater inflater)
    {
        if (timerEnd == null)
        {
            return;
        }

        TimerView timerView = (TimerView) inflater.inflate(R.layout.dialog_request_access_timer, group, false);
        timerView.startTimerTo(timerEnd);
        group.findViewById(R.id.recyclerView).setVisibility(View.VISIBLE);
        group.addView(timerView, 1);
    }

    public final void showAccessRequestSheet (ArrayList<String> options, Long timerEnd)
    {
        new BottomSheetBuilder(this, rootLayout)
                .setBackgroundColor(android.R.color.white)
                .setMode(BottomSheetBuilder.MODE_LIST)
                .setOnContentCreatedListener((group, inflater) -> addAccessTimer(timerEnd, group, inflater))
                .setArrayListString(options)
                .setItemClickListener(new OnBottomSheetItemClickListener()
                {
                    @Override
                    public void onBottomSheetItemClick (int id, String name)
                    {
                        Log.i("Id " + id + " name " + name);

                        // Item positions stand for permanent access, 1, 2, 4 and 8 hours
                        if (id == 0)
                        {
                            accessHours = 0;
                        } else if (id == 1)
                        {
                            accessHours = 1;
                        } else if (id == 2)
                        {
                            accessHours = 2;
                        } else if (id == 3)
                        {
                            accessHours = 4;
                        } else if (id == 4)
                        {
                            accessHours = 8;
                        }

                        // Shows a message that cannot be dismissed while the request is sent; on
                        // failure the same dialog is reused for the error.
                        alertDialog = new i4f(DashboardActivity.this, 5)
                                .setContentText(R.string.request_send)
                                .setCancel(false)
                                .showConfirmButton(false)
                                .showCancelButton(false);
                        alertDialog.show();

                        // The first stored account supplies the session user id, mail and name
                        // sent with the request.
                        AXAccount account = realm.where(AXAccount.class).findFirst();
                        if (account != null && account.isValid())
                        {
                            int sessionUserId = account.getSessionUserId();
                            String userMail = account.getUserMail();
                            String userName = account.getUserName();
                            // For example, id 3 sets accessHours to 4 and gives
                            // AccessDuration.Hours(4), while id 0 gives Permanent.
                            AccessDuration duration = accessHours == 0
                                    ? AccessDuration.Permanent.INSTANCE
                                    : new AccessDuration.Hours(accessHours);
                            intentProcessor.process(new DashboardIntent.Access.Request(hubId, duration, sessionUserId,
                                    userMail, userName));
                        } else
                        {
                            // Turns the open dialog into an error message that closes itself after
                            // 2000L, and no request is sent.
                            alertDialog.setContentText(R.string.unknown_error);
                            alertDialog.showCancelButton(false);
                            alertDialog.showConfirmButton(false);
                            alertDialog.setAutoCancel(2000L);
                            alertDialog.changeAlertType(1);
                            Log.e("Cannot send profi access, account not found or invalid");
                        }
                    }
                })
                .createDialog()
                .show();
    }
}
