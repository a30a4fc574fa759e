package com.mivafen.mobile.ui.me.user.viewmodel

import com.pelridor.xchat_framework.http_image.result.ServiceResult
import el.f_2
import el.u_2

interface UserInfoApi {

    /**
     * Callers pass the map from buildCommonParams with their endpoint-specific keys added.
     */
    @f_2("/giftwall/fameWall")
    suspend fun fetchHonorWall(@u_2 params: HashMap<String, Any>): ServiceResult<List<HonorWallInfo>?>

    @f_2("/guildRdm/getGuildInfo/v2")
    suspend fun fetchGuildInfo(@u_2 params: HashMap<String, Any>): ServiceResult<GuildInfo?>
}
