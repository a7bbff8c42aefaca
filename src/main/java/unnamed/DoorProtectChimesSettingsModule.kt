/*
 * Wires up the door device's chimes settings screen. It builds a route from the activity's hub and
 * device ids, and supplies a factory that always returns one injected view model. mviModel obtains
 * that view model through a ViewModelProvider scoped to the fragment.
 */
package unnamed

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.jalrovik.devices.presentation.doorprotect.root.DoorProtectActivity
import com.jalrovik.devices.presentation.doorprotect.settings.chimes.DoorProtectChimesSettingsFragment

@StabilityInferred(parameters = 0)
class DoorProtectChimesSettingsModule {
    /**
     * The route takes the hub id first, then the device id.
     */
    fun getStartIntent(activity: DoorProtectActivity): DoorProtectRoute {
        return DoorProtectRoute(activity.deviceHubId, activity.deviceId)
    }

    fun mviFactory(chimesTriggersSettingsMviViewModel: MviViewModel<ChimesTriggersSettingsState>): MviFactory {
        return ChimesSettingsMviFactory(chimesTriggersSettingsMviViewModel)
    }

    fun mviModel(mviFactory: MviFactory, doorProtectChimesSettingsFragment: DoorProtectChimesSettingsFragment): DeviceMviModel<ChimesTriggersSettingsState> {
        // The provider is scoped to the fragment, so repeated calls for the same fragment give
        // back the instance the factory first created.
        return ViewModelProvider(doorProtectChimesSettingsFragment, mviFactory)
            .get(MviViewModel::class.java) as DeviceMviModel<ChimesTriggersSettingsState>
    }

    /** Factory that always hands out the injected view model instance. */
    class ChimesSettingsMviFactory(
        private val viewModel: MviViewModel<ChimesTriggersSettingsState>
    ) : MviFactory {
        /**
         * Ignores cls and casts the injected instance, so every class requested yields that same
         * object.
         */
        override fun <T : ViewModel> create(cls: Class<T>): T {
            return viewModel as T
        }

        override fun <T : ViewModel> create(cls: Class<T>, creationExtras: CreationExtras): T {
            return ViewModelFactoryDefaults.create(this, cls, creationExtras)
        }
    }
}
