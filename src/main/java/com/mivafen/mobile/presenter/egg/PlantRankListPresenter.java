package com.mivafen.mobile.presenter.egg;

import model.PoundEggModel;

import android.text.TextUtils;

import com.pelridor.erban.libcommon.net.rxnet.callback.RequestCallback;
import com.pelridor.xchat_core.BaseMvpPresenter;
import com.pelridor.xchat_core.user.bean.UserInfo;

import java.util.List;

public class PlantRankListPresenter extends BaseMvpPresenter<IPlantRankListView> {

    private final PoundEggModel poundEggModel = new PoundEggModel();

    /**
     * uid and rankType are passed to the model unchanged.
     */
    public void getRankList(long uid, int rankType) {
        poundEggModel.getRankList(uid, rankType, new RequestCallback<List<UserInfo>>() {
            @Override
            public void onSuccess(String data, List<UserInfo> list) {
                if (getMvpView() != null)
                    getMvpView().showRankList(list);
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failure with a null or empty message is dropped completely. There is no toast,
                // and showRankList is never called, so the view is not told the load ended.
                if (!TextUtils.isEmpty(msg) && getMvpView() != null) {
                    getMvpView().toast(msg);
                    getMvpView().showRankList(null);
                }
            }
        });
    }
}
