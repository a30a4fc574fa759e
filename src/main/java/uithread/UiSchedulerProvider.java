/*
 * Static accessors for the Android main-thread scheduler; mainThread() and ui() both return
 * AndroidSchedulers.mainThread(), so the names are interchangeable.
 */
package uithread;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/** The scheduler of the main (UI) thread. */
public final class UiSchedulerProvider {

    private UiSchedulerProvider() {
    }

    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }

    public static Scheduler ui() {
        return AndroidSchedulers.mainThread();
    }
}
