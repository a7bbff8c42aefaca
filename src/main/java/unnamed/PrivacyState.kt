/*
 * State of the hub's privacy settings screen: the hub's photo settings, whether the hub takes
 * photos on request, whether the signed-in user is its privacy officer, and whether a company
 * marked it as an empty house.
 */
package unnamed

interface PrivacyState {

    data class Data(
        val settings: Settings,
        val isPodSupported: Boolean,
        val isPrivacyOfficer: Boolean,
        val isHubMarkedAsEmptyHouse: Boolean,
    )

    data class Settings(val isPhotoOnDemandEnabled: Boolean, val isPhotoOnScenarioEnabled: Boolean)
}
