/*
 * The widget's warning before arming: the hub's problems and, unless the hub forbids arming with
 * them, an "arm anyway" choice that sends the command again (forced when the cloud refused it).
 */
package com.jalrovik.ui.activity.dialog;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.jalrovik.App;
import com.jalrovik.pro.R;
import com.jalrovik.utils.AndroidUtils;

import kotlin.Unit;
import unnamed.ArmingController;
import unnamed.HubSecurityClient;
import unnamed.Log;
import unnamed.RequestCallback;
import unnamed.RequestError;
import unnamed.RequestResponse;

public class WidgetDialogActivity extends AppCompatActivity {
    /** Set by the widget before it opens this screen. */
    public static boolean launchedFromWidget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int hubId = getIntent().getIntExtra("hubId", 0);
        ArmingController.ArmMode mode = getIntent().getBooleanExtra("notPerimetral", true)
                ? ArmingController.ArmMode.ARM : ArmingController.ArmMode.PERIMETRAL_ARM;
        boolean[] flags = getIntent().getBooleanArrayExtra("flags");
        // flags[0]: the hub forbids arming with these problems; flags[1]: the cloud refused, so arm anyway forces.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this)
                .setMessage(getIntent().getStringExtra("message"))
                .setOnDismissListener(d -> finish())
                .setNegativeButton(android.R.string.cancel, null);
        if (flags == null || !flags[0]) {
            boolean force = flags != null && flags[1];
            dialog.setPositiveButton(R.string.arm_anyway, (d, which) -> App.getConnectionManager().runWithConnection("WidgetDialog", () -> {
                HubSecurityClient.getInstance().setHubSecurity(hubId, mode, 11111, null, force, new RequestCallback() {
                    @Override
                    public void onSuccess(RequestResponse response) {
                        Log.i("Hub " + hubId + " was " + mode);
                    }

                    @Override
                    public void onFail(RequestError error) {
                        Log.e(error, "Cannot " + mode + " hub " + hubId);
                        AndroidUtils.runOnUiThread(() -> Toast.makeText(App.getContext(), AndroidUtils.codeToMessage(error.getCode()), Toast.LENGTH_LONG).show());
                    }

                    @Override
                    public void onProgress(String message) {
                    }
                });
                return Unit.INSTANCE;
            }));
        }
        dialog.show();
    }
}
