/*
 * Builds the Epoxy rows that light switch settings screens share: a group per button (name, timer
 * shutoff, shutoff period and description), device-wide rows (notifications, backlight, button
 * lock, touch sensitivity) and a footer. Subclasses call these builders while building models, and
 * rows are added in call order. Each row reads its shown value from the passed device or button
 * and its enabled flag from `state`. Edits go back through changeLightSwitchParts,
 * changeLightSwitchButtonParts or changeLightSwitchSecondButtonParts. Click actions go to the
 * constructor callbacks.
 */
package com.jalrovik.devices.presentation.lightswitchsingle.settings.epoxy

import android.content.Context
import androidx.annotation.StringRes
import com.jalrovik.athenadesign.epoxy.comment.CommentModel_
import com.jalrovik.athenadesign.epoxy.commons.SpacingItemModel_
import com.jalrovik.athenadesign.epoxy.input.InputSingleLineModel_
import com.jalrovik.athenadesign.epoxy.settings.SettingsPickerTitleSecondaryModel_
import com.jalrovik.athenadesign.epoxy.settings.SettingsSwitchModel_
import com.jalrovik.athenadesign.epoxy.settings.navigation.SettingsNavigationModel_
import com.jalrovik.athenadesign.epoxy.settings.slider.SettingsSliderValueModel_
import com.jalrovik.athenadesign.epoxy.title.TitleLeftAlignModel_
import com.jalrovik.devices.presentation.commons.device.settings.epoxy.DeviceSettingsEpoxyController
import unnamed.DeviceModel
import unnamed.InputLimit
import unnamed.SpacingSize as ItemSize
import unnamed.LightSwitchButton
import unnamed.LightSwitchDevice
import unnamed.SelectionItem
import unnamed.SelectionModel
import unnamed.SliderValueFormatter
import unnamed.SpacingBuilder
import unnamed.TouchSensitivity
import unnamed.getTimeFromSeconds
import unnamed.lightSwitchSensitivityOptions
import unnamed.lightSwitchShutoffOptions
import com.jalrovik.athenadesign.epoxy.settings.onSwitchCheckedChanged
import com.jalrovik.athenadesign.epoxy.settings.settingsNavigationTitlePrimary
import unnamed.showAjaxAttributes

/**
 * Six callbacks are handed to DeviceSettingsEpoxyController unchanged; notifications, scenarios,
 * signal test and context are kept here because only rows built in this class use them.
 */
abstract class BaseLightSwitchSettingsEpoxyController<T : DeviceModel>(
    onDeviceSettingsChanged: (T) -> Unit,
    onRoomClick: () -> Unit,
    onNavigateToUserGuide: (T) -> Unit,
    onBypass: (T) -> Unit,
    onUnpair: () -> Unit,
    onLimitExceeded: () -> Unit,
    private val onNotificationsClick: () -> Unit,
    private val onScenariosClick: () -> Unit,
    private val onSignalTestClick: (T) -> Unit,
    private val context: Context,
) : DeviceSettingsEpoxyController<T>(
    onDeviceSettingsChanged = onDeviceSettingsChanged,
    onRoomClick = onRoomClick,
    onUnpair = onUnpair,
    onBypass = onBypass,
    onNavigateToUserGuide = onNavigateToUserGuide,
    onLimitExceeded = onLimitExceeded,
) {

    /**
     * Pairs of a period in seconds and its label. The list is built on first read with no
     * synchronization, so it relies on being read from one thread while models are built.
     */
    val shutoffOptions: List<Pair<Int, String>> by lazy(LazyThreadSafetyMode.NONE) {
        lightSwitchShutoffOptions(context)
    }

    /**
     * Label for each TouchSensitivity, read by sensitivityFormatter to caption the slider; unlike
     * shutoffOptions this lazy uses the default synchronized mode.
     */
    val sensitivityOptions: Map<TouchSensitivity, String> by lazy { lightSwitchSensitivityOptions(context) }
    /**
     * Turns slider progress into a label by converting it to a Byte and resolving it with
     * TouchSensitivity.getOrDefault, the same conversion the slider's onEndChanged uses. A level
     * with no label yields an empty string.
     */
    val sensitivityFormatter: SliderValueFormatter = object : SliderValueFormatter {
        override fun format(progress: Int): String {
            val sensitivity = TouchSensitivity.getOrDefault(progress.toByte())
            return sensitivityOptions[sensitivity].orEmpty()
        }
    }

    /**
     * Adds the scenarios navigation row with regular bottom spacing below it; its click is
     * swallowed while deviceState is null.
     */
    private fun buildScenariosFooter() {
        settingsNavigationTitlePrimary {
            id("scenarios")
            iconResId(com.jalrovik.pro.R.drawable.ic_scenarios_settings_l)
            title(com.jalrovik.pro.R.string.scenarios)
            automationId(com.jalrovik.pro.R.id.deviceScenarios)
            onClicked {
                // Scenarios are opened only once the device state is known
                deviceState ?: return@onClicked
                onScenariosClick.invoke()
            }
            spacing(SpacingBuilder().apply {
                bottom = com.jalrovik.pro.R.dimen.custom_regular
            }.build())
        }
    }

    /**
     * Appends the footer in a fixed order: a regular-height spacer, scenarios, signal strength
     * test, then the common device footer. It is meant to be called after the settings rows,
     * because every model is appended in call order.
     */
    fun buildCommonLightSwitchDeviceFooter() {
        SpacingItemModel_().apply {
            id("footer spacing")
            size(ItemSize().apply { height = com.jalrovik.pro.R.dimen.custom_regular })
        }.let(::add)
        buildScenariosFooter()
        buildCommonSignalStrengthTest(onSignalTestClick)
        buildCommonDeviceFooter(showAjaxAttributes())
    }

    /**
     * Adds the rows for one button. buttonIndex picks the automation ids and also whether edits go
     * to changeLightSwitchButtonParts or changeLightSwitchSecondButtonParts. Its name is part of
     * every model id, so building both buttons in one pass keeps Epoxy ids unique.
     */
    fun buildLightSwitchButtonSettings(
        button: LightSwitchButton,
        @StringRes title: Int,
        buttonIndex: LightSwitchButton.ButtonIndex
    ) {
        TitleLeftAlignModel_().apply {
            id("lightSwitch button ${buttonIndex.name} parts title")
            headerText(title)
            automationId(when (buttonIndex) {
                LightSwitchButton.ButtonIndex.FIRST -> com.jalrovik.pro.R.id.lightSwitchChannel1Title
                LightSwitchButton.ButtonIndex.SECOND -> com.jalrovik.pro.R.id.lightSwitchChannel2Title
            })
            spacing(SpacingBuilder().apply {
                top = com.jalrovik.pro.R.dimen.custom_regular
            }.build())
        }.let(::add)

        // The name field shows the button's current btnName, and every text change is written
        // straight into the matching button's parts.
        InputSingleLineModel_().apply {
            id("lightSwitch button ${buttonIndex.name} name edit")
            inputText(button.btnName)
            labelText(com.jalrovik.pro.R.string.button_name_title)
            automationId(when (buttonIndex) {
                LightSwitchButton.ButtonIndex.FIRST -> com.jalrovik.pro.R.id.lightSwitchChannel1Name
                LightSwitchButton.ButtonIndex.SECOND -> com.jalrovik.pro.R.id.lightSwitchChannel2Name
            })
            hint(com.jalrovik.pro.R.string.switch_name_example)
            itemEnabled(state?.isSettingsEnabled)
            onFieldChanged { newText ->
                when (buttonIndex) {
                    LightSwitchButton.ButtonIndex.FIRST -> changeLightSwitchButtonParts {
                        btnName = newText
                    }
                    LightSwitchButton.ButtonIndex.SECOND -> changeLightSwitchSecondButtonParts {
                        btnName = newText
                    }
                }
            }
            // Input beyond the length limit triggers the onLimitExceeded callback passed in
            // through the constructor.
            limit(InputLimit.MaxLength(48))
            onLimitExceeded(onLimitExceeded)
        }.let(::add)
        // Toggling writes shutoffEnabled for the selected button; the switch itself shows
        // button.isShutoffEnabled from the data passed in.
        SettingsSwitchModel_().apply {
            id("lightSwitch button ${buttonIndex.name} shutoff enabled")
            title(com.jalrovik.pro.R.string.shutoff_by_timer_title)
            itemEnabled(state?.isSettingsEnabled)
            checked(button.isShutoffEnabled)
            automationId(when (buttonIndex) {
                LightSwitchButton.ButtonIndex.FIRST -> com.jalrovik.pro.R.id.lightSwitchChannel1ShutOff
                LightSwitchButton.ButtonIndex.SECOND -> com.jalrovik.pro.R.id.lightSwitchChannel2ShutOff
            })
            showBottomBorder(true)
            onSwitchCheckedChanged { checked ->
                when (buttonIndex) {
                    LightSwitchButton.ButtonIndex.FIRST -> changeLightSwitchButtonParts {
                        shutoffEnabled = checked
                    }
                    LightSwitchButton.ButtonIndex.SECOND -> changeLightSwitchSecondButtonParts {
                        shutoffEnabled = checked
                    }
                }
            }
        }.let(::add)
        // The period picker follows the passed button's isShutoffEnabled, so it appears or
        // disappears only when this method runs again with updated button data.
        if (button.isShutoffEnabled) {
            SettingsPickerTitleSecondaryModel_().apply {
                id("lightSwitch button ${buttonIndex.name} shutoff options")
                title(com.jalrovik.pro.R.string.shutoff_time_lightswitch)
                automationId(
                    when (buttonIndex) {
                        LightSwitchButton.ButtonIndex.FIRST -> com.jalrovik.pro.R.id.lightSwitchChannel1ShutOffOperationTime
                        LightSwitchButton.ButtonIndex.SECOND -> com.jalrovik.pro.R.id.lightSwitchChannel2ShutOffOperationTime
                    }
                )
                itemEnabled(state?.isSettingsEnabled)
                // The selected title is formatted from the stored period rather than looked up in
                // shutoffOptions, so a stored period that is not among the options still shows a
                // title.
                val shutoffTimeText = getTimeFromSeconds(context, button.shutoffPeriodCh)
                // Each option uses its label as both title and key and carries its seconds as
                // payload; onSelect casts the payload back to Int. For example, an option (60,
                // label) becomes SelectionItem(label, label, payload = 60), and picking it sets
                // shutoffPeriodCh = 60.
                selectionModel(SelectionModel.DropDown(
                    items = shutoffOptions.map { (seconds, text) ->
                        SelectionItem(text, text, payload = seconds)
                    },
                    selectedTitle = shutoffTimeText,
                    onSelect = { option ->
                        when (buttonIndex) {
                            LightSwitchButton.ButtonIndex.FIRST -> changeLightSwitchButtonParts {
                                shutoffPeriodCh = option.item.payload as Int
                            }
                            LightSwitchButton.ButtonIndex.SECOND -> changeLightSwitchSecondButtonParts {
                                shutoffPeriodCh = option.item.payload as Int
                            }
                        }
                    }
                ))
            }.let(::add)
        }
        // The description is always added; only its text changes between the enabled and disabled
        // wording.
        CommentModel_().apply {
            id("lightSwitch button ${buttonIndex.name} shutoff description")
            automationId(
                when (buttonIndex) {
                    LightSwitchButton.ButtonIndex.FIRST -> com.jalrovik.pro.R.id.lightSwitchChannel1ShutOffDescription
                    LightSwitchButton.ButtonIndex.SECOND -> com.jalrovik.pro.R.id.lightSwitchChannel2ShutOffDescription
                }
            )
            label(
                if (button.isShutoffEnabled) {
                    com.jalrovik.pro.R.string.shutoff_by_timer_enabled_descr
                } else {
                    com.jalrovik.pro.R.string.shutoff_by_timer_disabled_descr
                }
            )
        }.let(::add)
    }

    /**
     * Adds the device-wide rows. The switches show the passed device's values and write changes
     * through changeLightSwitchParts, while notifications only forwards the click.
     */
    fun buildLightSwitchCommonDeviceSettings(device: LightSwitchDevice) {
        SettingsNavigationModel_().apply {
            id("notifications")
            title(com.jalrovik.pro.R.string.notifications)
            automationId(com.jalrovik.pro.R.id.lightSwitchNotification)
            itemEnabled(state?.isSettingsEnabled)
            onClicked {
                onNotificationsClick()
            }
        }.let(::add)

        SettingsSwitchModel_().apply {
            id("backlight")
            title(com.jalrovik.pro.R.string.backlight_lightswitch)
            itemEnabled(state?.isSettingsEnabled)
            checked(device.backlightEnabled)
            automationId(com.jalrovik.pro.R.id.lightSwitchBacklight)
            showBottomBorder(true)
            onSwitchCheckedChanged { checked ->
                changeLightSwitchParts {
                    backlightEnabled = checked
                }
            }
        }.let(::add)

        SettingsSwitchModel_().apply {
            id("lockButtons")
            title(com.jalrovik.pro.R.string.lock_switch_buttons_title)
            automationId(com.jalrovik.pro.R.id.lightSwitchLockButtons)
            itemEnabled(state?.isSettingsEnabled)
            checked(device.buttonsLocked)
            showBottomBorder(true)
            onSwitchCheckedChanged { checked ->
                changeLightSwitchParts {
                    buttonsLocked = checked
                }
            }
        }.let(::add)

        // The lock description is a plain comment row with no enabled flag, so it does not follow
        // isSettingsEnabled.
        CommentModel_().apply {
            id("lockButtonsDescription")
            automationId(com.jalrovik.pro.R.id.lightSwitchLockButtonsDescription)
            label(com.jalrovik.pro.R.string.lock_switch_buttons_descr)
        }.let(::add)

        // The sensitivity slider and its description are added only for devices reporting
        // touchSensSupported; otherwise neither row exists.
        if (device.touchSensSupported) {
            SettingsSliderValueModel_().apply {
                id("sensitivity")
                automationId(com.jalrovik.pro.R.id.lightSwitchSensitivity)
                title(com.jalrovik.pro.R.string.ls_sensitivity_title)
                // The slider range spans TouchSensitivity.MINIMUM to MAXIMUM with step 1, so each
                // position corresponds to one level the formatter can label.
                min(TouchSensitivity.MINIMUM.value.toInt())
                max(TouchSensitivity.MAXIMUM.value.toInt())
                minText(com.jalrovik.pro.R.string.min_short_minimum)
                maxText(com.jalrovik.pro.R.string.max_short_maximum)
                itemEnabled(state?.isSettingsEnabled)
                step(1)
                progress(device.touchSens.value.toInt())
                formatter(sensitivityFormatter)
                spacing(SpacingBuilder().apply { top = com.jalrovik.pro.R.dimen.custom_regular }.build())
                // The progress delivered to onEndChanged is converted to a Byte and resolved with
                // getOrDefault before being stored as touchSens, mirroring sensitivityFormatter.
                onEndChanged { progress ->
                    changeLightSwitchParts {
                        touchSens = TouchSensitivity.getOrDefault(progress.toByte())
                    }
                }
            }.let(::add)

            CommentModel_().apply {
                id("sensitivityDescription")
                automationId(com.jalrovik.pro.R.id.lightSwitchSensitivityDescription)
                label(com.jalrovik.pro.R.string.ls_sensitivity_descr)
            }.let(::add)
        }
    }
}
