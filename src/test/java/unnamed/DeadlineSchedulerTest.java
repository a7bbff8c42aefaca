/*
 * Checks that DeadlineScheduler runs its task once, only after the latest deadline it was given,
 * and never after cancel. Time comes from a ticker the test sets by hand. Deadline checks are run
 * directly instead of waiting for the scheduled executor. The executor is shut down after each
 * test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.google.common.base.Stopwatch;
import com.google.common.base.Ticker;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.junit.After;
import org.junit.Test;

public class DeadlineSchedulerTest {
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    private final AtomicInteger runs = new AtomicInteger();
    private final AtomicLong now = new AtomicLong();
    /**
     * Reports whatever the test stores in now, so the stopwatch moves only when the test sets it.
     */
    private final Ticker ticker = new Ticker() {
        @Override
        public long read() {
            return now.get();
        }
    };
    /**
     * The task counts its runs. Runnable::run serves as an executor that runs work on the calling
     * thread, so the count is settled when a check returns.
     */
    private final DeadlineScheduler deadline = new DeadlineScheduler(runs::incrementAndGet, Runnable::run, scheduler, Stopwatch.createUnstarted(ticker));

    @After
    public void stop() {
        scheduler.shutdownNow();
    }

    @Test
    public void runsTheTaskOnceAfterTheLastDeadline() {
        deadline.delay(50, TimeUnit.SECONDS);
        // The later delay replaces the 50-second deadline with one at 150 seconds.
        deadline.delay(150, TimeUnit.SECONDS);
        // The wake-up set for 50 s finds the deadline moved and waits for the rest.
        now.set(TimeUnit.SECONDS.toNanos(50));
        deadline.new DeadlineCheck().run();
        assertEquals(0, runs.get());
        now.set(TimeUnit.SECONDS.toNanos(150));
        // At 150 seconds the deadline has passed, so the task runs once.
        deadline.new DeadlineCheck().run();
        assertEquals(1, runs.get());
        // After the run, nothing is pending and no future is kept.
        assertFalse(deadline.pending);
        assertNull(deadline.future);
    }

    @Test
    public void aCancelledDeadlineDoesNothing() {
        deadline.delay(200, TimeUnit.SECONDS);
        deadline.cancel(true);
        // A check that arrives after cancel neither runs the task nor leaves a future behind.
        deadline.new DeadlineCheck().run();
        assertEquals(0, runs.get());
        assertNull(deadline.future);
    }
}
