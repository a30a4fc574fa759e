package com.mivafen.mobile.room.mining

import com.mivafen.mobile.room.mining.fragment.MiningRank
import com.pelridor.xchat_core.gift.EggGiftInfo
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import el.d_2
import el.e_2
import el.f_2
import el.o_2
import el.u_2
import java.util.HashMap

/**
 * Every call suspends and wraps its result in ServiceResult; param values may be null.
 */
interface MiningApi {

    @f_2("/user/giftPurse/record")
    suspend fun getGiftRecords(@u_2 params: HashMap<String, Any?>): ServiceResult<List<EggGiftInfo>>

    @f_2("/user/giftPurse/getRank")
    suspend fun getRank(@u_2 params: HashMap<String, Any?>): ServiceResult<List<MiningRank>>

    @f_2("/user/giftPurse/drawGiftList")
    suspend fun getDrawGiftList(@u_2 params: HashMap<String, Any?>): ServiceResult<MiningRewardBean>

    @o_2("/user/giftPurse/v2/draw")
    @e_2
    suspend fun drawGift(@d_2 params: HashMap<String, Any?>): ServiceResult<List<EggGiftInfo>>
}
