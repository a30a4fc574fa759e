/*
 * View contract for a ranking list of UserInfo entries, filled by PlantRankListPresenter.
 */
package com.mivafen.mobile.presenter.egg;

import com.pelridor.erban.libcommon.base.MvpView;
import com.pelridor.xchat_core.user.bean.UserInfo;

import java.util.List;

public interface IPlantRankListView extends MvpView {
    /**
     * Receives null when the load failed.
     */
    void showRankList(List<UserInfo> rankList);

    @Override
    void dismissDialog();

    @Override
    void finish();

    @Override
    void toast(int resId);

    @Override
    void toast(String msg);
}
