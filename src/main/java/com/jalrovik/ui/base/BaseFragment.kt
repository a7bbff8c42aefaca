/*
 * Base of the app's fragments: renders an MVI model's states while the view is started. Hub
 * fragments keep their hub's id, redraw in update(), and send arm commands for it.
 */
package com.jalrovik.ui.base

import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.jalrovik.App
import com.jalrovik.pro.R
import com.jalrovik.ui.dialog.ArmingDialogFragment
import com.jalrovik.utils.AndroidUtils
import unnamed.ArmingController
import unnamed.HubSecurityClient
import unnamed.Log
import unnamed.MviModel
import unnamed.RequestCallback
import unnamed.RequestError
import unnamed.RequestResponse

open class BaseFragment : Fragment() {
    @JvmField
    var hubId = 0

    fun <S> MviModel<*, *, S>.renderState(render: (S) -> Unit) {
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            states.collect { render(it) }
        }
    }

    /** Redraws the fragment from Realm. */
    open fun update() {}

    /** Sends the mode for the hub, or for the given groups; the fragment redraws with the hub's answer, troubled devices open the arming dialog, another failure shows its message. */
    fun sendArmCommand(hubId: Int, mode: ArmingController.ArmMode, code: Int, groups: List<Int>?, force: Boolean) {
        App.getConnectionManager().runWithConnection("ArmCommand") {
            HubSecurityClient.getInstance().setHubSecurity(hubId, mode, code, groups, force, object : RequestCallback {
                override fun onSuccess(response: RequestResponse) {
                    AndroidUtils.runOnUiThread { if (isAdded) update() }
                }

                override fun onFail(error: RequestError) {
                    Log.e(error, "Cannot $mode hub $hubId")
                    AndroidUtils.runOnUiThread {
                        // Troubled devices open the arming dialog, which can arm anyway.
                        if (!ArmingDialogFragment.show(this@BaseFragment, hubId, mode, groups, error)) {
                            Toast.makeText(App.getContext(), AndroidUtils.codeToMessage(error.code), Toast.LENGTH_LONG).show()
                        }
                    }
                }

                override fun onProgress(state: String) {}
            })
        }
    }

    /** The group's picture, or none when it has no image. */
    fun setImageForGroup(imageView: ImageView, url: String?) {
        if (url.isNullOrEmpty()) imageView.setImageDrawable(null) else AndroidUtils.setImage(imageView, url, false)
    }

    /** Marks a group that is arming in two stages with the timer of its stage, else clears the mark. */
    fun setTwoStageArmingState(overlay: ImageView, state: Int, twoStageArmingStatus: Byte) {
        when (twoStageArmingStatus.toInt()) {
            1 -> overlay.setImageResource(R.drawable.ic_hub_timer_red)
            2, 4 -> overlay.setImageResource(R.drawable.ic_hub_timer_green)
            3 -> overlay.setImageResource(R.drawable.ic_hub_timer_yellow)
            else -> overlay.setImageDrawable(null)
        }
    }
}
