/*
 * The hub registration wizard (LauncherActivity with "addHub", or an account with no hub): the
 * user switches the hub on and the cloud registers it; then its connection (the hub's Wi-Fi and
 * Ethernet screens), rooms, devices and users (each opens their settings), each step rendered from
 * Realm; at the end the new hub becomes the active one and its dashboard opens.
 */
package com.jalrovik.hub.presentation.registration.wizard

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyController
import com.jalrovik.App
import com.jalrovik.hub.presentation.devicescreens.HubActivity
import com.jalrovik.hub.presentation.registration.wizard.alternateconnection.AlternateConnectionController
import com.jalrovik.hub.presentation.registration.wizard.devices.HubWizardDevicesController
import com.jalrovik.hub.presentation.registration.wizard.enablehub.EnableHubController
import com.jalrovik.hub.presentation.registration.wizard.hubadded.HubAddedController
import com.jalrovik.hub.presentation.registration.wizard.rooms.HubWizardRoomsController
import com.jalrovik.hub.presentation.registration.wizard.users.HubWizardUsersController
import com.jalrovik.hub.presentation.rooms.list.RoomListFragment
import com.jalrovik.hub.presentation.wifi.root.WiFiSettingsActivity
import com.jalrovik.presentation.hub.settings.user.UserSettingsFragment
import com.jalrovik.pro.R
import com.jalrovik.realm.model.AXHub
import com.jalrovik.ui.activity.BaseActivity
import com.jalrovik.ui.activity.DashboardActivity
import com.jalrovik.ui.activity.HubList
import com.jalrovik.utils.AndroidUtils
import io.realm.RealmChangeListener
import io.realm.RealmResults
import unnamed.Hub
import unnamed.HubDevice
import unnamed.HubObjectsRepository
import unnamed.HubRoom
import unnamed.HubSecurityClient
import unnamed.HubUser
import unnamed.HubWizard
import unnamed.HubWizard.Step
import unnamed.Log
import unnamed.RequestCallback
import unnamed.RequestError
import unnamed.RequestResponse
import unnamed.ToastOnFailure
import unnamed.WizardState
import unnamed.isFibra

/**
 * Walks a new hub through the steps EnableHub, HubAdded, AlternateConnection, Rooms, Devices and
 * Users, with UsersSendInvites as a side step, all on one list and one button. show() records the
 * step, puts that step's controller on the list, labels the button and calls render(). render()
 * rebuilds the step's data from Realm for hubId. onNext() moves to the next step. At the first
 * step it asks the cloud to add a hub; the answer sets hubId and starts observe(), whose Realm
 * listeners re-render every change until onDestroy removes them. The last step makes the hub
 * active and opens its dashboard.
 */
class HubWizardActivity : BaseActivity() {
    private val repository = HubObjectsRepository()
    /**
     * The current step, read by render() and onNext(). Only show() changes it.
     */
    private var step = Step.EnableHub
    /**
     * Stays 0 until the add-hub answer arrives. Until then render() finds no hub and shows the
     * empty enable-hub model.
     */
    private var hubId = 0
    /**
     * The typed invite addresses, kept across renders so the users step can show them again. They
     * are cleared only after the invites succeed.
     */
    private var invitesText = ""
    /**
     * Every result that has a change listener, kept so that onDestroy can remove the listeners.
     */
    private val observed = ArrayList<RealmResults<*>>()
    private lateinit var list: RecyclerView
    private lateinit var next: Button

    private val enableHub = EnableHubController()
    private val hubAdded = HubAddedController()
    /**
     * The first callback opens Wi-Fi settings with the hub id as the "hubId" extra. The second
     * opens the hub's Ethernet screen.
     */
    private val alternateConnection = AlternateConnectionController(
        { startActivity(Intent(this, WiFiSettingsActivity::class.java).putExtra("hubId", it)) },
        { startActivity(HubActivity.intent(this, it, R.id.ethernetSettings)) },
    )
    private val rooms = HubWizardRoomsController { startActivity(RoomListFragment.intent(this, it, 0)) }
    private val devices = HubWizardDevicesController(::addDevice)
    /**
     * In order, the callbacks switch to the invite step, log the contacts request, open one user's
     * settings, store the typed invites and delete a user through an open connection.
     */
    private val users = HubWizardUsersController(
        { show(Step.UsersSendInvites) },
        { Log.i("Add users of hub $hubId from contacts") },
        { hub, user, _ -> startActivity(HubActivity.intent(this, hub, R.id.userSettings).putExtra(UserSettingsFragment.ARG_USER_ID, user)) },
        { invitesText = it },
        { user -> App.getConnectionManager().runWithConnection("DeleteUser") { HubSecurityClient.getInstance().deleteUser(hubId, user.userId, ToastOnFailure()) } },
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_hub_screen_list)
        list = findViewById<RecyclerView>(R.id.hub_screen_list).apply { layoutManager = LinearLayoutManager(this@HubWizardActivity) }
        next = findViewById<Button>(R.id.hub_screen_button).apply { setOnClickListener { onNext() } }
        // This first render runs with hubId 0, so it takes the no-hub branch.
        show(Step.EnableHub)
    }

    private fun show(step: Step) {
        this.step = step
        val controller: EpoxyController = when (step) {
            Step.EnableHub -> enableHub
            Step.HubAdded -> hubAdded
            Step.AlternateConnection -> alternateConnection
            Step.Rooms -> rooms
            Step.Devices -> devices
            Step.Users, Step.UsersSendInvites -> users
        }
        // The controllers are created once and only swapped here, so each keeps its own data when
        // the user moves between steps.
        list.adapter = controller.adapter
        next.visibility = android.view.View.VISIBLE
        next.setText(
            when (step) {
                Step.UsersSendInvites -> R.string.send_invites
                Step.Users -> R.string.done
                else -> R.string.next
            },
        )
        // render() runs after the step field is set, so the data goes to the controller that was
        // just attached.
        render()
    }

    private fun render() {
        // When no hub has this id, only enableHub gets data, whatever the current step is. That
        // data is a zeroed model with an empty device list.
        val hub = App.getRealm().where(AXHub::class.java).equalTo("objectId", hubId).findFirst()
        if (hub == null) {
            enableHub.setData(WizardState.Content(HubWizard.AddHubModel(0, "", 0, 0, false, 0), emptyList()))
            return
        }
        val data = HubWizard.Data(
            addHubModel = HubWizard.AddHubModel(hub.objectId, hub.hubName, hub.hubSubtype, hub.color, hub.isWifiEnabled, hub.userLimit),
            step = step,
            hubRooms = repository.rooms(hubId).map { HubRoom(it.objectId, it.roomName ?: "", it.imageUrl) },
            hubDevices = repository.devices(hubId).map { HubDevice(it.objectId, it.deviceName, null, it.roomNameBound) },
            hubUsers = repository.users(hubId).map { HubUser(it.objectId, it.userName, it.userMail, null, it.isMaster, it.isPending) },
            invitesText = invitesText,
        )
        // This holds only the hub model and its devices. Steps that need rooms, users or invites
        // receive the full data instead.
        val content = WizardState.Content(data.addHubModel, data.hubDevices)
        when (step) {
            Step.EnableHub -> enableHub.setData(content)
            Step.HubAdded -> hubAdded.setData(data)
            Step.AlternateConnection -> alternateConnection.setData(content)
            Step.Rooms -> rooms.setData(data)
            Step.Devices -> devices.setData(content)
            Step.Users, Step.UsersSendInvites -> users.setData(data)
        }
    }

    private fun onNext() {
        when (step) {
            // The callback from answer() moves the result to the UI thread before hubId and the
            // views are touched.
            Step.EnableHub -> App.getConnectionManager().runWithConnection("AddHub") {
                HubSecurityClient.getInstance().addHub(getString(R.string.new_hub_name), answer { hub ->
                    hubId = hub.getInt("objectId")
                    // Listening starts before the step changes, so rooms, devices and users added
                    // from the wizard's screens appear without pressing anything.
                    observe()
                    show(Step.HubAdded)
                })
            }
            Step.HubAdded -> show(Step.AlternateConnection)
            Step.AlternateConnection -> show(Step.Rooms)
            Step.Rooms -> show(Step.Devices)
            Step.Devices -> show(Step.Users)
            Step.UsersSendInvites -> {
                val emails = invitesText.split(',').map { it.trim() }.filter { it.isNotEmpty() }
                // With no addresses there is no request; the wizard goes straight to the users
                // step.
                if (emails.isEmpty()) return show(Step.Users)
                App.getConnectionManager().runWithConnection("InviteUsers") {
                    HubSecurityClient.getInstance().inviteUsers(hubId, emails, answer {
                        // On failure ToastOnFailure reports the error, the text is kept and the
                        // step does not change, so the user can send again.
                        invitesText = ""
                        show(Step.Users)
                    })
                }
            }
            // At this step the button reads "done".
            Step.Users -> finishWizard()
        }
    }

    /**
     * Adds a device as the app can for the hub: a Fibra hub the devices on its bus. Adding a radio
     * device needs the device registration screens, which this app does not have.
     */
    private fun addDevice(hubId: Int) {
        // The hub is looked up by the id passed in. If it is missing, or is not a Fibra hub, the
        // request is only logged.
        val hub = App.getRealm().where(AXHub::class.java).equalTo("objectId", hubId).findFirst()
        if (hub != null && Hub.from(hub).isFibra) {
            startActivity(HubActivity.intent(this, hubId, R.id.busHelp))
        } else {
            Log.i("Add a device to hub $hubId")
        }
    }

    /** Makes the new hub the active one and opens its dashboard. */
    private fun finishWizard() {
        // The hub is made active before the dashboard starts. finish() then takes the wizard off
        // the back stack.
        HubList.setActive(hubId)
        startActivity(Intent(this, DashboardActivity::class.java).putExtra("hubId", hubId))
        finish()
    }

    private fun observe() {
        // Each listener redraws the whole current step, not only the list that changed.
        observed += repository.rooms(hubId).also { it.addChangeListener(RealmChangeListener { render() }) }
        observed += repository.devices(hubId).also { it.addChangeListener(RealmChangeListener { render() }) }
        observed += repository.users(hubId).also { it.addChangeListener(RealmChangeListener { render() }) }
    }

    /**
     * Wraps a success handler into a RequestCallback. The JSON answer is handed over on the UI
     * thread, failures go to ToastOnFailure, and progress is ignored.
     */
    private fun answer(onSuccess: (org.json.JSONObject) -> Unit) = object : RequestCallback {
        override fun onSuccess(response: RequestResponse) = AndroidUtils.runOnUiThread { onSuccess(response.answer) }

        override fun onFail(error: RequestError) = ToastOnFailure().onFail(error)

        override fun onProgress(message: String) {}
    }

    override fun onDestroy() {
        // Listeners are removed before super.onDestroy so that none can fire into a destroyed
        // activity.
        observed.forEach { it.removeAllChangeListeners() }
        super.onDestroy()
    }
}
