package com.jalrovik.hub.presentation.devicescreens

import android.content.Intent
import android.widget.ImageButton
import com.jalrovik.ViewTree
import com.jalrovik.ViewTree.idle
import com.jalrovik.hub.presentation.user.root.UsersActivity
import com.jalrovik.ui.activity.DashboardActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Opens hub 1's screens of the account in use from the dashboard, as the user does. */
object HubScreens {
    /** The dashboard, then its hub settings entry: the hub's screens, at its info. */
    fun openHub(): HubActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), DashboardActivity::class.java).putExtra("hubId", 1)
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, intent).setup().get()
        idle()
        ViewTree.clickTarget(ViewTree.findText(dashboard.window.decorView, "Hub settings")).performClick()
        return Robolectric.buildActivity(HubActivity::class.java, shadowOf(dashboard).nextStartedActivity).setup().get().also { idle() }
    }

    /** The hub info screen, then its header's settings button: the hub's settings list. */
    fun openSettings(): HubActivity = openHub().also {
        ViewTree.allOfType(it.window.decorView, ImageButton::class.java).first().performClick()
        idle()
    }

    /** The settings list, then its Users row: the hub's users list. */
    fun openUsers(): UsersActivity {
        val settings = openSettings()
        ViewTree.clickTarget(ViewTree.findText(settings.window.decorView, "Users")).performClick()
        return Robolectric.buildActivity(UsersActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get().also { idle() }
    }
}
