package com.mivafen.mobile.ui.me.shopping.model

import com.pelridor.xchat_core.user.bean.SyviNexInfo
import com.pelridor.xchat_framework.http_image.result.ServiceResult

import el.d_2
import el.e_2
import el.f_2
import el.o_2
import el.u_2

import java.util.HashMap

/**
 * Every call takes its parameters as a HashMap, so keys and value types are not checked at compile
 * time.
 */
interface SyviNexApi {

    @o_2("/syviNex/listMall")
    @e_2
    suspend fun listSyviNexMall(@d_2 params: HashMap<String, Any>): ServiceResult<List<SyviNexInfo>>

    @o_2("/syviNex/user/list")
    @e_2
    suspend fun listUserSyviNex(@d_2 params: HashMap<String, Any>): ServiceResult<List<SyviNexInfo>>

    @o_2("/giftCar/listMall")
    @e_2
    suspend fun listGiftCarMall(@d_2 params: HashMap<String, Any>): ServiceResult<List<SyviNexInfo>>

    @o_2("/giftCar/user/list")
    @e_2
    suspend fun listUserGiftCar(@d_2 params: HashMap<String, Any>): ServiceResult<List<SyviNexInfo>>

    @o_2("/headwear/listMall")
    @e_2
    suspend fun listHeadwearMall(@d_2 params: HashMap<String, Any>): ServiceResult<List<SyviNexInfo>>

    @o_2("/headwear/user/list")
    @e_2
    suspend fun listUserHeadwear(@d_2 params: HashMap<String, Any>): ServiceResult<List<SyviNexInfo>>

    /**
     * The purse calls return ServiceResult<Any>, so callers must check the body's type themselves.
     */
    @o_2("/syviNex/purse")
    @e_2
    suspend fun getSyviNexPurse(@d_2 params: HashMap<String, Any>): ServiceResult<Any>

    @o_2("/headwear/purse")
    @e_2
    suspend fun getHeadwearPurse(@d_2 params: HashMap<String, Any>): ServiceResult<Any>

    @o_2("/giftCar/purse")
    @e_2
    suspend fun getGiftCarPurse(@d_2 params: HashMap<String, Any>): ServiceResult<Any>

    @o_2("/syviNex/use")
    @e_2
    suspend fun useSyviNex(@d_2 params: HashMap<String, Any>): ServiceResult<Any>

    /**
     * Only this call uses a different annotation pair, and only this one returns
     * SyviNexCarryingInfo rather than SyviNexInfo.
     */
    @f_2("/syviNex/inUse/list")
    suspend fun listSyviNexInUse(@u_2 params: HashMap<String, Any>): ServiceResult<List<SyviNexCarryingInfo>>

}
