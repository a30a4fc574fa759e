/*
 * Presenter for the draw screen; it calls PoundEggModel and forwards results to an attached
 * IPlantBeanView. Paid and free draws share one success path: show the rewards, refresh gold, send
 * lottery notices for expensive gifts, then reload the gift list through IGiftCore. Failures
 * become showPoundEggErrorAndToast with the server message, an exception message or a fixed
 * string. Every view call is guarded by getMvpView() != null. A reply that arrives after the view
 * detaches is therefore dropped, and that includes the notices.
 */
package com.mivafen.mobile.presenter.egg;

import model.PoundEggModel;

import com.mivafen.mobile.R;
import com.qualerix.library_utils.log.LogUtil;
import com.pelridor.erban.libcommon.net.rxnet.callback.RequestCallback;
import com.pelridor.erban.libcommon.net.rxnet.callback.ResponseCallback;
import com.pelridor.erban.libcommon.utils.CollectionUtils;
import com.pelridor.xchat_core.BaseMvpPresenter;
import com.pelridor.xchat_core.gift.EggFreeGiftInfo;
import com.pelridor.xchat_core.gift.EggGiftInfo;
import com.pelridor.xchat_core.gift.IGiftCore;
import com.pelridor.xchat_core.room.bean.DrawCfg;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.util.Json;

import java.util.List;

/**
 * Description: 砸蛋统一的Presenter
 */
public class PlantBeanPresenter extends BaseMvpPresenter<IPlantBeanView> {
    /**
     * One model instance per presenter, shared by all four requests.
     */
    private PoundEggModel poundEggModel = new PoundEggModel();

    /**
     * Asks IGiftCore to reload gift info after each successful draw.
     */
    private void refreshGiftList() {
        CoreManager.getCore(IGiftCore.class).requestGiftInfos();
    }

    /**
     * 发送中奖通知（价格不低于500的礼物）
     *
     * @param giftsList 抽中的奖励
     */
    private void setLotteryGiftInfo(List<EggGiftInfo> giftsList) {
        // The goldPrice check is inclusive. A gift at 500 sends a notice with its own getGiftNum
        // count; one at 499 is skipped. Each qualifying gift sends its own notice.
        if (!CollectionUtils.isEmpty(giftsList)) {
            for (EggGiftInfo giftInfo : giftsList) {
                if (giftInfo.getGoldPrice() < 500) {
                    continue;
                }
                //抽中奖励通知
                CoreManager.getCore(IGiftCore.class).sendLotteryMeg(
                        giftInfo, giftInfo.getGiftNum());
            }
        }
    }

    /**
     * 砸蛋配置信息
     */
    public void getPoundCfg() {
        poundEggModel.getDrawCfg(new RequestCallback<DrawCfg>() {
            @Override
            public void onSuccess(String data, DrawCfg drawCfg) {
                if (getMvpView() != null) {
                    getMvpView().refreshCfg(drawCfg);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Failure is only logged, so the view keeps its previous config.
                LogUtil.i("getPoundCfg fail," + code + " : " + msg);
            }
        });
    }

    /**
     * 砸蛋花钱抽奖
     */
    public void getPoundEggFreeReward(int type, boolean isFreePlay) {
        // Sends a draw of the given type. isFreePlay is not sent; it is only passed back to
        // showPoundEggReward.
        poundEggModel.poundEgg(type, new ResponseCallback<ServiceResult<List<EggGiftInfo>>>() {
            @Override
            public void onResponse(ServiceResult<List<EggGiftInfo>> result) {
                // A null result means no usable reply, so the view gets the
                // R.string.data_exception text.
                if (result != null) {
                    if (result.isSuccess()) {
                        if (getMvpView() != null) {
                            getMvpView().showPoundEggReward(result.getData(), isFreePlay);
                            getMvpView().refreshGold();
                            // Notices are sent only after the view has shown the rewards and
                            // refreshed gold. They sit inside the view check, so a detached view
                            // means no notices.
                            setLotteryGiftInfo(result.getData());
                            refreshGiftList();
                        }
                    } else {
                        if (getMvpView() != null) {
                            getMvpView().showPoundEggErrorAndToast(result.getMessage());
                        }
                    }
                } else {
                    if (getMvpView() != null) {
                        getMvpView().showPoundEggErrorAndToast(getString(R.string.data_exception));
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                if (getMvpView() != null) {
                    getMvpView().showPoundEggErrorAndToast(e.getMessage());
                }
            }
        });

    }

    /**
     * 获取砸蛋免费次数
     */
    public void getPoundEggFreeTimes() {
        poundEggModel.getPoundEggFreeTimes(new ResponseCallback<Json>() {
            @Override
            public void onResponse(Json json) {
                // The reply is read as raw Json: only code 200 with a non-null data object updates
                // the view.
                if (json != null && json.num("code") == 200) {
                    Json data = json.json("data");
                    if (data != null) {
                        if (getMvpView() != null)
                            getMvpView().showPoundEggFreeBtn(data.num("switchBtn", 0) == 1);
                        if (getMvpView() != null)
                            getMvpView().showPoundEggFreeTimes(data.num("freeDrawTimes"));
                    }
                }
            }

            // Errors are ignored, so the button and count keep their last shown values.
            @Override
            public void onError(Exception e) {
            }
        });
    }

    /**
     * 砸蛋免费抽奖
     */
    public void poundEggFree(boolean isFreePlay) {
        poundEggModel.poundEggFree(new ResponseCallback<ServiceResult<EggFreeGiftInfo>>() {
            @Override
            public void onResponse(ServiceResult<EggFreeGiftInfo> result) {
                if (result != null) {
                    if (result.isSuccess()) {
                        if (getMvpView() != null) {
                            // Stays null when the reply has no data, and that null is passed to
                            // the view and to setLotteryGiftInfo.
                            List<EggGiftInfo> freeDrawGiftList = null;
                            if (result.getData() != null) {
                                freeDrawGiftList = result.getData().getFreeDrawGiftList();
                            }
                            getMvpView().showPoundEggReward(freeDrawGiftList, isFreePlay);
                            getMvpView().refreshGold();
                            setLotteryGiftInfo(freeDrawGiftList);
                            refreshGiftList();

                            // The new free count comes from the same reply, with 0 when data is
                            // absent. The separate getPoundEggFreeTimes call is not needed
                            // afterwards.
                            getMvpView().showPoundEggFreeTimes(
                                    result.getData() != null ? result.getData().getFreeDrawGiftTimes() : 0);
                        }
                    } else {
                        if (getMvpView() != null) {
                            getMvpView().showPoundEggErrorAndToast(result.getMessage());
                        }
                    }
                } else {
                    if (getMvpView() != null) {
                        getMvpView().showPoundEggErrorAndToast(getString(R.string.data_exception));
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                if (getMvpView() != null) {
                    getMvpView().showPoundEggErrorAndToast(e.getMessage());
                }
            }
        });
    }


}
