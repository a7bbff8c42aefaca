/*
 * The hub's privacy screens in the privacy navigation graph: the privacy settings, a company's
 * permissions, the devices a user or company may take photos with, and the alarm scenarios (their
 * devices, each device's scenarios, and when a scenario is performed). The intent names the hub.
 */
package com.jalrovik.hub.presentation.privacy

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.jalrovik.devices.presentation.commons.hub.InHubContextActivity
import com.jalrovik.pro.R

class PrivacyActivity : InHubContextActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy)
        if (savedInstanceState == null) {
            val host = NavHostFragment.create(R.navigation.nav_privacy, intent.extras)
            supportFragmentManager.beginTransaction()
                .replace(R.id.privacy_nav_host, host)
                .setPrimaryNavigationFragment(host)
                .commitNow()
        }
    }

    companion object {
        fun intent(context: Context, hubId: Int): Intent = Intent(context, PrivacyActivity::class.java).putExtra("hubId", hubId)
    }
}
