/*
 * Base of a DeviceActivity screen that shows its device as Realm holds it: the record is read when
 * the view is made and rendered again after each change, until the view goes.
 */
package com.jalrovik.devices.presentation.commons.device

import android.os.Bundle
import android.view.View
import com.jalrovik.realm.model.AXDevice
import com.jalrovik.ui.base.BaseFragment
import io.realm.RealmChangeListener
import io.realm.RealmResults
import unnamed.Device
import unnamed.DeviceRepository

abstract class DeviceRecordFragment : BaseFragment() {
    /** Where the screen reads and sends its device; an injector may set its own. */
    var repository = DeviceRepository()
    protected var record: RealmResults<AXDevice>? = null
    private val listener = RealmChangeListener<RealmResults<AXDevice>> { render() }

    protected open fun device(): Device? = record?.firstOrNull()?.let { Device.from(it) }

    protected abstract fun render()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = requireActivity() as DeviceActivity
        record = repository.device(activity.hubId, activity.objectId).also { it.addChangeListener(listener) }
        render()
    }

    override fun onDestroyView() {
        record?.removeChangeListener(listener)
        super.onDestroyView()
    }
}
