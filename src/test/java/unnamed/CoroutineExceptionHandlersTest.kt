package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/** Registered in META-INF/services: fails on the test's own exception only. */
class ThrowingHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (exception.message == "boom") throw IllegalStateException("handler")
    }
}

class CoroutineExceptionHandlersTest {

    @Test
    fun aFailingHandlerIsReportedAndTheFailureStillReachesTheThreadWithItsContext() {
        val reported = mutableListOf<Throwable>()
        val thread = Thread.currentThread()
        val previous = thread.uncaughtExceptionHandler
        thread.setUncaughtExceptionHandler { _, e -> reported.add(e) }
        val failure = RuntimeException("boom")
        try {
            CoroutineExceptionHandlers.handleCoroutineExceptionImpl(EmptyCoroutineContext, failure)
        } finally {
            thread.uncaughtExceptionHandler = previous
        }
        assertTrue(CoroutineExceptionHandlers.handlers.any { it is ThrowingHandler })
        val combined = reported.single { it.cause?.message == "handler" }
        assertSame(failure, combined.suppressed[0])
        assertSame(failure, reported.last())
        assertTrue(failure.suppressed.last().toString().contains("EmptyCoroutineContext"))
    }
}
