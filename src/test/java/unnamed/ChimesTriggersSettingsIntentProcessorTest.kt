/*
 * Checks how the chimes trigger settings processor splits its work. SetSound changes only the
 * device held in the state and emits the updated device. Load and Save go to the device use cases
 * and reach the account stored on the cloud server. Each test starts from one door on hub 1 with
 * chimes sound 1 and chimes group 1, connected before use.
 */
package unnamed

import cloud.CloudServer
import com.jalrovik.App
import com.jalrovik.TestAccounts
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChimesTriggersSettingsIntentProcessorTest {
    private val repository = DeviceRepository()
    private val processor = ChimesTriggersSettingsIntentProcessor<ChimesTriggersSettingsState>(
        GetDevice(repository), GetDeviceRemovalWarning(repository), SaveDevice(repository), RemoveDevice(repository),
    )

    @Before
    fun account() {
        TestAccounts.use("{'user': {'objectId': 7, 'sessionUserId': 7}, 'hubs': [{'objectId': 1, 'hubName': 'Home', 'users': [{'objectId': 7}],"
            + " 'devices': [{'objectId': 1, 'deviceName': 'Front door', 'objectType': 1, 'online': 1, 'chimesSound': 1, 'chimesGroups': [1]}]}]}")
        App.getConnectionManager().connect()
    }

    /**
     * Takes the repository's first emission for hub 1, device 1 and converts it to its DoorProtect
     * model.
     */
    private fun door() = Device.from(repository.device(1, 1).first()) as DoorProtect

    /**
     * The device as the cloud server holds it, so a saved change can be told apart from a change
     * made only to the state.
     */
    private fun stored() = CloudServer.get().account.getJSONArray("hubs").getJSONObject(0).getJSONArray("devices").getJSONObject(0)

    @Test
    fun setSoundChangesOnlyTheDeviceOfTheState() {
        val door = door()
        // Sound code 3 corresponds to BIRDS. The expected result is the same door with only its
        // chimes sound replaced.
        val results = runBlocking { processor(MviModel.State(door), ChimesTriggersSettingsMviModel.Intent.SetSound(3)).toList() }

        assertEquals(listOf(MviResult.Update.DeviceUpdated(door.copy(chimes = door.chimes.copy(chimesSound = ChimesSoundCodes.Sound.BIRDS)))), results)
        // SetSound does not save: the stored sound is still 1.
        assertEquals(1, stored().getInt("chimesSound"))
        // With no device in the state, SetSound emits nothing.
        assertTrue(runBlocking { processor(MviModel.State(), ChimesTriggersSettingsMviModel.Intent.SetSound(3)).toList() }.isEmpty())
    }

    @Test
    fun otherIntentsGoToTheDeviceUseCases() {
        // Load emits the device as the repository reads it.
        val loaded = runBlocking { processor(MviModel.State(), MviModel.Intent.Load(1, 1)).first() }
        assertEquals(MviResult.Update.DeviceUpdated(door()), loaded)

        val changed = door().copyWithChimesProps { setChimesGroups(listOf(2)) } as ChimesTriggersSettingsState
        // Save emits no result, yet the stored chimes groups go from [1] to [2].
        assertTrue(runBlocking { processor(MviModel.State(door()), MviModel.Intent.Save(changed)).toList() }.isEmpty())
        assertEquals("[2]", stored().getJSONArray("chimesGroups").toString())
    }
}
