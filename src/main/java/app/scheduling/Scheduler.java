/*
 * Defines a scheduler that hands out Workers. A Worker's schedule runs a task through
 * scheduleDelayed with zero delay.
 */
package app.scheduling;

import io.reactivex.disposables.Disposable;
import java.util.concurrent.TimeUnit;

public abstract class Scheduler {

    /**
     * Minutes are read from the system property rx2.scheduler.drift-tolerance, defaulting to 15,
     * and converted to nanoseconds. For example, 15 minutes becomes 900,000,000,000 ns.
     */
    static final long driftToleranceNanos = TimeUnit.MINUTES.toNanos(Long.getLong(
            "rx2.scheduler.drift-tolerance",
            15L
    ));

    public abstract Worker createWorker() ;

    public static abstract class Worker implements Disposable {

        public Disposable schedule(Runnable run) {
            return scheduleDelayed(run, 0L, TimeUnit.NANOSECONDS);
        }

        public abstract Disposable scheduleDelayed(Runnable run, long delay, TimeUnit unit);
    }
}
