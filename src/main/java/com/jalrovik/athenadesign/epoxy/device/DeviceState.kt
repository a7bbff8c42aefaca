package com.jalrovik.athenadesign.epoxy.device

/** Whether a device is on, and whether a command to change that is still running. */
data class DeviceState(val active: Boolean, val updating: Boolean = false)
