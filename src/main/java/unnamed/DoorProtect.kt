/*
 * The DoorProtect opening detectors: a magnet (reed) contact on the door and, when one is wired to
 * it, an external contact; the opening of either can play the chime. The Fibra one is wired to a
 * line of the hub's bus, which feeds it.
 */
package unnamed

import com.jalrovik.realm.model.AXDevice
import org.json.JSONObject

/** A device on a line of a Fibra hub's bus: the line, and the voltage it feeds the device (tenths of a volt). */
interface FibraDevice {
    val line: Int
    val lineVoltage: Int
}

data class DoorProtect(
    val common: DeviceCommon,
    val chimes: ChimesProps,
) : ChimesTriggersSettingsState(), CommonParts by common, ChimesSettings by chimes {
    override fun copyWithChimesProps(block: ChimesProps.Builder.() -> Unit) = copy(chimes = chimes.changed(block))

    override fun toSettingsJson(): JSONObject = chimes.toJson(JSONObject().put("objectId", deviceId))

    companion object {
        const val OBJECT_TYPE = 1

        fun of(ax: AXDevice) = DoorProtect(DeviceCommon.of(ax), ChimesProps.of(ax, triggersOf(ax)))

        /** The door's own contact, and the external one when a detector is wired to it. */
        fun triggersOf(ax: AXDevice) = listOfNotNull(ChimesTrigger.REED, ChimesTrigger.EXT_CONTACT.takeIf { ax.isExtraContactAware })
    }
}

data class DoorProtectPlusFibra(
    val common: DeviceCommon,
    val chimes: ChimesProps,
    override val isDoorOpen: Boolean,
    override val line: Int,
    override val lineVoltage: Int,
) : ChimesTriggersSettingsState(), CommonParts by common, ChimesSettings by chimes, DeviceInfo.DoorProtectPlusFibra {
    override fun copyWithChimesProps(block: ChimesProps.Builder.() -> Unit) = copy(chimes = chimes.changed(block))

    override fun toSettingsJson(): JSONObject = chimes.toJson(JSONObject().put("objectId", deviceId))

    companion object {
        const val OBJECT_TYPE = 111

        fun of(ax: AXDevice) = unnamed.DoorProtectPlusFibra(DeviceCommon.of(ax), ChimesProps.of(ax, DoorProtect.triggersOf(ax)),
            ax.isReedContactAware && ax.reedClosed == 0, ax.line, ax.lineVoltage)
    }
}

/** Where a door detector's screens start: its hub and its device. */
class DoorProtectRoute(hubId: Int, deviceId: Int) : MviModel.Intent.Load(hubId, deviceId)
