package com.mivafen.mobile.ui.home.fragment

import com.pelridor.xchat_framework.http_image.result.ServiceResult
import el.f_2
import el.u_2

interface GloryTopApi {
    /**
     * Suspending call, so it must run inside a coroutine.
     */
    @f_2("/allrank/gloryTop")
    suspend fun getGloryTop(@u_2 params: HashMap<String, Any>): ServiceResult<List<GloryTopInfo>>
}
