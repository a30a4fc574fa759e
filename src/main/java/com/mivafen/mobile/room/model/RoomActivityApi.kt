package com.mivafen.mobile.room.model

import com.mivafen.mobile.room.action.bean.ActionBean
import com.mivafen.mobile.room.boom.bean.ActRoomInfo
import com.mivafen.mobile.room.boom.bean.BoomRankInfo
import com.mivafen.mobile.room.boom.bean.BoomWaterInfo
import com.pelridor.xchat_core.room.bean.CelebrityStateInfo
import com.pelridor.xchat_framework.http_image.result.ServiceResult

import el.d_2
import el.e_2
import el.f_2
import el.o_2
import el.u_2

import java.util.HashMap

/**
 * Every call is suspending and returns its payload inside ServiceResult. Parameters go in as one
 * HashMap.
 */
interface RoomActivityApi {
    @f_2("/room/getAction")
    suspend fun getRoomActions(@u_2 params: HashMap<String, Any>): ServiceResult<List<ActionBean>>

    @f_2("/activity/room/upcoming")
    suspend fun getUpcomingRooms(@u_2 params: HashMap<String, Any>): ServiceResult<List<ActRoomInfo>>

    @f_2("/fameGift/getFameGiftInfo")
    suspend fun getFameGiftInfo(@u_2 params: HashMap<String, Any>): ServiceResult<List<CelebrityStateInfo>>

    /**
     * The two write calls carry e_2 and o_2 and take params under d_2, while the reads use f_2
     * with u_2.
     */
    @e_2
    @o_2("/activity/room/subscribe")
    suspend fun subscribeRoomActivity(@d_2 params: HashMap<String, Any>): ServiceResult<Any>

    @f_2("/room/rocket/rank")
    suspend fun getRocketRank(@u_2 params: HashMap<String, Any>): ServiceResult<List<BoomRankInfo>>

    @e_2
    @o_2("/room/rocket/water")
    suspend fun postRocketWater(@d_2 params: HashMap<String, Any>): ServiceResult<BoomWaterInfo>
}
