/*
 * Static accessors for RxJava's IO scheduler; io() and scheduler() both return Schedulers.io(), so
 * the names are interchangeable.
 */
package schedulers;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** The scheduler background work runs on. */
public final class SchedulerProvider {

    private SchedulerProvider() {
    }

    public static Scheduler io() {
        return Schedulers.io();
    }

    public static Scheduler scheduler() {
        return Schedulers.io();
    }
}
