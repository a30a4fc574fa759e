/*
 * Contract between the home screen's presenter and its view: the presenter calls these methods to
 * show the new-user first-recharge dialog, the password-check callback, the check-in prompts and
 * the banner dialog. The check-in and room-exit methods have empty default bodies, so an
 * implementor only overrides the ones it needs.
 */
package com.pelridor.xchat_core.home.view;

import com.pelridor.erban.libcommon.base.MvpView;
import com.pelridor.xchat_core.home.BannerInfo;
import com.pelridor.xchat_core.home.mission.CheckInMissionInfo;
import com.pelridor.xchat_core.home.mission.Missions;

import java.util.List;

public interface IMainView extends MvpView {

    void showNewUserFirstRechargeDialog(int type);

    void callbackCheckPwd(int type);

    /**
     * 需要显示签到提示的任务列表
     *
     */
    default void showSignInMissionDialog(List<Missions.CheckInMissions> missions) {

    }

    /**
     * 签到奖励
     *
     */
    default void showMissionRewardDialog(CheckInMissionInfo info) {

    }

    default void onRoomExit() {

    }

    /**
     * 首页banner
     *
     */
    void showBannerDialog(List<BannerInfo> bannerInfos);

    @Override
    void finish();

    @Override
    void dismissDialog();

    @Override
    void toast(String string);

    @Override
    void toast(int resId);

}
