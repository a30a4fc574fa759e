package api

import com.mivafen.mobile.ui.me.wallet.dialog.RechargeModeInfo
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface RechargeApi {

    /** The recharge agents a user can buy coins from. */
    @GET("/recharge/mode/list")
    suspend fun getRechargeModeList(@QueryMap params: HashMap<String, Any?>): ServiceResult<List<RechargeModeInfo>>
}
