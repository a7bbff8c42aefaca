/*
 * The widget's hub chooser: lists the account's hubs; the one tapped becomes the active hub, which
 * the widget shows.
 */
package com.jalrovik.ui.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalrovik.App;
import com.jalrovik.realm.model.AXHub;
import com.jalrovik.utils.AndroidUtils;

import io.realm.Realm;

public class WidgetHubsActivity extends AppCompatActivity {
    /** Set by the widget before it opens this screen. */
    public static boolean launchedFromWidget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        Realm realm = App.getRealm();
        for (AXHub hub : realm.where(AXHub.class).findAll()) {
            int hubId = hub.getObjectId();
            TextView row = new TextView(this);
            row.setText(hub.getHubName());
            row.setPadding(32, 32, 32, 32);
            row.setOnClickListener(v -> {
                realm.executeTransaction(r -> {
                    for (AXHub h : r.where(AXHub.class).findAll()) {
                        h.setActive(h.getObjectId() == hubId);
                    }
                });
                AndroidUtils.updateWidget(3);
                finish();
            });
            list.addView(row);
        }
        setContentView(list);
    }
}
