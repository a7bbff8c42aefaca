/*
 * Base of the device settings screens' controllers. Each build keeps the screen's state (the
 * device, and whether its settings can be changed now) and hands the device to the subclass's
 * buildDevice. The shared builders add the header, arming, test and footer rows; the
 * changeXxxParts helpers copy the current device with the changed part and pass the copy to
 * onDeviceSettingsChanged, which saves it.
 */
package com.jalrovik.devices.presentation.commons.device.settings.epoxy

import com.jalrovik.athenadesign.epoxy.BaseTypedEpoxyController
import com.jalrovik.athenadesign.epoxy.settings.settingsNavigationTitlePrimary
import com.jalrovik.athenadesign.epoxy.title.TitleLeftAlignModel_
import com.jalrovik.pro.R
import androidx.annotation.DrawableRes
import com.jalrovik.athenadesign.epoxy.settings.SettingsSwitchModel_
import com.jalrovik.athenadesign.epoxy.settings.onSwitchCheckedChanged
import unnamed.Device
import unnamed.LightSwitchButton
import unnamed.LightSwitchButtonParts
import unnamed.LightSwitchDevice
import unnamed.LightSwitchParts
import unnamed.withButton
import unnamed.withLightSwitchParts
import unnamed.DeviceState
import unnamed.DualCurtainParts
import unnamed.SpacingBuilder
import unnamed.StateDelegate

abstract class DeviceSettingsEpoxyController<T : DeviceState>(
    private val onDeviceSettingsChanged: (T) -> Unit,
    private val onRoomClick: () -> Unit = {},
    private val onUnpair: () -> Unit = {},
    private val onBypass: (T) -> Unit = {},
    private val onNavigateToUserGuide: (T) -> Unit = {},
    protected val onLimitExceeded: () -> Unit = {},
) : BaseTypedEpoxyController<StateDelegate.Content<T>>() {

    /**
     * The form the decompiled Java subclasses call: a callback whose bit is set in [mask] takes its
     * default, a null one does nothing; the flag is not used by these screens.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        onDeviceSettingsChanged: (T) -> Unit,
        onRoomClick: (() -> Unit)?,
        onUnpair: (() -> Unit)?,
        onBypass: ((T) -> Unit)?,
        onNavigateToUserGuide: ((T) -> Unit)?,
        onLimitExceeded: (() -> Unit)?,
        flag: Boolean,
        mask: Int,
        marker: kotlin.jvm.internal.DefaultConstructorMarker?,
    ) : this(onDeviceSettingsChanged, onRoomClick ?: {}, onUnpair ?: {}, onBypass ?: {}, onNavigateToUserGuide ?: {}, onLimitExceeded ?: {})

    /** The state of the last build. */
    var state: StateDelegate.Content<T>? = null
        private set

    /** The device of the last build, read when a row is tapped. */
    val deviceState: T? get() = state?.device

    abstract fun buildDevice(device: T)

    override fun buildModels(data: StateDelegate.Content<T>?) {
        state = data
        data?.let { buildDevice(it.device) }
    }

    /** The device's name and its room; the room row leads to the room picker. */
    fun buildDeviceSettingsCommonHeader(device: T) {
        add(TitleLeftAlignModel_().apply {
            id("device name")
            automationId(R.id.deviceSettingsName)
            headerText(device.name)
        })
        settingsNavigationTitlePrimary {
            id("device room")
            automationId(R.id.deviceSettingsRoom)
            itemEnabled(state?.isSettingsEnabled)
            title(R.string.room)
            subtitle(device.roomName)
            onClicked(onRoomClick)
        }
    }

    /** The bypass of the device while the hub arms. */
    fun buildCommonDeviceArmingSettings(device: T) {
        settingsNavigationTitlePrimary {
            id("device bypass")
            automationId(R.id.deviceSettingsBypass)
            itemEnabled(state?.isSettingsEnabled)
            title(R.string.bypass_mode)
            onClicked { onBypass(device) }
        }
    }

    /** The signal strength, attenuation and zone tests of a detector. */
    fun buildCommonFrameDeviceTestFooter(device: T, onSignalClick: (T) -> Unit, onAttenuationTestClick: (T) -> Unit, onZoneTestClick: (T) -> Unit) {
        add(TitleLeftAlignModel_().apply {
            id("tests")
            spacing(SpacingBuilder().apply { top = R.dimen.custom_regular }.build())
            headerText(R.string.tests)
        })
        settingsNavigationTitlePrimary {
            id("signal strength test")
            automationId(R.id.deviceSettingsSignalTest)
            itemEnabled(state?.isSettingsEnabled)
            title(R.string.signal_strength_test)
            onClicked { onSignalClick(device) }
        }
        settingsNavigationTitlePrimary {
            id("zone test")
            automationId(R.id.deviceSettingsZoneTest)
            itemEnabled(state?.isSettingsEnabled)
            title(R.string.detection_zone_test)
            onClicked { onZoneTestClick(device) }
        }
        settingsNavigationTitlePrimary {
            id("attenuation test")
            automationId(R.id.deviceSettingsAttenuationTest)
            itemEnabled(state?.isSettingsEnabled)
            title(R.string.attenuation_test)
            onClicked { onAttenuationTestClick(device) }
        }
    }

    /** The user guide (when the maker's attributes are shown) and unpairing. */
    fun buildCommonDeviceFooter(showAjaxAttributes: Boolean) {
        val device = state?.device ?: return
        if (showAjaxAttributes) {
            settingsNavigationTitlePrimary {
                id("user guide")
                automationId(R.id.deviceSettingsUserGuide)
                title(R.string.user_guide)
                onClicked { onNavigateToUserGuide(device) }
            }
        }
        settingsNavigationTitlePrimary {
            id("unpair")
            automationId(R.id.deviceSettingsUnpair)
            itemEnabled(state?.isSettingsEnabled)
            title(R.string.unpair_device)
            onClicked(onUnpair)
        }
    }

    /** Sends a copy of the dual-curtain device with the siren flags the block sets. */
    fun changeDualCurtainParts(block: DualCurtainParts.() -> Unit) {
        val device = state?.device as? Device.DualCurtainOutdoor ?: return
        @Suppress("UNCHECKED_CAST")
        onDeviceSettingsChanged(DualCurtainParts(device).apply(block).applyTo(device) as T)
    }

    /* Light switches: panel colour, signal test, button notifications, and their changed copies. */

    fun buildPanelColorSettings(device: T, @DrawableRes iconRes: Int, onPanelColorClick: () -> Unit) {
        settingsNavigationTitlePrimary {
            id("panel color")
            automationId(R.id.lightSwitchPanelColor)
            itemEnabled(state?.isSettingsEnabled)
            iconResId(iconRes)
            title(R.string.panel_color)
            onClicked(onPanelColorClick)
        }
    }

    fun buildCommonSignalStrengthTest(onSignalTestClick: (T) -> Unit) {
        val device = state?.device ?: return
        settingsNavigationTitlePrimary {
            id("signal strength test")
            automationId(R.id.deviceSettingsSignalTest)
            itemEnabled(state?.isSettingsEnabled)
            title(R.string.signal_strength_test)
            onClicked { onSignalTestClick(device) }
        }
    }

    /** Whether the user hears of a button's switching: its name and a switch. */
    fun buildLightSwitchEventsButton(button: LightSwitchButton, index: LightSwitchButton.ButtonIndex) {
        add(SettingsSwitchModel_().apply {
            id("light switch events ${index.name}")
            title(button.btnName)
            itemEnabled(state?.isSettingsEnabled)
            checked(button.notificationsEnabled)
            onSwitchCheckedChanged { checked -> changeLightSwitchButton(index) { it.copy(notificationsEnabled = checked) } }
        })
    }

    fun changeLightSwitchParts(block: LightSwitchParts.() -> Unit) {
        val device = state?.device as? Device ?: return
        val parts = LightSwitchParts(device as? LightSwitchDevice ?: return).apply(block)
        @Suppress("UNCHECKED_CAST")
        onDeviceSettingsChanged(device.withLightSwitchParts(parts) as T)
    }

    fun changeLightSwitchButtonParts(block: LightSwitchButtonParts.() -> Unit) =
        changeLightSwitchButton(LightSwitchButton.ButtonIndex.FIRST) { LightSwitchButtonParts(it).apply(block).applyTo(it) }

    fun changeLightSwitchSecondButtonParts(block: LightSwitchButtonParts.() -> Unit) =
        changeLightSwitchButton(LightSwitchButton.ButtonIndex.SECOND) { LightSwitchButtonParts(it).apply(block).applyTo(it) }

    private fun changeLightSwitchButton(index: LightSwitchButton.ButtonIndex, change: (LightSwitchButton) -> LightSwitchButton) {
        val device = state?.device as? Device ?: return
        @Suppress("UNCHECKED_CAST")
        onDeviceSettingsChanged(device.withButton(index, change) as T)
    }

    /** The signal test of the device's link through the wings (the hub's second radio). */
    fun buildWingsSignalStrengthTest(device: T, onWingsSignalTestClick: (T) -> Unit) {
        settingsNavigationTitlePrimary {
            id("wings signal strength test")
            automationId(R.id.deviceSettingsWingsSignalTest)
            itemEnabled(state?.isSettingsEnabled)
            title(R.string.wings_signal_strength_test)
            onClicked { onWingsSignalTestClick(device) }
        }
    }
}
