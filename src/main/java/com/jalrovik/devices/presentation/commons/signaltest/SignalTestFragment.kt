/*
 * The signal strength test of a device, reached from its settings: the device's header and the
 * signal level the hub last reported for it, re-read as Realm changes.
 */
package com.jalrovik.devices.presentation.commons.signaltest

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jalrovik.athenadesign.epoxy.BaseTypedEpoxyController
import com.jalrovik.athenadesign.epoxy.comment.CommentModel_
import com.jalrovik.athenadesign.epoxy.headers.DeviceTestHeaderItemModel_
import com.jalrovik.devices.presentation.commons.device.DeviceRecordFragment
import com.jalrovik.devices.presentation.commons.device.settings.settingsList
import com.jalrovik.pro.R
import unnamed.Device

/** Its repository is set by its injector (SignalTestComponent). */
class SignalTestFragment : DeviceRecordFragment() {
    private val controller = object : BaseTypedEpoxyController<Device>() {
        override fun buildModels(data: Device?) {
            val device = data ?: return
            add(DeviceTestHeaderItemModel_().id("header").deviceIcon(Uri.parse(device.imageUri))
                .titleText(device.name).subtitleText(device.typeText))
            add(CommentModel_().id("signal level").label(getString(R.string.signal_level_of, resources.getStringArray(R.array.signal_levels).getOrElse(device.signalLevel) { "" })))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        settingsList(inflater, controller)

    override fun render() {
        device()?.let { controller.setData(it) }
    }
}
