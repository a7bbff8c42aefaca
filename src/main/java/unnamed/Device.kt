/*
 * The app's device model, mapped from the Realm AXDevice the cloud answers with. DeviceState is
 * what every device screen reads; Device holds the concrete kinds, which settings screens copy
 * with a changed part and hand back to be saved.
 */
package unnamed

import com.jalrovik.realm.model.AXDevice
import com.jalrovik.pro.R
import org.json.JSONObject

/** What the info and settings screens read of any device. */
interface DeviceState {
    /**
     * The id of the device on its hub. Each toSettingsJson writes it as objectId, and
     * Device.hexDeviceId formats it for lists.
     */
    val deviceId: Int
    val hubId: Int
    /**
     * The kind code that Device.from switches on. Each concrete class keeps its own code in
     * OBJECT_TYPE, and Device.deviceType falls back to this value.
     */
    val objectType: Int
    val name: String
    val roomName: String
    val imageUri: String
    val isOnline: Boolean
    val tampered: Boolean
    val malfunction: Boolean
    val temperature: Int
    val signalLevel: Int
    val batteryCharge: Int
    val bypass: Int

    /** A dual-curtain outdoor detector: two curtain sensors, one a side. */
    interface DualCurtainOutdoor : DeviceState {
        /**
         * Each side carries its own antimasking and siren flags. A change to one side is made by
         * copying that sensor, as DualCurtainParts.applyTo does.
         */
        val leftSensor: DualCurtainSensor
        val rightSensor: DualCurtainSensor
    }

    /** A SpaceControl key fob: its user, panic button and false-press filter. */
    interface SpaceControl : DeviceState {
        /**
         * This overrides Device.deviceType, which otherwise returns objectType.
         * Device.SpaceControl takes the value from the record's deviceType.
         */
        val deviceType: Int
        /**
         * Device.SpaceControl answers true for this flag and for the other two feature flags, so
         * its screens always show the user, panic and false-press settings.
         */
        val associatedUserFeatureAvailable: Boolean
        val associatedUserId: Int
        val panicFeatureAvailable: Boolean
        val panic: Boolean
        val falsePressFeatureAvailable: Boolean
        /**
         * Device.from maps the record's number onto FalsePressMode by ordinal, and toSettingsJson
         * writes the ordinal back. The order of the enum's constants is therefore the code that
         * travels both ways.
         */
        val falsePress: FalsePressMode
        val isAlarmWithSiren: Boolean
    }
}

/**
 * Each concrete kind is built by from() out of a Realm record, and toSettingsJson turns it back
 * into the settings fields. Settings screens change a device through data-class copy, so the
 * device they read is left as it was.
 */
sealed class Device : DeviceState, DeviceInfo {

    // Zone and attenuation tests: the test state the hub reports, and the type shown in the tests' headers.
    override var testingState: ZoneTestingState? = ZoneTestingState.STOP
        /**
         * from() sets this in its apply block after construction. A data class's copy() only
         * carries over constructor properties, so a copied device starts again with STOP here,
         * null sensors, null newName and NONE links.
         */
        internal set
    var zoneTestSensors: SensorType? = null
        internal set
    /**
     * This is empty unless a kind overrides it. Here only DualCurtainOutdoor does, with its type
     * string.
     */
    override val typeText: String get() = ""

    /** The name the user typed in its settings, sent with them; null while it keeps its name. */
    var newName: String? = null
        internal set

    /** Its radio link and delays, as the info screens show them. */
    var links: DeviceLinks = DeviceLinks.NONE
        /**
         * from() fills this with DeviceLinks.of(ax) whenever it builds a device.
         */
        internal set

    /** A detector whose antimasking the zone test can check on its own. */
    /** A light switch: its buttons are what scheduled and other scenarios act on (see ScenarioSettings). */
    interface LightSwitch : DeviceState, DeviceInfo

    /** A device whose screens run on the device MVI (MviViewModel, BaseIntentProcessor). */
    sealed class DeviceType : Device()

    /**
     * Here only DualCurtainOutdoor implements this. It answers the first flag from its two sensors
     * and the second with false.
     */
    interface AntimaskingDevice {
        val isAntimaskingAvailable: Boolean
        val isZoneTestAntimaskingAvailable: Boolean
    }

    /* Light switches and the air monitor (device list, light switch and life quality screens). */

    /** A light switch with one button. */
    data class LightSwitchSingleDevice(
        val base: DeviceBase,
        override val button1: LightSwitchButton,
        val settings: LightSwitchPanelSettings,
    ) : Device(), DeviceState by base, DeviceModel, SingleLightSwitch, LightSwitch, LightSwitchDevice by settings {
        /**
         * Hands this same object back as its Device form.
         */
        override fun asDevice() = this
        /**
         * The second button is passed as null because this switch has only button1.
         */
        override fun toSettingsJson(): JSONObject = settings.toJson(deviceId, button1, null)

        companion object {
            // The objectType value that from() matches to build this class. Each OBJECT_TYPE below
            // plays the same part.
            const val OBJECT_TYPE = 68
        }
    }

    /** A light switch with two buttons. */
    data class DualLightSwitch(
        val base: DeviceBase,
        val button1: LightSwitchButton,
        val button2: LightSwitchButton,
        val settings: LightSwitchPanelSettings,
    ) : Device(), DeviceState by base, DeviceModel, ListedDevice, LightSwitch, LightSwitchDevice by settings {
        override fun asDevice() = this
        /**
         * Both buttons are written, unlike the one-button switches, which pass null.
         */
        override fun toSettingsJson(): JSONObject = settings.toJson(deviceId, button1, button2)

        companion object {
            const val OBJECT_TYPE = 69
        }
    }

    /** A two-way light switch: one button, with a panel colour. */
    data class LightSwitchThreeWay(
        val base: DeviceBase,
        override val button1: LightSwitchButton,
        val settings: LightSwitchPanelSettings,
        val panelColor: Int,
        override val deviceType: Int,
        val deviceSubType: Int,
    ) : Device(), DeviceState by base, DeviceModel, SingleLightSwitch, LightSwitch, LightSwitchDevice by settings {
        /**
         * This kind has one button like LightSwitchSingleDevice, but it also keeps deviceType from
         * the record instead of objectType.
         */
        override fun asDevice() = this
        override fun toSettingsJson(): JSONObject = settings.toJson(deviceId, button1, null)

        companion object {
            const val OBJECT_TYPE = 70
        }
    }

    /** An air monitor: temperature, humidity and CO2, each against its comfort range. */
    data class LifeQuality(
        val base: DeviceBase,
        val readings: LifeQualityReadings,
    ) : Device(), DeviceState by base, LifeQualityDevice, AirReadings by readings, DeviceModel.LifeQuality {
        override fun asDevice() = this
        /**
         * The hardware errors and the three comfort ranges are read through from readings on each
         * access. They are not copied fields.
         */
        override val hardwareErrors: List<HardwareError> get() = readings.hardwareErrors
        override val tempComfortRange: IntRange get() = readings.comfort.temp
        override val humidityComfortRange: IntRange get() = readings.comfort.humidity
        override val co2ComfortRange: IntRange get() = readings.comfort.co2
        /**
         * Both ends of tempComfortRange are formatted in the current measurement system and filled
         * into the string resource. For example, the range 19..25 formats 19.0 and 25.0. A
         * one-value range gives the same text twice.
         */
        override val actualTempRangeFormatted: String get() = StringProvider.getString(R.string.temperature_value_aos,
            getTemperatureDisplayStringRaw(GetMeasurementSystem()(), tempComfortRange.first.toDouble()),
            getTemperatureDisplayStringRaw(GetMeasurementSystem()(), tempComfortRange.last.toDouble()))
        /**
         * Whether charts are supported comes from the comfort part of readings.
         */
        override val isChartsSupported: Boolean get() = readings.comfort.chartsSupported
        /**
         * All of this device's settings fields come from readings.
         */
        override fun toSettingsJson(): JSONObject = readings.toJson(deviceId)

        companion object {
            const val OBJECT_TYPE = 71
        }
    }

    /** A wired input of a multi-transmitter. */
    interface Input : DeviceState

    /**
     * Unlike the other kinds, this class takes each DeviceState field directly instead of a shared
     * base or common part, so from() fills them one by one.
     */
    data class DualCurtainOutdoor(
        override val deviceId: Int,
        override val hubId: Int,
        override val name: String,
        override val roomName: String,
        override val isOnline: Boolean,
        override val tampered: Boolean,
        override val malfunction: Boolean,
        override val temperature: Int,
        override val signalLevel: Int,
        override val batteryCharge: Int,
        override val bypass: Int,
        override val leftSensor: DualCurtainSensor,
        override val rightSensor: DualCurtainSensor,
    ) : Device(), DeviceState.DualCurtainOutdoor, Device.AntimaskingDevice, OutdoorDevice {
        /**
         * objectType always answers the class constant, whatever record the device came from.
         */
        override val objectType: Int get() = OBJECT_TYPE
        override val isAntimaskingAvailable: Boolean get() = leftSensor.isAntimasking || rightSensor.isAntimasking
        // Its antimasking is tested with the outdoor sensors' own antimasking test.
        override val isZoneTestAntimaskingAvailable: Boolean get() = false
        override val typeText: String get() = StringProvider.getString(R.string.device_type_dual_curtain_outdoor)
        /**
         * This kind has no image URI; the value is always empty.
         */
        override val imageUri: String get() = ""

        /** The fields the cloud takes for this device's settings. */
        override fun toSettingsJson(): JSONObject = JSONObject().put("objectId", deviceId)
            .put("leftAlarmIfMotionDetected", leftSensor.alarmIfMotionDetected)
            .put("leftAlarmIfAntimasking", leftSensor.alarmIfAntimasking)
            .put("rightAlarmIfMotionDetected", rightSensor.alarmIfMotionDetected)
            .put("rightAlarmIfAntimasking", rightSensor.alarmIfAntimasking)

        companion object {
            const val OBJECT_TYPE = 45
        }
    }

    // Keypads, sirens, the SpaceControl fob, LineProtect Fibra and the transmitter (their parts: DeviceKinds.kt).
    data class Keypad(val common: DeviceCommon, val keypad: KeypadProps) : Device(), CommonParts by common, KeypadParts by keypad {
        /**
         * Only the keypad part is written. The Keypad kind itself adds no settings fields.
         */
        override fun toSettingsJson(): JSONObject = keypad.toJson(deviceId)

        companion object {
            const val OBJECT_TYPE = 4
        }
    }

    /**
     * This is the only keypad built with KeypadProps.of(ax, true); Keypad and KeypadCombi pass
     * false.
     */
    data class KeypadTouch(val common: DeviceCommon, val keypad: KeypadProps, override val beepParts: BeepParts) :
        Device(), CommonParts by common, KeypadParts by keypad, BeepSettingsDevice {
        // Its sound indication: each beep on its own switch, delay beeps, chimes and a beeps volume.
        override val areSeparateBeepSettingsSupported: Boolean get() = true
        override val isDelayBeepFeatureSupported: Boolean get() = true
        override val isChimesAvailable: Boolean get() = true
        override val isKeypad: Boolean get() = true
        /**
         * Beeps count as on when beepParts reports anyEnabled, that is, when at least one beep
         * part is switched on.
         */
        override val areBeepsEnabled: Boolean get() = beepParts.anyEnabled
        override val beepsVolumeSupported: Boolean get() = true

        /**
         * This returns a new device with only the beep parts replaced. The keypad and common parts
         * are kept.
         */
        override fun copyWithBeepParts(parts: BeepParts) = copy(beepParts = parts)

        /**
         * The keypad JSON is built first, and beepParts.toJson then adds its fields to that same
         * object.
         */
        override fun toSettingsJson(): JSONObject = beepParts.toJson(keypad.toJson(deviceId))

        companion object {
            const val OBJECT_TYPE = 60
        }
    }

    data class KeypadCombi(
        val common: DeviceCommon,
        val keypad: KeypadProps,
        override val timeToAct: Int,
        override val sirenVolume: SirenVolume,
        override val isBeepOnArming: Boolean,
    ) : Device(), CommonParts by common, KeypadParts by keypad, SirenDevice {
        /**
         * This kind's siren flag comes from its keypad part, not from a field of its own.
         */
        override val isAlarmWithSiren: Boolean get() = keypad.isAlarmWithSiren

        /**
         * sirenVolume is sent as its ordinal, so reordering SirenVolume's constants changes the
         * number sent.
         */
        override fun toSettingsJson(): JSONObject = keypad.toJson(deviceId)
            .put("timeToAct", timeToAct).put("sirenVolume", sirenVolume.ordinal).put("beepOnArming", isBeepOnArming)

        companion object {
            const val OBJECT_TYPE = 59
        }
    }

    data class StreetSirenFibra(
        val common: DeviceCommon,
        override val timeToAct: Int,
        override val sirenVolume: SirenVolume,
        override val beepParts: BeepParts,
        override val isAlarmWithSiren: Boolean,
    ) : Device(), CommonParts by common, SirenDevice, BeepSettingsDevice {
        /**
         * There is no field for beep on arming. It is read from beepParts.actOnArmingDisarming, so
         * changing it means changing the beep parts.
         */
        override val isBeepOnArming: Boolean get() = beepParts.actOnArmingDisarming

        // Its beeps: each on its own switch, delay beeps, chimes and a beeps volume.
        override val areSeparateBeepSettingsSupported: Boolean get() = true
        override val isDelayBeepFeatureSupported: Boolean get() = true
        override val isChimesAvailable: Boolean get() = true
        override val isKeypad: Boolean get() = false
        override val areBeepsEnabled: Boolean get() = beepParts.anyEnabled
        override val beepsVolumeSupported: Boolean get() = true

        override fun copyWithBeepParts(parts: BeepParts) = copy(beepParts = parts)

        /**
         * The siren fields are put on a new object first, and beepParts.toJson then adds the beep
         * fields to it.
         */
        override fun toSettingsJson(): JSONObject = beepParts.toJson(JSONObject().put("objectId", deviceId).put("timeToAct", timeToAct)
            .put("sirenVolume", sirenVolume.ordinal).put("alarmWithSiren", isAlarmWithSiren))

        companion object {
            const val OBJECT_TYPE = 107
        }
    }

    /**
     * isBackTampered is a constructor field here. Device.from sets it when the record's tampered
     * value is 2.
     */
    data class LineProtectFibra(
        val common: DeviceCommon,
        override val isFuseBroken: Boolean,
        override val lineVoltage: Int,
        val isBackTampered: Boolean,
        override val line: Int,
    ) : Device(), CommonParts by common, LineProtectDevice, FibraDevice {
        /**
         * Only objectId is written; none of this kind's fields are sent as settings.
         */
        override fun toSettingsJson(): JSONObject = JSONObject().put("objectId", deviceId)

        companion object {
            const val OBJECT_TYPE = 114
        }
    }

    data class SpaceControl(
        val common: DeviceCommon,
        override val deviceType: Int,
        override val associatedUserId: Int,
        override val panic: Boolean,
        override val falsePress: FalsePressMode,
        override val isAlarmWithSiren: Boolean,
    ) : Device(), CommonParts by common, DeviceState.SpaceControl {
        override val associatedUserFeatureAvailable: Boolean get() = true
        override val panicFeatureAvailable: Boolean get() = true
        override val falsePressFeatureAvailable: Boolean get() = true

        /**
         * falsePress is written as its ordinal, the same number that from() reads back.
         */
        override fun toSettingsJson(): JSONObject = JSONObject().put("objectId", deviceId).put("associatedUserId", associatedUserId)
            .put("panic", panic).put("falsePress", falsePress.ordinal).put("alarmWithSiren", isAlarmWithSiren)

        companion object {
            const val OBJECT_TYPE = 6
        }
    }

    /**
     * This kind extends ChimesTriggersSettingsState rather than Device directly. The chime groups
     * sheet edits it through copyWithChimesProps.
     */
    data class Transmitter(
        val common: DeviceCommon,
        val externalContactAlarmModeAvailable: Boolean,
        val externalContactSensorState: ContactSensorState,
        val isAccelAware: Boolean,
        val isExternalContactAlwaysActive: Boolean,
        val isExternalContactSiren: Boolean,
        val isAccelSiren: Boolean,
        val extPowerSupply: ExtPowerSupplyMode,
        val externalContactStatemMode: ExternalContactStateMode,
        override val externalDetectorType: ExternalDetectorType,
        val customAlarmType: AlarmType,
        val tamperStateMode: TamperStateMode,
        override val chimesSound: ChimesSoundCodes.Sound,
        val isChimesOnExtContact: Boolean,
        override val chimesGroups: List<Int>,
    ) : ChimesTriggersSettingsState(), CommonParts by common, ExternalDetectorDevice {
        val isSirenAlarmOnActuationAvailable: Boolean get() = true
        /**
         * The map has one entry, EXT_CONTACT, whose value is isChimesOnExtContact.
         */
        override val chimesTriggers: Map<ChimesTrigger, Boolean> get() = mapOf(ChimesTrigger.EXT_CONTACT to isChimesOnExtContact)
        override val isAlwaysActive: Boolean get() = isExternalContactAlwaysActive

        /**
         * The current sound, groups and triggers are gathered into ChimesProps, the block is
         * applied through changed, and the result is copied back. getValue requires the result's
         * triggers to still hold EXT_CONTACT, or it throws.
         */
        override fun copyWithChimesProps(block: ChimesProps.Builder.() -> Unit) = ChimesProps(chimesSound, chimesGroups, chimesTriggers).changed(block)
            .let { copy(chimesSound = it.chimesSound, chimesGroups = it.chimesGroups, isChimesOnExtContact = it.chimesTriggers.getValue(ChimesTrigger.EXT_CONTACT)) }
        /**
         * Both availability flags are true unless the record's value mapped to NOT_APPLICABLE.
         */
        val extPowerSupplyAvailable: Boolean get() = extPowerSupply != ExtPowerSupplyMode.NOT_APPLICABLE
        val customAlarmTypeAvailable: Boolean get() = customAlarmType != AlarmType.NOT_APPLICABLE

        /**
         * Each enum is written as its ordinal, and the chimes fields are added last by
         * ChimesProps.toJson on the same object.
         */
        override fun toSettingsJson(): JSONObject = JSONObject().put("objectId", deviceId)
            .put("accelAware", isAccelAware).put("extContactAlwaysActive", isExternalContactAlwaysActive)
            .put("extContactSiren", isExternalContactSiren).put("accelSiren", isAccelSiren)
            .put("extPowerSupply", extPowerSupply.ordinal).put("extContactMode", externalContactStatemMode.ordinal)
            .put("externalDetectorType", externalDetectorType.ordinal).put("customAlarm", customAlarmType.ordinal)
            .put("tamperStateMode", tamperStateMode.ordinal)
            .let(ChimesProps(chimesSound, chimesGroups, chimesTriggers)::toJson)

        companion object {
            const val OBJECT_TYPE = 17
        }
    }

    /** A range extender with an Ethernet adapter, linked to the hub by Jeweller radio, Ethernet or both. */
    data class RangeExtender(
        val common: DeviceCommon,
        val ethernet: EthernetProps,
        val hasJewellerConnection: Boolean,
    ) : Device(), CommonParts by common, EthernetDevice {
        /**
         * Every Ethernet field is read through the ethernet part, so a changed part shows at once.
         */
        override val connection: EthernetConnectionType get() = ethernet.connection
        override val isAdapterOnline: Boolean? get() = ethernet.isAdapterOnline
        override val ip: String get() = ethernet.ip
        override val mask: String get() = ethernet.mask
        override val gate: String get() = ethernet.gate
        override val macAddress: String get() = ethernet.macAddress

        /**
         * Only the Ethernet part changes; common and hasJewellerConnection are kept from this
         * device.
         */
        override fun copyWithEthernetProps(block: EthernetProps.Builder.() -> Unit) = copy(ethernet = ethernet.changed(block))

        override fun toSettingsJson(): JSONObject = ethernet.toJson(deviceId)

        companion object {
            const val OBJECT_TYPE = 53
        }
    }

    /**
     * A wired input of a multi-transmitter: the sensors wired to it (ExtSensors), the wires'
     * resistance, and the multi-transmitter it is routed through (rexName, routedState).
     */
    data class WireInputMt(
        val common: DeviceCommon,
        val extSensors: ExtSensors,
        val isResistanceMalfunctionAlert: Boolean,
        val isExtContactBroken: Boolean,
        val factResistance: Int,
        val rexName: String,
        val routedState: RoutedState,
    ) : Device(), CommonParts by common {
        /**
         * Only objectId is written; the wired sensors and resistance are not sent as settings.
         */
        override fun toSettingsJson(): JSONObject = JSONObject().put("objectId", deviceId)

        companion object {
            const val OBJECT_TYPE = 38
        }
    }

    /**
     * Every concrete kind supplies its own settings fields. All the ones shown put objectId first.
     */
    abstract fun toSettingsJson(): JSONObject

    /** The device's id as lists show it; deviceType is its objectType. */
    val hexDeviceId: String get() = HexUtils.intToHexString(deviceId)
    /**
     * SpaceControl and LightSwitchThreeWay override this with the deviceType taken from the
     * record.
     */
    open val deviceType: Int get() = objectType

    companion object {
        /** The device of the Realm record, or null for a kind that has no screens yet. */
        @JvmStatic
        fun from(ax: AXDevice): Device? = when (ax.objectType.toInt()) {
            // The switches read their buttons from the record by number: button 1 here, and
            // buttons 1 and 2 for DualLightSwitch.
            LightSwitchSingleDevice.OBJECT_TYPE -> LightSwitchSingleDevice(DeviceBase(ax), ax.button(1), LightSwitchPanelSettings(ax))
            DualLightSwitch.OBJECT_TYPE -> DualLightSwitch(DeviceBase(ax), ax.button(1), ax.button(2), LightSwitchPanelSettings(ax))
            // The two-way switch also keeps panelColor, deviceType and objectSubType, which the
            // one-button switch does not.
            LightSwitchThreeWay.OBJECT_TYPE -> LightSwitchThreeWay(DeviceBase(ax), ax.button(1), LightSwitchPanelSettings(ax), ax.panelColor, ax.deviceType, ax.objectSubType)
            LifeQuality.OBJECT_TYPE -> LifeQuality(DeviceBase(ax), LifeQualityReadings(ax))
            // online and tampered count as true only when their value is 1, a null name or room
            // becomes an empty string, and each side's masked code goes through MaskedStatus.of.
            DualCurtainOutdoor.OBJECT_TYPE -> DualCurtainOutdoor(
                ax.objectId, ax.hubIdBound, ax.deviceName.orEmpty(), ax.roomNameBound.orEmpty(), ax.online == 1,
                ax.tampered == 1, ax.isMalfunction, ax.temperature, ax.signalLevel, ax.batteryCharge, ax.bypass,
                DualCurtainSensor(Side.LEFT, ax.isLeftEnabled, ax.leftSensitivity, MaskedStatus.of(ax.leftMasked), ax.isLeftAntimasking,
                    ax.isLeftAlwaysActive, ax.isLeftAlarmIfMotionDetected, ax.isLeftAlarmIfAntimasking),
                DualCurtainSensor(Side.RIGHT, ax.isRightEnabled, ax.rightSensitivity, MaskedStatus.of(ax.rightMasked), ax.isRightAntimasking,
                    ax.isRightAlwaysActive, ax.isRightAlarmIfMotionDetected, ax.isRightAlarmIfAntimasking),
            )
            // Only KeypadTouch reads KeypadProps with true, and only it and StreetSirenFibra read
            // BeepParts.
            Keypad.OBJECT_TYPE -> Keypad(DeviceCommon.of(ax), KeypadProps.of(ax, false))
            KeypadTouch.OBJECT_TYPE -> KeypadTouch(DeviceCommon.of(ax), KeypadProps.of(ax, true), BeepParts.of(ax))
            KeypadCombi.OBJECT_TYPE -> KeypadCombi(DeviceCommon.of(ax), KeypadProps.of(ax, false), ax.timeToAct, SirenVolume.of(ax.sirenVolume), ax.isBeepOnArming)
            StreetSirenFibra.OBJECT_TYPE -> StreetSirenFibra(DeviceCommon.of(ax), ax.timeToAct, SirenVolume.of(ax.sirenVolume), BeepParts.of(ax), ax.isAlarmWithSiren)
            // tampered is read as 2 here, while DualCurtainOutdoor counts only 1 as tampered.
            LineProtectFibra.OBJECT_TYPE -> LineProtectFibra(DeviceCommon.of(ax), ax.isFuseBroken, ax.lineVoltage, ax.tampered == 2, ax.line)
            // A falsePress outside the enum's range falls back to OFF. For example, a value of 7
            // with three constants, or -1, gives OFF.
            SpaceControl.OBJECT_TYPE -> SpaceControl(DeviceCommon.of(ax), ax.deviceType, ax.associatedUserId, ax.isPanic,
                FalsePressMode.values().getOrElse(ax.falsePress) { FalsePressMode.OFF }, ax.isAlarmWithSiren)
            // The contact state depends on isExtraContactAware. With it off the state is
            // NOT_APPLICABLE; with it on, extraContactClosed == 1 gives OK and any other value
            // ALERT. The chime groups come from ChimesProps.of with an empty default list.
            Transmitter.OBJECT_TYPE -> Transmitter(
                DeviceCommon.of(ax), ax.isExtraContactAware,
                if (!ax.isExtraContactAware) ContactSensorState.NOT_APPLICABLE else if (ax.extraContactClosed == 1) ContactSensorState.OK else ContactSensorState.ALERT,
                ax.isAccelAware, ax.isExtContactAlwaysActive, ax.isExtContactSiren, ax.isAccelSiren, hubCode(ax.extPowerSupply),
                hubCode(ax.extContactMode), hubCode(ax.externalDetectorType), hubCode(ax.customAlarm), hubCode(ax.tamperStateMode),
                ChimesSoundCodes.Sound.fromValue(ax.chimesSound), ax.isChimesExtContact, ChimesProps.of(ax, emptyList()).chimesGroups,
            )
            // These two kinds build themselves from the record through their own of().
            DoorProtect.OBJECT_TYPE -> DoorProtect.of(ax)
            unnamed.DoorProtectPlusFibra.OBJECT_TYPE -> unnamed.DoorProtectPlusFibra.of(ax)
            RangeExtender.OBJECT_TYPE -> RangeExtender(DeviceCommon.of(ax), EthernetProps.of(ax), ax.isJewellerConnection)
            // With no multi-transmitter the name is empty, and RoutedState.of receives null.
            WireInputMt.OBJECT_TYPE -> WireInputMt(
                DeviceCommon.of(ax), ExtSensors.of(ax), ax.isResistanceMalfunction, ax.isExtContactBroken, ax.factResistance,
                ax.multiTransmitter()?.deviceName.orEmpty(), RoutedState.of(ax.multiTransmitter()),
            )
            ButtonStates.Device.OBJECT_TYPE -> ButtonStates.Device(DeviceCommon.of(ax), ax.associatedUserId,
                FalsePressMode.values().getOrElse(ax.falsePress) { FalsePressMode.OFF }, ax.isAlarmWithSiren)
            VideoEdgeDevice.OBJECT_TYPE -> VideoEdgeDevice(DeviceBase(ax))
            else -> null
        }?.apply {
            // The apply runs only on a device that was built. An unknown objectType returns null
            // without setting the test state or links.
            testingState = ZoneTestingState.of(ax.zoneTestState)
            zoneTestSensors = SensorType.of(ax.zoneTestSensors)
            links = DeviceLinks.of(ax)
        }
    }
}

/** One curtain of a dual-curtain detector. */
data class DualCurtainSensor(
    val side: Side,
    val isEnabled: Boolean,
    val sensitivity: Int,
    val masked: MaskedStatus,
    val isAntimasking: Boolean,
    val isAlwaysActive: Boolean,
    val alarmIfMotionDetected: Boolean,
    val alarmIfAntimasking: Boolean,
)

/**
 * The side a DualCurtainSensor belongs to. from() builds the left sensor with LEFT and the right
 * one with RIGHT.
 */
enum class Side { LEFT, RIGHT }

enum class DualCurtainSide { LEFT, RIGHT }

/**
 * For example, a hub code of 2 maps to NOT_APPLICABLE, since of() maps only 0 and 1.
 */
enum class MaskedStatus {
    ON, ALARM, NOT_APPLICABLE;

    companion object {
        /** The hub's code: 0 on, 1 masking alarm, anything else not applicable. */
        fun of(code: Int) = when (code) {
            0 -> ON
            1 -> ALARM
            else -> NOT_APPLICABLE
        }
    }
}

/** A device screen's data: the device as last read, and whether it is online. */
sealed class DeviceDataState<T> {
    /**
     * The device is generic, so each screen holds its own concrete kind here.
     */
    data class CurrentState<T>(val device: T, val isOnline: Boolean) : DeviceDataState<T>()
}

/** A settings screen's state: the device, and whether its settings can be changed now. */
sealed class StateDelegate<T> {
    /**
     * The same device is kept whether or not isSettingsEnabled is true; the flag only says whether
     * the settings may be changed now.
     */
    data class Content<T>(val isSettingsEnabled: Boolean, val device: T) : StateDelegate<T>()
}

/** The siren flags of both curtains, set in a changeDualCurtainParts block. */
class DualCurtainParts(device: Device.DualCurtainOutdoor) {
    /**
     * All four flags start from the device's current values, so a block that sets one of them
     * leaves the other three as they were.
     */
    var leftAlarmIfMotionDetected = device.leftSensor.alarmIfMotionDetected
    var leftAlarmIfAntimasking = device.leftSensor.alarmIfAntimasking
    var rightAlarmIfMotionDetected = device.rightSensor.alarmIfMotionDetected
    var rightAlarmIfAntimasking = device.rightSensor.alarmIfAntimasking

    /**
     * Only the four siren flags change. Each sensor's side, sensitivity, masking and other fields
     * are kept, and a new device is returned.
     */
    fun applyTo(device: Device.DualCurtainOutdoor) = device.copy(
        leftSensor = device.leftSensor.copy(alarmIfMotionDetected = leftAlarmIfMotionDetected, alarmIfAntimasking = leftAlarmIfAntimasking),
        rightSensor = device.rightSensor.copy(alarmIfMotionDetected = rightAlarmIfMotionDetected, alarmIfAntimasking = rightAlarmIfAntimasking),
    )
}
