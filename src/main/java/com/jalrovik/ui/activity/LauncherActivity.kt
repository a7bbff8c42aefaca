/*
 * The app's start (MAIN/LAUNCHER): opens the dashboard of the account's active hub. With the
 * "addHub" action (from the widget), or when the account has no hub, it opens the hub
 * registration wizard. Started otherwise (back from a dashboard) for an account with more than
 * one hub, it lists the hubs to choose from.
 */
package com.jalrovik.ui.activity

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import com.jalrovik.App
import com.jalrovik.pro.R
import com.jalrovik.hub.presentation.registration.wizard.HubWizardActivity
import com.jalrovik.realm.model.AXHub

class LauncherActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val hub = App.getRealm().where(AXHub::class.java).equalTo("isActive", true).findFirst()
        if (intent.action == "addHub" || hub == null) {
            startActivity(Intent(this, HubWizardActivity::class.java))
            finish()
            return
        }
        if (intent.action != Intent.ACTION_MAIN && App.getRealm().where(AXHub::class.java).findAll().size > 1) {
            setContentView(LinearLayout(this).apply {
                orientation = LinearLayout.VERTICAL
                HubList.fill(this@LauncherActivity, this)
            })
            return
        }
        startActivity(Intent(this, DashboardActivity::class.java).putExtra("hubId", hub.objectId))
        finish()
    }
}
