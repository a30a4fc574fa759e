/*
 * Declares shared event state that other code reads and writes: a mutable live selector value, a
 * login flag and a timed refresh gate.
 */
package com.pelridor.xchat_core.event

import androidx.lifecycle.MutableLiveData
import com.pelridor.xchat_framework.coremanager.IBaseCore

interface IEventCore : IBaseCore {

    val homeBottomSelectorEvent: MutableLiveData<Int>

    /**
     * 是否要打开登陆设置页面
     */
    var needOpenLoginPwd: Boolean

    /**
     * @return true: 距上次标记超过3秒，可以开始刷新
     */
    fun checkRefreshMarkTime(): Boolean
}
