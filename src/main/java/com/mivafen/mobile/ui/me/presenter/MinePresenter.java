/*
 * Connects a MineView to account, blacklist, log-upload and room models, and makes the ranking and
 * gift-wall HTTP requests itself through OkHttpManager. Each public method starts one asynchronous
 * request. Its callback checks getMvpView() for null before passing a result, a toast or a dialog
 * dismissal on, so replies that arrive after the view is detached are dropped. The presenter keeps
 * some state: the eager mineModel, lazily built logModel and messageModel, and a cached userInfo
 * that loadUserInfo fills and showUserInfo reads. Adding or removing a blacklist entry ends with
 * checkBlacklist, so the view always receives fresh flags.
 */
package com.mivafen.mobile.ui.me.presenter;

import app.invitation.MineView;

import callback.ResultCallback;

import com.mivafen.mobile.R;
import com.mivafen.mobile.model.log.LogUploadModel;
import com.mivafen.mobile.model.message.BlacklistModel;
import com.mivafen.mobile.room.model.RoomApiModel;
import com.mivafen.mobile.ui.me.model.AccountModel;
import com.qualerix.library_utils.log.LogUtil;
import com.pelridor.erban.libcommon.net.rxnet.callback.RequestCallback;
import com.pelridor.erban.libcommon.net.rxnet.callback.ResponseCallback;
import com.pelridor.erban.libcommon.utils.CollectionUtils;
import com.pelridor.xchat_core.BaseMvpPresenter;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.bean.RankingInfo;
import com.pelridor.xchat_core.couple.CoupleInfo;
import com.pelridor.xchat_core.im.friend.IIMFriendCore;
import com.pelridor.xchat_core.rxnet.OkHttpManager;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.GiftWallInfo;
import com.pelridor.xchat_core.user.bean.MedalDetailInfo;
import com.pelridor.xchat_core.user.bean.MedalInfo;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_core.user.bean.WatchHistoryInfo;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.pelridor.xchat_framework.util.util.Json;

import app.rank.RankModel;

import java.util.List;
import java.util.Map;

public class MinePresenter extends BaseMvpPresenter<MineView> {

    /**
     * Account model behind most requests here. It is created with the presenter, so unlike
     * logModel and messageModel it never needs a null check.
     */
    private final AccountModel mineModel = new AccountModel();
    private final RankModel sharedModel = new RankModel();
    /**
     * Built on the first submitReport and kept afterwards so onDestroyPresenter can cancel a
     * running upload. It stays null if no report was ever submitted.
     */
    private LogUploadModel logModel;
    /**
     * Null until the first blacklist call, so read it only through getMessageModel.
     */
    private BlacklistModel messageModel;
    /**
     * Last value read by loadUserInfo. showUserInfo passes it to the view even when it is null.
     */
    private UserInfo userInfo;

    /**
     * Creates the blacklist model on first use and returns that same instance on every later call,
     * so all blacklist requests share one model.
     */
    private BlacklistModel getMessageModel() {
        if (messageModel == null) {
            messageModel = new BlacklistModel();
        }
        return messageModel;
    }

    /**
     * 反馈提交
     */
    public void submitReport() {
        if (logModel == null) {
            logModel = new LogUploadModel();
        }
        // The view is dismissed and finished once the callback runs with a view attached, whether
        // the flag is true or false. Only the success toast depends on the flag. The trailing -1
        // and 0 are passed to startUpload unchanged.
        logModel.startUpload(new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean success) {
                if (getMvpView() != null) {
                    if (success) {
                        getMvpView().toast(BasicConfig.INSTANCE.getAppContext().getResources().getString(R.string.submit_success));
                    }
                    getMvpView().dismissDialog();
                    getMvpView().finish();
                }
            }
        }, -1, 0);
    }

    /**
     * 提交实名认证
     */
    public void submitAuthInfo(String authId, String authImg, String cityId, String realName, String relationPeople, String symbol, String autograph) {
        // Passes all seven form values, in this order, to the account model's setUserPassword. On
        // success the server's message is shown before onResetFinished; on failure the dialog
        // closes and only the error is shown.
        mineModel.setUserPassword(authId, authImg, cityId, realName, relationPeople, symbol, autograph, new RequestCallback<Object>() {
            @Override
            public void onSuccess(String message, Object response) {
                if (getMvpView() != null) {
                    getMvpView().dismissDialog();
                    getMvpView().toast(message);
                    getMvpView().onResetFinished();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getMvpView() != null) {
                    getMvpView().dismissDialog();
                    getMvpView().toast(msg);
                }
            }
        });
    }

    /**
     * 加入黑名单
     */
    public void addToBlacklist(final String identification, int type) {
        // A success only toasts has_black and then re-queries through checkBlacklist, so the view
        // gets its new flags from a second request rather than from this reply. A failure only
        // toasts and leaves the view's state as it was.
        getMessageModel().addBlacklist(identification, type, new RequestCallback<Json>() {
            @Override
            public void onSuccess(String message, Json response) {
                if (getMvpView() != null) {
                    getMvpView().toast(getString(R.string.has_black));
                    checkBlacklist(identification);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getMvpView() != null) {
                    getMvpView().toast(msg);
                }
            }
        });
    }

    public void bindAccount(String account, String pwd, String codeLogin, String encodeStr, String phoneType) {
        // On success this asks IUserCore for a fresh copy of the current user's info and then
        // reports the bound account back to the view.
        mineModel.bindPhoneByFirebase(account, pwd, codeLogin, encodeStr, phoneType, new RequestCallback<Object>() {
            @Override
            public void onSuccess(String message, Object response) {
                if (getMvpView() != null) {
                    getMvpView().dismissDialog();
                    CoreManager.getCore(IUserCore.class).requestUserInfo(getCurrentUserId());
                    getMvpView().onBindAccountSuccess(account);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getMvpView() != null) {
                    getMvpView().dismissDialog();
                    getMvpView().toast(msg);
                }
            }
        });
    }

    public void blockUser(long uid) {
        // Uses a new RoomApiModel on each call and keeps no reference to it. Both outcomes dismiss
        // the dialog and toast the server text.
        new RoomApiModel().blockAnchorAccount(uid, new RequestCallback<Object>() {
            @Override
            public void onSuccess(String message, Object response) {
                if (getMvpView() != null) {
                    getMvpView().dismissDialog();
                    getMvpView().toast(message);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getMvpView() != null) {
                    getMvpView().dismissDialog();
                    getMvpView().toast(msg);
                }
            }
        });
    }

    public void checkPwdV2() {
        mineModel.checkPwdV2(new RequestCallback<Json>() {
            @Override
            public void onSuccess(String message, Json json) {
                if (getMvpView() != null) {
                    // The view receives whatever number the server put under isSetPwd, with no
                    // range check here.
                    getMvpView().callbackCheckPwd(json.num("isSetPwd"));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getMvpView() != null) {
                    getMvpView().onCheckPwdFailed(msg);
                }
            }
        });
    }

    /**
     * 重置密码
     */
    public void resetPassword(String oldPwd, String newSmsCode, String newPwd, String newPwdConfirm, String phone) {
        // Uses the same bindPhoneByFirebase request as bindAccount, with these five values in this
        // order. Success goes to navigateToResetPwd and does not refresh the user info.
        mineModel.bindPhoneByFirebase(oldPwd, newSmsCode, newPwd, newPwdConfirm, phone, new RequestCallback<Object>() {
            @Override
            public void onSuccess(String message, Object response) {
                if (getMvpView() != null) {
                    getMvpView().dismissDialog();
                    getMvpView().navigateToResetPwd();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getMvpView() != null) {
                    getMvpView().dismissDialog();
                    getMvpView().toast(msg);
                }
            }
        });
    }

    public void checkBlacklist(final String identification) {
        getMessageModel().checkUserBlacklist(identification, new RequestCallback<Json>() {
            @Override
            public void onSuccess(String message, Json json) {
                if (getMvpView() != null) {
                    // The three booleans are passed in the order checkBothSides, inBlacklist,
                    // inTgUserBlacklist. Keep that order in step with the view's signature.
                    getMvpView().onBlacklistStatus(json.boo("checkBothSides"), json.boo("inBlacklist"), json.boo("inTgUserBlacklist"));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getMvpView() != null) {
                    getMvpView().toast(msg);
                }
            }
        });
    }

    /**
     * Makes the same request as checkBlacklist, but hands the raw callback to the caller. There is
     * no view null check and no toast, so the caller handles the view's lifetime.
     */
    public void checkBlacklistAsync(final String identification, RequestCallback<Json> callback) {
        getMessageModel().checkUserBlacklist(identification, callback);
    }

    /**
     * Asks whether the phone is bound: onBindPhoneChecked when it is, onPhoneNotBound with the
     * server's message when it is not.
     */
    public void checkBindPhone() {
        mineModel.checkPhones(new RequestCallback<Object>() {
            @Override
            public void onSuccess(String message, Object response) {
                if (getMvpView() != null) {
                    getMvpView().onBindPhoneChecked();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // onFailure ignores the code, so any failure, whatever its cause, is reported as
                // onPhoneNotBound.
                if (getMvpView() != null) {
                    getMvpView().onPhoneNotBound(msg);
                }
            }
        });
    }

    /**
     * Unlike most methods here, this reads the raw response envelope. It succeeds only when the
     * response is non-null and code is 200. For example, code 401 with message "x" takes the else
     * branch and toasts "x". A null response toasts null.
     */
    public void requestBindInfo() {
        mineModel.checkPwd(new ResponseCallback<Json>() {
            @Override
            public void onResponse(Json response) {
                if (response != null && response.num("code") == 200) {
                    if (getMvpView() != null) {
                        getMvpView().dismissDialog();
                        // The envelope's data field is read as a boolean and passed straight to
                        // onResetPwd.
                        getMvpView().onResetPwd(response.boo("data"));
                    }
                } else {
                    if (getMvpView() != null) {
                        getMvpView().dismissDialog();
                        getMvpView().toast(response != null ? response.str("message") : null);
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                if (getMvpView() != null) {
                    getMvpView().dismissDialog();
                    getMvpView().toast(e.getMessage());
                }
            }
        });
    }

    /**
     * 退出登录，清理后台观看的列表
     */
    public void logoutAccount() {
        // Clears the watch-history list on the server. On success the view switches to its empty
        // state.
        mineModel.clearWatchHistoryList(new RequestCallback<Object>() {
            @Override
            public void onSuccess(String message, Object response) {
                if (getMvpView() != null) {
                    getMvpView().dismissDialog();
                    getMvpView().showEmptyView();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getMvpView() != null) {
                    getMvpView().dismissDialog();
                    getMvpView().toast(msg);
                }
            }
        });
    }

    /**
     * 修改密码
     */
    public void changePassword(String verificationCode, String contact, String password) {
        // Sends the three values through commitFeedback. Neither branch calls dismissDialog, and
        // failure uses showToast rather than toast.
        mineModel.commitFeedback(verificationCode, contact, password, new RequestCallback<Object>() {

            @Override
            public void onSuccess(String message, Object response) {
                if (getMvpView() != null) {
                    getMvpView().onChangePasswordSuccess();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getMvpView() != null) {
                    getMvpView().showToast(msg);
                }
            }
        });
    }

    public void sendCoupleRequest(final CoupleInfo info, final int code) {
        // info and code are final so the callback can hand them back through onCoupleRemoved.
        // Inside onFailure, the parameter named code shadows the outer code. onSuccess still sees
        // the value the caller passed.
        mineModel.deleteCouple(info.requireValidUid(), new RequestCallback<Object>() {
            @Override
            public void onSuccess(String message, Object response) {
                if (getMvpView() != null) {
                    getMvpView().dismissDialog();
                    getMvpView().onCoupleRemoved(info, code);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getMvpView() != null) {
                    getMvpView().dismissDialog();
                    getMvpView().toast(msg);
                }
            }
        });
    }

    /**
     * 请求情侣空间列表数据
     */
    public void loadCoupleList() {
        mineModel.fetchMyCoupleList(new RequestCallback<List<CoupleInfo>>() {
            @Override
            public void onSuccess(String message, List<CoupleInfo> response) {
                if (getMvpView() != null) {
                    // On failure the view gets null, so onCoupleListLoaded must treat null as "no
                    // data".
                    getMvpView().onCoupleListLoaded(response);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getMvpView() != null) {
                    getMvpView().onCoupleListLoaded(null);
                }
            }
        });
    }

    /**
     * Builds the query from the default parameters plus dateType, ticket, the current uid and
     * queryUid. type becomes a string by concatenation, for example 3 becomes "3".
     */
    public void loadRankingList(final int type, final String queryUid) {
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        params.put("dateType", type + "");
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        params.put("uid", "" + CoreManager.getCore(IAuthCore.class).getCurrentUid());
        params.put("queryUid", queryUid);
        OkHttpManager.getInstance().getRequest(UriProvider.getRankingXCList(),
                params,
                new ResponseCallback<ServiceResult<RankingInfo>>() {
                    @Override
                    public void onResponse(ServiceResult<RankingInfo> response) {
                        if (getMvpView() != null) {
                            // A null response, null data or an empty list all become
                            // showGiftContribution(null), the same as an error. The view therefore
                            // sees either null or a non-empty list.
                            if (response == null || response.getData() == null ||
                                    CollectionUtils.isEmpty(response.getData().getList())) {
                                getMvpView().showGiftContribution(null);
                            } else {
                                getMvpView().showGiftContribution(response.getData().getList());
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        if (getMvpView() != null) {
                            getMvpView().showGiftContribution(null);
                        }
                    }
                });
    }

    public void loadMedalDetail(MedalInfo medalInfo) {
        mineModel.getMedalDetail(medalInfo, new RequestCallback<MedalDetailInfo>() {
            @Override
            public void onSuccess(String message, MedalDetailInfo info) {
                if (getMvpView() != null) {
                    // A successful reply with no body is shown as a toast of the server message
                    // instead of going to onMedalDetail.
                    if (info == null) {
                        getMvpView().toast(message);
                    } else {
                        getMvpView().onMedalDetail(info);
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getMvpView() != null) {
                    getMvpView().toast(msg);
                }
            }
        });
    }

    /**
     * Any type and uid can be passed here, and the result goes to onMedalList. loadMyMedals fixes
     * type 0 and the current user and reports through showMedalList instead.
     */
    public void loadMedalList(int type, long uid) {
        mineModel.getMedalList(type, uid, new RequestCallback<List<MedalInfo>>() {
            @Override
            public void onSuccess(String message, List<MedalInfo> medalInfoList) {
                if (getMvpView() != null) {
                    getMvpView().onMedalList(medalInfoList);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getMvpView() != null) {
                    getMvpView().onMedalList(null);
                }
            }
        });
    }


    public void loadMyMedals() {
        // Always asks for type 0 for the current user. A failure shows null, the same as
        // loadMedalList.
        mineModel.getMedalList(0, getCurrentUserId(), new RequestCallback<List<MedalInfo>>() {
            @Override
            public void onSuccess(String message, List<MedalInfo> data) {
                if (getMvpView() != null) {
                    getMvpView().showMedalList(data);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getMvpView() != null) {
                    getMvpView().showMedalList(null);
                }
            }
        });
    }

    public void loadUserInfo() {
        // Reads the cached login user synchronously without a network call, then shows it.
        userInfo = mineModel.getCachedLoginUser();
        showUserInfo();
    }

    /**
     * 是否已经是好友
     */
    public boolean isFriend(long uid) {
        IIMFriendCore imFriendCore = CoreManager.getCore(IIMFriendCore.class);
        // The lookup uses the uid as a decimal string, for example 1024 becomes "1024".
        // IIMFriendCore answers synchronously.
        return imFriendCore.isMyFriend(String.valueOf(uid));
    }

    public void loadWatchHistory(int page) {
        mineModel.getWatchHistoryList(page, new RequestCallback<List<WatchHistoryInfo>>() {
            @Override
            public void onSuccess(String message, List<WatchHistoryInfo> data) {
                if (getMvpView() != null) {
                    // fewer than 20 items: append a placeholder item of type 1
                    if (CollectionUtils.isNotEmpty(data) && data.size() < 20) {
                        data.add(new WatchHistoryInfo(1));
                    }
                    getMvpView().showWatchHistory(data);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getMvpView() != null) {
                    getMvpView().showWatchHistory(null);
                }
            }
        });
    }

    /**
     * Cancels only an upload started by submitReport, before the base teardown. Every other
     * pending reply relies on the getMvpView null check.
     */
    @Override
    public void onDestroyPresenter() {
        if (logModel != null) {
            logModel.cancelUpload();
        }
        super.onDestroyPresenter();
    }

    public void submitLiveAuth() {
        // Makes the same checkPhones request as checkBindPhone but reports to the live-auth
        // callbacks. Only the failure branch dismisses the dialog.
        mineModel.checkPhones(new RequestCallback<Object>() {
            @Override
            public void onSuccess(String message, Object data) {
                if (getMvpView() != null) {
                    getMvpView().onLiveAuthSubmitted();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getMvpView() != null) {
                    getMvpView().dismissDialog();
                    getMvpView().onLiveAuthFailed(msg);
                }
            }
        });
    }

    public void followFromHistory(final WatchHistoryInfo info, final int position) {
        // Sends the history item's uid through praiseUser. On success the view removes that item
        // at the position captured when the call was made.
        mineModel.praiseUser(info.getUid(), new RequestCallback<Object>() {
            @Override
            public void onSuccess(String message, Object data) {
                if (getMvpView() != null) {
                    getMvpView().dismissDialog();
                    getMvpView().removeHistoryItem(info, position);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getMvpView() != null) {
                    getMvpView().dismissDialog();
                    getMvpView().toast(msg);
                }
            }
        });
    }

    public void removeFromBlacklist(final String uid) {
        // After removal, checkBlacklist runs again for the same uid so the view gets fresh flags.
        // Unlike addToBlacklist, a success shows no toast.
        getMessageModel().removeBlacklist(uid, new RequestCallback<Object>() {
            @Override
            public void onSuccess(String message, Object response) {
                if (getMvpView() != null) {
                    checkBlacklist(uid);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getMvpView() != null) {
                    getMvpView().toast(msg);
                }
            }
        });
    }

    /**
     * 忘记密码，重置密码
     */
    public void resetPasswordByCode(String account, String verificationCode, String password, String confirmPassword, String oldPwd, String loginType) {
        // Passes all six values, in this order, to modifyPassword. On success it shows the
        // reset_password_success resource and finishes the view.
        mineModel.modifyPassword(account, verificationCode, password, confirmPassword, oldPwd, loginType, new RequestCallback<Object>() {
            @Override
            public void onSuccess(String message, Object response) {
                if (getMvpView() != null) {
                    getMvpView().dismissDialog();
                    getMvpView().toast(R.string.reset_password_success);
                    getMvpView().finish();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getMvpView() != null) {
                    getMvpView().dismissDialog();
                    getMvpView().toast(msg);
                }
            }
        });
    }

    /**
     * Asks for the gift wall of the given uid with orderType fixed at "2". Both a failure and a
     * null list reach the view as null-or-list with no toast.
     */
    public void loadGiftWall(long uid) {
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        params.put("uid", String.valueOf(uid));
        params.put("orderType", String.valueOf(2));
        OkHttpManager.getInstance().getRequest(UriProvider.giftWall(), params, new RequestCallback<List<GiftWallInfo>>() {
            @Override
            public void onFailure(int code, String msg) {
                if (getMvpView() != null) {
                    getMvpView().onGiftWallLoaded(null);
                }
            }

            @Override
            public void onSuccess(String message, List<GiftWallInfo> list) {
                if (getMvpView() != null) {
                    getMvpView().onGiftWallLoaded(list);
                }
            }
        });
    }

    public void saveMedalOrder(List<MedalInfo> orderMedals) {
        // Sends the medals in the order given. The list in the reply, not the one sent, goes to
        // onMedalsLoaded.
        mineModel.wearMedals(orderMedals, new RequestCallback<List<MedalInfo>>() {


            @Override
            public void onSuccess(String message, List<MedalInfo> data) {
                if (getMvpView() != null) {
                    getMvpView().dismissDialog();
                    getMvpView().onMedalsLoaded(data);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getMvpView() != null) {
                    getMvpView().dismissDialog();
                    getMvpView().toast(msg);
                }
            }
        });
    }

    public void showUserInfo() {
        // A missing user is only logged under the tag MePresenter; the null is still forwarded to
        // the view below.
        if (userInfo == null) {
            LogUtil.d("MePresenter", "用户信息不存在！");
        }
        if (getMvpView() != null) {
            getMvpView().showUserInfo(userInfo);
        }
    }

    public void updateMicLayout(final String url) {
        // Sends url through updateLanguage. On success the view is told that same url once the
        // dialog closes.
        mineModel.updateLanguage(url, new RequestCallback<Object>() {
            @Override
            public void onSuccess(String message, Object response) {
                // Runs before the view check, so the stored mic-seat layout version is reset to 0
                // even if the view has already gone.
                DemoCache.saveMicSeatLayoutVersion(0);
                if (getMvpView() != null) {
                    getMvpView().dismissDialog();
                    getMvpView().onLanguageChanged(url);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getMvpView() != null) {
                    getMvpView().dismissDialog();
                    getMvpView().toast(msg);
                }
            }
        });
    }
}
