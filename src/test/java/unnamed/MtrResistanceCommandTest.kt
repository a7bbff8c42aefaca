/*
 * Checks that MtrResistanceCommand reports what its measurement gives to its listener. The account
 * holds multi-transmitter 2 with four wire inputs and one wired device on its input 2. Each
 * listener call is recorded so that its state, value and code can be compared.
 */
package unnamed

import com.jalrovik.App
import com.jalrovik.TestAccounts
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MtrResistanceCommandTest {
    /**
     * Each entry is (state, value, code), in the order the listener was called.
     */
    private val heard = mutableListOf<Triple<Int, Int?, Int>>()

    /** Multi-transmitter 2 with a wired input on wire input 2 that gives no value. */
    @Before
    fun account() {
        TestAccounts.use("{'user': {'objectId': 7, 'sessionUserId': 7}, 'hubs': [{'objectId': 1, 'users': [{'objectId': 7}], 'devices': ["
            + " {'objectId': 2, 'objectType': 36, 'wireInputs': 4},"
            + " {'objectId': 4, 'objectType': 38, 'assignedMtr': 2, 'wireInput': 2}]}]}")
    }

    /**
     * run() completes before it returns, so the listener calls are already recorded when the
     * assertions read them.
     */
    private fun measure(wireInput: Int) =
        MtrResistanceCommand(2, wireInput, 10, App.getConnectionManager().hubChannel) { state, value, code -> heard += Triple(state, value, code) }.run()

    @Test
    fun anInputWithoutAValueReportsNoResult() {
        measure(2)
        assertEquals(listOf(Triple(0, null, DeviceResultCode.MEASURE_MTR_NO_RESULT.code)), heard)
    }

    @Test
    fun theHubsErrorReplyReachesTheListener() {
        // Wire input 3 has no device in the account; the reply comes through as state 0, with no
        // value and the COMMON_NOT_EXECUTED code.
        measure(3)
        assertEquals(listOf(Triple(0, null, CommonResultCode.COMMON_NOT_EXECUTED.code)), heard)
    }
}
