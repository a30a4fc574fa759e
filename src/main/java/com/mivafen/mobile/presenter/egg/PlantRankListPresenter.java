/*
 * Loads a ranking list through PoundEggModel for a uid and rank type, and hands it to an attached
 * IPlantRankListView. Both outcomes end in showRankList, so the view always learns that the
 * request finished.
 */
package com.mivafen.mobile.presenter.egg;

import model.PoundEggModel;

import android.text.TextUtils;

import com.pelridor.erban.libcommon.net.rxnet.callback.RequestCallback;
import com.pelridor.xchat_core.BaseMvpPresenter;
import com.pelridor.xchat_core.user.bean.UserInfo;

import java.util.List;

public class PlantRankListPresenter extends BaseMvpPresenter<IPlantRankListView> {

    private final PoundEggModel poundEggModel = new PoundEggModel();

    public void getRankList(long uid, int rankType) {
        // uid and rankType go to the model unchanged.
        poundEggModel.getRankList(uid, rankType, new RequestCallback<List<UserInfo>>() {
            @Override
            public void onSuccess(String data, List<UserInfo> list) {
                // The list is forwarded as the model returned it, without a null or empty check.
                if (getMvpView() != null)
                    getMvpView().showRankList(list);
            }

            @Override
            public void onFailure(int code, String msg) {
                // A null or empty message gets no toast, but showRankList is still called
                // so the view is told the load ended.
                if (getMvpView() != null) {
                    if (!TextUtils.isEmpty(msg))
                        getMvpView().toast(msg);
                    getMvpView().showRankList(null);
                }
            }
        });
    }
}
