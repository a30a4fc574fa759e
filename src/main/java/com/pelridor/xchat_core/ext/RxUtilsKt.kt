/*
 * RxJava helpers: shared schedulers, default callbacks, and subscribe shortcuts that choose the
 * thread callbacks run on. Other helpers turn a ServiceResult into its data or an error.
 * Subscriptions can be tracked in a CompositeDisposable, either from a Disposable with addTo or at
 * subscribe time with with. The Single helpers run onTerminate through doFinally.
 */
package com.pelridor.xchat_core.ext

import com.pelridor.xchat_core.R
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.pelridor.xchat_framework.util.config.BasicConfig
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.OnErrorNotImplementedException
import java.io.IOException
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.Subject

/**
 * RxJava 常用方法
 */

/**
 * ====== 常用 Scheduler ======
 */
val MainThread: Scheduler = AndroidSchedulers.mainThread()

val IoThread: Scheduler = Schedulers.io()


/**
 * 将 [Disposable] 添加添加到 [compositeDisposable] 中
 */
fun Disposable.addTo(compositeDisposable: CompositeDisposable): Disposable {
    // Returns the same Disposable so a call chain can continue after adding it.
    compositeDisposable.add(this)
    return this
}

val onNextStub: (Any) -> Unit = {}
/**
 * Wraps the error and passes it to the global RxJava error handler, so a subscriber that does not
 * handle errors does not lose them silently.
 */
val onErrorStub: (Throwable) -> Unit = {
    RxJavaPlugins.onError(OnErrorNotImplementedException(it))
}
val onTerminateStub: () -> Unit = {}

/**
 * Callbacks run on the io scheduler. doFinally runs onTerminate after success, after error, or
 * after disposal.
 */
fun <T : Any> Single<T>.observeOnIoThread(onSuccess: (T) -> Unit,
                                       onError: (Throwable) -> Unit,
                                       onTerminate: () -> Unit = onTerminateStub,
                                       observeOnIo: Boolean = true): Disposable {
    // observeOnIo only decides whether the extra Schedulers.io() step is added; onTerminate defaults to
    // a no-op.
    return this.observeOn(IoThread)
            .let { if (observeOnIo) it.subscribeOn(Schedulers.io()) else it }
            .doFinally { onTerminate() }
            .subscribe(onSuccess, onError)
}

fun <T> Single<T>.observeOnMainThread(onSuccess: (T) -> Unit,
                                   onError: (Throwable) -> Unit,
                                   onTerminate: () -> Unit = onTerminateStub,
                                   observeOnIo: Boolean = true): Disposable {
    return this.observeOn(MainThread)
            .let { if (observeOnIo) it.subscribeOn(Schedulers.io()) else it }
            .doFinally { onTerminate() }
            .subscribe(onSuccess, onError)
}

fun <T> Subject<T>.observeOnMainThread(onNext: (T) -> Unit,
                                                        onError: (Throwable) -> Unit,
                                                        onTerminate: () -> Unit = onTerminateStub,
                                                        observeOnIo: Boolean = true): Disposable {
    // For a Subject, onTerminate is passed as onComplete. Unlike the Single helpers, it runs only
    // on completion, not on error or disposal.
    return this.observeOn(MainThread)
            .let { if (observeOnIo) it.subscribeOn(Schedulers.io()) else it }
            .subscribe(onNext, onError, onTerminate)
}

/**
 * Result 拆箱
 */
fun <T> ServiceResult<T>.unwrap(flag: Boolean = false): T {
    val d = data
    // A failed result throws an IOException that carries the server message, or a localized
    // fallback when the message is null.
    if (!isSuccess) {
        throw IOException(message ?: BasicConfig.INSTANCE.getStringFromId(R.string.return_data_error))
    }
    return d
}

fun <T> Single<ServiceResult<T>>.unwrap(flag: Boolean = false): Single<T> {
    // An exception thrown inside map becomes the Single's error signal, so a failed ServiceResult
    // reaches onError.
    return this.map {
        it.unwrap(flag)
    }
}

fun <T> Single<ServiceResult<T>>.unwrap(flag: Boolean = false, flag2: Boolean = true): Single<T> {
    return this.map {
        it.unwrap(flag)
    }
}

fun <T> Single<T>.with(disposables: CompositeDisposable): Single<T> {
    // Each subscription adds its Disposable to the composite, so disposing the composite cancels
    // every subscription made this way.
    return this.doOnSubscribe {
        disposables.add(it)
    }
}
