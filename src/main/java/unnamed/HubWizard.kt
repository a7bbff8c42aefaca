/*
 * The hub registration wizard's state: the hub being added, the wizard's step, and the rooms,
 * devices and users the new hub has so far (read from Realm), plus the e-mails typed to invite.
 */
package unnamed

class HubWizard {
    /** The wizard's steps, in the order the wizard shows them. */
    enum class Step { EnableHub, HubAdded, AlternateConnection, Rooms, Devices, Users, UsersSendInvites }

    /** The hub being added, as the cloud registered it. */
    data class AddHubModel(
        val hubId: Int,
        val hubName: String,
        val subtype: Int,
        val color: Int,
        val isWifiEnabled: Boolean,
        val userLimit: Int,
    )

    data class Data(
        val addHubModel: AddHubModel,
        val step: Step,
        val hubRooms: List<HubRoom> = emptyList(),
        val hubDevices: List<HubDevice> = emptyList(),
        val hubUsers: List<HubUser> = emptyList(),
        val invitesText: String = "",
    )
}

/** What the wizard's enable-hub, connection and devices steps show. */
sealed class WizardState {
    data class Content(val addHubModel: HubWizard.AddHubModel, val hubDevices: List<HubDevice>) : WizardState()
}

/** A device of the hub as the wizard lists it. */
data class HubDevice(val deviceId: Int, val name: String?, val imageUri: String?, val roomName: String?)

/** A user of the hub, or an invite still pending. */
open class HubUser(
    val userId: Int,
    val userName: String?,
    val email: String?,
    val imageUrl: String?,
    val isMasterUser: Boolean,
    val isPending: Boolean,
)

/** A user of the hub who is an installer (PRO) account. */
class ProUser(userId: Int, userName: String?, email: String?, imageUrl: String?, isMasterUser: Boolean) :
    HubUser(userId, userName, email, imageUrl, isMasterUser, false)
