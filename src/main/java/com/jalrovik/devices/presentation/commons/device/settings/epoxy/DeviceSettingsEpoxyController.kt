/*
 * Base of the device settings screens' controllers. Each build keeps the screen's state (the
 * device, and whether its settings can be changed now) and hands the device to the subclass's
 * buildDevice. The shared builders add the header, arming, test and footer rows; the
 * changeXxxParts helpers copy the current device with the changed part and pass the copy to
 * onDeviceSettingsChanged, which saves it.
 */
package com.jalrovik.devices.presentation.commons.device.settings.epoxy

import android.content.Context
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import com.jalrovik.athenadesign.epoxy.BaseTypedEpoxyController
import com.jalrovik.athenadesign.epoxy.input.InputSingleLineModel_
import com.jalrovik.athenadesign.epoxy.settings.SettingsPickerTitleSecondaryModel_
import com.jalrovik.athenadesign.epoxy.settings.SettingsSwitchModel_
import com.jalrovik.athenadesign.epoxy.settings.onSwitchCheckedChanged
import com.jalrovik.athenadesign.epoxy.settings.settingsNavigationTitlePrimary
import com.jalrovik.athenadesign.epoxy.title.TitleLeftAlignModel_
import com.jalrovik.pro.R
import unnamed.ButtonStates
import unnamed.CommonButtonParts
import unnamed.CommonControlParts
import unnamed.CommonParts
import kotlin.jvm.internal.DefaultConstructorMarker
import unnamed.BeepParts
import unnamed.BeepSettingsDevice
import androidx.annotation.DrawableRes
import unnamed.Device
import unnamed.LightSwitchButton
import unnamed.LightSwitchButtonParts
import unnamed.LightSwitchDevice
import unnamed.LightSwitchParts
import unnamed.withButton
import unnamed.withLightSwitchParts
import unnamed.DeviceState
import unnamed.DualCurtainParts
import unnamed.InputLimit
import unnamed.KeypadBaseParts
import unnamed.KeypadParts
import unnamed.PickerOption
import unnamed.SelectionModel
import unnamed.SirenDevice
import unnamed.SirenVolume
import unnamed.SpacingBuilder
import unnamed.StateDelegate
import unnamed.TransmitterParts
import unnamed.formatTime
import unnamed.textRes

/**
 * Builds the rows of a device settings screen from the StateDelegate.Content its fragment sets,
 * and keeps that content in state so that taps made later read the device of the last build.
 * Subclasses add their rows in buildDevice, mostly through the shared builders, and most rows are
 * enabled by the state's isSettingsEnabled. Edits take the other path: a change helper reads the
 * device from state, makes a changed copy through a parts object or copy(), and hands it to
 * onDeviceSettingsChanged; in the fragments shown, that saves the copy, and the answer comes back
 * as new data and a new build. Before the first build, or when the stored device is not the kind a
 * helper handles, the helper sends nothing. The navigation callbacks are given to the constructor,
 * except onGroupClick, which the screen assigns afterwards.
 */
abstract class DeviceSettingsEpoxyController<T : DeviceState>(
    private val onDeviceSettingsChanged: (T) -> Unit,
    private val onRoomClick: () -> Unit = {},
    private val onUnpair: () -> Unit = {},
    private val onBypass: (T) -> Unit = {},
    private val onNavigateToUserGuide: (T) -> Unit = {},
    protected val onLimitExceeded: () -> Unit = {},
) : BaseTypedEpoxyController<StateDelegate.Content<T>>() {

    // Shared device sub-screens
    /**
     * Java's call shape of the default-argument constructor: a callback whose mask bit is set takes
     * its default (bits 1 to 5 for the callbacks after the first); no caller sets the flag.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        onDeviceSettingsChanged: (T) -> Unit, onRoomClick: (() -> Unit)?, onUnpair: (() -> Unit)?, onBypass: ((T) -> Unit)?,
        onNavigateToUserGuide: ((T) -> Unit)?, onLimitExceeded: (() -> Unit)?, flag: Boolean, mask: Int, marker: DefaultConstructorMarker?,
    ) : this(onDeviceSettingsChanged, onRoomClick ?: {}, onUnpair ?: {}, onBypass ?: {}, onNavigateToUserGuide ?: {}, onLimitExceeded ?: {})

    /** The state of the last build. */
    var state: StateDelegate.Content<T>? = null
        // Only buildModels writes this, so the stored device is always the one the rows on screen
        // were built from.
        private set

    /** The device of the last build, read when a row is tapped. */
    val deviceState: T? get() = state?.device

    // Called only when there is data, and after state holds it, so builders and helpers that read
    // state see this same device.
    abstract fun buildDevice(device: T)

    override fun buildModels(data: StateDelegate.Content<T>?) {
        // State is stored before the rows are built, because buildCommonDeviceFooter and
        // buildCommonSignalStrengthTest read it while building. A null data clears state and adds
        // no rows, and every change helper then returns early.
        state = data
        data?.let { buildDevice(it.device) }
    }

    /** The device's name, typed within its limit, and its room; the room row leads to the room picker. */
    fun buildDeviceSettingsCommonHeader(device: T) {
        // Edits the name in place: when the stored device is a Device, each field change sets
        // newName on that object itself and sends it, rather than sending a copy.
        add(InputSingleLineModel_().apply {
            id("device name")
            automationId(R.id.deviceSettingsName)
            labelText(R.string.name)
            inputText(device.name)
            itemEnabled(state?.isSettingsEnabled)
            onFieldChanged { name -> (state?.device as? Device)?.let { it.newName = name; send(it) } }
            // Names are cut at 24 characters; typing past that calls onLimitExceeded (in the
            // fragments shown, a toast).
            limit(InputLimit.MaxLength(24))
            onLimitExceeded(onLimitExceeded)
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
            // The bypass callback gets the device captured at build time; rows.open ignores it and
            // navigates from the activity's own ids.
            onClicked { onBypass(device) }
        }
    }

    /** The signal strength, attenuation and zone tests of a detector. */
    fun buildCommonFrameDeviceTestFooter(device: T, onSignalTestClick: (T) -> Unit, onAttenuationTestClick: (T) -> Unit, onLightIndicationClick: (T) -> Unit) {
        // Header of the tests group, with regular spacing above it.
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
            onClicked { onSignalTestClick(device) }
        }
        settingsNavigationTitlePrimary {
            id("zone test")
            automationId(R.id.deviceSettingsZoneTest)
            itemEnabled(state?.isSettingsEnabled)
            title(R.string.detection_zone_test)
            onClicked { onLightIndicationClick(device) }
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
        // Without state the footer adds nothing, not even the unpair row; the user guide callback
        // gets the device of the last build.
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
        // Only a DualCurtainOutdoor is changed: the block edits a DualCurtainParts made from it,
        // and applyTo returns the copy that is sent.
        val device = state?.device as? Device.DualCurtainOutdoor ?: return
        @Suppress("UNCHECKED_CAST")
        onDeviceSettingsChanged(DualCurtainParts(device).apply(block).applyTo(device) as T)
    }

    // Keypads, sirens, the SpaceControl fob, the button and the transmitter.

    /** What a tap on the group row does; the screen sets it (the group picker). */
    var onGroupClick: () -> Unit = {}

    /** The group the device belongs to. */
    fun buildGroupAssociatedParts(device: T, context: Context, @StringRes title: Int = R.string.groupAssociated) {
        settingsNavigationTitlePrimary {
            id("group associated")
            automationId(R.id.deviceSettingsGroup)
            itemEnabled(state?.isSettingsEnabled)
            title(title)
            // Falls back to the no-data text when the device has no CommonParts or its groupName
            // is empty; for example, "" becomes null through ifEmpty and then the fallback.
            subtitle((device as? CommonParts)?.groupName?.ifEmpty { null } ?: context.getString(R.string.no_data_full))
            onClicked { onGroupClick() }
        }
    }

    /** The keypad's passcode and duress passcode. */
    fun buildCommonKeypadAccessPart(device: T, onPasscodeClicked: (T) -> Unit, onDuressPasscodeClicked: (T) -> Unit) {
        settingsNavigationTitlePrimary {
            id("passcode")
            automationId(R.id.deviceSettingsPasscode)
            itemEnabled(state?.isSettingsEnabled)
            title(R.string.passcode)
            onClicked { onPasscodeClicked(device) }
        }
        settingsNavigationTitlePrimary {
            id("duress passcode")
            automationId(R.id.deviceSettingsDuressPasscode)
            itemEnabled(state?.isSettingsEnabled)
            title(R.string.duress_passcode)
            onClicked { onDuressPasscodeClicked(device) }
        }
    }

    // Each keypad switch and picker below writes its value through changeKeypadBaseParts, which
    // sends a copy of the whole device with its keypad part replaced.
    fun buildKeypadStarButtonPart(device: KeypadParts) =
        addSwitch("star button", R.id.deviceSettingsStarButton, R.string.arm_with_star_button, device.isStarButtonEnabled) {
            changeKeypadBaseParts { isStarButtonEnabled = it }
        }

    fun buildArmingWithoutCodePart(device: KeypadParts) =
        addSwitch("arming without code", R.id.deviceSettingsArmingWithoutCode, R.string.arming_without_code, device.isArmingWithoutCode) {
            changeKeypadBaseParts { isArmingWithoutCode = it }
        }

    fun buildKeypadAutoLockPart(device: KeypadParts) =
        addSwitch("auto lock", R.id.deviceSettingsAutoLock, R.string.auto_lock, device.isAutoLock) {
            changeKeypadBaseParts { isAutoLock = it }
        }

    // The brightness value is an index into BRIGHTNESS_LEVELS: 2 shows level_high, and picking the
    // option with id "1" stores 1.
    fun buildKeypadBrightness(device: KeypadParts) =
        addLevelPicker("brightness", R.id.deviceSettingsBrightness, R.string.brightness, device.brightness, BRIGHTNESS_LEVELS) {
            changeKeypadBaseParts { brightness = it }
        }

    // Volume 0 is Off and 3 is very loud; see VOLUME_LEVELS.
    fun buildKeypadButtonsVolume(device: KeypadParts) =
        addLevelPicker("buttons volume", R.id.deviceSettingsButtonsVolume, R.string.buttons_volume, device.buttonsVolume, VOLUME_LEVELS) {
            changeKeypadBaseParts { buttonsVolume = it }
        }

    fun buildCommonKeypadSirenPart(device: KeypadParts) =
        addSwitch("keypad siren", R.id.deviceSettingsKeypadSiren, R.string.alarm_with_siren_if_panic, device.isAlarmWithSiren) {
            changeKeypadBaseParts { isAlarmWithSiren = it }
        }

    // The NFC and BLE switches hand their new value to the screen instead of building a copy here.
    fun buildCommonNfcPart(device: KeypadParts, onNfcEnabledChanged: (Boolean) -> Unit) =
        addSwitch("nfc", R.id.deviceSettingsNfc, R.string.nfc, device.isNfcEnabled, onNfcEnabledChanged)

    fun buildCommonBlePart(device: KeypadParts, onBleEnabledChanged: (Boolean) -> Unit) =
        addSwitch("ble", R.id.deviceSettingsBle, R.string.ble, device.isBleEnabled, onBleEnabledChanged)

    fun buildCommonFirmwareUpdate(onFirmwareUpdateClick: () -> Unit) {
        settingsNavigationTitlePrimary {
            id("firmware update")
            automationId(R.id.deviceSettingsFirmwareUpdate)
            itemEnabled(state?.isSettingsEnabled)
            title(R.string.firmware_update)
            onClicked(onFirmwareUpdateClick)
        }
    }

    /** Formatting an access device (card or tag) on the keypad's NFC reader. */
    fun buildCommonNfcFooter(onFormatAccessDeviceClicked: (T) -> Unit) {
        settingsNavigationTitlePrimary {
            id("format access device")
            automationId(R.id.deviceSettingsFormatAccessDevice)
            itemEnabled(state?.isSettingsEnabled)
            title(R.string.format_access_device)
            // Unlike the other rows, this reads the device when tapped, not when built, and does
            // nothing if no state is held.
            onClicked { deviceState?.let(onFormatAccessDeviceClicked) }
        }
    }

    /** Sends a copy of the keypad with the settings the block sets. */
    fun changeKeypadBaseParts(block: KeypadBaseParts.() -> Unit) {
        // Copies whichever of the three keypad kinds the device is, with its keypad part replaced;
        // any other kind gives null and nothing is sent.
        fun KeypadBaseParts.applied(device: Device) = when (device) {
            is Device.Keypad -> device.copy(keypad = applyTo(device.keypad))
            is Device.KeypadTouch -> device.copy(keypad = applyTo(device.keypad))
            is Device.KeypadCombi -> device.copy(keypad = applyTo(device.keypad))
            else -> null
        }
        val device = state?.device as? Device ?: return
        // Takes the keypad part from the first matching kind; for any other device it returns
        // before the block runs.
        val keypad = (device as? Device.Keypad)?.keypad ?: (device as? Device.KeypadTouch)?.keypad ?: (device as? Device.KeypadCombi)?.keypad ?: return
        KeypadBaseParts(keypad).apply(block).applied(device)?.let(::send)
    }

    /** The siren's volume, alarm duration and beeps. */
    fun buildSirenPart(device: T, context: Context, onBeepClick: (T) -> Unit) {
        // Devices that are not a SirenDevice get none of these rows.
        val siren = device as? SirenDevice ?: return
        add(SettingsPickerTitleSecondaryModel_().apply {
            id("siren volume")
            automationId(R.id.deviceSettingsSirenVolume)
            itemEnabled(state?.isSettingsEnabled)
            title(R.string.siren_volume)
            // The options leave out NOT_APPLICABLE, and their ids are the enum names, so
            // enumValueOf(selected.id) turns the pick back into a SirenVolume. The pick goes
            // through changeSiren, which sends only for a StreetSirenFibra.
            selectionModel(SelectionModel.Picker(
                values = SirenVolume.values().filter { it != SirenVolume.NOT_APPLICABLE }.map { PickerOption(it.name, textRes = it.textRes) },
                selectedTextRes = siren.sirenVolume.textRes,
                onSelectionChanged = { (selected) -> changeSiren { it.copy(sirenVolume = enumValueOf(selected.id)) } },
            ))
        })
        settingsNavigationTitlePrimary {
            id("alarm duration")
            automationId(R.id.deviceSettingsAlarmDuration)
            itemEnabled(state?.isSettingsEnabled)
            title(R.string.alarm_duration_ul_sirens)
            // Shows timeToAct formatted as time; this row has no click handler.
            subtitle(siren.timeToAct.formatTime(context))
        }
        settingsNavigationTitlePrimary {
            id("siren beeps")
            automationId(R.id.deviceSettingsSirenBeeps)
            itemEnabled(state?.isSettingsEnabled)
            title(R.string.beeps_settings)
            onClicked { onBeepClick(device) }
        }
    }

    fun buildAlertWithSirenPart(device: T) {
        val siren = device as? SirenDevice ?: return
        // The new switch value is copied into the siren through changeSiren, so only a
        // StreetSirenFibra is sent.
        addSwitch("alert with siren", R.id.deviceSettingsAlertWithSiren, R.string.alert_with_a_siren, siren.isAlarmWithSiren) { on ->
            changeSiren { it.copy(isAlarmWithSiren = on) }
        }
    }

    /** The siren's tests, then the common footer. */
    fun buildCommonSirenFooter(
        device: T,
        onVolumeTestClick: (T) -> Unit,
        onSignalTestClick: (T) -> Unit,
        onAttenuationTestClick: (T) -> Unit,
        showAjaxAttributes: Boolean,
    ) {
        add(TitleLeftAlignModel_().apply {
            id("siren tests")
            spacing(SpacingBuilder().apply { top = R.dimen.custom_regular }.build())
            headerText(R.string.tests)
        })
        settingsNavigationTitlePrimary {
            id("volume test")
            automationId(R.id.deviceSettingsVolumeTest)
            itemEnabled(state?.isSettingsEnabled)
            title(R.string.volume_test)
            onClicked { onVolumeTestClick(device) }
        }
        settingsNavigationTitlePrimary {
            id("siren signal test")
            automationId(R.id.deviceSignalStrengthTest)
            itemEnabled(state?.isSettingsEnabled)
            title(R.string.signal_strength_test)
            onClicked { onSignalTestClick(device) }
        }
        settingsNavigationTitlePrimary {
            id("siren attenuation test")
            automationId(R.id.deviceAttenuationTest)
            itemEnabled(state?.isSettingsEnabled)
            title(R.string.attenuation_test)
            onClicked { onAttenuationTestClick(device) }
        }
        // The siren tests are followed by the shared footer, which adds nothing when no state is
        // held.
        buildCommonDeviceFooter(showAjaxAttributes)
    }

    // Sends only when the stored device is a StreetSirenFibra; change returns the copy to send.
    private fun changeSiren(change: (Device.StreetSirenFibra) -> Device) {
        (state?.device as? Device.StreetSirenFibra)?.let { send(change(it)) }
    }

    /** Sends a copy of the fob or button with the user, false-press filter or siren flag the block sets. */
    fun changeCommonButtonParts(block: CommonButtonParts.() -> Unit) {
        // Both kinds carry the same three fields but have their own copy(), so each needs its own
        // branch. For any other device no branch matches and nothing is sent.
        when (val device = state?.device) {
            is Device.SpaceControl -> CommonButtonParts(device.associatedUserId, device.falsePress, device.isAlarmWithSiren).apply(block)
                .let { send(device.copy(associatedUserId = it.associatedUserId, falsePress = it.falsePress, isAlarmWithSiren = it.isAlarmWithSiren)) }
            is ButtonStates.Device -> CommonButtonParts(device.associatedUserId, device.falsePress, device.isAlarmWithSiren).apply(block)
                .let { send(device.copy(associatedUserId = it.associatedUserId, falsePress = it.falsePress, isAlarmWithSiren = it.isAlarmWithSiren)) }
        }
    }

    /** Sends a copy of the fob with the panic flag the block sets. */
    fun changeCommonControlParts(block: CommonControlParts.() -> Unit) {
        val device = state?.device as? Device.SpaceControl ?: return
        // Only the panic flag goes through CommonControlParts; the other fields stay as copy()
        // leaves them.
        send(device.copy(panic = CommonControlParts(device.panic).apply(block).panic))
    }

    /** Whether the siren sounds when the button is pressed. */
    fun buildCommonButtonSirenParts(device: T, @StringRes title: Int) {
        // Reads the flag from a SpaceControl or a button; for any other device neither the header
        // nor the switch is added.
        val checked = (device as? DeviceState.SpaceControl)?.isAlarmWithSiren ?: (device as? ButtonStates.Device)?.isAlarmWithSiren ?: return
        add(TitleLeftAlignModel_().apply {
            id("button siren header")
            spacing(SpacingBuilder().apply { top = R.dimen.custom_regular }.build())
            headerText(R.string.alert_with_a_siren)
        })
        addSwitch("button siren", R.id.deviceSettingsButtonSiren, title, checked) { changeCommonButtonParts { isAlarmWithSiren = it } }
    }

    /** Sends a copy of the transmitter with the settings the block sets. */
    fun changeTransmitterParts(block: TransmitterParts.() -> Unit) {
        val device = state?.device as? Device.Transmitter ?: return
        // The block edits a TransmitterParts made from the device, and applyTo gives the copy that
        // is sent.
        send(TransmitterParts(device).apply(block).applyTo(device))
    }

    fun buildChimesPart(device: T, onChimesClick: (T) -> Unit) {
        settingsNavigationTitlePrimary {
            id("chimes")
            automationId(R.id.deviceSettingsChimes)
            itemEnabled(state?.isSettingsEnabled)
            title(R.string.chimes)
            onClicked { onChimesClick(device) }
        }
    }

    // Shared by all switches: checked is the value at build time, and onChanged gets the switch's
    // new value.
    private fun addSwitch(id: String, @IdRes automationId: Int, @StringRes title: Int, checked: Boolean, onChanged: (Boolean) -> Unit) {
        add(SettingsSwitchModel_().apply {
            id(id)
            automationId(automationId)
            itemEnabled(state?.isSettingsEnabled)
            title(title)
            checked(checked)
            onSwitchCheckedChanged(onChanged)
        })
    }

    /** A picker of the levels named by [levels] (level n is the n-th). */
    private fun addLevelPicker(id: String, @IdRes automationId: Int, @StringRes title: Int, level: Int, levels: List<Int>, onPicked: (Int) -> Unit) {
        add(SettingsPickerTitleSecondaryModel_().apply {
            id(id)
            automationId(automationId)
            itemEnabled(state?.isSettingsEnabled)
            title(title)
            // Option ids are the level indexes as strings, so the index survives the picker and is
            // parsed back in onSelectionChanged.
            selectionModel(SelectionModel.Picker(
                values = levels.mapIndexed { index, text -> PickerOption(index.toString(), textRes = text) },
                selectedTextRes = levels.getOrElse(level) { R.string.no_data_full },
                onSelectionChanged = { (selected) -> onPicked(selected.id.toInt()) },
            ))
        })
    }

    // The cast to T is not checked at run time because of erasure; callers pass copies of the
    // device taken from state.
    @Suppress("UNCHECKED_CAST")
    private fun send(device: Device) = onDeviceSettingsChanged(device as T)

    private companion object {
        // Indexes are the values the device stores: brightness 0 to 2, volume 0 to 3 with 0
        // meaning off.
        val BRIGHTNESS_LEVELS = listOf(R.string.level_low, R.string.level_medium, R.string.level_high)
        val VOLUME_LEVELS = listOf(R.string.off, R.string.volume_quiet, R.string.volume_loud, R.string.volume_very_loud)
    }

    /** Sends a copy of the device with the beep settings the block sets. */
    fun changeBeepParts(block: BeepParts.Builder.() -> Unit) {
        // Only a BeepSettingsDevice is changed; the builder starts from its current beepParts, so
        // the block changes only what it sets.
        val device = state?.device as? BeepSettingsDevice ?: return
        @Suppress("UNCHECKED_CAST")
        onDeviceSettingsChanged(device.copyWithBeepParts(BeepParts.Builder(device.beepParts).apply(block).build()) as T)
    }

    /* Light switches: panel colour, signal test, button notifications, and their changed copies. */

    fun buildPanelColorSettings(device: T, @DrawableRes iconRes: Int, onPanelColorClick: () -> Unit) {
        settingsNavigationTitlePrimary {
            id("panel color")
            automationId(R.id.lightSwitchPanelColor)
            itemEnabled(state?.isSettingsEnabled)
            // The panel icon is whatever drawable the screen passes.
            iconResId(iconRes)
            title(R.string.panel_color)
            onClicked(onPanelColorClick)
        }
    }

    fun buildCommonSignalStrengthTest(onSignalTestClick: (T) -> Unit) {
        // Unlike the other test rows, this takes the device from state, so no row is added before
        // the first build.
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
            // The id includes the button index, so the two buttons' rows keep distinct Epoxy ids.
            id("light switch events ${index.name}")
            title(button.btnName)
            itemEnabled(state?.isSettingsEnabled)
            checked(button.notificationsEnabled)
            // The switch value goes into a copy of the button at this index, and the device with
            // that button replaced is sent.
            onSwitchCheckedChanged { checked -> changeLightSwitchButton(index) { it.copy(notificationsEnabled = checked) } }
        })
    }

    fun changeLightSwitchParts(block: LightSwitchParts.() -> Unit) {
        val device = state?.device as? Device ?: return
        // The device must also be a LightSwitchDevice; if not, the block never runs and nothing is
        // sent.
        val parts = LightSwitchParts(device as? LightSwitchDevice ?: return).apply(block)
        @Suppress("UNCHECKED_CAST")
        onDeviceSettingsChanged(device.withLightSwitchParts(parts) as T)
    }

    // The first-button and second-button helpers differ only in the ButtonIndex they pass.
    fun changeLightSwitchButtonParts(block: LightSwitchButtonParts.() -> Unit) =
        changeLightSwitchButton(LightSwitchButton.ButtonIndex.FIRST) { LightSwitchButtonParts(it).apply(block).applyTo(it) }

    fun changeLightSwitchSecondButtonParts(block: LightSwitchButtonParts.() -> Unit) =
        changeLightSwitchButton(LightSwitchButton.ButtonIndex.SECOND) { LightSwitchButtonParts(it).apply(block).applyTo(it) }

    private fun changeLightSwitchButton(index: LightSwitchButton.ButtonIndex, change: (LightSwitchButton) -> LightSwitchButton) {
        // withButton applies change to the button at index and returns the device copy that is
        // sent.
        val device = state?.device as? Device ?: return
        @Suppress("UNCHECKED_CAST")
        onDeviceSettingsChanged(device.withButton(index, change) as T)
    }

    /** The signal test of the device's link through the wings (the hub's second radio). */
    fun buildWingsSignalStrengthTest(device: T, onWingsSignalTestClick: (T) -> Unit) {
        // The wings test row gets the device captured at build time, like the other test rows
        // built from a device argument.
        settingsNavigationTitlePrimary {
            id("wings signal strength test")
            automationId(R.id.deviceSettingsWingsSignalTest)
            itemEnabled(state?.isSettingsEnabled)
            title(R.string.wings_signal_strength_test)
            onClicked { onWingsSignalTestClick(device) }
        }
    }
}
