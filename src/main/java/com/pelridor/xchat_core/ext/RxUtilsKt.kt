package com.pelridor.xchat_core.ext

import com.pelridor.xchat_core.R
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.pelridor.xchat_framework.util.config.BasicConfig
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.OnErrorNotImplementedException
import java.io.IOException
import oi.r_2
import oi.s_2
import qi.a_2

/**
 * RxJava 常用方法
 */

/**
 * ====== 常用 Scheduler ======
 */
val MainThread: r_2 = a_2.c()

val IoThread: r_2 = xi.a_2.b()


/**
 * 将 [Disposable] 添加添加到 [compositeDisposable] 中
 */
fun Disposable.addTo(compositeDisposable: CompositeDisposable): Disposable {
    // Returns the same Disposable so the call can end a chain.
    compositeDisposable.b(this)
    return this
}

val onNextStub: (Any) -> Unit = {}
/**
 * The error is wrapped in OnErrorNotImplementedException before being handed on, marking it as one
 * no subscriber handled.
 */
val onErrorStub: (Throwable) -> Unit = {
    wi.a_2.r(OnErrorNotImplementedException(it))
}
val onTerminateStub: () -> Unit = {}

fun <T : Any> s_2<T>.observeOnIoThread(onSuccess: (T) -> Unit,
                                       onError: (Throwable) -> Unit,
                                       onTerminate: () -> Unit = onTerminateStub,
                                       observeOnIo: Boolean = true): Disposable {
    // observeOnIo only decides whether the extra xi.a_2.b() step is added; onTerminate defaults to
    // a no-op.
    return this.f(IoThread)
            .let { if (observeOnIo) it.j(xi.a_2.b()) else it }
            .c { onTerminate() }
            .h(onSuccess, onError)
}

fun <T> s_2<T>.observeOnMainThread(onSuccess: (T) -> Unit,
                                   onError: (Throwable) -> Unit,
                                   onTerminate: () -> Unit = onTerminateStub,
                                   observeOnIo: Boolean = true): Disposable {
    return this.f(MainThread)
            .let { if (observeOnIo) it.j(xi.a_2.b()) else it }
            .c { onTerminate() }
            .h(onSuccess, onError)
}

fun <T> io.reactivex.subjects.a_2<T>.observeOnMainThread(onNext: (T) -> Unit,
                                                        onError: (Throwable) -> Unit,
                                                        onTerminate: () -> Unit = onTerminateStub,
                                                        observeOnIo: Boolean = true): Disposable {
    return this.r(MainThread)
            .let { if (observeOnIo) it.A(xi.a_2.b()) else it }
            .x(onNext, onError, onTerminate)
}

/**
 * Result 拆箱
 */
fun <T> ServiceResult<T>.unwrap(flag: Boolean = false): T {
    // data is read before the success check, but only returned on success.
    val d = data
    if (!isSuccess) {
        // A failed result throws IOException; a null message falls back to the localized
        // return_data_error string.
        throw IOException(message ?: BasicConfig.INSTANCE.getStringFromId(R.string.return_data_error))
    }
    return d
}

fun <T> s_2<ServiceResult<T>>.unwrap(flag: Boolean = false): s_2<T> {
    return this.e {
        it.unwrap(flag)
    }
}

fun <T> s_2<ServiceResult<T>>.unwrap(flag: Boolean = false, flag2: Boolean = true): s_2<T> {
    return this.e {
        it.unwrap(flag)
    }
}

fun <T> s_2<T>.with(disposables: CompositeDisposable): s_2<T> {
    // The Disposable given to this callback is added to disposables, as addTo does, so clearing
    // them covers this chain.
    return this.d {
        disposables.b(it)
    }
}
