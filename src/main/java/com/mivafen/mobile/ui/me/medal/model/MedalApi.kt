package com.mivafen.mobile.ui.me.medal.model

import com.pelridor.xchat_framework.http_image.result.ServiceResult
import el.d_2
import el.e_2
import el.f_2
import el.o_2
import el.u_2

/**
 * All three calls receive the full parameter map, common keys included, and return a medal list
 * wrapped in ServiceResult.
 */
interface MedalApi {

    @e_2
    @o_2("/medal/wear/v2")
    suspend fun wearMedal(@d_2 params: HashMap<String, Any>): ServiceResult<List<MedalBean>>

    @f_2("/medal/have/list")
    suspend fun haveMedalList(@u_2 params: HashMap<String, Any>): ServiceResult<List<MedalBean>>

    @f_2("/medal/list")
    suspend fun medalList(@u_2 params: HashMap<String, Any>): ServiceResult<List<MedalBean>>
}
