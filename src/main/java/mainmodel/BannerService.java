package mainmodel;

import com.pelridor.erban.libcommon.net.rxnet.callback.RequestCallback;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.home.BannerInfo;
import com.pelridor.xchat_core.home.mission.CheckInMissionInfo;
import com.pelridor.xchat_core.home.mission.Missions;
import com.pelridor.xchat_core.model.BaseMvpModel;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_framework.util.util.Json;

import java.util.List;
import java.util.Map;

/**
 * Requests of the main screen and the bills page: banners, the password check, the daily sign-in
 * and the report of members whose seat audio misbehaves.
 */
public class BannerService extends BaseMvpModel {

    /** Whether the user has set a password ({"isSetPwd": 0|1}). */
    public void checkPwdV2(RequestCallback<Json> callback) {
        getRequest(UriProvider.checkPwdV2(), getDefaultParams(), callback);
    }

    /** num banners of one type (0: the home banners). */
    public void getBanners(int type, int num, RequestCallback<List<BannerInfo>> callback) {
        Map<String, String> params = getDefaultParams();
        params.put("type", String.valueOf(type));
        params.put("num", String.valueOf(num));
        getRequest(UriProvider.getHomeBannerDialog(), params, callback);
    }

    public void getHomeBanners(RequestCallback<List<BannerInfo>> callback) {
        getRequest(UriProvider.getHomeBannerDialog(), getDefaultParams(), callback);
    }

    public void getSignInMissions(RequestCallback<Missions> callback) {
        getRequest(UriProvider.getSignInMissions(), getDefaultParams(), callback);
    }

    public void postSignInMission(RequestCallback<CheckInMissionInfo> callback) {
        postRequest(UriProvider.postSignInMission(), getDefaultParams(), callback);
    }

    /** Reports the accounts (comma-separated) found talking on a seat without being on it. */
    public void uploadExceptionUser(String accIds, RoomInfo roomInfo) {
        Map<String, String> params = getDefaultParams();
        params.put("accIds", accIds);
        params.put("roomId", String.valueOf(roomInfo.getRoomId()));
        params.put("roomUid", String.valueOf(roomInfo.getUid()));
        postRequest(UriProvider.JAVA_WEB_URL + "/room/speaker/exception/report", params, (RequestCallback<Object>) null);
    }
}
