/*
 * Builds, once per class load, the protobuf runtime description of one message whose fields all
 * belong to the oneof named event, so a value holds at most one alarm event drawn from ten
 * imported files. The static block first parses the embedded serialized file descriptor and links
 * it against the descriptors of those ten files. It then takes the message type out of the result
 * and wraps that type in a field accessor table for reflective access. All three results land in
 * public static fields that other generated code reads. Because the work happens during class
 * initialization, any first use of the class runs the whole chain, and a failure at any step
 * leaves the class unusable.
 */
package unnamed;

/**
 * Holds only static state: the file descriptor, plus the message descriptor and accessor table
 * derived from it. All three are filled in by the static block below in a fixed order, each step
 * reading the one before. The class is final and has no instance behaviour, so it is used only
 * through these statics and getDescriptor.
 */
public final class HubAlarmProto {
  /**
   * Descriptor of the message at index 0 of this file's top-level message types. It is the key for
   * the accessor table below, and lookups of fields or the oneof by name or number go through it.
   * The field is final and set once in the static block, so every reader sees the same instance
   * after initialization.
   */
  public static final com.google.protobuf.Descriptors.Descriptor
    hubAlarmDescriptor;
  /**
   * Pairs each field of hubAlarmDescriptor, and then its oneof, with a camel-case name. When
   * ensureFieldAccessorsInitialized is called with the generated message and builder classes, the
   * protobuf runtime turns those names into lookups of methods such as getX, hasX and setX.
   * Reflective calls like getField, hasOneof or getOneofFieldDescriptor then route through the
   * table. Constructing it only stores the names, so a mismatch with the real methods shows up at
   * that later initialization, not here.
   */
  public static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      hubAlarmFieldAccessorTable;

  /**
   * Returns the FileDescriptor assigned in the static block; it never builds anything itself. A
   * call from another class first triggers HubAlarmProto's class initialization, so outside
   * callers always receive the fully linked descriptor. The static block calls this method itself
   * while selecting the message type, which is why the assignment to descriptor has to come before
   * that call.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    // Reads the field directly, so every call after initialization returns the same instance;
    // before the assignment in the static block it would return null.
    return descriptor;
  }
  /**
   * Root of everything else in the class: hubAlarmDescriptor is taken from it and the accessor
   * table is built from that. In the shown code it is assigned only once, in the static block, and
   * getDescriptor is its reader.
   */
  public static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized form of hub_alarm.proto: a single HubAlarm message whose fields form the "event" oneof
    String[] descriptorData = {
      "\nJsystems/ajax/api/mobile/v2/common/video/scenario/a" +
      "larm/hub/hub_alarm.proto\022:systems.ajax.a" +
      "pi.mobile.v2.common.video.scenario.alarm" +
      ".hub\032Psystems/ajax/api/mobile/v2/common/" +
      "video/scenario/alarm/hub/type/door_alarm" +
      ".proto\032Rsystems/ajax/api/mobile/v2/commo" +
      "n/video/scenario/alarm/hub/type/common_a" +
      "larm.proto\032Qsystems/ajax/api/mobile/v2/c" +
      "ommon/video/scenario/alarm/hub/type/rela" +
      "y_alarm.proto\032Rsystems/ajax/api/mobile/v" +
      "2/common/video/scenario/alarm/hub/type/m" +
      "otion_alarm.proto\032Psystems/ajax/api/mobi" +
      "le/v2/common/video/scenario/alarm/hub/ty" +
      "pe/fire_alarm.proto\032Nsystems/ajax/api/mo" +
      "bile/v2/common/video/scenario/alarm/hub/" +
      "type/lq_alarm.proto\032Osystems/ajax/api/mo" +
      "bile/v2/common/video/scenario/alarm/hub/" +
      "type/arm_alarm.proto\032Osystems/ajax/api/m" +
      "obile/v2/common/video/scenario/alarm/hub/" +
      "type/hub_alarm.proto\032Psystems/ajax/api/m" +
      "obile/v2/common/video/scenario/alarm/hub/" +
      "type/user_alarm.proto\032Qsystems/ajax/api/" +
      "mobile/v2/common/video/scenario/alarm/hub" +
      "/type/mixed_alarm.proto\"\326\225\001\n\010HubAlarm\022g\n" +
      "\013door_opened\030\n" +
      " \001(\0132P.systems.ajax.api.mob" +
      "ile.v2.common.video.scenario.alarm.hub.t" +
      "ype.door.DoorOpenedH\000\022t\n\022ext_contact_ope" +
      "ned\030\013 \001(\0132V.systems.ajax.api.mobile.v2.c" +
      "ommon.video.scenario.alarm.hub.type.door" +
      ".ExtContactOpenedH\000\022x\n\024roller_shutter_al" +
      "arm\030\f \001(\0132X.systems.ajax.api.mobile.v2.c" +
      "ommon.video.scenario.alarm.hub.type.door" +
      ".RollerShutterAlarmH\000\022|\n\026roller_shutter_" +
      "offline\030\r \001(\0132Z.systems.ajax.api.mobile" +
      ".v2.common.video.scenario.alarm.hub.type" +
      ".door.RollerShutterOfflineH\000\022m\n\016shock_de" +
      "tected\030\016 \001(\0132S.systems.ajax.api.mobile.v" +
      "2.common.video.scenario.alarm.hub.type.d" +
      "oor.ShockDetectedH\000\022k\n\rtilt_detected\030\017 \001" +
      "(\0132R.systems.ajax.api.mobile.v2.common.v" +
      "ideo.scenario.alarm.hub.type.door.TiltDe" +
      "tectedH\000\022\205\001\n\032automatic_bypass_by_number" +
      "\030\020 \001(\0132_.systems.ajax.api.mobile.v2.comm" +
      "on.video.scenario.alarm.hub.type.common." +
      "AutomaticBypassByNumberH\000\022\222\001\n!automatic_" +
      "bypass_by_restore_timer\030\021 \001(\0132e.systems." +
      "ajax.api.mobile.v2.common.video.scenario" +
      ".alarm.hub.type.common.AutomaticBypassBy" +
      "RestoreTimerH\000\022z\n\024automatic_bypass_off\030\022 " +
      "\001(\0132Z.systems.ajax.api.mobile.v2.common." +
      "video.scenario.alarm.hub.type.common.Aut" +
      "omaticBypassOffH\000\022e\n\tpower_low\030\023 \001(\0132P.s" +
      "ystems.ajax.api.mobile.v2.common.video.s" +
      "cenario.alarm.hub.type.common.PowerLowH\000" +
      "\022e\n\tbypass_on\030\024 \001(\0132P.systems.ajax.api.m" +
      "obile.v2.common.video.scenario.alarm.hub" +
      ".type.common.BypassOnH\000\022\204\001\n\031device_commu" +
      "nication_loss\030\025 \001(\0132_.systems.ajax.api.m" +
      "obile.v2.common.video.scenario.alarm.hub" +
      ".type.common.DeviceCommunicationLossH\000\022\207" +
      "\001\n\033firmware_update_in_progress\030\026 \001(\0132`.s" +
      "ystems.ajax.api.mobile.v2.common.video.s" +
      "cenario.alarm.hub.type.common.FirmwareUp" +
      "dateInProgressH\000\022j\n\013malfunction\030\027 \001(\0132S" +
      ".systems.ajax.api.mobile.v2.common.video." +
      "scenario.alarm.hub.type.common.Malfuncti" +
      "onH\000\022k\n\014object_added\030\030 \001(\0132S.systems.aja" +
      "x.api.mobile.v2.common.video.scenario.ala" +
      "rm.hub.type.common.ObjectAddedH\000\022r\n\020tamp" +
      "er_bypass_on\030\031 \001(\0132V.systems.ajax.api.mo" +
      "bile.v2.common.video.scenario.alarm.hub." +
      "type.common.TamperBypassOnH\000\022m\n\rtamper_o" +
      "pened\030\032 \001(\0132T.systems.ajax.api.mobile.v2" +
      ".common.video.scenario.alarm.hub.type.co" +
      "mmon.TamperOpenedH\000\022c\n\bturn_off\030\033 \001(\0132O" +
      ".systems.ajax.api.mobile.v2.common.video" +
      ".scenario.alarm.hub.type.common.TurnOffH" +
      "\000\022\204\001\n\031unregistered_device_event\030\034 \001(\0132_." +
      "systems.ajax.api.mobile.v2.common.video." +
      "scenario.alarm.hub.type.common.Unregiste" +
      "redDeviceEventH\000\022u\n\022arc_fault_detected\030\035 " +
      "\001(\0132W.systems.ajax.api.mobile.v2.common." +
      "video.scenario.alarm.hub.type.relay.ArcF" +
      "aultDetectedH\000\022g\n\013button_1_on\030\036 \001(\0132P.sy" +
      "stems.ajax.api.mobile.v2.common.video.sc" +
      "enario.alarm.hub.type.relay.Button1OnH\000\022" +
      "g\n\013button_2_on\030\037 \001(\0132P.systems.ajax.api." +
      "mobile.v2.common.video.scenario.alarm.hu" +
      "b.type.relay.Button2OnH\000\022u\n\022relay_curren" +
      "t_high\030  \001(\0132W.systems.ajax.api.mobile.v" +
      "2.common.video.scenario.alarm.hub.type.r" +
      "elay.RelayCurrentHighH\000\022\202\001\n\031relay_curren" +
      "t_high_device\030! \001(\0132].systems.ajax.api.m" +
      "obile.v2.common.video.scenario.alarm.hub" +
      ".type.relay.RelayCurrentHighDeviceH\000\022~\n\027" +
      "relay_current_high_user\030\" \001(\0132[.systems." +
      "ajax.api.mobile.v2.common.video.scenario." +
      "alarm.hub.type.relay.RelayCurrentHighUse" +
      "rH\000\022s\n\021relay_current_low\030# \001(\0132V.systems." +
      "ajax.api.mobile.v2.common.video.scenario" +
      ".alarm.hub.type.relay.RelayCurrentLowH\000\022" +
      "q\n\020relay_current_ok\030$ \001(\0132U.systems.ajax" +
      ".api.mobile.v2.common.video.scenario.ala" +
      "rm.hub.type.relay.RelayCurrentOkH\000\022y\n\024re" +
      "lay_not_responding\030% \001(\0132Y.systems.ajax." +
      "api.mobile.v2.common.video.scenario.alar" +
      "m.hub.type.relay.RelayNotRespondingH\000\022s\n" +
      "\021relay_off_bytimer\030& \001(\0132V.systems.ajax." +
      "api.mobile.v2.common.video.scenario.alar" +
      "m.hub.type.relay.RelayOffByTimerH\000\022b\n\010re" +
      "lay_on\030\' \001(\0132N.systems.ajax.api.mobile.v" +
      "2.common.video.scenario.alarm.hub.type.r" +
      "elay.RelayOnH\000\022t\n\022relay_on_by_arming\030( \001(" +
      "\0132V.systems.ajax.api.mobile.v2.common.vi" +
      "deo.scenario.alarm.hub.type.relay.RelayO" +
      "nByArmingH\000\022t\n\022relay_on_by_button\030) \001(\0132" +
      "V.systems.ajax.api.mobile.v2.common.vide" +
      "o.scenario.alarm.hub.type.relay.RelayOnB" +
      "yButtonH\000\022t\n\022relay_on_by_device\030* \001(\0132V.s" +
      "ystems.ajax.api.mobile.v2.common.video.s" +
      "cenario.alarm.hub.type.relay.RelayOnByDe" +
      "viceH\000\022z\n\025relay_on_by_disarming\030+ \001(\0132Y." +
      "systems.ajax.api.mobile.v2.common.video." +
      "scenario.alarm.hub.type.relay.RelayOnByD" +
      "isarmingH\000\022x\n\024relay_on_by_scenario\030, \001(\013" +
      "2X.systems.ajax.api.mobile.v2.common.vid" +
      "eo.scenario.alarm.hub.type.relay.RelayOn" +
      "ByScenarioH\000\022p\n\020relay_on_by_user\030- \001(\0132T" +
      ".systems.ajax.api.mobile.v2.common.video" +
      ".scenario.alarm.hub.type.relay.RelayOnBy" +
      "UserH\000\022\205\001\n\032relay_overheating_detected\030. " +
      "\001(\0132_.systems.ajax.api.mobile.v2.common." +
      "video.scenario.alarm.hub.type.relay.Rela" +
      "yOverheatingDetectedH\000\022\203\001\n\032relay_unable_" +
      "to_switch_off\030/ \001(\0132].systems.ajax.api.m" +
      "obile.v2.common.video.scenario.alarm.hub" +
      ".type.relay.RelayUnableToSwitchOffH\000\022u\n\022" +
      "relay_voltage_high\0300 \001(\0132W.systems.ajax." +
      "api.mobile.v2.common.video.scenario.alarm" +
      ".hub.type.relay.RelayVoltageHighH\000\022s\n\021re" +
      "lay_voltage_low\0301 \001(\0132V.systems.ajax.api" +
      ".mobile.v2.common.video.scenario.alarm.h" +
      "ub.type.relay.RelayVoltageLowH\000\022q\n\020relay" +
      "_voltage_ok\0302 \001(\0132U.systems.ajax.api.mob" +
      "ile.v2.common.video.scenario.alarm.hub.t" +
      "ype.relay.RelayVoltageOkH\000\022\217\001\n\037data_chan" +
      "nel_communication_loss\0303 \001(\0132d.systems." +
      "ajax.api.mobile.v2.common.video.scenario" +
      ".alarm.hub.type.motion.DataChannelCommun" +
      "icationLossH\000\022s\n\020masking_detected\0304 \001(\0132" +
      "W.systems.ajax.api.mobile.v2.common.vide" +
      "o.scenario.alarm.hub.type.motion.Masking" +
      "DetectedH\000\022|\n\025masking_detected_left\0305 \001(\013" +
      "2[.systems.ajax.api.mobile.v2.common.vide" +
      "o.scenario.alarm.hub.type.motion.Masking" +
      "DetectedLeftH\000\022~\n\026masking_detected_right" +
      "\0306 \001(\0132\\.systems.ajax.api.mobile.v2.comm" +
      "on.video.scenario.alarm.hub.type.motion." +
      "MaskingDetectedRightH\000\022q\n\017motion_detecte" +
      "d\0307 \001(\0132V.systems.ajax.api.mobile.v2.comm" +
      "on.video.scenario.alarm.hub.type.motion." +
      "MotionDetectedH\000\022t\n\021photo_by_scenario\0308 " +
      "\001(\0132W.systems.ajax.api.mobile.v2.common." +
      "video.scenario.alarm.hub.type.motion.Pho" +
      "toByScenarioH\000\022\215\001\n\036photo_by_scenario_uns" +
      "uccessful\0309 \001(\0132c.systems.ajax.api.mobil" +
      "e.v2.common.video.scenario.alarm.hub.typ" +
      "e.motion.PhotoByScenarioUnsuccessfulH\000\022p" +
      "\n\017photo_on_demand\030: \001(\0132U.systems.ajax.a" +
      "pi.mobile.v2.common.video.scenario.alarm" +
      ".hub.type.motion.PhotoOnDemandH\000\022\211\001\n\034pho" +
      "to_on_demand_unsuccessful\030; \001(\0132a.systems" +
      ".ajax.api.mobile.v2.common.video.scenario" +
      ".alarm.hub.type.motion.PhotoOnDemandUnsu" +
      "ccessfulH\000\022\233\001\n&photo_on_demand_unsuccessf" +
      "ul_with_name\030< \001(\0132i.systems.ajax.api.mo" +
      "bile.v2.common.video.scenario.alarm.hub." +
      "type.motion.PhotoOnDemandUnsuccessfulWit" +
      "hNameH\000\022\202\001\n\031photo_on_demand_with_name\030= " +
      "\001(\0132].systems.ajax.api.mobile.v2.common." +
      "video.scenario.alarm.hub.type.motion.Pho" +
      "toOnDemandWithNameH\000\022z\n\024motion_detected_" +
      "left\030> \001(\0132Z.systems.ajax.api.mobile.v2." +
      "common.video.scenario.alarm.hub.type.mot" +
      "ion.MotionDetectedLeftH\000\022|\n\025motion_detect" +
      "ed_right\030? \001(\0132[.systems.ajax.api.mobile" +
      ".v2.common.video.scenario.alarm.hub.type." +
      "motion.MotionDetectedRightH\000\022i\n\014camera_d" +
      "irty\030@ \001(\0132Q.systems.ajax.api.mobile.v2.c" +
      "ommon.video.scenario.alarm.hub.type.fire" +
      ".CameraDirtyH\000\022e\n\nfire_alarm\030A \001(\0132O.sys" +
      "tems.ajax.api.mobile.v2.common.video.sce" +
      "nario.alarm.hub.type.fire.FireAlarmH\000\022p\n" +
      "\020fire_alarm_muted\030B \001(\0132T.systems.ajax.a" +
      "pi.mobile.v2.common.video.scenario.alarm" +
      ".hub.type.fire.FireAlarmMutedH\000\022{\n\026high_" +
      "co_level_detected\030C \001(\0132Y.systems.ajax.a" +
      "pi.mobile.v2.common.video.scenario.alarm" +
      ".hub.type.fire.HighCoLevelDetectedH\000\022\225\001\n" +
      "$high_co_level_detected_early_warning\030D " +
      "\001(\0132e.systems.ajax.api.mobile.v2.common." +
      "video.scenario.alarm.hub.type.fire.HighC" +
      "oLevelDetectedEarlyWarningH\000\022v\n\023reserve_" +
      "battery_low\030E \001(\0132W.systems.ajax.api.mob" +
      "ile.v2.common.video.scenario.alarm.hub.t" +
      "ype.fire.ReserveBatteryLowH\000\022\210\001\n\035smoke_c" +
      "hamber_test_not_passed\030F \001(\0132_.systems.a" +
      "jax.api.mobile.v2.common.video.scenario." +
      "alarm.hub.type.fire.SmokeChamberTestNotP" +
      "assedH\000\022\201\001\n\031smoke_chamber_test_passed\030G \001" +
      "(\0132\\.systems.ajax.api.mobile.v2.common.v" +
      "ideo.scenario.alarm.hub.type.fire.SmokeC" +
      "hamberTestPassedH\000\022m\n\016smoke_detected\030H \001(" +
      "\0132S.systems.ajax.api.mobile.v2.common.vi" +
      "deo.scenario.alarm.hub.type.fire.SmokeDe" +
      "tectedH\000\022\207\001\n\034smoke_detected_early_warning" +
      "\030I \001(\0132_.systems.ajax.api.mobile.v2.commo" +
      "n.video.scenario.alarm.hub.type.fire.Smok" +
      "eDetectedEarlyWarningH\000\022q\n\020temperature_hi" +
      "gh\030J \001(\0132U.systems.ajax.api.mobile.v2.com" +
      "mon.video.scenario.alarm.hub.type.fire.T" +
      "emperatureHighH\000\022\213\001\n\036temperature_high_ea" +
      "rly_warning\030K \001(\0132a.systems.ajax.api.mob" +
      "ile.v2.common.video.scenario.alarm.hub.t" +
      "ype.fire.TemperatureHighEarlyWarningH\000\022\202" +
      "\001\n\031temperature_rise_detected\030L \001(\0132].syst" +
      "ems.ajax.api.mobile.v2.common.video.scen" +
      "ario.alarm.hub.type.fire.TemperatureRise" +
      "DetectedH\000\022\235\001\n\'temperature_rise_detected" +
      "_early_warning\030\245\001 \001(\0132i.systems.ajax.api" +
      ".mobile.v2.common.video.scenario.alarm.h" +
      "ub.type.fire.TemperatureRiseDetectedEarl" +
      "yWarningH\000\022\201\001\n\030fire_protect_malfunction\030" +
      "\246\001 \001(\0132\\.systems.ajax.api.mobile.v2.comm" +
      "on.video.scenario.alarm.hub.type.fire.Fi" +
      "reProtectMalfunctionH\000\022`\n\tco_2_high\030M \001(" +
      "\0132K.systems.ajax.api.mobile.v2.common.vi" +
      "deo.scenario.alarm.hub.type.lq.Co2HighH\000" +
      "\022i\n\rhumidity_high\030N \001(\0132P.systems.ajax.a" +
      "pi.mobile.v2.common.video.scenario.alarm" +
      ".hub.type.lq.HumidityHighH\000\022g\n\fhumidity_" +
      "low\030O \001(\0132O.systems.ajax.api.mobile.v2.c" +
      "ommon.video.scenario.alarm.hub.type.lq.H" +
      "umidityLowH\000\022e\n\013humidity_ok\030P \001(\0132N.syst" +
      "ems.ajax.api.mobile.v2.common.video.scen" +
      "ario.alarm.hub.type.lq.HumidityOkH\000\022m\n\017t" +
      "emperature_low\030Q \001(\0132R.systems.ajax.api." +
      "mobile.v2.common.video.scenario.alarm.hu" +
      "b.type.lq.TemperatureLowH\000\022k\n\016temperatur" +
      "e_ok\030R \001(\0132Q.systems.ajax.api.mobile.v2." +
      "common.video.scenario.alarm.hub.type.lq." +
      "TemperatureOkH\000\022W\n\003arm\030S \001(\0132H.systems.a" +
      "jax.api.mobile.v2.common.video.scenario." +
      "alarm.hub.type.arm.ArmH\000\022f\n\013arm_attempt\030" +
      "T \001(\0132O.systems.ajax.api.mobile.v2.common" +
      ".video.scenario.alarm.hub.type.arm.ArmAt" +
      "temptH\000\022r\n\021arming_incomplete\030U \001(\0132U.sys" +
      "tems.ajax.api.mobile.v2.common.video.sce" +
      "nario.alarm.hub.type.arm.ArmingIncomplet" +
      "eH\000\022y\n\025arm_with_malfunctions\030V \001(\0132X.syst" +
      "ems.ajax.api.mobile.v2.common.video.scen" +
      "ario.alarm.hub.type.arm.ArmWithMalfuncti" +
      "onsH\000\022]\n\006disarm\030W \001(\0132K.systems.ajax.api" +
      ".mobile.v2.common.video.scenario.alarm.h" +
      "ub.type.arm.DisarmH\000\022j\n\rduress_disarm\030X " +
      "\001(\0132Q.systems.ajax.api.mobile.v2.common.v" +
      "ideo.scenario.alarm.hub.type.arm.DuressD" +
      "isarmH\000\022x\n\025duress_night_mode_off\030Y \001(\0132W" +
      ".systems.ajax.api.mobile.v2.common.video" +
      ".scenario.alarm.hub.type.arm.DuressNight" +
      "ModeOffH\000\022b\n\tgroup_arm\030Z \001(\0132M.systems.a" +
      "jax.api.mobile.v2.common.video.scenario." +
      "alarm.hub.type.arm.GroupArmH\000\022q\n\021group_a" +
      "rm_attempt\030[ \001(\0132T.systems.ajax.api.mobi" +
      "le.v2.common.video.scenario.alarm.hub.ty" +
      "pe.arm.GroupArmAttemptH\000\022\204\001\n\033group_arm_w" +
      "ith_malfunctions\030\\ \001(\0132].systems.ajax.ap" +
      "i.mobile.v2.common.video.scenario.alarm." +
      "hub.type.arm.GroupArmWithMalfunctionsH\000\022" +
      "h\n\014group_disarm\030] \001(\0132P.systems.ajax.api" +
      ".mobile.v2.common.video.scenario.alarm.h" +
      "ub.type.arm.GroupDisarmH\000\022u\n\023group_duress" +
      "_disarm\030^ \001(\0132V.systems.ajax.api.mobile." +
      "v2.common.video.scenario.alarm.hub.type." +
      "arm.GroupDuressDisarmH\000\022k\n\016night_mode_of" +
      "f\030_ \001(\0132Q.systems.ajax.api.mobile.v2.com" +
      "mon.video.scenario.alarm.hub.type.arm.Ni" +
      "ghtModeOffH\000\022i\n\rnight_mode_on\030` \001(\0132P.sy" +
      "stems.ajax.api.mobile.v2.common.video.sc" +
      "enario.alarm.hub.type.arm.NightModeOnH\000\022" +
      "x\n\025night_mode_on_attempt\030a \001(\0132W.systems" +
      ".ajax.api.mobile.v2.common.video.scenari" +
      "o.alarm.hub.type.arm.NightModeOnAttemptH" +
      "\000\022\213\001\n\037night_mode_on_with_malfunctions\030b " +
      "\001(\0132`.systems.ajax.api.mobile.v2.common.v" +
      "ideo.scenario.alarm.hub.type.arm.NightMo" +
      "deOnWithMalfunctionsH\000\022w\n\024panic_button_p" +
      "ressed\030c \001(\0132W.systems.ajax.api.mobile.v" +
      "2.common.video.scenario.alarm.hub.type.a" +
      "rm.PanicButtonPressedH\000\022p\n\020password_atte" +
      "mpt\030d \001(\0132T.systems.ajax.api.mobile.v2.c" +
      "ommon.video.scenario.alarm.hub.type.arm." +
      "PasswordAttemptH\000\022q\n\021bus_short_circuit\030e" +
      " \001(\0132T.systems.ajax.api.mobile.v2.common" +
      ".video.scenario.alarm.hub.type.hub.BusSh" +
      "ortCircuitH\000\022o\n\020bus_voltage_high\030f \001(\0132S" +
      ".systems.ajax.api.mobile.v2.common.video" +
      ".scenario.alarm.hub.type.hub.BusVoltageH" +
      "ighH\000\022u\n\023cellular_signal_low\030g \001(\0132V.sys" +
      "tems.ajax.api.mobile.v2.common.video.sce" +
      "nario.alarm.hub.type.hub.CellularSignalL" +
      "owH\000\022u\n\023cms_connection_loss\030h \001(\0132V.syst" +
      "ems.ajax.api.mobile.v2.common.video.scen" +
      "ario.alarm.hub.type.hub.CmsConnectionLos" +
      "sH\000\022h\n\014donor_chosen\030i \001(\0132P.systems.ajax" +
      ".api.mobile.v2.common.video.scenario.ala" +
      "rm.hub.type.hub.DonorChosenH\000\022\177\n\030etherne" +
      "t_connection_loss\030j \001(\0132[.systems.ajax.a" +
      "pi.mobile.v2.common.video.scenario.alarm" +
      ".hub.type.hub.EthernetConnectionLossH\000\022j\n" +
      "\rfactory_reset\030k \001(\0132Q.systems.ajax.api." +
      "mobile.v2.common.video.scenario.alarm.hu" +
      "b.type.hub.FactoryResetH\000\022u\n\023gsm_connect" +
      "ion_loss\030l \001(\0132V.systems.ajax.api.mobile" +
      ".v2.common.video.scenario.alarm.hub.type" +
      ".hub.GsmConnectionLossH\000\022|\n\027hold_up_alar" +
      "m_confirmed\030m \001(\0132Y.systems.ajax.api.mob" +
      "ile.v2.common.video.scenario.alarm.hub.t" +
      "ype.hub.HoldUpAlarmConfirmedH\000\022j\n\rincorr" +
      "ect_cms\030n \001(\0132Q.systems.ajax.api.mobile.v" +
      "2.common.video.scenario.alarm.hub.type.h" +
      "ub.IncorrectCmsH\000\022\201\001\n\031intrusion_alarm_co" +
      "nfirmed\030o \001(\0132\\.systems.ajax.api.mobile." +
      "v2.common.video.scenario.alarm.hub.type." +
      "hub.IntrusionAlarmConfirmedH\000\022n\n\017migratio" +
      "n_start\030p \001(\0132S.systems.ajax.api.mobile.v" +
      "2.common.video.scenario.alarm.hub.type.h" +
      "ub.MigrationStartH\000\022{\n\026server_connection" +
      "_loss\030q \001(\0132Y.systems.ajax.api.mobile.v2." +
      "common.video.scenario.alarm.hub.type.hub." +
      "ServerConnectionLossH\000\022h\n\014migration_ok\030r" +
      " \001(\0132P.systems.ajax.api.mobile.v2.common" +
      ".video.scenario.alarm.hub.type.hub.Migra" +
      "tionOkH\000\022p\n\020migration_failed\030s \001(\0132T.syst" +
      "ems.ajax.api.mobile.v2.common.video.scen" +
      "ario.alarm.hub.type.hub.MigrationFailedH" +
      "\000\022j\n\rtarget_chosen\030t \001(\0132Q.systems.ajax." +
      "api.mobile.v2.common.video.scenario.alar" +
      "m.hub.type.hub.TargetChosenH\000\022^\n\007turn_on" +
      "\030u \001(\0132K.systems.ajax.api.mobile.v2.comm" +
      "on.video.scenario.alarm.hub.type.hub.Tur" +
      "nOnH\000\022m\n\017walk_test_start\030v \001(\0132R.systems" +
      ".ajax.api.mobile.v2.common.video.scenari" +
      "o.alarm.hub.type.hub.WalkTestStartH\000\022x\n\025" +
      "wi_fi_connection_loss\030w \001(\0132W.systems.aj" +
      "ax.api.mobile.v2.common.video.scenario.a" +
      "larm.hub.type.hub.WiFiConnectionLossH\000\022o" +
      "\n\020wings_noise_high\030x \001(\0132S.systems.ajax" +
      ".api.mobile.v2.common.video.scenario.ala" +
      "rm.hub.type.hub.WingsNoiseHighH\000\022q\n\020sett" +
      "ings_changed\030\250\001 \001(\0132T.systems.ajax.api.m" +
      "obile.v2.common.video.scenario.alarm.hub" +
      ".type.hub.SettingsChangedH\000\022\177\n\030access_de" +
      "nied_to_company\030y \001(\0132[.systems.ajax.api" +
      ".mobile.v2.common.video.scenario.alarm.h" +
      "ub.type.user.AccessDeniedToCompanyH\000\022w\n\024" +
      "access_denied_to_pro\030z \001(\0132W.systems.ajax" +
      ".api.mobile.v2.common.video.scenario.alar" +
      "m.hub.type.user.AccessDeniedToProH\000\022m\n\016a" +
      "ccess_request\030{ \001(\0132S.systems.ajax.api.m" +
      "obile.v2.common.video.scenario.alarm.hub" +
      ".type.user.AccessRequestH\000\022o\n\017chime_activ" +
      "ated\030| \001(\0132T.systems.ajax.api.mobile.v2." +
      "common.video.scenario.alarm.hub.type.use" +
      "r.ChimeActivatedH\000\022\177\n\030chime_activated_in" +
      "_group\030} \001(\0132[.systems.ajax.api.mobile.v" +
      "2.common.video.scenario.alarm.hub.type.u" +
      "ser.ChimeActivatedInGroupH\000\022\224\001\n#permanen" +
      "t_access_granted_to_company\030~ \001(\0132e.syst" +
      "ems.ajax.api.mobile.v2.common.video.scen" +
      "ario.alarm.hub.type.user.PermanentAccess" +
      "GrantedToCompanyH\000\022\214\001\n\037permanent_access_" +
      "granted_to_pro\030\177 \001(\0132a.systems.ajax.api." +
      "mobile.v2.common.video.scenario.alarm.hu" +
      "b.type.user.PermanentAccessGrantedToProH" +
      "\000\022x\n\024photo_by_scenario_on\030\200\001 \001(\0132W.syste" +
      "ms.ajax.api.mobile.v2.common.video.scena" +
      "rio.alarm.hub.type.user.PhotoByScenarioO" +
      "nH\000\022t\n\022photo_on_demand_on\030\201\001 \001(\0132U.syste" +
      "ms.ajax.api.mobile.v2.common.video.scena" +
      "rio.alarm.hub.type.user.PhotoOnDemandOnH" +
      "\000\022p\n\017system_restored\030\202\001 \001(\0132T.systems.ajax." +
      "api.mobile.v2.common.video.scenario.alar" +
      "m.hub.type.user.SystemRestoredH\000\022{\n\025syst" +
      "em_restore_denied\030\203\001 \001(\0132Y.systems.ajax." +
      "api.mobile.v2.common.video.scenario.alar" +
      "m.hub.type.user.SystemRestoreDeniedH\000\022}\n" +
      "\026system_restore_request\030\204\001 \001(\0132Z.systems" +
      ".ajax.api.mobile.v2.common",
      ".video.scenario.alarm.hub.type.user.Syst" +
      "emRestoreRequestH\000\022\225\001\n#temporary_access_g" +
      "ranted_to_company\030\205\001 \001(\0132e.systems.ajax." +
      "api.mobile.v2.common.video.scenario.alar" +
      "m.hub.type.user.TemporaryAccessGrantedTo" +
      "CompanyH\000\022\215\001\n\037temporary_access_granted_t" +
      "o_pro\030\206\001 \001(\0132a.systems.ajax.api.mobile.v" +
      "2.common.video.scenario.alarm.hub.type.u" +
      "ser.TemporaryAccessGrantedToProH\000\022{\n\024bat" +
      "tery_disconnected\030\207\001 \001(\0132Z.systems.ajax." +
      "api.mobile.v2.common.video.scenario.alar" +
      "m.hub.type.mixed.BatteryDisconnectedH\000\022|" +
      "\n\025bridge_not_responding\030\210\001 \001(\0132Z.systems" +
      ".ajax.api.mobile.v2.common.video.scenari" +
      "o.alarm.hub.type.mixed.BridgeNotRespondi" +
      "ngH\000\022r\n\017CardDeactivated\030\211\001 \001(\0132V.systems." +
      "ajax.api.mobile.v2.common.video.scenario" +
      ".alarm.hub.type.mixed.CardDeactivatedH\000\022" +
      "s\n\020code_deactivated\030\212\001 \001(\0132V.systems.aja" +
      "x.api.mobile.v2.common.video.scenario.al" +
      "arm.hub.type.mixed.CodeDeactivatedH\000\022k\n\f" +
      "custom_event\030\213\001 \001(\0132R.systems.ajax.api.m" +
      "obile.v2.common.video.scenario.alarm.hub" +
      ".type.mixed.CustomEventH\000\022\202\001\n\030deactivate" +
      "d_card_attempt\030\214\001 \001(\0132].systems.ajax.api" +
      ".mobile.v2.common.video.scenario.alarm.h" +
      "ub.type.mixed.DeactivatedCardAttemptH\000\022~" +
      "\n\026detector_short_circuit\030\215\001 \001(\0132[.systems" +
      ".ajax.api.mobile.v2.common.video.scenari" +
      "o.alarm.hub.type.mixed.DetectorShortCirc" +
      "uitH\000\022k\n\014device_moved\030\216\001 \001(\0132R.systems.a" +
      "jax.api.mobile.v2.common.video.scenario." +
      "alarm.hub.type.mixed.DeviceMovedH\000\022\210\001\n\033e" +
      "thernet_communication_loss\030\217\001 \001(\0132`.syst" +
      "ems.ajax.api.mobile.v2.common.video.scen" +
      "ario.alarm.hub.type.mixed.EthernetCommun" +
      "icationLossH\000\022|\n\025external_contact_lost\030" +
      "\220\001 \001(\0132Z.systems.ajax.api.mobile.v2.common" +
      ".video.scenario.alarm.hub.type.mixed.Ext" +
      "ernalContactLostH\000\022x\n\023external_contact_o" +
      "k\030\221\001 \001(\0132X.systems.ajax.api.mobile.v2.com" +
      "mon.video.scenario.alarm.hub.type.mixed." +
      "ExternalContactOkH\000\022\215\001\n\036external_contact" +
      "_short_circuit\030\222\001 \001(\0132b.systems.ajax.api" +
      ".mobile.v2.common.video.scenario.alarm.h" +
      "ub.type.mixed.ExternalContactShortCircui" +
      "tH\000\022{\n\024external_malfunction\030\223\001 \001(\0132Z.sys" +
      "tems.ajax.api.mobile.v2.common.video.sce" +
      "nario.alarm.hub.type.mixed.ExternalMalfu" +
      "nctionH\000\022x\n\023external_power_loss\030\224\001 \001(\0132X" +
      ".systems.ajax.api.mobile.v2.common.video" +
      ".scenario.alarm.hub.type.mixed.ExternalP" +
      "owerLossH\000\022\207\001\n\033fire_detector_short_circu" +
      "it\030\225\001 \001(\0132_.systems.ajax.api.mobile.v2.c" +
      "ommon.video.scenario.alarm.hub.type.mixe" +
      "d.FireDetectorShortCircuitH\000\022x\n\023front_ta" +
      "mper_opened\030\226\001 \001(\0132X.systems.ajax.api.mo" +
      "bile.v2.common.video.scenario.alarm.hub." +
      "type.mixed.FrontTamperOpenedH\000\022k\n\014gas_de" +
      "tected\030\227\001 \001(\0132R.systems.ajax.api.mobile." +
      "v2.common.video.scenario.alarm.hub.type." +
      "mixed.GasDetectedH\000\022z\n\024glass_break_detec" +
      "ted\030\230\001 \001(\0132Y.systems.ajax.api.mobile.v2.c" +
      "ommon.video.scenario.alarm.hub.type.mixe" +
      "d.GlassBreakDetectedH\000\022u\n\022hold_up_long_p" +
      "ress\030\231\001 \001(\0132V.systems.ajax.api.mobile.v2" +
      ".common.video.scenario.alarm.hub.type.mi" +
      "xed.HoldUpLongPressH\000\022w\n\023hold_up_short_p" +
      "ress\030\232\001 \001(\0132W.systems.ajax.api.mobile.v2" +
      ".common.video.scenario.alarm.hub.type.mi" +
      "xed.HoldUpShortPressH\000\022q\n\017intrusion_alar" +
      "m\030\233\001 \001(\0132U.systems.ajax.api.mobile.v2.co" +
      "mmon.video.scenario.alarm.hub.type.mixed" +
      ".IntrusionAlarmH\000\022x\n\023jeweller_noise_high" +
      "\030\234\001 \001(\0132X.systems.ajax.api.mobile.v2.com" +
      "mon.video.scenario.alarm.hub.type.mixed." +
      "JewellerNoiseHighH\000\022m\n\rleak_detected\030\235\001 " +
      "\001(\0132S.systems.ajax.api.mobile.v2.common.v" +
      "ideo.scenario.alarm.hub.type.mixed.LeakD" +
      "etectedH\000\022m\n\rmedical_alarm\030\236\001 \001(\0132S.syst" +
      "ems.ajax.api.mobile.v2.common.video.scen" +
      "ario.alarm.hub.type.mixed.MedicalAlarmH\000" +
      "\022w\n\022monitoring_started\030\237\001 \001(\0132X.systems.a" +
      "jax.api.mobile.v2.common.video.scenario." +
      "alarm.hub.type.mixed.MonitoringStartedH\000" +
      "\022\202\001\n\030permanent_access_request\030\240\001 \001(\0132].s" +
      "ystems.ajax.api.mobile.v2.common.video.s" +
      "cenario.alarm.hub.type.mixed.PermanentAc" +
      "cessRequestH\000\022d\n\ts_1_alarm\030\241\001 \001(\0132N.syst" +
      "ems.ajax.api.mobile.v2.common.video.scen" +
      "ario.alarm.hub.type.mixed.S1AlarmH\000\022d\n\ts" +
      "_3_alarm\030\242\001 \001(\0132N.systems.ajax.api.mobil" +
      "e.v2.common.video.scenario.alarm.hub.typ" +
      "e.mixed.S3AlarmH\000\022|\n\025scenario_not_execut" +
      "ed\030\243\001 \001(\0132Z.systems.ajax.api.mobile.v2.c" +
      "ommon.video.scenario.alarm.hub.type.mixe" +
      "d.ScenarioNotExecutedH\000\022\202\001\n\030temporary_ac" +
      "cess_request\030\244\001 \001(\0132].systems.ajax.api." +
      "mobile.v2.common.video.scenario.alarm.hu" +
      "b.type.mixed.TemporaryAccessRequestH\000\022i\n" +
      "\013battery_low\030\247\001 \001(\0132Q.systems.ajax.api." +
      "mobile.v2.common.video.scenario.alarm.hu" +
      "b.type.mixed.BatteryLowH\000B\007\n\005eventB\005P\001\272\002" +
      "\000b\006proto3"
    };
    // The builder joins the string pieces, treats each char as one byte, and parses the bytes as a
    // FileDescriptorProto. Splitting the data over two literals keeps each under the class-file
    // limit on a constant string's length, and where the split falls has no meaning. The array
    // supplies the imported files, which the library matches by file name to the imports recorded
    // in the data, so the fully qualified type names in the field definitions can be resolved.
    // Each getDescriptor call here also forces that dependency class to initialize first. If
    // parsing or linking fails the library throws, which in a static initializer surfaces as
    // ExceptionInInitializerError.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          DoorAlarmOuterClass.getDescriptor(),
          CommonAlarmOuterClass.getDescriptor(),
          RelayAlarmOuterClass.getDescriptor(),
          MotionAlarmOuterClass.getDescriptor(),
          FireAlarmOuterClass.getDescriptor(),
          LqAlarmOuterClass.getDescriptor(),
          ArmAlarmOuterClass.getDescriptor(),
          HubTypeAlarmOuterClass.getDescriptor(),
          UserAlarmOuterClass.getDescriptor(),
          MixedAlarmOuterClass.getDescriptor(),
        });
    // Must run after the assignment above, because getDescriptor only returns the field; done
    // earlier, it would return null and the chained call would throw NullPointerException.
    // getMessageTypes lists only this file's own top-level messages in declaration order, not
    // those of the imported files. get(0) picks the first of them and would throw
    // IndexOutOfBoundsException if the data declared none.
    hubAlarmDescriptor =
      getDescriptor().getMessageTypes().get(0);
    // The runtime pairs names with fields by position: one entry per field in the order the fields
    // appear in the serialized data, then one per oneof, so "Event" is last. The names are
    // camel-case forms of the snake-case field names. For example, door_opened becomes DoorOpened,
    // button_1_on becomes Button1On, co_2_high becomes Co2High, and relay_off_bytimer becomes
    // RelayOffBytimer, with a lowercase t because there is no underscore before it. Swapping the
    // first two entries would bind door_opened to the ExtContactOpened methods. A missing entry
    // makes accessor setup fail with an index or missing-method error.
    hubAlarmFieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        hubAlarmDescriptor,
        new String[] { "DoorOpened", "ExtContactOpened", "RollerShutterAlarm", "RollerShutterOffline", "ShockDetected", "TiltDetected", "AutomaticBypassByNumber", "AutomaticBypassByRestoreTimer", "AutomaticBypassOff", "PowerLow", "BypassOn", "DeviceCommunicationLoss", "FirmwareUpdateInProgress", "Malfunction", "ObjectAdded", "TamperBypassOn", "TamperOpened", "TurnOff", "UnregisteredDeviceEvent", "ArcFaultDetected", "Button1On", "Button2On", "RelayCurrentHigh", "RelayCurrentHighDevice", "RelayCurrentHighUser", "RelayCurrentLow", "RelayCurrentOk", "RelayNotResponding", "RelayOffBytimer", "RelayOn", "RelayOnByArming", "RelayOnByButton", "RelayOnByDevice", "RelayOnByDisarming", "RelayOnByScenario", "RelayOnByUser", "RelayOverheatingDetected", "RelayUnableToSwitchOff", "RelayVoltageHigh", "RelayVoltageLow", "RelayVoltageOk", "DataChannelCommunicationLoss", "MaskingDetected", "MaskingDetectedLeft", "MaskingDetectedRight", "MotionDetected", "PhotoByScenario", "PhotoByScenarioUnsuccessful", "PhotoOnDemand", "PhotoOnDemandUnsuccessful", "PhotoOnDemandUnsuccessfulWithName", "PhotoOnDemandWithName", "MotionDetectedLeft", "MotionDetectedRight", "CameraDirty", "FireAlarm", "FireAlarmMuted", "HighCoLevelDetected", "HighCoLevelDetectedEarlyWarning", "ReserveBatteryLow", "SmokeChamberTestNotPassed", "SmokeChamberTestPassed", "SmokeDetected", "SmokeDetectedEarlyWarning", "TemperatureHigh", "TemperatureHighEarlyWarning", "TemperatureRiseDetected", "TemperatureRiseDetectedEarlyWarning", "FireProtectMalfunction", "Co2High", "HumidityHigh", "HumidityLow", "HumidityOk", "TemperatureLow", "TemperatureOk", "Arm", "ArmAttempt", "ArmingIncomplete", "ArmWithMalfunctions", "Disarm", "DuressDisarm", "DuressNightModeOff", "GroupArm", "GroupArmAttempt", "GroupArmWithMalfunctions", "GroupDisarm", "GroupDuressDisarm", "NightModeOff", "NightModeOn", "NightModeOnAttempt", "NightModeOnWithMalfunctions", "PanicButtonPressed", "PasswordAttempt", "BusShortCircuit", "BusVoltageHigh", "CellularSignalLow", "CmsConnectionLoss", "DonorChosen", "EthernetConnectionLoss", "FactoryReset", "GsmConnectionLoss", "HoldUpAlarmConfirmed", "IncorrectCms", "IntrusionAlarmConfirmed", "MigrationStart", "ServerConnectionLoss", "MigrationOk", "MigrationFailed", "TargetChosen", "TurnOn", "WalkTestStart", "WiFiConnectionLoss", "WingsNoiseHigh", "SettingsChanged", "AccessDeniedToCompany", "AccessDeniedToPro", "AccessRequest", "ChimeActivated", "ChimeActivatedInGroup", "PermanentAccessGrantedToCompany", "PermanentAccessGrantedToPro", "PhotoByScenarioOn", "PhotoOnDemandOn", "SystemRestored", "SystemRestoreDenied", "SystemRestoreRequest", "TemporaryAccessGrantedToCompany", "TemporaryAccessGrantedToPro", "BatteryDisconnected", "BridgeNotResponding", "CardDeactivated", "CodeDeactivated", "CustomEvent", "DeactivatedCardAttempt", "DetectorShortCircuit", "DeviceMoved", "EthernetCommunicationLoss", "ExternalContactLost", "ExternalContactOk", "ExternalContactShortCircuit", "ExternalMalfunction", "ExternalPowerLoss", "FireDetectorShortCircuit", "FrontTamperOpened", "GasDetected", "GlassBreakDetected", "HoldUpLongPress", "HoldUpShortPress", "IntrusionAlarm", "JewellerNoiseHigh", "LeakDetected", "MedicalAlarm", "MonitoringStarted", "PermanentAccessRequest", "S1Alarm", "S3Alarm", "ScenarioNotExecuted", "TemporaryAccessRequest", "BatteryLow", "Event", });
    // Fetches each imported file's descriptor again and discards it. These are the same ten
    // classes handed to the builder above, whose calls there already forced their initialization,
    // so each call only returns a descriptor that was already built. None of them changes any
    // field of this class.
    DoorAlarmOuterClass.getDescriptor();
    CommonAlarmOuterClass.getDescriptor();
    RelayAlarmOuterClass.getDescriptor();
    MotionAlarmOuterClass.getDescriptor();
    FireAlarmOuterClass.getDescriptor();
    LqAlarmOuterClass.getDescriptor();
    ArmAlarmOuterClass.getDescriptor();
    HubTypeAlarmOuterClass.getDescriptor();
    UserAlarmOuterClass.getDescriptor();
    // Last statement of the static block. Once it completes, descriptor, hubAlarmDescriptor and
    // hubAlarmFieldAccessorTable are all non-null, and nothing in this class assigns them again.
    MixedAlarmOuterClass.getDescriptor();
  }
}
