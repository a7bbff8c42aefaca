/*
 * The app-level dependency graph, hand-written in the shape of a Dagger component: app-wide
 * singletons, the per-screen factories built from the first commit's modules, and the injectors
 * of the screens (dagger-android AndroidInjector factories keyed by the screen's class).
 */
package com.jalrovik

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import dagger.android.AndroidInjector
import javax.inject.Provider
import com.jalrovik.devices.presentation.button_s.info.ButtonSInfoFragment
import com.jalrovik.devices.presentation.commons.attenuationtest.AttenuationTestFragment
import com.jalrovik.devices.presentation.commons.device.DeviceActivity
import com.jalrovik.devices.presentation.commons.signaltest.SignalTestFragment
import com.jalrovik.devices.presentation.deviceslist.DeviceListFragment
import com.jalrovik.devices.presentation.dualcurtainoutdoor.info.DualCurtainOutdoorInfoFragment
import com.jalrovik.devices.presentation.keypadcombi.info.KeypadCombiInfoFragment
import com.jalrovik.devices.presentation.lineProtectFibra.info.LineProtectFibraInfoFragment
import com.jalrovik.devices.presentation.transmitter.info.TransmitterInfoFragment
import com.jalrovik.devices.presentation.wireinputmt.info.WireInputMtInfoFragment
import com.jalrovik.devices.presentation.lightswitchsingle.info.LightSwitchInfoFragment
import com.jalrovik.devices.presentation.commons.hub.InHubContextActivity
import com.jalrovik.geofence.GeofenceRegistrationWorker
import com.jalrovik.geofence.GeofenceRegistrationWorkerFactory
import com.jalrovik.geofence.GeofenceUnregisterWorker
import com.jalrovik.geofence.GeofenceUnregisterWorkerFactory
import com.jalrovik.hub.framework.HubContextService
import com.jalrovik.hub.presentation.groups.root.GroupsActivity
import com.jalrovik.hub.presentation.rooms.root.RoomSettingsMviActivity
import com.jalrovik.ui.activity.DashboardActivity
import com.jalrovik.presentation.hub.settings.reportzonerestore.ReportZoneRestoreActivity
import com.jalrovik.presentation.hub.settings.resetafteralarm.ResetAfterAlarmFragment
import com.jalrovik.presentation.hub.settings.resetafteralarm.ResetAfterAlarmMviViewModel
import com.jalrovik.b2b.installercompany.presentation.settings.ARG_COMPANY_ID
import com.jalrovik.b2b.installercompany.presentation.settings.InstallerCompanySettingsFragment
import com.jalrovik.b2b.installercompany.presentation.settings.InstallerCompanySettingsViewModel
import com.jalrovik.hub.presentation.privacy.PrivacyActivity
import com.jalrovik.hub.presentation.user.root.UsersActivity
import com.jalrovik.hub.presentation.user.userlist.UserListFragment
import com.jalrovik.presentation.hub.settings.user.HubUserRepository
import com.jalrovik.hub.presentation.privacy.companies.permissions.CompanyPrivacySettingsFragment
import com.jalrovik.hub.presentation.privacy.devicelist.PrivacyDeviceListFragment
import unnamed.AttenuationTestComponent
import unnamed.CompanyPrivacySettingsSubcomponent
import unnamed.DashboardViewModel
import unnamed.Device
import unnamed.DeviceInfoContract
import unnamed.DeviceInfoViewModel
import unnamed.DeviceInfoWish
import unnamed.DeviceRepository
import unnamed.DeviceRowMviProvider
import unnamed.DeviceState
import unnamed.HubObjectsRepository
import unnamed.HubRepository
import unnamed.HubSecurityClient
import unnamed.HubViewModelStore
import unnamed.LineProtectFibraInfoMviModel
import unnamed.MviFactory
import unnamed.ReportZoneRestoreActivityMembersInjector
import unnamed.ReportZoneRestoreMviViewModel
import unnamed.PrivacyDeviceListModule
import unnamed.PrivacyDeviceListMviModel
import unnamed.PrivacyDeviceListMviModelFactory
import unnamed.PrivacyRepository
import unnamed.SignalTestComponent
import unnamed.StreamVideoWithHubObject
import unnamed.StringProvider
import unnamed.UriStringProvider
import unnamed.UserListFragmentMviModule
import unnamed.UserListMviViewModel
import unnamed.ViewModelDependency
import unnamed.ViewModelFactoryProvider
import unnamed.ViewModelFactoryProvider2
import unnamed.ViewModelProviderModule
import unnamed.ViewModelQualifier
import com.jalrovik.video.presentation.channels.ChannelStreamFragment
import com.jalrovik.video.presentation.settings.QualityAndBandwidthSettingsFragment
import com.jalrovik.video.rtc.player.entity.PlayerState
import unnamed.ChannelSettingsById
import unnamed.ChannelStreamMvi
import unnamed.ChannelStreamViewModel
import unnamed.MediaDeviceById
import unnamed.MediaDeviceStatesByIdUpdatesProvider
import unnamed.QualityAndBandwidthSettingsIntentProcessor
import unnamed.QualityAndBandwidthSettingsState
import unnamed.QualityAndBandwidthSettingsViewModel
import unnamed.SetDesiredSettings
import unnamed.SubscribeVideoEdgeListProcessor
import unnamed.VideoEdgeListUpdates
import unnamed.viewModelOf

/**
 * Maps each screen class to an injector factory and sets that screen's fields from it, building
 * repositories, view models and factories by hand. The constructor registers the bindings, some
 * through bindDeviceMviScreens, then hooks the application's activity callbacks so that each
 * fragment of a FragmentActivity is injected just before it attaches. App hands inject to
 * dagger-android through androidInjector, which covers the services and activities bound here.
 * Lazy members (viewModelFactory, privacyRepository) are shared for the graph's life. Most
 * injectors build new objects on each call and leave reuse to ViewModelProvider. The companion
 * keeps the graph that App.onCreate creates and returns it from of.
 */
class AppGraph(val application: Application) {

    /**
     * Keyed by the exact runtime class, because injectIfBound looks up target.javaClass, so a
     * subclass of a bound screen finds no factory; there is one factory per class, and a later
     * bind for the same class overwrites the earlier one.
     */
    private val injectorFactories = HashMap<Class<*>, AndroidInjector.Factory<*>>()

    /** Makes the app's workers: the geofence registration and removal. */
    val workerFactory = object : WorkerFactory() {
        // WorkManager passes the worker's class name, and each known name gets a worker built with
        // a new registrar or unregistrar for that context; returning null for any other name makes
        // WorkManager fall back to its default reflective creation.
        override fun createWorker(context: Context, workerClassName: String, params: WorkerParameters): ListenableWorker? =
            when (workerClassName) {
                GeofenceRegistrationWorker::class.java.name ->
                    GeofenceRegistrationWorkerFactory.create { unnamed.GeofenceRegistrar(context) }.get().create(context, params)
                GeofenceUnregisterWorker::class.java.name ->
                    GeofenceUnregisterWorkerFactory.create { unnamed.GeofenceUnregistrar(context) }.get().create(context, params)
                else -> null
            }
    }

    /**
     * Every binding is registered here, while App.onCreate is still running, so each screen's
     * injector exists before any screen is created; StringProvider gets the application before any
     * binding is made.
     */
    init {
        StringProvider.init(application)
        // The service gets a new HubViewModelStore and StreamVideoWithHubObject on each injection;
        // nothing in this graph shares them with other screens.
        bind(HubContextService::class.java) { service ->
            AndroidInjector {
                service.hubViewModelOwner = HubViewModelStore()
                service.streamVideoWithHubObject = StreamVideoWithHubObject()
            }
        }
        // Hub screens: groups and room settings inject nothing of their own.
        bind(GroupsActivity::class.java) { AndroidInjector {} }
        bind(RoomSettingsMviActivity::class.java) { AndroidInjector {} }
        // Like the other device info screens, this gets its model from deviceInfoModel, which
        // needs a DeviceActivity host.
        bind(DualCurtainOutdoorInfoFragment::class.java) { fragment ->
            AndroidInjector { fragment.mviModel = deviceInfoModel(fragment) }
        }
        // Privacy: a company's permissions, and the devices a user or company may take photos with.
        bind(CompanyPrivacySettingsFragment::class.java, CompanyPrivacySettingsSubcomponent.Builder { _ ->
            CompanyPrivacySettingsSubcomponent { it.repository = privacyRepository }
        })
        // The factory comes from privacyDeviceListFactory, whose provider reads the hub from the
        // PrivacyActivity and the user id from the arguments when it is invoked, not at injection.
        bind(PrivacyDeviceListFragment::class.java) { fragment ->
            AndroidInjector {
                fragment.mviModel = PrivacyDeviceListMviModelFactory.provideMviModel(PrivacyDeviceListModule(), fragment, privacyDeviceListFactory(fragment))
            }
        }
        // Keypad combi, LineProtect Fibra, transmitter, button and wired input info screens.
        bind(KeypadCombiInfoFragment::class.java) { fragment ->
            AndroidInjector { fragment.mviModel = deviceInfoModel(fragment) }
        }
        bind(LineProtectFibraInfoFragment::class.java) { fragment ->
            AndroidInjector {
                val model = deviceInfoModel<Device.LineProtectFibra>(fragment)
                // Wraps the generic info model so the fragment sees a
                // LineProtectFibraInfoMviModel; states and events are the wrapped model's own
                // streams, not copies.
                fragment.lineProtectFibraInfoMviModel = object : LineProtectFibraInfoMviModel {
                    override val states = model.states
                    override val events = model.events
                    override fun process(intent: DeviceInfoWish) = model.process(DeviceInfoContract.Intent.SettingsClicked)
                }
            }
        }
        bind(TransmitterInfoFragment::class.java) { fragment ->
            AndroidInjector {
                fragment.mviModel = deviceInfoModel(fragment)
                // The transmitter screen is the only info screen here that also gets a
                // UriStringProvider, a new one on each injection.
                fragment.uriStringProvider = UriStringProvider()
            }
        }
        bind(ButtonSInfoFragment::class.java) { fragment ->
            AndroidInjector { fragment.mviModel = deviceInfoModel(fragment) }
        }
        bind(WireInputMtInfoFragment::class.java) { fragment ->
            AndroidInjector { fragment.mviModel = deviceInfoModel(fragment) }
        }
        bind(com.jalrovik.devices.presentation.keypad.info.KeypadInfoFragment::class.java) { fragment ->
            AndroidInjector { fragment.mviModel = deviceInfoModel(fragment) }
        }
        // Device tests
        bind(AttenuationTestFragment::class.java, AttenuationTestComponent.AttenuationTestComponentBuilder { fragment ->
            AttenuationTestComponent { fragment.repository = DeviceRepository() }
        })
        // Like the attenuation test, each signal test fragment gets its own new DeviceRepository
        // on each injection.
        bind(SignalTestFragment::class.java, SignalTestComponent.SignalTestComponentBuilder { fragment ->
            SignalTestComponent { fragment.repository = DeviceRepository() }
        })
        // Sessions (the login alert), the installer's country picker
        bind(com.jalrovik.sessions.SessionAlertActivity::class.java) { activity ->
            AndroidInjector {
                // These are fields of an activity, so this runs only when something calls inject
                // on it, such as dagger-android through App's androidInjector; the fragment
                // callbacks below never reach activities.
                activity.getTFA = unnamed.TfaProvider()
                // ViewModelProvider calls this factory only when the activity's store has no
                // KillSessionsViewModel yet, so a recreated activity keeps its model; the factory
                // ignores modelClass and builds only that one class.
                activity.sessionsViewModel = ViewModelProvider(activity, object : MviFactory {
                    @Suppress("UNCHECKED_CAST")
                    override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>): T =
                        unnamed.KillSessionsViewModel(unnamed.KillSessionsUseCase()) as T
                })[unnamed.KillSessionsViewModel::class.java]
            }
        }
        bind(com.jalrovik.hub.presentation.wifi.settings.WiFiSettingsFragment::class.java) { fragment ->
            AndroidInjector {
                val module = unnamed.WiFiSettingsModule()
                // The host must be a WiFiSettingsActivity, or the cast throws ClassCastException;
                // the model's state comes from that activity, and the repository is new on each
                // injection.
                val activity = fragment.requireActivity() as com.jalrovik.hub.presentation.wifi.root.WiFiSettingsActivity
                val viewModel = unnamed.WiFiSettingsMviViewModel(module.intent(), module.state(activity), unnamed.HubWifiRepository())
                fragment.mviModel = module.model(fragment, module.viewModelFactory(viewModel))
            }
        }
        bind(com.jalrovik.b2b.installer.presentation.country.CountryListFragment::class.java) { fragment ->
            AndroidInjector {
                val module = unnamed.CountryListModule()
                // The country list gets its data through the process-wide gateway client that App
                // builds in onCreate: ResourcesGrpcApi feeds GetCountryListUseCase, whose results
                // go through CountryMapper.
                val factory = module.provideViewModelFactory(
                    unnamed.CountryListIntentProcessor(unnamed.GetCountryListUseCase(unnamed.ResourcesGrpcApi(App.getMobileGatewayClient())), unnamed.CountryMapper()),
                    unnamed.CountryListReducer(), unnamed.CountryListEventPublisher(), module.provideState(fragment),
                )
                fragment.countryListMviModel = module.provideMviModel(fragment, factory)
            }
        }
        // light switches: the info screen's model of the device
        bind(LightSwitchInfoFragment::class.java) { fragment ->
            AndroidInjector { fragment.mviModel = deviceInfoModel(fragment) }
        }
        // device list: the dashboard provides the MVI models of its device rows, for the page's hub
        bind(DeviceListFragment::class.java) { fragment ->
            AndroidInjector {
                (fragment.requireActivity() as DashboardActivity).mviProvider = DeviceRowMviProvider(fragment.requireArguments().getInt("hubId"))
            }
        }
        // Hub settings: each screen's model reads the hub of its HubActivity.
        bind(ResetAfterAlarmFragment::class.java) { fragment ->
            AndroidInjector {
                // hubId needs an InHubContextActivity host; because ViewModelProvider reuses a
                // model the fragment already has, only the hub read when the model is first
                // created is kept.
                fragment.resetAfterMviModel = ViewModelProvider(fragment, ResetAfterAlarmMviViewModel.Factory(HubRepository(), hubId(fragment)))[ResetAfterAlarmMviViewModel::class.java]
            }
        }
        // Users: the list's model, built through its module for the UsersActivity's hub.
        bind(UserListFragment::class.java) { fragment ->
            AndroidInjector {
                val module = UserListFragmentMviModule()
                val activity = fragment.requireActivity() as UsersActivity
                val viewModel = UserListMviViewModel(module.provideIntent(), module.provideState(activity), HubUserRepository(), HubObjectsRepository())
                fragment.mviModel = module.provideMviModel(fragment, module.provideViewModelFactory(viewModel))
                // This must come after the mviModel assignment, since provideOnAddUser is handed
                // the model that was just set.
                fragment.actions = module.provideOnAddUser(fragment.mviModel)
            }
        }
        bind(InstallerCompanySettingsFragment::class.java) { fragment ->
            AndroidInjector {
                // The company id comes from the fragment's arguments: requireArguments throws when
                // there are none, and Bundle.getInt yields 0 when ARG_COMPANY_ID is missing.
                fragment.settingsMviModel = ViewModelProvider(
                    fragment, InstallerCompanySettingsViewModel.Factory(hubId(fragment), fragment.requireArguments().getInt(ARG_COMPANY_ID)),
                )[InstallerCompanySettingsViewModel::class.java]
            }
        }
        bind(ReportZoneRestoreActivity::class.java) { activity ->
            AndroidInjector {
                // Like the sessions activity, this runs only on an explicit inject of the
                // activity; the model is kept in the activity's store and reads the activity's own
                // deviceHubId.
                ReportZoneRestoreActivityMembersInjector.injectReportZoneRestoreMviModel(
                    activity,
                    ViewModelProvider(activity, ReportZoneRestoreMviViewModel.Factory(HubRepository(), activity.deviceHubId))[ReportZoneRestoreMviViewModel::class.java],
                )
            }
        }
        // The screens on the device MVI: door detectors, chimes and the chime groups sheet.
        bindDeviceMviScreens()
        // The arming dialog's model, for the refusal the dialog was opened with.
        bind(com.jalrovik.ui.dialog.ArmingDialogFragment::class.java) { fragment ->
            AndroidInjector {
                // The fragment's initial state is read on each injection, but only the first
                // creation of the model for this fragment uses it; the client is
                // HubSecurityClient's shared instance.
                fragment.mviModel = ViewModelProvider(fragment, unnamed.ArmingMviViewModel.Factory(HubSecurityClient.getInstance(), fragment.initialState()))[unnamed.ArmingMviViewModel::class.java]
            }
        }
        // Cameras: a video edge's channel list, and a channel's quality and bandwidth settings.
        bind(ChannelStreamFragment::class.java) { fragment ->
            AndroidInjector {
                val activity = fragment.requireActivity() as DeviceActivity
                fragment.mviModel = fragment.viewModelOf {
                    // The channel source takes the DeviceActivity's objectId, the flags set the
                    // screen's starting state, and the edge list updates come for that activity's
                    // hubId.
                    ChannelStreamViewModel(
                        ChannelStreamMvi.State(PlayerState.WebRtcSource.Channel(activity.objectId, ""), isSingle = false, isActive = true, isNvrLimited = true),
                        SubscribeVideoEdgeListProcessor(VideoEdgeListUpdates(activity.hubId)),
                    )
                }
            }
        }
        bind(QualityAndBandwidthSettingsFragment::class.java) { fragment ->
            AndroidInjector {
                fragment.mviModel = fragment.viewModelOf {
                    // The state starts from the fragment's own videoEdgeGuid and mediaDeviceId,
                    // and the processor gets four use cases, each one built new here.
                    QualityAndBandwidthSettingsViewModel(
                        QualityAndBandwidthSettingsState(fragment.videoEdgeGuid, fragment.mediaDeviceId),
                        QualityAndBandwidthSettingsIntentProcessor(ChannelSettingsById(), MediaDeviceById(), SetDesiredSettings(), MediaDeviceStatesByIdUpdatesProvider()),
                    )
                }
            }
        }
        // As Hilt does for @AndroidEntryPoint fragments: each fragment of the app's activities gets
        // its fields from its bound injector when it attaches.
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            // Runs for every activity the app creates; only a FragmentActivity has a support
            // fragment manager, so fragments in other activities get no injection. The true flag
            // extends the callbacks to nested child fragments.
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                (activity as? FragmentActivity)?.supportFragmentManager?.registerFragmentLifecycleCallbacks(
                    object : FragmentManager.FragmentLifecycleCallbacks() {
                        override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) {
                            // Pre-attach runs before the fragment's onAttach and onCreate, so the
                            // injected fields are set before the fragment's own code reads them;
                            // fragments with no binding are passed over without error, unlike
                            // inject.
                            injectIfBound(f)
                        }
                    },
                    true,
                )
            }

            // The interface's remaining callbacks have nothing to do.
            override fun onActivityStarted(activity: Activity) = Unit
            override fun onActivityResumed(activity: Activity) = Unit
            override fun onActivityPaused(activity: Activity) = Unit
            override fun onActivityStopped(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
            override fun onActivityDestroyed(activity: Activity) = Unit
        })
    }

    /** The factory of the view models built from app-wide parts alone. */
    val viewModelFactory: MviFactory by lazy {
        // Built on first access and then shared; it holds a single Provider, for
        // DashboardViewModel, which uses the shared HubSecurityClient.
        ViewModelFactoryProvider.create(ViewModelProviderModule()) {
            ViewModelDependency(
                mapOf(
                    DashboardViewModel::class.java to Provider { DashboardViewModel(HubSecurityClient.getInstance()) },
                )
            )
        }.get()
    }

    /** The info model of the device that the fragment's DeviceActivity shows. */
    fun <T : DeviceState> deviceInfoModel(fragment: Fragment): DeviceInfoViewModel<T> {
        // The host must be a DeviceActivity. The model is stored under the DeviceInfoViewModel
        // class in the fragment's store, so one fragment has one info model whatever T is. The
        // cast to T is unchecked, so a wrong T surfaces only where the state's type is used; for
        // example, LineProtectFibraInfoFragment asks for Device.LineProtectFibra.
        val activity = fragment.requireActivity() as DeviceActivity
        @Suppress("UNCHECKED_CAST")
        return ViewModelProvider(fragment, DeviceInfoViewModel.Factory(DeviceRepository(), activity.hubId, activity.objectId))[DeviceInfoViewModel::class.java] as DeviceInfoViewModel<T>
    }

    /** The hub of the fragment's HubActivity. */
    fun hubId(fragment: Fragment): Int = (fragment.requireActivity() as InHubContextActivity).deviceHubId

    /**
     * One repository per graph, created on first use and shared by the company permissions screen
     * and the privacy device list.
     */
    val privacyRepository by lazy { PrivacyRepository() }

    /** The factory of the privacy device list's model: the fragment's hub and the user or company it names. */
    fun privacyDeviceListFactory(fragment: PrivacyDeviceListFragment): MviFactory = ViewModelFactoryProvider2.viewModelFactory(
        ViewModelProviderModule(),
        ViewModelDependency(
            mapOf(
                PrivacyDeviceListMviModel::class.java to Provider {
                    // Runs when the provider is invoked and reads the PrivacyActivity's hub and
                    // ARG_USER_ID at that moment; requireArguments throws when the fragment has no
                    // arguments.
                    PrivacyDeviceListMviModel(
                        (fragment.requireActivity() as PrivacyActivity).deviceHubId,
                        fragment.requireArguments().getInt(PrivacyDeviceListFragment.ARG_USER_ID),
                        privacyRepository,
                    )
                },
            )
        ),
        ViewModelQualifier(PrivacyDeviceListFragment::class.java.simpleName),
    )

    /** Registers the injector factory of a screen class (what a @ContributesAndroidInjector binding does). */
    fun <T : Any> bind(type: Class<T>, factory: AndroidInjector.Factory<T>) {
        // A second bind for the same class replaces the first without warning.
        injectorFactories[type] = factory
    }

    /** Sets the screen's injected fields; a screen with no bound injector fails, as with dagger-android. */
    fun inject(target: Any) {
        // require throws IllegalArgumentException, naming the class, when no factory is bound for
        // the exact class.
        require(injectIfBound(target)) { "No injector factory bound for ${target.javaClass.name}" }
    }

    fun injectIfBound(target: Any): Boolean {
        @Suppress("UNCHECKED_CAST")
        val factory = injectorFactories[target.javaClass] as AndroidInjector.Factory<Any>? ?: return false
        // Each call makes a new injector, so the objects built in it are new on each injection
        // unless a ViewModelProvider hands back a stored one.
        factory.create(target).inject(target)
        return true
    }

    companion object {
        /**
         * Volatile, so a graph stored by init on one thread is seen by of on another.
         */
        @Volatile
        private var instance: AppGraph? = null

        /** Creates the graph; App calls it from onCreate. */
        @JvmStatic
        fun init(application: Application): AppGraph = AppGraph(application).also { instance = it }

        @JvmStatic
        fun of(context: Context): AppGraph = instance?.takeIf { it.application === context.applicationContext }
            ?: synchronized(this) { init(context.applicationContext as Application) }
    }
}
