/*
 * The screens of a DoorProtect detector: the device screens' host, whose hub and device ids the
 * door-protect modules start from.
 */
package com.jalrovik.devices.presentation.doorprotect.root

import com.jalrovik.devices.presentation.commons.device.DeviceActivity

open class DoorProtectActivity : DeviceActivity() {
    val deviceHubId: Int get() = hubId
    /** Named apart on the JVM from Context.getDeviceId (the virtual device), which it is not. */
    val deviceId: Int
        @JvmName("getDoorProtectDeviceId") get() = objectId
}
