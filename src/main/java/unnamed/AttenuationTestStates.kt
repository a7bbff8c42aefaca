/*
 * The attenuation test of one device: the hub lowers the radio power of its devices so that the
 * user sees whether the device still reaches it. The screen's header reads the device's summary.
 */
package unnamed

sealed class AttenuationTestStates {
    data class Data(val device: DeviceSummary?) : AttenuationTestStates()
}

/** The device as the test screens' headers show it. */
data class DeviceSummary(val imageUri: String, val name: String, val typeText: String)
