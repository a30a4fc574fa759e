/*
 * Runs a delayed timeout on the main thread: after the given wait it shows a cannot-connect toast,
 * then runs the caller's block, and a pending timeout can be cancelled.
 */
package com.mivafen.mobile.room.avroom.other

import com.mivafen.mobile.R
import com.pelridor.xchat_core.ext.res.getString
import com.pelridor.xchat_core.ext.toastLong
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object VideoCallEnterTimeOut {

    private var timeOutJob: Job? = null

    /**
     * 开启超时等待
     */
    fun postTimeOutTask(second: Long, block: () -> Unit) {
        timeOutJob = MainScope().launch {
            // delay takes milliseconds, so second is treated as milliseconds. The toast appears at
            // that point and block runs 5000 ms later.
            delay(second)
            toastLong(getString(R.string.other_cannot_connect_within_time))
            delay(5000)
            block()
        }
    }

    /**
     * 取消超时等待
     */
    fun cancelTimeOutTask(): Unit {
        // Cancelling during either wait stops block from running.
        timeOutJob?.cancel()
        timeOutJob = null
    }

}
