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

    @After
    public void stop() {
        scheduler.shutdownNow();
    }

    @Test
    public void runsTheTaskOnceAfterTheLastDeadline() throws Exception {
        DeadlineScheduler deadline = new DeadlineScheduler(runs::incrementAndGet, Runnable::run, scheduler, Stopwatch.createUnstarted());
        deadline.delay(50, TimeUnit.MILLISECONDS);
        deadline.delay(150, TimeUnit.MILLISECONDS);
        Thread.sleep(90);
        assertEquals(0, runs.get());
        Thread.sleep(600);
        assertEquals(1, runs.get());
        assertFalse(deadline.pending);
        assertNull(deadline.future);
    }

    @Test
    public void aCheckBeforeTheDeadlineReschedulesAndACancelledOneDoesNothing() {
        AtomicLong now = new AtomicLong();
        Ticker ticker = new Ticker() {
            @Override
            public long read() {
                return now.get();
            }
        };
        DeadlineScheduler deadline = new DeadlineScheduler(runs::incrementAndGet, Runnable::run, scheduler, Stopwatch.createUnstarted(ticker));
        deadline.delay(100, TimeUnit.SECONDS);
        now.set(TimeUnit.SECONDS.toNanos(40));
        deadline.new DeadlineCheck().run();
        assertEquals(0, runs.get());
        now.set(TimeUnit.SECONDS.toNanos(100));
        deadline.new DeadlineCheck().run();
        assertEquals(1, runs.get());

        deadline.delay(200, TimeUnit.SECONDS);
        deadline.cancel(true);
        deadline.new DeadlineCheck().run();
        assertEquals(1, runs.get());
        assertNull(deadline.future);
    }
}
