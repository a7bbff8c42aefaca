/*
 * Runs InstallerCompanySettingsIntentProcessor against an account held in memory and checks the
 * actions it emits. Each run starts from a new State for hub 1, so each step depends only on the
 * account and on what the processor does with it. Company 51 has locked the hub, so any save that
 * reached the server would fail. Company 50 has no lock, so cancelling its access goes through.
 */
package unnamed

import cloud.CloudServer
import com.jalrovik.TestAccounts
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InstallerCompanySettingsIntentProcessorTest {

    private val processor = InstallerCompanySettingsIntentProcessor(
        GetInstallerCompanyUseCase(), CancelInstallerCompanyAccessUseCase(), UpdateInstallerCompanyPermissionsUseCase(),
    )
    /**
     * These are company 51's stored permissions as they load: the account sets only
     * systemSettings, and the test expects the other two as false.
     */
    private val stored = HubPermissions(systemSettings = true, armDisarm = false, viewCameras = false)

    @Before
    fun account() {
        // Company 51 has locked the hub, so a save request would fail.
        TestAccounts.use("{'user': {'objectId': 7, 'sessionUserId': 7}, 'hubs': [{'objectId': 1, 'users': [{'objectId': 7, 'master': true}],"
            + " 'companies': [{'objectId': 50, 'companyName': 'Brightline', 'installationPermissions': {'systemSettings': true}},"
            + " {'objectId': 51, 'companyName': 'Nordwatch', 'hubLocked': true, 'installationPermissions': {'systemSettings': true}}]}]}")
    }

    /**
     * Collects every action the processor emits for the intent into a list; when permissions is
     * null, the state holds none.
     */
    private fun run(intent: Intent, companyId: Int, permissions: HubPermissions? = null) =
        runBlocking { processor(State(1, companyId, permissions), intent).toList() }

    @Test
    fun savesNothingWhenNothingChangedOrNothingLoaded() {
        // Nothing has been loaded, so even changed permissions produce only Done and no save is
        // sent.
        assertEquals(listOf(Action.Done), run(Intent.Save, 51, stored.copy(armDisarm = true)))

        // A Refresh emits only Loaded, with no Loading actions around it.
        assertEquals(listOf(Action.Loaded(InstallerCompany(51, "Nordwatch", stored))), run(Intent.Refresh, 51))
        // The permissions are the same as the loaded ones, so nothing is sent; a request would
        // have failed on the locked hub.
        assertEquals(listOf(Action.Done), run(Intent.Save, 51, stored))
    }

    @Test
    fun cancellingEndsTheAccessAndACompanyWithoutAccessIsRevoked() {
        assertEquals(
            listOf(Action.Loading(true), Action.Error(AccessRevokedError), Action.Loading(false)),
            run(Intent.Init, 50),
        )
        // Company 50 is the first entry in the account's companies; a null installationPermissions
        // means its access has ended.
        val company = CloudServer.get().account.getJSONArray("hubs").getJSONObject(0).getJSONArray("companies").getJSONObject(0)
        assertTrue(company.isNull("installationPermissions"))

        // The company now has no access, so Init reports AccessRevoked as an action rather than as
        // an error.
        assertEquals(listOf(Action.Loading(true), Action.AccessRevoked, Action.Loading(false)), run(Intent.Init, 50))
    }
}
