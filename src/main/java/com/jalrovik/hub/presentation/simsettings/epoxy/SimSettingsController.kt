/*
 * Builds the Epoxy list for the SIM settings screen from SimSettingsState.Data. It shows a
 * credentials section with APN, user name and password inputs, an optional traffic statistics
 * section, and a balance section with a USSD code input, a check button and the last result. Each
 * build stores the incoming settings in a field. Input callbacks copy those settings with one
 * value changed and pass the copy to onSettingsChanged. Button clicks and length overflows go
 * straight to the constructor callbacks.
 */
package com.jalrovik.hub.presentation.simsettings.epoxy

import android.content.Context
import android.text.InputType
import android.text.format.DateFormat
import android.view.Gravity
import androidx.compose.runtime.internal.StabilityInferred
import com.jalrovik.athenadesign.epoxy.BaseTypedEpoxyController
import com.jalrovik.athenadesign.epoxy.buttons.RowButtonModel_
import com.jalrovik.athenadesign.epoxy.comment.CommentModel_
import com.jalrovik.athenadesign.epoxy.input.InputPasswordModel_
import com.jalrovik.athenadesign.epoxy.input.InputSingleLineModel_
import com.jalrovik.athenadesign.epoxy.title.TitleLeftAlignModel_
import com.jalrovik.pro.R
import com.jalrovik.utils.AndroidUtils
import java.util.concurrent.TimeUnit
import unnamed.HubModel
import unnamed.InputLimit
import com.jalrovik.athenadesign.epoxy.buttons.ButtonType as RowItemType
import unnamed.SimSettingsState
import unnamed.containerContent
import unnamed.infoTitleSecondary
import unnamed.sectionRegular

/**
 * The controller keeps no edit state of its own. Every change leaves through onSettingsChanged,
 * and the screen reflects it only when a later build receives updated data.
 */
@StabilityInferred(parameters = 0)
class SimSettingsController(
    private val context: Context,
    private val onSettingsChanged: (HubModel.Settings.SimSettings) -> Unit,
    private val onResetStatisticsClick: () -> Unit,
    private val onCheckBalanceClick: () -> Unit,
    private val onCharacterLimitExceeded: () -> Unit
) : BaseTypedEpoxyController<SimSettingsState.Data>() {

    /**
     * This field is set at the start of every build that has settings. The change lambdas read it
     * when they fire, not when they are created, so each copy starts from the most recently built
     * settings. Reading it before any such build throws.
     */
    private lateinit var simSettings: HubModel.Settings.SimSettings

    override fun buildModels(data: SimSettingsState.Data?) {
        containerContent {
            // Null data leaves the container empty. Null simSettings skips everything below as
            // well, so statistics and balance rows appear only when settings exist.
            if (data == null) return@containerContent
            data.simSettings?.let { simSettings ->
                this@SimSettingsController.simSettings = simSettings
                // Credentials
                sectionRegular {
                    // APN
                    add(InputSingleLineModel_().apply {
                        id("apn")
                        automationId(R.id.simSettingsApn)
                        labelText(R.string.apn)
                        inputText(this@SimSettingsController.simSettings.apn)
                        hint(R.string.sim_apn_hint)
                        // Typing past 63 characters triggers onCharacterLimitExceeded instead of
                        // changing the value.
                        limit(InputLimit.MaxLength(63))
                        onLimitExceeded(onCharacterLimitExceeded)
                        editable(true)
                        // Each change emits a full settings copy with only apn replaced. The
                        // stored field is not updated here; it changes only when a new build
                        // receives new settings.
                        onFieldChanged { apn: String ->
                            onSettingsChanged(this@SimSettingsController.simSettings
                                .copy(apn = apn))
                        }
                    })
                    // User name
                    add(InputSingleLineModel_().apply {
                        id("userName")
                        automationId(R.id.simSettingsUserName)
                        labelText(R.string.username)
                        showTopBorder(true)
                        inputText(this@SimSettingsController.simSettings.userName)
                        hint(R.string.optional_sim_name_password_hint)
                        // The user name and the password share the same 24-character limit and
                        // overflow callback.
                        limit(InputLimit.MaxLength(24))
                        onLimitExceeded(onCharacterLimitExceeded)
                        editable(true)
                        onFieldChanged { userName: String ->
                            onSettingsChanged(
                                this@SimSettingsController.simSettings
                                    .copy(userName = userName))
                        }
                    })
                    // Password
                    add(InputPasswordModel_().apply {
                        id("password")
                        automationId(R.id.simSettingsPassword)
                        labelText(R.string.password)
                        inputText(this@SimSettingsController.simSettings.password)
                        hint(R.string.optional_sim_name_password_hint)
                        limit(InputLimit.MaxLength(24))
                        onLimitExceeded(onCharacterLimitExceeded)
                        editable(true)
                        onFieldChanged { password: String ->
                            onSettingsChanged(
                                this@SimSettingsController.simSettings
                                    .copy(password = password))
                        }
                    })
                }

                // Data usage
                data.simStatistics?.let { statistics ->
                    sectionRegular {
                        // Data usage label
                        add(TitleLeftAlignModel_().apply {
                            // This section is built only when simStatistics is non-null. Without
                            // statistics, neither the traffic rows nor the reset button are shown.
                            id("data usage label")
                            headerText(R.string.mobile_traffic)
                        })

                        // Incoming traffic
                        this@SimSettingsController.infoTitleSecondary {
                            id("incoming")
                            automationId(R.id.simSettingsIncomingTraffic)
                            title(R.string.incoming)
                            // Int.MIN_VALUE marks a missing counter, so the row shows the "no
                            // data" text instead of a formatted size.
                            if (statistics.incomingTraffic == Int.MIN_VALUE) {
                                value(context.getString(R.string.no_data_full))
                            } else {
                                value(AndroidUtils.formatSize(statistics.incomingTraffic))
                            }
                        }

                        // Outgoing traffic
                        this@SimSettingsController.infoTitleSecondary {
                            id("outgoing")
                            automationId(R.id.simSettingsOutgoingTraffic)
                            title(R.string.outgoing)
                            // The outgoing counter uses the same missing-value marker and
                            // formatting as the incoming one.
                            if (statistics.outgoingTraffic == Int.MIN_VALUE) {
                                value(context.getString(R.string.no_data_full))
                            } else {
                                value(AndroidUtils.formatSize(statistics.outgoingTraffic))
                            }
                        }

                        // Reset statistics
                        add(RowButtonModel_().apply {
                            id("reset button")
                            itemType(RowItemType.ATTENTION)
                            showBottomBorder(true)
                            automationId(R.id.simSettingsResetStatistics)
                            textTitle(R.string.reset_statistics)
                            onClick(onResetStatisticsClick)
                            textGravity(Gravity.CENTER)
                        })

                        // lastTrafficReset is compared with System.currentTimeMillis, so it is
                        // treated as epoch milliseconds. Zero or a negative value means no reset
                        // is recorded and adds no comment row.
                        val lastResetDate = statistics.lastTrafficReset
                        if (lastResetDate > 0) {
                            // The conversion truncates. For example, a reset 36 hours ago is
                            // 129,600,000 ms, which becomes 1 day. A reset under 24 hours ago
                            // gives 0, which selects the "today" label.
                            val days = TimeUnit.MILLISECONDS.toDays(
                                System.currentTimeMillis() - lastResetDate).toInt()

                            add(CommentModel_().apply {
                                id("sim statistics reset date")
                                // For one or more days, days is both the plural quantity and the
                                // first format argument. The reset date, formatted with
                                // dateFormat, is the second argument.
                                label(if (days == 0) {
                                    context.getString(R.string.last_reset) +
                                            ": " + context.getString(R.string.today)
                                }
                                else context.resources
                                    .getQuantityString(
                                        R.plurals.settings_days_ago_aos,
                                        days, days,
                                        DateFormat.format(dateFormat, lastResetDate)))
                                automationId(R.id.simSettingsResetStatisticsLastReset)
                            })
                        }
                    }
                }

                // Balance
                sectionRegular {
                    // Balance label
                    add(TitleLeftAlignModel_().apply {
                        id("check balance label")
                        headerText(R.string.check_balance)
                    })

                    // Balance code
                    add(InputSingleLineModel_().apply {
                        id("balance code")
                        automationId(R.id.simSettingsBalanceCode)
                        labelText(R.string.ussd)
                        // This reads the lambda's simSettings. During the build it holds the same
                        // object as the field, whereas the callback below reads the field when it
                        // fires.
                        inputText(simSettings.balanceCode)
                        inputType(InputType.TYPE_CLASS_PHONE)
                        // The hint is a literal example code. It is not a stored default and is
                        // never sent as the balance code.
                        hint("*111#")
                        editable(true)
                        // The balance code has no length limit, and only the phone-style keyboard
                        // restricts input.
                        onFieldChanged { balanceCode: String ->
                            onSettingsChanged(this@SimSettingsController.simSettings.copy(balanceCode = balanceCode))
                        }
                    })

                    // Check balance button
                    add(RowButtonModel_().apply {
                        id("check balance button")
                        automationId(R.id.simSettingsCheckBalance)
                        textTitle(R.string.check_balance)
                        // The button is enabled only when the balance code from the last build is
                        // non-empty. Text typed since then does not change this state until the
                        // screen is rebuilt.
                        itemEnabled(simSettings.balanceCode.isNotEmpty())
                        onClick(onCheckBalanceClick)
                        textGravity(Gravity.CENTER)
                    })

                    // Check balance result
                    if (data.ussdResult.isNotEmpty()) {
                        add(CommentModel_().apply {
                            id("balance result")
                            label(data.ussdResult)
                        })
                    }
                }
            }
        }
    }

    companion object {
        /**
         * This is the pattern passed to android.text.format.DateFormat.format: a two-digit day and
         * month, then a four-digit year, separated by dots.
         */
        const val dateFormat = "dd.MM.yyyy"
    }
}
