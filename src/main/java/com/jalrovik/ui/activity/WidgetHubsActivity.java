/*
 * The widget's hub chooser: lists the account's hubs; the one tapped becomes the active hub, which
 * the widget shows.
 */
package com.jalrovik.ui.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.Unit;

public class WidgetHubsActivity extends AppCompatActivity {
    /** Set by the widget before it opens this screen. */
    public static boolean launchedFromWidget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        HubList.fillHubs(this, list, hubId -> {
            HubList.setActive(hubId);
            finish();
            return Unit.INSTANCE;
        });
        setContentView(list);
    }
}
