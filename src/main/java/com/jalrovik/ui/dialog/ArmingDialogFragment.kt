/*
 * The arming dialog: opens when the cloud refuses to arm a hub, or a group of it, because of
 * troubled devices. It names the devices and, unless the hub forbids arming with them, offers to
 * arm anyway; it renders and acts through its ArmingMviModel, and closes on the model's effects.
 */
package com.jalrovik.ui.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.jalrovik.App
import com.jalrovik.pro.R
import com.jalrovik.realm.model.AXHub
import com.jalrovik.ui.base.BaseFragment
import com.jalrovik.utils.AndroidUtils
import unnamed.ArmingContract
import unnamed.ArmingController
import unnamed.ArmingMviModel
import unnamed.ArmingMviViewModel
import unnamed.ArmingState
import unnamed.ArmingWidget
import unnamed.RequestError
import unnamed.TroubledDevices
import unnamed.TroubledDevicesInfo
import java.util.ArrayDeque

class ArmingDialogFragment : DialogFragment() {
    lateinit var mviModel: ArmingMviModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launchWhenStarted { mviModel.states.collect(::render) }
        lifecycleScope.launchWhenStarted { mviModel.events.collect(::onEffect) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val state = mviModel.states.value
        val message = state.info.devices.joinToString("\n")
        val builder = AlertDialog.Builder(requireContext())
            .setMessage(if (state.widget.armAnyway) message + "\n\n" + getString(R.string.do_you_want_come_back_and_close_it_or_arm_anyway) else message)
            .setNegativeButton(R.string.cancel, null)
        if (state.widget.armAnyway) builder.setPositiveButton(R.string.arm_anyway, null)
        return builder.create()
    }

    override fun onStart() {
        super.onStart()
        // The buttons act through the model, which closes the dialog by its effects.
        val dialog = dialog as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener { mviModel.process(ArmingContract.Action.CancelAction.INSTANCE) }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setOnClickListener {
            mviModel.process(
                if (mviModel.states.value.widget.nightMode) ArmingContract.Action.ArmToNightModeAction(true)
                else ArmingContract.Action.ArmAction(true)
            )
        }
    }

    private fun render(state: ArmingState) {
        val dialog = dialog as? AlertDialog ?: return
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.isEnabled = !state.loadingArmingState
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.isEnabled = !state.loadingArmingState
    }

    private fun onEffect(effect: ArmingContract.Effect) {
        when (effect) {
            is ArmingContract.Effect.ErrorEffect -> Toast.makeText(App.getContext(), effect.message, Toast.LENGTH_LONG).show()
            is ArmingContract.Effect.HubBlockedEffect ->
                Toast.makeText(App.getContext(), AndroidUtils.codeToMessage(ArmingMviViewModel.HUB_BLOCKED), Toast.LENGTH_LONG).show()
        }
        dismissAllowingStateLoss()
    }

    override fun onCancel(dialog: DialogInterface) {
        mviModel.process(ArmingContract.Action.DismissAction.INSTANCE)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The hub's page or tiles redraw from what the hub now is.
        (parentFragment as? BaseFragment)?.update()
    }

    /** The model's first state, from the arguments show gave. */
    fun initialState(): ArmingState {
        val args = requireArguments()
        return ArmingState(
            TroubledDevicesInfo(args.getStringArrayList(DEVICES)!!),
            ArmingWidget(args.getInt(HUB_ID), args.getIntegerArrayList(GROUPS), args.getBoolean(NIGHT_MODE), args.getBoolean(ARM_ANYWAY)),
        )
    }

    companion object {
        private const val HUB_ID = "hubId"
        private const val GROUPS = "groups"
        private const val NIGHT_MODE = "nightMode"
        private const val ARM_ANYWAY = "armAnyway"
        private const val DEVICES = "devices"

        /**
         * Opens the dialog over the host for a refusal that lists troubled devices (the error's
         * ArrayDeque holds their list); true when it did. The hub forbids arming anyway in its arm
         * prevention mode 2.
         */
        fun show(host: Fragment, hubId: Int, mode: ArmingController.ArmMode, groups: List<Int>?, error: RequestError): Boolean {
            val devices = ((error.`object` as? ArrayDeque<*>)?.peekFirst() as? List<*>)?.filterIsInstance<TroubledDevices.Device>()
            if (error.code != "Security_troubled_devices0" || devices.isNullOrEmpty() || !host.isAdded) return false
            val hub = App.getRealm().where(AXHub::class.java).equalTo("objectId", hubId).findFirst()
            ArmingDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt(HUB_ID, hubId)
                    groups?.let { putIntegerArrayList(GROUPS, ArrayList(it)) }
                    putBoolean(NIGHT_MODE, mode == ArmingController.ArmMode.PERIMETRAL_ARM)
                    putBoolean(ARM_ANYWAY, hub?.armPreventionMode?.toInt() != 2)
                    putStringArrayList(DEVICES, ArrayList(devices.map { AndroidUtils.getMessage(null, it.code, true, false, it.objName, it.objRoom) }))
                }
            }.show(host.childFragmentManager, "arming")
            return true
        }
    }
}
