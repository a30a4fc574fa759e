/*
 * Sends a room search keyed by erbanNo and hands the matching rooms to the caller's callback.
 */
package homeroom

import com.pelridor.erban.libcommon.net.rxnet.callback.RequestCallback
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.home.HomeRoom
import com.pelridor.xchat_core.model.BaseMvpModel

class RoomSearchModel : BaseMvpModel() {

    fun searchRoomsByNo(key: String, callback: RequestCallback<List<HomeRoom>>) {
        val params = getDefaultParams()
        // The key is sent exactly as typed, and an empty key is not filtered out here.
        params["erbanNo"] = key
        getRequest(UriProvider.roomVagueSearch(), params, callback)
    }
}
