/*
 * Presents a video room's detail screen. Each public method calls one `roomModel` request and
 * turns its callback into calls on the attached view. Every callback checks `getMvpView()` for
 * null first, so a reply that arrives after the view has detached does nothing. The link-mic flow
 * shares state across calls: `loadLianMicroStatus` and `startLianMicro` both keep the cached
 * `lianMicroStatus`. They also write the applying, in-link and micro-type flags to the
 * `AvRoomDataManager` singleton, so other holders of that singleton see the same values. The three
 * official patrol methods at the end delegate to other methods in this class.
 */
package com.mivafen.mobile.room.presenter.video;

import com.mivafen.mobile.R;
import com.mivafen.mobile.room.model.EnterFailCode;
import com.mivafen.mobile.room.presenter.base.BaseRoomDetailPresenter;
import com.qualerix.library_utils.log.LogUtil;
import com.pelridor.erban.libcommon.net.rxnet.callback.RequestCallback;
import com.pelridor.erban.libcommon.net.rxnet.callback.ResponseCallback;
import com.pelridor.erban.libcommon.utils.SharedPrefsHelper;
import com.pelridor.xchat_core.bean.IMChatRoomMember;
import com.pelridor.xchat_core.bean.RoomQueueInfo;
import com.pelridor.xchat_core.gift.GiftInfo;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.room.bean.LianMicroStatusInfo;
import com.pelridor.xchat_core.room.bean.MicroApplyInfo;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.room.bean.RoomMicroApplyInfo;
import com.pelridor.xchat_core.room.bean.RoomTicketInfo;
import com.pelridor.xchat_core.room.bean.prepare.LivePrepareInfo;
import com.pelridor.xchat_core.rxnet.OkHttpManager;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import java.util.List;

import videoroom.VideoRoomDetailView;

public class VideoRoomDetailPresenter extends BaseRoomDetailPresenter<VideoRoomDetailView> {

    /**
     * Last known link status. It stays null until `loadLianMicroStatus` gets a non-null reply or
     * `startLianMicro` gets any reply. The same object is then reused and mutated in place rather
     * than replaced.
     */
    private LianMicroStatusInfo lianMicroStatus;

    private void saveMicroType(int type) {
        // The type goes to the shared singleton rather than a field, so it outlives this
        // presenter.
        AvRoomDataManager.get().setMicroType(type);
    }


    public void switchMicroState(int micPosition, boolean status) {
        // The boolean is sent as 1 for true and 0 for false. Both outcomes close the progress
        // dialog; only failure shows the server message.
        roomModel.updateRoomSeats(micPosition, status ? 1 : 0, new RequestCallback<Object>() {
            @Override
            public void onSuccess(String msg, Object data) {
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

    public void updateRoomInfo(boolean title, int viewType, RoomInfo roomInfo) {
        // Passes all three arguments through unchanged to `changeFeeRoomStatus`. The view only
        // closes its dialog, and on failure also toasts the message.
        roomModel.changeFeeRoomStatus(title, viewType, roomInfo, new RequestCallback<Object>() {
            @Override
            public void onSuccess(String msg, Object data) {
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

    public void sendRoomGift(RoomInfo roomInfo, GiftInfo giftInfo) {
        // The gift is sent unless the record check answers exactly true. A null reply, false, or a
        // failed request all call `onSendRoomGift`. For example, `result == Boolean.TRUE` does
        // nothing, while `result == null` sends the gift to the room owner uid.
        roomModel.checkFeeRoomRecord(roomInfo, new RequestCallback<Boolean>() {
            @Override
            public void onSuccess(String msg, Boolean result) {
                if (getMvpView() != null && (result == null || !result)) {
                    getMvpView().onSendRoomGift(roomInfo.getUid(), giftInfo);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getMvpView() != null) {
                    getMvpView().onSendRoomGift(roomInfo.getUid(), giftInfo);
                }
            }
        });
    }

    /**
     * 房间中出现了播放错误的时候，加入队列中的对应用户，上报人员信息
     *
     * @param isPk 是否是PK时出现错误断流的
     */
    public void reportRenderError(boolean isPk) {
        // Returns without reporting when there is no current room.
        RoomInfo roomInfo = getRoomInfo();
        if (roomInfo != null) {
            // This default text is reused as the fallback suffix when no member sits at the chosen
            // position. For example, `isPk` true with an empty position 1 gives "render pk
            // customer is error, chatRoomMember is null.".
            String desc = "chatRoomMember is null.";
            IMChatRoomMember chatRoomMember;
            if (isPk) {
                // In the PK case the member at position 1 is reported. Otherwise it is the one at
                // position -1, which `setRoomSetting`'s comment names as the owner's own video.
                RoomQueueInfo info = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(1);
                chatRoomMember = info == null ? null : info.getChatRoomMember();
                desc = "render pk customer is error, " + (chatRoomMember == null ?
                        desc :
                        " micPosition is " + chatRoomMember.getAccount() + " ; nick is " + chatRoomMember.getNick());
            } else {
                RoomQueueInfo info = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(-1);
                chatRoomMember = info == null ? null : info.getChatRoomMember();
                desc = "render roomOwner is error, " + (chatRoomMember == null ?
                        desc :
                        " micPosition is " + chatRoomMember.getAccount() + " ; nick is " + chatRoomMember.getNick());
            }
            // The render failure is filed through the same enter-room-fail report, tagged with
            // `EnterFailCode.RenderError`, the room uid and the room type.
            roomModel.reportEnterRoomFail(roomInfo.getUid(), roomInfo.getType(), EnterFailCode.RenderError, desc);
        }
    }

    public boolean isFeeRoom() {
        RoomInfo roomInfo = getRoomInfo();
        // With no room info the room counts as not a fee room.
        if (roomInfo == null) {
            return false;
        }
        return roomInfo.isOpenFeeRoom();
    }

    /**
     * 拉取连麦状态
     */
    public void loadLianMicroStatus(boolean showDialog) {
        // The `showDialog` flag decides whether the reply also updates the link dialog (hide it,
        // or show the status). `updateLianMicroView` runs on every non-null reply either way.
        roomModel.getLianMicroStatus(new RequestCallback<LianMicroStatusInfo>() {
            @Override
            public void onSuccess(String msg, LianMicroStatusInfo rsp) {
                if (getMvpView() == null) {
                    return;
                }

                if (rsp != null) {
                    // Cached only for non-null replies, so a null reply keeps the earlier status.
                    lianMicroStatus = rsp;
                    // Flags written per status: 3 sets in-link true and applying false. 0 and 1
                    // set both false. 2 sets applying true and in-link false. Any other value
                    // changes neither flag and only refreshes the view.
                    switch (rsp.getStatus()) {
                        case 3:
                            setLianMicroApplying(false);
                            setInLianMicroFlag(true);
                            if (showDialog) {
                                getMvpView().hideLianMicroDialog();
                                getMvpView().toast(getString(R.string.connecting_live));
                            }
                            getMvpView().updateLianMicroView();
                            break;
                        case 0:
                        case 1:
                            setLianMicroApplying(false);
                            // statuses 0 and 1 fall through to the shared handling of status 2
                        case 2:
                            // This check is needed because statuses 0 and 1 reach this case too
                            // and must keep applying false.
                            if (rsp.getStatus() == 2) {
                                setLianMicroApplying(true);
                            }
                            setInLianMicroFlag(false);
                            if (showDialog) {
                                getMvpView().showLianMicroStatus(rsp);
                            }
                            getMvpView().updateLianMicroView();
                            break;
                        default:
                            getMvpView().updateLianMicroView();
                            break;
                    }
                } else {
                    // A null body is routed through `onFailure` with the default network error
                    // text, so the user gets a toast instead of silence.
                    onFailure(-1, OkHttpManager.DEFAULT_MSG_ERROR);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getMvpView() == null) {
                    return;
                }
                getMvpView().toast(msg);
            }
        });
    }

    /**
     * 拉取公麦状态概要
     */
    public void loadMicroApplyInfo() {
        // A null summary is dropped silently, but a failed request toasts its message.
        roomModel.getMicApplyList(new RequestCallback<RoomMicroApplyInfo>() {
            @Override
            public void onSuccess(String msg, RoomMicroApplyInfo data) {
                if (getMvpView() == null || data == null) {
                    return;
                }
                getMvpView().showMicroApplyInfo(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getMvpView() == null) {
                    return;
                }
                getMvpView().toast(msg);
            }
        });
    }

    public void loadMicroApplyPage(int page) {
        // Pages hold 20 entries. A failure or a null body both hand the view a null list, so the
        // view handles "no data" in one place.
        roomModel.getMultiConnectMicApplyList(page, 20, new RequestCallback<RoomMicroApplyInfo>() {
            @Override
            public void onSuccess(String msg, RoomMicroApplyInfo data) {
                if (getMvpView() == null) {
                    return;
                }
                getMvpView().showMicroApplyList(data==null?null:data.getApplyList());
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getMvpView() == null) {
                    return;
                }
                getMvpView().showMicroApplyList(null);
            }
        });
    }

    public void loadMicroApplyStatus() {
        // Requests page 1 with size 0 and hands the whole `RoomMicroApplyInfo`, not its list, to
        // the view. On failure the view gets null.
        roomModel.getMultiConnectMicApplyList(1, 0, new RequestCallback<RoomMicroApplyInfo>() {
            @Override
            public void onSuccess(String msg, RoomMicroApplyInfo data) {
                if (getMvpView() == null) {
                    return;
                }
                getMvpView().showMicroApplyStatus(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getMvpView() == null) {
                    return;
                }
                getMvpView().showMicroApplyStatus(null);
            }
        });
    }

    public void loadGiftList() {
        // Failure is funnelled into `onSuccess` with null, so the view always gets `showGiftList`
        // and the error message is dropped.
        roomModel.getFeeRoomGifts(new RequestCallback<List<GiftInfo>>() {
            @Override
            public void onSuccess(String msg, List<GiftInfo> data) {
                if (getMvpView() == null) {
                    return;
                }
                getMvpView().showGiftList(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                onSuccess(msg, null);
            }
        });
    }

    public void loadRoomTicket(RoomInfo roomInfo) {
        // Fetches the first page of entry records with a page size of 3. A null body and a failure
        // both end in no view call, because the failure path passes null into `onSuccess`.
        roomModel.getFeeRoomEnterRecord(roomInfo, 1, 3, new RequestCallback<RoomTicketInfo>() {
            @Override
            public void onSuccess(String msg, RoomTicketInfo data) {
                if (getMvpView() == null || data == null) {
                    return;
                }
                getMvpView().showRoomTicket(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                onSuccess(msg, null);
            }
        });
    }

    public void loadTicketRecords(RoomInfo roomInfo, int page) {
        // Pages hold 20 records. Failure reuses `onSuccess` with null, so the view receives null
        // records.
        roomModel.getFeeRoomEnterRecord(roomInfo, page, 20, new RequestCallback<RoomTicketInfo>() {
            @Override
            public void onSuccess(String msg, RoomTicketInfo data) {
                if (getMvpView() == null) {
                    return;
                }
                getMvpView().showTicketRecords(data == null ? null : data.getRecords());
            }

            @Override
            public void onFailure(int code, String msg) {
                onSuccess(msg, null);
            }
        });
    }

    public void loadLivePrepareList() {
        // Both paths close the dialog and call `showLivePrepareList`. Failure passes null after
        // toasting, so the list view is always told to update.
        roomModel.getVideoChannelList(new RequestCallback<List<LivePrepareInfo>>() {
            @Override
            public void onSuccess(String msg, List<LivePrepareInfo> infos) {
                if (getMvpView() != null) {
                    getMvpView().dismissDialog();
                    getMvpView().showLivePrepareList(infos);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getMvpView() != null) {
                    getMvpView().dismissDialog();
                    getMvpView().toast(msg);
                    getMvpView().showLivePrepareList(null);
                }
            }
        });

    }

    public boolean isCurrentUserAnchor() {
        UserInfo userInfo = getCurrentUserInfo();
        // With no current user info the user is treated as not an anchor.
        if (userInfo == null) {
            return false;
        }
        return userInfo.isAnchor();
    }

    public boolean isFreeMicro() {
        RoomInfo info = getRoomInfo();
        if (info == null) {
            return false;
        }
        return info.isFreeMicroState();
    }

    public boolean isLianMicroUsed() {
        // Reads the preference, defaulting to false when it is unset. The result is cast and
        // unboxed to a primitive boolean.
        return (boolean) SharedPrefsHelper.getPreference("room_is_lian_micro_used", false);
    }

    public boolean isCurrentUserRoomOwner() {
        // Delegates to the shared room singleton rather than comparing uids here.
        return AvRoomDataManager.get().isRoomOwner();
    }

    public void saveLastLiveLanguage(String liveLanguage) {
        // Saved under a fixed preference key, overwriting any earlier value.
        SharedPrefsHelper.putPreference("last_live_language", liveLanguage);
    }

    public void removeMicroUser(long targetUid) {
        // Sends the target uid to `officialKickAnchor`. Success and failure both close the dialog
        // and toast the server message.
        roomModel.officialKickAnchor(targetUid, new RequestCallback<Object>() {
            @Override
            public void onSuccess(String msg, Object data) {
                if (getMvpView() != null) {
                    getMvpView().dismissDialog();
                    getMvpView().toast(msg);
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

    public void updateMicroSetting(boolean freeMicroState, int freeMicro) {
        // Fire-and-forget: both callbacks are empty, so the view gets no feedback and no local
        // state changes.
        roomModel.switchMultiVideoForeground(freeMicroState, freeMicro, new RequestCallback<Object>() {
            @Override
            public void onSuccess(String msg, Object data) {

            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    public void applyMultiVideoRoomMicro(boolean apply) {
        // On success, the apply flag in the singleton is set to true and the view is notified.
        // Both happen inside the null check, so they run only while a view is attached.
        roomModel.applyMultiVideoUpMic(apply, new RequestCallback<Object>() {
            @Override
            public void onSuccess(String msg, Object data) {
                if (getMvpView() != null) {
                    getMvpView().dismissDialog();
                    AvRoomDataManager.get().setApplyMicroInMultiVideoRoom(true);
                    getMvpView().onMultiVideoMicroApplied();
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

    public void cancelMultiVideoRoomMicro(int position) {
        // The `position` argument is not sent to the server. It only goes back to the view so that
        // `onMultiVideoMicroCancelled` knows which row to update.
        roomModel.cancelMultiVideoUpMic(new RequestCallback<Object>() {
            @Override
            public void onSuccess(String msg, Object data) {
                if (getMvpView() != null) {
                    getMvpView().dismissDialog();
                    AvRoomDataManager.get().setApplyMicroInMultiVideoRoom(false);
                    getMvpView().onMultiVideoMicroCancelled(position);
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

    public void respondMicroApply(MicroApplyInfo applyInfo, int position, boolean result) {
        // Success tells the view the request at `position` is handled. On failure the message is
        // always toasted. Codes 603 and 10114 also mark the row handled, so those failures remove
        // it like a success would.
        roomModel.respondUpMicApply(applyInfo, result, new RequestCallback<Object>() {

            @Override
            public void onSuccess(String msg, Object data) {
                if (getMvpView() != null) {
                    getMvpView().onMicroApplyHandled(position);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getMvpView() != null) {
                    getMvpView().toast(msg);
                    if (code == 603 || code == 10114) {
                        getMvpView().onMicroApplyHandled(position);
                    }
                }
            }
        });
    }

    public void createRoom(String title, int type, boolean updateRoomNo, String coverUrl, String randomTag) {
        // The arguments are reordered for `checkRoomFront`. A non-success reply is dispatched by
        // code: 10094 calls `onCreateRoomRejected` and toasts, 10124 passes the `Long` data to
        // `onCreateRoomData`, and 10085 shows the message through `showCreateRoomMessage`. Any
        // other code only toasts. A transport error toasts the exception message.
        roomModel.checkRoomFront(coverUrl, type, updateRoomNo, randomTag, title, new ResponseCallback<ServiceResult<Long>>() {
            @Override
            public void onResponse(ServiceResult<Long> response) {
                if (getMvpView() != null) {
                    getMvpView().dismissDialog();
                    if (response.isSuccess()) {
                        getMvpView().onCreateRoomSuccess();
                    } else {
                        if (response.getCode() == 10094) {
                            getMvpView().onCreateRoomRejected();
                            getMvpView().toast(response.getMessage());
                        } else if (response.getCode() == 10124) {
                            getMvpView().onCreateRoomData(response.getData());
                        } else if (response.getCode() == 10085) {
                            getMvpView().showCreateRoomMessage(response.getMessage());
                        } else {
                            getMvpView().toast(response.getMessage());
                        }
                    }
                }
            }

            @Override
            public void onError(Exception error) {
                if (getMvpView() != null) {
                    getMvpView().dismissDialog();
                    getMvpView().toast(error.getMessage());
                }
            }
        });
    }

    public void initImChannel() {
        // Only logs the outcome under the "room_log ---> IM" tag; neither the view nor any state
        // is touched.
        roomModel.readyRoomPkMatch(new RequestCallback<Object>() {
            @Override
            public void onSuccess(String msg, Object data) {
                LogUtil.i("room_log ---> IM", "onSuccess");
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtil.i("room_log ---> IM", "onFailure --> code : " + code + " ; msg : " + msg);
            }
        });
    }

    public void setLianMicroApplying(boolean applying) {
        // Stored on the singleton, so the value is shared with every other reader of
        // `AvRoomDataManager` rather than kept in this presenter.
        AvRoomDataManager.get().setApplyLianMicro(applying);
    }

    public void setInLianMicroFlag(boolean inLianMicro) {
        // Same shared storage as the applying flag. `loadLianMicroStatus` sets the two flags
        // together for each status.
        AvRoomDataManager.get().setInLianMicro(inLianMicro);
    }

    public void forbidUserMic(long targetUid) {
        // Sends the target uid to `officialWarnRoom`. Success and failure both close the dialog
        // and toast the server message.
        roomModel.officialWarnRoom(targetUid, new RequestCallback<Object>() {
            @Override
            public void onSuccess(String msg, Object data) {
                if (getMvpView() != null) {
                    getMvpView().dismissDialog();
                    getMvpView().toast(msg);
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

    @Override
    public void setRoomSetting(boolean open, int type) {
        // type is the seat position (-1 for the owner's own video).
        roomModel.closeOrOpenVideo(type, open, new RequestCallback<String>() {
            @Override
            public void onSuccess(String msg, String data) {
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

    public void startLianMicro(int type) {
        // The type is saved before the request, so it stays saved even when the apply fails.
        saveMicroType(type);
        roomModel.applyLianMicro(type, new RequestCallback<Object>() {
            @Override
            public void onSuccess(String msg, Object data) {
                if (getMvpView() != null) {
                    // After a successful apply, the local status is set to 2 with the requested
                    // type. The dialog can then show "applying" without another status request,
                    // matching what `loadLianMicroStatus` does for status 2.
                    setLianMicroApplying(true);
                    getMvpView().updateLianMicroView();
                    if (lianMicroStatus == null) {
                        lianMicroStatus = new LianMicroStatusInfo();
                    }
                    lianMicroStatus.setStatus(2);
                    lianMicroStatus.setType(type);
                    // When auto link is on, the status dialog is not shown for either outcome.
                    if (!AvRoomDataManager.get().isAutoLink()) {
                        getMvpView().showLianMicroStatus(lianMicroStatus);
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getMvpView() != null) {
                    if (lianMicroStatus == null) {
                        lianMicroStatus = new LianMicroStatusInfo();
                    }
                    // Failure sets status 0 but keeps the previous type. The applying flag is left
                    // as it was.
                    lianMicroStatus.setStatus(0);
                    if (!AvRoomDataManager.get().isAutoLink()) {
                        getMvpView().showLianMicroStatus(lianMicroStatus);
                    }
                }
            }

            @Override
            public void onFinish() {
                if (getMvpView() != null) {
                    getMvpView().dismissDialog();
                }
            }
        });
    }

    public void inviteMicroUser(int position, long targetUid) {
        // Sends `position` and `targetUid` to `blockAnchorOfficially`. Success and failure both
        // close the dialog and toast the message.
        roomModel.blockAnchorOfficially(position, targetUid, new RequestCallback<Object>() {
            @Override
            public void onSuccess(String msg, Object data) {
                if (getMvpView() != null) {
                    getMvpView().dismissDialog();
                    getMvpView().toast(msg);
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

    public void cancelLianMicro() {
        roomModel.cancelLianMicroApply(new RequestCallback<Object>() {
            @Override
            public void onSuccess(String msg, Object data) {
                // The flag is cleared before the view check, so it resets even when no view is
                // attached. Hiding the dialog and refreshing the view need the view.
                setLianMicroApplying(false);
                if (getMvpView() != null) {
                    getMvpView().hideLianMicroDialog();
                    getMvpView().updateLianMicroView();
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
                // Closes the progress dialog after both success and failure.
                if (getMvpView() != null) {
                    getMvpView().dismissDialog();
                }
            }
        });
    }

    /** Re-reads the link status; the status dialog is refreshed only while it is showing. */
    public void syncLianMicroDialogState(boolean dialogShowing) {
        // Delegates to `loadLianMicroStatus`, with the showing flag acting as its `showDialog`
        // argument.
        loadLianMicroStatus(dialogShowing);
    }

    /** Official patrol: warn the anchor of the room. */
    public void warnAnchor(long roomId) {
        // `roomId` is passed on as the target uid of `forbidUserMic`, which sends it to
        // `officialWarnRoom`.
        forbidUserMic(roomId);
    }

    /** Official patrol: kick the anchor out of the room. */
    public void kickOutAnchor(long roomId) {
        // `roomId` is passed on as the target uid of `removeMicroUser`, which sends it to
        // `officialKickAnchor`.
        removeMicroUser(roomId);
    }

    /** Official patrol: block the anchor for the given number of hours. */
    public void outerTubeOperate(int hours, long roomId) {
        // `hours` fills the `position` parameter of `inviteMicroUser`, so it reaches
        // `blockAnchorOfficially` as the first argument, with `roomId` as the second.
        inviteMicroUser(hours, roomId);
    }
}
