/*
 * Base of the device info screens: inflates the info list, renders the screen's MVI model and
 * handles its events; OpenSettings opens the device's settings through openSettings.
 */
package com.jalrovik.devices.presentation.commons.device.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalrovik.pro.R
import com.jalrovik.ui.base.BaseFragment
import unnamed.DeviceInfoContract
import unnamed.MviModel
import unnamed.navigateSafe

abstract class BaseDeviceInfoFragment : BaseFragment() {
    var binding: FragmentDeviceInfoBinding? = null
        @JvmName("bindingOrNull") get
        private set

    /** The same binding, as the screens that call the getter name it. */
    fun getBinding(): FragmentDeviceInfoBinding? = binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentDeviceInfoBinding.inflate(inflater, container, false).also {
            it.recyclerView.layoutManager = LinearLayoutManager(inflater.context)
            binding = it
        }.root

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /** Opens the device's settings. */
    open fun openSettings() {
        findNavController().navigateSafe(R.id.to_settings)
    }

    @JvmName("renderStateOf")
    fun <S> renderState(model: MviModel<*, *, S>, render: (S) -> Unit) = model.renderState(render)

    @JvmName("handleEventsOf")
    fun handleEvents(model: MviModel<*, *, *>) = model.handleEvents()

    /** Handles the model's events while the view lives. */
    fun MviModel<*, *, *>.handleEvents() {
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            events.collect { event ->
                when (event) {
                    DeviceInfoContract.Event.OpenSettings -> openSettings()
                }
            }
        }
    }
}
