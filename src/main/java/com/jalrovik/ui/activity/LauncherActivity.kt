/*
 * The app's start (MAIN/LAUNCHER): opens the dashboard of the account's active hub. With the
 * "addHub" action (from the widget), or when the account has no hub, it stays on the message that
 * asks to add a hub; the hub registration wizard starts there once it exists.
 */
package com.jalrovik.ui.activity

import android.content.Intent
import android.os.Bundle
import com.jalrovik.App
import com.jalrovik.pro.R
import com.jalrovik.realm.model.AXHub

class LauncherActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val hub = App.getRealm().where(AXHub::class.java).equalTo("isActive", true).findFirst()
        if (intent.action == "addHub" || hub == null) {
            setContentView(R.layout.activity_launcher)
            return
        }
        startActivity(Intent(this, DashboardActivity::class.java).putExtra("hubId", hub.objectId))
        finish()
    }
}
