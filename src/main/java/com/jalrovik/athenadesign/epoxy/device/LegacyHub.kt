package com.jalrovik.athenadesign.epoxy.device

import android.content.Context
import android.util.AttributeSet
import com.jalrovik.pro.R

/** A hub row of an older hub type, with its on/off state under the name. */
class LegacyHub @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : DeviceItem(context, attrs) {
    var deviceState: DeviceState? = null

    override fun bindDevice() {
        val state = deviceState ?: return
        subtitleView.show(listOfNotNull(subtitle, resources.getString(if (state.active) R.string.design_on else R.string.design_off)).joinToString(" · "))
    }
}
