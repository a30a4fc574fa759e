/*
 * View contract for the draw screen that PlantBeanPresenter drives. It has reward, error,
 * free-button, free-count, config and gold-refresh callbacks. All of these have empty default
 * bodies, so an implementer overrides only the ones it uses.
 */
package com.mivafen.mobile.presenter.egg;

import com.pelridor.erban.libcommon.base.MvpView;
import com.pelridor.xchat_core.gift.EggGiftInfo;
import com.pelridor.xchat_core.room.bean.DrawCfg;

import java.util.List;

public interface IPlantBeanView extends MvpView {

    /**
     * Gets the server message, the exception message or a data-exception string, depending on how
     * the draw failed.
     */
    default void showPoundEggErrorAndToast(String msg) {
    }

    /**
     * 显示砸蛋奖励
     */
    default void showPoundEggReward(List<EggGiftInfo> gifts, boolean isFree) {
    }

    /**
     * 显示砸蛋免费按钮状态
     */
    default void showPoundEggFreeBtn(boolean showFree) {
    }

    /**
     * 显示砸蛋剩余免费次数
     */
    default void showPoundEggFreeTimes(int freeTimes) {
    }

    /**
     * 刷新砸蛋配置
     */
    default void refreshCfg(DrawCfg drawCfg) {
    }

    /**
     * Called right after a successful draw, before lottery notices are sent.
     */
    default void refreshGold() {
    }

    /**
     * Redeclared without a body, so an implementer must supply it.
     */
    @Override
    void dismissDialog();

    @Override
    void finish();

    @Override
    void toast(int resId);

    @Override
    void toast(String msg);
}
