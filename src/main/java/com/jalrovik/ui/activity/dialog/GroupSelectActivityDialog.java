/*
 * Puts the devices picked on the select-devices screen (the intent's "items") into the group the
 * user taps: each device's new group goes to the cloud, whose answer is written into Realm. Once
 * all are moved it tells the screens through the "ajax" broadcast ("groupSelected") and closes.
 */
package com.jalrovik.ui.activity.dialog;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.jalrovik.App;
import com.jalrovik.realm.model.AXGroup;
import com.jalrovik.ui.activity.BaseActivity;
import com.jalrovik.utils.AndroidUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import unnamed.GroupDevicesAdapter;
import unnamed.HubSecurityClient;
import unnamed.RequestCallback;
import unnamed.RequestError;
import unnamed.RequestResponse;

public class GroupSelectActivityDialog extends BaseActivity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int hubId = getIntent().getIntExtra("hubId", 0);
        // The caller must put "items" as a serializable ArrayList of DeviceItem; the cast is
        // unchecked, so a list of another type fails only when moveTo reads an element.
        ArrayList<GroupDevicesAdapter.DeviceItem> items = (ArrayList<GroupDevicesAdapter.DeviceItem>) getIntent().getSerializableExtra("items");
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        // Only groups whose hubIdBound matches the intent's hubId are listed, sorted by objectId
        // so the buttons appear in id order.
        for (AXGroup group : App.getRealm().where(AXGroup.class).equalTo("hubIdBound", hubId).sort("objectId").findAll()) {
            Button button = new Button(this);
            button.setText(group.getGroupName());
            // Each button captures its own group's id; every tap starts a separate move of the
            // same items.
            button.setOnClickListener(v -> moveTo(hubId, group.getObjectId(), items));
            list.addView(button);
        }
        setContentView(list);
    }

    private void moveTo(int hubId, int groupId, ArrayList<GroupDevicesAdapter.DeviceItem> items) {
        // The body runs through the connection manager under the tag "GroupSelect" and returns
        // Unit because the manager takes a Kotlin lambda.
        App.getConnectionManager().runWithConnection("GroupSelect", () -> {
            for (GroupDevicesAdapter.DeviceItem item : items) {
                // A one-element array lets the anonymous callback set the flag; it is read right
                // after the call, so it stops the loop only if onFail ran before setDeviceSettings
                // returned.
                boolean[] failed = {false};
                try {
                    // Only the device id and its new group are sent; moving device 12 into group 3
                    // sends {"objectId":12,"groupIdBound":3}.
                    HubSecurityClient.getInstance().setDeviceSettings(hubId, new JSONObject().put("objectId", item.getDeviceId()).put("groupIdBound", groupId), new RequestCallback() {
                        @Override
                        public void onSuccess(RequestResponse response) {
                        }

                        @Override
                        public void onFail(RequestError error) {
                            failed[0] = true;
                            AndroidUtils.runOnUiThread(() -> Toast.makeText(App.getContext(), AndroidUtils.codeToMessage(error.getCode()), Toast.LENGTH_LONG).show());
                        }

                        @Override
                        public void onProgress(String message) {
                        }
                    });
                } catch (JSONException e) {
                    // put with int values is not expected to throw; the checked exception is
                    // rethrown unchecked so the lambda needs no throws clause.
                    throw new IllegalStateException(e);
                }
                if (failed[0]) {
                    // At the first recorded failure the remaining devices are not sent, no
                    // broadcast goes out and the screen stays open.
                    return kotlin.Unit.INSTANCE;
                }
            }
            // Reached only after every item was sent without a recorded failure; the group id
            // travels as text.
            AndroidUtils.sendBroadcast("groupSelected", String.valueOf(groupId));
            // finish is posted to the UI thread, as the failure toast is.
            AndroidUtils.runOnUiThread(this::finish);
            return kotlin.Unit.INSTANCE;
        });
    }
}
