/*
 * The protocols the hub can report to a monitoring station with, and their picker entries.
 */
package unnamed

import com.jalrovik.pro.R

enum class MonitoringProtocol { CONTACT_ID, SIA }

fun getTextRes(protocol: MonitoringProtocol): Int = when (protocol) {
    MonitoringProtocol.CONTACT_ID -> R.string.contact_id
    MonitoringProtocol.SIA -> R.string.sia_dc_09
}

/** One entry per protocol, with the protocol's name as id. */
fun getProtocolDropDownItems(): List<DropDownItem> = MonitoringProtocol.values().map { DropDownItem(it.name, getString(getTextRes(it))) }
