/*
 * The hub's devices: read live from Realm, and saved by sending a changed device to the cloud,
 * whose answer is written into Realm so that every screen reading the device re-renders.
 */
package unnamed

import com.jalrovik.App
import com.jalrovik.realm.model.AXDevice
import io.realm.RealmResults
import org.json.JSONObject
import java.time.Instant

class DeviceRepository {

    /** The hub's devices, live. */
    fun devices(hubId: Int): RealmResults<AXDevice> =
        App.getRealm().where(AXDevice::class.java).equalTo("hubIdBound", hubId).findAll()

    /** The one device, live (empty once it is gone). */
    fun device(hubId: Int, deviceId: Int): RealmResults<AXDevice> =
        App.getRealm().where(AXDevice::class.java).equalTo("hubIdBound", hubId).equalTo("objectId", deviceId).findAll()

    /** Sends the changed device; the callback hears the outcome on the calling thread. */
    fun save(device: Device, callback: RequestCallback) {
        App.getConnectionManager().runWithConnection("DeviceSettings") {
            HubSecurityClient.getInstance().setDeviceSettings(device.hubId,
                device.toSettingsJson().apply { device.newName?.let { put("deviceName", it) } }, callback)
        }
    }

    /** Asks for the device's readings taken in [from, to); the answer holds them under "points", oldest first. */
    fun history(hubId: Int, deviceId: Int, from: Instant, to: Instant, callback: RequestCallback) {
        App.getConnectionManager().runWithConnection("History") {
            HubSecurityClient.getInstance().getHistory(hubId, deviceId, from.toEpochMilli(), to.toEpochMilli(), callback)
        }
    }

    // Device tests
    /** Starts the device's zone test on the given sensors, or stops it with null. */
    fun setZoneTest(device: Device, sensors: SensorType?, callback: RequestCallback) {
        App.getConnectionManager().runWithConnection("ZoneTest") {
            HubSecurityClient.getInstance().setZoneTest(device.hubId, device.deviceId, sensors?.name, callback)
        }
    }

    /** Sends the device's new bypass mode. */
    fun setBypass(device: Device, mode: BypassMode, callback: RequestCallback) {
        App.getConnectionManager().runWithConnection("DeviceSettings") {
            HubSecurityClient.getInstance().setDeviceSettings(device.hubId,
                JSONObject().put("objectId", device.deviceId).put("bypass", mode.value.toInt()), callback)
        }
    }

    // Scenarios
    /** Turns one of the device's scenarios on or off. */
    fun setScenarioEnabled(device: Device, scenarioId: Int, enabled: Boolean, callback: RequestCallback) {
        App.getConnectionManager().runWithConnection("Scenarios") {
            HubSecurityClient.getInstance().setScenarioEnabled(device.hubId, device.deviceId, scenarioId, enabled, callback)
        }
    }

    /** Adds (objectId -1) or replaces one of the device's scenarios. */
    fun saveScenario(hubId: Int, deviceId: Int, scenario: JSONObject, callback: RequestCallback) {
        App.getConnectionManager().runWithConnection("Scenarios") {
            HubSecurityClient.getInstance().saveScenario(hubId, deviceId, scenario, callback)
        }
    }

    /** Deletes one of the device's scenarios. */
    fun deleteScenario(hubId: Int, deviceId: Int, scenarioId: Int, callback: RequestCallback) {
        App.getConnectionManager().runWithConnection("Scenarios") {
            HubSecurityClient.getInstance().deleteScenario(hubId, deviceId, scenarioId, callback)
        }
    }

    // A device's own fields that its settings rows change (room, group, codes, options), and unpairing.
    /** Sends the fields of the device that change. */
    fun change(hubId: Int, deviceId: Int, fields: JSONObject, callback: RequestCallback) {
        App.getConnectionManager().runWithConnection("DeviceSettings") {
            HubSecurityClient.getInstance().setDeviceSettings(hubId, fields.put("objectId", deviceId), callback)
        }
    }

    /** Unpairs the device from the hub. */
    fun remove(hubId: Int, deviceId: Int, callback: RequestCallback) {
        App.getConnectionManager().runWithConnection("RemoveDevice") {
            HubSecurityClient.getInstance().removeDevice(hubId, deviceId, callback)
        }
    }

    // Adding devices: a multi-transmitter's wired device, and the devices on a Fibra hub's bus.
    /** Adds the device (its fields) to the hub; the hub's answer comes back through Realm. */
    fun add(hubId: Int, device: JSONObject, callback: RequestCallback) {
        App.getConnectionManager().runWithConnection("AddDevice") {
            HubSecurityClient.getInstance().addDevice(hubId, device, callback)
        }
    }

    /** Asks the Fibra hub for the devices on its bus that it has not added; the answer holds them under "devices". */
    fun scanBus(hubId: Int, callback: RequestCallback) {
        App.getConnectionManager().runWithConnection("BusScan") {
            HubSecurityClient.getInstance().scanBus(hubId, callback)
        }
    }

    /**
     * Has the wired input's multi-transmitter measure the input's resistance over the hub channel,
     * and stores the result on the device: the value, or -1 when the measurement gave none.
     */
    fun measureResistance(hubId: Int, deviceId: Int) {
        val input = device(hubId, deviceId).firstOrNull() ?: return
        App.getConnectionManager().runWithConnection("MtrResistance") {
            MtrResistanceCommand(input.assignedMtr, input.wireInput, 10, App.getConnectionManager().hubChannel) { _, value, _ ->
                App.getRealm().executeTransaction { input.factResistance = value ?: -1 }
            }.run()
        }
    }
}
