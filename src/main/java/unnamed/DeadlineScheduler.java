/*
 * Runs a task once a moving deadline passes, measured on a stopwatch started at construction.
 * delay sets the deadline and schedules an ExecutorDispatch on the scheduler, which hands a
 * DeadlineCheck to the executor. The check then either runs the task, reschedules for the
 * remaining time, or clears the future if the run was cancelled. The pending flag, the deadline
 * and the future are shared between callers and these callbacks.
 */
package unnamed;

import com.google.common.base.Stopwatch;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class DeadlineScheduler
{
    public final Executor executor;
    /**
     * Non-null while a wake-up is scheduled; cleared by DeadlineCheck when it finishes or finds
     * nothing pending.
     */
    public ScheduledFuture<?> future;
    public boolean pending;
    /**
     * Measured in stopwatch nanoseconds, not wall-clock time.
     */
    public long deadlineNanos;
    public final Stopwatch stopwatch;
    public final Runnable task;
    public final ScheduledExecutorService scheduler;
    
    public DeadlineScheduler(final Runnable task, final Executor executor, final ScheduledExecutorService scheduler, final Stopwatch stopwatch) {
        this.task = task;
        this.executor = executor;
        this.scheduler = scheduler;
        (this.stopwatch = stopwatch).start();
    }
    
    public final long elapsedNanos() {
        return this.stopwatch.elapsed(TimeUnit.NANOSECONDS);
    }
    
    /**
     * With permanent false, only the flag is cleared. The scheduled wake-up still fires, but
     * DeadlineCheck then just clears future without running the task.
     */
    public void cancel(final boolean permanent) {
        this.pending = false;
        if (permanent) {
            final Future<?> future = this.future;
            if (future != null) {
                future.cancel(false);
                this.future = null;
            }
        }
    }
    
    public void delay(final long duration, final TimeUnit timeUnit) {
        final long nanos = timeUnit.toNanos(duration);
        final long newDeadline = this.elapsedNanos() + nanos;
        this.pending = true;
        // Only reschedule when the new deadline is earlier than the current one or nothing is scheduled
        if (newDeadline - this.deadlineNanos < 0L || this.future == null) {
            final Future<?> future = this.future;
            if (future != null) {
                future.cancel(false);
            }
            this.future = this.scheduler.schedule(new ExecutorDispatch(), nanos, TimeUnit.NANOSECONDS);
        }
        // Recorded even when nothing is rescheduled, so an earlier wake-up sees the later deadline
        // and reschedules for the remainder.
        this.deadlineNanos = newDeadline;
    }
    
    /**
     * Static accessors through which the inner classes reach the outer fields.
     */
    public static Executor getExecutor(final DeadlineScheduler deadlineScheduler) {
        return deadlineScheduler.executor;
    }
    
    public static boolean isPending(final DeadlineScheduler deadlineScheduler) {
        return deadlineScheduler.pending;
    }
    
    public static boolean setPending(final DeadlineScheduler deadlineScheduler, final boolean pending) {
        return deadlineScheduler.pending = pending;
    }
    
    public static ScheduledFuture setFuture(final DeadlineScheduler deadlineScheduler, final ScheduledFuture future) {
        deadlineScheduler.future = future;
        return future;
    }
    
    public static long getElapsedNanos(final DeadlineScheduler deadlineScheduler) {
        return deadlineScheduler.elapsedNanos();
    }
    
    public static long getDeadlineNanos(final DeadlineScheduler deadlineScheduler) {
        return deadlineScheduler.deadlineNanos;
    }
    
    public static ScheduledExecutorService getScheduler(final DeadlineScheduler deadlineScheduler) {
        return deadlineScheduler.scheduler;
    }
    
    public static Runnable getTask(final DeadlineScheduler deadlineScheduler) {
        return deadlineScheduler.task;
    }
    
    public final class DeadlineCheck implements Runnable
    {
        @Override
        public void run() {
            if (!isPending(DeadlineScheduler.this)) {
                setFuture(DeadlineScheduler.this, null);
                return;
            }
            final long elapsed = getElapsedNanos(DeadlineScheduler.this);
            // The check woke early because the deadline moved later, so it schedules another
            // dispatch for the remaining nanoseconds.
            if (getDeadlineNanos(DeadlineScheduler.this) - elapsed > 0L) {
                setFuture(DeadlineScheduler.this, getScheduler(DeadlineScheduler.this).schedule(new ExecutorDispatch(), getDeadlineNanos(DeadlineScheduler.this) - elapsed, TimeUnit.NANOSECONDS));
            }
            else {
                // The flag and future are cleared before the task runs, so a delay call from
                // inside the task schedules a fresh wake-up.
                setPending(DeadlineScheduler.this, false);
                setFuture(DeadlineScheduler.this, null);
                getTask(DeadlineScheduler.this).run();
            }
        }
    }
    
    public final class ExecutorDispatch implements Runnable
    {
        @Override
        public void run() {
            getExecutor(DeadlineScheduler.this).execute(new DeadlineCheck());
        }
    }
}
