/*
 * The hub's privacy settings: photos on request and by alarm scenario, as Realm holds the hub and
 * the signed-in user's role; a toggle goes to the cloud and its answer re-renders the screen. The
 * users, installers and companies rows open their lists, the alarm scenarios row the devices that
 * have alarm scenarios.
 */
package com.jalrovik.hub.presentation.privacy.settings

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.jalrovik.hub.presentation.privacy.PrivacyScreenFragment
import com.jalrovik.hub.presentation.privacy.members.PrivacyMembersFragment
import com.jalrovik.hub.presentation.privacy.settings.epoxy.PrivacyController
import com.jalrovik.pro.R
import com.jalrovik.realm.model.AXHub
import com.jalrovik.realm.model.AXUser
import io.realm.RealmResults
import org.json.JSONObject
import unnamed.PrivacyState
import unnamed.navigateSafe

class PrivacySettingsFragment : PrivacyScreenFragment() {
    private lateinit var hub: RealmResults<AXHub>
    private lateinit var users: RealmResults<AXUser>

    override val controller by lazy(LazyThreadSafetyMode.NONE) {
        PrivacyController(
            { save("photoOnDemandEnabled", it) },
            { save("photoOnScenarioEnabled", it) },
            { openMembers(PrivacyMembersFragment.USERS) },
            { openMembers(PrivacyMembersFragment.INSTALLERS) },
            { openMembers(PrivacyMembersFragment.COMPANIES) },
            { findNavController().navigateSafe(R.id.to_scenario_devices) },
        )
    }

    override fun observe() {
        hub = observe(repository.hub(privacyHubId))
        users = observe(repository.users(privacyHubId))
    }

    override fun render() {
        val hub = hub.firstOrNull() ?: return
        val userId = repository.accountUserId()
        controller.setData(
            PrivacyState.Data(
                PrivacyState.Settings(hub.isPhotoOnDemandEnabled, hub.isPhotoOnScenarioEnabled),
                hub.isPhotoOnDemandSupported,
                users.any { it.objectId == userId && it.isPrivacyOfficer },
                hub.isMarkedAsEmptyHouse,
            )
        )
    }

    private fun save(setting: String, enabled: Boolean) {
        repository.setHubPrivacy(privacyHubId, JSONObject().put(setting, enabled), callback)
    }

    private fun openMembers(members: String) {
        findNavController().navigateSafe(R.id.to_privacy_members, bundleOf(PrivacyMembersFragment.ARG_MEMBERS to members))
    }

    companion object {
        const val ARG_COMPANY_ID = "companyId"
    }
}
