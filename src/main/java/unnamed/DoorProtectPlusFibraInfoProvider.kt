/*
 * Supplies what the info screen starts from: a view model obtained through a factory that hands
 * back one prebuilt instance, an Init intent built from the host activity's hub and device ids,
 * and a default starting state. ViewModelProvider scopes the model to the fragment, so the factory
 * is consulted only when no stored instance exists.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.jalrovik.devices.presentation.doorprotectplusfibra.info.DoorProtectPlusFibraInfoFragment
import com.jalrovik.devices.presentation.doorprotectplusfibra.root.DoorProtectPlusFibraActivity

class DoorProtectPlusFibraInfoProvider {
    fun getModel(fragment: DoorProtectPlusFibraInfoFragment, factory: ViewModelProvider.Factory): DoorProtectPlusFibraInfoMviModel {
        return ViewModelProvider(fragment, factory).get(DoorProtectPlusFibraInfoViewModel::class.java)
    }

    fun initialIntent(activity: DoorProtectPlusFibraActivity): DeviceInfoContract.Intent {
        return DeviceInfoContract.Intent.Init(activity.deviceHubId, activity.deviceId)
    }

    fun viewModelFactory(viewModel: DoorProtectPlusFibraInfoViewModel) =
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Returns the same injected instance whatever class is asked for; the cast is
                // unchecked.
                return viewModel as T
            }
        }

    fun initialState(): DeviceInfoContract.State<DeviceInfo.DoorProtectPlusFibra> {
        return DeviceInfoContract.State()
    }
}
