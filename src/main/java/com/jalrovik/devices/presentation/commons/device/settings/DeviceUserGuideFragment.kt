/*
 * The user guide of a device, opened from its settings: a help page that gives BaseHelpFragment a
 * toolbar title and the web address of the instructions for the device's kind.
 */
package com.jalrovik.devices.presentation.commons.device.settings

import com.jalrovik.devices.presentation.commons.device.DeviceActivity
import com.jalrovik.pro.R
import unnamed.BaseHelpFragment
import unnamed.DeviceRepository

class DeviceUserGuideFragment : BaseHelpFragment() {
    override val toolbarTitle: String by lazy { getString(R.string.user_guide) }

    override val webUrl: String
        get() {
            val activity = requireActivity() as DeviceActivity
            val kind = DeviceRepository().device(activity.hubId, activity.objectId).firstOrNull()?.objectType?.toInt()
            return "http://instructions.example/user-guide/$kind?lang="
        }
}
