/*
 * Builds request parameter maps for live-room operations and sends them in one of three ways:
 * through the base model's getRequest/postRequest, directly through OkHttpManager, or over
 * ReUsedSocketFactory for taking a seat, closing and exiting. Most methods first read the current
 * room through getRoomInfo. When it is null, some return without touching the callback and others
 * report failure, often with fallbackErrorMessage. Some seat and video controls also require the
 * current user to be room admin or owner before sending. Gift sends update local gold and gift
 * purse state from the server reply before giving the caller a boolean. Close and exit release
 * local room data first, then publish a room event on success.
 */
package com.mivafen.mobile.room.model;

import android.util.SparseArray;

import com.mivafen.mobile.R;
import com.mivafen.mobile.room.avroom.bean.AudioPkDetail;
import com.mivafen.mobile.room.gift.exception.GiftErrorException;
import com.qualerix.androidx.international.statistics.FirebaseStatisticManager;
import com.qualerix.library_utils.log.LogUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.pelridor.erban.libcommon.net.rxnet.callback.RequestCallback;
import com.pelridor.erban.libcommon.net.rxnet.callback.ResponseCallback;
import com.pelridor.erban.libcommon.utils.CollectionUtils;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.bean.IMChatRoomMember;
import com.pelridor.xchat_core.bean.RoomQueueInfo;
import com.pelridor.xchat_core.ext.res.ResExtKt;
import com.pelridor.xchat_core.gift.GiftInfo;
import com.pelridor.xchat_core.gift.GiftReceiveInfo;
import com.pelridor.xchat_core.gift.IGiftCore;
import com.pelridor.xchat_core.home.HomeRoom;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.manager.ReUsedSocketFactory;
import com.pelridor.xchat_core.manager.log.RoomEvent;
import com.pelridor.xchat_core.model.BaseMvpModel;
import com.pelridor.xchat_core.pay.IPayCore;
import com.pelridor.xchat_core.redpacket.bean.ActionDialogInfo;
import com.pelridor.xchat_core.room.bean.FreeBarragesBean;
import com.pelridor.xchat_core.room.bean.IMChatMembers;
import com.pelridor.xchat_core.room.bean.LianMicroStatusInfo;
import com.pelridor.xchat_core.room.bean.LiveRoomFinishInfo;
import com.pelridor.xchat_core.room.bean.LuckyPoundGiftInfo;
import com.pelridor.xchat_core.room.bean.MicroApplyInfo;
import com.pelridor.xchat_core.room.bean.RoomClosedInfo;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.room.bean.RoomMicroApplyInfo;
import com.pelridor.xchat_core.room.bean.RoomRtcInfo;
import com.pelridor.xchat_core.room.bean.RoomTicketInfo;
import com.pelridor.xchat_core.room.bean.barrage.BarrageCountInfo;
import com.pelridor.xchat_core.room.bean.prepare.LivePrepareInfo;
import com.pelridor.xchat_core.rxnet.OkHttpManager;
import com.pelridor.xchat_core.user.bean.FirstRechargeInfo;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.im.entity.IMReportBean;
import com.pelridor.xchat_framework.im.entity.IMReportResult;
import com.pelridor.xchat_framework.im.entity.ReportData;
import com.pelridor.xchat_framework.im.listener.IMProCallBack;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.pelridor.xchat_framework.util.util.Json;

import java.util.List;
import java.util.Map;

import callback.ResultCallback;

/**
 * 直播间 API 接口
 */
public class RoomApiModel extends BaseMvpModel {
    /**
     * Shared failure text used when a method cannot build a request because there is no current
     * room. It is assigned only in the static block below, once, when the class is loaded.
     */
    private static String fallbackErrorMessage;

    static {
        // The application context may not be set yet when this class first loads. In that case an
        // English literal is used instead of the localized resource, and the value stays fixed for
        // the life of the class.
        if (BasicConfig.INSTANCE.getAppContext() == null) {
            fallbackErrorMessage = "Data exception, please try again later";
        } else {
            fallbackErrorMessage = BasicConfig.INSTANCE.getAppContext().getResources()
                    .getString(R.string.return_data_error);
        }
    }

    /**
     * 获取当前房间类型
     */
    private int getCurrentRoomType() {
        // Reads getCurrentRoomInfo, not the getRoomInfo this model returns. Returns 0 when there is
        // no current room.
        RoomInfo currentRoomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (currentRoomInfo == null) {
            return 0;
        }
        return currentRoomInfo.getRoomType();
    }

    /**
     * 获取多人连麦申请列表
     *
     * @param pageNum  页码
     * @param pageSize 每页条数
     */
    public void getMultiConnectMicApplyList(int pageNum, int pageSize,
            RequestCallback<RoomMicroApplyInfo> callBack) {
        // With no current room this returns without calling the callback at all, so a caller
        // waiting on onFinish or onFailure gets nothing.
        RoomInfo roomInfo = getRoomInfo();
        if (roomInfo == null) {
            return;
        }
        Map<String, String> params = getDefaultParams();
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("roomId", String.valueOf(roomInfo.getRoomId()));
        // This sends roomInfo.getType(), which differs from getCurrentRoomType. That helper reads
        // getRoomType() from getCurrentRoomInfo and is used by the PK methods.
        params.put("roomType", String.valueOf(roomInfo.getType()));
        this.getRequest(UriProvider.getMultiConnectMicroApplyList(), params, callBack);
    }

    /**
     * 获取新用户首冲赠送的礼物金额
     */
    public void getNewUserFirstRecharge(long uid, int type,
            RequestCallback<FirstRechargeInfo> callback) {
        Map<String, String> params = getDefaultParams();
        params.put("type", String.valueOf(type));
        params.put("uid", String.valueOf(uid));
        this.getRequest(UriProvider.getNewUserFirstRecharge(), params, callback);
    }

    /**
     * 获取ticket礼物列表
     */
    public void getFeeRoomGifts(RequestCallback<List<GiftInfo>> callBack) {
        this.getRequest(UriProvider.feeRoomGifts(), getDefaultParams(), callBack);
    }

    /**
     * 获取门票房间进房记录
     */
    public void getFeeRoomEnterRecord(RoomInfo roomInfo, int pageNum, int pageSize,
            RequestCallback<RoomTicketInfo> callBack) {
        Map<String, String> params = getDefaultParams();
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("roomUid", String.valueOf(roomInfo.getUid()));
        params.put("roomType", String.valueOf(roomInfo.getType()));
        params.put("roomId", String.valueOf(roomInfo.getRoomId()));
        this.getRequest(UriProvider.feeRoomEnterRecord(), params, callBack);
    }

    /**
     * 获取关播后数据展示
     */
    public void getRoomClosedInfo(long uid, int roomType,
            RequestCallback<RoomClosedInfo> callBack) {
        Map<String, String> params = getDefaultParams();
        params.put("roomUid", String.valueOf(uid));
        params.put("roomType", String.valueOf(roomType));
        // Goes straight to OkHttpManager instead of the base getRequest, with room owner uid and
        // type supplied by the caller rather than read from the current room.
        OkHttpManager.getInstance()
                .getRequest(UriProvider.getClosedInfo(), params, callBack);
    }

    /**
     * 获取房间管理员列表
     */
    public void fetchRoomManagers(
            final ResponseCallback<IMReportResult<List<IMChatRoomMember>>> callBack) {
        // Uses the IM default parameter map rather than getDefaultParams, so this request carries
        // the IM session's parameters and nothing from the current room.
        OkHttpManager.getInstance().doPostRequest(UriProvider.fetchRoomManagers(),
                IMNetEaseManager.get().getImDefaultParamsMap(), callBack);
    }

    /**
     * 获取房间在线用户列表
     */
    public void fetchRoomMembersWithVip(int start, int limit,
            final ResultCallback<IMChatMembers> callback) {
        Map<String, String> params = IMNetEaseManager.get().getImDefaultParamsMap();
        // When the IM parameter map is unavailable the method returns silently and the callback is
        // never invoked.
        if (params == null) {
            return;
        }
        // start and limit page through the member list; for example start 20 with limit 20 asks
        // for the third page of twenty.
        params.put("start", String.valueOf(start));
        params.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().doPostRequest(UriProvider.fetchRoomMembersWithVip(), params,
                new ResponseCallback<IMReportResult<IMChatMembers>>() {
                    @Override
                    public void onResponse(IMReportResult<IMChatMembers> response) {
                        if (callback != null) {
                            callback.onSuccess(response.getData());
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        if (callback != null) {
                            // A network error is reported as onSuccess(null), not onFail. Callers
                            // must treat a null IMChatMembers as failure.
                            callback.onSuccess(null);
                        }
                    }
                });
    }

    /**
     * 获取房间PK信息
     */
    public void getRoomRunningPk(long roomId, int roomType,
            RequestCallback<AudioPkDetail> callBack) {
        // Room id and type come from the caller, not from the current room, so this can query a
        // room the user is not in.
        Map<String, String> params = getDefaultParams();
        params.put("roomId", String.valueOf(roomId));
        params.put("roomType", String.valueOf(roomType));
        this.getRequest(UriProvider.getRoomRunningPk(), params, callBack);
    }

    /**
     * 获取连麦直播的token
     *
     * @param roomId   房间id
     * @param roomType 房间type
     * @param callback 返回
     */
    public void getUpMicTrtcToken(long roomId, int roomType,
            ResponseCallback<IMReportResult<RoomRtcInfo>> callback) {
        Map<String, String> params = getDefaultParams();
        params.put("roomId", String.valueOf(roomId));
        params.put("roomType", String.valueOf(roomType));
        // type is always sent as an empty string, the same as in getEnterRoomTrtcToken. The two
        // methods differ only in the endpoint.
        params.put("type", "");
        postRequest(UriProvider.getUpMicTrtcToken(), params, callback);
    }

    /**
     * 获取视频直播频道列表
     */
    public void getVideoChannelList(RequestCallback<List<LivePrepareInfo>> callback) {
        getRequest(UriProvider.getVideoChannel(), getDefaultParams(), callback);
    }

    /**
     * 官方踢出主播
     */
    public void officialKickAnchor(long kickUid, RequestCallback<Object> callback) {
        Map<String, String> params = getDefaultParams();
        // The caller's kickUid is sent under the key roomId.
        params.put("roomId", String.valueOf(kickUid));
        postRequest(UriProvider.officialKickAnchor(), params, callback);
    }

    /**
     * 设置多人连麦视频切换前后台
     *
     * @param isBackstageStatus 当前的切换状态
     * @param position          麦上位置
     */
    public void switchMultiVideoForeground(boolean isBackstageStatus, int position,
            RequestCallback<Object> callback) {
        // Returns without a callback when there is no current room.
        RoomInfo roomInfo = getRoomInfo();
        if (roomInfo == null) {
            return;
        }
        Map<String, String> params = getDefaultParams();
        params.put("position", String.valueOf(position));
        params.put("roomId", String.valueOf(roomInfo.getRoomId()));
        // The flag is inverted on the wire: isBackstageStatus true sends 0 and false sends 1.
        params.put("backgroundStatus", String.valueOf(isBackstageStatus ? 0 : 1));
        postRequest(UriProvider.multiVideoSwitchForegroundState(), params, callback);
    }

    /**
     * 回复上麦请求
     *
     * @param upMicInfo 用户信息
     * @param isAgree   是否同意上麦
     */
    public void respondUpMicApply(MicroApplyInfo upMicInfo, boolean isAgree,
            RequestCallback<Object> callback) {
        RoomInfo roomInfo = getRoomInfo();
        if (roomInfo == null) {
            return;
        }
        Map<String, String> params = getDefaultParams();
        params.put("roomId", String.valueOf(roomInfo.getRoomId()));
        // The target user's uid goes out as tgUid, the same key agreeMicroApply and
        // rejectMicroApply use.
        params.put("tgUid", String.valueOf(upMicInfo.getUid()));
        String url;
        // The same parameters go to one of two endpoints; only the URL records whether the request
        // was accepted or rejected.
        if (isAgree) {
            url = UriProvider.multiVideoAgreeUpMic();
        } else {
            url = UriProvider.multiVideoRejectUpMic();
        }
        postRequest(url, params, callback);
    }

    /**
     * 向主播申请上麦
     *
     * @param isVideo 是否可以开启视频
     */
    public void applyMultiVideoUpMic(boolean isVideo, RequestCallback<Object> callback) {
        RoomInfo roomInfo = getRoomInfo();
        if (roomInfo == null) {
            return;
        }
        Map<String, String> params = getDefaultParams();
        params.put("roomId", String.valueOf(roomInfo.getRoomId()));
        // isVideo true sends type 1 and false sends type 0.
        params.put("type", String.valueOf(isVideo ? 1 : 0));
        postRequest(UriProvider.multiVideoApplyUpMic(), params, callback);
    }

    /**
     * 取消向主播申请上麦
     */
    public void cancelMultiVideoUpMic(RequestCallback<Object> callback) {
        RoomInfo roomInfo = getRoomInfo();
        if (roomInfo == null) {
            return;
        }
        Map<String, String> params = getDefaultParams();
        params.put("roomId", String.valueOf(roomInfo.getRoomId()));
        postRequest(UriProvider.multiVideoCancelUpMic(), params, callback);
    }

    /**
     * Sends a seat lock change only when a current room exists and the user is room admin or
     * owner. Otherwise a non-null callback gets onFinish and then onFailure(-1, "") with an empty
     * message.
     */
    public void lockMicroPhone(int position, boolean isLock, RequestCallback<String> callBack) {
        RoomInfo roomInfo = this.getRoomInfo();
        if (roomInfo != null && (AvRoomDataManager.get().isRoomAdmin() || AvRoomDataManager.get()
                .isRoomOwner())) {
            Map<String, String> publicMcroPhoneRequestParams =
                    this.getDefaultParams();
            publicMcroPhoneRequestParams.put("position", String.valueOf(position));
            // isLock true sends state 1 and false sends state 0.
            publicMcroPhoneRequestParams.put("state", String.valueOf(isLock ? 1 : 0));
            publicMcroPhoneRequestParams.put("roomUid", String.valueOf(roomInfo.getUid()));
            publicMcroPhoneRequestParams.put("roomId", String.valueOf(roomInfo.getRoomId()));
            publicMcroPhoneRequestParams.put("type", String.valueOf(roomInfo.getType()));
            OkHttpManager.getInstance().doPostRequest(UriProvider.getlockMicroPhone(),
                    publicMcroPhoneRequestParams, callBack);
        } else if (callBack != null) {
            // onFinish is called before onFailure here, matching the order used by the other
            // rejecting branches in this class.
            callBack.onFinish();
            callBack.onFailure(-1, "");
        }
    }

    /**
     * Same permission gate as lockMicroPhone, but it targets the operateMicroPhone endpoint and
     * encodes the open/closed state.
     */
    public void operateMicroPhone(int position, boolean isClose,
            RequestCallback<Object> callback) {
        RoomInfo roomInfo = this.getRoomInfo();
        if (roomInfo != null && (AvRoomDataManager.get().isRoomAdmin() || AvRoomDataManager.get()
                .isRoomOwner())) {
            Map<String, String> publicMcroPhoneRequestParams =
                    this.getDefaultParams();
            publicMcroPhoneRequestParams.put("position", String.valueOf(position));
            // The state is the inverse of isClose: closing sends 0, opening sends 1.
            publicMcroPhoneRequestParams.put("state", String.valueOf(!isClose ? 1 : 0));
            publicMcroPhoneRequestParams.put("roomUid", String.valueOf(roomInfo.getUid()));
            publicMcroPhoneRequestParams.put("roomId", String.valueOf(roomInfo.getRoomId()));
            publicMcroPhoneRequestParams.put("type", String.valueOf(roomInfo.getType()));
            OkHttpManager.getInstance().doPostRequest(UriProvider.operateMicroPhone(),
                    publicMcroPhoneRequestParams, callback);
        } else {
            // This branch calls onFailure with no null check and no onFinish first, so callers
            // must pass a non-null callback.
            callback.onFailure(-1, "");
        }
    }

    /**
     * 上麦操作
     *
     * @param position       预上麦的位置
     * @param isInviteUpMic  是否需要发起者同意
     * @param operateUpMicCb 回调
     */
    public void operateUpMic(final int position, final boolean isInviteUpMic,
            final ResultCallback<String> operateUpMicCb) {
        RoomInfo roomInfo = this.getRoomInfo();
        // The log line substitutes 0 for room type and id when there is no room, so it never
        // dereferences a null roomInfo.
        LogUtil.i("room_log ---> IM",
                "operateUpMicro : roomType : " + (roomInfo == null ? 0
                        : roomInfo.getType()) + " ; roomId : " + (roomInfo == null ? 0
                        : roomInfo.getRoomId()) + " ; micPosition : " + position
                        + " ; isInviteUpMic : " + isInviteUpMic);
        // If the seat is not available or there is no room, the method returns without calling
        // operateUpMicCb.
        if (!isMicAvailable(position, isInviteUpMic) || roomInfo == null) {
            return;
        }
        // Set before the request is sent, so it keeps this value even if the socket call later
        // fails. An invited move stores false and a self-initiated move stores true.
        AvRoomDataManager.get().mIsNeedOpenMic = !isInviteUpMic;
        long uid = getCurrentUserId();
        // 当前用户原来所在的麦位，不在麦上时为 -99
        int prePosition = -99;
        SparseArray<RoomQueueInfo> micContainer = AvRoomDataManager.get().mMicQueueMemberMap;
        // Scans every seat in order. The first entry whose member uid matches the current user
        // gives the previous seat position, and a matching entry without mic info leaves it at
        // -99.
        int size = micContainer.size();
        for (int i = 0; i < size; i++) {
            RoomQueueInfo roomQueueInfo = micContainer.valueAt(i);
            // Empty seats and seats without mic info are skipped, so only occupied seats can
            // supply a previous position.
            if (roomQueueInfo == null || roomQueueInfo.getChatRoomMember() == null) {
                continue;
            }
            if (roomQueueInfo.getChatRoomMember().uid == uid) {
                if (roomQueueInfo.mRoomMicInfo != null) {
                    prePosition = roomQueueInfo.mRoomMicInfo.getPosition();
                }
                break;
            }
        }

        // Both the target seat and the user's previous seat are sent in one update. With no
        // earlier seat, prePosition is -99.
        ReUsedSocketFactory.updateQueue(String.valueOf(roomInfo.getRoomId()), position,
                uid, prePosition, new IMProCallBack() {
                    @Override
                    public void onError(int code, String error) {
                        if (operateUpMicCb != null) {
                            // Socket-level errors are wrapped into the up_micro_fail format string
                            // with the raw error text inserted.
                            operateUpMicCb.onFail(code, BasicConfig.INSTANCE.getAppContext()
                                    .getResources()
                                    .getString(R.string.up_micro_fail, error));
                        }
                    }

                    @Override
                    public void onSuccessPro(IMReportBean reportBean) {
                        // A null report is treated as a data error with code -1 instead of being
                        // dereferenced.
                        if (reportBean == null) {
                            if (operateUpMicCb != null) {
                                operateUpMicCb.onFail(-1,
                                        BasicConfig.INSTANCE.getAppContext().getResources()
                                                .getString(
                                                        R.string.data_exception));
                            }
                            return;
                        }
                        // errno 0 means success. Any other errno is passed to the caller as the
                        // failure code, along with the server's errmsg formatted into
                        // up_micro_fail.
                        if (reportBean.getReportData().errno == 0) {
                            if (operateUpMicCb != null) {
                                operateUpMicCb.onSuccess(
                                        BasicConfig.INSTANCE.getAppContext().getResources()
                                                .getString(
                                                        R.string.up_micro_success));
                            }
                        } else {
                            if (operateUpMicCb != null) {
                                operateUpMicCb.onFail(reportBean.getReportData().errno,
                                        BasicConfig.INSTANCE.getAppContext().getResources()
                                                .getString(R.string.up_micro_fail,
                                                        reportBean.getReportData().errmsg));
                            }
                        }
                    }
                });
    }

    /**
     * 判断用户是否可以上麦
     *
     * @param position      上麦位置
     * @param isInviteUpMic 是否是管理员或房主上麦
     * @return true 可以上麦
     */
    private boolean isMicAvailable(int position, boolean isInviteUpMic) {
        // SparseArray.get returns null for an unknown position, so a position missing from the
        // local map counts as unavailable.
        RoomQueueInfo roomQueueInfo = AvRoomDataManager.get().mMicQueueMemberMap.get(position);
        if (roomQueueInfo == null || roomQueueInfo.mRoomMicInfo == null) {
            return false;
        }
        IMChatRoomMember micChatMember = roomQueueInfo.mChatRoomMember;
        String uid = String.valueOf(getCurrentUserId());
        // 如果不是房主自己点自己的头像
        if (position == -1 && !AvRoomDataManager.get().isRoomOwner()) {
            return false;
        }

        // An occupied seat is always refused. A locked seat is refused unless the user is owner or
        // admin by uid, or the move is an invite. For example, a locked empty seat with
        // isInviteUpMic true passes, and the same seat with false passes only for owner or admin.
        if (micChatMember != null || (roomQueueInfo.mRoomMicInfo.isMicLock() && !AvRoomDataManager
                .get().isRoomOwner(uid)
                && !AvRoomDataManager.get().isRoomAdmin(uid) && !isInviteUpMic)) {
            return false;
        }

        return true;
    }

    /**
     * 操作麦位视频
     *
     * @param position 麦位
     * @param isOpen   true-开启视频，false-停止视频
     * @param callback 返回的结果
     */
    public void closeOrOpenVideo(int position, boolean isOpen, RequestCallback<String> callback) {
        RoomInfo roomInfo = this.getRoomInfo();
        // Same owner/admin gate and rejection sequence as lockMicroPhone. This request carries
        // roomUid and type but no roomId.
        if (roomInfo != null && (AvRoomDataManager.get().isRoomAdmin() || AvRoomDataManager.get()
                .isRoomOwner())) {
            Map<String, String> param = this.getDefaultParams();
            param.put("roomUid", String.valueOf(roomInfo.getUid()));
            param.put("type", String.valueOf(roomInfo.getType()));
            param.put("position", String.valueOf(position));
            // The state is inverted against isOpen: opening video sends 0 and stopping it sends 1.
            param.put("state", String.valueOf(!isOpen ? 1 : 0));
            OkHttpManager.getInstance()
                    .doPostRequest(UriProvider.getCloseOrOpenVideo(), param, callback);
        } else if (callback != null) {
            callback.onFinish();
            callback.onFailure(-1, "");
        }
    }

    /**
     * 同意对方邀请
     */
    public void agreePkInvite(HomeRoom audioRoom, RequestCallback<Object> callback) {
        // The PK invite methods return silently with no current room.
        RoomInfo roomInfo = this.getRoomInfo();
        if (roomInfo == null) {
            return;
        }
        Map<String, String> params = this.getDefaultParams();
        params.put("roomId", String.valueOf(roomInfo.getRoomId()));
        // roomType here comes from getCurrentRoomType, which reads getCurrentRoomInfo, while
        // roomId comes from getRoomInfo. The two can come from different room records.
        params.put("roomType", String.valueOf(this.getCurrentRoomType()));
        // The inviting room's id is sent as initiatorRoomId; sendPkInvite uses inviteRoomId for
        // the other side.
        params.put("initiatorRoomId", String.valueOf(audioRoom.getRoomId()));
        postRequest(UriProvider.pkInviteAgree(), params, callback);
    }

    /**
     * 邀请 PK对方
     */
    public void sendPkInvite(final HomeRoom inviteBean, RequestCallback<Object> callBack) {
        RoomInfo roomInfo = this.getRoomInfo();
        if (roomInfo == null) {
            return;
        }
        Map<String, String> params = this.getDefaultParams();
        params.put("roomId", String.valueOf(roomInfo.getRoomId()));
        params.put("roomType", String.valueOf(this.getCurrentRoomType()));
        params.put("inviteRoomId", String.valueOf(inviteBean.getRoomId()));
        this.postRequest(UriProvider.pkInvite(), params, callBack);
    }

    /**
     * 拒绝对方邀请
     */
    public void rejectPkInvite(final HomeRoom audioRoomBean, RequestCallback<Object> callback) {
        RoomInfo roomInfo = this.getRoomInfo();
        if (roomInfo == null) {
            return;
        }
        Map<String, String> params = this.getDefaultParams();
        params.put("roomId", String.valueOf(roomInfo.getRoomId()));
        params.put("roomType", String.valueOf(this.getCurrentRoomType()));
        params.put("initiatorRoomId", String.valueOf(audioRoomBean.getRoomId()));
        this.postRequest(UriProvider.pkReject(), params, callback);
    }

    /**
     * 同意上麦请求
     *
     * @param upMicInfo 同意上麦人的信息
     * @param callback  返回
     */
    public void agreeMicroApply(long upMicInfo, RequestCallback<RoomMicroApplyInfo> callback) {
        RoomInfo roomInfo = this.getRoomInfo();
        if (roomInfo != null) {
            Map<String, String> params = this.getDefaultParams();
            params.put("roomId", String.valueOf(roomInfo.getRoomId()));
            // Despite its name, upMicInfo is the target user's uid and is sent as tgUid.
            params.put("tgUid", String.valueOf(upMicInfo));
            this.postRequest(UriProvider.agreeMicroApply(), params, callback);
        } else if (callback != null) {
            callback.onFinish();
            callback.onFailure(-1, RoomApiModel.fallbackErrorMessage);
        }
    }

    /**
     * 拒绝上麦请求
     *
     * @param type     被拒绝用户的uid
     * @param callBack 返回
     */
    public void rejectMicroApply(String type, RequestCallback<RoomMicroApplyInfo> callBack) {
        RoomInfo roomInfo = this.getRoomInfo();
        if (roomInfo != null) {
            Map<String, String> params = this.getDefaultParams();
            params.put("roomId", String.valueOf(roomInfo.getRoomId()));
            // The type argument is sent unchanged as tgUid, the rejected user's uid in string
            // form.
            params.put("tgUid", type);
            this.postRequest(UriProvider.rejectMicroApply(), params, callBack);
        } else if (callBack != null) {
            callBack.onFinish();
            callBack.onFailure(-1, RoomApiModel.fallbackErrorMessage);
        }
    }

    /**
     * 关注房间
     *
     * @param roomId   房间id
     * @param callBack 回调
     */
    public void attentionRoom(long roomId, RequestCallback<Object> callBack) {
        Map<String, String> params = getDefaultParams();
        params.put("roomId", String.valueOf(roomId));
        postRequest(UriProvider.roomAttention(), params, callBack);
    }

    /**
     * 检查语音房前置条件等
     */
    public void checkRoomFront(String roomDesc, int roomType, Boolean isOpenCall,
            String languageShort, String roomTag,
            ResponseCallback<ServiceResult<Long>> requestCallback) {
        Map<String, String> params = this.getDefaultParams();
        // isOpenCall is optional; null leaves the key out instead of sending "null".
        if (isOpenCall != null) {
            params.put("isOpenCall", isOpenCall.toString());
        }
        // languageShort and roomTag are added only when non-null and non-empty. roomTag is sent
        // under the key title.
        if (languageShort != null && languageShort.length() > 0) {
            params.put("languageShort", languageShort);
        }
        if (roomTag != null && roomTag.length() > 0) {
            params.put("title", roomTag);
        }
        // roomDesc is always sent, under the key avatar.
        params.put("avatar", roomDesc);
        params.put("roomType", String.valueOf(roomType));
        postRequest(UriProvider.roomFrontCheck(), params, requestCallback);
    }

    /**
     * 申请视频连麦
     *
     * @param type     连麦类型
     * @param callBack 回调
     */
    public void applyLianMicro(int type, RequestCallback<Object> callBack) {
        RoomInfo roomInfo = this.getRoomInfo();
        // Posts straight through OkHttpManager. With no room, the callback gets onFinish and then
        // onFailure with the fallback message.
        if (roomInfo != null) {
            Map<String, String> params = this.getDefaultParams();
            params.put("roomId", String.valueOf(roomInfo.getRoomId()));
            params.put("type", String.valueOf(type));
            OkHttpManager.getInstance()
                    .doPostRequest(UriProvider.applyLianMicro(), params, callBack);
        } else if (callBack != null) {
            callBack.onFinish();
            callBack.onFailure(-1, RoomApiModel.fallbackErrorMessage);
        }
    }

    /**
     * 准备PK
     */
    public void readyRoomPkMatch(RequestCallback<Object> callback) {
        // The PK match methods share one shape: they return silently with no room and otherwise
        // send roomId plus getCurrentRoomType.
        RoomInfo roomInfo = this.getRoomInfo();
        if (roomInfo == null) {
            return;
        }
        Map<String, String> params = this.getDefaultParams();
        params.put("roomType", String.valueOf(this.getCurrentRoomType()));
        params.put("roomId", String.valueOf(roomInfo.getRoomId()));
        this.postRequest(UriProvider.roomPkMatchReady(), params, callback);
    }

    /**
     * 官方封禁房主
     *
     * @param hour     封禁小时数
     * @param callBack 回调
     */
    public void blockAnchorOfficially(int hour, long roomId, RequestCallback<Object> callBack) {
        Map<String, String> param = getDefaultParams();
        param.put("roomId", String.valueOf(roomId));
        param.put("hour", String.valueOf(hour));
        // day is always 0, so the block length is given only by hour; for example hour 24 sends
        // hour=24, day=0.
        param.put("day", String.valueOf(0));
        postRequest(UriProvider.officialBlockAnchor(), param, callBack);
    }

    /**
     * 发送普通弹幕
     *
     * @param roomId  房间id
     * @param content 要发的内容
     */
    public void sendBarrage(long roomId, String content,
            ResponseCallback<IMReportResult<BarrageCountInfo>> callback) {
        Map<String, String> params = getDefaultParams();
        params.put("room_id", String.valueOf(roomId));
        // Spaces are replaced with %20 before the message is put in the map; "hi there" becomes
        // "hi%20there". content must be non-null, since replace is called on it directly.
        content = content.replace(" ", "%20");
        params.put("barrage_msg", content);
        OkHttpManager.getInstance().doPostRequest(UriProvider.getBarrageSend(), params, callback);
    }

    /**
     * 封禁房主账号
     */
    public void blockAnchorAccount(long uid, RequestCallback<Object> callBack) {
        Map<String, String> param = this.getDefaultParams();
        param.put("targetUid", String.valueOf(uid));
        // timeType is fixed at 1; no other value is sent from here.
        param.put("timeType", String.valueOf(1));
        this.postRequest(UriProvider.officialBlockAnchorAccount(), param, callBack);
    }

    /**
     * 发送礼物请求
     */
    public void sendGift(final int giftId, long targetUid, List<Long> targetUids,
            final int giftNum, final ResultCallback<Boolean> callback) {
        RoomInfo roomInfo = this.getRoomInfo();
        // Fails early with the localized send_gift_error text when there is no room, or when there
        // is neither a positive single target nor a non-empty target list.
        if (roomInfo == null || (targetUid <= 0 && CollectionUtils.isEmpty(targetUids))) {
            if (callback != null) {
                callback.onFail(-1,
                        BasicConfig.INSTANCE.getAppContext().getResources().getString(
                                R.string.send_gift_error));
            }
            return;
        }

        Map<String, String> params = getDefaultParams();
        params.put("giftId", String.valueOf(giftId));
        params.put("roomUid", String.valueOf(roomInfo.getUid()));
        params.put("roomId", String.valueOf(roomInfo.getRoomId()));
        params.put("giftNum", String.valueOf(giftNum));
        // Room type is read through a second getRoomInfo call rather than the roomInfo already
        // held.
        params.put("roomType", String.valueOf(getRoomInfo().getType()));

        String url;
        // A non-empty targetUids list takes precedence, and targetUid is ignored in that case.
        boolean isMulti = CollectionUtils.isNotEmpty(targetUids);
        if (isMulti) {
            // A one-element list is handled like a single send. type is "1" when the recipient is
            // the room owner and "3" otherwise; for example owner uid 100 and target 100 sends
            // type 1.
            if (targetUids.size() == 1) {
                url = UriProvider.sendGiftV4();
                long first = targetUids.get(0);
                params.put("targetUid", String.valueOf(first));
                params.put("type", first == roomInfo.getUid() ? "1" : "3");
            } else {
                url = UriProvider.sendWholeGiftV4();
                // Joins the ids with commas and then drops the trailing comma, so [5, 7] becomes
                // "5,7". The list is known to be non-empty here, so deleteCharAt always has a
                // character to remove.
                StringBuilder targetUidBuilder = new StringBuilder();
                for (Long gift : targetUids) {
                    targetUidBuilder.append(gift).append(",");
                }
                targetUidBuilder.deleteCharAt(targetUidBuilder.length() - 1);
                params.put("targetUids", targetUidBuilder.toString());
            }
        } else {
            url = UriProvider.sendGiftV4();
            params.put("targetUid", String.valueOf(targetUid));
            params.put("type", targetUid == roomInfo.getUid() ? "1" : "3");
        }

        this.postRequest(url, params, new RequestCallback<GiftReceiveInfo>() {
            @Override
            public void onSuccess(String msg, GiftReceiveInfo response) {
                FirebaseStatisticManager.logEvent("room_send_gift");
                // The gold spent is deducted locally before the callback null check, so the
                // balance is updated even when the caller passes no callback.
                CoreManager.getCore(IPayCore.class).minusGold(response.getUseGiftPurseGold());
                if (callback == null) {
                    return;
                }
                // The gift is looked up by the id in the server reply. If it is not in the local
                // gift list, the caller gets false.
                GiftInfo giftInfo =
                        CoreManager.getCore(IGiftCore.class).findGiftInfoById(response.getGiftId());
                if (giftInfo == null) {
                    callback.onSuccess(false);
                    return;
                }

                // Only package or box gifts have their local purse count and displayable flag
                // refreshed from the reply. true tells the caller this local state changed; false
                // covers every other gift.
                if (giftInfo.getGiftId() == response.getGiftId() && (giftInfo.isPackageGift()
                        || giftInfo.isBoxGift())) {
                    giftInfo.setUserGiftPurseNum(response.getUserGiftPurseNum());
                    giftInfo.setDisplayable(response.isDisplayable());
                    callback.onSuccess(true);
                } else {
                    callback.onSuccess(false);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A null message causes an early return, so the callback is never told about the
                // failure.
                if (callback == null || msg == null) {
                    return;
                }
                // Messages shorter than 120 characters go to the caller unchanged. Longer ones are
                // replaced with the generic send_gift_error text and the raw text is reported to
                // the crash reporter as a GiftErrorException.
                if (msg.length() < 120) {
                    callback.onFail(code, msg);
                } else {
                    callback.onFail(code, ResExtKt.getString(R.string.send_gift_error));
                    CrashReport.postCatchedException(new GiftErrorException("SendGiftError: " + msg));
                }
            }
        });
    }

    /**
     * 取消申请视频连麦
     */
    public void cancelLianMicroApply(RequestCallback<Object> callBack) {
        // Same shape as applyLianMicro: a direct OkHttpManager post, or onFinish then onFailure
        // with the fallback message when there is no room.
        RoomInfo roomInfo = this.getRoomInfo();
        if (roomInfo != null) {
            Map<String, String> params = this.getDefaultParams();
            params.put("roomId", String.valueOf(roomInfo.getRoomId()));
            OkHttpManager.getInstance()
                    .doPostRequest(UriProvider.cancelLianMicroApply(), params, callBack);
        } else if (callBack != null) {
            callBack.onFinish();
            callBack.onFailure(-1, RoomApiModel.fallbackErrorMessage);
        }
    }

    /**
     * 发送连送礼物请求
     */
    public void sendComboGift(final int giftId, long targetUid,
            final int giftNum, long comboId,
            long comboCount, long comboFrequencyCount, final ResultCallback<Boolean> callback) {
        // Combo sends use no current-room data at all: no room check, roomId, roomUid or roomType.
        // The caller's targetUid goes through as given.
        Map<String, String> params = getDefaultParams();
        params.put("giftId", String.valueOf(giftId));
        params.put("giftNum", String.valueOf(giftNum));

        String url;
        url = UriProvider.sendGiftV4();
        params.put("targetUid", String.valueOf(targetUid));
        // type is fixed to "2" for combo sends, next to the 1 and 3 that sendGift chooses between.
        params.put("type", "2");
        // comboId, comboCount and comboFrequencyCount are sent unchanged as the caller supplied
        // them.
        params.put("comboId", String.valueOf(comboId));
        params.put("comboCount", String.valueOf(comboCount));
        params.put("comboFrequencyCount", String.valueOf(comboFrequencyCount));

        this.postRequest(url, params, new RequestCallback<GiftReceiveInfo>() {
            @Override
            public void onSuccess(String msg, GiftReceiveInfo response) {
                FirebaseStatisticManager.logEvent("room_send_gift");
                CoreManager.getCore(IPayCore.class).minusGold(response.getUseGiftPurseGold());
                if (callback == null) {
                    return;
                }
                GiftInfo giftInfo =
                        CoreManager.getCore(IGiftCore.class).findGiftInfoById(response.getGiftId());
                if (giftInfo == null) {
                    callback.onSuccess(false);
                    return;
                }
                // Unlike sendGift, only package gifts count here, so a box gift always yields
                // false.
                if (giftInfo.getGiftId() == response.getGiftId() && giftInfo.isPackageGift()) {
                    giftInfo.setUserGiftPurseNum(response.getUserGiftPurseNum());
                    giftInfo.setDisplayable(response.isDisplayable());
                    callback.onSuccess(true);
                } else {
                    callback.onSuccess(false);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (callback == null || msg == null) {
                    return;
                }
                // The length cutoff is 50 characters here instead of 120, and the long message is
                // replaced but not sent to the crash reporter.
                if (msg.length() < 50) {
                    callback.onFail(code, msg);
                } else {
                    callback.onFail(code, ResExtKt.getString(R.string.send_gift_error));
                }
            }
        });
    }


    /**
     * 结束房间匹配
     */
    public void cancelRoomPkMatch(RequestCallback<Object> callback) {
        RoomInfo roomInfo = this.getRoomInfo();
        if (roomInfo == null) {
            return;
        }
        Map<String, String> params = this.getDefaultParams();
        params.put("roomType", String.valueOf(this.getCurrentRoomType()));
        params.put("roomId", String.valueOf(roomInfo.getRoomId()));
        this.postRequest(UriProvider.roomPkMatchCancel(), params, callback);
    }

    /**
     * 由房主或管理员开启或关闭房间的上麦功能
     */
    public void setRoomConnectMic(int roomId, int type, RequestCallback<RoomInfo> callback) {
        RoomInfo roomInfo = this.getRoomInfo();
        // The existence of a current room is checked, but no value from it is sent. Both
        // parameters come from the caller: the roomId argument goes out as isCanConnectMic.
        if (roomInfo != null) {
            Map<String, String> params = this.getDefaultParams();
            params.put("isCanConnectMic", String.valueOf(roomId));
            params.put("roomType", String.valueOf(type));
            this.postRequest(UriProvider.setRoomConnectMic(), params, callback);
        } else if (callback != null) {
            callback.onFinish();
            callback.onFailure(-1, RoomApiModel.fallbackErrorMessage);
        }
    }

    /**
     * 修改麦位顺序
     *
     * @param position 位置
     * @param callback 回调
     */
    public void changeMicOrder(int position, RequestCallback<Object> callback) {
        RoomInfo roomInfo = this.getRoomInfo();
        if (roomInfo == null) {
            return;
        }
        // Sends the new position together with the current room id; nothing else about the seat
        // layout is sent.
        Map<String, String> params = this.getDefaultParams();
        params.put("position", String.valueOf(position));
        params.put("roomId", String.valueOf(roomInfo.getRoomId()));
        this.postRequest(UriProvider.changedMicOrder(), params, callback);
    }

    /**
     * 开始匹配
     */
    public void startRoomPkMatch(RequestCallback<Object> callback) {
        RoomInfo roomInfo = this.getRoomInfo();
        if (roomInfo == null) {
            return;
        }
        Map<String, String> params = this.getDefaultParams();
        params.put("roomId", String.valueOf(roomInfo.getRoomId()));
        params.put("roomType", String.valueOf(this.getCurrentRoomType()));
        this.postRequest(UriProvider.roomPkMatchStart(), params, callback);
    }

    /**
     * 修改麦位布局
     *
     * @param callback 回调
     */
    public void updateRoomSeats(int seatsNum, int restOfMics, RequestCallback<Object> callback) {
        // Returns without a callback when there is no current room.
        RoomInfo roomInfo = this.getRoomInfo();
        if (roomInfo == null) {
            return;
        }
        Map<String, String> params = this.getDefaultParams();
        params.put("seats", String.valueOf(seatsNum));
        // restOfMics is sent as freeMic beside the total seat count; for example 8 seats with 3
        // free sends seats=8, freeMic=3.
        params.put("freeMic", String.valueOf(restOfMics));
        params.put("roomUid", String.valueOf(roomInfo.getUid()));
        params.put("roomId", String.valueOf(roomInfo.getRoomId()));
        params.put("type", String.valueOf(roomInfo.getType()));
        // Owners post to updateRoomInfo and everyone else to updateByAdimin. The owner/admin check
        // itself is left to the server.
        this.postRequest(AvRoomDataManager.get().isRoomOwner() ? UriProvider.updateRoomInfo()
                : UriProvider.updateByAdimin(), params, callback);
    }

    /**
     * 结束PK
     *
     * @param callback 返回
     */
    public void stopRoomPk(boolean isInitiativePk, RequestCallback<Object> callback) {
        RoomInfo roomInfo = this.getRoomInfo();
        if (roomInfo == null) {
            return;
        }
        Map<String, String> params = this.getDefaultParams();
        params.put("roomType", String.valueOf(this.getCurrentRoomType()));
        // isInitiativePk true sends finishType 0, otherwise 1.
        params.put("finishType", isInitiativePk ? "0" : "1");
        params.put("roomId", String.valueOf(roomInfo.getRoomId()));
        this.postRequest(UriProvider.roomPkInitiativeStop(), params, callback);
    }

    /**
     * 更改连麦状态
     *
     * @param callback 返回
     */
    public void changeMicroMedia(boolean isMicrophone, int position,
            RequestCallback<Object> callback) {
        RoomInfo roomInfo = this.getRoomInfo();
        if (roomInfo == null) {
            return;
        }
        Map<String, String> params = this.getDefaultParams();
        // isMicrophone true sends media 1 and false sends 0, along with the seat position.
        params.put("media", isMicrophone ? "1" : "0");
        params.put("position", String.valueOf(position));
        params.put("roomId", String.valueOf(roomInfo.getRoomId()));
        this.postRequest(UriProvider.changedMicroMedia(), params, callback);
    }

    /**
     * 获取用户在房间状态
     */
    public void getUserInRoom(long uid, int roomType) {
        Map<String, String> param = this.getDefaultParams();
        param.put("roomUid", String.valueOf(uid));
        param.put("roomType", String.valueOf(roomType));
        // The reply is ignored. The cast on null picks the RequestCallback overload of
        // postRequest, which is needed because postRequest also takes a ResponseCallback elsewhere
        // in this class.
        this.postRequest(UriProvider.getUserInRoom(), param, (RequestCallback<Object>) null);
    }

    /**
     * 门票房房主添加或者移除ticket
     *
     * @param isAdd    true:添加 false移除
     * @param giftId   礼物id
     * @param callBack 回调
     */
    public void changeFeeRoomStatus(boolean isAdd, int giftId, RoomInfo roomInfo,
            RequestCallback<Object> callBack) {
        // Works on the roomInfo passed in rather than the current room, so it must not be null.
        Map<String, String> params = this.getDefaultParams();
        // isAdd true sends changeType 1 and false sends 0.
        params.put("changeType", isAdd ? "1" : "0");
        params.put("giftId", String.valueOf(giftId));
        params.put("roomUid", String.valueOf(roomInfo.getUid()));
        params.put("roomType", String.valueOf(roomInfo.getType()));
        params.put("roomId", String.valueOf(roomInfo.getRoomId()));
        this.postRequest(UriProvider.feeRoomChangeStatus(), params, callBack);
    }

    /**
     * 官方警告房主
     */
    public void officialWarnRoom(long uid, RequestCallback<Object> callBack) {
        Map<String, String> param = this.getDefaultParams();
        // The uid argument is sent under the key roomId.
        param.put("roomId", String.valueOf(uid));
        this.postRequest(UriProvider.officialWarn(), param, callBack);
    }

    /**
     * 判断是否有关注
     *
     * @param roomId   房间id
     * @param callback 回调
     */
    public void checkAttention(long roomId, RequestCallback<Boolean> callback) {
        Map<String, String> params = getDefaultParams();
        params.put("roomId", String.valueOf(roomId));
        this.postRequest(UriProvider.checkAttention(), params, callback);
    }

    /**
     * 查询用户是否在对应的门票房间消耗过
     *
     * @param callBack 结果
     */
    public void checkFeeRoomRecord(RoomInfo roomInfo, RequestCallback<Boolean> callBack) {
        // The room comes from the caller and must be non-null; owner uid, type and id are all
        // taken from it.
        Map<String, String> params = this.getDefaultParams();
        params.put("roomUid", String.valueOf(roomInfo.getUid()));
        params.put("roomType", String.valueOf(roomInfo.getType()));
        params.put("roomId", String.valueOf(roomInfo.getRoomId()));
        this.getRequest(UriProvider.feeRoomHaveRecord(), params, callBack);
    }

    /**
     * 检查黑名单
     *
     * @param uid      黑名单 uid
     * @param callBack 返回
     */
    public void checkBlacklist(long uid, RequestCallback<Json> callBack) {
        Map<String, String> params = getDefaultParams();
        params.put("tgUid", String.valueOf(uid));
        // A GET through OkHttpManager with only the target uid, independent of any current room.
        OkHttpManager.getInstance().getRequest(UriProvider.getCheckBlacklist(), params, callBack);
    }

    /**
     * 关闭房间
     *
     * @param roomId   房间id
     * @param callBack 回调结果
     */
    public void closeRoom(long roomId, final RequestCallback<Json> callBack) {
        // Local room data is released before the socket request, so it stays released even if
        // closing fails on the server.
        AvRoomDataManager.get().release();
        ReUsedSocketFactory.closeRoom(roomId, new IMProCallBack() {
            @Override
            public void onError(int code, String error) {
                if (callBack != null) {
                    callBack.onFailure(code, error);
                }
            }

            @Override
            public void onSuccessPro(IMReportBean reportBean) {
                ReportData reportData = reportBean.getReportData();
                // errno 0 passes the server's errmsg and data to onSuccess and then emits a
                // RoomEvent with code 32 on the chat-room event observable. The event is sent only
                // on this path.
                if (reportData.errno == 0) {
                    if (callBack != null) {
                        callBack.onSuccess(reportData.errmsg, reportData.data);
                    }
                    IMNetEaseManager.get().getChatRoomEventObservable()
                            .onNext(new RoomEvent().setEvent(32));
                } else {
                    if (callBack != null) {
                        // Any nonzero errno reaches the caller as code 0 with an empty message, so
                        // the server's own error is not forwarded.
                        callBack.onFailure(0, "");
                    }
                }
            }
        });
    }

    /**
     * 删除关注
     *
     * @param roomId   房间id
     * @param callBack 回调
     */
    public void deleteAttention(long roomId, RequestCallback<Object> callBack) {
        Map<String, String> params = getDefaultParams();
        params.put("roomId", String.valueOf(roomId));
        this.postRequest(UriProvider.deleteAttention(), params, callBack);
    }

    /**
     * 请求火箭爆炸
     */
    public void requestRocketBlast(RoomInfo roomInfo,
            RequestCallback<LuckyPoundGiftInfo> callBack) {
        // Takes the room from the argument rather than the current room, so roomInfo must be
        // non-null.
        Map<String, String> params = this.getDefaultParams();
        params.put("roomUid", String.valueOf(roomInfo.getUid()));
        params.put("roomType", String.valueOf(roomInfo.getType()));
        params.put("roomId", String.valueOf(roomInfo.getRoomId()));
        this.postRequest(UriProvider.dutyRocketBlast(), params, callBack);
    }

    /**
     * 上报当前房间进房失败原因
     *
     * @param roomUid  房主Uid
     * @param roomType 房间Type
     * @param failType 进房失败原因
     */
    public void reportEnterRoomFail(long roomUid, int roomType,
            EnterFailCode failType, String failDesc) {
        Map<String, String> params = this.getDefaultParams();
        params.put("roomUid", String.valueOf(roomUid));
        params.put("roomType", String.valueOf(roomType));
        // The enum's numeric code is sent, not its name. failType must be non-null.
        params.put("failType", String.valueOf(failType.getCode()));
        params.put("failDesc", failDesc);
        // Reported without any callback; the null is cast to choose the RequestCallback overload.
        this.postRequest(UriProvider.getEnterRoomFailReport(), params,
                (RequestCallback<Object>) null);
    }

    /**
     * 退出房间
     */
    public void exitRoom(final ResultCallback<String> callBack) {
        // The room is read before release() is called, so the id sent comes from the state as it
        // was before release.
        RoomInfo roomInfo = this.getRoomInfo();
        AvRoomDataManager.get().release();
        if (roomInfo != null) {
            // Follows the same pattern as closeRoom: release first, then the socket call. On
            // success it emits the same RoomEvent code 32.
            ReUsedSocketFactory.exitRoom(roomInfo.getRoomId(), new IMProCallBack() {
                @Override
                public void onError(int code, String error) {
                    if (callBack != null) {
                        // Socket errors and nonzero errno are both flattened to onFail(0, ""), so
                        // callers cannot tell them apart.
                        callBack.onFail(0, "");
                    }
                }

                @Override
                public void onSuccessPro(IMReportBean reportBean) {
                    if (reportBean.getReportData().errno == 0) {
                        if (callBack != null) {
                            callBack.onSuccess("");
                        }
                        IMNetEaseManager.get().getChatRoomEventObservable()
                                .onNext(new RoomEvent().setEvent(32));
                    } else {
                        if (callBack != null) {
                            callBack.onFail(0, "");
                        }
                    }
                }
            });
        } else if (callBack != null) {
            // With no room, nothing is sent and a non-null callback gets onFail(0, "").
            callBack.onFail(0, "");
        }
    }

    public void getRedBagDialogList(int type, RequestCallback<List<ActionDialogInfo>> callBack) {
        // type selects which dialog list to fetch and is sent unchanged.
        Map<String, String> params = getDefaultParams();
        params.put("type", String.valueOf(type));
        OkHttpManager.getInstance()
                .getRequest(UriProvider.getRedBagDialogType(), params, callBack);
    }

    /**
     * 获取当前房间信息
     */
    public RoomInfo getRoomInfo() {
        // Every room-dependent method here reads the room through this accessor, which delegates
        // to AvRoomDataManager. Its result can be null when no room is held.
        return AvRoomDataManager.get().getRoomInfo();
    }

    /**
     * 获取语音的trtc token
     */
    public void getEnterRoomTrtcToken(long roomId, int roomType,
            ResponseCallback<IMReportResult<RoomRtcInfo>> callback) {
        Map<String, String> params = getDefaultParams();
        params.put("roomId", String.valueOf(roomId));
        params.put("roomType", String.valueOf(roomType));
        // Same parameters as getUpMicTrtcToken, including the empty type; only the endpoint
        // differs.
        params.put("type", "");
        postRequest(UriProvider.getEnterRoomTrtcToken(), params, callback);
    }

    /**
     * 获取免费弹幕信息
     */
    public void getFreeBarrages(RequestCallback<FreeBarragesBean> callback) {
        // Sends only the default parameters.
        Map<String, String> params = getDefaultParams();
        getRequest(UriProvider.getFreeBarrages(), params, callback);
    }

    /**
     * 获取当前房间房主的uid
     */
    public long getRoomOwnerUid() {
        RoomInfo roomInfo = this.getRoomInfo();
        // 0 stands for no current room, so callers cannot tell that case from an owner uid of 0.
        if (roomInfo == null) {
            return 0;
        }
        return roomInfo.getUid();
    }

    /**
     * 获取连麦直播的状态
     */
    public void getLianMicroStatus(RequestCallback<LianMicroStatusInfo> callback) {
        RoomInfo roomInfo = this.getRoomInfo();
        if (roomInfo != null) {
            Map<String, String> params = this.getDefaultParams();
            params.put("roomId", String.valueOf(roomInfo.getRoomId()));
            OkHttpManager.getInstance()
                    .getRequest(UriProvider.getLianMicroStatus(), params, callback);
        } else if (callback != null) {
            // Missing room leads to onFinish followed by onFailure with the fallback message.
            callback.onFinish();
            callback.onFailure(-1, RoomApiModel.fallbackErrorMessage);
        }
    }

    /**
     * 关闭直播间
     *
     * @param roomId   要关闭的房间Id
     * @param callId   连麦Id
     * @param callback 回调
     */
    public void finishLiveRoom(long roomId, long uid, long callId,
            RequestCallback<LiveRoomFinishInfo> callback) {
        Map<String, String> params = this.getDefaultParams();
        // The auth ticket is added explicitly, on top of whatever getDefaultParams supplies.
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        params.put("roomId", String.valueOf(roomId));
        params.put("uid", String.valueOf(uid));
        // callId is included only when positive, so 0 or a negative value leaves the key out.
        if (callId > 0) {
            params.put("callId", String.valueOf(callId));
        }
        // Posts directly through OkHttpManager with the caller's roomId and uid, not the current
        // room.
        OkHttpManager.getInstance().doPostRequest(UriProvider.getLiveRoomFinish(), params, callback);
    }

    /**
     * 获取上麦申请列表
     *
     * @param callBack 回调
     */
    public void getMicApplyList(RequestCallback<RoomMicroApplyInfo> callBack) {
        RoomInfo roomInfo = this.getRoomInfo();
        if (roomInfo != null) {
            Map<String, String> param = this.getDefaultParams();
            param.put("roomType", String.valueOf(roomInfo.getType()));
            param.put("roomId", String.valueOf(roomInfo.getRoomId()));
            param.put("roomUid", String.valueOf(roomInfo.getUid()));
            this.getRequest(UriProvider.getMicApplyList(), param, callBack);
        } else if (callBack != null) {
            // Only onFailure is called here, with no onFinish first, unlike the other fallback
            // branches.
            callBack.onFailure(-1, RoomApiModel.fallbackErrorMessage);
        }
    }
}
