/*
 * Drives the room owner's screen for a multi-seat video room: it binds the layout's views, hands
 * them to the shared video-room base fragment through getter overrides, and turns room events and
 * owner taps into presenter calls. Seat taps go through operationListener to an action sheet or a
 * member dialog. Inviting to a seat chains MultiMicroApplyMasterDialog, then
 * MultiMicroApplySettingsDialog, then an optional confirmation, and ends in switchMicroState. The
 * resumeFromPause flag is shared by the background, resume and music-player paths to decide when
 * video capture restarts. Entering a room starts the live timer and loads the mic-request status.
 */
package com.mivafen.mobile.room.avroom.fragment.video;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.mivafen.mobile.R;
import com.mivafen.mobile.room.audio.widget.MusicPlayerView;
import com.mivafen.mobile.room.avroom.activity.RoomPersonalChatDialog;
import com.mivafen.mobile.room.avroom.dialog.RoomMasterBackgroundDialog;
import com.mivafen.mobile.room.avroom.dialog.apply.MultiMicroApplyMasterDialog;
import com.mivafen.mobile.room.avroom.dialog.apply.MultiMicroApplySettingsDialog;
import com.mivafen.mobile.room.avroom.dialog.multi.MultiUserInfoDialog;
import com.mivafen.mobile.room.avroom.other.RoomMemberListener;
import com.mivafen.mobile.room.avroom.widget.bottom.VideoMasterBottomView;
import com.mivafen.mobile.room.avroom.widget.bottom.BaseBottomView;
import com.mivafen.mobile.room.avroom.widget.dialog.LiveRoomFaceUnityDialog;
import com.mivafen.mobile.room.avroom.widget.dialog.RoomFunctionDialog;
import com.mivafen.mobile.room.avroom.widget.enter.ComingMsgView;
import com.mivafen.mobile.room.avroom.widget.game.LudoGameView;
import com.mivafen.mobile.room.avroom.widget.gift.GiftLazyView;
import com.mivafen.mobile.room.avroom.widget.link.MicroUserInfoView;
import com.mivafen.mobile.room.avroom.widget.lucky.LuckyPoundView;
import com.mivafen.mobile.room.avroom.widget.micro.VideoMultiMicroView;
import com.mivafen.mobile.room.avroom.widget.micro.MicroItemView;
import com.mivafen.mobile.room.avroom.widget.msg.InputMsgView;
import com.mivafen.mobile.room.avroom.widget.msg.MessageViewGroup;
import com.mivafen.mobile.room.avroom.widget.online.VideoOnlineMembersView;
import com.mivafen.mobile.room.avroom.widget.rank.HourRankView;
import com.mivafen.mobile.room.avroom.widget.redpackage.LuckyBagFloatView;
import com.mivafen.mobile.room.avroom.widget.room.RoomBannerViewPager;
import com.mivafen.mobile.room.avroom.widget.room.RoomMissionUpdateView;
import com.mivafen.mobile.room.gift.widget.GiftPagerSelector;
import com.mivafen.mobile.room.presenter.video.VideoRoomDetailPresenter;
import com.mivafen.mobile.ui.me.setting.activity.FeedbackActivity;
import com.qualerix.androidx.widget.DrawableTextView;
import com.qualerix.library_utils.log.LogUtil;
import com.pelridor.erban.libcommon.utils.DensityUtils;
import com.pelridor.xchat_core.bean.IMChatRoomMember;
import com.pelridor.xchat_core.bean.RoomMicInfo;
import com.pelridor.xchat_core.bean.RoomQueueInfo;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.manager.log.RoomEvent;
import com.pelridor.xchat_core.room.bean.RoomFunctionBean;
import com.pelridor.xchat_core.room.bean.RoomFunctionEnum;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.room.bean.RoomMicroApplyInfo;
import com.pelridor.xchat_core.room.bean.pk.ContributeInfo;
import com.pelridor.xchat_framework.util.util.JavaUtil;
import com.pelridor.xchat_framework.util.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import actionsheet.ActionSheetItem;

import app.binding.RoomMultiRoomDetailBinding;

import mvp.BindPresenter;

@BindPresenter(VideoRoomDetailPresenter.class)
public class VideoRoomMasterMultiDetailFragment extends VideoRoomDetailFragment<RoomMultiRoomDetailBinding> {
    /**
     * These view fields are null until createBinding assigns them from the generated binding, so
     * the getters below return null before that.
     */
    ConstraintLayout rootLayout;
    VideoMultiMicroView videoMultiMicroView;
    MessageViewGroup messageViewGroup;
    GiftLazyView giftLazyView;
    VideoMasterBottomView bottomView;
    AppCompatImageView functionButton;
    InputMsgView inputMsgView;
    DrawableTextView drawableTextView;
    LuckyBagFloatView luckyBagFloatView;
    LuckyPoundView luckyPoundView;
    LudoGameView ludoGameView;

    /**
     * Set by onAppBackground and by the first onResume, and cleared when the music player opens;
     * while true, onResume restarts video capture.
     */
    private boolean resumeFromPause = false;

    /**
     * Seat count passed to the seat view in onFindViews; stays 4 unless the arguments carry
     * ROOM_SEAT_COUNT.
     */
    private int seatCount = 4;

    MicroUserInfoView microUserInfoView;
    ComingMsgView comingMsgView;
    GiftPagerSelector giftSelector;
    RoomBannerViewPager bannerViewPager;
    Chronometer liveTimer;
    MusicPlayerView musicPlayerView;
    AppCompatImageView effectButton;

    RoomMissionUpdateView missionUpdateView;
    VideoOnlineMembersView onlineMembersView;
    HourRankView hourRankView;

    @Override
    public RoomMultiRoomDetailBinding createBinding(View root) {
        RoomMultiRoomDetailBinding vb = RoomMultiRoomDetailBinding.bind(root);
        rootLayout = vb.details;
        videoMultiMicroView = vb.microContainer;
        messageViewGroup = vb.messageView;
        giftLazyView = vb.giftView;
        bottomView = vb.bottomView;
        functionButton = vb.ivClose;
        inputMsgView = vb.inputLayout;
        drawableTextView = vb.tvContributeNum;
        microUserInfoView = vb.mivInfo;
        comingMsgView = vb.eCallInvaded;
        giftSelector = vb.giftSelector;
        bannerViewPager = vb.icRoomBanner;
        liveTimer = vb.chronometer;
        musicPlayerView = vb.musicPlay;
        effectButton = vb.ivMission;
        missionUpdateView = vb.roomMissionView;
        luckyPoundView = vb.luckyPound;
        ludoGameView = vb.ludoView;
        onlineMembersView = vb.onlineView;
        hourRankView = vb.tvHour;
        luckyBagFloatView = vb.luckyBag;
        return vb;
    }

    /**
     * Holds the dialog shown while the app is in the background so that a later background event
     * can dismiss it first.
     */
    private RoomMasterBackgroundDialog masterBackgroundDialog;
    /** Mic requests are taken in this room; the request badge shows while some wait. */
    private boolean applyMicroState = true;

    /**
     * Stops camera capture and arms resumeFromPause so the next onResume restarts it. Any earlier
     * background dialog is dismissed before a new one is shown, so at most one instance is held.
     * The presenter then gets updateMicroSetting(false, -1), and onAppForeground sends the
     * matching true value.
     */
    @Override
    protected void onAppBackground() {
        super.onAppBackground();

        if (videoMultiMicroView != null) {
            resumeFromPause = true;
            videoMultiMicroView.stopVideoCapture();
        }

        if (masterBackgroundDialog != null) {
            masterBackgroundDialog.dismiss();
            masterBackgroundDialog = null;
        }

        masterBackgroundDialog = RoomMasterBackgroundDialog.newInstance();
        showDialogFragment(masterBackgroundDialog);

        getMvpPresenter().updateMicroSetting(false, -1);
    }

    @Override
    protected void onAppForeground() {
        super.onAppForeground();

        getMvpPresenter().updateMicroSetting(true, -1);
    }

    /**
     * Null info leaves the badge unchanged. The first flag is true when the room does not use free
     * mic, the second when requests are waiting; for example 3 waiting requests in a non-free room
     * gives (true, true, true).
     */
    @Override
    public void showMicroApplyInfo(RoomMicroApplyInfo info) {
        if (info == null) {
            return;
        }
        bottomView.updateApplyMicroState(!getMvpPresenter().isFreeMicro(), info.getTotal() > 0, applyMicroState);
    }

    @Override
    protected MicroUserInfoView getMicroUserInfoView() {
        return microUserInfoView;
    }

    @Override
    protected VideoOnlineMembersView getOnlineMembersView() {
        return onlineMembersView;
    }

    /**
     * Invoked when the owner confirms in the invite dialog; it opens the request settings dialog,
     * continuing the invite chain.
     */
    private MultiMicroApplyMasterDialog.ConfirmListener applyDialogListener = () -> showApplySettings();


    /**
     * Clones the current constraints, pins space_top to the root's top with a margin equal to the
     * status bar height, and applies the result back to the same layout.
     */
    @Override
    protected void initViews() {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(rootLayout);

        // keep the top space below the status bar
        int statusHeight = DensityUtils.getStatusBarHeight(mContext);
        constraintSet.connect(R.id.space_top, ConstraintSet.TOP, rootLayout.getId(), ConstraintSet.TOP, statusHeight);

        constraintSet.applyTo(rootLayout);
    }

    /**
     * Only ROOM_SEAT_COUNT is read back in this class, by onInitArguments; the other two keys are
     * stored for whatever reads the arguments elsewhere.
     */
    public static VideoRoomMasterMultiDetailFragment newInstance(long roomUid, int type, int seatCount) {
        VideoRoomMasterMultiDetailFragment fragment = new VideoRoomMasterMultiDetailFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("ROOM_SEAT_COUNT", seatCount);
        bundle.putLong("ROOM_UID", roomUid);
        bundle.putInt("ROOM_TYPE", type);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Returns false when the fragment is not resumed. Otherwise an open gift panel is closed
     * first, and only with no panel open does the exit dialog appear; true reports that the call
     * was handled.
     */
    @Override
    public boolean checkRoomState() {
        if (!isResumed()) {
            return false;
        } else {
            GiftPagerSelector selector = getGiftSelector();
            if (selector != null) {
                if (selector.isGiftPanelShowing()) {
                    selector.hidePanel();
                } else {
                    showExitRoomDialog();
                }
            } else {
                showExitRoomDialog();
            }
            return true;
        }
    }

    @Override
    protected DrawableTextView getReceiveText() {
        return drawableTextView;
    }

    @Override
    protected RoomBannerViewPager getBannerPager() {
        return bannerViewPager;
    }

    /**
     * The owner must confirm through an OK/cancel dialog before exitRoomAsOwner runs.
     */
    @Override
    protected void exitRoom() {
        getDialogManager().showOkCancelDialog(getString(R.string.multi_room_owner_exit_room_tips), true, () -> exitRoomAsOwner());
    }

    @Override
    protected AppCompatImageView getPrimaryIcon() {
        return functionButton;
    }

    @Override
    protected BaseBottomView getBottomView() {
        return bottomView;
    }

    @Override
    protected AppCompatImageView getHostTaskIcon() {
        return effectButton;
    }

    @Override
    protected ComingMsgView getComingMsgView() {
        return comingMsgView;
    }

    @Override
    protected GiftPagerSelector getGiftSelector() {
        return giftSelector;
    }

    /**
     * Order after the base handling: fee-room ticket, online count, bottom bar visibility and
     * refresh, a live timer from zero, then the mic-request status, which reaches
     * showMicroApplyInfo.
     */
    @Override
    public void onRoomEntered(RoomInfo roomInfo) {
        super.onRoomEntered(roomInfo);
        chargeFeeRoom(roomInfo);
        updateOnlineNum(roomInfo);
        bottomView.updateRoomVisibility();
        refreshBottomView();
        startLiveTimer();
        getMvpPresenter().loadMicroApplyStatus();
    }

    @Override
    protected GiftLazyView getGiftLazyView() {
        return giftLazyView;
    }

    @Override
    protected InputMsgView getInputMsgView() {
        return inputMsgView;
    }

    /**
     * Handles owner-specific events first, then always passes the event to the base class,
     * including when it or the presenter is null.
     */
    @Override
    public void onRoomEvent(RoomEvent roomEvent) {
        if (roomEvent != null && getMvpPresenter() != null) {

            int event = roomEvent.getEvent();

            switch (event) {

                // CODE_FORCE_ON_LIVE
                case 67: {
                    String roomId = roomEvent.getRoomId();
                    String clientType = roomEvent.getClientType();

                    // The forced-exit path runs only when the event's room id matches the current
                    // room and its client type parses to 1.
                    RoomInfo roomInfo = getMvpPresenter().getRoomInfo();
                    if (roomInfo != null
                            && Long.parseLong(roomId) == roomInfo.getRoomId()
                            && Long.parseLong(clientType) == 1L) {
                        LogUtil.i(TAG, "exit room -- CODE_FORCE_ON_LIVE clientType : " + clientType);
                        getMvpPresenter().fetchRoomData(null);
                        finish();
                    }
                }
                break;

                // CODE_DISCONNECT_TIME_OUT
                case 69:

                    LogUtil.i("room_log ---> IM", "exit room -- exitRoomWithIncome : CODE_DISCONNECT_TIME_OUT");
                    toast(getString(R.string.connect_error_quit));
                    // Room info is read before fetchRoomData(null), so openRoom receives the id,
                    // uid and avatar held beforehand; with no room info the screen just finishes.
                    RoomInfo roomInfo = getMvpPresenter().getRoomInfo();
                    getMvpPresenter().fetchRoomData(null);

                    if (roomInfo != null) {
                        openRoom(roomInfo.getRoomId(), roomInfo.getUid(), roomInfo.getAvatar());
                    } else {
                        finish();
                    }

                    break;

                // micro apply list changes
                case 55:
                // All three codes carry the request info in the event, so the badge updates
                // without a reload.
                case 56:
                case 57:
                    showMicroApplyInfo(roomEvent.getRoomMicroApplyInfo());
                    break;

                case 6:
                // These codes trigger a fresh status load instead, whose result arrives through
                // showMicroApplyInfo.
                case 41:
                    getMvpPresenter().loadMicroApplyStatus();
                    break;

                default:
                    break;
            }
        }
        super.onRoomEvent(roomEvent);
    }

    @Override
    protected LuckyBagFloatView getLuckyBagFloatView() {
        return luckyBagFloatView;
    }

    @Override
    protected LuckyPoundView getLuckyPoundView() {
        return luckyPoundView;
    }

    @Override
    protected MessageViewGroup getMessageViewGroup() {
        return messageViewGroup;
    }

    @Override
    protected MicroItemView getMicroView() {
        return videoMultiMicroView;
    }

    /**
     * Drops the four listeners so dialogs that still hold a reference to a field's current value
     * no longer see one through this fragment, then lets the base class release the room.
     */
    @Override
    public void releaseRoom() {
        applyDialogListener = null;
        userInfoListener2 = null;
        settingsDialogListener = null;
        operationListener = null;
        super.releaseRoom();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_video_master_multi_room_detail;
    }

    @Override
    public RoomMemberListener getMicroItemListener() {
        return operationListener;
    }

    /**
     * Puts the startup text in the timer; startLiveTimer replaces it once the room is entered.
     */
    @Override
    public void initiate() {
        super.initiate();
        liveTimer.setText(getString(R.string.video_master_startup_live_time));
    }

    /**
     * Uses whatever seatCount holds when views are found: 4, or the argument value if
     * onInitArguments has already run.
     */
    @Override
    public void onFindViews() {
        super.onFindViews();
        videoMultiMicroView.setSeatsCount(seatCount);
    }

    /**
     * A null bundle or a missing key both leave seatCount at 4.
     */
    @Override
    protected void onInitArguments(Bundle bundle) {
        super.onInitArguments(bundle);

        if (bundle == null) {
            return;
        }

        seatCount = bundle.getInt("ROOM_SEAT_COUNT", 4);
    }

    /**
     * On the first resume capture is not restarted, only the flag is set; every later resume with
     * the flag set restarts it. Opening the music player clears the flag, so the resume after it
     * skips the restart and re-arms it. The music view refreshes its play state on each resume.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (resumeFromPause) {
            videoMultiMicroView.startVideoCapture();
        } else {
            resumeFromPause = true;
        }

        if (musicPlayerView != null) {
            musicPlayerView.refreshPlayState();
        }
    }

    @Override
    protected HourRankView getActionView() {
        return hourRankView;
    }

    /**
     * Returned by getMicroItemListener so the base class wires seat taps here. Unlocked seats get
     * only the lock option; unmuted seats also get invite.
     */
    private RoomMemberListener operationListener = new RoomMemberListener() {
        @Override
        public void onSeatUnlocked(int position) {
            showMicOptions(position, false);
        }

        @Override
        public void onContributeAction(ContributeInfo contributeInfo, IMChatRoomMember imChatRoomMember) {
            showOnlineMembers(imChatRoomMember);
        }

        // A tap on the owner seat (-1) with no member falls back to the owner's default member,
        // marked as default info. Nothing opens without queue info for that seat. Tapping one's
        // own seat opens room settings; any other member gets MultiUserInfoDialog wired to
        // userInfoListener2.
        @Override
        public void onMicMemberAction(int micro, IMChatRoomMember member) {

            if (getMvpPresenter().getRoomInfo() == null || getMvpPresenter() == null) {
                return;
            }

            RoomQueueInfo roomQueueInfo = getMvpPresenter().getQueueInfoByMicPosition(micro);
            RoomMicInfo roomMicInfo = roomQueueInfo == null ? null : roomQueueInfo.mRoomMicInfo;
            // the owner's seat falls back to the owner's default member info
            if (member == null && micro == -1) {
                member = getMvpPresenter().getRoomOwnerDefaultMember();
                member.setDefaultInfo(true);
            }

            if (member == null || roomMicInfo == null) {
                return;
            }

            if (getMvpPresenter().isMyself(member.getAccount())) {
                showRoomSettings();
            } else {
                MultiUserInfoDialog dialog = MultiUserInfoDialog.newInstance(micro, member);
                dialog.setListener(userInfoListener2);
                showDialogFragment(dialog);
            }
        }

        @Override
        public void onSeatUnmuted(int position) {
            showMicOptions(position, true);
        }
    };
    /**
     * Receives the actions from MultiUserInfoDialog; gift sending prepares the selector for that
     * member before showing the panel.
     */
    private MultiUserInfoDialog.MemberActionListener userInfoListener2 = new MultiUserInfoDialog.MemberActionListener() {
        @Override
        public void onMicMuteToggle(int microPosition, IMChatRoomMember member) {
            toggleMicMute(microPosition);
        }

        @Override
        public void onHangUp(int microPosition, IMChatRoomMember member) {
            kickOffMic(microPosition, member);
        }

        @Override
        public void onAvatarClick(int microPosition, long uid) {
            showUserInfoById(uid);
        }

        @Override
        public void onGiftSend(int microPosition, IMChatRoomMember member) {
            getGiftSelector().setupView(member);
            getGiftSelector().setOnGiftSelectorBtnClickListener(giftSelectListener);
            getGiftSelector().showPanel();
        }
    };

    /**
     * Builds the seat action sheet. With isAllowChange true, invite comes first, then lock or
     * unlock chosen from the seat's current state; for a locked seat this gives "invite" and
     * "unlock". Seat -1 or a seat without queue info shows nothing.
     */
    private void showMicOptions(final int micPosition, boolean isAllowChange) {
        final RoomQueueInfo roomQueueInfo = getMvpPresenter().getQueueInfoByMicPosition(micPosition);
        if (roomQueueInfo == null || getMvpPresenter() == null) {
            return;
        }
        if (micPosition == -1) {
            return;
        }

        List<ActionSheetItem> actionItemList = new ArrayList<>(isAllowChange ? 2 : 1);
        if (isAllowChange) {
            actionItemList.add(new ActionSheetItem(getString(R.string.invite_text), () -> showMicroApplyDialog(micPosition)));
        }
        actionItemList.add(new ActionSheetItem(getString(roomQueueInfo.mRoomMicInfo.isMicLock() ? R.string.unlock_mic : R.string.lock_mic),
                () -> toggleMicLock(micPosition, roomQueueInfo)));
        getDialogManager().showActionSheetDialog(actionItemList, getString(R.string.cancel));
    }

    /**
     * Requests the opposite of the lock state read from the queue info captured when the sheet was
     * built.
     */
    private void toggleMicLock(int micPosition, RoomQueueInfo roomQueueInfo) {
        getMvpPresenter().requestMicLockState(micPosition, !roomQueueInfo.mRoomMicInfo.isMicLock());
    }

    /**
     * Needs queue info with both a member and mic info, else it only logs. The current mute state
     * is passed to the presenter as read.
     */
    private void toggleMicMute(int micPosition) {
        RoomQueueInfo roomQueueInfo = getMvpPresenter().getQueueInfoByMicPosition(micPosition);
        if (roomQueueInfo == null
                || roomQueueInfo.mChatRoomMember == null
                || roomQueueInfo.mRoomMicInfo == null
                || getMvpPresenter() == null) {
            LogUtil.d(TAG, "operatorMicroMuteState : microPosition : " + micPosition + " ; roomQueueInfo == null");
            return;
        }
        RoomMicInfo roomMicInfo = roomQueueInfo.mRoomMicInfo;
        getMvpPresenter().changeMicMuteState(micPosition, roomMicInfo.isMicMute());
    }

    /**
     * Kicks only when the member's account, converted to a long, is on a mic and room info exists;
     * otherwise the call does nothing.
     */
    private void kickOffMic(int micPosition, IMChatRoomMember member) {
        if (AvRoomDataManager.get().isOnMic(JavaUtil.str2long(member.getAccount()))) {
            RoomInfo roomInfo = AvRoomDataManager.get().getRoomInfo();
            if (roomInfo != null) {
                IMNetEaseManager.get().kickMicroPhoneBySdk(micPosition, JavaUtil.str2long(member.getAccount()), roomInfo.getRoomId());
            }
        }
    }

    /**
     * Forwards settings from MultiMicroApplySettingsDialog to onSeatCountChanged, the last step of
     * the invite chain.
     */
    private MultiMicroApplySettingsDialog.SettingsListener settingsDialogListener = new MultiMicroApplySettingsDialog.SettingsListener() {
        @Override
        public void onSettingsChanged(int seatCount, boolean open, boolean userAccept) {
            VideoRoomMasterMultiDetailFragment.this.onSeatCountChanged(seatCount, open, userAccept);
        }
    };

    /**
     * With userAccept true, the owner confirms a message that includes the new seat count before
     * confirmSeatChange runs; otherwise any open dialog is dismissed and the change is applied at
     * once. Both paths end in switchMicroState(seatCount, open).
     */
    private void onSeatCountChanged(int seatCount, boolean open, boolean userAccept) {

        if (userAccept) {
            getDialogManager().showOkCancelDialog(getString(R.string.changed_multi_seats_count_tips, seatCount), false,
                    () -> confirmSeatChange(seatCount, open));
        } else {
            getDialogManager().dismissDialog();
            getMvpPresenter().switchMicroState(seatCount, open);
        }

    }

    private void confirmSeatChange(int seatCount, boolean open) {
        getDialogManager().dismissDialog();
        getMvpPresenter().switchMicroState(seatCount, open);
    }

    /**
     * Opens the invite dialog for the tapped seat; applyDialogListener continues to the settings
     * dialog on confirm.
     */
    private void showMicroApplyDialog(int micPosition) {
        MultiMicroApplyMasterDialog dialog = MultiMicroApplyMasterDialog.newInstance(1, micPosition);
        dialog.setListener(applyDialogListener);
        showDialogFragment(dialog);
    }

    private void showApplySettings() {
        MultiMicroApplySettingsDialog dialog = MultiMicroApplySettingsDialog.newInstance();
        dialog.setListener(settingsDialogListener);
        showDialogFragment(dialog);
    }

    protected void showBeautyDialog() {
        showDialogFragment(LiveRoomFaceUnityDialog.newInstance());
    }

    /**
     * Sets the base to the current elapsed realtime so the display starts from zero; each tick
     * reformats the time since that base.
     */
    private void startLiveTimer() {
        String timeString = TimeUtils.secondToTimes(0);
        liveTimer.setText(timeString);
        liveTimer.setBase(SystemClock.elapsedRealtime());
        liveTimer.setOnChronometerTickListener(chronometer ->
                chronometer.setText(TimeUtils.secondToTimes(SystemClock.elapsedRealtime() - chronometer.getBase())));
        liveTimer.start();
    }

    /**
     * The dialog is shown before loadData is called; clicks are routed to onRoomFunctionClick.
     */
    @Override
    public void showRoomSettings() {
        RoomFunctionDialog dialog = new RoomFunctionDialog(mContext);
        dialog.setCategory(5);
        dialog.setListener(this::onRoomFunctionClick);
        dialog.show();
        dialog.loadData();
    }

    /**
     * Dispatches on the function type; types with no branch are ignored.
     */
    private void onRoomFunctionClick(RoomFunctionBean roomFunction) {
        if (roomFunction.getFunctionType() == RoomFunctionEnum.ROOM_FEEDBACK) {
            FeedbackActivity.start(mContext);

        } else if (roomFunction.getFunctionType() == RoomFunctionEnum.ROOM_QUIT) {
            // Same exit path as a timeout without a room to reopen: reset room data, then finish.
            LogUtil.i("room_log ---> IM", "exit room -- 用户主动退出房间。");
            getMvpPresenter().fetchRoomData(null);
            finish();

        } else if (roomFunction.getFunctionType() == RoomFunctionEnum.ROOM_REVERSAL) {
            // The camera switches only when the item's icon is not the reversal-close icon.
            if (roomFunction.getImgRes() != R.mipmap.icon_room_reversal_close) {
                videoMultiMicroView.switchCamera();
            }

        } else if (roomFunction.getFunctionType() == RoomFunctionEnum.ROOM_SOUND) {
            // After toggling local mute the owner's own seat view is redrawn to show the new
            // state.
            getMvpPresenter().toggleLocalMute();
            videoMultiMicroView.refreshSelfMicroView();

        } else if (RoomFunctionEnum.ROOM_SHARE == roomFunction.getFunctionType()) {
            showShareDialog();

        } else if (RoomFunctionEnum.ROOM_PRIVATE_CHAT == roomFunction.getFunctionType()) {
            RoomPersonalChatDialog.launch(mContext);

        } else if (RoomFunctionEnum.ROOM_PLAY_MUSIC == roomFunction.getFunctionType()) {
            if (musicPlayerView != null) {
                // Clearing the flag stops the next onResume from restarting video capture.
                resumeFromPause = false;
                musicPlayerView.showPlayer();
            }

        } else if (RoomFunctionEnum.ROOM_VIDEO == roomFunction.getFunctionType()) {
            updateVideoState(roomFunction);

        } else if (RoomFunctionEnum.ROOM_BEAUTY == roomFunction.getFunctionType()) {
            showBeautyDialog();
        }
    }

    /**
     * Sends a video setting only when room info exists and the IM room is connected; otherwise the
     * tap does nothing.
     */
    private void updateVideoState(RoomFunctionBean roomFunction) {
        if (getMvpPresenter().getRoomInfo() == null) {
            return;
        }
        if (IMNetEaseManager.get().isImRoomConnection()) {
            // The icon decides the new state: the video-close icon means video is requested open,
            // any other icon means closed.
            boolean videoOpen = roomFunction.getImgRes() == R.mipmap.ic_room_video_close;
            getMvpPresenter().setRoomSetting(videoOpen, -1);
        }
    }

    /**
     * The ticket is loaded only for rooms with the fee option open.
     */
    private void chargeFeeRoom(RoomInfo roomInfo) {
        if (roomInfo.isOpenFeeRoom()) {
            getMvpPresenter().loadRoomTicket(roomInfo);
        }
    }

    /**
     * Room info is read before fetchRoomData(null) so openRoom gets the values held beforehand;
     * with none, the screen finishes instead.
     */
    private void exitRoomAsOwner() {
        RoomInfo roomInfo = getMvpPresenter().getRoomInfo();
        getMvpPresenter().fetchRoomData(null);
        if (roomInfo != null) {
            openRoom(roomInfo.getRoomId(), roomInfo.getUid(), roomInfo.getAvatar());
        } else {
            finish();
        }
    }

}
