package rx;

import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;

/** Entry point for single-result Rx tasks. */
public final class RxSingle {

    private RxSingle() {
    }

    public static <T> Single<T> create(SingleOnSubscribe<T> source) {
        return Single.create(source);
    }
}
