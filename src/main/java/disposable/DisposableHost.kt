package disposable

import io.reactivex.disposables.Disposable

/** Holds Rx subscriptions and disposes them when it is destroyed. */
interface DisposableHost {

    fun addDisposable(disposable: Disposable?)
}
