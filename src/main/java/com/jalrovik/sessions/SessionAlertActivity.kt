/*
 * Shows a login alert for a single session, built from intent extras, and lets the user end that
 * session, open the account screen or dismiss the alert. Startup injects dependencies, reads the
 * extras, subscribes to kill results, then asks the TFA provider and shows the alert once the
 * activity is started. Confirming termination starts the loader and asks the view model to kill
 * the one session id. Success broadcasts an update and finishes; a message failure replaces the
 * alert with a failure dialog.
 */
package com.jalrovik.sessions

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.jalrovik.account.presentation.root.AccountActivity
import com.jalrovik.pro.R
import com.jalrovik.ui.activity.BaseActivity
import com.jalrovik.ui.view.custom.AjaxLoader
import com.jalrovik.utils.AndroidUtils
import javax.inject.Inject
import unnamed.ErrorCodes
import unnamed.Exhaustive
import unnamed.Injector
import unnamed.KillSessionsViewModel
import unnamed.Log
import unnamed.Result
import unnamed.TfaProvider

class SessionAlertActivity : BaseActivity() {

    @Inject
    lateinit var getTFA: TfaProvider

    private lateinit var loader: AjaxLoader
    /**
     * Stays 0 when the intent has no "sessionId" extra, and that 0 is then sent to killSessions.
     */
    private var sessionId = 0L
    private var application: String = ""
    private var clientOs: String = ""
    private var clientDeviceModel: String = ""
    private var lastConnectionIp: String = ""
    /**
     * Chooses the alert's positive button: true opens the account screen instead of terminating
     * the session.
     */
    private var legacySession: Boolean = false

    @Inject
    lateinit var sessionsViewModel: KillSessionsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before anything else so that getTFA and sessionsViewModel are set before
        // initUi reads them; reading an unset lateinit field throws.
        Injector.inject(this)
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.fade_in_fast, R.anim.fade_out_fast)
        initUi()
    }

    override fun onDestroy() {
        super.onDestroy()
        sessionsViewModel.destroy(this)
    }

    private fun initUi() {
        setContentView(R.layout.activity_session_alert)
        loader = findViewById(R.id.loader)
        // Must run before the dialog is built, because showAlertDialog formats its text and
        // chooses its buttons from these fields.
        readIntentExtras()
        sessionsViewModel.killSessionsAction.observe(this) {
            Log.i("Session killed")
            runOnUiThread {
                // Tells "updateSessions" listeners to refresh, then stops the loader started by
                // the terminate button and closes the activity.
                AndroidUtils.sendBroadcast("updateSessions", "updateSessions")
                loader.stopForce()
                finish()
            }
        }
        sessionsViewModel.killSessionsAction.observeFailure(this, ::handleFailure)
        // The block waits until the activity is started, so the dialog is shown only on a visible
        // screen; on Result.Error the dialog is shown with the default message text.
        lifecycleScope.launchWhenStarted {
            when (val result = getTFA()) {
                is Result.Success -> showAlertDialog(
                    false,
                    if (result.value) {
                        // A true value from the provider selects the message text without a link.
                        R.string.login_account_alert_info_without_link
                    } else {
                        R.string.login_account_alert_info
                    },
                )
                is Result.Error -> showAlertDialog(false)
            }
        }
    }

    private fun readIntentExtras() {
        sessionId = intent.getLongExtra("sessionId", 0L)
        application = intent.getStringExtra("application").orEmpty()
        clientOs = intent.getStringExtra("clientOs").orEmpty()
        clientDeviceModel = intent.getStringExtra("clientDeviceModel").orEmpty()
        lastConnectionIp = intent.getStringExtra("lastConnectionIp").orEmpty()
        legacySession = intent.getBooleanExtra("isLegacySession", false)
    }

    /**
     * MessageError is logged; every other code goes to Exhaustive.ignoreWhenCase. Each code
     * shows the failure dialog.
     */
    private fun handleFailure(failure: ErrorCodes) {
        when (failure) {
            is ErrorCodes.MessageError -> Log.e(failure.errorMessage)
            else -> Exhaustive.ignoreWhenCase(failure)
        }
        runOnUiThread {
            onSessionKillFailed()
        }
    }

    private fun onSessionKillFailed() {
        loader.stopForce()
        showAlertDialog(true)
    }

    private fun showAlertDialog(isKillSessionFailed: Boolean, @StringRes info: Int = R.string.login_account_alert_info) {
        // Holds the one session id so it can be passed to killSessions as a LongArray.
        val killSessions = arrayListOf(sessionId)
        val alertDialogBuilder = AlertDialog.Builder(this)
        // Together with setCanceledOnTouchOutside(false) below, this leaves the buttons as the
        // only way to close the dialog.
        alertDialogBuilder.setCancelable(false)
        val cancelListener: DialogInterface.OnClickListener
        if (isKillSessionFailed) {
            alertDialogBuilder.setMessage(R.string.session_kill_unsuccessfully)
            alertDialogBuilder.setPositiveButton(R.string.go_to_sessions) { _, _ ->
                finish()
                startAccountActivity()
            }
            cancelListener = DialogInterface.OnClickListener { _, _ ->
                finish()
            }
        } else {
            alertDialogBuilder.setTitle(R.string.login_account_alert)
            // For example, "App", "", "Phone", "" joins to "App  Phone ", which trims to "App
            // Phone" and collapses to "App Phone".
            val sessionInfoString = "$application $clientOs $clientDeviceModel $lastConnectionIp".trim()
            val sessionInfo = sessionInfoString.replace("\\s+".toRegex(), " ")
            // The chosen info resource is formatted with the session description as its single
            // argument.
            val message = getString(info, sessionInfo)
            alertDialogBuilder.setMessage(message)
            if (legacySession) {
                alertDialogBuilder.setPositiveButton(R.string.go_to_sessions) { _, _ ->
                    finish()
                    startAccountActivity()
                }
            } else {
                alertDialogBuilder.setPositiveButton(R.string.terminate_session) { _, _ ->
                    loader.startForce()
                    sessionsViewModel.killSessions(killSessions.toLongArray())
                }
            }
            cancelListener = DialogInterface.OnClickListener { _, _ ->
                finish()
            }
        }
        alertDialogBuilder.setNegativeButton(R.string.ok, cancelListener)
        val alertDialog = alertDialogBuilder.create()
        // getButton returns the buttons only after show, so the coloring below must come after it.
        alertDialog.show()
        alertDialog.setCanceledOnTouchOutside(false)

        // Navigation buttons are blue, and only the terminate button is red.
        if (isKillSessionFailed) {
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(resources.getColor(R.color.light_blue_500))
        } else if (legacySession) {
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(resources.getColor(R.color.light_blue_500))
        } else {
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(resources.getColor(R.color.red_2))
        }
        val negButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
        negButton.setTextColor(resources.getColor(R.color.light_blue_500))
    }

    private fun startAccountActivity() {
        val accountIntent = Intent(this, AccountActivity::class.java)
        accountIntent.putExtra("sessionId", 0)
        // SINGLE_TOP reuses an AccountActivity already on top of the stack instead of stacking a
        // new one.
        accountIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(accountIntent)
    }
}
