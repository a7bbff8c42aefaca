/*
 * The app graph's part for the screens on the device MVI, in the shape of their Dagger modules:
 * the door detectors' settings, chimes and Fibra info, the transmitter's chimes, and the chime
 * groups sheet. Each view model's processor works through the device use cases over
 * DeviceRepository.
 */
package com.jalrovik

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.jalrovik.devices.presentation.commons.chimes.settings.triggers.ChimesTriggersSettingsFragment
import com.jalrovik.devices.presentation.commons.device.DeviceActivity
import com.jalrovik.devices.presentation.doorprotect.root.DoorProtectActivity
import com.jalrovik.devices.presentation.doorprotect.settings.DoorProtectSettingsFragment
import com.jalrovik.devices.presentation.doorprotect.settings.chimes.DoorProtectChimesSettingsFragment
import com.jalrovik.devices.presentation.doorprotectplusfibra.info.DoorProtectPlusFibraInfoFragment
import com.jalrovik.devices.presentation.doorprotectplusfibra.root.DoorProtectPlusFibraActivity
import dagger.android.AndroidInjector
import unnamed.BaseIntentProcessor
import unnamed.ChimesGroupsSettingsBottomSheet
import unnamed.ChimesGroupsSettingsMviViewModel
import unnamed.ChimesTriggersSettingsIntentProcessor
import unnamed.ChimesTriggersSettingsState
import unnamed.Device
import unnamed.DeviceMviFactoryModule
import unnamed.DeviceMviModel
import unnamed.DeviceMviModule
import unnamed.DeviceRepository
import unnamed.DoorProtectChimesSettingsModule
import unnamed.DoorProtectPlusFibraInfoProvider
import unnamed.DoorProtectPlusFibraInfoViewModel
import unnamed.DoorProtectRoute
import unnamed.GetDevice
import unnamed.GetDeviceRemovalWarning
import unnamed.Group
import unnamed.HubDeviceListFetcher
import unnamed.HubObjectsRepository
import unnamed.MviFactory
import unnamed.MviModel
import unnamed.MviViewModel
import unnamed.RemoveDevice
import unnamed.SaveDevice

/**
 * Registers the injectors for the door protect settings and chimes screens, the Fibra info screen,
 * the transmitter's chimes and the chime groups sheet. Most of them build a view model whose
 * processor gets GetDevice, GetDeviceRemovalWarning, SaveDevice and RemoveDevice over one new
 * DeviceRepository through deviceProcessor. The model then comes from a ViewModelProvider on the
 * fragment. The chime groups sheet relies on its parent ChimesTriggersSettingsFragment having been
 * injected first, because it reads the device through that parent's model.
 */
internal fun AppGraph.bindDeviceMviScreens() {
    bind(DoorProtectSettingsFragment::class.java) { fragment ->
        AndroidInjector {
            val activity = fragment.requireActivity() as DoorProtectActivity
            // The model's starting intent is a DoorProtectRoute built from the host's deviceHubId
            // and deviceId; the processor is a plain BaseIntentProcessor over the device use
            // cases.
            val viewModel: MviViewModel<Device.DeviceType> = MviViewModel(DoorProtectRoute(activity.deviceHubId, activity.deviceId), MviModel.State<Device.DeviceType>(),
                deviceProcessor { get, warning, save, remove -> BaseIntentProcessor<Device.DeviceType>(get, warning, save, remove) })
            // The view model is built on every injection, but ViewModelProvider asks the factory
            // only when the fragment has no stored model, so a recreated fragment keeps its
            // earlier one.
            fragment.mviModel = deviceModel(fragment, DeviceMviFactoryModule(DeviceMviModule()) { viewModel }.get())
        }
    }
    bind(DoorProtectChimesSettingsFragment::class.java) { fragment ->
        AndroidInjector {
            val module = DoorProtectChimesSettingsModule()
            // The module derives the starting route from the host, so this screen works only under
            // a DoorProtectActivity; any other host makes the cast throw.
            val route = module.getStartIntent(fragment.requireActivity() as DoorProtectActivity)
            fragment.mviModel = module.mviModel(module.mviFactory(chimesViewModel(route)), fragment)
            // Each injection gets a new device list fetcher over a new DeviceRepository.
            fragment.deviceListFetcher = HubDeviceListFetcher(DeviceRepository())
        }
    }
    // The transmitter's chimes: the same screen, in the device screens' host.
    bind(ChimesTriggersSettingsFragment::class.java) { fragment ->
        AndroidInjector {
            val activity = fragment.requireActivity() as DeviceActivity
            // The start intent loads the DeviceActivity's hub and object, so the same chimes
            // screen serves any device that this host shows.
            val viewModel = chimesViewModel(MviModel.Intent.Load(activity.hubId, activity.objectId))
            fragment.mviModel = deviceModel(fragment, DeviceMviModule().mviFactory(viewModel))
            fragment.deviceListFetcher = HubDeviceListFetcher(DeviceRepository())
        }
    }
    bind(DoorProtectPlusFibraInfoFragment::class.java) { fragment ->
        AndroidInjector {
            val provider = DoorProtectPlusFibraInfoProvider()
            val viewModel = DoorProtectPlusFibraInfoViewModel(provider.initialIntent(fragment.requireActivity() as DoorProtectPlusFibraActivity),
                provider.initialState(), GetDevice(DeviceRepository()))
            fragment.mviModel = provider.getModel(fragment, provider.viewModelFactory(viewModel))
        }
    }
    // The chime groups sheet, opened by a chimes screen: the hub's groups and the device that screen shows.
    bind(ChimesGroupsSettingsBottomSheet::class.java) { sheet ->
        AndroidInjector {
            // requireParentFragment throws unless the sheet is a child fragment, and the parent
            // must be a ChimesTriggersSettingsFragment; a parent attaches before its children, so
            // its mviModel is already set.
            val chimes = sheet.requireParentFragment() as ChimesTriggersSettingsFragment
            // The hub's groups are read once, at injection, and a null group name becomes an empty
            // string.
            val groups = HubObjectsRepository().groups((sheet.requireActivity() as DeviceActivity).hubId).map {
                Group(it.objectId, it.groupName.orEmpty(), it.imageUrl,
                    Group.GroupSettings(it.isBulkArmEnabled, it.isBulkDisarmEnabled, false, it.isTwoStageArmingEnabled))
            }
            // The device is not copied here: the lambda reads it from the parent's current state
            // each time the model calls it.
            sheet.mviModel = ViewModelProvider(sheet, object : MviFactory {
                @Suppress("UNCHECKED_CAST")
                override fun <VM : ViewModel> create(modelClass: Class<VM>): VM =
                    ChimesGroupsSettingsMviViewModel(groups, { chimes.mviModel.states.value.device }, SaveDevice(DeviceRepository())) as VM
            })[ChimesGroupsSettingsMviViewModel::class.java]
        }
    }
}

/** A device processor made by [create] from the device use cases. */
private fun <T> deviceProcessor(
    create: (GetDevice, GetDeviceRemovalWarning, SaveDevice, RemoveDevice) -> BaseIntentProcessor<T>,
): BaseIntentProcessor<T> = DeviceRepository().let { create(GetDevice(it), GetDeviceRemovalWarning(it), SaveDevice(it), RemoveDevice(it)) }

/**
 * Shared by both chimes bindings, which get the same empty state and processor and differ only in
 * the route.
 */
private fun chimesViewModel(route: MviModel.Intent<ChimesTriggersSettingsState>) =
    MviViewModel(route, MviModel.State<ChimesTriggersSettingsState>(), deviceProcessor { get, warning, save, remove ->
        ChimesTriggersSettingsIntentProcessor<ChimesTriggersSettingsState>(get, warning, save, remove)
    })

/**
 * The model is looked up under the MviViewModel class, so a fragment holds at most one such model;
 * the cast to DeviceMviModel<T> is unchecked.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> deviceModel(fragment: androidx.fragment.app.Fragment, factory: MviFactory) =
    ViewModelProvider(fragment, factory)[MviViewModel::class.java] as DeviceMviModel<T>
