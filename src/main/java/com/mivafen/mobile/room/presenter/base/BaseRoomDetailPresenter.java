/*
 * Presenter base for a live chat room screen that turns view actions into room API, IM and RTC
 * calls and sends each result back to the attached view through RoomRedPackageCallbacks methods.
 * Room state is shared through the AvRoomDataManager singleton and the RtcEngineManager singleton,
 * and the presenter reads and writes both directly. Most network calls run through roomModel,
 * while lucky bag calls use a lazily built LuckyBagModel and moderation calls use
 * IMNetEaseManager. Every callback checks getMvpView() for null before touching the view, so
 * results that arrive after the view detaches are dropped, along with any side effects nested
 * inside that check. PK invites and PK matching share a deadline kept in SharedPrefsHelper, and
 * isPkCooldownOver reads it before either request goes out.
 */
package com.mivafen.mobile.room.presenter.base;

import android.text.TextUtils;

import com.mivafen.mobile.R;
import com.mivafen.mobile.room.boom.bean.BoomGiftListInfo;
import com.mivafen.mobile.room.dialog.pk.PkInvitedInfoDialog;
import com.mivafen.mobile.room.dialog.pk.PkPrepareConnectDialog;
import com.mivafen.mobile.room.model.RoomApiModel;
import com.mivafen.mobile.room.viewmodel.RoomEventViewModel;
import com.qualerix.androidx.international.statistics.FirebaseStatisticManager;
import com.qualerix.library_utils.log.LogUtil;
import com.netease.nim.uikit.ait.AitBlock;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.pelridor.erban.libcommon.net.rxnet.callback.RequestCallback;
import com.pelridor.erban.libcommon.net.rxnet.callback.ResponseCallback;
import com.pelridor.erban.libcommon.utils.CollectionUtils;
import com.pelridor.erban.libcommon.utils.SharedPrefsHelper;
import com.pelridor.xchat_core.BaseMvpPresenter;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.bean.IMChatRoomMember;
import com.pelridor.xchat_core.bean.RoomQueueInfo;
import com.pelridor.xchat_core.bean.UserExperienceUpdateInfo;
import com.pelridor.xchat_core.home.HomeRoom;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager;
import com.pelridor.xchat_core.redpacket.bean.ActionDialogInfo;
import com.pelridor.xchat_core.room.bean.IMChatMembers;
import com.pelridor.xchat_core.room.bean.LuckyPoundGiftInfo;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.room.bean.RoomRtcInfo;
import com.pelridor.xchat_core.room.bean.barrage.BarrageCountInfo;
import com.pelridor.xchat_core.room.bean.lucky.LuckyBagInfo;
import com.pelridor.xchat_core.user.VersionsCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.im.entity.IMReportBean;
import com.pelridor.xchat_framework.im.entity.IMReportResult;
import com.pelridor.xchat_framework.util.util.Json;
import com.pelridor.xchat_framework.util.util.SingleToastUtil;
import com.pelridor.xchat_framework.util.util.StringUtils;

import java.util.List;
import java.util.Map;

import callback.ResultCallback;
import redpacket.callback.RoomRedPackageCallbacks;
import room.lucky.LuckyBagModel;

/**
 * <p> 房间界面的P操作</p>
 *
 */
public class BaseRoomDetailPresenter<V extends RoomRedPackageCallbacks> extends BaseMvpPresenter<V> {
    /**
     * Built in the constructor and used by most requests; getRoomInfo and getRoomOwnerUid also
     * delegate to it, so it must exist before any other method runs.
     */
    protected RoomApiModel roomModel;
    /**
     * Created on first call to getRoomEventViewModel; read it through that getter, because the
     * field stays null until then.
     */
    protected RoomEventViewModel roomEventViewModel;
    /**
     * Created on first call to getLuckyBagRepository; the red packet methods reach it only through
     * that getter.
     */
    private LuckyBagModel luckyBagRepository;
    /**
     * Set while a requestMicLockState call is in flight, so a second tap is ignored until the
     * callback's onFinish clears it.
     */
    private boolean requesting;

    /**
     * Only roomModel is built eagerly; the view model and lucky bag model wait until first use.
     */
    public BaseRoomDetailPresenter() {
        requesting = false;
        roomModel = new RoomApiModel();
    }

    /**
     * 刷新上麦Token
     */
    private void refreshMicToken() {
        // Fetches a fresh on-mic token on every call, unlike refreshDownMicToken, which reuses a
        // token cached on RoomInfo. Without a room the method does nothing.
        RoomInfo roomInfo = getRoomInfo();
        if (roomInfo == null) {
            return;
        }
        roomModel.getUpMicTrtcToken(roomInfo.getRoomId(), roomInfo.getRoomType(), new ResponseCallback<IMReportResult<RoomRtcInfo>>() {

            @Override
            public void onError(Exception e) {
                LogUtil.d("room_log ---> IM", "getOnMicToken onFailure >> msg : " + e.getMessage());
                if (getMvpView() != null) {
                    getMvpView().toast(e.toString());
                }
            }

            @Override
            public void onResponse(IMReportResult<RoomRtcInfo> response) {
                // A nonzero errno or a missing payload ends the call silently, so the old token
                // stays in AvRoomDataManager.
                if (response.getErrno() != 0 || response.getData() == null) {
                    return;
                }
                // The token is pushed only while a view is attached, so a reply that arrives after
                // the screen closes leaves the manager's token unchanged.
                if (getMvpView() != null) {
                    String token = response.getData().getToken();
                    AvRoomDataManager.get().updateToken(token);
                }
            }
        });

    }

    /**
     * 刷新token
     */
    private void refreshDownMicToken() {
        // The audience token path: if RoomInfo already holds a non-empty token, that token is
        // handed to AvRoomDataManager and no request is made.
        RoomInfo roomInfo = getRoomInfo();
        if (roomInfo == null) {
            return;
        }
        String token = roomInfo.getToken();
        if (token != null && !token.isEmpty()) {
            AvRoomDataManager.get().updateToken(token);
            return;
        }
        // Reached only when RoomInfo has no token, for example a null or "" value.
        roomModel.getEnterRoomTrtcToken(roomInfo.getRoomId(), roomInfo.getRoomType(), new ResponseCallback<IMReportResult<RoomRtcInfo>>() {

            @Override
            public void onError(Exception e) {
                LogUtil.d("room_log ---> IM", "getDownMicToken onFailure >> msg : " + e.getMessage());
                if (getMvpView() != null) {
                    getMvpView().toast(e.getMessage());
                }
            }

            @Override
            public void onResponse(IMReportResult<RoomRtcInfo> response) {
                if (response.getErrno() != 0 || response.getData() == null) {
                    return;
                }
                if (getMvpView() != null) {
                    String token = response.getData().getToken();
                    // The fetched token is cached on RoomInfo as well as set on the manager, so
                    // the next refreshDownMicToken returns early at the cached-token check.
                    if (getRoomInfo() != null) {
                        getRoomInfo().setToken(token);
                    }
                    AvRoomDataManager.get().updateToken(token);
                }
            }
        });
    }

    /**
     * 通过麦位position 获取麦位信息
     */
    public RoomQueueInfo getQueueInfoByMicPosition(int micPosition) {
        // Looks up the seat entry for a mic position in the shared queue; what it returns for an
        // unknown position depends on AvRoomDataManager.
        return AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(micPosition);
    }

    /**
     * 返回本人的麦位信息
     */
    public RoomQueueInfo getMyQueueInfo() {
        // Returns the queue entry for the current user whether or not it carries mic info;
        // getMyOnMicQueueInfo adds that check.
        return AvRoomDataManager.get().getRoomQueueMemberInfoMyself();
    }

    /**
     * Returns the owner member object that updateOwnerExperience edits and stores back.
     */
    public IMChatRoomMember getOwnerMember2() {
        return AvRoomDataManager.get().getOwnerMember();
    }

    /**
     * 获取房间事件ViewModel
     */
    public RoomEventViewModel getRoomEventViewModel() {
        // Lazy creation means onEnterRoom and getBoomGiftMap work on the same instance, so the
        // boom gift list loaded in one is visible to the other.
        if (roomEventViewModel == null) {
            roomEventViewModel = new RoomEventViewModel();
        }
        return roomEventViewModel;
    }

    /**
     * 获取红包Model
     */
    public LuckyBagModel getLuckyBagRepository() {
        // Shared by grabLuckyBag, loadRoomLuckyBag and submitRoomAction, so they all use one model
        // for the life of the presenter.
        if (luckyBagRepository == null) {
            luckyBagRepository = new LuckyBagModel();
        }
        return luckyBagRepository;
    }

    /**
     * 获取聊天室成员
     */
    public void loadRoomMembers(int micPosition) {
        // The first argument is fixed at 0 and micPosition is passed through; only a success
        // reaches the view, and the anonymous callback leaves failures to ResultCallback's own
        // default.
        roomModel.fetchRoomMembersWithVip(0, micPosition, new ResultCallback<IMChatMembers>() {
            @Override
            public void onSuccess(IMChatMembers data) {
                if (getMvpView() != null) {
                    getMvpView().onRoomMembersLoaded(data);
                }
            }
        });
    }

    public IMChatRoomMember getRoomOwnerDefaultMember() {
        return AvRoomDataManager.get().getRoomOwnerDefaultMemberInfo();
    }

    /**
     * 从queueInfo中获取当前用户的麦位对象
     */
    protected RoomQueueInfo getMyOnMicQueueInfo() {
        // Returns null when the user has no queue entry or the entry has no mRoomMicInfo, which
        // lets setMicStatusByMyself read mRoomMicInfo without its own null check.
        RoomQueueInfo queueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoMyself();
        if (queueInfo != null && queueInfo.mRoomMicInfo != null)
            return queueInfo;
        return null;
    }

    /**
     * 聊天室时间点
     */
    public long getServerTimestamp() {
        // Pairs with setServerTimestamp; both read and write the one timestamp kept in
        // AvRoomDataManager.
        return AvRoomDataManager.get().getTimestamp();
    }

    /**
     * 领取红包
     */
    public void grabLuckyBag(LuckyBagInfo bagInfo) {
        // Needs a current room for its id; without one the grab is skipped and the view gets no
        // callback.
        RoomInfo roomInfo = getRoomInfo();
        if (roomInfo == null) {
            return;
        }
        getLuckyBagRepository().grabLuckyBag(roomInfo.getRoomId(), bagInfo, new RequestCallback<Integer>() {
            @Override
            public void onSuccess(String message, Integer response) {
                if (getMvpView() != null) {
                    getMvpView().onGrabRoomLuckyBagResult(response);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getMvpView() != null) {
                    // Failure code 10119 is passed to the view as a result of 0 rather than shown
                    // as an error.
                    if (code == 10119) {
                        getMvpView().onGrabRoomLuckyBagResult(0);
                    } else if (code == 10121) {
                        //已经领取过红包了
                        getMvpView().toast(msg);
                        // Code 10121 shows the server message and then marks the bag as already
                        // received.
                        getMvpView().onGrabRoomLuckyBagAlreadyReceived();
                    } else {
                        getMvpView().toast(msg);
                        // Any other failure code shows the message and asks the view to reset its
                        // lucky bag state.
                        getMvpView().onGrabRoomLuckyBagReset();
                    }
                }
            }
        });
    }

    /**
     * 获取当前房间可领取的红包
     */
    public void loadRoomLuckyBag() {
        RoomInfo roomInfo = getRoomInfo();
        if (roomInfo == null) {
            return;
        }
        // Asks for the room's claimable lucky bag; a failure is only logged, so the view hears
        // nothing and keeps whatever state it had.
        getLuckyBagRepository().initLuckyBag(roomInfo.getRoomId(), new RequestCallback<LuckyBagInfo>() {
            @Override
            public void onSuccess(String message, LuckyBagInfo response) {
                if (getMvpView() != null) {
                    getMvpView().onInitRoomLuckyBagResult(response);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtil.d("initRoomLuckyBag", "onFailure >> code : " + code + " ; msg : " + msg);
            }
        });
    }

    /**
     * 普通观众
     */
    public boolean isAudienceRole() {
        // Reads the role from the RTC engine rather than from the mic queue, so it can differ from
        // isSelfOnMic while the two are being synced.
        return RtcEngineManager.get().isAudienceRole();
    }

    /**
     * 判断用户是否有麦
     */
    public boolean isUserOnMic(long userId) {
        return AvRoomDataManager.get().isOnMic(userId);
    }

    /**
     * 我是否在麦上
     */
    public boolean isSelfOnMic() {
        // Same check as isUserOnMic, using the uid from IAuthCore.
        return AvRoomDataManager.get().isOnMic(CoreManager.getCore(IAuthCore.class).getCurrentUid());
    }

    /**
     * 是否被远端静音
     */
    public boolean isRemoteMute() {
        return RtcEngineManager.get().isRemoteMute();
    }

    /**
     * 判断该用户是否为房管
     *
     * @param userId 用户id
     */
    public boolean isRoomAdminById(long userId) {
        // The uid is turned into a string because AvRoomDataManager compares admins by string id.
        return AvRoomDataManager.get().isRoomAdmin(String.valueOf(userId));
    }

    /**
     * 我是否该房间的管理员
     */
    public boolean isSelfRoomAdmin() {
        return AvRoomDataManager.get().isRoomAdmin();
    }

    /**
     * 该用户是否为房主
     *
     * @param userId 用户id
     */
    public boolean isRoomOwnerById(long userId) {
        return AvRoomDataManager.get().isRoomOwner(String.valueOf(userId));
    }

    /**
     * 我是否该房间的房主
     */
    public boolean isSelfRoomOwner() {
        return AvRoomDataManager.get().isRoomOwner();
    }

    /**
     * 进入房间
     */
    public void onEnterRoom() {
        // Starts four independent requests plus the mic sync; each reports back on its own, so the
        // view callbacks may arrive in any order.
        refreshMicQueue();
        //获取房间的管理员
        if (AvRoomDataManager.get().isAudioRoom()) {
            LogUtil.d("onEnterRoom", "refreshRoomManagerMember");
            // The manager list is loaded only for audio rooms; other room types just log their
            // type.
            refreshRoomManagerList();
        } else {
            LogUtil.d("onEnterRoom", "roomType : " + AvRoomDataManager.get().getCurrentRoomType());
        }
        //加载活动面板
        loadActionDialogs();
        //加载红包信息
        loadRoomLuckyBag();

        //获取火箭、炸弹礼物信息
        getRoomEventViewModel().getBoomGiftListInfo();
    }

    /**
     * 设置用户的管理员权限
     * Set user admin
     *
     * @param enable true 打开  false 关闭
     * @param userId 用户账号
     */
    public void setRoomManager(boolean enable, long userId) {
        // Passes a null callback, so the result of marking or unmarking an admin is never reported
        // to the view.
        IMNetEaseManager.get().markManager(String.valueOf(userId), enable, null);
    }

    /**
     * 踢出聊天室
     * @param account   账号
     */
    public void kickMember(long account) {
        // The account is sent as a string; a network error shows the exception message, and a
        // reply with errno 0 shows nothing.
        IMNetEaseManager.get().kickMember(String.valueOf(account), new ResponseCallback<Json>() {
            @Override
            public void onError(Exception e) {
                if (getMvpView() != null) {
                    getMvpView().toast(e.getMessage());
                }
            }

            @Override
            public void onResponse(Json response) {
                // A null reply, or errno 0, produces no toast, so a successful kick is silent.
                if (null != getMvpView() && response != null && response.num("errno") != 0) {
                    getMvpView().toast(response.str("errmsg"));
                }
            }
        });
    }

    /**
     * 聊天室禁言
     * @param targetUid     用户id
     * @param mute          禁言状态
     */
    public void setChatRoomMute(String targetUid, int mute) {
        // mute is passed as an int straight to IMNetEaseManager; this presenter does not check its
        // value.
        IMNetEaseManager.get().markChatRoomMute(targetUid, mute, new ResponseCallback<Json>() {
            @Override
            public void onError(Exception e) {
                if (getMvpView() != null) {
                    getMvpView().toast(e.toString());
                }
            }

            @Override
            public void onResponse(Json response) {
                // Same reporting rule as kickMember.
                if (null != getMvpView() && response != null && response.num("errno") != 0) {
                    getMvpView().toast(response.str("errmsg"));
                }
            }
        });
    }

    /**
     * 更改麦位状态
     */
    public void requestMicLockState(int position, boolean lock) {
        // Returns at once while an earlier lock or unlock is still pending, so repeated taps send
        // a single request.
        if (requesting) {
            return;
        }
        // Set before the request so that a second call made before the reply sees it.
        requesting = true;
        roomModel.lockMicroPhone(position, lock, new RequestCallback<String>() {
            @Override
            public void onSuccess(String message, String response) {
            }

            @Override
            public void onFailure(int code, String msg) {
            }

            @Override
            public void onFinish() {
                // Cleared in onFinish rather than in onSuccess or onFailure, so both outcomes
                // release the guard.
                requesting = false;
            }
        });
    }

    /**
     * 麦克风静音
     * Change the mute state of the microphone
     *
     * @param position 麦位
     * @param mute     true 静音
     */
    public void changeMicMuteState(final int position, boolean mute) {
        // Only failures reach the view, as a toast; success relies on other room updates to
        // refresh the seat.
        roomModel.operateMicroPhone(position, mute, new RequestCallback<Object>() {
            @Override
            public void onSuccess(String message, Object response) {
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
     * 房间黑名单
     */
    public void addToRoomBlackList(long account, boolean enable, boolean isTelporary) {
        // Reads the room id from AvRoomDataManager rather than from getRoomInfo, and sends both
        // ids as strings.
        long roomId = AvRoomDataManager.get().getRoomInfo().getRoomId();
        IMNetEaseManager.get().addRoomBlackList(String.valueOf(roomId), String.valueOf(account),
                enable, isTelporary, new ResponseCallback<IMReportResult<Object>>() {
                    @Override
                    public void onError(Exception e) {
                        if (getMvpView() != null) {
                            getMvpView().toast(e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(IMReportResult<Object> response) {
                        if (null != getMvpView()) {
                            // On success the toast depends on enable: one string for adding to the
                            // room blacklist, another for removing.
                            if (response.isSuccess()) {
                                if (enable) {
                                    getMvpView().toast(getString(R.string.add_to_room_black_list_success));
                                } else {
                                    getMvpView().toast(getString(R.string.black_operate_success));
                                }
                            } else {
                                // A failure shows the errno and message joined by " : ", for
                                // example "5 : msg" for errno 5.
                                getMvpView().toast(response.getErrno() + " : " + response.getErrmsg());
                            }
                        }
                    }
                });
    }

    /**
     * 点击麦位操作
     */
    public void changeMicPosition(int micPosition, boolean autoOpen) {
        // Success is silent; onFail always dismisses the dialog before deciding how to report the
        // error.
        roomModel.operateUpMic(micPosition, autoOpen, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
            }

            @Override
            public void onFail(int code, String error) {
                if (getMvpView() != null) {
                    getMvpView().dismissDialog();
                    // Code 2103 goes to onMicPositionUnavailable instead of a toast; any other
                    // code toasts the error text.
                    if (code == 2103) {
                        getMvpView().onMicPositionUnavailable();
                    } else {
                        getMvpView().toast(error);
                    }
                }
            }
        });
    }

    /**
     * 取消PK匹配
     */
    public void closeRoom() {
        // Cancels the room's PK match despite the method name; on success the saved PK deadline is
        // also cleared.
        roomModel.cancelRoomPkMatch(new RequestCallback<Object>() {
            @Override
            public void onSuccess(String message, Object response) {
                if (getMvpView() != null) {
                    getMvpView().dismissDialog();
                    getMvpView().onPkMatchCanceled();
                    // Writing 0 to the PK deadline makes isPkCooldownOver pass at once, so a new
                    // invite or match can start right after the cancel.
                    clearPkPrepareTime();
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
     * 设置黑名单
     *
     * @param isBlack 状态，加入黑名单/移除黑名单
     * @param account 用户uid
     */
    public void setUserBlackList(boolean isBlack, final long account) {
        // Each branch updates the server blacklist first and copies the change into the NIM
        // FriendService blacklist only after the server succeeds.
        if (isBlack) {
            // 添加到黑名单
            IMNetEaseManager.get().addUserBlackList(String.valueOf(account), new RequestCallback<Object>() {
                @Override
                public void onSuccess(String message, Object response) {
                    if (getMvpView() != null) {
                        getMvpView().toast(getString(R.string.ad_to_personal_black_list_success));
                        // The NIM call sits inside the view null check, so the SDK blacklist is
                        // changed only while a view is attached.
                        FriendService friendService = NIMClient.getService(FriendService.class);
                        friendService.addToBlackList(String.valueOf(account));
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    if (getMvpView() != null) {
                        getMvpView().toast(code + " : " + msg);
                    }
                }
            });
        } else {
            //从黑名单移除
            IMNetEaseManager.get().removeUserBlackList(account, new RequestCallback<Object>() {
                @Override
                public void onSuccess(String message, Object response) {
                    if (getMvpView() != null) {
                        getMvpView().toast(getString(R.string.remove_to_personal_black_list));
                        // The removal mirrors the add path: server first, then the NIM SDK
                        // removal, both under the view check.
                        FriendService friendService = NIMClient.getService(FriendService.class);
                        friendService.removeFromBlackList(String.valueOf(account));
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    if (getMvpView() != null) {
                        getMvpView().toast(code + " : " + msg);
                    }
                }
            });

        }
    }

    /**
     * 释放麦位
     */
    public void releaseMicPosition(int micPosition) {
        // Sends a changeMicOrder request for the position; success and failure are both ignored,
        // so the view learns the outcome only from other room updates.
        roomModel.changeMicOrder(micPosition, new RequestCallback<Object>() {

            @Override
            public void onSuccess(String message, Object response) {
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    /**
     * 房主/管理操作禁麦摄像头
     */
    public void setMicLockState(int position, boolean isOpen) {
        // Calls closeOrOpenVideo for the seat; success and failure both show the server message,
        // and onFinish does nothing.
        roomModel.closeOrOpenVideo(position, isOpen, new RequestCallback<String>() {
            @Override
            public void onSuccess(String message, String response) {
                if (getMvpView() != null) {
                    getMvpView().toast(message);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getMvpView() != null) {
                    getMvpView().toast(msg);
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 多人房设置同意和拒绝
     */
    public void setRoomSetting(boolean isAllow, int position) {
        // Same as setRoomSettingWithCallback with no follow-up action.
        setRoomSettingWithCallback(isAllow, position, null);
    }

    /**
     * 同意PK邀请
     */
    public void sendRoomInvite(HomeRoom homeRoom) {
        // Accepts the given PK invite through agreePkInvite; either outcome dismisses the dialog
        // first.
        roomModel.agreePkInvite(homeRoom, new RequestCallback<Object>() {
            @Override
            public void onSuccess(String message, Object response) {
                if (getMvpView() != null) {
                    getMvpView().dismissDialog();
                    getMvpView().onPkInviteAgreed();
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
     * 多人房设置同意和拒绝
     */
    public void setRoomSettingWithCallback(boolean isAllow, int position, kotlin.jvm.functions.Function0 callBack) {
        // Sends the allow or deny choice for the position; the callback, when given, runs only on
        // success.
        roomModel.changeMicroMedia(isAllow, position, new RequestCallback<Object>() {
            @Override
            public void onSuccess(String message, Object response) {
                if (getMvpView() != null) {
                    getMvpView().dismissDialog();
                }
                // The callback runs even when the view has detached, because it is outside the
                // view null check.
                if (null != callBack) {
                    callBack.invoke();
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
     * 发送PK邀请
     */
    public void sendPkInvite(HomeRoom homeRoom) {
        // Refuses to send while an earlier PK deadline is still pending; isPkCooldownOver shows
        // the toast in that case.
        if (!isPkCooldownOver()) {
            return;
        }
        roomModel.sendPkInvite(homeRoom, new RequestCallback<Object>() {
            @Override
            public void onSuccess(String message, Object response) {
                if (getMvpView() != null) {
                    getMvpView().dismissDialog();
                    getMvpView().onPkInviteSent(homeRoom);
                    // Saves a deadline of now plus the dialog's default count scaled by 1000 to
                    // milliseconds; startPk writes the same key, so the two flows block each
                    // other.
                    SharedPrefsHelper.putPreference(pkPrepareKey(), System.currentTimeMillis() + PkInvitedInfoDialog.Companion.defaultCount() * 1000);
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

    private boolean isPkCooldownOver() {
        // The key falls back to 0, which makes delta equal the current time and so positive, so a
        // first-time user passes.
        long prepareTime = (long) SharedPrefsHelper.getPreference(pkPrepareKey(), 0L);
        long delta = System.currentTimeMillis() - prepareTime;
        // A positive delta means the stored deadline has passed.
        if (delta > 0) {
            return true;
        }
        // A deadline more than 10,000,000 ms ahead is also let through; for example a stored value
        // 20,000 ms ahead gives a delta of -20,000, which passes neither test and ends in the
        // toast and false.
        if (delta < -10000000) {
            return true;
        }
        SingleToastUtil.showToast("There is already a PK being initiated");
        return false;
    }

    private static String pkPrepareKey() {
        // Room type 3 uses its own key, so a PK deadline saved in that room type does not block
        // the other types, and the reverse.
        return AvRoomDataManager.get().getCurrentRoomType() == 3 ? "pk_prepare_audio_time" : "pk_prepare_time";
    }

    public void refreshMicQueue() {
        // Syncs the local RTC state with the seat the server gave us; when we hold no seat, only
        // the owner asks to go up on the mic.
        RoomQueueInfo member = getMyOnMicQueueInfo();
        if (member != null) {
            setMicStatusByMyself(member);
        } else {
            if (isSelfRoomOwner()) {
                // The owner with no seat sends position -1 with autoOpen true; a failure comes
                // back through changeMicPosition's onFail handling.
                changeMicPosition(-1, true);
            }
        }
    }

    /**
     * 拒绝PK邀请
     */
    public void sendRoomCommand(HomeRoom homeRoom) {
        // Rejects the PK invite through rejectPkInvite, despite the method name.
        roomModel.rejectPkInvite(homeRoom, new RequestCallback<Object>() {
            @Override
            public void onSuccess(String message, Object response) {
                if (getMvpView() != null) {
                    getMvpView().dismissDialog();
                    getMvpView().onPkInviteRejected();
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
     * 检查关注状态
     */
    public void checkUserMuted(long uid) {
        // Calls checkAttention despite the method name; the answer is reported as an attention
        // state.
        roomModel.checkAttention(uid, new RequestCallback<Boolean>() {
            @Override
            public void onSuccess(String message, Boolean enable) {
                if (getMvpView() != null) {
                    // A null result counts as true, so only an explicit false reports false.
                    boolean canBeMute = enable == null || enable;
                    getMvpView().onAttentionStateChanged(canBeMute);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getMvpView() != null) {
                    // Code 10095 reports the state as true and still shows the server message.
                    if (code == 10095) {
                        getMvpView().onAttentionStateChanged(true);
                    }
                    getMvpView().toast(msg);
                }
            }
        });
    }

    /**
     * 获取房间的所有管理员
     */
    public void refreshRoomManagerList() {
        // A network error reports false, but a successful reply with an empty list and a reply
        // with isSuccess false both leave the view uncalled.
        roomModel.fetchRoomManagers(new ResponseCallback<IMReportResult<List<IMChatRoomMember>>>() {
            @Override
            public void onError(Exception e) {
                if (getMvpView() != null) {
                    getMvpView().onRoomManagersLoaded(false);
                }
            }

            @Override
            public void onResponse(IMReportResult<List<IMChatRoomMember>> response) {
                if (response != null && response.isSuccess()) {
                    if (CollectionUtils.isNotEmpty(response.getData())) {
                        // Replaces the shared list only when the reply has entries, so an empty
                        // reply keeps the previous manager list.
                        AvRoomDataManager.get().mRoomManagerList = response.getData();
                        if (getMvpView() != null) {
                            getMvpView().onRoomManagersLoaded(true);
                        }
                    }
                }
            }
        });

    }

    /**
     * 获取禁言用户列表
     */
    public void fetchChatRoomMuteList(long roomID, ResponseCallback callback) {
        // The raw callback is passed through unchanged; this presenter does not touch the result.
        IMNetEaseManager.get().fetchChatRoomMuteList(roomID, callback);
    }


    /**
     * 上报房间事件
     */
    public void pushRoomEvent(long roomUid, int eventCode) {
        // Sends the event through getUserInRoom with no callback; nothing is reported back.
        roomModel.getUserInRoom(roomUid, eventCode);
    }

    /**
     * 关注房间
     */
    public void updateRoomPrivilege(final boolean isAdmin) {
        // Follows the current room; admins also get a true attention state on success.
        final RoomInfo roomInfo = getRoomInfo();
        if (roomInfo == null) {
            return;
        }
        roomModel.attentionRoom(roomInfo.getRoomId(), new RequestCallback<Object>() {
            @Override
            public void onSuccess(String message, Object response) {
                if (isAdmin && getMvpView() != null) {
                    getMvpView().onAttentionStateChanged(true);
                }
                // Sends tip message type 22 to the room owner uid after every success, whether or
                // not a view is attached.
                IMNetEaseManager.get().sendTipMsg(roomInfo.getUid(), 22);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getMvpView() != null) {
                    if (code == 10095) {
                        getMvpView().onAttentionStateChanged(true);
                    }
                    getMvpView().toast(msg);
                }
            }
        });
    }

    /**
     * 检查用户是否在黑名单里
     */
    public void checkRoomBlacklist(final long uid) {
        // The blacklist flag is read from the reply's "inBlacklist" field and passed on with the
        // uid that was checked.
        roomModel.checkBlacklist(uid, new RequestCallback<Json>() {
            @Override
            public void onSuccess(String message, Json response) {
                if (getMvpView() != null) {
                    boolean inBlackList = response.boo("inBlacklist");
                    getMvpView().onBlacklistChecked(uid, inBlackList);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getMvpView() != null) {
                    getMvpView().toast(code + " " + msg);
                }
            }
        });
    }

    /**
     * 最小化/取消最小化当前房间
     *
     * @param isMinimize 判断最小化状态
     */
    public void setRoomMinimized(boolean isMinimize) {
        // Only stores the flag in AvRoomDataManager; any reaction to it lives outside this
        // presenter.
        AvRoomDataManager.get().setMinimize(isMinimize);
    }

    /**
     * 映射Map<String, List<BoomGiftListInfo>>
     *
     */
    public Map<String, List<BoomGiftListInfo>> getBoomGiftMap() {
        // Returns the LiveData's current value, which stays null until getBoomGiftListInfo has
        // posted a map.
        return getRoomEventViewModel().getBoomGiftList().getValue();
    }

    /**
     * Same request as checkRoomBlacklist, but the result is routed by room type; roomInfo must be
     * non-null, since it is read inside the callback.
     */
    public void checkUserBlacklistForRoom(final long uid, UserInfo userInfo, RoomInfo roomInfo) {
        roomModel.checkBlacklist(uid, new RequestCallback<Json>() {
            @Override
            public void onSuccess(String message, Json response) {
                if (getMvpView() != null) {
                    boolean inBlackList = response.boo("inBlacklist");
                    // Video rooms report through onBlacklistChecked and ignore userInfo.
                    if (roomInfo.isVideoRoom()) {
                        getMvpView().onBlacklistChecked(uid, inBlackList);
                    } else {
                        // Other rooms need userInfo to report at all; with null userInfo the
                        // result is dropped.
                        if (userInfo != null) {
                            getMvpView().onUserBlacklistChecked(uid, inBlackList, userInfo);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getMvpView() != null) {
                    getMvpView().toast(code + " " + msg);
                }
            }
        });
    }

    /**
     * 发送弹幕消息
     *
     * @param barrageMsg 弹幕消息
     */
    public void sendBarrage(String barrageMsg) {
        // A null room, empty text or detached view returns without any message; later checks tell
        // the user why the barrage was refused.
        RoomInfo roomInfo = getRoomInfo();
        if (roomInfo == null || TextUtils.isEmpty(barrageMsg)) {
            return;
        }
        if (getMvpView() == null) {
            return;
        }
        // The owner's public chat switch blocks barrages just as it blocks text in
        // sendTextMessage.
        if (roomInfo.isClosedPublicChatSwitch()) {
            getMvpView().toast(getString(R.string.owner_forbid_send_msg));
            return;
        }
        // The limit is 40 characters by String.length; a 41-character message shows a toast with
        // 41 and is not sent.
        if (barrageMsg.length() > 40) {
            getMvpView().toast(getString(R.string.barrage_more_than_max, barrageMsg.length()));
            return;
        }

        String sensitiveWord = CoreManager.getCore(VersionsCore.class).getSensitiveWordData();
        // String.matches must match the whole message, so the sensitive word data acts as a full
        // pattern, and an empty pattern skips the check.
        if (StringUtils.isNotEmpty(sensitiveWord) && barrageMsg.matches(sensitiveWord)) {
            getMvpView().toast(R.string.sensitive_word_data);
            return;
        }

        // A network error is only logged; the view hears about the barrage only when a reply
        // arrives.
        roomModel.sendBarrage(roomInfo.getRoomId(), barrageMsg, new ResponseCallback<IMReportResult<BarrageCountInfo>>() {
            @Override
            public void onError(Exception e) {
                LogUtil.d("sendBarrage onFailure: " + e.toString());
            }

            @Override
            public void onResponse(IMReportResult<BarrageCountInfo> response) {
                if (getMvpView() != null) {
                    int errorCode;
                    String errorMsg;
                    int barrageNum;
                    // A success with data is reported as code 200 with an empty message and the
                    // count from the reply.
                    if (response.isSuccess() && response.getData() != null) {
                        errorCode = 200;
                        errorMsg = "";
                        barrageNum = response.getData().getBarrageNum();
                    } else {
                        // Any other reply reports the server errno and message with a count of 0.
                        errorCode = response.getErrno();
                        errorMsg = response.getErrmsg();
                        barrageNum = 0;
                    }
                    getMvpView().onBarrageResult(errorCode, errorMsg, barrageNum);
                }
            }
        });
    }

    public void clearPkPrepareTime() {
        // Clears only the key for the current room type, since pkPrepareKey depends on it.
        SharedPrefsHelper.putPreference(pkPrepareKey(), 0L);
    }

    /**
     * 邀请上麦
     */
    public void sendMicInvite(int type, long uid) {
        // Calls sendGift with the uid, no uid list and a fixed value of 1; success dismisses the
        // dialog and tells the view the invite was sent.
        roomModel.sendGift(type, uid, null, 1, new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                if (getMvpView() != null) {
                    getMvpView().dismissDialog();
                    getMvpView().onMicInviteSent();
                }
            }

            @Override
            public void onFail(int errcode, String error) {
                if (getMvpView() != null) {
                    getMvpView().dismissDialog();
                    // 2103 goes to onMicInviteUnavailable, 8018 to onInsufficientBalance, and
                    // anything else toasts the error text.
                    switch (errcode) {
                        case 2103:
                            getMvpView().onMicInviteUnavailable();
                            return;
                        case 8018:
                            getMvpView().onInsufficientBalance();
                            return;
                        default: {
                            getMvpView().toast(error);
                        }
                    }
                }
            }

        });
    }

    /**
     * 断开连麦
     *
     * @param uid 用户uid
     */
    public void disconnectLink(long uid) {
        // Calls roomModel.closeRoom for the uid; either result dismisses the dialog.
        roomModel.closeRoom(uid, new RequestCallback<Json>() {
            @Override
            public void onSuccess(String message, Json response) {
                if (getMvpView() != null) {
                    getMvpView().dismissDialog();
                    getMvpView().onLinkDisconnected();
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
     * 邀请多人上麦
     *
     * @param uids        上麦用户id列表
     */
    public void sendMicInviteToUsers(int type,  long roomId, List<Long> uids, int giftId) {
        // Passes a room id, the uid list and giftId to sendGift; unlike sendMicInvite it never
        // dismisses a dialog.
        roomModel.sendGift(type, roomId, uids, giftId, new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                if (data != null && data) {
                    getMvpView();
                }
            }

            @Override
            public void onFail(int errcode, String error) {
                if (getMvpView() != null) {
                    // Here 2103 goes to onMicPositionUnavailable rather than
                    // onMicInviteUnavailable, while 8018 is handled the same as in sendMicInvite.
                    switch (errcode) {
                        case 2103:
                            getMvpView().onMicPositionUnavailable();
                            return;
                        case 8018:
                            getMvpView().onInsufficientBalance();
                            return;
                        default: {
                            getMvpView().toast(error);
                        }
                    }
                }
            }

        });
    }

    /**
     * 提交房间操作
     */
    public void submitRoomAction(String shareUid, String openId, boolean isOfficialGroup) {
        // Needs the current room id; the call goes to the lucky bag model's sendLuckyBag with the
        // three arguments passed through.
        RoomInfo roomInfo = getRoomInfo();
        if (roomInfo == null) {
            return;
        }
        // Both outcomes dismiss the dialog; only a failure shows text.
        getLuckyBagRepository().sendLuckyBag(roomInfo.getRoomId(), shareUid, openId, isOfficialGroup, new RequestCallback<Object>() {
            @Override
            public void onSuccess(String message, Object response) {
                if (getMvpView() != null) {
                    getMvpView().dismissDialog();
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
     * 发送聊天信息
     *
     * @param message   信息体
     * @param aitBlock  艾特模块
     */
    public void sendTextMessage(String message, AitBlock aitBlock) {
        // The checks run in a fixed order: room, text and view first, then the chat switch, the
        // length and the sensitive word pattern; the first to fail stops the send.
        RoomInfo roomInfo = getRoomInfo();
        if (roomInfo == null || TextUtils.isEmpty(message) || getMvpView() == null) {
            return;
        }

        if (roomInfo.isClosedPublicChatSwitch()) {
            getMvpView().toast(getString(R.string.owner_forbid_send_msg));
            return;
        }

        // The cap is 500 characters; a 501-character message shows a toast with 501 and 500 and is
        // not sent.
        if (message.length() > 500) {
            getMvpView().toast(getString(R.string.text_more_than_max, message.length(), 500));
            return;
        }

        String sensitiveWord = CoreManager.getCore(VersionsCore.class).getSensitiveWordData();
        // Same whole-string pattern test as sendBarrage.
        if (StringUtils.isNotEmpty(sensitiveWord) && message.matches(sensitiveWord)) {
            getMvpView().toast(R.string.sensitive_word_data);
            return;
        }

        // One callback serves both send paths below, so plain and mention messages report errors
        // the same way.
        ResultCallback<String> callback = new ResultCallback<String>() {

            @Override
            public void onSuccess(String data) {
                // The analytics event is logged on every success, before the reply is checked for
                // a report error.
                FirebaseStatisticManager.logEvent("room_send_gift");
                if (getMvpView() != null) {
                    IMReportBean reportBean = new IMReportBean(data);
                    // A success can still carry a report errno: 100406 shows the muted string,
                    // 100407 shows the server's own message, and other nonzero values are ignored.
                    if (reportBean.getReportData() != null && reportBean.getReportData().errno != 0) {
                        int errno = reportBean.getReportData().errno;
                        if (errno == 100406) {
                            getMvpView().toast(getString(R.string.you_have_been_muted));
                        } else if (errno == 100407) {
                            getMvpView().toast(reportBean.getReportData().errmsg);
                        }
                    }
                }
            }

            @Override
            public void onFail(int error, String message) {
                if (getMvpView() != null) {
                    getMvpView().toast(message);
                }
            }
        };
        // A null block, or one that isIncompleteness says does not match the text, sends plain
        // text without mention data.
        if (aitBlock == null || aitBlock.isIncompleteness(message)) {
            IMNetEaseManager.get().sendTextMsg(roomInfo.getRoomId(), message, callback);

        } else {
            // Otherwise the mention account, text and match index from the block go with the
            // message.
            IMNetEaseManager.get().
                    sendTextMsg(roomInfo.getRoomId(), message, aitBlock.getAccount(),
                            aitBlock.getText(), aitBlock.getMatchIndex(), callback);

        }
    }

    /**
     * 提交房间操作（仅携带第一个参数）
     *
     * @param message 消息
     */
    public void submitRoomText(String message) {
        // Passes the message as the shareUid argument, with an empty openId and false for
        // isOfficialGroup.
        submitRoomAction(message, "", false);
    }

    /**
     * 更新房主的经验等级信息
     *
     * @param experience 经验信息
     */
    public void updateOwnerExperience(UserExperienceUpdateInfo experience) {
        // Expects AvRoomDataManager to hold an owner member already; the object it returns gets
        // six level fields from the update.
        IMChatRoomMember mOwnerMember = getOwnerMember2();
        mOwnerMember.setVideo_room_exper_level(experience.getVideoRoomLevelSeq());
        mOwnerMember.setVideo_room_exper_level_pic(experience.getVideoRoomLevelPic());
        mOwnerMember.setExper_level(experience.getExperienceLevelSeq());
        mOwnerMember.setExper_level_pic(experience.getExperienceLevelPic());
        mOwnerMember.setCharm_level(experience.getCharmLevelSeq());
        mOwnerMember.setCharm_level_pic(experience.getCharmLevelPic());
        // The edited object is set back on the manager so other readers of getOwnerMember see the
        // new levels.
        AvRoomDataManager.get().setOwnerMember(mOwnerMember);
    }

    /**
     * 我是管理更改用户状态
     */
    public void unsetUserState(long targetUid) {
        // Calls deleteAttention for the target and reports false on success; a failure toasts the
        // code and message joined with no separator.
        roomModel.deleteAttention(targetUid, new RequestCallback<Object>() {
            @Override
            public void onSuccess(String message, Object response) {
                if (getMvpView() != null) {
                    getMvpView().onAttentionStateChanged(false);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getMvpView() != null) {
                    getMvpView().toast(code + msg);
                }
            }
        });

    }

    /**
     * 根据后台返回的麦上人的数据，设置自己麦的layout
     */
    protected void setMicStatusByMyself(RoomQueueInfo roomQueueInfo) {
        // Reads AvRoomDataManager directly, and bails out with a log if no room is set.
        RoomInfo currentRoomInfo = AvRoomDataManager.get().getRoomInfo();
        // The mic type matters only in video live rooms: type 0 drives video by ownership, types 1
        // and 3 open local video.
        int micType = roomQueueInfo.getOnMicType();
        if (currentRoomInfo == null) {
            LogUtil.i("room_log ---> IM", "setMicStatusByMyself -- roomInfo == null");
            return;
        }
        // 视频房为1，否则为0
        int roomType = currentRoomInfo.isVideoRoom() ? 1 : 0;
        // The first branch runs only when neither the seat nor the local engine is muted, for
        // example an audio room seat with mic muting off and the engine unmuted.
        if (!roomQueueInfo.mRoomMicInfo.isMicMute() && !RtcEngineManager.get().isMute()) {
            RtcEngineManager.get().setRole(roomType, 1);
            /**视频直播间*/
            if (AvRoomDataManager.get().isVideoLiveRoom()) {
                // For micType 0 the owner always publishes video, and other users mute their video
                // while anyone is on link mic.
                if (micType == 0) {
                    if (AvRoomDataManager.get().isRoomOwner()) {
                        LogUtil.i("room_log ---> IM", "muteLocalVideoStream --> setMicStatusByMyself -- isRoomOwner : true -> muteLocalVideoStream");
                        RtcEngineManager.get().muteLocalVideoStream(false);
                    } else {
                        LogUtil.i("room_log ---> IM", "muteLocalVideoStream --> setMicStatusByMyself -- isRoomOwner : false -> muteLocalVideoStream : " + AvRoomDataManager.get().hasMemberOnLinkMic());
                        RtcEngineManager.get().muteLocalVideoStream(AvRoomDataManager.get().hasMemberOnLinkMic());
                    }
                } else {
                    // In the other video live types the mic is opened only when roomType is 1,
                    // that is, a video room.
                    if (roomType != 0) {
                        LogUtil.d("room_log ---> IM", "setMicStatusByMyself ---> setRole isVideoRoom : isMicMute : " + roomQueueInfo.mRoomMicInfo.isMicMute() + " ; isMute : " + RtcEngineManager.get().isMute());
                        //非闭麦，开麦
                        RtcEngineManager.get().setMute(roomType, false);
                    }

                    if (micType == 1 || micType == 3) {
                        LogUtil.i("room_log ---> IM", "muteLocalVideoStream --> setMicStatusByMyself -- isRoomOwner : true -> muteLocalVideoStream -> micType : " + micType);
                        RtcEngineManager.get().muteLocalVideoStream(false);
                    }
                }
            } else {
                /**音频直播间*/
                RtcEngineManager.get().setBeMuted(false);
                // Outside video live rooms the remote mute flag is cleared and the mic opened.
                RtcEngineManager.get().setMute(roomType, false);
            }
            // While mIsNeedOpenMic is false the mic is closed once and the flag set, so this pass
            // ends muted and later passes keep the mic open.
            if (!AvRoomDataManager.get().mIsNeedOpenMic) {

                RtcEngineManager.get().setMute(roomType, true);
                AvRoomDataManager.get().mIsNeedOpenMic = true;
            }

        } else {
            /**音频直播间*/
            if (roomType == 0) {
                // In an audio room a seat the server has muted gets role 2 and is marked muted by
                // the remote side.
                if (roomQueueInfo.mRoomMicInfo.isMicMute()) {
                    RtcEngineManager.get().setRole(roomType, 2);
                    RtcEngineManager.get().setBeMutedByRemoter(roomType, true);
                } else {
                    // An audio seat that is not server-muted but muted locally keeps role 1,
                    // clears the remote flag and stays muted.
                    RtcEngineManager.get().setRole(roomType, 1);
                    /**
                     * mute = true:闭麦
                     */
                    RtcEngineManager.get().setBeMuted(false);
                    RtcEngineManager.get().setMute(roomType, true);
                }
            } else {
                LogUtil.d("room_log ---> IM", "setMicStatusByMyself ---> setRole isVideoRoom : isMicMute : " + roomQueueInfo.mRoomMicInfo.isMicMute() + " ; isMute : " + RtcEngineManager.get().isMute());
                // Video rooms always keep role 1 here; the mute calls below choose between local
                // and remote muting.
                RtcEngineManager.get().setRole(roomType, 1);
                // Both flags muted counts as the user's own mute, so the remote flag is set and
                // the mic kept closed.
                if (roomQueueInfo.mRoomMicInfo.isMicMute() && RtcEngineManager.get().isMute()) {
                    //闭麦
                    RtcEngineManager.get().setBeMuted(true);
                    RtcEngineManager.get().setMute(roomType, true);
                } else if (roomQueueInfo.mRoomMicInfo.isMicMute()) {
                    // Seat muted while the engine is open means the mute came from the server
                    // side.
                    RtcEngineManager.get().setBeMutedByRemoter(roomType, true);
                } else {
                    // Engine muted while the seat is open keeps the mic closed and leaves the
                    // remote flag unchanged.
                    if (RtcEngineManager.get().isMute()) {
                        RtcEngineManager.get().setMute(roomType, true);
                    }
                }
            }
        }
    }

    /**
     * 下麦
     */
    public void downMicroPhone(int position) {
        // Passes a null callback, so the result of leaving the mic is not reported here.
        IMNetEaseManager.get().downMicroPhoneBySdk(position, null);
    }

    /**
     * 设置聊天室时间戳
     *
     * @param timestamp timestamp
     */
    public void setServerTimestamp(long timestamp) {
        // Stores the timestamp that getServerTimestamp returns later.
        AvRoomDataManager.get().setTimestamp(timestamp);
    }

    /**
     * 加载幸运礼物信息
     */
    public void loadLuckyPound() {
        // Reads getCurrentRoomInfo rather than getRoomInfo, and dismisses the loading dialog even
        // when no room is set.
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo == null) {
            if (getMvpView() != null) {
                getMvpView().dismissDialog();
            }
            return;
        }
        // Sends the whole RoomInfo to requestRocketBlast; both outcomes dismiss the dialog first.
        roomModel.requestRocketBlast(roomInfo, new RequestCallback<LuckyPoundGiftInfo>() {
            @Override
            public void onSuccess(String message, LuckyPoundGiftInfo response) {
                if (getMvpView() != null) {
                    getMvpView().dismissDialog();
                    // A success with no payload shows the message and skips onLuckyPoundLoaded.
                    if (response == null) {
                        getMvpView().toast(message);
                        return;
                    }
                    getMvpView().onLuckyPoundLoaded(response);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getMvpView() != null) {
                    getMvpView().dismissDialog();
                    // Code 182 hands the view an error object from createError instead of showing
                    // text.
                    if (code == 182) {
                        getMvpView().onLuckyPoundLoaded(LuckyPoundGiftInfo.createError());
                    } else {
                        getMvpView().toast(msg);
                    }
                }
            }
        });
    }

    public void startPk() {
        // Shares the PK cooldown with sendPkInvite, so a pending invite also blocks starting a
        // match.
        if (!isPkCooldownOver()) {
            return;
        }
        roomModel.startRoomPkMatch(new RequestCallback<Object>() {
            @Override
            public void onSuccess(String message, Object response) {
                if (getMvpView() != null) {
                    getMvpView().dismissDialog();
                    getMvpView().onPkMatchStarted();
                    // The deadline is now plus the prepare dialog's default countdown scaled by
                    // 1000, saved under the same key as invites.
                    SharedPrefsHelper.putPreference(pkPrepareKey(), System.currentTimeMillis() + PkPrepareConnectDialog.Factory.getDefaultCountdown() * 1000);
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

    public void fetchRoomData(ResultCallback<String> lis) {
        // Calls exitRoom with the caller's callback unchanged, so the caller sees the raw result.
        roomModel.exitRoom(lis);
    }

    /**
     * PK设置房间锁定(房主)
     */
    public void setRoomLock(boolean isRoomLock) {
        // Calls stopRoomPk with the flag; success only dismisses the dialog, failure also shows
        // the message.
        roomModel.stopRoomPk(isRoomLock, new RequestCallback<Object>() {
            @Override
            public void onSuccess(String message, Object response) {
                if (getMvpView() != null) {
                    getMvpView().dismissDialog();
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
     * 加载活动面板
     */
    public void loadActionDialogs() {
        // Requests the dialog list with type 2; onEnterRoom calls this on every room entry.
        roomModel.getRedBagDialogList(2, new RequestCallback<List<ActionDialogInfo>>() {
            @Override
            public void onSuccess(String message, List<ActionDialogInfo> response) {
                if (getMvpView() != null) {
                    getMvpView().onActionDialogsLoaded(response);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getMvpView() != null) {
                    // A failure passes null instead of an empty list, so the view must handle
                    // null.
                    getMvpView().onActionDialogsLoaded(null);
                }
            }
        });
    }

    /**
     * 关闭/打开音频播放
     */
    public void toggleLocalMute() {
        // Flips the engine's mute state; the role handed to setMute depends on the room and the
        // user's own video mute.
        RoomInfo roomInfo = AvRoomDataManager.get().getRoomInfo();
        if (roomInfo == null) return;
        boolean isLocalVideoSteamMuted = AvRoomDataManager.get().isLocalVideoSteamMuteByMyself();
        int role;
        // Role 1 applies only to a video room whose local video the user has not muted; an audio
        // room gives role 0, so an unmuted engine becomes setMute(0, true).
        if (roomInfo.isVideoRoom() && !isLocalVideoSteamMuted) {
            role = 1;
        } else {
            role = 0;
        }
        RtcEngineManager.get().setMute(role, !RtcEngineManager.get().isMute());
    }

    /**
     * 按当前用户身份刷新Token
     */
    public void refreshRoomToken() {
        // 如果是房主或者在麦上
        if (isRoomOwnerById(CoreManager.getCore(IAuthCore.class).getCurrentUid())
                || isSelfOnMic()) {
            // 刷新上麦Token
            refreshMicToken();
        } else {
            // 观众刷新Token
            refreshDownMicToken();
        }
    }

    public RoomInfo getRoomInfo() {
        // Delegates to roomModel; most presenter methods use this, while setMicStatusByMyself,
        // toggleLocalMute and addToRoomBlackList read AvRoomDataManager directly.
        return roomModel.getRoomInfo();
    }

    public long getRoomOwnerUid() {
        // Delegates to roomModel and is not cached here.
        return roomModel.getRoomOwnerUid();
    }
}
