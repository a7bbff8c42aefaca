/*
 * A security company's privacy permissions on a hub: when it may take photos on request and from
 * which devices, and whether it may watch the hub's cameras.
 */
package unnamed

interface CompanyPrivacy {

    data class Data(
        val companyPrivacyAccess: Access?,
        val hubMarkedAsEmptyHouse: Boolean,
        val photoOnDemandSupported: Boolean,
        val photoOnDemandEnabled: Boolean,
    ) {
        data class Access(val podDeviceAccess: PodDeviceAccess, val streamCameraAccess: StreamCameraAccess) {
            data class PodDeviceAccess(val accessType: PodAccessType, val podDevices: List<Int>)
            data class StreamCameraAccess(val streamCameraAccessType: StreamCameraAccessType, val streamCameraIds: List<Int>)
        }
    }
}

/** When a company may take photos on request. */
sealed class PodAccessType(val isEnabled: Boolean) {
    object Always : PodAccessType(true)
    object WhenArmed : PodAccessType(true)
    object Disabled : PodAccessType(false)
    /** For the minutes given after an alarm. */
    data class AfterAlarm(val availabilityTime: Int) : PodAccessType(true)
}

enum class StreamCameraAccessType(val isEnabled: Boolean) { Enabled(true), Disabled(false) }
