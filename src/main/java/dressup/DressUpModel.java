/*
 * Builds and posts the dress-up requests for listing, giving, wearing and buying headwear or cars.
 * Each method starts from the default parameters of BaseMvpModel, adds its own fields and hands
 * the callback to postRequest, which delivers the result. An int type of 0 selects the headwear
 * endpoint and id field, and any other value selects the car ones.
 */
package dressup;

import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.model.BaseMvpModel;
import com.pelridor.xchat_core.user.bean.DressUpInfo;
import com.pelridor.erban.libcommon.net.rxnet.callback.RequestCallback;

import java.util.List;
import java.util.Map;

public class DressUpModel extends BaseMvpModel {
    public void loadDressUpList(int type, RequestCallback<List<DressUpInfo>> requestCallback) {
        Map<String, String> params = getDefaultParams();

        // Only the first page is asked for, with at most 50 entries, so no later pages are
        // fetched.
        params.put("pageNum", "1");
        params.put("pageSize", "50");
        String uri = type == 0 ? UriProvider.headWearList() : UriProvider.carList();
        postRequest(uri, params, requestCallback);
    }

    public void giveDressUp(int goldPrice, String uid, String id, RequestCallback<Object> requestCallback) {
        Map<String, String> params = getDefaultParams();

        // The request's type field carries goldPrice as text, so a price of 100 is sent as "100".
        params.put("type", goldPrice + "");
        params.put("targetUid", uid);
        params.put("id", id);
        postRequest(UriProvider.dressUpGive(), params, requestCallback);
    }

    public void changeDressUpState(int type, int id, RequestCallback<Object> requestCallback) {
        Map<String, String> params = getDefaultParams();

        params.put(type == 0 ? "headwearId" : "carId", String.valueOf(id));
        String uri = type == 0 ? UriProvider.changeHeadWearState() : UriProvider.changeCarState();
        postRequest(uri, params, requestCallback);
    }

    public void purchaseDressUp(int type, int goldPrice, int id, RequestCallback<Object> requestCallback) {
        Map<String, String> params = getDefaultParams();

        params.put("type", goldPrice + "");
        params.put(type == 0 ? "headwearId" : "carId", id + "");
        String uri = type == 0 ? UriProvider.purseHeadWear() : UriProvider.purseCar();
        postRequest(uri, params, requestCallback);
    }
}
