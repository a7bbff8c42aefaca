/*
 * Builds the Epoxy row models for a device list, with one ModelCollector extension per device kind
 * that subclasses call while collecting rows. Each builder fills the same row fields: id, image,
 * title, room subtitle, service-problem badge, device state, statuses and item click. Most
 * builders also pick an OperatorBehavior from stateActive, debugMode or an inherit flag and
 * canSetStateCommands. Interactive rows get a per-row MVI model from mviModelProvider, built from
 * the device and its list index, and collect that model's events in a recycler-bound scope. Those
 * events become snackbars on the attached recyclerView or calls to the caller's callbacks, so
 * onAttachedToRecyclerView must run before any event is shown.
 */
@file:Suppress("DSL_SCOPE_VIOLATION") // the rows reach the controller's members from inside their model builders

package com.jalrovik.devices.presentation.deviceslist.epoxy

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.jalrovik.athenadesign.epoxy.BaseEpoxyController
import com.jalrovik.athenadesign.epoxy.device.DeviceNavigationButtonIconModel_
import com.jalrovik.athenadesign.epoxy.device.DeviceNavigationButtonMiniModel_
import com.jalrovik.athenadesign.epoxy.device.DeviceNavigationSpreadInfoModel_
import com.jalrovik.athenadesign.epoxy.device.DeviceNavigationSpreadModel_
import com.jalrovik.athenadesign.epoxy.device.DeviceNavigationSwitchModel_
import com.jalrovik.athenadesign.epoxy.device.DeviceTwoLinesNavigationSwitchModel_
import com.jalrovik.pro.R
import com.jalrovik.utils.AndroidUtils
import kotlinx.coroutines.flow.collectLatest
import unnamed.ActionDescription
import unnamed.AnyDevice
import unnamed.Badge
import unnamed.CameraButtonMviModel
import unnamed.CameraButtonParams
import unnamed.CameraDevice
import unnamed.Device
import unnamed.FireDevice
import unnamed.FireMviModel
import unnamed.FireParams
import unnamed.HardwareError
import unnamed.Icon
import unnamed.InterconnectMapper
import unnamed.InterconnectState
import unnamed.KeypadDevice
import unnamed.KeypadMviModel
import unnamed.KeypadParams
import unnamed.LifeQualityDevice
import unnamed.LifeQualityModel
import unnamed.LifeQualityValue
import unnamed.LightSwitchButtonMviModel
import unnamed.LightSwitchButtonState
import unnamed.LightSwitchParams
import com.airbnb.epoxy.ModelCollector
import unnamed.MultiTransmitterDevice
import unnamed.MultiTransmitterMviModel
import unnamed.MultiTransmitterParams
import unnamed.MuteState
import unnamed.MviModelProvider
import unnamed.OnButtonClickListener
import unnamed.OperatorBehavior
import unnamed.PodAvailabilityMode
import unnamed.SecondaryRelay
import unnamed.SingleLightSwitch
import unnamed.StatusMapper
import unnamed.SwitchButtonModel
import unnamed.SwitchDevice
import unnamed.SwitchMviModel
import unnamed.SwitchParams
import unnamed.UpdatingDevice
import unnamed.VhfBridge
import unnamed.VideoCamera
import unnamed.WaterStopDevice
import unnamed.WaterStopMviModel
import unnamed.WaterStopParams
import unnamed.anyOf
import unnamed.canSetStateCommands
import unnamed.checkAccessToMute
import unnamed.chooseFormattedValue
import unnamed.formatToDigits
import unnamed.fromState
import unnamed.getString
import unnamed.getTimeFromSeconds
import unnamed.ignoreWhenCase
import unnamed.inFirstRecyclerScope
import unnamed.inRecyclerScope
import unnamed.inSecondRecyclerScope
import unnamed.showSnackBar
import unnamed.toInfoStatus

/**
 * Abstract base whose subclasses build the actual list and reuse these builders. The shared
 * collaborators are context, used for strings and time formatting, and mviModelProvider, which
 * supplies each interactive row's MVI model.
 */
abstract class BaseDeviceListController constructor(
    val context: Context,
    private val mviModelProvider: MviModelProvider
) : BaseEpoxyController() {

    private val interconnectMapper = InterconnectMapper()
    /**
     * Assigned only in onAttachedToRecyclerView. Every ShowMessage handler reads it, so an event
     * that arrives before attachment throws UninitializedPropertyAccessException.
     */
    lateinit var recyclerView: RecyclerView

    /**
     * Shared event handler for light-switch models, passed as a function reference to the scope
     * helpers in buildLightSwitchDevice. It suspends while the events flow is active, and
     * collectLatest cancels the handling of an older event if a newer one arrives first.
     */
    private suspend fun handleSwitchEvents(model: LightSwitchButtonMviModel) {
        model.events.collectLatest {
            // Only ShowMessage is acted on; the message is shown as a snackbar on the attached
            // recyclerView.
            when (it) {
                is LightSwitchButtonMviModel.Event.ShowMessage -> recyclerView.showSnackBar(it.message)
            }
        }
    }

    /**
     * Copies a LightSwitchButtonState onto a SwitchButtonModel: name, checked state, toggle
     * callback, optional timer icon and description, and operator behavior. Example: shutoff
     * enabled and on with a null shutoffTimerCh gives the timer icon plus Text(time_unknown).
     * Shutoff enabled and off gives a Text of the formatted shutoffPeriodCh. Shutoff disabled
     * gives no icon and a null description.
     */
    private fun prepareLightSwitchButton(
        model: SwitchButtonModel,
        state: LightSwitchButtonState,
        firstSwitchActive: Boolean,
        onSwitchCheckedChanged: (Boolean) -> Unit
    ) {
        model.setActionName(state.btnName)
        model.setChecked(state.isOn())
        model.setOnSwitchCheckedChanged(onSwitchCheckedChanged)

        // The timer icon appears under the same condition that produces a non-null description, so
        // the icon and the description are set or cleared together.
        model.setActionDescriptionIcon(
            if (state.isShutoffEnabled()) Icon.Resource(R.drawable.ic_lightswitch_timer) else null)

        val actionDescription = when {
            state.isShutoffEnabled() -> when {
                // While the switch is on, the remaining timer value is turned into an end time in
                // local time and shown as a Countdown. If there is no timer value, the text falls
                // back to time_unknown.
                state.isOn() -> state.shutoffTimerCh?.let {
                    ActionDescription.Countdown(AndroidUtils.getEndInLocalTime(context, it))
                } ?: ActionDescription.Text(context.getString(R.string.time_unknown))
                // While the switch is off there is nothing counting down, so the configured
                // shutoff period is shown as time text instead.
                !state.isOn() -> ActionDescription.Text(getTimeFromSeconds(context, state.shutoffPeriodCh))
                else -> null
            }
            else -> null
        }
        model.setActionDescription(actionDescription)

        // firstSwitchActive true keeps the behavior the row inherits; false locks the control as
        // disabled.
        model.setOperatorBehavior(if (firstSwitchActive) OperatorBehavior.INHERITED else OperatorBehavior.ALWAYS_DISABLED)
    }

    /**
     * Builds a compact button row for a camera device, whose button is driven by
     * CameraButtonMviModel. Only ShowMessage events are handled, and they become snackbars.
     */
    fun ModelCollector.buildCameraDevice(
        index: Int,
        listId: String,
        device: CameraDevice,
        stateActive: Boolean,
        inheritOperatorBehavior: Boolean,
        onDeviceClicked: (Device) -> Unit
    ) {
        // Copied into a local val so the `is PodAvailabilityMode.Access` branch below can
        // smart-cast it and call accessExpired().
        val cameraPodAvailabilityMode = device.podAvailabilityMode
        add(DeviceNavigationButtonMiniModel_().apply {
            id(listId)
            image(device.imageUri)
            title(device.name)
            subtitle(device.roomName)
            badge(Badge.ServiceProblems(device.serviceProblems))
            onItemClick(OnButtonClickListener { onDeviceClicked(device.asDevice()) })
            deviceState(fromState(stateActive))
            showBottomBorder(false)
            statuses(StatusMapper.getStatusesForDevice(device.asDevice()))
            // Decision order: if canSetStateCommands is false, the row is ALWAYS_DISABLED. If the
            // inherit flag is false, it is INHERITED whatever the pod mode. Only otherwise does
            // the pod mode decide. Example: commands allowed, inherit true and an Access mode
            // whose access has expired gives ALWAYS_DISABLED; the same with Shared gives
            // ALWAYS_ENABLED.
            operatorBehavior(
                when {
                    canSetStateCommands(device.asDevice(), stateActive) -> when {
                        inheritOperatorBehavior -> {
                            when (cameraPodAvailabilityMode) {
                                PodAvailabilityMode.Ready,
                                PodAvailabilityMode.Shared -> OperatorBehavior.ALWAYS_ENABLED
                                is PodAvailabilityMode.Busy,
                                PodAvailabilityMode.Offline,
                                PodAvailabilityMode.Unpaired -> OperatorBehavior.ALWAYS_DISABLED
                                is PodAvailabilityMode.Access -> if (cameraPodAvailabilityMode.accessExpired()) OperatorBehavior.ALWAYS_DISABLED else OperatorBehavior.ALWAYS_ENABLED
                            }
                        }
                        else -> OperatorBehavior.INHERITED
                    }
                    else -> OperatorBehavior.ALWAYS_DISABLED
                }
            )
            // The button model is created from the device, the inherit flag and the row index, so
            // each row gets a model for its own position and device.
            val extraMviModel =
                mviModelProvider.get(CameraButtonMviModel::class, CameraButtonParams(device, inheritOperatorBehavior, index))
            buttonModel(extraMviModel)
            // Collects the button model's events for as long as the scope from inRecyclerScope
            // lives. ShowMessage becomes a snackbar and any other event is ignored here.
            inRecyclerScope(extraMviModel) {
                it.events.collectLatest { event ->
                    if (event is CameraButtonMviModel.Event.ShowMessage) {
                        recyclerView.showSnackBar(event.message)
                    }
                }
            }
        })
    }

    /**
     * Builds a compact button row for a fire device. The FireMviModel gets the interconnect state,
     * the security flag and a mute permission computed up front. Its three event types become a
     * snackbar, the CO info callback or the interconnect-delay callback. No operator behavior is
     * set on this row.
     */
    fun ModelCollector.buildFireDevice(
        listId: String,
        index: Int,
        device: FireDevice,
        stateActive: Boolean,
        debugMode: Boolean,
        isMuteAvailableForFire: Boolean,
        secured: Boolean,
        interconnectState: InterconnectState,
        muteState: MuteState.Value?,
        onDeviceClicked: (Device) -> Unit,
        onInterconnectDelayClicked: () -> Unit,
        showCoInfo: () -> Unit
    ) {
        // Computed once before the row is built and passed into FireParams, so the row model
        // receives the mute decision already made rather than the inputs it came from.
        val isMuteAllowed = checkAccessToMute(device, secured, debugMode, isMuteAvailableForFire, muteState)
        add(DeviceNavigationButtonMiniModel_().apply {
            id(listId)
            image(device.imageUri)
            title(device.name)
            onItemClick(OnButtonClickListener { onDeviceClicked(device.asDevice()) })
            badge(Badge.ServiceProblems(device.serviceProblems))
            deviceState(fromState(stateActive))
            subtitle(device.roomName)
            val extraMviModel = mviModelProvider.get(
                FireMviModel::class,
                FireParams(index, device, interconnectState, isMuteAllowed, secured)
            )
            buttonModel(extraMviModel)
            inRecyclerScope(extraMviModel) {
                it.events.collectLatest { event ->
                    when (event) {
                        is FireMviModel.Event.ShowMessage -> recyclerView.showSnackBar(event.message)
                        is FireMviModel.Event.ShowCoInfo -> showCoInfo()
                        is FireMviModel.Event.ShowInterconnectDelay -> onInterconnectDelayClicked()
                    }
                }
            }
            showBottomBorder(false)
            statuses(StatusMapper.getStatusesForDevice(device.asDevice()))
        })
    }

    /**
     * Builds a compact button row for a keypad. The state can also reflect an in-progress update,
     * and the statuses take the disarm-toggle flag into account.
     */
    fun ModelCollector.buildKeypad(
        index: Int,
        listId: String,
        device: KeypadDevice,
        stateActive: Boolean,
        deviceDisarmToggle: Boolean,
        onDeviceClicked: (Device) -> Unit
    ) {
        add(DeviceNavigationButtonMiniModel_().apply {
            id(listId)
            image(device.imageUri)
            title(device.name)
            subtitle(device.roomName)
            // The `is` check runs first and short-circuits, so isUpdating() is only called,
            // through a smart cast, on devices that implement UpdatingDevice. Every other device
            // passes false.
            deviceState(fromState(stateActive, device is UpdatingDevice && device.isUpdating()))
            badge(Badge.ServiceProblems(device.serviceProblems))
            onItemClick(OnButtonClickListener { onDeviceClicked(device.asDevice()) })
            statuses(StatusMapper.getStatusesForDevice(device.asDevice(), deviceDisarmToggle))
            showBottomBorder(false)
            // The keypad model is keyed only by row index and deviceId, not by the whole device
            // object.
            val model = mviModelProvider.get(KeypadMviModel::class, KeypadParams(index, device.deviceId))
            buttonModel(model)
            inRecyclerScope(model) {
                it.events.collectLatest { event ->
                    if (event is KeypadMviModel.Event.ShowMessage) {
                        recyclerView.showSnackBar(event.message)
                    }
                }
            }
        })
    }

    /**
     * Builds an info row showing temperature, humidity and CO2 readings. It has no MVI model and
     * no event handling.
     */
    fun ModelCollector.buildLQ(
        listId: String,
        device: LifeQualityDevice,
        stateActive: Boolean,
        onDeviceClicked: (Device) -> Unit
    ) {
        add(DeviceNavigationSpreadInfoModel_().apply {
            id(listId)
            image(device.imageUri)
            title(device.name)
            subtitle(device.roomName)
            badge(Badge.ServiceProblems(device.serviceProblems))
            onItemClick(OnButtonClickListener { onDeviceClicked(device.asDevice()) })
            deviceState(fromState(stateActive))
            statuses(StatusMapper.getStatusesForDevice(device.asDevice()))
            showBottomBorder(false)
            // Each reading has hasData true only when its raw value is non-null, and hasHWError
            // only when hardwareErrors contains the matching error. The whole block is enabled
            // only when stateActive is true.
            lifeQualityInfoModel(
                LifeQualityModel(
                    temperature = LifeQualityValue.Temperature(
                        value = device.actualTemp.chooseFormattedValue(device.actualTempFormatted.short),
                        infoStatus = device.tempStatus.toInfoStatus(),
                        hasData = device.actualTemp != null,
                        hasHWError = device.hardwareErrors.contains(HardwareError.TEMPERATURE)
                    ),
                    humidity = LifeQualityValue.Humidity(
                        value = device.actualHumidity.chooseFormattedValue(
                            device.actualHumidity.formatToDigits(useGrouping = false) + "%"
                        ),
                        infoStatus = device.humidityStatus.toInfoStatus(),
                        hasData = device.actualHumidity != null,
                        hasHWError = device.hardwareErrors.contains(HardwareError.HUMIDITY)
                    ),
                    co2 = LifeQualityValue.Co2(
                        value = device.actualCO2.chooseFormattedValue(
                            "${device.actualCO2} ${context.getString(R.string.ppm_co_level_value)}"
                        ),
                        infoStatus = device.co2RecommendedStatus.toInfoStatus(),
                        hasData = device.actualCO2 != null,
                        hasHWError = device.hardwareErrors.contains(HardwareError.CO2LEVEL)
                    ),
                    mainDeviceMissed = getString(R.string.data_receiving_progress),
                    enabled = stateActive
                )
            )
        })
    }

    /**
     * Builds a light-switch row. A dual switch gets a two-line row with one model per side; a
     * single switch gets a one-line toggle row. Values that are not a Device, or are neither of
     * these kinds, add no row at all.
     */
    fun ModelCollector.buildLightSwitchDevice(
        listId: String,
        index: Int,
        device: AnyDevice,
        stateActive: Boolean,
        debugMode: Boolean,
        onDeviceClicked: (Device) -> Unit
    ) {
        // Non-Device values return before anything is built, so no row is added for them.
        if (device !is Device) return
        val model = when (device) {
            is Device.DualLightSwitch -> {
                // Governs both sides of the row and requires both debugMode and canSetStateCommands.
                // Example: with debugMode false, both sides of the row become ALWAYS_DISABLED.
                val switchesActive = debugMode && canSetStateCommands(device, stateActive)
                DeviceTwoLinesNavigationSwitchModel_().apply {
                    id(listId)
                    title(device.name)
                    image(device.imageUri)
                    badge(Badge.ServiceProblems(device.serviceProblems))
                    subtitle(device.roomName)
                    statuses(StatusMapper.getStatusesForDevice(device))
                    onItemClick(OnButtonClickListener { onDeviceClicked(device) })
                    deviceState(fromState(stateActive))
                    showBottomBorder(false)
                    // Both sides share the same index and deviceId and differ only in their
                    // initial button state and Side. That keeps the two models of one device
                    // apart.
                    val extraMviModel1 = mviModelProvider.get(
                        LightSwitchButtonMviModel::class,
                        LightSwitchParams(
                            initialState = device.button1,
                            index = index,
                            deviceId = device.deviceId,
                            side = LightSwitchButtonState.Side.FIRST
                        )
                    )
                    firstSwitchModel(extraMviModel1)
                    // Each side's events are collected in its own scope helper and share
                    // handleSwitchEvents for snackbars.
                    inFirstRecyclerScope(extraMviModel1, ::handleSwitchEvents)
                    firstOperatorBehaviorFoModel(
                        when {
                            switchesActive -> OperatorBehavior.INHERITED
                            else -> OperatorBehavior.ALWAYS_DISABLED
                        }
                    )
                    val extraMviModel2 = mviModelProvider.get(
                        LightSwitchButtonMviModel::class,
                        LightSwitchParams(
                            initialState = device.button2,
                            index = index,
                            deviceId = device.deviceId,
                            side = LightSwitchButtonState.Side.SECOND
                        )
                    )
                    secondSwitchModel(extraMviModel2)
                    inSecondRecyclerScope(extraMviModel2, ::handleSwitchEvents)
                    secondOperatorBehaviorFoModel(
                        when {
                            switchesActive -> OperatorBehavior.INHERITED
                            else -> OperatorBehavior.ALWAYS_DISABLED
                        }
                    )
                }
            }
            is SingleLightSwitch -> DeviceNavigationSwitchModel_().apply {
                id(listId)
                title(device.name)
                image(device.imageUri)
                badge(Badge.ServiceProblems(device.serviceProblems))
                subtitle(device.roomName)
                deviceState(fromState(stateActive))
                statuses(StatusMapper.getStatusesForDevice(device))
                onItemClick(OnButtonClickListener { onDeviceClicked(device) })
                showBottomBorder(false)
                // A single switch uses only button1, with Side.FIRST.
                val extraMviModel = mviModelProvider.get(
                    LightSwitchButtonMviModel::class,
                    LightSwitchParams(
                        initialState = device.button1,
                        index = index,
                        deviceId = device.deviceId,
                        side = LightSwitchButtonState.Side.FIRST
                    )
                )
                switchModel(extraMviModel)
                inRecyclerScope(extraMviModel, ::handleSwitchEvents)
                operatorBehaviorFoModel(
                    when {
                        // The same rule as the dual switch: the control can act only in debug mode
                        // and when commands are allowed.
                        debugMode && canSetStateCommands(device, stateActive) -> OperatorBehavior.INHERITED
                        else -> OperatorBehavior.ALWAYS_DISABLED
                    }
                )
            }
            else -> {
                // Unhandled device kinds return here, so only the two switch branches reach add
                // below.
                ignoreWhenCase(device)
                return
            }
        }
        // Called once after the when, so both switch branches are added through the same call.
        add(model)
    }

    /**
     * Builds a spread row for a multi-transmitter. The counter shows how many inputs there are,
     * and the spread click and the item click go to separate callbacks.
     */
    fun ModelCollector.buildMultiTransmitterDevice(
        listId: String,
        index: Int,
        device: MultiTransmitterDevice,
        stateActive: Boolean,
        inputs: List<Device.Input>?,
        onDeviceClicked: (Device) -> Unit,
        onResetFireForInputsClicked: (deviceName: String, resetFireForInputs: () -> Unit) -> Unit,
        onMultiTransmitterSpreadClicked: (MultiTransmitterDevice) -> Unit
    ) {
        add(DeviceNavigationSpreadModel_().apply {
            id(listId)
            image(device.imageUri)
            title(device.name)
            subtitle(device.roomName)
            badge(Badge.ServiceProblems(device.serviceProblems))
            spreadTitle(R.string.devices)
            // A null inputs list is shown as "0", the same as an empty one.
            clueValue(inputs?.size?.toString() ?: "0")
            // Unlike the light switches, this does not depend on debugMode; only
            // canSetStateCommands decides.
            operatorBehavior(if (canSetStateCommands(device.asDevice(), stateActive)) OperatorBehavior.INHERITED else OperatorBehavior.ALWAYS_DISABLED)
            // The button model is created only when inputs are known. With null inputs the row has
            // no button model and nothing is collected.
            if (inputs != null) {
                val extraMviModel = mviModelProvider.get(
                    MultiTransmitterMviModel::class,
                    MultiTransmitterParams(index, device.deviceId, inputs)
                )
                buttonModel(extraMviModel)
                inRecyclerScope(extraMviModel) {
                    it.events.collectLatest { event ->
                        if (event is MultiTransmitterMviModel.Event.ResetFireForInputs) {
                            // The device name and the reset action are handed to the caller, so
                            // the caller decides when, or whether, to run resetFireForInputs.
                            onResetFireForInputsClicked(event.deviceName, event.resetFireForInputs)
                        }
                    }
                }
            }
            onSpreadClick { onMultiTransmitterSpreadClicked(device) }
            onItemClick(OnButtonClickListener { onDeviceClicked(device.asDevice()) })
            deviceState(fromState(stateActive))
            showBottomBorder(false)
            statuses(StatusMapper.getStatusesForDevice(device.asDevice()))
        })
    }

    /**
     * Builds a switch or relay row. The layout depends on relay mode, while the click listener,
     * operator behavior and statuses are computed once and shared by both layouts.
     */
    fun ModelCollector.buildSwitchDevice(
        listId: String,
        index: Int,
        device: SwitchDevice,
        stateActive: Boolean,
        debugMode: Boolean,
        onDeviceClicked: (Device) -> Unit
    ) {
        val clickListener = OnButtonClickListener { onDeviceClicked(device.asDevice()) }
        // The result is an OperatorBehavior: INHERITED only in debug mode with commands allowed,
        // otherwise ALWAYS_DISABLED.
        val operatorBehavior = when {
            debugMode && canSetStateCommands(device.asDevice(), stateActive) -> OperatorBehavior.INHERITED
            else -> OperatorBehavior.ALWAYS_DISABLED
        }
        val statuses = StatusMapper.getStatusesForDevice(device.asDevice())
        // Example: a device in lockup relay mode that is not a SecondaryRelay gets the compact
        // button row. A SecondaryRelay in the same mode, or any device not in that mode, gets the
        // toggle row.
        if (device.isLockupRelayMode() && device !is SecondaryRelay) {
            add(DeviceNavigationButtonMiniModel_().apply {
                id(listId)
                image(device.imageUri)
                title(device.name)
                subtitle(device.roomName)
                deviceState(fromState(stateActive))
                badge(Badge.ServiceProblems(device.serviceProblems))
                onItemClick(clickListener)
                operatorBehavior(operatorBehavior)
                showBottomBorder(false)
                // Both layouts build their SwitchMviModel from the same device and index. The
                // button row binds it as buttonModel and the toggle row as switchModel.
                val extraMviModel = mviModelProvider.get(SwitchMviModel::class, SwitchParams(device, index))
                buttonModel(extraMviModel)
                inRecyclerScope(extraMviModel) {
                    it.events.collectLatest { event ->
                        if (event is SwitchMviModel.Event.ShowMessage) {
                            recyclerView.showSnackBar(event.message)
                        }
                    }
                }
                statuses(statuses)
            })
        } else {
            add(DeviceNavigationSwitchModel_().apply {
                id(listId)
                image(device.imageUri)
                title(device.name)
                subtitle(device.roomName)
                badge(Badge.ServiceProblems(device.serviceProblems))
                deviceState(fromState(stateActive))
                showBottomBorder(false)
                val extraMviModel = mviModelProvider.get(SwitchMviModel::class, SwitchParams(device, index))
                switchModel(extraMviModel)
                inRecyclerScope(extraMviModel) {
                    it.events.collectLatest { event ->
                        if (event is SwitchMviModel.Event.ShowMessage) {
                            recyclerView.showSnackBar(event.message)
                        }
                    }
                }
                operatorBehaviorFoModel(operatorBehavior)
                statuses(statuses)
                onItemClick(clickListener)
            })
        }
    }

    /**
     * Builds a spread row for a VHF bridge. It has no MVI model; the outputs spread and the item
     * itself report to separate callbacks.
     */
    fun ModelCollector.buildVhfBridge(
        listId: String,
        device: VhfBridge,
        stateActive: Boolean,
        onDeviceClicked: (Device) -> Unit,
        onVhfOutputsClicked: (VhfBridge) -> Unit
    ) {
        add(DeviceNavigationSpreadModel_().apply {
            id(listId)
            image(device.imageUri)
            title(device.name)
            subtitle(device.roomName)
            badge(Badge.ServiceProblems(device.serviceProblems))
            spreadTitle(R.string.outputs)
            onSpreadClick { onVhfOutputsClicked(device) }
            onItemClick(OnButtonClickListener { onDeviceClicked(device.asDevice()) })
            deviceState(fromState(stateActive))
            showBottomBorder(false)
            statuses(StatusMapper.getStatusesForDevice(device.asDevice()))
        })
    }

    /**
     * Builds a video-camera row with an icon button.
     */
    fun ModelCollector.buildVideoCameraDevice(
        listId: String,
        videoCamera: VideoCamera,
        debugMode: Boolean,
        onDeviceClicked: (Device) -> Unit,
        onCameraSettingsClicked: (VideoCamera) -> Unit
    ) {
        add(DeviceNavigationButtonIconModel_().apply {
            id(listId)
            image(videoCamera.imageUri)
            // The snapshot is shown only when streamAccess is true; otherwise null is passed and
            // the plain device image is used.
            cameraSnapshot(if (videoCamera.streamAccess) videoCamera.cameraSnapshotUri else null)
            title(videoCamera.name)
            subtitle(videoCamera.roomName)
            badge(Badge.ServiceProblems(videoCamera.serviceProblems))
            onItemClick(OnButtonClickListener { onDeviceClicked(videoCamera.asDevice()) })
            // The settings icon is set only in debug mode.
            icon(if (debugMode) R.drawable.ic_settings_m else null)
            onButtonClicked(OnButtonClickListener { onCameraSettingsClicked(videoCamera) })
            // The state is always built from true, whatever the camera is doing.
            deviceState(fromState(true))
            statuses(StatusMapper.getStatusesForDevice(videoCamera.asDevice()))
            showBottomBorder(false)
        })
    }

    /**
     * Builds a water-stop row. It uses a compact button row while the device is active and needs
     * attention (finish setup, stacked, or battery placement error); otherwise it uses a toggle
     * row. Both rows forward ShowMessage to a snackbar and ButtonClicked to onButtonClicked.
     */
    fun ModelCollector.buildWaterStopDevice(
        listId: String,
        index: Int,
        device: WaterStopDevice,
        stateActive: Boolean,
        inheritOperatorBehavior: Boolean,
        onDeviceClicked: (Device) -> Unit,
        onButtonClicked: (WaterStopDevice) -> Unit
    ) {
        val clickListener = OnButtonClickListener { onDeviceClicked(device.asDevice()) }
        // Requires both the inherit flag and canSetStateCommands. This value is applied only to
        // the toggle row; the button row below always uses INHERITED.
        val operatorBehavior = when {
            inheritOperatorBehavior && canSetStateCommands(device.asDevice(), stateActive) -> OperatorBehavior.INHERITED
            else -> OperatorBehavior.ALWAYS_DISABLED
        }
        val statuses = StatusMapper.getStatusesForDevice(device.asDevice())
        // Example: isStacked true with stateActive false fails the condition, so the device gets
        // the toggle row.
        if (anyOf(
                device.isFinishSetup(),
                device.isStacked(),
                device.isBatteryPlacementError()
            ) && stateActive
        ) {
            add(DeviceNavigationButtonMiniModel_().apply {
                id(listId)
                image(device.imageUri)
                title(device.name)
                subtitle(device.roomName)
                deviceState(fromState(stateActive))
                badge(Badge.ServiceProblems(device.serviceProblems))
                onItemClick(clickListener)
                operatorBehavior(OperatorBehavior.INHERITED)
                showBottomBorder(false)
                // Both rows build their model from the same index, active flag and device, and
                // differ only in whether it is bound as a button or a switch.
                val extraMviModel =
                    mviModelProvider.get(WaterStopMviModel::class, WaterStopParams(index, stateActive, device))
                buttonModel(extraMviModel)
                inRecyclerScope(extraMviModel) {
                    it.events.collectLatest { event ->
                        when (event) {
                            is WaterStopMviModel.Event.ShowMessage -> recyclerView.showSnackBar(event.message)
                            is WaterStopMviModel.Event.ButtonClicked -> onButtonClicked(event.device)
                        }
                    }
                }
                statuses(statuses)
            })
        } else {
            add(DeviceNavigationSwitchModel_().apply {
                id(listId)
                image(device.imageUri)
                title(device.name)
                subtitle(device.roomName)
                badge(Badge.ServiceProblems(device.serviceProblems))
                deviceState(fromState(stateActive))
                showBottomBorder(false)
                val extraMviModel =
                    mviModelProvider.get(WaterStopMviModel::class, WaterStopParams(index, stateActive, device))
                switchModel(extraMviModel)
                inRecyclerScope(extraMviModel) {
                    it.events.collectLatest { event ->
                        when (event) {
                            is WaterStopMviModel.Event.ShowMessage -> recyclerView.showSnackBar(event.message)
                            is WaterStopMviModel.Event.ButtonClicked -> onButtonClicked(event.device)
                        }
                    }
                }
                operatorBehaviorFoModel(operatorBehavior)
                statuses(statuses)
                onItemClick(clickListener)
            })
        }
    }

    /**
     * Keeps the attached view so later events can show snackbars on it. Rows built before this
     * call can still be displayed, but their message events need the view to be set first.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }
}
