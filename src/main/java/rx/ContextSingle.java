package rx;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Single;

/** Entry points for the app's background Rx work: a computed value, or a periodic tick. */
public final class ContextSingle {

    private ContextSingle() {
    }

    public static <T> Single<T> fromCallable(Callable<? extends T> callable) {
        return Single.fromCallable(callable);
    }

    public static Observable<Long> interval(long period, TimeUnit unit) {
        return Observable.interval(period, unit);
    }
}
