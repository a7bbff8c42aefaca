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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrovik.athenadesign.epoxy.BaseTypedEpoxyController
import com.jalrovik.athenadesign.epoxy.comment.CommentModel_
import com.jalrovik.athenadesign.epoxy.headers.DeviceTestHeaderItemModel_
import com.jalrovik.devices.presentation.commons.device.DeviceActivity
import com.jalrovik.pro.R
import com.jalrovik.realm.model.AXDevice
import com.jalrovik.ui.base.BaseFragment
import io.realm.RealmChangeListener
import io.realm.RealmResults
import unnamed.Device
import unnamed.DeviceRepository

class SignalTestFragment : BaseFragment() {
    /** Set by its injector (SignalTestComponent). */
    lateinit var repository: DeviceRepository
    private var record: RealmResults<AXDevice>? = null
    private val listener = RealmChangeListener<RealmResults<AXDevice>> { render() }

    private val controller = object : BaseTypedEpoxyController<Device>() {
        override fun buildModels(data: Device?) {
            val device = data ?: return
            add(DeviceTestHeaderItemModel_().id("header").deviceIcon(Uri.parse(device.imageUri))
                .titleText(device.name).subtitleText(device.typeText))
            add(CommentModel_().id("signal level").label(getString(R.string.signal_level_of, resources.getStringArray(R.array.signal_levels).getOrElse(device.signalLevel) { "" })))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = controller.adapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = requireActivity() as DeviceActivity
        record = repository.device(activity.hubId, activity.objectId).also { it.addChangeListener(listener) }
        render()
    }

    private fun render() {
        record?.firstOrNull()?.let { Device.from(it) }?.let { controller.setData(it) }
    }

    override fun onDestroyView() {
        record?.removeChangeListener(listener)
        super.onDestroyView()
    }
}
