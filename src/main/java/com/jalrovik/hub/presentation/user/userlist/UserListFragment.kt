/*
 * The hub's users list: the active users and the pending invites, each opening the user's
 * settings; an admin's "Add user" opens the invite form (an e-mail and "Send invites").
 */
package com.jalrovik.hub.presentation.user.userlist

import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.jalrovik.athenadesign.epoxy.BaseTypedEpoxyController
import com.jalrovik.athenadesign.epoxy.buttons.buttonOutlined
import com.jalrovik.athenadesign.epoxy.buttons.rowButton
import com.jalrovik.athenadesign.epoxy.info.infoContainerItem
import com.jalrovik.athenadesign.epoxy.input.inputSingleLine
import com.jalrovik.athenadesign.epoxy.title.titleLeftAlign
import com.jalrovik.athenadesign.epoxy.user.userNavigation
import com.jalrovik.devices.presentation.commons.device.settings.settingsList
import com.jalrovik.presentation.hub.settings.user.UserSettingsFragment
import com.jalrovik.pro.R
import com.jalrovik.ui.base.BaseFragment
import unnamed.HubUser
import unnamed.Icon
import unnamed.OnButtonClickListener
import unnamed.UserListActions
import unnamed.UserListMviModel
import unnamed.UserRole
import unnamed.navigateSafe

/**
 * Both lateinit fields must be set before onViewCreated runs; otherwise reading them throws
 * UninitializedPropertyAccessException.
 */
class UserListFragment : BaseFragment() {

    lateinit var mviModel: UserListMviModel
    lateinit var actions: UserListActions

    /**
     * The controller rebuilds every model from each new state that renderState delivers.
     */
    private val controller = object : BaseTypedEpoxyController<UserListMviModel.State>() {
        override fun buildModels(data: UserListMviModel.State) {
            // While the state is loading, no models are built, so the list shows nothing.
            if (data.isLoading) return
            // The placeholder does not end the build, so the add-user controls can still appear
            // below it.
            if (data.isEmpty) {
                infoContainerItem {
                    id("no users")
                    iconValue(Icon.Resource(R.drawable.ic_wizard_no_users))
                    titleValue(R.string.no_users)
                }
            }
            // The invite controls appear only when canAddUser is true and the account is not a
            // limited-subscription one.
            if (data.canAddUser && !data.isLimitedSubscriptionAccount) {
                val email = data.inviteEmail
                // A non-null inviteEmail, even an empty one, shows the form in place of the
                // button.
                if (email == null) {
                    buttonOutlined {
                        id("add user")
                        buttonTextRes(R.string.add_user)
                        startDrawableResProp(R.drawable.ic_add_xs)
                        // The button stays visible but disabled while the hub is offline or the
                        // user limit is reached.
                        itemEnabled(data.isHubOnline && !data.isUserLimitReached)
                        onClicked(OnButtonClickListener { actions.onAddUser() })
                    }
                } else {
                    inputSingleLine {
                        id("invite email")
                        labelText(R.string.user_email)
                        inputText(email)
                        inputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
                        // Each edit goes to actions, and the field shows the state's email back on
                        // the next build.
                        onFieldChanged { actions.onEmailChanged(it) }
                    }
                    rowButton {
                        id("send invite")
                        textTitle(R.string.send_invites)
                        textGravity(Gravity.CENTER)
                        // Sending stays disabled until the email is valid and while a send is in
                        // progress, which blocks a second request.
                        itemEnabled(data.isEmailValid && !data.isSending)
                        onClick { actions.onSendInvite() }
                    }
                }
            }
            // Users are split by isPending, and each section keeps the order that the state gives
            // them.
            section(R.string.active_users, data.users.filter { !it.isPending })
            section(R.string.pending_invites, data.users.filter { it.isPending })
        }

        private fun section(title: Int, users: List<HubUser>) {
            // An empty section adds neither a header nor any rows.
            if (users.isEmpty()) return
            titleLeftAlign {
                // The title resource id makes the header id differ between the two sections.
                id("section $title")
                headerText(title)
            }
            users.forEach { user ->
                userNavigation {
                    id("user ${user.userId}")
                    // When a user has no name, the email is shown as the title.
                    title(user.userName ?: user.email)
                    subtitle(user.email)
                    // Pending invites get no role badge; active users show ADMIN if they are
                    // master, otherwise USER.
                    userRole(if (user.isPending) null else if (user.isMasterUser) UserRole.ADMIN else UserRole.USER)
                    onClicked {
                        // The user id goes under ARG_USER_ID, the key that the user's settings
                        // screens read.
                        findNavController().navigateSafe(R.id.to_user_settings, bundleOf(UserSettingsFragment.ARG_USER_ID to user.userId))
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        settingsList(inflater, controller)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Every state emitted by the model replaces the controller's data.
        mviModel.renderState { controller.setData(it) }
    }
}
