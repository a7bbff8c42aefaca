/*
 * The hub's time zone picker: the phone's time zones ("GMT+02:00 Europe/Kyiv"), narrowed by a search
 * field; a tapped zone is the pick.
 */
package com.jalrovik.hub.presentation.service.settings

import android.app.AlertDialog
import android.content.Context
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import com.jalrovik.pro.R
import unnamed.HubModel
import unnamed.TimeZoneUtils
import java.util.TimeZone

object TimeZonePicker {
    /** The zones a search shows at most. */
    private const val SHOWN = 40

    fun show(context: Context, onPicked: (String) -> Unit) {
        val zones = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val search = EditText(context).apply { setHint(R.string.search_time_zone) }
        val dialog = AlertDialog.Builder(context)
            .setTitle(R.string.hub_time_zone)
            .setView(LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                addView(search)
                addView(ScrollView(context).apply { addView(zones) })
            })
            .show()
        fun list(query: String) {
            zones.removeAllViews()
            // Region zones only ("Europe/Kyiv"), not the old aliases and abbreviations.
            TimeZone.getAvailableIDs().filter { '/' in it && !it.startsWith("Etc/") && it.contains(query, ignoreCase = true) }.take(SHOWN).forEach { id ->
                zones.addView(TextView(context).apply {
                    text = TimeZoneUtils.getText(HubModel.Settings.TimeZone(id))
                    setPadding(0, 16, 0, 16)
                    setOnClickListener {
                        dialog.dismiss()
                        onPicked(id)
                    }
                })
            }
        }
        search.doAfterTextChanged { list(it.toString()) }
        list("")
    }
}
