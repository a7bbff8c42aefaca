/*
 * The device screens' use cases over DeviceRepository: a hub's device as Realm keeps it, saving a
 * changed copy, unpairing it with what goes along, and the hub's devices as a list. Requests go
 * through HubSecurityClient to the cloud, which answers on the calling thread.
 */
package unnamed

import com.jalrovik.pro.R
import com.jalrovik.realm.model.AXDevice
import io.realm.RealmChangeListener
import io.realm.RealmResults
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import org.json.JSONArray

/** The hub's device, and again after every change the hub's answers write; nothing while it is gone. */
class GetDevice(private val repository: DeviceRepository) {
    operator fun invoke(hubId: Int, deviceId: Int): Flow<Device> = callbackFlow {
        val results = repository.device(hubId, deviceId)
        val listener = RealmChangeListener<RealmResults<AXDevice>> { found -> found.firstOrNull()?.let { Device.from(it) }?.let { trySend(it) } }
        listener.onChange(results)
        results.addChangeListener(listener)
        awaitClose { results.removeChangeListener(listener) }
    }
}

/** Sends the changed copy of the device. */
class SaveDevice(private val repository: DeviceRepository) {
    operator fun invoke(device: Device): Result<Unit> = request { repository.save(device, it) }
}

/** Unpairs the device from its hub. */
class RemoveDevice(private val repository: DeviceRepository) {
    operator fun invoke(device: Device): Result<Unit> = request { repository.remove(device, it) }
}

/** What unpairing the device deletes with it (its scenarios), or null when nothing else. */
class GetDeviceRemovalWarning(private val repository: DeviceRepository) {
    operator fun invoke(device: Device): String? {
        val scenarios = JSONArray(repository.device(device.hubId, device.deviceId).firstOrNull()?.scenarios ?: "[]")
        if (scenarios.length() == 0) return null
        return StringProvider.getString(R.string.unpair_scenarios_warning,
            (0 until scenarios.length()).joinToString { scenarios.getJSONObject(it).optString("name") })
    }
}

/** A suspending fetch of the devices of the hub with the given id. */
interface SuspendIntFunction {
    suspend operator fun invoke(hubId: Int): Outcome<List<Device>>
}

/** The hub's devices of the kinds the app has screens for, as Realm holds them. */
class HubDeviceListFetcher(private val repository: DeviceRepository) : DeviceListFetcher() {
    override suspend fun getDevices(i: Int): Outcome<List<Device>> = Result.Success(repository.devices(i).mapNotNull { Device.from(it) })
}

/** The outcome of a request: its callback is heard on the calling thread, before the request returns. */
private fun request(send: (RequestCallback) -> Unit): Result<Unit> {
    var result: Result<Unit> = Result.Error(ErrorCodes.MessageError("Com_no_connection0"))
    send(object : RequestCallback {
        override fun onSuccess(response: RequestResponse) {
            result = Result.Success(Unit)
        }

        override fun onFail(error: RequestError) {
            result = Result.Error(ErrorCodes.MessageError(error.code))
        }

        override fun onProgress(state: String) {}
    })
    return result
}
