package unnamed

import androidx.annotation.DrawableRes

/** One status icon shown on a device row (low battery, tamper, ...). */
data class DeviceStatus(@DrawableRes val icon: Int)
