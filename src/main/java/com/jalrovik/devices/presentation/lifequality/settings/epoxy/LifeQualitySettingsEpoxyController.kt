/*
 * Builds the settings screen for a LifeQuality device as a list of Epoxy rows, by overriding
 * buildDevice from DeviceSettingsEpoxyController. buildDevice emits the sections in a fixed order:
 * the common header, the comfort-range and sensor settings, an optional chart-history row,
 * scenarios, the signal tests and the common footer. Most rows take their enabled flag from the
 * shared state's isSettingsEnabled and read device values from deviceState. Clicks go to the
 * callbacks passed into the constructor, and the comfort-range rows also pass the device's current
 * bounds.
 */
package com.jalrovik.devices.presentation.lifequality.settings.epoxy

import android.content.Context
import android.view.Gravity
import androidx.compose.runtime.internal.StabilityInferred
import com.jalrovik.App
import com.jalrovik.athenadesign.epoxy.buttons.rowButton
import com.jalrovik.athenadesign.epoxy.comment.comment
import com.jalrovik.athenadesign.epoxy.settings.navigation.settingsNavigation
import com.jalrovik.athenadesign.epoxy.title.titleLeftAlign
import com.jalrovik.devices.presentation.commons.device.settings.epoxy.DeviceSettingsEpoxyController
import com.jalrovik.devices.presentation.lifequality.comfort_range.LifeQualityComfortRangeType
import com.jalrovik.pro.R
import unnamed.DeviceModel
import unnamed.HardwareError as HwErrorCode
import unnamed.SpacingBuilder
import com.jalrovik.athenadesign.epoxy.settings.settingsNavigationTitlePrimary
import com.jalrovik.athenadesign.epoxy.settings.settingsNavigationTitleSecondary
import unnamed.showAjaxAttributes

/**
 * The first six callbacks go to the base constructor by position, in the order the base expects,
 * which is not the order they are declared in here. The other callbacks are kept by this
 * controller for its own rows.
 */
@StabilityInferred(parameters = 0)
internal class LifeQualitySettingsEpoxyController(
    onDeviceSettingsChanged: (DeviceModel.LifeQuality) -> Unit,
    onRoomClick: () -> Unit,
    onNavigateToUserGuide: (DeviceModel.LifeQuality) -> Unit,
    onBypass: (DeviceModel.LifeQuality) -> Unit,
    onUnpair: () -> Unit,
    onLimitExceeded: () -> Unit,
    val context: Context,
    private val onNotificationsClick: () -> Unit,
    private val onSensitivityClick: () -> Unit,
    private val onLedClick: () -> Unit,
    private val onSignalTestClick: (DeviceModel.LifeQuality) -> Unit,
    private val onCalibrationClick: () -> Unit,
    private val onLQInfoSettingClick: (LifeQualityComfortRangeType) -> Unit,
    private val onWingsSignalTestClick: (DeviceModel.LifeQuality) -> Unit,
    private val onClearAirMonitorDataHistoryClick: () -> Unit,
    private val onScenariosClick: () -> Unit,
) : DeviceSettingsEpoxyController<DeviceModel.LifeQuality>(
    onDeviceSettingsChanged,
    onRoomClick,
    onUnpair,
    onBypass,
    onNavigateToUserGuide,
    onLimitExceeded,
) {
    /**
     * Adds one row that clears the stored air-monitor data history. It is only called when the
     * device supports charts.
     */
    private fun buildChartSettingsPart() {
        rowButton {
            id("clear data history")
            automationId(R.id.deviceLifeQualityClearDataHistoryButton)
            textTitle(R.string.clear_data_history_button)
            textGravity(Gravity.START or Gravity.CENTER_VERTICAL)
            // Comparing with true makes a null state count as disabled.
            itemEnabled(state?.isSettingsEnabled == true)
            onClick(onClearAirMonitorDataHistoryClick)
            spacing(SpacingBuilder().apply { setBottom(R.dimen.custom_regular) }.build())
        }
    }

    /**
     * Builds the heading and then the temperature, humidity and CO2 comfort-range rows, followed
     * by the notifications, optional sensitivity, LED and calibration rows.
     */
    private fun buildLQInfoSettingsPart() {
        titleLeftAlign {
            id("lq setting heading")
            automationId(R.id.deviceLQSettingPartHeader)
            itemEnabled(state?.isSettingsEnabled)
            headerText(R.string.air_monitor_settings)
        }
        settingsNavigationTitleSecondary {
            id("navigate to temperature")
            automationId(R.id.deviceLQNavigateToTempSetting)
            title(R.string.temperature)
            onClicked {
                // Sends the current range's first and last values. For example, a range of 19..25
                // gives Temperature(19, 25). The click does nothing while deviceState is null.
                deviceState?.run { onLQInfoSettingClick(LifeQualityComfortRangeType.Temperature(tempComfortRange.first, tempComfortRange.last)) }
            }
            itemEnabled(state?.isSettingsEnabled ?: false)
            // With no device state, the subtitle is an empty string rather than null.
            subtitle(deviceState?.actualTempRangeFormatted.orEmpty())
        }
        settingsNavigationTitleSecondary {
            id("navigate to humidity")
            automationId(R.id.deviceLQNavigateToHumiditySetting)
            title(R.string.humidity_lq_value)
            onClicked {
                deviceState?.run { onLQInfoSettingClick(LifeQualityComfortRangeType.Humidity(humidityComfortRange.first, humidityComfortRange.last)) }
            }
            itemEnabled(state?.isSettingsEnabled ?: false)
            deviceState?.run {
                // The subtitle is only set when device state exists, and the string is formatted
                // with both the lower and upper humidity bounds.
                subtitle(context.getString(R.string.humidity_value_aos, humidityComfortRange.first, humidityComfortRange.last))
            }
        }
        settingsNavigationTitleSecondary {
            id("navigate to airquality")
            automationId(R.id.deviceLQNavigateToCO2Setting)
            title(R.string.co_level_lq_value)
            onClicked {
                deviceState?.run { onLQInfoSettingClick(LifeQualityComfortRangeType.Airquality(co2ComfortRange.first, co2ComfortRange.last)) }
            }
            itemEnabled(state?.isSettingsEnabled ?: false)
            deviceState?.run {
                // Only the upper CO2 bound is shown, because the string gets co2ComfortRange.last
                // alone.
                subtitle(context.getString(R.string.co_value_aos, co2ComfortRange.last))
            }
        }
        comment {
            id("lq setting description")
            label(R.string.air_monitor_settings_descr)
            spacing(SpacingBuilder().apply { setBottom(R.dimen.custom_regular) }.build())
        }
        settingsNavigation {
            id("notifications")
            title(R.string.notifications)
            onClicked { onNotificationsClick() }
            itemEnabled(state?.isSettingsEnabled)
        }
        // The sensitivity row is added only when App.isHysteresisEnabled() returns true at build
        // time. Otherwise no model with this id is emitted.
        if (App.isHysteresisEnabled()) {
            settingsNavigation {
                id("sensitivity")
                title(R.string.sensitivity)
                onClicked { onSensitivityClick() }
                itemEnabled(state?.isSettingsEnabled)
            }
        }
        settingsNavigation {
            id("led")
            title(R.string.lq_led_indication)
            onClicked { onLedClick() }
            itemEnabled(state?.isSettingsEnabled)
        }
        // Calibration is disabled while the CO2 sensor reports a hardware error
        val isCo2SensorError = state?.device?.hardwareErrors.orEmpty().contains(
            HwErrorCode.CO2LEVEL,
        )
        settingsNavigation {
            id("calibration")
            title(R.string.co_sensor_calibration)
            automationId(R.id.deviceCalibrationCO2)
            // The row is enabled only when settings are explicitly enabled and the CO2 hardware
            // error is absent, so a null state also disables it.
            itemEnabled((state?.isSettingsEnabled == true) && !isCo2SensorError)
            onClicked { onCalibrationClick() }
            spacing(SpacingBuilder().apply { setBottom(R.dimen.custom_regular) }.build())
        }
    }

    /**
     * Adds the scenarios entry with an icon and bottom spacing.
     */
    private fun buildScenariosFooter() {
        settingsNavigationTitlePrimary {
            id("scenarios")
            iconResId(R.drawable.ic_scenarios_settings_l)
            title(R.string.scenarios)
            automationId(R.id.deviceScenarios)
            onClicked {
                // Clicks are ignored until device state is loaded.
                if (deviceState == null) return@onClicked
                onScenariosClick.invoke()
            }
            spacing(SpacingBuilder().apply { setBottom(R.dimen.custom_regular) }.build())
        }
    }

    /**
     * The call order sets the on-screen order of the sections. Besides the common header, the
     * device argument is read here only for isChartsSupported and for the wings signal test.
     */
    override fun buildDevice(device: DeviceModel.LifeQuality) {
        buildDeviceSettingsCommonHeader(device)
        buildLQInfoSettingsPart()
        // The clear-history row appears only for devices that report chart support, directly after
        // the sensor settings section.
        if (device.isChartsSupported) {
            buildChartSettingsPart()
        }
        buildScenariosFooter()
        // The common signal test sends its click to onSignalTestClick, and the wings variant gets
        // the device as well as onWingsSignalTestClick.
        buildCommonSignalStrengthTest(onSignalTestClick)
        buildWingsSignalStrengthTest(device, onWingsSignalTestClick)
        // The footer comes last, and its extra attributes come from showAjaxAttributes().
        buildCommonDeviceFooter(showAjaxAttributes())
    }

}
