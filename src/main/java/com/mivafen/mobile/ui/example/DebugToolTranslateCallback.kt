/*
 * Receives the debug translation result and only logs it under the DebugToolActivity tag: the data
 * on success, the code and error on failure.
 */
package com.mivafen.mobile.ui.example

import callback.ResultCallback
import com.qualerix.library_utils.log.LogUtil

@Suppress("SpellCheckingInspection")
class DebugToolTranslateCallback: ResultCallback<String>() {

    override fun onFail(code: Int, error: String?) {
        LogUtil.d("DebugToolActivity", "onFail --> code : $code ; error : $error")
    }

    override fun onSuccess(data: String?) {
        LogUtil.d("DebugToolActivity", "onSuccess --> data : $data.")
    }

}
