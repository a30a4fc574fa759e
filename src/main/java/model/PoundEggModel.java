/*
 * Each method is one request: the params from getDefaultParams, plus any of its own, sent to a URI
 * from UriProvider. The caller's callback is passed through unchanged. The two draws, paid and
 * free, go out as POST requests and all the others as GET. No state is kept between calls, so the
 * caller chooses the order, for example reading the free times before offering a free draw.
 */
package model;

import com.pelridor.erban.libcommon.net.rxnet.callback.RequestCallback;
import com.pelridor.erban.libcommon.net.rxnet.callback.ResponseCallback;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.gift.EggFreeGiftInfo;
import com.pelridor.xchat_core.gift.EggGiftInfo;
import com.pelridor.xchat_core.gift.EggGiftInfos;
import com.pelridor.xchat_core.model.BaseMvpModel;
import com.pelridor.xchat_core.room.bean.DrawCfg;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.util.Json;

import java.util.List;
import java.util.Map;

/**
 * Requests of the gift purse ("plant bean" / pound egg) draw: its settings, paid and free draws,
 * rules, ranks, rewards and the user's draw record.
 */
public class PoundEggModel extends BaseMvpModel {

    /**
     * The record is always asked for in pages of this fixed size, and the caller only picks the
     * page number.
     */
    private static final int RECORD_PAGE_SIZE = 20;

    public void getDrawCfg(RequestCallback<DrawCfg> callback) {
        getRequest(UriProvider.getPoundCfg(), getDefaultParams(), callback);
    }

    /** One paid draw of the given type. */
    public void poundEgg(int type, ResponseCallback<ServiceResult<List<EggGiftInfo>>> callback) {
        Map<String, String> params = getDefaultParams();
        // The type goes out as its decimal string, so type 2 is sent as "2"; which types exist is
        // not decided here.
        params.put("type", String.valueOf(type));
        postRequest(UriProvider.poundEgg(), params, callback);
    }

    public void getPoundEggFreeTimes(ResponseCallback<Json> callback) {
        getRequest(UriProvider.getPoundEggFreeTimes(), getDefaultParams(), callback);
    }

    public void poundEggFree(ResponseCallback<ServiceResult<EggFreeGiftInfo>> callback) {
        postRequest(UriProvider.poundEggFree(), getDefaultParams(), callback);
    }

    public void getRuleList(RequestCallback<List<String>> callback) {
        getRequest(UriProvider.getPlantBeanRuleList(), getDefaultParams(), callback);
    }

    public void getRankList(long uid, int rankType, RequestCallback<List<UserInfo>> callback) {
        Map<String, String> params = getDefaultParams();
        // The user whose rank is wanted goes out as queryUid and the rank type as type, for
        // example uid 10086 and rank type 1 give queryUid=10086&type=1.
        params.put("queryUid", String.valueOf(uid));
        params.put("type", String.valueOf(rankType));
        getRequest(UriProvider.getPoundEggRank(), params, callback);
    }

    public void getPoundEggGifts(RequestCallback<EggGiftInfos> callback) {
        getRequest(UriProvider.getPoundEggRewords(), getDefaultParams(), callback);
    }

    public void getPoundEggRewordRecord(int page, RequestCallback<List<EggGiftInfo>> callback) {
        Map<String, String> params = getDefaultParams();
        // Page 3 sends page=3&pageSize=20; whether the first page is 0 or 1 is not fixed here.
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(RECORD_PAGE_SIZE));
        getRequest(UriProvider.getPoundEggRewordRecord(), params, callback);
    }
}
