/*
 * The bypass of a device, reached from its settings: the mode picker renders the device as Realm
 * holds it, and the mode picked is sent to the cloud, whose answer re-renders it. The toolbar's
 * help opens the bypass help page.
 */
package com.jalrovik.devices.presentation.commons.bypass

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import com.jalrovik.devices.presentation.commons.bypass.epoxy.DeviceBypassEpoxyController
import com.jalrovik.devices.presentation.commons.device.DeviceRecordFragment
import com.jalrovik.devices.presentation.commons.device.settings.settingsList
import com.jalrovik.pro.R
import unnamed.BypassDevice
import unnamed.BypassMode
import unnamed.BypassStates
import unnamed.ToastOnFailure
import unnamed.navigateSafe

class DeviceBypassFragment : DeviceRecordFragment() {
    private val controller = DeviceBypassEpoxyController { _, mode -> save(mode) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(Toolbar(inflater.context).apply {
                inflateMenu(R.menu.device_bypass)
                setOnMenuItemClickListener {
                    findNavController().navigateSafe(R.id.to_bypass_help)
                    true
                }
            })
            addView(settingsList(inflater, controller))
        }

    override fun render() {
        controller.setData(BypassStates.Data(device()?.let { BypassDevice.of(it) }))
    }

    private fun save(mode: BypassMode) {
        val device = device() ?: return
        repository.setBypass(device, mode, ToastOnFailure { render() })
    }
}
