/*
 * The app lock screen: the user enters their lock code, and the command that was waiting for it
 * (the widget's arm, disarm, night arm or panic) is sent again to the widget.
 */
package com.jalrovik.ui.activity.lock;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jalrovik.pro.R;
import com.jalrovik.ui.widget.Widget;

import unnamed.AppLockHelper;

public class LockActivity extends AppCompatActivity {

    /** What runs once the app is unlocked, with the widget action that runs it. */
    public enum LockAction {
        ARM("arm"),
        DISARM("disarm"),
        PARTED("parted"),
        PANIC("panic");

        public final String widgetAction;

        LockAction(String widgetAction) {
            this.widgetAction = widgetAction;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int userId = getIntent().getIntExtra("userId", 0);
        LockAction action = (LockAction) getIntent().getSerializableExtra("action");
        boolean fromWidget = getIntent().getBooleanExtra("fromWidget", false);
        EditText code = new EditText(this);
        code.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        Button unlock = new Button(this);
        unlock.setText(R.string.unlock);
        unlock.setOnClickListener(v -> {
            if (!code.getText().toString().equals(AppLockHelper.getLockCode(userId))) {
                Toast.makeText(this, R.string.wrong_code, Toast.LENGTH_SHORT).show();
                return;
            }
            AppLockHelper.unlocked = true;
            if (fromWidget && action != null) {
                Widget.lastUpdateTime = 0;
                sendBroadcast(new Intent(this, Widget.class).setAction(action.widgetAction));
            }
            finish();
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(code);
        layout.addView(unlock);
        setContentView(layout);
    }
}
