/*
 * The account's hubs, one row each, then "Add hub": a hub opens its dashboard on a new task and
 * becomes the active hub; "Add hub" opens the hub registration wizard. The launcher shows it when
 * the app goes back from a dashboard, and the dashboard's drawer begins with it. The widget's hub
 * chooser lists the same hubs, and the wizard's new hub becomes active the same way.
 */
package com.jalrovik.ui.activity

import android.app.Activity
import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import com.jalrovik.App
import com.jalrovik.hub.presentation.registration.wizard.HubWizardActivity
import com.jalrovik.pro.R
import com.jalrovik.realm.model.AXHub
import com.jalrovik.utils.AndroidUtils

object HubList {
    @JvmStatic
    fun fill(activity: Activity, list: LinearLayout) {
        fillHubs(activity, list) { open(activity, it) }
        list.addView(row(activity, activity.getString(R.string.add_hub)) {
            activity.startActivity(Intent(activity, HubWizardActivity::class.java))
        })
    }

    /** The account's hubs, one row each; a tap hands its hub's id to onPick. */
    @JvmStatic
    fun fillHubs(activity: Activity, list: LinearLayout, onPick: (Int) -> Unit) {
        list.removeAllViews()
        App.getRealm().where(AXHub::class.java).findAll().forEach { hub ->
            val hubId = hub.objectId
            list.addView(row(activity, hub.hubName) { onPick(hubId) })
        }
    }

    /** Makes the hub the active one, which the widget shows. */
    @JvmStatic
    fun setActive(hubId: Int) {
        App.getRealm().executeTransaction { realm ->
            realm.where(AXHub::class.java).findAll().forEach { it.isActive = it.objectId == hubId }
        }
        AndroidUtils.updateWidget(3)
    }

    private fun row(activity: Activity, text: String?, onClick: () -> Unit) = TextView(activity).apply {
        this.text = text
        setPadding(32, 32, 32, 32)
        setOnClickListener { onClick() }
    }

    private fun open(activity: Activity, hubId: Int) {
        setActive(hubId)
        activity.startActivity(
            Intent(activity, DashboardActivity::class.java).putExtra("hubId", hubId)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
    }
}
