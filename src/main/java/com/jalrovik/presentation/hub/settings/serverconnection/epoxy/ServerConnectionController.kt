/*
 * Builds the hub's server-connection settings screen from a content state as a list of sliders,
 * switches, headers and explanatory comments. Each user edit is reported through onSettingsChanged
 * as a copy of the current hub settings with one field replaced. buildModels stores the incoming
 * state before adding any rows, so every listener copies from the latest state. The offline-alarm
 * and ping rows are gated by isHubNotYavir, and the connection-loss block is gated by
 * connectionLossAvailable. Inside that block, the Wi-Fi toggle additionally needs hub support.
 */
package com.jalrovik.presentation.hub.settings.serverconnection.epoxy

import android.content.Context

import com.jalrovik.athenadesign.epoxy.BaseTypedEpoxyController
import com.jalrovik.athenadesign.epoxy.comment.CommentModel_
import com.jalrovik.athenadesign.epoxy.settings.SettingsSwitchModel_
import com.jalrovik.athenadesign.epoxy.settings.slider.SettingsSliderValueModel_
import com.jalrovik.athenadesign.epoxy.title.TitleLeftAlignModel_
import com.jalrovik.pro.R

import unnamed.DeviceSettings
import unnamed.ServerConnectionState
import unnamed.SpacingBuilder
import com.jalrovik.athenadesign.epoxy.settings.onSwitchCheckedChanged

class ServerConnectionController(
    val context: Context,
    val onSettingsChanged: (DeviceSettings.Hub.ServerConnection) -> Unit,
) : BaseTypedEpoxyController<ServerConnectionState.Content>() {

    /**
     * Read only inside change listeners; those are created in buildModels after this is assigned,
     * so it is always initialised before any listener can run.
     */
    private lateinit var currentData: ServerConnectionState.Content

    override fun buildModels(data: ServerConnectionState.Content) {
        // Listeners read currentData instead of the captured data, so an edit made after a later
        // rebuild copies the newest settings and does not overwrite fields changed since this row
        // was built.
        currentData = data
        with(data) {
            // Both the offline-alarm delay and the ping interval rows, with their hints, are
            // omitted entirely when this is false; only the rows from the malfunction switch
            // onward remain.
            if (isHubNotYavir) {
                add(SettingsSliderValueModel_().apply {
                    id("hubOfflineAlarm")
                    showTopBorder(true)
                    title(R.string.rise_alarm_delay_when_hub_goes_offline)
                    valueFormat(R.string.time_seconds)
                    min(30)
                    max(600)
                    tickCount(58)
                    // The stored value is a Short-backed field widened to Int for the slider.
                    progress(hubSettings.hubOfflineAlarm.toInt())
                    onChanged {
                        // Slider values stay within 30..600, which fits in a Short, so narrowing
                        // with toShort keeps the exact number.
                        onSettingsChanged(currentData.hubSettings.copy(hubOfflineAlarm = it.toShort()))
                    }
                })

                add(CommentModel_().apply {
                    id("hubOfflineAlarmDescription")
                    label(R.string.rise_alarm_delay_when_hub_goes_offline_hint)
                })

                add(SettingsSliderValueModel_().apply {
                    id("hubPingPeriod")
                    showTopBorder(true)
                    title(R.string.hub_server_ping_interval)
                    valueFormat(R.string.time_seconds)
                    min(10)
                    max(300)
                    tickCount(30)
                    progress(hubSettings.hubPingPeriod.toInt())
                    onChanged {
                        // Same narrowing as the offline alarm: values within 10..300 fit in a
                        // Short unchanged.
                        onSettingsChanged(currentData.hubSettings.copy(hubPingPeriod = it.toShort()))
                    }
                    spacing(SpacingBuilder().apply {
                        setTop(R.dimen.custom_regular)
                    }.build())
                })

                add(CommentModel_().apply {
                    id("hubPingPeriodDescription")
                    label(R.string.hub_server_ping_interval_hint)
                    // Bottom spacing separates this hint from the malfunction switch that follows.
                    spacing(SpacingBuilder().apply {
                        setBottom(R.dimen.custom_regular)
                    }.build())
                })
            }

            // Shown for every hub, regardless of isHubNotYavir or connectionLossAvailable.
            add(SettingsSwitchModel_().apply {
                id("isConnectionLostAsMalfunction")
                showTopBorder(true)
                checked(hubSettings.isConnectionLostAsMalfunction)
                onSwitchCheckedChanged { isChecked ->
                    onSettingsChanged(currentData.hubSettings.copy(isConnectionLostAsMalfunction = isChecked))
                }
                title(R.string.connection_lost_as_mulfunction)
            })

            add(CommentModel_().apply {
                id("isConnectionLostAsMalfunctionDescription")
                label(R.string.connection_lost_as_mulfunction_desc)
            })

            if (connectionLossAvailable) {
                // Header for the per-channel loss notification toggles; the following Ethernet
                // switch has no top border because this header sits above it.
                add(TitleLeftAlignModel_().apply {
                    id("connection loss header")
                    automationId(R.id.connectionLossSettings)
                    headerText(R.string.channel_lost_notifications_title)
                    spacing(SpacingBuilder().apply {
                        setTop(R.dimen.custom_regular)
                        setBottom(R.dimen.row_description_top)
                    }.build())
                })
                add(SettingsSwitchModel_().apply {
                    id("connectionLossEthernet")
                    automationId(R.id.connectionLossEthernetToggle)
                    checked(hubSettings.notifyOfLossEthernet)
                    onSwitchCheckedChanged { isChecked ->
                        onSettingsChanged(currentData.hubSettings.copy(notifyOfLossEthernet = isChecked))
                    }
                    title(R.string.ethernet)
                })
                add(SettingsSwitchModel_().apply {
                    id("connectionLossCellular")
                    automationId(R.id.connectionLossCellularToggle)
                    showTopBorder(true)
                    checked(hubSettings.notifyOfLossCellular)
                    onSwitchCheckedChanged { isChecked ->
                        onSettingsChanged(currentData.hubSettings.copy(notifyOfLossCellular = isChecked))
                    }
                    title(R.string.gsm)
                })
                // The Wi-Fi toggle is added only when the hub reports support, so the list has two
                // or three channel switches.
                if (hubSettings.notifyOfLossWifiSupported) {
                    add(SettingsSwitchModel_().apply {
                        id("connectionLossWifi")
                        automationId(R.id.connectionLossWifiToggle)
                        showTopBorder(true)
                        checked(hubSettings.notifyOfLossWifi)
                        onSwitchCheckedChanged { isChecked ->
                            onSettingsChanged(currentData.hubSettings.copy(notifyOfLossWifi = isChecked))
                        }
                        title(R.string.wi_fi)
                    })
                }
                add(CommentModel_().apply {
                    id("ifConnectionLostReceiveNotification")
                    label(R.string.channel_lost_notifications_desc)
                })
                add(SettingsSliderValueModel_().apply {
                    id("hubConnectionLossDelay")
                    automationId(R.id.connectionLossDelaySlider)
                    showTopBorder(true)
                    title(R.string.channel_lost_delay)
                    valueFormat(R.string.time_minutes)
                    // Bounds are in minutes, so 3..30 covers 180..1800 seconds of stored delay.
                    min(3)
                    max(30)
                    tickCount(28)
                    // The delay is stored in seconds, the slider shows minutes
                    progress(hubSettings.lossNotificationDelay / SEC_IN_MIN)
                    onChanged {
                        // Writes back whole minutes: moving the slider to 5 stores 300. Because
                        // display uses integer division, a stored 330 shows as 5, and any slider
                        // change replaces it with a whole-minute multiple.
                        onSettingsChanged(currentData.hubSettings.copy(lossNotificationDelay = it * SEC_IN_MIN))
                    }
                    spacing(SpacingBuilder().apply {
                        setTop(R.dimen.custom_regular)
                    }.build())
                })
                add(CommentModel_().apply {
                    id("hubConnectionLossDelayDescription")
                    label(R.string.channel_lost_delay_desc)
                })
            }
        }
    }

    companion object {
        /**
         * Shared by both directions of the minutes-to-seconds conversion, so display and storage
         * stay consistent.
         */
        const val SEC_IN_MIN = 60
    }
}
