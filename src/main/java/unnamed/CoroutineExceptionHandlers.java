/*
 * Dispatches an uncaught coroutine exception to every CoroutineExceptionHandler found through
 * ServiceLoader, then reports it to the current thread's uncaught exception handler.
 */
package unnamed;

import kotlinx.coroutines.internal.DiagnosticCoroutineContextException;

import java.util.List;
import java.util.ServiceLoader;

import kotlin.ExceptionsKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

public final class CoroutineExceptionHandlers
{
    /**
     * Loaded once when the class initialises, using the class loader of CoroutineExceptionHandler.
     * Handlers that become available later are not seen.
     */
    public static final List<CoroutineExceptionHandler> handlers = SequencesKt.toList(SequencesKt.asSequence(ServiceLoader.load(CoroutineExceptionHandler.class,
            CoroutineExceptionHandler.class.getClassLoader()).iterator()));
    
    public static final void handleCoroutineExceptionImpl(final CoroutineContext coroutineContext, final Throwable exception) {
        for (final CoroutineExceptionHandler handler : CoroutineExceptionHandlers.handlers) {
            try {
                handler.handleException(coroutineContext, exception);
            }
            catch (Throwable handlerFailure) {
                // A handler that throws does not stop the loop. Its failure is combined with the
                // original by handlerException and reported separately.
                final Thread currentThread = Thread.currentThread();
                currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, CoroutineExceptionHandlerKt.handlerException(exception, handlerFailure));
            }
        }
        final Thread currentThread = Thread.currentThread();
        try {
            // Attaching the context as a suppressed exception is wrapped, so any failure there is
            // swallowed and the original still reaches the thread handler.
            ExceptionsKt.addSuppressed(exception, new DiagnosticCoroutineContextException(coroutineContext));
        }
        catch (Throwable failure) {
        }
        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, exception);
    }
}
