/*
 * Checks that handleCoroutineExceptionImpl ends by handing the failure to the current thread's
 * uncaught-exception handler. Before that, it attaches one suppressed exception that describes the
 * coroutine context.
 */
package unnamed

import kotlin.coroutines.EmptyCoroutineContext
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class CoroutineExceptionHandlersTest {

    @Test
    fun theFailureReachesTheThreadWithItsContext() {
        val reported = mutableListOf<Throwable>()
        val thread = Thread.currentThread()
        val previous = thread.uncaughtExceptionHandler
        // A capturing handler replaces the thread's own. It is restored in finally so that later
        // tests on this thread keep the previous handler.
        thread.setUncaughtExceptionHandler { _, e -> reported.add(e) }
        val failure = RuntimeException("boom")
        try {
            CoroutineExceptionHandlers.handleCoroutineExceptionImpl(EmptyCoroutineContext, failure)
        } finally {
            thread.uncaughtExceptionHandler = previous
        }
        // Whatever the handlers ServiceLoader found did, the thread hears of the failure last.
        assertSame(failure, reported.last())
        // Exactly one exception is suppressed, and its text names the context that was passed in.
        assertTrue(failure.suppressed.single().toString().contains("EmptyCoroutineContext"))
    }
}
