/*
 * The screens of one hub (its info, its settings list and each settings screen) in the hub
 * navigation graph. The intent names the hub ("hubId"), which the screens read as deviceHubId, and
 * may name one screen to open at.
 */
package com.jalrovik.hub.presentation.devicescreens

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.jalrovik.devices.presentation.commons.hub.InHubContextActivity
import com.jalrovik.pro.R

class HubActivity : InHubContextActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hub)
        if (savedInstanceState == null) {
            val host = NavHostFragment.create(R.navigation.nav_hub, intent.extras)
            supportFragmentManager.beginTransaction()
                .replace(R.id.hub_nav_host, host)
                .setPrimaryNavigationFragment(host)
                .commitNow()
            // A screen that another screen opens ("screen", with its arguments in the extras) stands
            // alone: back from it leaves the hub's screens.
            intent.getIntExtra(EXTRA_SCREEN, 0).takeIf { it != 0 }?.let {
                host.navController.navigate(it, intent.extras, NavOptions.Builder().setPopUpTo(R.id.hubInfo, true).build())
            }
        }
    }

    companion object {
        const val EXTRA_SCREEN = "screen"

        fun intent(context: Context, hubId: Int): Intent = Intent(context, HubActivity::class.java).putExtra("hubId", hubId)

        /** The hub's screens opened at one of them, a destination of the hub graph. */
        fun intent(context: Context, hubId: Int, @IdRes screen: Int): Intent = intent(context, hubId).putExtra(EXTRA_SCREEN, screen)
    }
}
