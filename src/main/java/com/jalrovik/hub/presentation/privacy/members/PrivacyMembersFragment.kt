/*
 * The hub's users, installers or security companies (argument "members") whose photo permissions
 * the privacy settings open: a user or installer opens the devices they may take photos with, a
 * company its permissions.
 */
package com.jalrovik.hub.presentation.privacy.members

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.jalrovik.athenadesign.epoxy.BaseTypedEpoxyController
import com.jalrovik.athenadesign.epoxy.settings.settingsNavigationTitlePrimary
import com.jalrovik.hub.presentation.privacy.PrivacyScreenFragment
import com.jalrovik.hub.presentation.privacy.devicelist.PrivacyDeviceListFragment
import com.jalrovik.hub.presentation.privacy.settings.PrivacySettingsFragment
import com.jalrovik.pro.R
import com.jalrovik.realm.model.AXCompany
import com.jalrovik.realm.model.AXUser
import io.realm.RealmResults
import unnamed.navigateSafe

/**
 * Serves three lists, chosen by the members argument. render turns users, installers or companies
 * from the two observed Realm results into id and name pairs, and open sends the tapped id to the
 * screen that matches that kind.
 */
class PrivacyMembersFragment : PrivacyScreenFragment() {
    private lateinit var users: RealmResults<AXUser>
    private lateinit var companies: RealmResults<AXCompany>

    /**
     * A missing argument means users.
     */
    private val members: String get() = requireArguments().getString(ARG_MEMBERS, USERS)

    override val controller = object : BaseTypedEpoxyController<List<Pair<Int, String>>>() {
        override fun buildModels(data: List<Pair<Int, String>>) {
            data.forEach { (id, name) ->
                settingsNavigationTitlePrimary {
                    // Rows are keyed by id alone; each screen shows only one kind of member.
                    id("privacy member $id")
                    title(name)
                    onClicked { open(id) }
                }
            }
        }
    }

    override fun observe() {
        users = observe(repository.users(privacyHubId))
        companies = observe(repository.companies(privacyHubId))
    }

    /**
     * Both results are observed, so a commit to either rebuilds the list. Any value other than
     * COMPANIES filters users by isInstaller against members == INSTALLERS: USERS shows
     * non-installers, INSTALLERS shows installers, and null names show as empty.
     */
    override fun render() {
        controller.setData(
            when (members) {
                COMPANIES -> companies.map { it.objectId to it.companyName.orEmpty() }
                else -> users.filter { it.isInstaller == (members == INSTALLERS) }.map { it.objectId to it.userName.orEmpty() }
            }
        )
    }

    private fun open(id: Int) {
        // Companies open their permissions under the company-id key; users and installers open the
        // photo device list under the user-id key.
        if (members == COMPANIES) {
            findNavController().navigateSafe(R.id.to_company_privacy, bundleOf(PrivacySettingsFragment.ARG_COMPANY_ID to id))
        } else {
            findNavController().navigateSafe(R.id.to_privacy_devices, bundleOf(PrivacyDeviceListFragment.ARG_USER_ID to id))
        }
    }

    companion object {
        const val ARG_MEMBERS = "members"
        const val USERS = "users"
        const val INSTALLERS = "installers"
        const val COMPANIES = "companies"
    }
}
