/*
 * The hub's reset-after-alarm settings: after which events the system must be restored before it
 * arms again. Stored on the hub under the same names.
 */
package com.jalrovik.presentation.hub.settings.resetafteralarm

import com.jalrovik.realm.model.AXHub
import org.json.JSONObject

/**
 * Mirrors eight reset-after-alarm flags of the hub. from and toJson use the same fields, so
 * from(hub).toJson() carries the hub's stored values under these keys.
 */
data class ResetAfterAlarmSettings(
    val tamperAlarmEnabled: Boolean,
    val unconfirmedAlarmEnabled: Boolean,
    val unconfirmedHUAlarmEnabled: Boolean,
    val confirmedAlarmEnabled: Boolean,
    val confirmedHUAlarmEnabled: Boolean,
    val externalPowerFailure: Boolean,
    val serverConnectionLoss: Boolean,
    val otherMalfunctions: Boolean,
) {
    /**
     * All eight keys are always put, so a change to one switch sends every flag.
     */
    fun toJson(): JSONObject = JSONObject()
        .put("tamperAlarmEnabled", tamperAlarmEnabled)
        .put("unconfirmedAlarmEnabled", unconfirmedAlarmEnabled)
        .put("unconfirmedHUAlarmEnabled", unconfirmedHUAlarmEnabled)
        .put("confirmedAlarmEnabled", confirmedAlarmEnabled)
        .put("confirmedHUAlarmEnabled", confirmedHUAlarmEnabled)
        .put("externalPowerFailure", externalPowerFailure)
        .put("serverConnectionLoss", serverConnectionLoss)
        .put("otherMalfunctions", otherMalfunctions)

    companion object {
        // The arguments are positional and must follow the constructor's order; swapping two would
        // silently swap two flags.
        fun from(hub: AXHub) = ResetAfterAlarmSettings(
            hub.isTamperAlarmEnabled, hub.isUnconfirmedAlarmEnabled, hub.isUnconfirmedHUAlarmEnabled, hub.isConfirmedAlarmEnabled,
            hub.isConfirmedHUAlarmEnabled, hub.isExternalPowerFailure, hub.isServerConnectionLoss, hub.isOtherMalfunctions,
        )
    }
}
