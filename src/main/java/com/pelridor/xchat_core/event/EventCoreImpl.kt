/*
 * Keeps shared event state: a live home selector value, a login-password flag and a three-second
 * refresh throttle.
 */
package com.pelridor.xchat_core.event

import androidx.lifecycle.MutableLiveData
import com.pelridor.xchat_framework.coremanager.AbstractBaseCore

class EventCoreImpl : AbstractBaseCore(), IEventCore {

    private var refreshMarkTime = 0L
    override val homeBottomSelectorEvent: MutableLiveData<Int> = MutableLiveData()
    override var needOpenLoginPwd: Boolean = false

    override fun checkRefreshMarkTime(): Boolean {
        val nowTime = System.currentTimeMillis()
        // The mark starts at 0, so the first call passes. A rejected call leaves the mark as it
        // was, so with a mark at 10000 ms, 12000 fails and 13001 passes.
        return if (nowTime - refreshMarkTime > 3_000L) {
            refreshMarkTime = nowTime
            true
        } else {
            false
        }
    }

}
