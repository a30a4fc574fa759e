/*
 * Base screen for a video live room: it reacts to room entry and room events by refreshing the
 * host card, online count, received-amount text and mic/link state, and routes clicks on seats,
 * the host card, icons and counters to user-info dialogs, rankings, a video call or the exit
 * prompt. Subclasses supply every concrete view through the abstract getters, while room state is
 * read from the presenter and the AvRoomDataManager singleton. onSetListener attaches the
 * listeners to those views, so the getters must return live views by then. onDestroyView drops the
 * listener fields before the base class tears the view down.
 */
package com.mivafen.mobile.room.avroom.fragment.video;

import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.mivafen.mobile.R;
import com.mivafen.mobile.room.RoomFrameActivity;
import com.mivafen.mobile.room.avroom.activity.RoomFinishedActivity;
import com.mivafen.mobile.room.avroom.dialog.contribute.RoomContributeListDialog;
import com.mivafen.mobile.room.avroom.fragment.base.BaseRoomDetailFragment;
import com.mivafen.mobile.room.avroom.other.RoomMemberListener;
import com.mivafen.mobile.room.avroom.widget.link.MicroUserInfoView;
import com.mivafen.mobile.room.avroom.widget.micro.VideoMicroView;
import com.mivafen.mobile.room.avroom.widget.online.VideoOnlineMembersView;
import com.mivafen.mobile.room.avroom.widget.pk.PkPageDetailView;
import com.mivafen.mobile.room.dialog.UserInfoDialog;
import com.mivafen.mobile.room.presenter.video.VideoRoomDetailPresenter;
import com.mivafen.mobile.ui.videocall.VideoCallManager;
import com.mivafen.mobile.ui.web.dialog.WebViewStatusDialog;
import com.qualerix.androidx.international.statistics.FirebaseStatisticManager;
import com.qualerix.androidx.widget.DrawableTextView;
import com.qualerix.library_utils.log.LogUtil;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.pelridor.xchat_core.bean.IMChatRoomMember;
import com.pelridor.xchat_core.bean.RoomQueueInfo;
import com.pelridor.xchat_core.constant.BaseUrl;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.log.RoomEvent;
import com.pelridor.xchat_core.room.bean.AnchorMissionInfo;
import com.pelridor.xchat_core.room.bean.IMChatMembers;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.util.util.JavaUtil;
import com.pelridor.xchat_framework.util.util.StringUtils;

import click.SingleClickListener;

import videoroom.VideoRoomDetailView;

import tracker.ForegroundTracker;

import androidx.viewbinding.ViewBinding;

public abstract class VideoRoomDetailFragment<T extends ViewBinding>
        extends BaseRoomDetailFragment<VideoRoomDetailView, VideoRoomDetailPresenter, T>
        implements VideoRoomDetailView {

    /**
     * Host-card listener: the primary click calls unsetUserState with the room id when
     * getAttentionState() is true, and otherwise logs the follow event and calls
     * updateRoomPrivilege(true). The secondary click opens the room owner's user info. Both do
     * nothing while the presenter has no room info.
     */
    private MicroUserInfoView.MicroUserClickListener microUserInfoListener = new MicroUserInfoView.MicroUserClickListener() {
        @Override
        public void onPrimaryClick() {
            RoomInfo roomInfo = getMvpPresenter().getRoomInfo();
            if (roomInfo == null) return;
            if (getMicroUserInfoView().getAttentionState()) {
                getMvpPresenter().unsetUserState(roomInfo.getRoomId());
            } else {
                FirebaseStatisticManager.logEvent("room_click_follow");
                getMvpPresenter().updateRoomPrivilege(true);
            }
        }

        @Override
        public void onSecondaryClick() {
            RoomInfo roomInfo = getMvpPresenter().getRoomInfo();
            if (roomInfo == null) return;
            showUserInfoById(roomInfo.getUid());
        }
    };

    /**
     * Seat listener handed to the seat widget through getMicroItemListener.
     */
    private RoomMemberListener microItemClickListener = new RoomMemberListener() {

        @Override
        public void onMicSeatAction(int index) {
            LogUtil.i("room_log ---> POLL", "OnMicroItemClickListener onDownMicBtnClick --> CURRENT : " + getMvpPresenter().getCurrentUserId());
            // The index is passed through unchanged, so it must be a valid seat index for the
            // presenter.
            getMvpPresenter().downMicroPhone(index);
        }

        @Override
        public void onMicMemberAction(int index, IMChatRoomMember imChatRoomMember) {
            if (imChatRoomMember == null) return;
            // Long.parseLong throws if the account is not numeric.
            showUserInfoById(Long.parseLong(imChatRoomMember.getAccount()));
        }

        @Override
        public void onSeatMuted(int seatNum) {
            // The user card opens only when a queue entry exists at seatNum, it has mic info and a
            // member sits there. Otherwise the tap is ignored. The account is parsed with
            // Long.parseLong as in onMicMemberAction.
            RoomQueueInfo roomQueueMemberInfoByMicPosition = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(seatNum);
            if (roomQueueMemberInfoByMicPosition != null && roomQueueMemberInfoByMicPosition.mRoomMicInfo != null) {
                IMChatRoomMember mChatRoomMember = roomQueueMemberInfoByMicPosition.mChatRoomMember;
                if (mChatRoomMember != null) {
                    showUserInfoById(Long.parseLong(mChatRoomMember.getAccount()));
                }
            }
        }
    };

    /**
     * Builds a minimal UserInfo from the current room's nick, uid and avatar, then starts a video
     * call to that user. It does nothing when there is no current room. It is protected so
     * subclasses can attach it, and it is nulled in onDestroyView.
     */
    protected View.OnClickListener videoCallClickListener = v -> {
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo != null) {
            UserInfo userInfo = new UserInfo();
            userInfo.setNick(roomInfo.getNick());
            userInfo.setUid(roomInfo.getUid());
            userInfo.setAvatar(roomInfo.getAvatar());
            VideoCallManager.Companion.getInstance().startVideoCall(userInfo);
            FirebaseStatisticManager.logEvent("click_room_video_call");
        }
    };

    private void onPrimaryIconClick(View v) {
        showExitRoomDialog();
    }

    /**
     * Text that shows the received amount. It is written by showReceiveAmount and by event 65, and
     * tapping it opens the host rank.
     */
    protected abstract DrawableTextView getReceiveText();

    /**
     * Defaults to no PK panel. onSetListener attaches the PK click listener only when a subclass
     * returns a non-null view here.
     */
    @Nullable
    protected PkPageDetailView getPkPageDetailView() {
        return null;
    }

    /**
     * Inside a RoomFrameActivity the switch is delegated to showRoomOwnerFinish. Any other host
     * simply closes this screen.
     */
    protected void openRoom(long roomUid, long targetRoomId, String displayErbanNo) {
        if (getActivity() instanceof RoomFrameActivity) {
            ((RoomFrameActivity) getActivity()).showRoomOwnerFinish(roomUid, targetRoomId, displayErbanNo);
        } else {
            finish();
        }
    }

    private void showPkAnchorInfo(IMChatRoomMember item) {
        showUserInfoWithType(JavaUtil.str2long(item.getAccount()), UserInfoDialog.TYPE.TYPE_PK_ANCHOR);
    }

    private void onReceiveAmountClick(View v) {
        openHostRank();
    }

    private void onEventDialogConfirm(RoomEvent roomEvent, View v) {
        // The event's room id is passed as roomUid and its account as targetRoomId, with an empty
        // display number. Both are parsed with Long.parseLong when confirm is tapped.
        openRoom(Long.parseLong(roomEvent.getRoomId()), Long.parseLong(roomEvent.getAccount()), "");
    }

    @Override
    public void onRoomEntered(RoomInfo roomInfo) {
        // The base class handles entry first, and only then is this screen's own UI filled in.
        super.onRoomEntered(roomInfo);
        applyRoomInfo(roomInfo);
        LogUtil.i("RoomType_entry", this.toString());
    }

    /**
     * roomInfo must be non-null because getMission is called on it directly. The receive amount is
     * read from the presenter's room info, not from the argument. updateOnlineNum also asks the
     * presenter to load 20 members.
     */
    private void applyRoomInfo(RoomInfo roomInfo) {
        handleMission(roomInfo.getMission());
        getMicroUserInfoView().updateRoomView();
        updateOnlineNum(roomInfo);
        showReceiveAmount(getMvpPresenter().getRoomInfo());
        updateMicroState(-2);
    }

    @Override
    public void onRoomEvent(RoomEvent roomEvent) {
        // Events are handled here only when both the event and the presenter exist. Every event,
        // including a null one, is still forwarded to the base class afterwards.
        if (roomEvent != null && getMvpPresenter() != null) {
            switch (roomEvent.getEvent()) {
                case 4:
                case 6:
                    // Events 4 and 6 both clear the link flag before the link view is redrawn, so
                    // the redraw sees the cleared state.
                    getMvpPresenter().setInLianMicroFlag(false);
                    updateLianMicroView();
                    break;
                case 34:
                    handleOnlineMemberEvent(roomEvent);
                    break;
                case 35:
                    handleOnlineMemberEvent(roomEvent);
                    break;
                case 10:
                    // Events 10 and 100 need a non-null room info on the event.
                    handleMission(roomEvent.getRoomInfo().getMission());
                    break;
                case 100:
                    handleMissionUpdate(roomEvent.getRoomInfo());
                    break;
                case 2:
                case 64:
                    // Events 2 and 64 show the server's reason in a one-button dialog, and
                    // confirming it calls onEventDialogConfirm.
                    EasyAlertDialogHelper.showOneButtonDiolag(getContext(), null, roomEvent.getReason_msg(), getString(R.string.confirm), false,
                            v -> onEventDialogConfirm(roomEvent, v));
                    break;
                case 65:
                    // The owner of an auto-link room sees receiveGold and everyone else sees
                    // receiveSum, which is the same rule as showReceiveAmount.
                    if (AvRoomDataManager.get().isAutoLink() && AvRoomDataManager.get().isRoomOwner()) {
                        getReceiveText().setText(roomEvent.getReceiveGold());
                    } else {
                        getReceiveText().setText(roomEvent.getReceiveSum());
                    }
                    break;
                case 66:
                    // The render settings are applied only when the seat view is a VideoMicroView.
                    // Other seat views ignore event 66.
                    if (getMicroView() instanceof VideoMicroView) {
                        ((VideoMicroView) getMicroView()).applyRenderMode(roomEvent.getRenderBundle());
                    }
                    break;
            }
        }
        super.onRoomEvent(roomEvent);
    }

    @Override
    protected void onRoomEnterExtra() {
        // Only non-owners check their mute status, and only once the presenter has room info.
        if (!AvRoomDataManager.get().isRoomOwner()) {
            RoomInfo roomInfo = getMvpPresenter().getRoomInfo();
            if (roomInfo != null) {
                getMvpPresenter().checkUserMuted(roomInfo.getRoomId());
            }
        }
    }

    @Override
    public void onFindViews() {
        super.onFindViews();
        // Video-type rooms hide the action view, although onSetListener still gives it the
        // hour-rank click.
        if (roomType == RoomInfo.ROOM_TYPE_VIDEO) {
            getActionView().setVisibility(View.GONE);
        }
    }

    protected void updateOnlineNum(RoomInfo roomInfo) {
        // Every refresh also requests 20 members from the presenter, so it costs a load as well as
        // a text update.
        String onlineNum = StringUtils.transformToK(roomInfo.getOnlineNum());
        getOnlineMembersView().setupOnlineMembers(onlineNum);
        getMvpPresenter().loadRoomMembers(20);
    }

    /**
     * Entry and exit messages go through this path. When the member is the owner, the room is
     * treated as finished. Stale messages whose timestamp is not newer than the stored one are
     * dropped. The stored count is always updated, but a full refresh with a member reload happens
     * only after a gap of at least 10 or in auto-link rooms. For example, with a last server
     * timestamp of 100, a message at 105 updates only the count text, while one at 110 stores 110
     * and refreshes everything.
     */
    private void handleOnlineMemberEvent(RoomEvent roomEvent) {
        IMChatRoomMember item = roomEvent.getChatRoomMessage().getImChatRoomMember();
        if (item == null) {
            return;
        }
        if (getMvpPresenter().isRoomOwnerById(Long.parseLong(item.getAccount()))) {
            showFinishRoom();
            return;
        }
        //房间在线人数问题处理
        if (item.getTimestamp() <= AvRoomDataManager.get().getTimestamp()) {
            return;
        }
        RoomInfo roomInfo = getMvpPresenter().getRoomInfo();
        if (roomInfo == null) {
            return;
        }
        int onlineNum = item.getOnline_num();
        roomInfo.setOnlineNum(onlineNum);
        if (item.getTimestamp() - getMvpPresenter().getServerTimestamp() >= 10
                || AvRoomDataManager.get().isAutoLink()) {
            getMvpPresenter().setServerTimestamp(item.getTimestamp());
            updateOnlineNum(roomInfo);
        }
        // The count text is always set here, even when updateOnlineNum has just set it.
        String onlineNumString = StringUtils.transformToK(onlineNum);
        getOnlineMembersView().setupOnlineMembers(onlineNumString);
    }

    private void handleMission(AnchorMissionInfo mission) {
    }

    /**
     * The finished screen is launched with the owner uid and room type. Room data is then
     * refetched with a null argument before this screen closes. With no room info the call only
     * logs.
     */
    public void showFinishRoom() {
        RoomInfo roomInfo = AvRoomDataManager.get().getRoomInfo();
        if (roomInfo != null) {
            LogUtil.i("room_log ---> IM", "exit room -- showFinishRoomView exit room");
            RoomFinishedActivity.launch(mContext, roomInfo.getUid(), roomInfo.getType());
            getMvpPresenter().fetchRoomData(null);
            finish();
        } else {
            Log.e(TAG, "showFinishRoomView: roomInfo is null");
        }
    }

    /**
     * 显示贡献榜
     */
    protected void showContributeList(IMChatRoomMember imChatRoomMember) {
        // Both the room and the member are required. The room id is passed as a string together
        // with the member's account.
        RoomInfo roomInfo = AvRoomDataManager.get().getRoomInfo();
        if (roomInfo == null || imChatRoomMember == null) {
            return;
        }
        RoomContributeListDialog dialog = RoomContributeListDialog.newInstance(String.valueOf(roomInfo.getRoomId()), imChatRoomMember.getAccount());
        showDialogFragment(dialog);
    }

    private void showReceiveAmount(RoomInfo roomInfo) {
        // Shows 0 when roomInfo is null, because receiveGold keeps its default value.
        long receiveGold = 0;
        if (AvRoomDataManager.get().isAutoLink() && AvRoomDataManager.get().isRoomOwner()) {
            if (roomInfo != null) receiveGold = roomInfo.getReceiveGold();
        } else {
            if (roomInfo != null) receiveGold = roomInfo.getReceiveSum();
        }
        getReceiveText().setText(String.valueOf(receiveGold));
    }

    @Override
    public RoomMemberListener getMicroItemListener() {
        return microItemClickListener;
    }

    protected abstract VideoOnlineMembersView getOnlineMembersView();

    protected abstract View getActionView();

    @Override
    public void onMembersUpdated(IMChatMembers imChatMembers) {
        getOnlineMembersView().setupOnlineMembers(imChatMembers);
    }

    private void handleMissionUpdate(RoomInfo roomInfo) {
        handleMission(roomInfo.getMission());
    }

    @Override
    public void showGiftSelectorForUser(long uid) {
        // Nothing is shown when the layout has no gift selector. The panel is configured for uid
        // and given the listener before it is shown.
        if (getGiftSelector() == null) return;

        getGiftSelector().setupView(uid);
        getGiftSelector().setOnGiftSelectorBtnClickListener(giftSelectListener);
        getGiftSelector().showPanel();
    }

    @Override
    public void onDestroyView() {
        // After these fields are nulled, getMicroItemListener returns null and the listeners no
        // longer keep a reference to this fragment.
        videoCallClickListener = null;
        microItemClickListener = null;
        microUserInfoListener = null;
        super.onDestroyView();
    }

    @Override
    public void onSetListener() {
        super.onSetListener();
        // Every view getter except getPkPageDetailView must return non-null here, because each
        // result is dereferenced directly.
        getMicroUserInfoView().setOnMicroUserClickListener(microUserInfoListener);
        getPrimaryIcon().setOnClickListener(this::onPrimaryIconClick);
        getHostTaskIcon().setOnClickListener(new SingleClickListener() {
            @Override
            public void singleClick(View v) {
                FirebaseStatisticManager.logEvent("room_click_hosttask");
                RoomInfo roomInfo = getMvpPresenter().getRoomInfo();
                if (roomInfo == null) return;
                // The task page URL is built from the owner uid and a flag for whether the current
                // user owns the room, and it opens only when room info exists.
                showDialogFragment(WebViewStatusDialog.newInstance(BaseUrl.getAnchorMissionTask(roomInfo.getUid(), getMvpPresenter().isCurrentUserRoomOwner())));
            }
        });
        if (getPkPageDetailView() != null) {
            getPkPageDetailView().setOnSimpleInfoClickListener(item -> showPkAnchorInfo(item));
        }
        getActionView().setOnClickListener(new SingleClickListener() {
            @Override
            public void singleClick(View v) {
                openHourRank();
            }
        });
        getOnlineMembersView().setOnMembersClickListener(item -> showOnlineMembers(item));
        getReceiveText().setOnClickListener(this::onReceiveAmountClick);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Start and stop of this fragment are reported to ForegroundTracker as the start and stop
        // of its host activity.
        ForegroundTracker.getInstance().onActivityStart(getActivity());
    }

    @Override
    public void onStop() {
        super.onStop();
        ForegroundTracker.getInstance().onActivityStop(getActivity());
    }

    /**
     * Host card view used for the follow state, the owner info click and the room view refresh.
     */
    protected abstract MicroUserInfoView getMicroUserInfoView();

    protected abstract AppCompatImageView getPrimaryIcon();

    protected abstract AppCompatImageView getHostTaskIcon();
}
