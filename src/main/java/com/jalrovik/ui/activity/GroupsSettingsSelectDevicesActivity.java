/*
 * Lets the user pick devices of one hub that have no group and passes the list on to
 * GroupSelectActivityDialog. onCreate reads hubId, opens Realm and registers a local receiver,
 * then initUI builds the list before observeRealmData starts two async queries. The hub query
 * supplies the firmware and closes the screen when the hub is no longer found active. The device
 * query rebuilds the adapter rows on every change, and those rows depend on its room-then-index
 * sort because a room header is added whenever roomIdBound changes. onDestroy unregisters the
 * receiver, removes listeners and closes Realm before calling super.
 */
package com.jalrovik.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.jalrovik.App;
import com.jalrovik.pro.R;
import com.jalrovik.realm.RealmManager;
import com.jalrovik.realm.model.AXDevice;
import com.jalrovik.realm.model.AXHub;
import com.jalrovik.ui.activity.dialog.GroupSelectActivityDialog;
import com.jalrovik.ui.adapter.AjaxLayoutManager;
import com.jalrovik.ui.view.custom.AjaxLoader;
import com.jalrovik.ui.view.widget.AjaxBottomButton;
import com.jalrovik.utils.AndroidUtils;
import com.google.android.material.snackbar.Snackbar;

import io.realm.OrderedCollectionChangeSet;
import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.GroupDevicesAdapter;
import unnamed.ItemDivider;
import unnamed.Log;

public class GroupsSettingsSelectDevicesActivity extends BaseActivity {

    /**
     * Used both as the log name and as the key passed to RealmManager.setBackground.
     */
    public static final String TAG = GroupsSettingsSelectDevicesActivity.class.getSimpleName();
    public RecyclerView recyclerView;
    public ImageView backButton;
    public GroupDevicesAdapter adapter;
    public TextView toolbarTitle;
    /**
     * Set by the hub listener and copied into each device row, so rows built before that listener
     * runs carry 0.
     */
    public int hubFirmware;
    public int hubId;
    public RealmResults<AXDevice> deviceResults;
    public Realm realm;
    public OrderedRealmCollectionChangeListener<RealmResults<AXDevice>> deviceChangeListener;
    public RealmResults<AXHub> hubResults;
    public OrderedRealmCollectionChangeListener<RealmResults<AXHub>> hubChangeListener;
    public CoordinatorLayout coordinatorLayout;
    public AjaxLoader loader;
    /**
     * Room of the last header added; because it is reset to 0 on each rebuild, devices whose
     * roomIdBound is 0 get no header row.
     */
    public int lastRoomId = 0;
    public AjaxBottomButton addDevicesButton;
    /**
     * Finishes this screen on any local broadcast whose extras contain groupSelected; broadcasts
     * without extras are ignored.
     */
    public final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (intent.getExtras() != null) {
                if (intent.getExtras().containsKey("groupSelected")) {
                    finish();
                }
            }
        }
    };

    /**
     * initUI must run before observeRealmData, because the listeners use loader and adapter, and
     * realm must already be open for the queries.
     */
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_groups_settings_select_devices);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // A missing extra gives hubId 0, which then matches no hub and finishes the screen once
        // hubs load.
        hubId = getIntent().getIntExtra("hubId", 0);
        realm = Realm.getInstance(App.getAjaxConfig());
        // Registered for the ajax action here and unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, new IntentFilter("ajax"));
        Log.i("Open " + TAG + " in hub " + hubId);
        initUI();
        observeRealmData();
    }

    public final void initUI() {
        coordinatorLayout = findViewById(R.id.coordinator);
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        toolbarTitle = findViewById(R.id.toolbarTitle);
        toolbarTitle.setText(R.string.select_devices);
        loader = findViewById(R.id.loader);
        recyclerView = findViewById(R.id.recycler);
        recyclerView.addItemDecoration(new ItemDivider());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new AjaxLayoutManager(this));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Starts empty, and the device listener fills it through update.
        adapter = new GroupDevicesAdapter(this, new ArrayList<>(), false, 0);
        recyclerView.setAdapter(adapter);

        addDevicesButton = findViewById(R.id.addDevicesToGroup);
        addDevicesButton.setText(R.string.add_devices_to_group);
        addDevicesButton.setOnNextClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (adapter != null) {
                    // The list returned by getItems is passed on unchanged to the next screen
                    // together with hubId.
                    ArrayList<GroupDevicesAdapter.DeviceItem> selectedDevices = adapter.getItems();
                    if (selectedDevices != null) {
                        if (!selectedDevices.isEmpty()) {
                            AndroidUtils.startActivity(hubId, selectedDevices, GroupSelectActivityDialog.class);
                            return;
                        } else {
                            Log.e("Cannot start group select activity, no selected devices");
                        }
                    } else {
                        Log.e("Cannot start group select activity, no selected devices");
                    }
                    // Reached when the list is null or empty.
                    Snackbar.make(coordinatorLayout, R.string.check_at_least_one_device, Snackbar.LENGTH_SHORT).show();
                } else {
                    Log.e("Cannot start group select activity, adapter is null");
                }
            }
        });
    }

    public void onBackPressed() {
        super.onBackPressed();
        // Plays the reverse of the slide used when the screen opened.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    public void onDestroy() {
        // Cleanup runs before super.onDestroy, removing all listeners before Realm is closed so
        // that no callback reaches a closed instance.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
        if (deviceResults != null && deviceResults.isValid()) {
            deviceResults.removeAllChangeListeners();
        }
        if (hubResults != null && hubResults.isValid()) {
            hubResults.removeAllChangeListeners();
        }

        if (realm != null && !realm.isClosed()) {
            realm.close();
        }

        super.onDestroy();
    }

    public void onPause() {
        super.onPause();
        // Marks this screen as in the background for RealmManager under TAG, and onResume clears
        // the mark.
        RealmManager.setBackground(TAG, true);
    }

    public void onResume() {
        super.onResume();
        RealmManager.setBackground(TAG, false);
    }

    /**
     * Assumes devices arrive sorted by room; for example rooms 5, 5 and 7 give header 5, device,
     * device, header 7, device.
     */
    public final void appendDeviceRows(AXDevice device, ArrayList<GroupDevicesAdapter.Item> rows) {
        if (lastRoomId != device.getRoomIdBound()) {
            lastRoomId = device.getRoomIdBound();
            GroupDevicesAdapter.Item roomRow = new GroupDevicesAdapter.Item();
            roomRow.setName(device.getRoomNameBound());
            roomRow.setSectionId(device.getRoomIdBound());
            // Header rows use type 0 and device rows type 1, and the adapter receives both in one
            // list.
            roomRow.setType(0);
            rows.add(roomRow);
        }

        GroupDevicesAdapter.DeviceItem deviceRow = new GroupDevicesAdapter.DeviceItem();
        deviceRow.setName(device.getDeviceName());
        deviceRow.setRoomId(device.getRoomIdBound());
        deviceRow.setDeviceId(device.getObjectId());
        deviceRow.setPanelColor(device.getPanelColor());
        deviceRow.setDeviceType(device.getObjectType());
        deviceRow.setDeviceSubType(device.getObjectSubType());
        deviceRow.setDeviceIndex(device.getDeviceIndex());
        deviceRow.setDeviceColor(device.getColor());
        deviceRow.setType(1);
        deviceRow.setTamper(device.isInputIsTamper());
        deviceRow.setHubFirmware(hubFirmware);
        deviceRow.setHubId(hubId);
        deviceRow.setCustomAlarmS2(device.getCustomS2Alarm());
        deviceRow.setMtrIndex(device.getAssignedMtr());
        deviceRow.customAlarm = device.getCustomAlarm();
        deviceRow.rawDeviceType = device.getDeviceType();
        rows.add(deviceRow);
    }

    public final void observeRealmData() {
        // Hides the loader at once; the device listener calls stopForce again after each rebuild.
        loader.stopForce();
        hubChangeListener = new OrderedRealmCollectionChangeListener<RealmResults<AXHub>>() {
            public void onChange(RealmResults<AXHub> collection, OrderedCollectionChangeSet changeSet) {
                // Async results can call back before loading, and this check skips that case.
                if (collection.isLoaded()) {
                    boolean isActiveHubFound = false;
                    Iterator hubIterator = collection.iterator();

                    // The nested loops skip null and invalid hubs; the first hub with matching id
                    // that is active sets the firmware and ends the listener, while reaching the
                    // end without one finishes the screen.
                    while (true) {
                        AXHub candidate;
                        do {
                            do {
                                if (!hubIterator.hasNext()) {
                                    if (!isActiveHubFound) {
                                        Log.i("Cannot find active hub with id " + hubId + ", close");
                                        finish();
                                    }

                                    return;
                                }

                                candidate = (AXHub) hubIterator.next();
                            } while (candidate == null);
                        } while (!candidate.isValid());

                        if (candidate.getObjectId() == hubId && candidate.isActive()) {
                            isActiveHubFound = true;
                            hubFirmware = candidate.getFirmWareVersion();
                            break;
                        }
                    }

                }
            }
        };
        // Queries every hub, with the id and active checks done in the listener, so deactivating
        // or deleting this hub closes the screen on the next change.
        hubResults = realm.where(AXHub.class).findAllAsync();
        hubResults.addChangeListener(hubChangeListener);
        deviceChangeListener = new OrderedRealmCollectionChangeListener<RealmResults<AXDevice>>() {
            public void onChange(@NonNull RealmResults<AXDevice> collection, OrderedCollectionChangeSet changeSet) {
                // Reset so the first room gets its header again on every rebuild.
                lastRoomId = 0;
                ArrayList<GroupDevicesAdapter.Item> rows = new ArrayList<>();
                Iterator iter = collection.iterator();

                while (true) {
                    AXDevice device;
                    do {
                        do {
                            // The whole list is rebuilt and replaced on each change, not patched,
                            // so changeSet is never read.
                            if (!iter.hasNext()) {
                                if (adapter != null) {
                                    adapter.update(rows);
                                } else {
                                    Log.e("Cannot update adapter, adapter is null");
                                }

                                loader.stopForce();
                                return;
                            }

                            device = (AXDevice) iter.next();
                        } while (device == null);
                    } while (!device.isValid());

                    // Types 37 and 41 are never listed; 38 needs an external contact mode, 39 and 40 must be enabled
                    if (device.getObjectType() != 38 && device.getObjectType() != 39 && device.getObjectType() != 40) {
                        // A device outside types 38 to 40 is listed only when its type is neither
                        // 37 nor 41 and its groupIdBound is 0.
                        if (device.getObjectType() != 37 && device.getObjectType() != 41 && device.getGroupIdBound() == 0) {
                            appendDeviceRows(device, rows);
                        }
                    } else if (device.getObjectType() == 38 && device.getExtContactMode() > 0 && device.getGroupIdBound() == 0
                            || device.getObjectType() == 39 && device.isEnabled() && device.getGroupIdBound() == 0
                            || device.getObjectType() == 40 && device.isEnabled() && device.getGroupIdBound() == 0) {
                        appendDeviceRows(device, rows);
                    }
                }
            }
        };
        // Excludes objectType -1 and other hubs; the room-then-index sort is required by the
        // header logic in appendDeviceRows.
        deviceResults = realm.where(AXDevice.class).notEqualTo("objectType", (byte) -1).equalTo("hubIdBound", hubId).sort("roomIdBound", Sort.ASCENDING, "deviceIndex", Sort.ASCENDING).findAllAsync();
        deviceResults.addChangeListener(deviceChangeListener);
    }
}
