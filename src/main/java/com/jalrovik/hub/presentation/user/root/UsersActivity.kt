/*
 * The hub's users in the users navigation graph: the users list, a user's settings and their
 * notifications and reset-after-alarm permissions. The intent names the hub ("hubId").
 */
package com.jalrovik.hub.presentation.user.root

import android.os.Bundle
import com.jalrovik.devices.presentation.commons.hub.InHubContextActivity
import com.jalrovik.pro.R
import unnamed.HubRepository
import unnamed.isYavir

class UsersActivity : InHubContextActivity() {

    /** Whether the hub is a YAVIR one, as Realm holds it. */
    val isYavir: Boolean get() = HubRepository().hub(deviceHubId).firstOrNull()?.isYavir == true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_users)
    }
}
