/*
 * Base of the device settings screens on the device MVI: renders the device the model holds (its
 * settings can be changed while it is online), saves each changed copy through the model, and
 * shows why a request failed.
 */
package com.jalrovik.devices.presentation.commons.device.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalrovik.devices.presentation.commons.device.settings.epoxy.DeviceSettingsEpoxyController
import com.jalrovik.ui.base.BaseFragment
import unnamed.DeviceMviModel
import unnamed.DeviceState
import unnamed.MviModel
import unnamed.MviResult
import unnamed.StateDelegate
import unnamed.handleFailure
import unnamed.whenEventFrom

abstract class BaseDeviceMviSettingsFragment<T : DeviceState> : BaseFragment() {
    /** Set by the app graph when the fragment attaches. */
    lateinit var mviModel: DeviceMviModel<T>

    abstract val controller: DeviceSettingsEpoxyController<T>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        settingsList(inflater, controller)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mviModel.renderState { state -> state.device?.let { controller.setData(StateDelegate.Content(it.isOnline, it)) } }
        whenEventFrom(mviModel, ::onEvent)
    }

    override fun onDestroyView() {
        (view as? RecyclerView)?.adapter = null
        super.onDestroyView()
    }

    fun save(changed: T) = mviModel.process(MviModel.Intent.Save(changed))

    /** Shows a failure; a subclass handles the events of its own rows first. */
    open fun onEvent(event: MviResult.Event) {
        if (event is MviResult.Event.Failure) handleFailure(event.failure)
    }
}
