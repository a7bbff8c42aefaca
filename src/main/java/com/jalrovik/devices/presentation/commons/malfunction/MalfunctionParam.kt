package com.jalrovik.devices.presentation.commons.malfunction

import androidx.annotation.StringRes

/** One malfunction a device reports: its title and what it means. */
data class MalfunctionParam(@StringRes val title: Int, @StringRes val description: Int)
