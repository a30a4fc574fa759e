/*
 * Launchers that run coroutines in viewModelScope, so the work is cancelled with the ViewModel.
 */
package com.pelridor.xchat_core.ext

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun <T> ViewModel.apiCall(
    block: suspend CoroutineScope.() -> ServiceResult<T>,
    onResult: (ServiceResult<T>) -> Unit,
    onComplete: (() -> Unit)? = null,
) {
    // block and both callbacks run on the IO dispatcher, so onResult must not touch views
    // directly.
    this.viewModelScope.launch(Dispatchers.IO) {
        try {
            onResult.invoke(block())
        } catch (throwable: Exception) {
            onResult.invoke(ServiceResult.error(throwable))
        } finally {
            // Runs after onResult on both success and failure.
            onComplete?.invoke()
        }
    }
}


fun ViewModel.switchIO(block: suspend CoroutineScope.() -> Unit) {
    this.viewModelScope.launch(Dispatchers.IO) {
       block.invoke(this)
    }
}

fun ViewModel.switchMain(block: suspend CoroutineScope.() -> Unit) {
    this.viewModelScope.launch(Dispatchers.Main) {
        block.invoke(this)
    }
}
