/* View binding of fragment_device_info: the device data strip over the info list. */
package com.jalrovik.devices.presentation.commons.device.info

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalrovik.pro.R

class FragmentDeviceInfoBinding private constructor(val root: LinearLayout) {
    val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)
    /** The same list, as the screens that name it so use it. */
    val epoxy: RecyclerView = recyclerView
    val dataView = DataView(root.findViewById(R.id.dataView))

    class DataView(val root: View) {
        val deviceGsmSignalStrengthV: TextView = root.findViewById(R.id.deviceGsmSignalStrengthV)
    }

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentDeviceInfoBinding(inflater.inflate(R.layout.fragment_device_info, parent, attachToParent) as LinearLayout)
    }
}
