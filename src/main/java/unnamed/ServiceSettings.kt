/*
 * The hub's service settings screen: its state, and the entries of its advanced-settings menu.
 */
package unnamed

class ServiceSettings {
    /**
     * The defaults describe an offline hub that supports none of the features: an empty time-zone
     * id, brightness 1, logs DISABLED, no drop-down items and no menu info.
     */
    data class Data(
        val hubId: Int,
        val isHubOnline: Boolean = false,
        val isTimeZoneSupported: Boolean = false,
        val timeZone: HubModel.Settings.TimeZone = HubModel.Settings.TimeZone(""),
        val isBrightnessSupported: Boolean = false,
        val brightness: Int = 1,
        val isFirmwareUpdateSupported: Boolean = false,
        val isFirmwareUpdate: Boolean = false,
        val logsState: HubModel.Settings.Logs.State = HubModel.Settings.Logs.State.DISABLED,
        val logsDropDownItems: List<DropDownItem> = emptyList(),
        val hubServiceSettingsInfo: HubServiceSettingsInfo? = null,
    )
}

/** The advanced-settings entries the hub offers. */
data class HubServiceSettingsInfo(val menu: List<HubServiceMenuItem>?)

/**
 * Each entry is a stateless object, so entries compare by identity and a when over the sealed
 * class can cover every case without an else branch.
 */
sealed class HubServiceMenuItem {
    object PdComplianceWizard : HubServiceMenuItem()
    object ServerConnection : HubServiceMenuItem()
    object Sirens : HubServiceMenuItem()
    object FireDetectors : HubServiceMenuItem()
    object SystemIntegrityCheck : HubServiceMenuItem()
    object AlarmConfirmation : HubServiceMenuItem()
    object RestoreAfterAlarm : HubServiceMenuItem()
    object ArmingDisarming : HubServiceMenuItem()
    object AutoBypass : HubServiceMenuItem()
    object LedIndication : HubServiceMenuItem()
}

object LogsStateUtils {
    @JvmStatic
    fun getTextRes(state: HubModel.Settings.Logs.State): Int = when (state) {
        HubModel.Settings.Logs.State.DISABLED -> com.jalrovik.pro.R.string.logs_disabled
        HubModel.Settings.Logs.State.ENABLED -> com.jalrovik.pro.R.string.logs_enabled
    }
}

object TimeZoneUtils {
    @JvmStatic
    fun isEmpty(timeZone: HubModel.Settings.TimeZone?): Boolean = timeZone == null || timeZone.id.isEmpty()

    /** The zone as "GMT+02:00 Europe/Kyiv". */
    @JvmStatic
    fun getText(timeZone: HubModel.Settings.TimeZone): String {
        // rawOffset is in milliseconds, so dividing by 60 000 gives whole minutes, without
        // daylight saving; an id Java does not know resolves to GMT, giving offset 0.
        val offset = java.util.TimeZone.getTimeZone(timeZone.id).rawOffset / 60_000
        // The sign and the absolute value are formatted separately so negative offsets read
        // correctly: -330 minutes gives "GMT-05:30" and 120 gives "GMT+02:00".
        return String.format("GMT%s%02d:%02d %s", if (offset < 0) "-" else "+", Math.abs(offset) / 60, Math.abs(offset) % 60, timeZone.id)
    }
}
