/*
 * Receives the result of an arm or partial-arm request sent by Widget.send and turns failures into
 * feedback; success and progress are only logged. A troubled-device failure becomes a confirmation
 * dialog built from the device list in the error, and a no-access failure becomes a toast. Bus
 * scanning or testing failures get their own runnables, and an unexpected answer shows a toast
 * only while the hub is disarmed. Each is posted to the UI thread; other failure codes are only
 * logged.
 */
package com.jalrovik.ui.widget;

import android.content.Context;
import android.text.TextUtils;

import com.jalrovik.App;
import com.jalrovik.realm.model.AXHub;
import com.jalrovik.utils.AndroidUtils;

import io.realm.Realm;

import java.util.ArrayDeque;
import java.util.ArrayList;

import unnamed.ArmingController;
import unnamed.BusErrorUtils;
import unnamed.Log;
import unnamed.RequestCallback;
import unnamed.RequestError;
import unnamed.RequestResponse;
import unnamed.TroubledDevices;

public class SecurityCallback implements RequestCallback {
    public final Widget widget;
    public final int hubId;
    /**
     * Read by DialogRunnable to tell perimeter arming from full arming.
     */
    public final ArmingController.ArmMode armMode;
    public final Context context;

    public SecurityCallback(Widget widget, int hubId, ArmingController.ArmMode armMode, Context context) {
        this.widget = widget;
        this.hubId = hubId;
        this.armMode = armMode;
        this.context = context;
    }

    @Override
    public void onFail(RequestError error) {
        Log.e(error, "Cannot " + this.armMode + " hub " + hubId);
        Realm realm;
        // Troubled-device path: opens its own Realm to read the hub's arm prevention mode, then
        // expects the error object to be an ArrayDeque whose first element is an ArrayList of
        // TroubledDevices.Device; any other shape is only logged.
        if (TextUtils.equals(error.getCode(), "Security_troubled_devices0")) {
            realm = Realm.getInstance(App.getAjaxConfig());
            AXHub hub = realm.where(AXHub.class)
                    .equalTo("objectId", hubId)
                    .findFirst();
            if (hub == null || !hub.isValid()) {
                Log.e("Cannot get troubled devices, hub is null");
            } else {
                byte armPreventionMode = hub.getArmPreventionMode();
                if (error.getObject() == null || !(error.getObject() instanceof ArrayDeque)) {
                    Log.e("Cannot get troubled devices, deque is null");
                } else {
                    // pollFirst removes the list from the error's deque, so a second pass over the
                    // same error would find it empty.
                    Object first = ((ArrayDeque) error.getObject()).pollFirst();
                    if (first == null || !(first instanceof ArrayList)) {
                        Log.e("Cannot get troubled devices, array is null");
                    } else {
                        ArrayList list = (ArrayList) first;
                        if (list.isEmpty()) {
                            Log.e("Cannot get troubled devices, array is empty");
                        } else {
                            StringBuilder devices = new StringBuilder();
                            for (Object device : list) {
                                if (device != null && device instanceof TroubledDevices.Device) {
                                    TroubledDevices.Device troubled = (TroubledDevices.Device) device;
                                    // Each device becomes one line from AndroidUtils.getMessage
                                    // with its code, name and room; non-device entries are logged
                                    // and skipped, and trim below removes the final newline.
                                    devices.append(AndroidUtils.getMessage(null, troubled.getCode(), true, false, troubled.getObjName(),
                                            troubled.getObjRoom()) + "\n");
                                    continue;
                                }
                                Log.e("Cannot get troubled device, device is null");
                            }
                            String message = devices.toString().trim();
                            // Without any usable device text, no dialog is shown.
                            if (!TextUtils.isEmpty(message)) {
                                AndroidUtils.runOnUiThread(new DialogRunnable(this, armPreventionMode, message));
                            }
                        }
                    }
                }
            }
        } else {
            // For codes other than troubled devices and unexpected answer: no access shows a toast
            // and returns before any Realm is opened, bus scanning or testing posts its runnable,
            // and anything else is only logged.
            if (!TextUtils.equals(error.getCode(), "Com_unexpected_answer0")) {
                if (TextUtils.equals(error.getCode(), "Com_no_access0")) {
                    AndroidUtils.runOnUiThread(new ShowNoAccessToast(this, error));
                    return;
                }
                Runnable busRunnable;
                if (BusErrorUtils.isBusScanning(error)) {
                    busRunnable = new BusScanningRunnable(this);
                } else {
                    if (!BusErrorUtils.isBusTesting(error)) {
                        return;
                    }
                    busRunnable = new BusTestingRunnable(this);
                }
                AndroidUtils.runOnUiThread(busRunnable);
                return;
            }
            realm = Realm.getInstance(App.getAjaxConfig());
            AXHub hub = realm.where(AXHub.class)
                    .equalTo("objectId", hubId)
                    .findFirst();
            // The error is shown only while the hub is disarmed
            if (hub != null && hub.isValid() && !(hub.getFirmWareVersion() >= 206000 && hub.isGroupsEnabled()
                    ? hub.getHubStateWithGroups() != 0 : hub.getState() != 0)) {
                // Example: firmware 206100 with groups enabled tests the group state, while
                // firmware 205000 tests the plain state; either must be 0 for the toast.
                AndroidUtils.runOnUiThread(new ShowErrorToast(this, error));
            }
        }

        // Closes the instance opened in either Realm path; the early returns above never open one.
        realm.close();
    }

    @Override
    public void onProgress(String state) {
        Log.i("Request security hub " + hubId + " in progress");
    }

    @Override
    public void onSuccess(RequestResponse request) {
        Log.i("Hub " + hubId + " was " + this.armMode);
    }
}
