/*
 * Closed set of feature switches, each bound to a fixed string key that names the flag outside the
 * enum. Keys follow no rule derived from the constant names, so code must look them up through
 * getKey rather than name().
 */
package unnamed;

public enum FeatureFlag
{
    /**
     * Inserting a constant anywhere but the end shifts the ordinal of every later constant.
     */
    EMPTY_HOUSE_ENABLED("emptyHouse"), 
    HYSTERESIS("hysteresis"), 
    HOME_AUTOMATION("homeAutomation"), 
    SOCKET_TYPE_G_PLUS_ENABLED("socketTypeGPlusEnabled"), 
    /**
     * The three event-type iterations use inconsistent keys: iteration 1 is
     * newEventTypes1IterationEnabled, while 2 and 3 are newEventType2 and newEventType3.
     */
    NEW_EVENT_TYPES_1_ITERATION_ENABLED("newEventTypes1IterationEnabled"), 
    NEW_EVENT_TYPES_2_ITERATION_ENABLED("newEventType2"), 
    NEW_EVENT_TYPES_3_ITERATION_ENABLED("newEventType3"), 
    RELAY_EVENT_ENABLED("relayEventsEnabled"), 
    /**
     * Several keys are short codes such as mtrf, mcf and kpt, and they must be matched exactly as
     * written.
     */
    IS_MULTITRANSMITTER_FIBRA_ENABLED("mtrf"), 
    IS_TEMPERATURE_SCENARIO_ENABLED("isTemperatureScenarioEnabled"), 
    IS_MOBILE_GATEWAY_SECURITY_COMPANY_SERVICE_ENABLED("securityCompanyServiceMbgw"), 
    IS_MOBILE_GATEWAY_LIGHTWEIGHT_COMPANY_SERVICE_ENABLED("userCompanyServiceMbgw"), 
    IS_HUB_HYBRID_4G_ENABLED("hybrid4g"), 
    IS_MOTION_CAM_FIBRA_ENABLED("mcf"), 
    IS_MOTION_CAM_POD_FIBRA_ENABLED("mcfPhod"), 
    IS_CHARTS_ENABLED("isChartsEnabled"), 
    EXTENDED_LOG_ENABLED("writeExtendedLogs"), 
    DARK_THEME("darkTheme"), 
    VIDEO("video"), 
    VIDEO_SCENARIO("videoScenario"), 
    VIDEO_API_V2("videoApiV2"), 
    LIGHTSWITCH("lightswitch"), 
    WATER_STOP("waterStop"), 
    NEWS_SUBSCRIPTION("newsSubscription"), 
    EXTENDED_ALARM_DURATION("extendedAlarmDuration"), 
    /**
     * VIEW_LOGS is keyed enableDebugLogs, and UL_KEYPADS further down is keyed ulCertification, so
     * search by key when tracing a flag from its stored value.
     */
    VIEW_LOGS("enableDebugLogs"), 
    FIRE_PROTECT_2("fpPart2"), 
    LOGIN_REDESIGN("loginRedesign"), 
    UL_KEYPADS("ulCertification"), 
    INTERCONNECT_MUTE_REDESIGN("interconnectMuteRedesign"), 
    SSDDF_ENABLED("ssddf"), 
    LINE_SPLIT_FIBRA_ENABLED("isLineSplitFibraEnabled"), 
    KEYPAD_TOUCH_SCREEN("kpt"), 
    DEVICE_FIRMWARE_UPDATE("dfu"), 
    RESPONSIBLE_PERSON_MOBILE_GW("responsiblePersonMobileGw"), 
    RESOURCE_911_TO_MOBILE_MIGRATION("resource911toMobileMigration"), 
    NEW_CONTROL_TAB("newControlTab"), 
    KPP_BLE_PASSWORD("kppBlePassword"), 
    KPT_BLE_PASSWORD("kptBlePassword"), 
    IS_FACILITY_MEDIA_SERVICE_MIGRATION_ENABLED("isFacilityMediaServiceMigrationEnabled"), 
    IS_FACILITY_SERVICE_MIGRATION_ENABLED("isFacilityServiceMigrationEnabled"), 
    IS_HUB_SERVICE_MIGRATION_ENABLED("isHubServiceMigrationEnabled"), 
    IS_CAMERA_SCHEDULE_SCENARIO_ENABLED("isCameraScheduleScenarioEnabled"), 
    UL_ACOUSTIC_PATTERN("uLAcousticPattern"), 
    NFA2P_ACOUSTIC_PATTERN("nfa2pAcousticPattern"), 
    IS_AUTH_SERVICE_MIGRATION_ENABLED("isAuthServiceMigrationEnabled"), 
    IS_CONTEXT_SERVICE_MIGRATION_ENABLED("isContextServiceMigrationEnabled"), 
    IS_LINE_PROTECT_FIBRA_ENABLED("isLineProtectFibraEnabled"), 
    SPACES("isSpacesEnabled"), 
    USE_ANDROIDX_ROOM_HUB_ROOMS_IMPLEMENTATION("useAndroidXRoomHubRoomsImplementation"), 
    NEW_DEVICES_CACHE("newDevicesCache"), 
    IS_OUTLET_ENABLED("isOutletEnabled"), 
    COMPONENT_VERSIONS("isComponentVersionsShown"), 
    IS_MULTI_RELAY_ENABLED("isMultiRelayEnabled"), 
    NEW_INFO_COMPONENT("newInfoComponent"), 
    VIDEO_TIMELINE_ACTIVITY("videoTimelineActivity"), 
    IS_S_LINE_ENABLED("isSLineEnabled"), 
    IS_RING_TOPOLOGY_ENABLED("isRingTopologyEnabled"), 
    IS_BUS_SUPPORT_ENABLED("isBusSupportEnabled"), 
    IS_PASS_TAG_REDESIGN_ENABLED("isPassTagRedesignEnabled"), 
    IS_DEVICE_OFFLINE_STATUS_ENABLED("isDeviceOfflineStatusEnabled"), 
    /**
     * Every key among these constants is distinct, so a key maps back to at most one constant.
     */
    USE_DB_ROOM_GROUPS_IMPLEMENTATION("useDbRoomGroupsImplementation");
    
    /**
     * Set once per constant from its declaration and never changed.
     */
    public final String key;
    
    private FeatureFlag(final String key) {
        this.key = key;
    }
    
    public final String getKey() {
        return this.key;
    }
}
