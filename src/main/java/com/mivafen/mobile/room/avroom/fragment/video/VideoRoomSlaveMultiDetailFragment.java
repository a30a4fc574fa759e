/*
 * Runs a multi-seat video room screen for a room member. It binds the layout's views, gives them
 * to the base detail fragment through getter overrides, and sets up a swipe-to-clear-screen
 * helper. Room events, seat taps and function-menu picks are turned into presenter calls,
 * AvRoomDataManager updates and dialogs. resumedOnce is shared by onAppBackground and onResume so
 * that video capture is restarted after the app returns. The applyListDialog field holds at most
 * one apply-list dialog, which several event cases reload or dismiss.
 */
package com.mivafen.mobile.room.avroom.fragment.video;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import com.mivafen.mobile.R;
import com.mivafen.mobile.room.avroom.activity.RoomPersonalChatDialog;
import com.mivafen.mobile.room.avroom.activity.RoomSettingsByAudienceActivity;
import com.mivafen.mobile.room.avroom.dialog.RoomMasterBackgroundDialog;
import com.mivafen.mobile.room.avroom.dialog.apply.InviteUpMicroWaitingDialog;
import com.mivafen.mobile.room.avroom.dialog.apply.MultiMicroApplyListDialog;
import com.mivafen.mobile.room.avroom.other.RoomMemberActions;
import com.mivafen.mobile.room.avroom.other.RoomMemberListener;
import com.mivafen.mobile.room.avroom.widget.bottom.BaseBottomView;
import com.mivafen.mobile.room.avroom.widget.bottom.VideoSlaveBottomView;
import com.mivafen.mobile.room.avroom.widget.dialog.LiveRoomFaceUnityDialog;
import com.mivafen.mobile.room.avroom.widget.dialog.RoomFunctionDialog;
import com.mivafen.mobile.room.avroom.widget.enter.ClearScreenPointView;
import com.mivafen.mobile.room.avroom.widget.enter.ComingMsgView;
import com.mivafen.mobile.room.avroom.widget.game.LudoGameView;
import com.mivafen.mobile.room.avroom.widget.gift.GiftLazyView;
import com.mivafen.mobile.room.avroom.widget.link.MicroUserInfoView;
import com.mivafen.mobile.room.avroom.widget.lucky.LuckyPoundView;
import com.mivafen.mobile.room.avroom.widget.micro.MicroItemView;
import com.mivafen.mobile.room.avroom.widget.micro.VideoMultiMicroView;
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
import com.qualerix.screen.ClearScreenHelper;
import com.qualerix.screen.ConstraintRootView;
import com.qualerix.screen.OnClearScreenListener;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelridor.erban.libcommon.utils.DensityUtils;
import com.pelridor.erban.libcommon.utils.SharedPrefsHelper;
import com.pelridor.xchat_core.bean.IMChatRoomMember;
import com.pelridor.xchat_core.bean.RoomMicInfo;
import com.pelridor.xchat_core.bean.RoomQueueInfo;
import com.pelridor.xchat_core.im.bean.NotifyInfo;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.manager.log.RoomEvent;
import com.pelridor.xchat_core.room.IRoomCoreClient;
import com.pelridor.xchat_core.room.bean.RoomFunctionBean;
import com.pelridor.xchat_core.room.bean.RoomFunctionEnum;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.room.bean.pk.ContributeInfo;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.coremanager.CoreEvent;
import com.pelridor.xchat_framework.util.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import app.binding.FragmentVideoSlaveMultiRoomDetailBinding;

import click.SingleClickListener;

import actionsheet.ActionSheetItem;

import mvp.BindPresenter;

/**
 * <p> 连麦Fragment
 *
 */
@BindPresenter(VideoRoomDetailPresenter.class)
public class VideoRoomSlaveMultiDetailFragment extends VideoRoomDetailFragment<FragmentVideoSlaveMultiRoomDetailBinding> {
    /**
     * Preference key for the one-time guest tip. showGuestTipDialog reads it with a default of
     * false, and stores true only when the user presses OK on the tip, after which the tip is no
     * longer offered.
     */
    private static final String IS_FIRST_ENTER_GUEST_IM_TIPS = "multi_room_guest_tip";
    /**
     * Eight dp converted to pixels in initiate, and used only in the onSlide threshold.
     */
    private int topMargin;
    /**
     * Display width in pixels, read once in initiate. It is not updated if the screen size changes
     * afterwards.
     */
    private int screenWidth;
    /**
     * Stays false until the first onResume or the first onAppBackground. Once it is true, every
     * onResume restarts video capture on multiMicroView.
     */
    private boolean resumedOnce = false;
    /**
     * Handed to every InviteUpMicroWaitingDialog shown by showInviteUpDialog. Confirming in that
     * dialog runs inviteUpMicro on this fragment.
     */
    private InviteUpMicroWaitingDialog.ConfirmCallback inviteUpCallback = notifyInfo -> inviteUpMicro(notifyInfo);

    /**
     * These view fields are null until createBinding assigns them from the generated binding, so
     * no method that reads them may run earlier.
     */
    VideoMultiMicroView multiMicroView;
    MessageViewGroup messageViewGroup;
    GiftLazyView giftLazyView;
    VideoSlaveBottomView slaveBottomView;
    AppCompatImageView shortcutImageView;
    InputMsgView inputMsgView;
    MicroUserInfoView microUserInfoView;
    ComingMsgView comingMsgView;
    GiftPagerSelector giftPagerSelector;
    RoomBannerViewPager roomBannerViewPager;
    SVGAImageView svgaImageView;

    ConstraintRootView constraintRootView;
    ClearScreenPointView clearScreenPointView;
    com.qualerix.androidx.widget.DrawableTextView receiveTextView;
    AppCompatImageView topImageView;
    RoomMissionUpdateView missionUpdateView;
    LuckyPoundView luckyPoundView;
    LudoGameView ludoGameView;
    VideoOnlineMembersView onlineMembersView;
    HourRankView hourRankView;
    LuckyBagFloatView luckyBagFloatView;

    /**
     * Created in initiate and released and set to null in onDestroyView. The null check there
     * covers a view destroyed before initiate ran.
     */
    private ClearScreenHelper screenClearHelper;

    @Override
    public FragmentVideoSlaveMultiRoomDetailBinding createBinding(View view) {
        // Binds the inflated root once and copies each child view into a field, so the rest of the
        // class reads fields rather than the binding.
        FragmentVideoSlaveMultiRoomDetailBinding binding = FragmentVideoSlaveMultiRoomDetailBinding.bind(view);
        multiMicroView = binding.multiMicroView;
        messageViewGroup = binding.messageViewGroup;
        giftLazyView = binding.giftLazyView;
        slaveBottomView = binding.slaveBottomView;
        shortcutImageView = binding.shortcutImageView;
        inputMsgView = binding.inputMsgView;
        receiveTextView = binding.receiveTextView;
        microUserInfoView = binding.microUserInfoView;
        comingMsgView = binding.comingMsgView;
        giftPagerSelector = binding.giftPagerSelector;
        roomBannerViewPager = binding.roomBannerViewPager;
        svgaImageView = binding.svgaImageView;
        constraintRootView = binding.constraintRootView;
        clearScreenPointView = binding.clearScreenPointView;
        topImageView = binding.topImageView;
        missionUpdateView = binding.missionUpdateView;
        luckyPoundView = binding.luckyPoundView;
        ludoGameView = binding.ludoGameView;
        onlineMembersView = binding.onlineMembersView;
        hourRankView = binding.hourRankView;
        luckyBagFloatView = binding.luckyBagFloatView;
        return binding;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_video_slave_multi_room_detail;
    }

    @Override
    protected void initViews() {
        // Clones the layout's current constraints so that applyTo below keeps every existing
        // constraint and only adds the new one.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(constraintRootView);
        // Pins the top of space_top to the root's top, with a margin equal to the status bar
        // height, so content laid out under space_top starts below the status bar.
        constraintSet.connect(R.id.space_top, ConstraintSet.TOP, constraintRootView.getId(), ConstraintSet.TOP, DensityUtils.getStatusBarHeight(mContext));
        constraintSet.applyTo(constraintRootView);
    }

    @Override
    public void initiate() {
        super.initiate();
        topMargin = DensityUtils.dip2px(mContext, 8f);
        screenWidth = getResources().getDisplayMetrics().widthPixels;

        // The helper works on constraintRootView and receives the views from getClearScreenViews.
        // Those views include getLudoGameView().getLudoGameFloatView(), so the ludo view must be
        // bound before this point.
        screenClearHelper = new ClearScreenHelper(mContext, constraintRootView);
        screenClearHelper.setClearMode(1);
        screenClearHelper.addClearViews(getClearScreenViews());
        screenClearHelper.setOnClearScreenListener(
            new OnClearScreenListener() {
                @Override
                public void onClearEnd() {
                    // When a clear finishes, the point view is dismissed, the shared not-clear
                    // flag is set to false, and the SVGA view is shown and animated.
                    clearScreenPointView.dismiss();
                    AvRoomDataManager.get().setNotClearScreen(false);
                    LogUtil.d("RelativeRootView", "onClearEnd");
                    svgaImageView.setVisibility(View.VISIBLE);
                    svgaImageView.startAnimation();
                }

                @Override
                public void onSlide(int value) {
                    // The SVGA view shows only near the end of the slide. For example, with a
                    // width of 1080 px and topMargin of 24 px (8 dp at density 3), the threshold
                    // is 1080 - 24 - 50 = 1006, so a slide value of 1010 shows and starts it,
                    // while 900 hides and stops it.
                    if (value >= screenWidth - topMargin - 50) {
                        svgaImageView.setVisibility(View.VISIBLE);
                        svgaImageView.startAnimation();
                    } else {
                        svgaImageView.setVisibility(View.GONE);
                        svgaImageView.stopAnimation();
                    }
                }

                @Override
                public boolean isTouchConsumed() {
                    // Reports true while the gift panel is open, the lucky pound view is being
                    // touched, the ludo float is being dragged, or the online member list is
                    // scrolling. The helper reads this value.
                    return getGiftSelector().isGiftPanelShowing()
                        || getLuckyPoundView().isTouching()
                        || getLudoGameView().isFloatDragging()
                        || getOnlineMembersView().isScrolling();
                }

                @Override
                public void onRecovery() {
                    // Reverses onClearEnd's flag: after recovery AvRoomDataManager again records
                    // that the screen is not cleared.
                    AvRoomDataManager.get().setNotClearScreen(true);
                    LogUtil.d("RelativeRootView", "onRecovery");
                }
            });
    }

    /**
     * Every view here is handed to the clear-screen helper. createBinding must have run first, and
     * getLudoGameView() must already hold its float view.
     */
    private View[] getClearScreenViews() {
        return new View[]{slaveBottomView, microUserInfoView, onlineMembersView, receiveTextView, roomBannerViewPager,
            messageViewGroup, hourRankView, clearScreenPointView, topImageView, getLuckyPoundView(),
            getLudoGameView().getLudoGameFloatView(), constraintRootView.findViewById(R.id.tv_words_rooms_tasks)};
    }

    @Override
    public void onSetListener() {
        super.onSetListener();
        // Tapping the SVGA view follows the same path as onShowGiftSelector: it opens the gift
        // panel for the member on seat -1.
        svgaImageView.setOnClickListener(new SingleClickListener() {
            @Override
            public void singleClick(View v) {
                showCurrentUserCard();
            }
        });
    }

    /**
     * Handler for the IRoomCoreClient core event of this name. It opens the gift panel through
     * showCurrentUserCard.
     */
    @CoreEvent(coreClientClass = IRoomCoreClient.class)
    public void onShowGiftSelector() {
        showCurrentUserCard();
    }

    @Override
    protected void showCurrentUserCard() {
        // Looks up seat position -1, the position onMicMemberAction treats as the owner's seat.
        // The panel opens only when that seat has both mic info and a member; otherwise nothing is
        // shown.
        RoomQueueInfo roomQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(-1);
        if (roomQueueInfo != null && roomQueueInfo.mRoomMicInfo != null && roomQueueInfo.mChatRoomMember != null) {
            getGiftSelector().setupView(roomQueueInfo.mChatRoomMember);
            getGiftSelector().setOnGiftSelectorBtnClickListener(giftSelectListener);
            getGiftSelector().showPanel();
        }
    }

    @Override
    public void showRoomSettings() {
        RoomFunctionDialog dialog = new RoomFunctionDialog(mContext);
        // The dialog category depends on whether the owner is on a mic. Picks made in the dialog
        // go to handleFunctionClick, and loadData is called after show.
        dialog.setCategory(AvRoomDataManager.get().isOwnerOnMic() ? 6 : 3);
        dialog.setListener(this::handleFunctionClick);
        dialog.show();
        dialog.loadData();
    }

    @Override
    public void onDestroyView() {
        // Releases the clear-screen helper and stops the SVGA view first. Then the fields that
        // hold callbacks back into this fragment are cleared, the apply-list dialog is closed, the
        // dialog manager is released, and the room is released. super.onDestroyView runs last.
        if (screenClearHelper != null) {
            screenClearHelper.release();
            screenClearHelper = null;
        }
        if (svgaImageView != null) {
            svgaImageView.clear();
            svgaImageView.stopAnimation();
            svgaImageView.clearAnimation();
        }
        // After this, getMicroItemListener returns null, and the invite dialog callback no longer
        // points back at this fragment.
        micEventListener = null;
        inviteUpCallback = null;
        // Goes through dismissApplyListDialog so that the dismiss listener is cleared before the
        // dialog is closed.
        dismissApplyListDialog();
        getDialogManager().release();
        releaseRoom();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restart video capture on later resumes; the first resume only sets the flag.
        if (resumedOnce) {
            multiMicroView.startVideoCapture();
        } else {
            resumedOnce = true;
        }
    }

    @Override
    protected HourRankView getActionView() {
        return hourRankView;
    }

    @Override
    protected DrawableTextView getReceiveText() {
        return receiveTextView;
    }

    @Override
    protected RoomBannerViewPager getBannerPager() {
        return roomBannerViewPager;
    }

    @Override
    protected AppCompatImageView getPrimaryIcon() {
        return shortcutImageView;
    }

    @Override
    protected BaseBottomView getBottomView() {
        return slaveBottomView;
    }

    @Override
    protected AppCompatImageView getHostTaskIcon() {
        return topImageView;
    }

    @Override
    protected ComingMsgView getComingMsgView() {
        return comingMsgView;
    }

    @Override
    protected GiftPagerSelector getGiftSelector() {
        return giftPagerSelector;
    }

    @Override
    protected VideoOnlineMembersView getOnlineMembersView() {
        return onlineMembersView;
    }

    @Override
    protected LuckyPoundView getLuckyPoundView() {
        return luckyPoundView;
    }

    /**
     * The base class handles entry first. Then the clear-screen point view refreshes its state,
     * the micro view gets the room's seat count, and the bottom view is rebuilt.
     */
    @Override
    public void onRoomEntered(com.pelridor.xchat_core.room.bean.RoomInfo roomInfo) {
        super.onRoomEntered(roomInfo);
        clearScreenPointView.updateState();
        multiMicroView.setSeatsCount(roomInfo.getSeats());
        updateLianMicroView();
    }

    @Override
    protected LuckyBagFloatView getLuckyBagFloatView() {
        return luckyBagFloatView;
    }

    protected void showFaceUnityDialog() {
        showDialogFragment(LiveRoomFaceUnityDialog.newInstance());
    }

    @Override
    protected MessageViewGroup getMessageViewGroup() {
        return messageViewGroup;
    }

    @Override
    protected GiftLazyView getGiftLazyView() {
        return giftLazyView;
    }

    @Override
    protected MicroItemView getMicroView() {
        return multiMicroView;
    }

    @Override
    protected InputMsgView getInputMsgView() {
        return inputMsgView;
    }

    @Override
    protected MicroUserInfoView getMicroUserInfoView() {
        return microUserInfoView;
    }

    public LudoGameView getLudoGameView() {
        return ludoGameView;
    }

    /**
     * Returns the seat listener defined below. It becomes null once onDestroyView has run.
     */
    @Override
    public RoomMemberListener getMicroItemListener() {
        return micEventListener;
    }

    /**
     * Passes the follow result from the presenter to the mic user info view.
     */
    @Override
    public void onSwitchResult(Boolean isAttention) {
        microUserInfoView.setAttention(isAttention);
    }

    @Override
    public void updateLianMicroView() {
        // Skips setup while the presenter has no room info. That is why onRoomEntered calls this
        // only after the base class has handled entry.
        RoomInfo roomInfo = getMvpPresenter().getRoomInfo();
        if (null == roomInfo) {
            return;
        }
        slaveBottomView.setupLianMicroView(videoCallClickListener);
    }

    @Override
    public void onRoomEvent(RoomEvent event) {
        // The switch runs only for a non-null event with a presenter. super.onRoomEvent is called
        // afterwards in every case, including a null event.
        if (event != null && getMvpPresenter() != null) {
            switch (event.getEvent()) {
                // Logs KICK_OUT_ROOM, shows the reason message only if it is non-empty, and closes
                // the screen.
                case 2:
                    LogUtil.i(TAG, "KICK_OUT_ROOM");
                    if (StringUtils.isNotEmpty(event.getReason_msg())) {
                        toast(event.getReason_msg());
                    }
                    finish();
                    break;
                case 4:
                // Events 4 and 6 are handled the same way: when the event's account is the owner,
                // the apply-for-mic flag is cleared and a visible apply list is reloaded.
                case 6:
                    if (AvRoomDataManager.get().isOwner(event.getAccount())) {
                        AvRoomDataManager.get().setApplyMicroInMultiVideoRoom(false);
                        dismissApplyListIfVisible();
                    }
                    break;
                // The apply-list dialog is dismissed only when the event's account is the owner.
                // The guest tip check runs for every event 9.
                case 9:
                    if (AvRoomDataManager.get().isOwner(event.getAccount())) {
                        dismissApplyListDialog();
                    }
                    showGuestTipDialog(event);
                    break;
                case 41:
                    // Clears the apply flag when the current user no longer holds a complete seat
                    // entry (queue info, mic info and member all present).
                    RoomQueueInfo roomQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoMyself();
                    if (roomQueueInfo == null || roomQueueInfo.mRoomMicInfo == null
                            || roomQueueInfo.mChatRoomMember == null) {
                        AvRoomDataManager.get().setApplyMicroInMultiVideoRoom(false);
                    }
                    break;
                case 54:
                    // The apply flag takes the event's agree value. A refusal also reloads a
                    // visible apply list. In both cases the bottom view is rebuilt and the reason
                    // message is shown as a toast.
                    boolean agreeApply = event.isLianMicroAgree();
                    String msg = event.getReason_msg();
                    AvRoomDataManager.get().setApplyMicroInMultiVideoRoom(agreeApply);
                    if (!agreeApply) {
                        dismissApplyListIfVisible();
                    }
                    updateLianMicroView();
                    toast(msg);
                    break;
                case 113:
                    // Event 113 opens an invite dialog for the event's notify info. Event 115
                    // closes the apply list, and event 116 shows a fixed mic-forbid toast.
                    showInviteUpDialog(event);
                    break;
                case 115:
                    dismissApplyListDialog();
                    break;
                case 116:
                    toast(getString(R.string.room_owner_forbid_user_mic_tip));
                    break;
                default:
                    break;
            }
        }
        super.onRoomEvent(event);
    }

    @Override
    public boolean checkRoomState() {
        // Returns false only when the fragment is not resumed. If the gift panel is open, this
        // call only hides it; otherwise the exit dialog opens. Both of these paths return true.
        if (!isResumed()) {
            return false;
        } else if (getGiftSelector().isGiftPanelShowing()) {
            getGiftSelector().hidePanel();
            return true;
        } else {
            showExitRoomDialog();
        }
        return true;
    }

    @Override
    protected void showExitRoomDialog() {
        UserInfo userInfo = getMvpPresenter().getCurrentUserInfo();
        // Users marked isOuterTube get an action sheet. It holds up to three red items, each added
        // only when the presenter accepts its permission code, and an exit item that is always
        // last. Every other user gets the base exit dialog.
        if (userInfo != null && userInfo.isOuterTube()) {
            List<ActionSheetItem> actionSheetItems = new ArrayList<>();
            if (getMvpPresenter().isOuterTubePermissionLegal(6)) {
                ActionSheetItem item = new ActionSheetItem(ContextCompat.getColor(mContext,
                    R.color.color_D8281F), getString(R.string.warn_anchor), this::showWarnAnchorDialog);
                actionSheetItems.add(item);
            }
            if (getMvpPresenter().isOuterTubePermissionLegal(5)) {
                ActionSheetItem item = new ActionSheetItem(ContextCompat.getColor(mContext,
                    R.color.color_D8281F), getString(R.string.kick_out_room), this::showKickOutDialog);
                actionSheetItems.add(item);
            }
            if (getMvpPresenter().isOuterTubePermissionLegal(2)) {
                ActionSheetItem item = new ActionSheetItem(ContextCompat.getColor(mContext,
                    R.color.color_D8281F), getString(R.string.user_block), this::showBlockUserDialog);
                actionSheetItems.add(item);
            }
            ActionSheetItem item = new ActionSheetItem(getString(R.string.exit_the_room), this::showExitTip);
            actionSheetItems.add(item);
            getDialogManager().showActionSheetDialog(actionSheetItems, getString(R.string.cancel), true);
        } else {
            super.showExitRoomDialog();
        }
    }

    /**
     * Logs and calls exitRoom directly, with no further prompt.
     */
    private void showExitTip() {
        LogUtil.i("room_log ---> IM", "exit room -- showExitTipDialog");
        exitRoom();
    }

    private void showBlockUserDialog() {
        // This confirm helper and the two after it return silently without room info. Otherwise
        // they show an OK/cancel dialog whose OK runs the action with the room info captured at
        // this point.
        RoomInfo roomInfo = getMvpPresenter().getRoomInfo();
        if (roomInfo == null) {
            return;
        }
        getDialogManager().showOkCancelDialog(getString(R.string.outer_block_anchor), true, () -> blockUser(roomInfo));
    }

    private void showWarnAnchorDialog() {
        RoomInfo roomInfo = getMvpPresenter().getRoomInfo();
        if (roomInfo == null) {
            return;
        }
        getDialogManager().showOkCancelDialog(getString(R.string.outer_warn_anchor), true, () -> warnRoom(roomInfo));
    }

    private void showKickOutDialog() {
        RoomInfo roomInfo = getMvpPresenter().getRoomInfo();
        if (roomInfo == null) {
            return;
        }
        getDialogManager().showOkCancelDialog(getString(R.string.outer_kick_out_anchor), true, () -> kickOutRoom(roomInfo));
    }

    /**
     * These four report helpers differ only in the second argument, 1 to 4, which matches the
     * order of the report items built in handleFunctionClick. Each reports roomUid from the base
     * class.
     */
    private void reportPolitical() {
        RoomMemberActions.reportUser(mContext, 2, 1, roomUid);
    }

    private void reportVulgar() {
        RoomMemberActions.reportUser(mContext, 2, 2, roomUid);
    }

    private void reportAdvertising() {
        RoomMemberActions.reportUser(mContext, 2, 3, roomUid);
    }

    private void reportAttack() {
        RoomMemberActions.reportUser(mContext, 2, 4, roomUid);
    }

    private void downMic() {
        // Leaves the seat only when the current user holds a complete seat entry. The user's own
        // seat position is passed to the presenter.
        RoomQueueInfo roomQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoMyself();
        if (roomQueueInfo != null && roomQueueInfo.mRoomMicInfo != null && roomQueueInfo.mChatRoomMember != null) {
            int micPosition = roomQueueInfo.mRoomMicInfo.getPosition();
            getMvpPresenter().downMicroPhone(micPosition);
        }
    }

    /**
     * Dispatches on the function type of the picked item. Types not listed here are ignored.
     */
    private void handleFunctionClick(RoomFunctionBean bean) {
        if (bean.getFunctionType() == RoomFunctionEnum.ROOM_REPORT) {
            List<ActionSheetItem> actionSheetItems = new ArrayList<>();
            ActionSheetItem item0 = new ActionSheetItem(getString(R.string.report_rule_political), this::reportPolitical);
            actionSheetItems.add(item0);

            ActionSheetItem item = new ActionSheetItem(getString(R.string.report_rule_vulgar), this::reportVulgar);
            actionSheetItems.add(item);

            ActionSheetItem item2 = new ActionSheetItem(getString(R.string.report_rule_adv), this::reportAdvertising);
            actionSheetItems.add(item2);

            ActionSheetItem item3 = new ActionSheetItem(getString(R.string.report_rule_attack), this::reportAttack);
            actionSheetItems.add(item3);

            getDialogManager().showActionSheet(actionSheetItems, getString(R.string.cancel));
        } else if (bean.getFunctionType() == RoomFunctionEnum.ROOM_FEEDBACK) {
            FeedbackActivity.start(mContext);
        } else if (bean.getFunctionType() == RoomFunctionEnum.ROOM_SHARE) {
            showShareDialog();
        } else if (bean.getFunctionType() == RoomFunctionEnum.ROOM_QUIT) {
            LogUtil.i("room_log ---> IM", "exit room -- ROOM_QUIT");
            // fetchRoomData(null) is called before finish when the user quits from the menu.
            getMvpPresenter().fetchRoomData(null);
            finish();
        } else if (RoomFunctionEnum.ROOM_PRIVATE_CHAT == bean.getFunctionType()) {
            RoomPersonalChatDialog.launch(mContext);
        } else if (bean.getFunctionType() == RoomFunctionEnum.ROOM_REVERSAL) {
            // The camera is switched only when the item's icon is not the reversal-close icon.
            if (bean.getImgRes() != R.mipmap.icon_room_reversal_close) {
                multiMicroView.switchCamera();
            }
        } else if (bean.getFunctionType() == RoomFunctionEnum.ROOM_SOUND) {
            // Toggles the local mute, then redraws the user's own seat so it shows the new state.
            getMvpPresenter().toggleLocalMute();
            multiMicroView.refreshSelfMicroView();
        } else if (RoomFunctionEnum.ROOM_VIDEO == bean.getFunctionType()) {
            handleVideoToggle(bean);
        }  else if (RoomFunctionEnum.ROOM_DOWN_MIC == bean.getFunctionType()) {
            downMic();
        } else if (RoomFunctionEnum.ROOM_BEAUTY == bean.getFunctionType()) {
            showFaceUnityDialog();
        } else if (RoomFunctionEnum.ROOM_SETTING == bean.getFunctionType()) {
            RoomSettingsByAudienceActivity.start(mContext);
        }
    }

    private void handleVideoToggle(RoomFunctionBean bean) {
        RoomInfo roomInfo = getMvpPresenter().getRoomInfo();
        // Needs room info and a live IM room connection, and the current user must hold a complete
        // seat entry; otherwise nothing changes.
        if (roomInfo == null || !IMNetEaseManager.get().isImRoomConnection()) {
            return;
        }
        RoomQueueInfo roomQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoMyself();
        if (roomQueueInfo == null || roomQueueInfo.mRoomMicInfo == null || roomQueueInfo.mChatRoomMember == null) {
            return;
        }
        // The direction comes from the item's icon. For example, an item showing
        // ic_room_video_close calls setRoomSetting(true, position), and any other icon calls it
        // with false.
        boolean setEnable = bean.getImgRes() == R.mipmap.ic_room_video_close;
        int micPosition = roomQueueInfo.mRoomMicInfo.getPosition();
        getMvpPresenter().setRoomSetting(setEnable, micPosition);
    }

    /**
     * Each of these three actions closes the open confirm dialog before sending its presenter
     * request with the room id.
     */
    private void blockUser(RoomInfo roomInfo) {
        getDialogManager().dismissDialog();
        getMvpPresenter().outerTubeOperate(24, roomInfo.getRoomId());
    }

    private void warnRoom(RoomInfo roomInfo) {
        getDialogManager().dismissDialog();
        getMvpPresenter().forbidUserMic(roomInfo.getRoomId());
    }

    private void kickOutRoom(RoomInfo roomInfo) {
        getDialogManager().dismissDialog();
        getMvpPresenter().kickOutAnchor(roomInfo.getRoomId());
    }

    /**
     * Seat callbacks, handed to the micro view through getMicroItemListener.
     */
    private RoomMemberListener micEventListener = new RoomMemberListener() {
        @Override
        public void onSeatLocked(int position) {
            // The toast text depends on whether the owner is on a mic.
            String msg = AvRoomDataManager.get().isOwnerOnMic() ? getString(R.string.can_not_up_lock_mic) : getString(
                R.string.mic_has_locked);
            toast(msg);
        }

        @Override
        public void onContributeAction(ContributeInfo info, IMChatRoomMember member) {
            showOnlineMembers(member);
        }

        @Override
        public void onMicMemberAction(int position, IMChatRoomMember chatRoomMember) {
            if (getMvpPresenter().getRoomInfo() == null || getMvpPresenter() == null) {
                return;
            }
            // roomMicInfo is null when the position has no queue entry. In that case no action is
            // taken below.
            RoomQueueInfo roomQueueInfo = getMvpPresenter().getQueueInfoByMicPosition(position);
            RoomMicInfo roomMicInfo = roomQueueInfo == null ? null : roomQueueInfo.mRoomMicInfo;
            if (chatRoomMember == null && position == -1) {
                //主播麦位为空时默认给主播
                chatRoomMember = getMvpPresenter().getRoomOwnerDefaultMember();
                chatRoomMember.setDefaultInfo(true);
            }

            // Tapping another member's seat opens the gift panel for that member. Tapping one's
            // own seat opens the room settings dialog.
            if (chatRoomMember != null && roomMicInfo != null) {
                if (!getMvpPresenter().isMyself(chatRoomMember.getAccount())) {
                    getGiftSelector().setupView(chatRoomMember);
                    getGiftSelector().setOnGiftSelectorBtnClickListener(giftSelectListener);
                    getGiftSelector().showPanel();
                } else {
                    showRoomSettings();
                }
            }
        }

        @Override
        public void onSeatUnmuted(int position) {
            // In free-mic mode the tap goes to checkUpMicro. Otherwise an owner on a mic gets a
            // toast, and everyone else gets the apply list.
            if (getMvpPresenter().isFreeMicro()) {
                checkUpMicro(position);
            } else {
                if (AvRoomDataManager.get().isOwnerOnMic()) {
                    toast(getString(R.string.non_free_can_not_move_mic));
                } else {
                    showApplyListDialog();
                }
            }
        }
    };

    /**
     * Acts only when the seat exists and is empty, meaning it has mic info but no member. An owner
     * on a mic must confirm the move through a one-item action sheet; anyone else moves at once
     * with the invite flag false.
     */
    private void checkUpMicro(final int micPosition) {
        RoomQueueInfo roomQueueInfo = this.getMvpPresenter().getQueueInfoByMicPosition(micPosition);
        if (getMvpPresenter() == null) {
            return;
        }
        if (roomQueueInfo != null && roomQueueInfo.mRoomMicInfo != null && roomQueueInfo.mChatRoomMember == null) {
            RoomInfo roomInfo = getMvpPresenter().getRoomInfo();
            boolean isOwnerOnMic = AvRoomDataManager.get().isOwnerOnMic();
            if (isOwnerOnMic) {
                List<ActionSheetItem> actionSheetItems = new ArrayList<>(1);
                ActionSheetItem item = new ActionSheetItem(getString(R.string.move_to_mic), () -> moveToMic(micPosition, roomInfo));
                actionSheetItems.add(item);
                getDialogManager().showActionSheet(actionSheetItems, getString(R.string.cancel));
            } else {
                LogUtil.i("room_log ---> IM",
                        "do checkHasUpCurrentMicro -- micPosition : " + micPosition
                                + " ; isInviteUpMic : false"
                                + " ; roomType : " + (roomInfo == null ? 0 : roomInfo.getRoomType())
                                + " ; roomId : " + (roomInfo == null ? 0 : roomInfo.getRoomId())
                );
                getMvpPresenter().changeMicPosition(micPosition, false);
            }
        }
    }

    /**
     * Action for the move item in checkUpMicro. It sends the same request as the direct path,
     * using the room info captured when the sheet was built.
     */
    private void moveToMic(int position, RoomInfo roomInfo) {
        LogUtil.i("room_log ---> IM",
                "do checkHasUpCurrentMicro -- micPosition : " + position
                        + " ; isInviteUpMic : false"
                        + " ; roomType : " + (roomInfo == null ? 0 : roomInfo.getRoomType())
                        + " ; roomId : " + (roomInfo == null ? 0 : roomInfo.getRoomId())
        );
        getMvpPresenter().changeMicPosition(position, false);
    }

    /**
     * Stores the room uid, room type and cover under the ROOM_UID, ROOM_TYPE and ROOM_COVER keys
     * in the fragment's arguments.
     */
    public static VideoRoomSlaveMultiDetailFragment newInstance(long roomUid, int type, String cover) {
        Bundle bundle = new Bundle();
        VideoRoomSlaveMultiDetailFragment fragment = new VideoRoomSlaveMultiDetailFragment();
        bundle.putLong("ROOM_UID", roomUid);
        bundle.putInt("ROOM_TYPE", type);
        bundle.putString("ROOM_COVER", cover);
        fragment.setArguments(bundle);
        return fragment;
    }

    ///
    /// dialogs
    ///
    private RoomMasterBackgroundDialog masterBackgroundDialog;
    /**
     * The single apply-list dialog in use. It is set by showApplyListDialog and cleared by
     * dismissApplyListDialog.
     */
    private MultiMicroApplyListDialog applyListDialog;

    @Override
    protected void onAppBackground() {
        super.onAppBackground();
        // Stops capture and sets resumedOnce to true, so the next onResume starts capture again
        // even if onResume has not yet run once.
        if (multiMicroView != null) {
            resumedOnce = true;
            multiMicroView.stopVideoCapture();
        }

        // Dismisses any earlier background dialog, so at most one is held in the field.
        if (masterBackgroundDialog != null) {
            masterBackgroundDialog.dismiss();
            masterBackgroundDialog = null;
        }

        RoomQueueInfo roomQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoMyself();
        // Only a user holding a complete seat entry gets the background dialog, and the presenter
        // is told, with false, to update that seat position.
        if (roomQueueInfo != null && roomQueueInfo.mRoomMicInfo != null && roomQueueInfo.mChatRoomMember != null) {
            masterBackgroundDialog = RoomMasterBackgroundDialog.newInstance();
            showDialogFragment(masterBackgroundDialog);
            int micPosition = roomQueueInfo.mRoomMicInfo.getPosition();
            getMvpPresenter().updateMicroSetting(false, micPosition);
        }
    }

    @Override
    protected void onAppForeground() {
        super.onAppForeground();
        // Mirrors onAppBackground: a user holding a complete seat entry has the seat setting
        // updated with true. This method does not close masterBackgroundDialog.
        RoomQueueInfo roomQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoMyself();
        if (roomQueueInfo == null || roomQueueInfo.mRoomMicInfo == null || roomQueueInfo.mChatRoomMember == null) {
            return;
        }
        int micPosition = roomQueueInfo.mRoomMicInfo.getPosition();
        getMvpPresenter().updateMicroSetting(true, micPosition);
    }

    private void dismissApplyListDialog() {
        if (applyListDialog != null) {
            // The dismiss listener is this same method, set in showApplyListDialog. Clearing it
            // first keeps dismiss() from calling back in.
            applyListDialog.setDismissListener(null);
            applyListDialog.dismiss();
            applyListDialog = null;
        }
    }

    private void dismissApplyListIfVisible() {
        // Only reloads the apply list, and only when the dialog exists and is visible. The dialog
        // stays open.
        if (applyListDialog != null && applyListDialog.isVisible()) {
            applyListDialog.reloadApplyList();
        }
    }

    private void showGuestTipDialog(RoomEvent roomEvent) {
        boolean hasShownTips = (boolean)
            SharedPrefsHelper.getPreference(IS_FIRST_ENTER_GUEST_IM_TIPS, false);
        // The tip shows only when all four checks pass: not shown before, the event's account is
        // the current user, the event is not a seat switch, and the user is not the room owner.
        if (!hasShownTips
            && getMvpPresenter().isMyself(roomEvent.getAccount())
            && !roomEvent.getSwitchMicroPosState()
            && !getMvpPresenter().isCurrentUserRoomOwner())
        {
            getDialogManager().showOkDialog(getString(R.string.tip_tips), getString(R.string.multi_guest_up_micro_tips), false, () -> SharedPrefsHelper.putPreference(IS_FIRST_ENTER_GUEST_IM_TIPS, true));
        }
    }

    private void showApplyListDialog() {
        // Closes any earlier dialog first. Its dismiss listener is set so that closing it from the
        // dialog side also clears the field.
        dismissApplyListDialog();
        applyListDialog = MultiMicroApplyListDialog.newInstance();
        applyListDialog.setDismissListener(this::dismissApplyListDialog);
        showDialogFragment(applyListDialog);
    }

    private void showInviteUpDialog(RoomEvent roomEvent) {
        // Creates a new dialog for each invite event, all sharing inviteUpCallback.
        InviteUpMicroWaitingDialog inviteUpMicroWaitingDialog = InviteUpMicroWaitingDialog.newInstance(roomEvent.getNotifyInfo());
        inviteUpMicroWaitingDialog.setCallback(inviteUpCallback);
        showDialogFragment(inviteUpMicroWaitingDialog);
    }

    private void inviteUpMicro(NotifyInfo notifyInfo) {
        AvRoomDataManager roomDataManager = AvRoomDataManager.get();
        int freePos = roomDataManager.findMultiMicroFreePosition();
        // Integer.MIN_VALUE from findMultiMicroFreePosition means no free seat, so a toast is
        // shown. Otherwise the user moves to that seat with the invite flag true, unlike the false
        // flag used in checkUpMicro.
        if (freePos == Integer.MIN_VALUE) {
            toast(getString(R.string.no_empty_mic));
        } else {
            RoomInfo roomInfo = getMvpPresenter().getRoomInfo();
            LogUtil.i("room_log ---> IM",
                    "do InviteUpMicroWaiting -- freePosition : " + freePos
                            + " ; isInviteUpMic : true"
                            + " ; roomType : " + (roomInfo == null ? 0 : roomInfo.getRoomType())
                            + " ; roomId : " + (roomInfo == null ? 0 : roomInfo.getRoomId())
            );
            getMvpPresenter().changeMicPosition(freePos, true);
        }
    }
}
