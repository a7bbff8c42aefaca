/*
 * The screens of one hub (its info, its settings list and each settings screen) in the hub
 * navigation graph. The intent names the hub ("hubId"), which the screens read as deviceHubId.
 */
package com.jalrovik.hub.presentation.devicescreens

import android.content.Context
import android.content.Intent
import android.os.Bundle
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
        }
    }

    companion object {
        fun intent(context: Context, hubId: Int): Intent = Intent(context, HubActivity::class.java).putExtra("hubId", hubId)
    }
}
