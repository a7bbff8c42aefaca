/*
 * Checks that arming through the MVI view model reports a hub blocked by its provider with its own
 * effect, and any other refusal with the message for its error code.
 */
package unnamed

import com.jalrovik.TestAccounts
import com.jalrovik.utils.AndroidUtils
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ArmingMviViewModelTest {

    /**
     * Builds a model for the hub with no troubled devices, sends an arm action with its flag set,
     * and blocks until the model's first event.
     */
    private fun armAnyway(hubId: Int): ArmingContract.Effect {
        val model = ArmingMviViewModel(HubSecurityClient.getInstance(), ArmingState(TroubledDevicesInfo(emptyList()), ArmingWidget(hubId, null, false, true)))
        model.process(ArmingContract.Action.ArmAction(true))
        return runBlocking { model.events.first() }
    }

    @Test
    fun aHubBlockedByItsProviderGivesHubBlockedAnotherRefusalItsMessage() {
        // User 7 is listed on hub 1, which is blocked by its provider. Hub 2 is not blocked and
        // lists no users.
        TestAccounts.use("{'user': {'objectId': 7}, 'hubs': [{'objectId': 1, 'blockedByProvider': true, 'users': [{'objectId': 7}]}, {'objectId': 2}]}")

        assertEquals(ArmingContract.Effect.HubBlockedEffect(1), armAnyway(1))
        // Hub 2's refusal carries the message that codeToMessage gives for the no-access code.
        assertEquals(ArmingContract.Effect.ErrorEffect(AndroidUtils.codeToMessage("Com_no_access0")), armAnyway(2))
    }
}
