/*
 * Drives HelloViewModel with real processor, reducer and publisher parts, and checks that Greet
 * changes only the state while Dismiss publishes an effect.
 */
package unnamed

import android.os.Looper.getMainLooper
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HelloViewModelTest {

    @Test
    fun greetsAndThenPublishesTheDismissal() {
        val model = HelloViewModel(HelloContract.HelloState(), HelloIntentProcessor(), HelloReducer(), HelloEventPublisher())
        // Idling the paused main looper runs the work queued during construction before the
        // initial state is read.
        shadowOf(getMainLooper()).idle()
        assertEquals(HelloContract.HelloState(greeted = false), model.states.value)

        model.process(HelloContract.HelloIntent.Greet)
        model.process(HelloContract.HelloIntent.Dismiss)
        // Both intents are queued before this idle, so they run in the order they were sent.
        shadowOf(getMainLooper()).idle()

        assertEquals(HelloContract.HelloState(greeted = true), model.states.value)
        // first() takes the earliest published event, so Greet must publish nothing before
        // Dismissed.
        assertEquals(HelloContract.HelloEffect.Dismissed, runBlocking { model.events.first() })
    }
}
