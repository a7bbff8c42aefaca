/*
 * The hub's time zone picker: the phone's time zones ("GMT+02:00 Europe/Kyiv") in a list; a tapped
 * zone is the pick.
 */
package com.jalrovik.hub.presentation.service.settings

import android.app.AlertDialog
import android.content.Context
import com.jalrovik.pro.R
import unnamed.HubModel
import unnamed.TimeZoneUtils
import java.util.TimeZone

object TimeZonePicker {
    fun show(context: Context, onPicked: (String) -> Unit) {
        // Region zones only ("Europe/Kyiv"), not the old aliases and abbreviations.
        val zones = TimeZone.getAvailableIDs().filter { '/' in it && !it.startsWith("Etc/") }
        AlertDialog.Builder(context)
            .setTitle(R.string.hub_time_zone)
            .setItems(zones.map { TimeZoneUtils.getText(HubModel.Settings.TimeZone(it)) }.toTypedArray()) { _, which -> onPicked(zones[which]) }
            .show()
    }
}
