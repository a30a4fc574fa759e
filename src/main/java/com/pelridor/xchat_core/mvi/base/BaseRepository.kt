/*
 * Gives repositories a shared way to build request parameters: the common default map plus the
 * current user's uid and ticket, taken from the auth core.
 */
package com.pelridor.xchat_core.mvi.base

import android.util.ArrayMap
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil

/**
 * 描述: 数据仓库基类
 **/
open class BaseRepository {

    /**
     * Callers add endpoint-specific keys to the returned map, so any key they reuse overwrites
     * these defaults.
     */
    fun getDefaultParams(): ArrayMap<String, String> {
        val params = CommonParamUtil.getDefaultParam()
        params.put("uid", CoreManager.getCore(IAuthCore::class.java).currentUid.toString())
        params.put("ticket", CoreManager.getCore(IAuthCore::class.java).ticket)
        return params
    }


}
