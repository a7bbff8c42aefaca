package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import sun.misc.Unsafe

/** Fails on the test's own exception only. */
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
        // The handlers ServiceLoader found, with ThrowingHandler added for this test only.
        val unsafe = Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as Unsafe
        val field = CoroutineExceptionHandlers::class.java.getField("handlers")
        val found = CoroutineExceptionHandlers.handlers
        unsafe.putObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), found + ThrowingHandler())
        val failure = RuntimeException("boom")
        try {
            CoroutineExceptionHandlers.handleCoroutineExceptionImpl(EmptyCoroutineContext, failure)
        } finally {
            thread.uncaughtExceptionHandler = previous
            unsafe.putObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), found)
        }
        val combined = reported.single { it.cause?.message == "handler" }
        assertSame(failure, combined.suppressed[0])
        assertSame(failure, reported.last())
        assertTrue(failure.suppressed.last().toString().contains("EmptyCoroutineContext"))
    }
}
