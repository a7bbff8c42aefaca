/*
 * The hub's users, from the hub settings list: a user opens their settings.
 */
package com.jalrovik.presentation.hub.settings.user

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.jalrovik.athenadesign.epoxy.BaseTypedEpoxyController
import com.jalrovik.athenadesign.epoxy.settings.settingsNavigationTitlePrimary
import com.jalrovik.presentation.hub.settings.HubSettingsScreenFragment
import com.jalrovik.pro.R
import com.jalrovik.realm.model.AXHub
import com.jalrovik.realm.model.AXUser
import unnamed.navigateSafe

class HubUsersFragment : HubSettingsScreenFragment() {
    private val repository = HubUserRepository()

    override val controller = object : BaseTypedEpoxyController<List<AXUser>>() {
        override fun buildModels(data: List<AXUser>) {
            data.forEach { user ->
                settingsNavigationTitlePrimary {
                    id("hub user ${user.objectId}")
                    title(user.userName.orEmpty())
                    onClicked {
                        findNavController().navigateSafe(R.id.to_user_settings, bundleOf(UserSettingsFragment.ARG_USER_ID to user.objectId))
                    }
                }
            }
        }
    }

    override fun render(hub: AXHub) = controller.setData(repository.users(hub.objectId))
}
