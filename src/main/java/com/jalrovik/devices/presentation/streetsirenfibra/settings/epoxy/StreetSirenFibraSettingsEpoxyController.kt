/*
 * Builds the settings list for a fibra street siren by adding the header, group, siren, alert and
 * common siren footer sections to an Epoxy controller in a fixed order. Six generic callbacks go
 * straight to the shared DeviceSettingsEpoxyController base. The test and beep callbacks and the
 * Context stay here for the siren-specific sections.
 */
package com.jalrovik.devices.presentation.streetsirenfibra.settings.epoxy

import android.content.Context
import com.jalrovik.devices.presentation.commons.device.settings.epoxy.DeviceSettingsEpoxyController
import com.jalrovik.pro.R
import unnamed.Device
import unnamed.showAjaxAttributes

/**
 * Only the four siren-specific callbacks and the context are kept as fields here; the other six
 * are passed on to the base class and not stored by this class.
 */
class StreetSirenFibraSettingsEpoxyController(
    onDeviceSettingsChanged: (Device.StreetSirenFibra) -> Unit,
    onRoomClick: () -> Unit,
    onNavigateToUserGuide: (Device.StreetSirenFibra) -> Unit,
    onBypass: (Device.StreetSirenFibra) -> Unit,
    onUnpair: () -> Unit,
    onLimitExceeded: () -> Unit,
    private val onVolumeTestClick: (Device.StreetSirenFibra) -> Unit,
    private val onSignalTestClick: (Device.StreetSirenFibra) -> Unit,
    private val onAttenuationTestClick: (Device.StreetSirenFibra) -> Unit,
    private val onBeepClick: (Device.StreetSirenFibra) -> Unit,
    private val context: Context,
) : DeviceSettingsEpoxyController<Device.StreetSirenFibra>(
    onDeviceSettingsChanged = onDeviceSettingsChanged,
    onRoomClick = onRoomClick,
    onNavigateToUserGuide = onNavigateToUserGuide,
    onBypass = onBypass,
    onUnpair = onUnpair,
    onLimitExceeded = onLimitExceeded
) {

    /**
     * Each call adds its rows in sequence, so this call order is the on-screen section order.
     */
    override fun buildDevice(device: Device.StreetSirenFibra) {
        buildDeviceSettingsCommonHeader(device)
        buildGroupAssociatedParts(device, context, R.string.group_associated_siren)
        buildSirenPart(device, context, onBeepClick)
        buildAlertWithSirenPart(device)
        buildCommonSirenFooter(
            device = device,
            onVolumeTestClick = onVolumeTestClick,
            onSignalTestClick = onSignalTestClick,
            onAttenuationTestClick = onAttenuationTestClick,
            showAjaxAttributes = showAjaxAttributes()
        )
    }
}
