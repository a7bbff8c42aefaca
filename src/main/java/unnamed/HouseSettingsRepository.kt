/*
 * House settings of each hub, with the flags the settings screen shows: whether the user is the
 * hub's privacy officer and whether a company marked the hub as an empty house.
 */
package unnamed

class HouseSettingsRepository {
    private val settings = mutableMapOf<String, SpaceModel.Settings.HouseSettings>()
    private val privacyOfficerHubs = mutableSetOf<String>()
    private val emptyHouseHubs = mutableSetOf<String>()

    fun put(hubId: String, houseSettings: SpaceModel.Settings.HouseSettings, isPrivacyOfficer: Boolean, isMarkedAsEmptyHouse: Boolean) {
        settings[hubId] = houseSettings
        if (isPrivacyOfficer) privacyOfficerHubs += hubId else privacyOfficerHubs -= hubId
        if (isMarkedAsEmptyHouse) emptyHouseHubs += hubId else emptyHouseHubs -= hubId
    }

    fun load(hubId: String): Result<SettingsStore.SettingsResult.LoadedResult> {
        val houseSettings = settings[hubId] ?: return Result.Error(ErrorCodes.notFound)
        return Result.Success(
            SettingsStore.SettingsResult.LoadedResult(
                houseSettings,
                hubId in privacyOfficerHubs,
                houseSettings.privacy?.photoOnDemandSupported ?: false,
                hubId in emptyHouseHubs,
            )
        )
    }

    fun save(hubId: String, houseSettings: SpaceModel.Settings.HouseSettings): Result<Unit> {
        if (hubId !in settings) return Result.Error(ErrorCodes.notFound)
        settings[hubId] = houseSettings
        return Result.Success(Unit)
    }
}
