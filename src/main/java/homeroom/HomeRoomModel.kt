/*
 * Builds and sends room-list requests for the home screen, each starting from the base model's
 * default parameters. Paged lists add pageNum as text and a fixed pageSize of 20, and the caller
 * chooses the page. Results go straight to the caller's RequestCallback, and nothing is stored on
 * the model. Some calls use OkHttpManager directly, while others use the inherited getRequest.
 */
package homeroom

import com.pelridor.erban.libcommon.net.rxnet.callback.RequestCallback
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.bean.HomeLiveInfo
import com.pelridor.xchat_core.home.ContinentsInfo
import com.pelridor.xchat_core.home.HomeRoom
import com.pelridor.xchat_core.home.RoomAttentionInfo
import com.pelridor.xchat_core.model.BaseMvpModel
import com.pelridor.xchat_core.rxnet.OkHttpManager

class HomeRoomModel : BaseMvpModel() {

    /**
     * Followed voice rooms use the same endpoint as getAttentionVideoRooms, with justVoice set to
     * true.
     */
    fun getVoiceAttentionRooms(pageNum: Int, myCallBack: RequestCallback<RoomAttentionInfo>) {
        val params = getDefaultParams()
        // The !! throws a NullPointerException if getDefaultParams returns null, before any
        // request is sent.
        params!!["justVoice"] = "true"
        params["pageNum"] = pageNum.toString()
        params["pageSize"] = "20"
        OkHttpManager.getInstance().getRequest(UriProvider.getRoomAttentionById(), params, myCallBack)
    }

    /**
     * Video rooms for one country; countryCode is sent unchanged as the country parameter.
     */
    fun getCountryVideoRooms(pageNum: Int, countryCode: String, callBack: RequestCallback<List<HomeRoom>>) {
        val params = getDefaultParams()
        params!!["country"] = countryCode
        params["pageNum"] = pageNum.toString()
        params["pageSize"] = "20"
        getRequest(UriProvider.getCountryVideoRoom(), params, callBack)
    }

    fun getAttentionVideoRooms(pageNum: Int, myCallBack: RequestCallback<RoomAttentionInfo>) {
        val params = getDefaultParams()
        // Setting false selects the non-voice list from the shared attention endpoint.
        params!!["justVoice"] = "false"
        params["pageNum"] = pageNum.toString()
        params["pageSize"] = "20"
        OkHttpManager.getInstance().getRequest(UriProvider.getRoomAttentionById(), params, myCallBack)
    }

    fun getTagVideoRooms(tagId: Int, pageNum: Int, callBack: RequestCallback<List<HomeRoom>>) {
        val params = getDefaultParams()
        params["tagId"] = tagId.toString()
        params["pageNum"] = pageNum.toString()
        params["pageSize"] = "20"
        getRequest(UriProvider.getTagVideoRoom(), params, callBack)
    }

    fun getVideoRoomContinents(callBack: RequestCallback<List<ContinentsInfo>>) {
        // Request headers: let the continent list be cached for two days
        val headers = hashMapOf("Cache-Control" to "public, max-age=172800")
        // There is no paging here, so only the default parameters go with the request, alongside
        // the headers above.
        getRequest(UriProvider.getVideoRoomContinents(), headers, getDefaultParams(), callBack)
    }

    fun getHomeVideoRooms(pageNum: Int, myCallBack: RequestCallback<HomeLiveInfo>) {
        val params = getDefaultParams()
        params!!["pageNum"] = pageNum.toString()
        params["pageSize"] = "20"
        OkHttpManager.getInstance().getRequest(UriProvider.getHomeVideoRoom(), params, myCallBack)
    }
}
