/*
 * Counts down from 60 to 0 in one-second steps after an SMS is sent, passing each value to
 * updateCountdown and calling onCountdownFinished when the count reaches zero.
 */
package com.mivafen.mobile.ui.login.model

import app.binding.ActivityPwdLoginBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.onEach

class CodeLoginModel : BaseWrapperViewModel<ActivityPwdLoginBinding>() {


    /**
     * Suspends for about 61 seconds because the delay runs before each of the 61 values, so 60
     * arrives after one second and 0 after sixty-one.
     */
    suspend fun onSmsSent() {
        (60 downTo 0)
            .asFlow()
            .onEach { delay(1000) }
            .collect {
                updateCountdown(it)
                if (it == 0) {
                    onCountdownFinished()
                }
            }
    }

    private fun updateCountdown(time: Int) {

    }

    private fun onCountdownFinished() {
    }
}
