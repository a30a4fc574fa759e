/*
 * Loads the drawable gift list and a paged reward record through PoundEggModel into an attached
 * IPlantRewardListView. Failures reach the view as null lists. For the gift list a toast is added.
 * The record list has no separate failure callback.
 */
package com.mivafen.mobile.presenter.egg;

import model.PoundEggModel;

import com.pelridor.erban.libcommon.net.rxnet.callback.RequestCallback;
import com.pelridor.xchat_core.BaseMvpPresenter;
import com.pelridor.xchat_core.gift.EggGiftInfo;
import com.pelridor.xchat_core.gift.EggGiftInfos;

import java.util.List;

public class PlantRewardListPresenter extends BaseMvpPresenter<IPlantRewardListView> {
    private PoundEggModel poundEggModel = new PoundEggModel();

    /**
     * 获取砸蛋礼物列表
     */
    public void getPoundEggGifts() {
        poundEggModel.getPoundEggGifts(new RequestCallback<EggGiftInfos>() {
            @Override
            public void onSuccess(String response, EggGiftInfos infos) {
                if (getMvpView() != null) {
                    // A successful reply whose body parsed to null gets the same null list as a
                    // failure, but no toast.
                    if (infos != null) {
                        getMvpView().showPoundEggGifts(infos.getGiftList());
                    } else {
                        getMvpView().showPoundEggGifts(null);
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getMvpView() != null) {
                    // The list is cleared before the message toast. A toast with a null msg is not
                    // guarded here, unlike in PlantRankListPresenter.
                    getMvpView().showPoundEggGifts(null);
                    getMvpView().toast(msg);
                }
            }
        });
    }

    /**
     * 获取砸蛋的中奖纪录
     */
    public void getPoundEggRewordRecord(int page) {
        // page is passed through unchanged. The page size is decided by the model.
        poundEggModel.getPoundEggRewordRecord(page, new RequestCallback<List<EggGiftInfo>>() {
            @Override
            public void onSuccess(String data, List<EggGiftInfo> giftList) {
                if (getMvpView() != null) {
                    getMvpView().onGetPoundEggRewordRecordSuccess(giftList);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failure is routed through onSuccess with a null list, so the view sees it only
                // as a null record. The error message goes into the unused data argument, and the
                // code is discarded.
                onSuccess(msg, null);
            }
        });
    }
}
