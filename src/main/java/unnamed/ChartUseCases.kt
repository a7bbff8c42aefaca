/*
 * What a device's chart reads besides its points: the device as Realm holds it, followed as the
 * hub's answers change it, and the units of the phone's locale.
 */
package unnamed

import android.icu.util.LocaleData
import android.icu.util.ULocale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

class GetDeviceInfoUpdates(private val repository: DeviceRepository) {

    /** The device now and after each change; NotFound while the hub has no such device (of a kind with screens). */
    operator fun invoke(hubId: Int, deviceId: Int): Flow<Result<Device>> {
        val results = repository.device(hubId, deviceId)
        return results.asFlowOfLists().onStart { emit(results.toList()) }.map { devices ->
            devices.firstOrNull()?.let { Device.from(it) }?.let { Result.Success(it) } ?: Result.Error(ErrorCodes.notFound)
        }
    }
}

/** Imperial units on a phone whose locale measures in them (the US's), metric elsewhere. */
class GetMeasurementSystem {
    operator fun invoke(): MeasurementSystem =
        if (LocaleData.getMeasurementSystem(ULocale.getDefault()) == LocaleData.MeasurementSystem.US) MeasurementSystem.IMPERIAL
        else MeasurementSystem.METRIC
}
