/*
 * What a device's info screen shows of its radio link and delays, from its Realm record: whether
 * it is moving to another hub, its transmitter's power in percent, the range extender it is routed
 * through, and its delays when entering and when arming, in seconds; -1 where it reports none.
 */
package unnamed

import com.jalrovik.App
import com.jalrovik.realm.model.AXDevice

data class DeviceLinks(
    val migrating: Boolean,
    val transmitterPower: Int,
    val rexName: String?,
    val delayWhenEntering: Int,
    val delayWhenArming: Int,
) {
    companion object {
        val NONE = DeviceLinks(false, -1, null, -1, -1)

        fun of(ax: AXDevice) = DeviceLinks(
            ax.isMigrating, ax.transmitterPower,
            if (ax.rexIdBound == 0) null else App.getRealm().where(AXDevice::class.java).equalTo("hubIdBound", ax.hubIdBound)
                .equalTo("objectId", ax.rexIdBound).findFirst()?.deviceName.orEmpty(),
            ax.delayWhenEntering, ax.delayWhenArming,
        )
    }
}
