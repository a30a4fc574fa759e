/*
 * Base ViewModel that runs network calls in viewModelScope and reports failures to the UI. Each
 * launcher attaches a fresh CoroutineErrorHandler, so thrown exceptions go to errorFlow and a
 * toast. Results whose code is not 200 set pendingError and toast their message on the main
 * dispatcher. launch runs its block, then calls checkResult and emits 200 on statusFlow; request
 * and requestWithData run their call on Dispatchers.IO and are meant to be awaited inside those
 * blocks.
 */
package com.pelridor.erban.libcommon.mvi.coroutine

import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.pelridor.xchat_framework.util.config.BasicConfig
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

abstract class BaseViewModel : ViewModel() {

    companion object {

    }

    // Forwards uncaught coroutine errors to errorFlow and shows their message.
    class CoroutineErrorHandler(
        private val viewModel: BaseViewModel,
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // emit suspends but handleException does not, so a new coroutine in viewModelScope
            // does the emission; a toast appears only when the exception has a message.
            viewModel.viewModelScope.launch {
                viewModel.errorFlow.emit(exception)
                exception.message?.let {
                    viewModel.showToast(it)
                    LogUtil.e("------OkHttpManager------ ----error happened---- " + it)
                }
            }
        }

    }

    /**
     * With the default replay of zero, values emitted while nothing collects are dropped.
     */
    val errorFlow = MutableSharedFlow<Throwable?>()

    /**
     * Only 200 is ever emitted, after a launcher's block finishes without throwing.
     */
    val statusFlow = MutableSharedFlow<Int>()

    // Emits a null error when a failed result was seen since the last check, then resets the flag.
    private fun checkResult() {
        // emit suspends, so the check runs in its own coroutine, and checkResult returns before
        // the flag is read.
        viewModelScope.launch {
            if (pendingError) {
                errorFlow.emit(null)
            }
            pendingError = false
        }
    }

    private var pendingError = false

    /**
     * Each access builds a new handler, so every call gets its own. The coroutines stay children
     * of viewModelScope's SupervisorJob, so clearing cancels them.
     */
    private val coroutineContext: CoroutineContext
        get() = CoroutineErrorHandler(this)

    private fun showToast(message: String?) {
        if (message == null) {
            return
        }
        Toast.makeText(BasicConfig.INSTANCE.appContext, message, Toast.LENGTH_SHORT).show()
    }

    fun <T : Any> async(
        block: suspend CoroutineScope.() -> ServiceResult<T>?,
    ): Deferred<ServiceResult<T>?> {
        return viewModelScope.async(coroutineContext) {
            val result = block()
            // A null result skips the status emission, and the Deferred completes with null.
            result ?: return@async null
            // Toast needs the main thread; as a child of this async, it must finish before the
            // Deferred completes.
            launch(Dispatchers.Main) {
                if (result.code != 200) {
                    pendingError = true
                    showToast(result.message)
                }
            }
            statusFlow.emit(200)
            return@async result
        }
    }

    fun asyncWithData(
        block: suspend CoroutineScope.() -> HttpModel<Any>?,
    ): Deferred<Any?> {
        return viewModelScope.async(coroutineContext) {
            val result = block()
            // A null block result skips the status emission, and the Deferred completes with null.
            result ?: return@async null
            launch(Dispatchers.Main) {
                if (result.code != 200) {
                    pendingError = true
                    showToast(result.msg)
                }
            }
            statusFlow.emit(200)
            // Only the payload is returned, even when code is not 200.
            return@async result.data
        }
    }

    fun launch(block: suspend CoroutineScope.() -> Unit) {
        viewModelScope.launch(coroutineContext) {
            // supervisorScope waits for every child started in block, so checkResult sees their
            // flags; a failing child does not cancel its siblings and reaches the inherited
            // handler. If block itself throws, checkResult and the status emission are skipped.
            supervisorScope {
                block()
            }
            checkResult()
            statusFlow.emit(200)
        }
    }

    suspend fun <T> request(
        showErrorMsg: Boolean = true,
        call: suspend () -> ServiceResult<T>,
    ): ServiceResult<T> {
        // withContext waits for the main-dispatcher child, so pendingError is already set when
        // request returns.
        return withContext(Dispatchers.IO) {
            val result = call()
            launch(Dispatchers.Main) {
                if (result.code != 200) {
                    pendingError = true
                    if (showErrorMsg) {
                        showToast(result.message)
                    }
                }
            }
            return@withContext result
        }
    }

    suspend fun <T> requestWithData(
        showErrorMsg: Boolean = true,
        call: suspend () -> ServiceResult<T>,
    ): T {
        return withContext(Dispatchers.IO) {
            val result = call()
            // With showErrorMsg false, a failed call still sets pendingError but shows no toast.
            launch(Dispatchers.Main) {
                if (result.code != 200) {
                    pendingError = true
                    if (showErrorMsg) {
                        showToast(result.message)
                    }
                }
            }
            return@withContext result.data
        }
    }

}
