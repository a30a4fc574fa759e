/*
 * View contract for the gift list and the reward record list that PlantRewardListPresenter fills.
 * Both callbacks default to empty bodies.
 */
package com.mivafen.mobile.presenter.egg;

import com.pelridor.erban.libcommon.base.MvpView;
import com.pelridor.xchat_core.gift.EggGiftInfo;

import java.util.List;

public interface IPlantRewardListView extends MvpView {

    /**
     * 显示砸蛋礼物列表
     */
    default void showPoundEggGifts(List<EggGiftInfo> list) {

    }

    /**
     * 获取砸蛋中奖记录成功
     */
    default void onGetPoundEggRewordRecordSuccess(List<EggGiftInfo> rewordRecord) {

    }

    @Override
    void dismissDialog();

    @Override
    void finish();

    @Override
    void toast(int resId);

    @Override
    void toast(String msg);
}
