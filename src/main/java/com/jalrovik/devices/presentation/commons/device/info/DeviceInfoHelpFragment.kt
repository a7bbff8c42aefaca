/*
 * The help page of a device info row, opened over the info screen with the row's title.
 */
package com.jalrovik.devices.presentation.commons.device.info

import unnamed.BaseHelpFragment

class DeviceInfoHelpFragment : BaseHelpFragment() {
    override val toolbarTitle: String get() = getString(requireArguments().getInt(ARG_TITLE))
    override val webUrl: String get() = "http://instructions.example/device-info?lang="

    companion object {
        const val ARG_TITLE = "title"
    }
}
