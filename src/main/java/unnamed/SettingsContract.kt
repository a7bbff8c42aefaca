/*
 * Contract of the house (space) settings screen: load the hub's house settings, save them, and
 * the state and one-shot effects the screen renders.
 */
package unnamed

interface SettingsContract : MviModel<SettingsContract.SettingsIntent, SettingsContract.SettingsEffect, SettingsContract.SettingsState> {

    sealed interface SettingsIntent {
        object Load : SettingsIntent
        data class Save(val settings: SpaceModel.Settings.HouseSettings) : SettingsIntent
    }

    data class SettingsState(
        val hubId: String,
        val settings: SpaceModel.Settings.HouseSettings? = null,
        val isPrivacyOfficer: Boolean = false,
        val isPodSupported: Boolean = false,
        val isMarkedAsEmptyHouse: Boolean = false,
        val loading: Boolean = false,
        val saving: Boolean = false,
        val failure: ErrorCodes? = null,
    )

    sealed interface SettingsEffect {
        object Saved : SettingsEffect
        data class ShowError(val message: String) : SettingsEffect
    }
}

class SpaceModel {
    class Settings {
        data class HouseSettings(val name: String, val privacy: PrivacySettings? = null) {
            companion object {
                const val `$stable` = 0
            }
        }
    }
}
