/*
 * Data of the three alarm-scenario screens of the privacy settings: the devices that have alarm
 * scenarios by room, one device's scenarios, and one scenario's perform condition.
 */
package unnamed

interface ScenarioDeviceListScreen {
    data class Room(val roomId: Int, val roomName: String)

    /** Each room's devices, each with its alarm scenarios. */
    data class Data(val devicesTable: Map<Room, List<Pair<Device, List<Scenario>>>>?)
}

interface ScenarioListScreen {
    data class Data(val scenarioList: List<Scenario>?, val isSettingsEnabled: Boolean)
}

interface ScenarioPerformingScreen {
    data class Data(val scenario: Scenario.Alarm?)
}
