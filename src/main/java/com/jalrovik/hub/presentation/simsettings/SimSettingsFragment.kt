/*
 * One SIM card of the hub (argument "sim": 1 or 2): its access point and balance code, saved to
 * the cloud as they are typed, its traffic with a reset, and the operator's answer to a balance
 * check. The card comes back through Realm; the balance answer stays on the screen.
 */
package com.jalrovik.hub.presentation.simsettings

import android.widget.Toast
import com.jalrovik.App
import com.jalrovik.hub.presentation.simsettings.epoxy.SimSettingsController
import com.jalrovik.presentation.hub.settings.HubSettingsScreenFragment
import com.jalrovik.pro.R
import com.jalrovik.realm.model.AXHub
import com.jalrovik.utils.AndroidUtils
import org.json.JSONObject
import unnamed.HubModel
import unnamed.HubSecurityClient
import unnamed.RequestCallback
import unnamed.RequestError
import unnamed.RequestResponse
import unnamed.SimSettingsState
import unnamed.ToastOnFailure

class SimSettingsFragment : HubSettingsScreenFragment() {
    private val sim: Int get() = requireArguments().getInt(ARG_SIM)
    private var card = JSONObject()
    private var ussdResult = ""

    override val controller: SimSettingsController by lazy(LazyThreadSafetyMode.NONE) {
        SimSettingsController(
            context = requireContext(),
            onSettingsChanged = { settings ->
                card.put("apn", settings.apn).put("userName", settings.userName).put("password", settings.password)
                    .put("balanceCode", settings.balanceCode)
                save(JSONObject().put("sim${sim}Card", JSONObject(card.toString())))
            },
            onResetStatisticsClick = {
                App.getConnectionManager().runWithConnection("ResetSimTraffic") {
                    HubSecurityClient.getInstance().resetSimTraffic(hubId, sim, ToastOnFailure())
                }
            },
            onCheckBalanceClick = ::checkBalance,
            onCharacterLimitExceeded = { Toast.makeText(requireContext(), R.string.character_limit_exceeded, Toast.LENGTH_SHORT).show() },
        )
    }

    private fun checkBalance() = App.getConnectionManager().runWithConnection("CheckSimBalance") {
        HubSecurityClient.getInstance().checkSimBalance(hubId, sim, object : RequestCallback {
            override fun onSuccess(response: RequestResponse) = AndroidUtils.runOnUiThread {
                ussdResult = response.answer.optString("ussdResult")
                controller.setData(state())
            }

            override fun onFail(error: RequestError) = AndroidUtils.runOnUiThread {
                Toast.makeText(App.getContext(), AndroidUtils.codeToMessage(error.code), Toast.LENGTH_LONG).show()
            }

            override fun onProgress(state: String) {}
        })
    }

    override fun render(hub: AXHub) {
        card = JSONObject((if (sim == 2) hub.sim2Card else hub.sim1Card) ?: "{}")
        controller.setData(state())
    }

    /** The card as the screen shows it; traffic only when the hub counts it (a missing counter is Int.MIN_VALUE). */
    private fun state() = SimSettingsState.Data(
        HubModel.Settings.SimSettings(
            card.optString("apn"), card.optString("userName"), card.optString("password"), card.optString("balanceCode"),
        ),
        if (card.has("incomingTraffic") || card.has("outgoingTraffic")) {
            SimSettingsState.SimStatistics(
                card.optInt("incomingTraffic", Int.MIN_VALUE), card.optInt("outgoingTraffic", Int.MIN_VALUE), card.optLong("lastTrafficReset"),
            )
        } else {
            null
        },
        ussdResult,
    )

    companion object {
        const val ARG_SIM = "sim"
    }
}
