/*
 * Drives the host's side of a live video room. It binds the layout's views, hands them to the base
 * detail fragment through getter overrides, and routes room events from onRoomEvent into handlers
 * for mic requests, ticketed (fee) rooms, PK invitations and matching, missed calls and
 * auto-linked video calls. Actions go through the bound presenter, while shared room state lives
 * in the AvRoomDataManager singleton, including the pending PK invite and the delay handler that
 * runs the invite timeout and the no-track check. createBinding must run before initiate and
 * onSetListener, which use the bound views, and releaseRoom drops the PK listeners and dialogs
 * before the base class releases the room. Leaving goes through leaveRoom, which either hangs up
 * the auto-linked call first or clears PK state, then calls openRoom for the same room or
 * finishes.
 */
package com.mivafen.mobile.room.avroom.fragment.video;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.mivafen.mobile.R;
import com.mivafen.mobile.room.action.bean.ActionBean;
import com.mivafen.mobile.room.audio.widget.MusicPlayerView;
import com.mivafen.mobile.room.avroom.activity.RoomPersonalChatDialog;
import com.mivafen.mobile.room.avroom.dialog.RoomMasterBackgroundDialog;
import com.mivafen.mobile.room.avroom.dialog.paid.PaidLiveDetailDialog;
import com.mivafen.mobile.room.avroom.dialog.paid.PaidLiveListDetailDialog;
import com.mivafen.mobile.room.avroom.dialog.paid.PaidLivePrepareDialog;
import com.mivafen.mobile.room.avroom.misscall.MissCallDialog;
import com.mivafen.mobile.room.avroom.model.MissCallViewModel;
import com.mivafen.mobile.room.avroom.model.PkActionFragmentProvider;
import com.mivafen.mobile.room.avroom.other.AvRoomJoinRateLimiter;
import com.mivafen.mobile.room.avroom.other.RoomActionListener;
import com.mivafen.mobile.room.avroom.other.VideoCallEnterTimeOut;
import com.mivafen.mobile.room.avroom.widget.bottom.BaseBottomView;
import com.mivafen.mobile.room.avroom.widget.bottom.VideoMasterBottomView;
import com.mivafen.mobile.room.avroom.widget.dialog.LiveRoomFaceUnityDialog;
import com.mivafen.mobile.room.avroom.widget.dialog.RoomFunctionDialog;
import com.mivafen.mobile.room.avroom.widget.enter.ComingMsgView;
import com.mivafen.mobile.room.avroom.widget.game.LudoGameView;
import com.mivafen.mobile.room.avroom.widget.gift.GiftLazyView;
import com.mivafen.mobile.room.avroom.widget.link.MicContainerView;
import com.mivafen.mobile.room.avroom.widget.link.MicroUserInfoView;
import com.mivafen.mobile.room.avroom.widget.lucky.LuckyPoundView;
import com.mivafen.mobile.room.avroom.widget.lucky.RoomFullServiceBanner;
import com.mivafen.mobile.room.avroom.widget.lucky.RoomSettingType;
import com.mivafen.mobile.room.avroom.widget.micro.MicroItemView;
import com.mivafen.mobile.room.avroom.widget.micro.VideoMicroView;
import com.mivafen.mobile.room.avroom.widget.msg.InputMsgView;
import com.mivafen.mobile.room.avroom.widget.msg.MessageViewGroup;
import com.mivafen.mobile.room.avroom.widget.online.VideoOnlineMembersView;
import com.mivafen.mobile.room.avroom.widget.pk.PkConnectWaitView;
import com.mivafen.mobile.room.avroom.widget.pk.PkDetailInfoView;
import com.mivafen.mobile.room.avroom.widget.pk.PkPageDetailView;
import com.mivafen.mobile.room.avroom.widget.redpackage.LuckyBagFloatView;
import com.mivafen.mobile.room.avroom.widget.room.ActionListView;
import com.mivafen.mobile.room.avroom.widget.room.MissCallEntryView;
import com.mivafen.mobile.room.avroom.widget.room.RoomBannerViewPager;
import com.mivafen.mobile.room.avroom.widget.room.RoomMissionUpdateView;
import com.mivafen.mobile.room.avroom.widget.room.RoomTicketsDetailView;
import com.mivafen.mobile.room.avroom.widget.room.VideoCallFeeView;
import com.mivafen.mobile.room.dialog.NoOneWarnLiveDialog;
import com.mivafen.mobile.room.dialog.RoomBannerSettingDialog;
import com.mivafen.mobile.room.dialog.RoomSettingListener;
import com.mivafen.mobile.room.dialog.pk.PkInviteRejectDialog;
import com.mivafen.mobile.room.dialog.pk.PkInviteWaitDialog;
import com.mivafen.mobile.room.dialog.pk.PkInvitedInfoView;
import com.mivafen.mobile.room.dialog.pk.PkMatchingDialog;
import com.mivafen.mobile.room.dialog.pk.PkPrepareConnectDialog;
import com.mivafen.mobile.room.dialog.pk.PkPrepareRuleDialog;
import com.mivafen.mobile.room.dialog.pk.PkPreparedStartDialog;
import com.mivafen.mobile.room.dialog.pk.PkPreparedStartFriendDialog;
import com.mivafen.mobile.room.dialog.pk.PkPreparedStartSearchDialog;
import com.mivafen.mobile.room.gift.widget.GiftPagerSelector;
import com.mivafen.mobile.room.mining.MiningBottomDialog;
import com.mivafen.mobile.room.presenter.video.MicroApplyListPresenter;
import com.mivafen.mobile.room.presenter.video.VideoRoomDetailPresenter;
import com.mivafen.mobile.ui.me.setting.activity.FeedbackActivity;
import com.mivafen.mobile.ui.videocall.VideoCallManager;
import com.mivafen.mobile.ui.videocall.doalog.CallBackWaitingDialog;
import com.mivafen.mobile.ui.web.dialog.WebViewStatusDialog;
import com.mivafen.mobile.ui.widget.dialog.MicroApplyListDialog;
import com.mivafen.mobile.view.TouchRootLayout;
import com.hjq.xtoast.XToast;
import com.qualerix.androidx.international.statistics.FirebaseStatisticManager;
import com.qualerix.androidx.widget.DrawableTextView;
import com.qualerix.library_utils.log.LogUtil;
import com.pelridor.erban.libcommon.utils.DensityUtils;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.bean.RoomMicInfo;
import com.pelridor.xchat_core.bean.RoomQueueInfo;
import com.pelridor.xchat_core.constant.BaseUrl;
import com.pelridor.xchat_core.ext.res.DrawableExtKt;
import com.pelridor.xchat_core.gift.GiftInfo;
import com.pelridor.xchat_core.gift.IGiftCore;
import com.pelridor.xchat_core.home.HomeRoom;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.log.RoomEvent;
import com.pelridor.xchat_core.manager.rtc.OnTrackCountChangeListener;
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager;
import com.pelridor.xchat_core.room.bean.MicroApplyInfo;
import com.pelridor.xchat_core.room.bean.RoomFunctionBean;
import com.pelridor.xchat_core.room.bean.RoomFunctionEnum;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.room.bean.RoomMicroApplyInfo;
import com.pelridor.xchat_core.room.bean.RoomTicketInfo;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_core.vap.DownloadUtil;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.pelridor.xchat_framework.util.util.TimeUtils;

import app.binding.VideoMasterRoomDetailBinding;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import pk.PkConnectListener;
import pk.PkPrepareListener;

import mvp.BindPresenter;

/**
 * The annotation names the presenter class that getMvpPresenter returns, and the actions below go
 * through that presenter.
 */
@BindPresenter(VideoRoomDetailPresenter.class)
public class VideoRoomMasterDetailFragment extends VideoRoomDetailFragment<VideoMasterRoomDetailBinding> implements PkActionFragmentProvider {
    /**
     * View fields are filled once in createBinding and stay null until then; many of them are
     * handed to the base fragment through the getter overrides further down.
     */
    ConstraintLayout rootLayout;
    MicroUserInfoView micUserInfoView;
    ComingMsgView comingMsgView;
    GiftPagerSelector giftPagerSelector;
    RoomBannerViewPager roomBannerViewPager;
    Chronometer liveTimer;
    VideoMicroView videoMicroView;
    MessageViewGroup messageViewGroup;
    GiftLazyView giftLazyView;
    VideoMasterBottomView masterBottomView;
    AppCompatImageView shareImageView;
    InputMsgView inputMsgView;
    DrawableTextView feeRoomTextView;

    MicContainerView micContainerView;
    RoomTicketsDetailView ticketsDetailView;
    MusicPlayerView musicPlayerView;
    AppCompatImageView missionView;
    RoomMissionUpdateView roomMissionView;
    LuckyPoundView luckyPoundView;
    LudoGameView ludoGameView;
    VideoOnlineMembersView onlineMembersView;
    PkConnectWaitView pkConnectWaitView;
    PkPageDetailView pkPageDetailView;
    View hourView;
    LuckyBagFloatView luckyBagFloatView;
    LinearLayout livingDurationLayout;
    VideoCallFeeView videoCallFeeView;
    ActionListView actionListView;
    MissCallEntryView missCallEntryView;
    private View pendingView;

    RoomFullServiceBanner roomFullServiceBanner;

    TouchRootLayout minimizeGameIconLayout;

    AppCompatImageView minimizeGameView;

    AppCompatImageView minimizeGameCloseView;


    /**
     * Set on the first auto-link render event, so the call setup in handleVideoCall runs once per
     * fragment; nothing here sets it back to false.
     */
    private boolean videoCallStarted;
    /** Mic requests are taken in this room; the request badge shows while some wait. */
    private boolean microApplyEnabled = true;

    /**
     * Builds the banner-setting dialog whose picks are forwarded straight to the full-service
     * banner. The ROOM_BANNER_SETTING menu branch switches the banner into preview mode before
     * showing this dialog, and cancelling switches preview off again.
     */
    private RoomBannerSettingDialog createRoomBannerSettingDialog() {

        RoomBannerSettingDialog roomBannerSettingDialog = new RoomBannerSettingDialog();
        roomBannerSettingDialog.setSettingListener(new RoomSettingListener() {
            @Override
            public void onRoomSettingSelected(RoomSettingType settingType, int position) {
                roomFullServiceBanner.onSettingChange(settingType, position);
            }

            @Override
            public void onRoomSettingCancelled() {
                roomFullServiceBanner.settingPreviewModel(false);
            }
        });
        return roomBannerSettingDialog;
    }

    /**
     * Empty hook, called once just before the auto-link call setup.
     */
    private void initVideoCallState() {
    }

    /**
     * Handles a render event (code 66). Outside auto-link it shows the live-duration row and hides
     * the call fee view. In auto-link mode it hides the duration row on every event, but the call
     * setup runs only on the first: it records the link time for the current room id, refreshes
     * the type in VideoCallManager, and starts and shows the fee view.
     */
    private void handleVideoCall() {
        try {
            if (!AvRoomDataManager.get().isAutoLink()) {
                livingDurationLayout.setVisibility(View.VISIBLE);
                videoCallFeeView.setVisibility(View.GONE);
                return ;
            }

            // INVISIBLE keeps the row's space in the layout, unlike the GONE used for the fee
            // view.
            livingDurationLayout.setVisibility(View.INVISIBLE);
            if (!videoCallStarted) {
                initVideoCallState();
                // The flag is set before the calls below. If one of them throws, the catch only
                // logs, and the setup is not retried on later events.
                videoCallStarted = true;
                VideoCallManager.Companion.getInstance().setLinkTime(AvRoomDataManager.get().getCurrentRoomInfo().getRoomId());
                VideoCallManager.Companion.getInstance().refreshConfuseType();
                videoCallFeeView.handleVideoCall();
                videoCallFeeView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            LogUtil.i(TAG, "->handleVideoCall->" + e.getMessage());
        }
    }

    /**
     * Fragment-scoped view model, created in initMissCallViewModel, which onRoomEntered calls.
     */
    private MissCallViewModel missCallViewModel;

    private void initMissCallViewModel() {
        // ViewModelProvider(this) scopes the model to this fragment, so a repeat call returns the
        // same instance.
        missCallViewModel = new ViewModelProvider(this).get(MissCallViewModel.class);

        // Requests the missed-call list after a 100 ms delay. The unread flag observed below then
        // drives the entry view's animated visibility.
        missCallViewModel.fetchMissCallListAfterDelay(100L);

        // 是否有未读消息
        missCallViewModel.getHasUnread().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean hasUnread) {
                missCallEntryView.setVisibleAnimated(hasUnread);
            }
        });
    }

    /**
     * Requests the action list from roomInfoModel and observes its LiveData for this fragment's
     * lifecycle. Each emission replaces the list view's data and hands it a supplier that looks up
     * the child fragment manager only when invoked, so the list can open dialogs inside this
     * fragment.
     */
    private void observeActions() {
        roomInfoModel.getActionList();

        roomInfoModel.getActionListLiveData().observe(this, new Observer<List<ActionBean>>() {
            @Override
            public void onChanged(List<ActionBean> actionBeans) {
                actionListView.setActionInfo(actionBeans);
                actionListView.setGetFragmentManager(new Function0<FragmentManager>() {
                    @Override
                    public FragmentManager invoke() {
                        return getChildFragmentManager();
                    }
                });
            }
        });
    }

    /**
     * Adapter for the hang-up callback. It runs enterRoomFromQueue and returns null as the Unit
     * result.
     */
    private Unit enterRoomFromQueueCallback() {
        enterRoomFromQueue();
        return null;
    }

    /**
     * Reopens this room after a call or an exit. It cancels the pending enter timeout first, so
     * that timeout cannot later fire leaveRoom again. The avatar comes from the queue member whose
     * account equals the room uid when there is one, otherwise from the room info. With no room
     * info at all, the screen finishes instead.
     */
    private void enterRoomFromQueue() {
        VideoCallEnterTimeOut.INSTANCE.cancelTimeOutTask();
        RoomInfo roomInfo = getMvpPresenter().getRoomInfo();
        // Stays empty when there is no room info; that path ends in finish, so the lookup made
        // with it is not used.
        String ucid = "";
        if (roomInfo != null) {
            ucid = String.valueOf(roomInfo.getUid());
        }

        RoomQueueInfo roomQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByAccount(ucid);
        // Each exit path here calls fetchRoomData(null) before openRoom or finish, as the code 69
        // branch of onRoomEvent also does.
        getMvpPresenter().fetchRoomData(null);
        if (roomInfo != null) {
            String avatar = roomInfo.getAvatar();
            if (roomQueueInfo != null && roomQueueInfo.mChatRoomMember != null) {
                avatar = roomQueueInfo.mChatRoomMember.getAvatar();
            }
            openRoom(roomInfo.getRoomId(), roomInfo.getUid(), avatar);
        } else {
            finish();
        }
    }

    /**
     * Has two exit paths. In auto-link mode it turns off auto matching, toasts that the chat ended
     * and hangs up through VideoCallManager, and calls enterRoomFromQueue only from the hang-up
     * callback; a missing room info sends roomId 0. Otherwise it recycles any PK invitation toast,
     * clears the PK prepare time and calls enterRoomFromQueue at once.
     */
    private void leaveRoom() {
        if (AvRoomDataManager.get().isAutoLink()) {
            RoomInfo roomInfo = getMvpPresenter().getRoomInfo();

            long roomId = roomInfo != null ? roomInfo.getRoomId() : 0L;
            VideoCallManager.Companion.getInstance().setAutoMatching(false);
            toast(BasicConfig.INSTANCE.getAppContext().getString(R.string.video_chat_end));

            // Here enterRoomFromQueue waits for the hang-up callback instead of running at once.
            VideoCallManager.Companion.getInstance().hangUpWithCallback(roomId, () -> enterRoomFromQueueCallback());
            return;
        }

        // xToast holds the PK invitation toast from onRoomInvite. It is recycled and the reference
        // dropped before the room is reopened.
        if (xToast != null) {
            xToast.recycle();
            xToast = null;
        }
        getMvpPresenter().clearPkPrepareTime();
        enterRoomFromQueue();
    }

    /**
     * Binds the inflated layout and copies each binding view into a field. Several fields carry
     * names that differ from their views: shareImageView holds roomMasterCloseView,
     * feeRoomTextView holds contributeNumView, and liveTimer holds chronometer.
     */
    @Override
    public VideoMasterRoomDetailBinding createBinding(View view) {
        VideoMasterRoomDetailBinding binding = VideoMasterRoomDetailBinding.bind(view);


        rootLayout = binding.contentLayout;
        videoMicroView = binding.microContainerView;
        messageViewGroup = binding.messageViewGroup;
        giftLazyView = binding.giftLazyView;
        masterBottomView = binding.bottomView;
        shareImageView = binding.roomMasterCloseView;
        inputMsgView = binding.inputMsgView;
        feeRoomTextView = binding.contributeNumView;
        micUserInfoView = binding.microUserInfoView;
        comingMsgView = binding.comingMsgView;
        giftPagerSelector = binding.giftPagerSelector;
        roomBannerViewPager = binding.roomBannerPager;
        liveTimer = binding.chronometer;
        micContainerView = binding.micContainerView;
        ticketsDetailView = binding.roomTicketsDetailView;
        musicPlayerView = binding.musicPlayerView;
        missionView = binding.missionView;
        roomMissionView = binding.roomMissionView;
        luckyPoundView = binding.luckyPoundView;
        ludoGameView = binding.ludoGameView;
        onlineMembersView = binding.onlineMembersView;
        pkConnectWaitView = binding.pkConnectWaitView;
        pkPageDetailView = binding.pkPageDetailView;
        hourView = binding.hourView;
        luckyBagFloatView = binding.luckyBagFloatView;
        livingDurationLayout = binding.livingDurationLayout;
        videoCallFeeView = binding.videoCallFeeView;
        actionListView = binding.actionListView;
        missCallEntryView = binding.missCallEntryView;
        roomFullServiceBanner = binding.roomFullServiceBanner;

        minimizeGameIconLayout = binding.minimizeGameIconLayout;
        minimizeGameView = binding.minimizeGameView;
        minimizeGameCloseView = binding.minimizeGameCloseView;
        return binding;
    }

    @Override
    public void showMicroApplyInfo(RoomMicroApplyInfo applyInfo) {
        if (applyInfo == null) {
            return;
        }
        masterBottomView.setControls(!getMvpPresenter().isLianMicroUsed(), applyInfo.getTotal() > 0, microApplyEnabled);
    }

    /**
     * Called on each render event with its bundle. In auto-link mode, once the rendered uid
     * (KEY_UID, default 0) sits at mic position 0, the 12 s enter timeout posted in initiate is
     * cancelled, so onEnterTimeout will not leave the room. A uid at any other position leaves the
     * timeout running.
     */
    private void checkAutoLinkTimeout(Bundle bundle) {
        if (AvRoomDataManager.get().isAutoLink()) {
            long uid = bundle.getLong("KEY_UID", 0L);
            if (AvRoomDataManager.get().getMicPosition(uid) == 0) {
                VideoCallEnterTimeOut.INSTANCE.cancelTimeOutTask();
            }
        }
    }

    /**
     * Runs when the enter timeout from initiate expires. It logs, records a statistics event,
     * passes call event 3001 to VideoCallManager and leaves through leaveRoom, then returns null
     * as the Unit result.
     */
    private Unit onEnterTimeout() {
        LogUtil.i("room_log ---> IM", " guest render video fail");

        FirebaseStatisticManager.logEvent("exit_by_another_enter_room_time_out");

        VideoCallManager.Companion.getInstance().notifyCallEvent(3001);

        leaveRoom();

        return null;
    }

    /**
     * Searches the activity's fragment manager, not the child one, for the dialog tagged
     * MISS_CALL_CALLBACK_TAG and stops its countdown. The cast expects that tag to hold a
     * CallBackWaitingDialog.
     */
    private void notifyCallRejected() {
        // 被用户拒绝,拨打呼叫取消
        LogUtil.d("rejectCallBack-----", "rejectCallBack: ");
        Fragment callFragment =
                getActivity().getSupportFragmentManager().findFragmentByTag(MISS_CALL_CALLBACK_TAG);
        if (callFragment != null) {
            ((CallBackWaitingDialog) callFragment).cancelCountdown();
        }
    }

    /*------------------------------------------- Ticket START------------------------------*/
    private void handleFeeRoom(RoomInfo roomInfo) {
        // Only an open fee room loads its ticket data; a closed room leaves the ticket view as it
        // is.
        if (roomInfo.isOpenFeeRoom()) {
            getMvpPresenter().loadRoomTicket(roomInfo);
        }
    }

    private void onFeeRoomClick(View view) {
        showPaidLiveDetail();
    }

    /**
     * Last step of stopping tickets. It closes the confirm dialog and asks the presenter to turn
     * the fee room off, passing the current entry gift id; confirmStopFeeRoom has already checked
     * that this gift is not null.
     */
    private void stopFeeRoom(RoomInfo roomInfo) {
        getDialogManager().dismissDialog();
        getMvpPresenter().updateRoomInfo(false, roomInfo.getEnterRoomGift().getGiftId(), roomInfo);
    }

    /*
     * 直播有关时间逻辑控制
     * */
    private void startLiveTimer() {
        // Shows zero time at once, then sets the base to now, so the tick listener formats the
        // elapsed time since this call. Each tick writes the text itself, replacing the
        // Chronometer's own format.
        String content = TimeUtils.secondToTimes(0);
        liveTimer.setText(content);
        liveTimer.setBase(SystemClock.elapsedRealtime());
        liveTimer.setOnChronometerTickListener((chronometer) -> {
            String liveTime = TimeUtils.secondToTimes(SystemClock.elapsedRealtime() - chronometer.getBase());
            chronometer.setText(liveTime);
        });
        liveTimer.start();
    }

    /**
     * Entry point for the ticket function. Tickets cannot be changed while a PK is waiting to
     * connect or has started, and a toast says why. An open fee room shows its detail dialog. A
     * closed one shows the prepare dialog, whose gift choice goes to confirmation before the
     * presenter opens the fee room.
     */
    private void openTicket() {
        RoomInfo roomInfo = getMvpPresenter().getRoomInfo();
        if (roomInfo == null) {
            return;
        }
        if (pkConnectWaitView.isWaiting() || AvRoomDataManager.get().isStaredPkState()) {
            toast(getString(R.string.current_in_pk_during_can_not_open_ticket));
            return;
        }
        if (roomInfo.isOpenFeeRoom()) {
            showPaidLiveDetail();
        } else {
            PaidLivePrepareDialog dialog = PaidLivePrepareDialog.newInstance();
            dialog.setOnGiftSelectedListener(giftInfo -> confirmStartFeeRoomDialog(giftInfo));
            showDialogFragment(dialog);
        }
    }

    /**
     * Asks for confirmation. roomInfo is read now and captured by the lambda, so the confirm
     * button opens the fee room for the room seen when the dialog appeared.
     */
    private void confirmStartFeeRoomDialog(GiftInfo giftInfo) {
        RoomInfo roomInfo = getMvpPresenter().getRoomInfo();
        if (roomInfo == null) {
            return;
        }
        getDialogManager().showOkCancelDialog(getString(com.mivafen.mobile.R.string.please_confirm_start_fee_room), true, () -> confirmStartFeeRoom(giftInfo, roomInfo));
    }

    private void confirmStartFeeRoom(GiftInfo giftInfo, RoomInfo roomInfo) {
        getDialogManager().dismissDialog();
        getMvpPresenter().updateRoomInfo(true, giftInfo.getGiftId(), roomInfo);
    }

    /**
     * Shows the detail dialog for an open fee room. Its total count refreshes ticketsDetailView,
     * view-all opens the full list dialog, and confirm starts the stop flow through
     * confirmStopFeeRoom.
     */
    private void showPaidLiveDetail() {
        PaidLiveDetailDialog paidLiveDetailDialog = PaidLiveDetailDialog.newInstance();
        paidLiveDetailDialog.setListener(new PaidLiveDetailDialog.TicketListener() {
            @Override
            public void onTotalCount(int totalTicket) {
                ticketsDetailView.setTotalTickets(totalTicket, getMvpPresenter().isFeeRoom());
            }

            @Override
            public void onViewAll() {
                PaidLiveListDetailDialog detailDialog = PaidLiveListDetailDialog.newInstance();
                showDialogFragment(detailDialog);
            }

            @Override
            public void onConfirm() {
                confirmStopFeeRoom();
            }
        });
        showDialogFragment(paidLiveDetailDialog);
    }

    /**
     * Guards the stop flow. Nothing happens without room info, when the fee room is not open, or
     * when it has no entry gift, because stopFeeRoom reads that gift's id.
     */
    private void confirmStopFeeRoom() {
        RoomInfo roomInfo = getMvpPresenter().getRoomInfo();
        if (roomInfo == null || !roomInfo.isOpenFeeRoom() || roomInfo.getEnterRoomGift() == null) {
            return;
        }
        getDialogManager().showOkCancelDialog(getString(com.mivafen.mobile.R.string.please_confirm_stop_fee_room), true, () -> stopFeeRoom(roomInfo));
    }
    /*------------------------------------------- Ticket END --------------------------------*/

    private PkInviteWaitDialog.DismissListener pkInviteWaitListener = dialog -> dismissPkInviteWait(dialog);
    /**
     * Wait dialog shown while our PK invitation is pending. It is kept so dismissPkInvite can
     * close it, and its dismiss listener drops the reference when it closes by itself.
     */
    private PkInviteWaitDialog pkInviteWaitDialog;

    /**
     * Runs when the wait dialog closes on its own. It detaches the listener and drops the
     * reference without calling dismiss, since the dialog is already closing.
     */
    private void dismissPkInviteWait(DialogInterface dialog) {
        if (pkInviteWaitDialog != null) {
            pkInviteWaitDialog.setDismissListener(null);
            pkInviteWaitDialog = null;
        }
    }

    /**
     * Posted 20 s after onPkInviteSent; dismissPkInvite and releaseRoom remove it from the delay
     * handler.
     */
    private Runnable pkInviteTimeoutRunnable = () -> showPkInviteTimeout();

    /**
     * Runs when an invitation times out unanswered. It takes and clears the stored invite, then
     * passes it to showPkInviteReject, which closes the wait dialog. If the stored invite was
     * already cleared, showPkInviteReject only tidies up and shows no dialog.
     */
    private void showPkInviteTimeout() {
        HomeRoom homeRoom = AvRoomDataManager.get().getStaredPkInviteInfo();
        AvRoomDataManager.get().setStaredPkInviteInfo(null);
        showPkInviteReject(homeRoom);
    }

    /**
     * PK invitation toast set by onRoomInvite and recycled in the non-auto-link branch of
     * leaveRoom.
     */
    private XToast<XToast<?>> xToast = null;

    /**
     * Handles a missed-call event (code 137), and only outside auto-link mode. Male users are
     * skipped, matching onSetListener, which hides the entry for them. If the missed-call dialog
     * is not open, the entry view is shown and animated in; if it is open, its list is refreshed
     * instead.
     */
    private void onMissCallEvent() {
        if (!AvRoomDataManager.get().isAutoLink()) {
            UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCurrentUserInfo();
            if (userInfo != null && userInfo.isMan()) return;

            Fragment missCallDialog = getChildFragmentManager().findFragmentByTag(missCallTag);
            if (missCallDialog == null) {
                if (missCallEntryView != null) {
                    missCallEntryView.setVisibility(View.VISIBLE);
                    missCallEntryView.setVisibleAnimated(true);
                }
                return;
            }

            if (missCallDialog instanceof MissCallDialog) {
                ((MissCallDialog) missCallDialog).refreshList();
            }
        }
    }

    /**
     * Shows the incoming PK invitation as a toast wired to pkPrepareCallback, so accept and reject
     * go through that listener. It then closes the prepare dialog if one is open.
     */
    private void onRoomInvite(RoomEvent roomEvent) {
        HomeRoom homeRoom = roomEvent.getHomeRoom();
        xToast = PkInvitedInfoView.Companion.show(requireActivity(), homeRoom, pkPrepareCallback);
        dismissPkPreparedStart();
    }

    /**
     * Applies a change of entry gift. The gift is looked up by the event's id in the gift core,
     * then stored with the event's status on the room info, and the ticket count restarts at 0. An
     * unknown gift id or missing room info leaves everything unchanged.
     */
    private void onEnterRoomGiftChanged(RoomEvent roomEvent) {
        RoomInfo roomInfo = getMvpPresenter().getRoomInfo();
        GiftInfo enterGiftInfo = CoreManager.getCore(IGiftCore.class).findGiftInfoById(roomEvent.getGiftId());
        if (enterGiftInfo != null && roomInfo != null) {
            roomInfo.setEnterRoomGift(enterGiftInfo);
            roomInfo.setFeeRoomStatus(roomEvent.getStatus());
            ticketsDetailView.setTotalTickets(0, roomInfo.isOpenFeeRoom());
        }
    }

    /**
     * Last remote track count reported by the RTC engine. It is -1 until the first report, so a
     * first report of 0 counts as a change in registerTrackCountListener.
     */
    private int trackCount = -1;
    /**
     * Time at which the no-track warning was last shown; resetRoomState puts it back to 0.
     */
    private long renderTime = 0;
    /**
     * connectingFlag is raised when the track count falls to 0 from a different value.
     * timeoutRunnable clears both flags when it runs past its config check.
     */
    private boolean connectingFlag = false;
    private boolean renderingFlag = false;


    /**
     * Decides, for each track-count report, whether to skip posting timeoutRunnable; the
     * throttling rule lives in AvRoomJoinRateLimiter.
     */
    private final AvRoomJoinRateLimiter trackCountListener = new AvRoomJoinRateLimiter();

    /**
     * Forwards mic toggles from the PK page to onMicStateChanged.
     */
    private PkDetailInfoView.OnMicroStateChangedListener microStateListener = microPosition -> onMicStateChanged(microPosition);

    /**
     * Handles a new mic request (code 55). Outside auto-link, the applicant's avatar appears in
     * the mic container and a tap opens the request list. In auto-link mode the request is
     * accepted at once through a new MicroApplyListPresenter, using only the applicant uid.
     * Requests without user info are ignored.
     */
    private void onMicroApply(RoomMicroApplyInfo micoApplyInfo) {
        if (micoApplyInfo != null && micoApplyInfo.getUserInfo() != null) {
            if (!AvRoomDataManager.get().isAutoLink()) {
                micContainerView.setOnClickListener(v -> onMicroApplyClick(v));
                micContainerView.setupMicContainerView(micoApplyInfo.getUserInfo().getAvatar());
            } else {
                MicroApplyInfo info = new MicroApplyInfo();
                info.setUid(micoApplyInfo.getApplyUid());

                new MicroApplyListPresenter().acceptApply(info);
            }
        }
    }

    /**
     * Background notice dialog. It is kept so the next background switch can dismiss it before
     * showing a new one.
     */
    private RoomMasterBackgroundDialog roomBackgroundDialog;

    /**
     * Sets resumeFlag so the next onResume takes the resumeAll branch. Any earlier background
     * dialog is dismissed first, so at most one is shown. The microphone setting is switched off
     * here and back on in onAppForeground.
     */
    @Override
    protected void onAppBackground() {
        super.onAppBackground();

        VideoMicroView videoMicroView = this.videoMicroView;
        if (videoMicroView != null) {
            resumeFlag = true;
            videoMicroView.pauseAll();
        }
        if (this.roomBackgroundDialog != null) {
            this.roomBackgroundDialog.dismiss();
            this.roomBackgroundDialog = null;
        }
        this.roomBackgroundDialog = RoomMasterBackgroundDialog.newInstance();
        showDialogFragment(this.roomBackgroundDialog);

        getMvpPresenter().updateMicroSetting(false, -1);
    }

    @Override
    protected void onAppForeground() {
        super.onAppForeground();

        getMvpPresenter().updateMicroSetting(true, -1);
    }

    // Shows the no-one warning when no remote track is left
    Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs on the delay handler after each track-count report that is not throttled. The
            // warning appears only when the latest count is exactly 0 and the client config's
            // isTupuEnable is true. Its two buttons either exit the room or check the beauty
            // resources. When the config check returns early, the flags below are left as they
            // were.
            if (trackCount == 0) {

                boolean isTuPu = DemoCache.readClientConfigure().isTupuEnable();
                if (!isTuPu) {
                    return;
                }
                // Records when the warning was shown.
                setRenderTime(System.currentTimeMillis());
                NoOneWarnLiveDialog.Companion.show(getChildFragmentManager(), new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        exitRoom();
                        return null;
                    }
                }, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        checkBeautyResources();
                        return null;
                    }
                });
            }
            setConnectingFlag(false);
            setRenderingFlag(false);
        }
    };

    /**
     * Looks up both face-processing bundles in the download cache, and a non-null result counts as
     * cached. If both are present it does nothing. If either is missing it toasts a download tip
     * and opens the beauty dialog.
     */
    private void checkBeautyResources() {
        DownloadUtil downloadUtil = DownloadUtil.INSTANCE;
        boolean hasBeauty = downloadUtil.isFileCached(mContext, "https://res.media-assets.example/ai_face_processor_beauty_sticker_v814.bundle", "ai_face_processor.bundle") != null;
        boolean hasFace = downloadUtil.isFileCached(mContext, "https://res.media-assets.example/face_beautification_beauty_sticker_v814.bundle", "face_beautification.bundle") != null;

        if (hasBeauty && hasFace) {
            return;
        }

        toast(getString(com.mivafen.mobile.R.string.s_2040_lib_download_tip));
        showFaceUnity();
    }

    private void setConnectingFlag(boolean flag) {
        this.connectingFlag = flag;
    }

    private void setRenderingFlag(boolean flag) {
        this.renderingFlag = flag;
    }

    private void setRenderTime(long renderTime) {
        this.renderTime = renderTime;
    }

    /**
     * Subscribes to track-count changes; initiate calls this only for video-live rooms. Each
     * report updates trackCount and raises connectingFlag when the count falls to 0 from another
     * value. Then, unless the limiter throttles it, timeoutRunnable is posted. Example: reports of
     * 2 then 0 set connectingFlag and store 0; if not throttled, the warning shows when
     * isTupuEnable allows. onDetach and clearRenderCallbacks remove the listener.
     */
    private void registerTrackCountListener() {
        RtcEngineManager.get().setOnTrackCountChangeListener(new OnTrackCountChangeListener() {
            @Override
            public void onStatus(int status) {
                if (status == 0) {
                    if (trackCount != status) {
                        setConnectingFlag(true);
                    }
                }
                setTrackCount(status);
                // The limiter sees every status, including ones that end up throttled.
                boolean shouldThrottle = trackCountListener.shouldThrottle(status);
                if (!shouldThrottle) {
                    // Uses post, not postDelayed, so the check runs on the handler's next turn and
                    // reads the trackCount just stored.
                    AvRoomDataManager.get().getDelayHandler().post(timeoutRunnable);
                }
            }
        });
    }

    private void setTrackCount(int trackCount) {
        this.trackCount = trackCount;
    }


    /**
     * Handles the first-frame data of a render event. KEY_FRAME_TYPE and KEY_RENDER_RESOURCE both
     * default to 1, and only the pair 2 and 2 goes on. The IM channel is then set up only if the
     * member at mic position 1 has the bundle's uid as account. Any other frame leaves the channel
     * alone.
     */
    private void parseFirstFrameEvent(Bundle bundle) {
        LogUtil.i("room_log ---> IM", "parseFirstFrameEvent --> START");
        int frameType = bundle.getInt("KEY_FRAME_TYPE", 1);
        int renderResource = bundle.getInt("KEY_RENDER_RESOURCE", 1);
        LogUtil.i("room_log ---> IM", "parseFirstFrameEvent --> frameType : " + frameType + " ; renderResource : " + renderResource);
        if (frameType == 2 && renderResource == 2) {
            long uid = bundle.getLong("KEY_UID", 0L);
            LogUtil.i("room_log ---> IM", "parseFirstFrameEvent --> uid : " + uid);
            RoomQueueInfo roomQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(1);
            if (roomQueueInfo != null && (roomQueueInfo.mChatRoomMember != null && roomQueueInfo.mChatRoomMember.getAccount().equals(String.valueOf(uid)))) {
                LogUtil.i("room_log ---> IM", "parseFirstFrameEvent --> roomPkMatchReady : " + "roomPkMatchReady");
                getMvpPresenter().initImChannel();
            }
        }
    }

    /**
     * Tag of the missed-call dialog in the child fragment manager; showMissCall and
     * onMissCallEvent use it to find an open one.
     */
    String missCallTag = "MissCallDialog";

    /**
     * Opens the missed-call list at most once, because an existing dialog with the tag blocks a
     * second one. It then animates the entry view out.
     */
    private void showMissCall() {
        if (getChildFragmentManager().findFragmentByTag(missCallTag) != null) {
            return;
        }
        MissCallDialog missCallDialog = new MissCallDialog();
        missCallDialog.show(getChildFragmentManager(), missCallTag);

        missCallEntryView.setVisibleAnimated(false);
    }

    private void showMicroApplyList() {
        MicroApplyListDialog dialog = MicroApplyListDialog.getInstance();
        showDialogFragment(dialog);
    }

    /**
     * Ignores null ticket info. Otherwise it updates the ticket view with the total count and the
     * presenter's fee-room flag.
     */
    @Override
    public void showRoomTicket(RoomTicketInfo roomTicketInfo) {
        if (roomTicketInfo == null) return;

        ticketsDetailView.setTotalTickets(roomTicketInfo.getTotalCount(), getMvpPresenter().isFeeRoom());
    }

    /*
     * 连线相关
     * */
    private PkConnectListener pkConnectListener = new PkConnectListener() {
        // Used by the connect wait view, the matching dialog and the prepare-connect dialog. Stop
        // and cancel each ask for confirmation first. A confirmed cancel closes the room through
        // the presenter, and a confirmed stop sets the room lock to true.
        private void cancelPk() {
            getDialogManager().dismissDialog();
            getMvpPresenter().closeRoom();
        }

        private void stopPk() {
            getDialogManager().dismissDialog();
            getMvpPresenter().setRoomLock(true);
        }

        @Override
        public void onFinish() {
            // Finish only shows a tip dialog, with no action attached to it.
            getDialogManager().showTipDialog(getString(com.mivafen.mobile.R.string.tip_tips), getString(com.mivafen.mobile.R.string.s_1050_nplease_confirm_whether_to_leave_the_current_pk), true, null);
        }

        @Override
        public void onStop() {
            getDialogManager().showOkCancelDialog(getString(com.mivafen.mobile.R.string.confirm_stop_pk), true,
                    () -> stopPk());
        }

        @Override
        public void onCancel() {
            getDialogManager().showOkCancelDialog(getString(R.string.confirm_to_cancel_pk), true, () -> cancelPk());
        }

        @Override
        public void onWaitTime(int waitTime) {
            // Wait-time ticks update the wait view, and are skipped once releaseRoom has set it to
            // null.
            if (pkConnectWaitView != null)
                pkConnectWaitView.setupPkConnectWaitView(waitTime);
        }

    };


    /**
     * Creates and shows the invitation wait dialog with the dismiss listener that clears
     * pkInviteWaitDialog. Any earlier reference is overwritten.
     */
    private void showPkInviteWait(HomeRoom homeRoom) {
        pkInviteWaitDialog = PkInviteWaitDialog.newInstance(homeRoom);
        pkInviteWaitDialog.setDismissListener(pkInviteWaitListener);
        showDialogFragment(pkInviteWaitDialog);
    }

    /**
     * Controls whether onResume resumes the video views; see the notes on onResume and
     * onAppBackground.
     */
    private boolean resumeFlag = false;


    /**
     * Room type taken from the ROOM_TYPE argument. It stays -1 only when the fragment has no
     * arguments; Bundle.getInt gives 0 when the key is missing.
     */
    private int roomType2 = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // initiate compares this value with RoomInfo.ROOM_TYPE_VIDEO_LIVE to decide whether to
            // watch track counts.
            this.roomType2 = bundle.getInt("ROOM_TYPE");
        }
    }

    /**
     * Puts the room uid and type in the arguments bundle, so they survive fragment recreation;
     * onCreate reads ROOM_TYPE back.
     */
    public static VideoRoomMasterDetailFragment newInstance(long roomUid, int roomType) {
        VideoRoomMasterDetailFragment fragment = new VideoRoomMasterDetailFragment();
        Bundle args = new Bundle();
        args.putLong("ROOM_UID", roomUid);
        args.putInt("ROOM_TYPE", roomType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called when the video view fails to switch render mode. It toasts the error and sets the
     * room lock to false.
     */
    private RoomActionListener videoRenderListener = new RoomActionListener() {

        @Override
        public void onIndexSelected(int index) {
            toast(getString(R.string.pk_render_video_error));
            getMvpPresenter().setRoomLock(false);
        }
    };

    /**
     * Detaches this fragment's PK pieces before the base release. The wait view loses its listener
     * and is set to null, the prepare-connect and prepare-start dialogs are dismissed, the invite
     * state is cleared, and the invite timeout is removed from the shared delay handler. The
     * listener fields are then set to null.
     */
    @Override
    public void releaseRoom() {
        if (pkConnectWaitView != null) {
            pkConnectWaitView.setOnConnectStateChangedListener(null);
            pkConnectWaitView = null;
        }
        if (pkPrepareConnectDialog != null) {
            pkPrepareConnectDialog.setListener(null);
            pkPrepareConnectDialog.dismiss();
            pkPrepareConnectDialog = null;
        }
        microStateListener = null;
        dismissPkPreparedStart();
        dismissPkInvite();
        if (videoMicroView != null) {
            videoMicroView.setOnVideoSwitchRenderModeListener(null);
        }
        this.pkConnectListener = null;
        this.videoRenderListener = null;
        this.pkPrepareCallback = null;

        if (pkInviteTimeoutRunnable != null) {
            AvRoomDataManager.get().getDelayHandler().removeCallbacks(pkInviteTimeoutRunnable);
            pkInviteTimeoutRunnable = null;
        }

        this.pkInviteWaitListener = null;

        super.releaseRoom();
    }

    /**
     * Back-press hook. While resumed it always consumes the press: it hides the gift panel if
     * showing, otherwise it shows the exit dialog. When the fragment is not resumed it returns
     * false.
     */
    @Override
    public boolean checkRoomState() {
        if (isResumed()) {
            GiftPagerSelector pagerSelector = getGiftSelector();

            if (pagerSelector != null) {
                if (pagerSelector.isGiftPanelShowing()) {
                    pagerSelector.hidePanel();
                    return true;
                }
            }
            showExitRoomDialog();

            return true;
        }

        return false;
    }

    /**
     * The first resume only arms resumeFlag. Later resumes call resumeAll on the video views.
     * Opening the music player clears the flag, so the resume after it skips resumeAll once.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (resumeFlag) {

            if (videoMicroView != null) {
                videoMicroView.resumeAll();
            }
        } else {
            resumeFlag = true;
        }

        // refreshState runs on every resume, whatever resumeFlag is.
        if (musicPlayerView != null) {
            musicPlayerView.refreshState();
        }
    }

    /**
     * Tag of the call-back waiting dialog in the activity's fragment manager; notifyCallRejected
     * looks it up there.
     */
    public static String MISS_CALL_CALLBACK_TAG = "missCallCallBackTag";

    private void onMissCallEntryClick(View v) {
        showMissCall();
    }

    private void onMicroApplyClick(View v) {
        showMicroApplyList();
    }

    /**
     * Dispatches one entry of the room function menu by its type. Quit fetches room data with null
     * and finishes. Mute goes to the presenter. Each game entry opens WebViewStatusDialog on its
     * BaseUrl with a loading flag, which is false only for the fruit page. Any type not matched
     * here does nothing.
     */
    private void onRoomFunctionClick(RoomFunctionBean functionBean) {
        if (functionBean.getFunctionType() == RoomFunctionEnum.ROOM_FEEDBACK) {
            FeedbackActivity.start(mContext);
        } else if (functionBean.getFunctionType() == RoomFunctionEnum.ROOM_QUIT) {//退出房间
            LogUtil.i("room_log ---> IM", "exit room -- 用户主动退出房间。");
            getMvpPresenter().fetchRoomData(null);
            finish();
        } else if (functionBean.getFunctionType() == RoomFunctionEnum.ROOM_REVERSAL) {//切换摄像头
            if (videoMicroView != null) {
                videoMicroView.switchCamera();
            }
        } else if (functionBean.getFunctionType() == RoomFunctionEnum.ROOM_SOUND) {//静音
            getMvpPresenter().toggleLocalMute();
        } else if (RoomFunctionEnum.ROOM_SHARE == functionBean.getFunctionType()) {//分享
            showShareDialog();
        } else if (RoomFunctionEnum.ROOM_PRIVATE_CHAT == functionBean.getFunctionType()) {
            RoomPersonalChatDialog.launch(mContext);
        } else if (RoomFunctionEnum.ROOM_TICKET == functionBean.getFunctionType()) {
            openTicket();
        } else if (RoomFunctionEnum.ROOM_PLAY_MUSIC == functionBean.getFunctionType()) { //音乐
            if (musicPlayerView != null) {
                resumeFlag = false;
                musicPlayerView.showPlayer();
            }
        } else if (RoomFunctionEnum.ROOM_BEAUTY == functionBean.getFunctionType()) { //美颜
            showFaceUnity();
        } else if (RoomFunctionEnum.ROOM_POKER == functionBean.getFunctionType()) {//扑克
            String url = BaseUrl.SEAT;
            WebViewStatusDialog webViewStatusDialog = WebViewStatusDialog.newInstanceWithLoading(url, true);
            showDialogFragment(webViewStatusDialog);

        } else if (RoomFunctionEnum.ROOM_FRUIT == functionBean.getFunctionType()) {//水果机
            String url = BaseUrl.LUCK_FRUIT;
            WebViewStatusDialog webViewStatusDialog = WebViewStatusDialog.newInstanceWithLoading(url, false);
            showDialogFragment(webViewStatusDialog);

        } else if (RoomFunctionEnum.ROOM_WHEEL == functionBean.getFunctionType()) {//幸运大转盘
            WebViewStatusDialog webViewStatusDialog = WebViewStatusDialog.newInstanceWithLoading(BaseUrl.LUCK_WHEEL, true);
            showDialogFragment(webViewStatusDialog);

        } else if (RoomFunctionEnum.ROOM_ROULETTE == functionBean.getFunctionType()) {//轮盘
            WebViewStatusDialog webViewStatusDialog = WebViewStatusDialog.newInstanceWithLoading(BaseUrl.ROULETTE, true);
            showDialogFragment(webViewStatusDialog);

        } else if (RoomFunctionEnum.ROOM_MINING == functionBean.getFunctionType()) {//DIG
            MiningBottomDialog miningBottomDialog = new MiningBottomDialog();
            showDialogFragment(miningBottomDialog);
        } else if (RoomFunctionEnum.ROOM_BANNER_SETTING == functionBean.getFunctionType()) {
            RoomBannerSettingDialog roomBannerSettingDialog = createRoomBannerSettingDialog();
            roomFullServiceBanner.settingPreviewModel(true);
            showDialogFragment(roomBannerSettingDialog);
        }
    }

    @Override
    public void showRoomSettings() {
        // Builds the function menu with category 4; loadData is called after show.
        RoomFunctionDialog roomFunctionDialog = new RoomFunctionDialog(mContext);
        roomFunctionDialog.setCategory(4);
        roomFunctionDialog.setListener(functionBean -> onRoomFunctionClick(functionBean));
        roomFunctionDialog.show();
        roomFunctionDialog.loadData();
    }

    /**
     * PK entry point, for the host only. The showToastIf chain stops at the first true condition,
     * so at most one toast appears, checked in this order: linked mic, ticket mode, waiting to
     * connect. If none applies, an ongoing PK opens the matching dialog, a stored pending invite
     * reopens its wait dialog, and otherwise the prepare dialog starts a new PK.
     */
    @Override
    protected void openExtraFunction() {
        if (AvRoomDataManager.get().isRoomOwner()) {
            if (showToastIf(AvRoomDataManager.get().isInLianMicro(), R.string.current_in_link_during_can_not_open_pk)
                    || showToastIf(AvRoomDataManager.get().isRoomTicketMode(), R.string.current_in_ticket_during_can_not_open_pk)
                    || showToastIf(pkConnectWaitView.isWaiting(), R.string.pk_wait)) {

            } else {
                if (AvRoomDataManager.get().isStaredPkState()) {
                    PkMatchingDialog pkMatchingDialog = PkMatchingDialog.create();
                    pkMatchingDialog.setPkListener(pkConnectListener);
                    showDialogFragment(pkMatchingDialog);

                } else {
                    HomeRoom homeRoom = AvRoomDataManager.get().getStaredPkInviteInfo();
                    if (homeRoom != null) {
                        showPkInviteWait(homeRoom);
                    } else {
                        showPkPreparedStart();
                    }
                }
            }
        } else {
            toast(getString(com.mivafen.mobile.R.string.s_2060_pk_not_manager));
        }
    }

    /**
     * Toasts the message when show is true and returns show, which lets callers chain checks with
     * ||.
     */
    private boolean showToastIf(boolean show, int resId) {
        if (show) {
            toast(getString(resId));
        }

        return show;
    }

    /**
     * Clears the stored invite, cancels its timeout and closes the wait dialog. The listener is
     * detached before dismiss, so dismissPkInviteWait is not run for this close. With nothing
     * pending, it only clears the stored invite.
     */
    public void dismissPkInvite() {
        AvRoomDataManager.get().setStaredPkInviteInfo(null);
        if (pkInviteTimeoutRunnable != null) {
            AvRoomDataManager.get().getDelayHandler().removeCallbacks(pkInviteTimeoutRunnable);
        }
        if (pkInviteWaitDialog != null) {
            pkInviteWaitDialog.setDismissListener(null);
            pkInviteWaitDialog.dismiss();
            pkInviteWaitDialog = null;
        }
    }

    /**
     * Runs when the user confirms leaving during a PK. It logs a statistics event and leaves
     * through leaveRoom.
     */
    private void exitRoomByUser() {
        LogUtil.i("room_log ---> IM", "exit room -- 用户主动退出房间。");
        FirebaseStatisticManager.logEvent("exit_by_my_self");
        leaveRoom();
    }

    private PkPreparedStartDialog pkPreparedStartDialog;


    /**
     * In auto-link mode it first reports call event 4004. During a PK the user must confirm, and
     * exitRoomByUser runs only on confirm. Otherwise it logs and leaves at once.
     */
    @Override
    protected void exitRoom() {
        if (AvRoomDataManager.get().isAutoLink()) {
            VideoCallManager.Companion.getInstance().notifyCallEvent(4004);
        }
        if (AvRoomDataManager.get().isStaredPkState()) {
            getDialogManager().showOkCancelTitleDialog(getString(com.mivafen.mobile.R.string.s_10502_please_confirm_whether_to_leave_the_current_pk), getString(com.mivafen.mobile.R.string.s_10502_exiting_pk_will_lose_all_pk_values), BasicConfig.INSTANCE.getAppContext().getResources().getString(com.mivafen.mobile.R.string.ensure), BasicConfig.INSTANCE.getAppContext().getResources().getString(com.mivafen.mobile.R.string.cancel), true, () -> exitRoomByUser());
        } else {
            FirebaseStatisticManager.logEvent("exit_by_my_self");
            LogUtil.i("room_log ---> IM", "exit room -- 用户主动退出房间。");
            leaveRoom();
        }
    }

    /**
     * Removes the listener before dismissing and clears the field here, instead of relying on
     * onDismiss in pkPrepareCallback.
     */
    public void dismissPkPreparedStart() {
        if (pkPreparedStartDialog != null) {
            pkPreparedStartDialog.setListener(null);
            pkPreparedStartDialog.dismiss();
            pkPreparedStartDialog = null;
        }
    }

    /**
     * Each call creates a new dialog and overwrites the field; onBackToPrepare in
     * pkPrepareCallback also calls this.
     */
    public void showPkPreparedStart() {
        pkPreparedStartDialog = PkPreparedStartDialog.newInstance();
        pkPreparedStartDialog.setListener(pkPrepareCallback);
        showDialogFragment(pkPreparedStartDialog);
    }

    /**
     * Used by the prepare, rule, friend and search dialogs and by the invitation toast. Reject,
     * invite and accept close the current dialog and send the matching request through the
     * presenter. Random match starts a PK. Rule, friend and search open their dialogs with this
     * same listener. onDismiss only clears pkPreparedStartDialog.
     */
    private PkPrepareListener pkPrepareCallback = new PkPrepareListener() {
        @Override
        public void onRejectPk(HomeRoom room) {
            getDialogManager().dismissDialog();
            getMvpPresenter().sendRoomCommand(room);
        }

        @Override
        public void onRuleClick() {
            showPkPrepareRule();
        }

        @Override
        public void onInvitePk(HomeRoom homeRoom) {
            getDialogManager().dismissDialog();
            getMvpPresenter().sendPkInvite(homeRoom);
        }

        @Override
        public void onBackToPrepare() {
            showPkPreparedStart();
        }

        @Override
        public void onDismiss() {
            pkPreparedStartDialog = null;
        }

        @Override
        public void onRandomMatch() {
            getMvpPresenter().startPk();
        }

        @Override
        public void onAcceptPk(HomeRoom homeRoom) {
            getDialogManager().dismissDialog();
            getMvpPresenter().sendRoomInvite(homeRoom);
        }

        @Override
        public void onFriendClick() {
            showPkPreparedFriend();
        }

        @Override
        public void onSearchClick() {
            showPkPreparedSearch();
        }
    };

    /**
     * Clears the invite state first, so waiting stops even when homeRoom is null. Only when a room
     * is given does it clear the prepare time and show the reject dialog.
     */
    public void showPkInviteReject(HomeRoom homeRoom) {
        dismissPkInvite();
        if (homeRoom == null) return;
        getMvpPresenter().clearPkPrepareTime();
        PkInviteRejectDialog pkInviteRejectDialog = PkInviteRejectDialog.newInstance(homeRoom);
        showDialogFragment(pkInviteRejectDialog);
    }

    public void showPkPreparedFriend() {
        PkPreparedStartFriendDialog pkPreparedStartFriendDialog = PkPreparedStartFriendDialog.newInstance();
        pkPreparedStartFriendDialog.setListener(pkPrepareCallback);
        showDialogFragment(pkPreparedStartFriendDialog);
    }

    public void showPkPrepareRule() {
        PkPrepareRuleDialog pkPrepareRuleDialog = PkPrepareRuleDialog.create();
        pkPrepareRuleDialog.setListener(pkPrepareCallback);
        showDialogFragment(pkPrepareRuleDialog);
    }

    public void showPkPreparedSearch() {
        PkPreparedStartSearchDialog pkPreparedStartSearchDialog = PkPreparedStartSearchDialog.newInstance();
        pkPreparedStartSearchDialog.setListener(pkPrepareCallback);
        showDialogFragment(pkPreparedStartSearchDialog);
    }

    /**
     * Connect dialog shown while a match runs. onPkMatchCanceled, dismissConnectWait and
     * releaseRoom dismiss and clear it.
     */
    private PkPrepareConnectDialog pkPrepareConnectDialog;

    /**
     * Called when a match starts. It shows the connect dialog wired to pkConnectListener and
     * replaces the field's earlier value.
     */
    @Override
    public void onPkMatchStarted() {
        pkPrepareConnectDialog = PkPrepareConnectDialog.create();
        pkPrepareConnectDialog.setListener(pkConnectListener);
        showDialogFragment(pkPrepareConnectDialog);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_video_master_room_detail;
    }

    /**
     * Pushes the space_top view down by the status bar height. Side 3 is ConstraintSet.TOP, so its
     * top is connected to the root's top with that margin.
     */
    @Override
    protected void initViews() {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(rootLayout);
        int top = DensityUtils.getStatusBarHeight(mContext);
        constraintSet.connect(R.id.space_top, 3, rootLayout.getId(), 3, top);
        constraintSet.applyTo(rootLayout);
    }

    /**
     * Runs after the base setup. In auto-link mode the missed-call entry is hidden, the receive
     * text gets two 16 dp icons, mic position 0 is bound, and a 12 s enter timeout is posted. That
     * timeout leaves the room unless checkAutoLinkTimeout cancels it. Only video-live rooms
     * register the track-count listener.
     */
    @Override
    public void initiate() {
        super.initiate();
        // The timer shows a startup label until onRoomEntered starts it.
        liveTimer.setText(getString(R.string.video_master_startup_live_time));

        if (AvRoomDataManager.get().isAutoLink()) {
            missCallEntryView.setVisibility(View.GONE);

            Drawable pea = DrawableExtKt.getDrawable(R.drawable.icon_pea_small);
            Drawable un2 = DrawableExtKt.getDrawable(R.mipmap.ic_room_video_contribute);

            int wh = DensityUtils.dip2px(requireContext(), 16f);

            // setCompoundDrawables draws each drawable within its own bounds, so both icons get a
            // wh-by-wh box first; a null drawable leaves that side empty.
            if (pea != null) {
                pea.setBounds(0, 0, wh, wh);
            }

            if (un2 != null) {
                un2.setBounds(0, 0, wh, wh);
            }

            feeRoomTextView.setCompoundDrawables(pea, null, un2, null);

            if (getMicroView() != null) {
                getMicroView().onMicroBound(0);
            }

            VideoCallEnterTimeOut.INSTANCE.postTimeOutTask(12000L, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    return onEnterTimeout();
                }
            });
        }

        DemoCache.readClientConfigure();

        if (roomType2 == RoomInfo.ROOM_TYPE_VIDEO_LIVE) {
            registerTrackCountListener();
        }
    }

    /**
     * Wires click and state listeners to views bound in createBinding. Male users never see the
     * missed-call entry, and onMissCallEvent skips them too.
     */
    @Override
    public void onSetListener() {
        super.onSetListener();
        ticketsDetailView.setOnClickListener(v -> onFeeRoomClick(v));
        pkConnectWaitView.setOnConnectStateChangedListener(pkConnectListener);
        videoMicroView.setOnVideoSwitchRenderModeListener(videoRenderListener);
        pkPageDetailView.setOnMicroStateChangedListener(microStateListener);
        missCallEntryView.setOnClickListener(v -> onMissCallEntryClick(v));

        UserInfo currentUserInfo = CoreManager.getCore(IUserCore.class).getCurrentUserInfo();
        // 判断用户为男性时，隐藏未接来电标签
        if (currentUserInfo != null && currentUserInfo.isMan()) {
            missCallEntryView.setVisibility(View.GONE);
        }

    }


    /**
     * The base fragment reaches this fragment's views through the overrides below. Each returns a
     * field bound in createBinding, so it is null before binding. Some return views with different
     * names: the action view is hourView, the primary icon is shareImageView, and the minimize
     * view is the close icon.
     */
    @Override
    protected View getActionView() {
        return hourView;
    }

    @Override
    protected MicroUserInfoView getMicroUserInfoView() {
        return micUserInfoView;
    }

    @Override
    protected VideoOnlineMembersView getOnlineMembersView() {
        return onlineMembersView;
    }

    @Override
    protected PkPageDetailView getPkPageDetailView() {
        return pkPageDetailView;
    }

    @Override
    protected DrawableTextView getReceiveText() {
        return feeRoomTextView;
    }

    @Override
    protected RoomBannerViewPager getBannerPager() {
        return roomBannerViewPager;
    }

    @Override
    protected AppCompatImageView getPrimaryIcon() {
        return shareImageView;
    }

    @Override
    protected BaseBottomView getBottomView() {
        return masterBottomView;
    }

    @Override
    protected ComingMsgView getComingMsgView() {
        return comingMsgView;
    }

    @Override
    protected GiftPagerSelector getGiftSelector() {
        return giftPagerSelector;
    }

    /**
     * Room entry order: base handling, ticket loading for fee rooms, the online count and bottom
     * bar refresh, then the live timer starts from zero, mic requests load, and the action-list
     * and missed-call observers begin.
     */
    @Override
    public void onRoomEntered(RoomInfo value) {
        super.onRoomEntered(value);
        handleFeeRoom(value);
        updateOnlineNum(value);
        masterBottomView.updateRoomVisibility();
        refreshBottomView();
        startLiveTimer();
        getMvpPresenter().loadMicroApplyInfo();
        observeActions();
        initMissCallViewModel();
    }

    /**
     * Cancels a pending no-track check and unregisters the track listener, so neither runs for a
     * detached fragment.
     */
    @Override
    public void onDetach() {
        super.onDetach();

        AvRoomDataManager.get().getDelayHandler().removeCallbacks(timeoutRunnable);
        RtcEngineManager.get().setOnTrackCountChangeListener(null);
    }

    @Override
    protected GiftLazyView getGiftLazyView() {
        return giftLazyView;
    }

    @Override
    protected InputMsgView getInputMsgView() {
        return inputMsgView;
    }

    @Override
    public void onRoomEvent(RoomEvent event) {
        // The switch needs both an event and a presenter; super.onRoomEvent below runs in every
        // case.
        if (event != null && getMvpPresenter() != null) {
            switch (event.getEvent()) {
                // For these codes: reload the mic-request summary and drop any pending invitation.
                case 6:
                case 41:
                    getMvpPresenter().loadMicroApplyInfo();
                    dismissPkInvite();
                    break;
                // For these codes: clear the invitation and any running connect wait.
                case 9:
                case 108:
                    dismissPkInvite();
                    dismissConnectWait();
                    break;
                // Toasts a connection error, then reopens the room with the room info's own
                // avatar, or finishes when there is no room info.
                case 69:
                    toast(getString(com.mivafen.mobile.R.string.connect_error_quit));
                    LogUtil.i("room_log ---> IM", "exit room -- exitRoomWithIncome : CODE_DISCONNECT_TIME_OUT");
                    RoomInfo roomInfo = getMvpPresenter().getRoomInfo();
                    getMvpPresenter().fetchRoomData(null);

                    if (roomInfo != null) {
                        LogUtil.i("room_log ---> IM", "exitRoomWithIncome : CODE_DISCONNECT_TIME_OUT");
                        openRoom(roomInfo.getRoomId(), roomInfo.getUid(), roomInfo.getAvatar());
                    } else {
                        finish();
                    }
                    break;
                // Both codes leave through leaveRoom, so its auto-link hang-up path applies here
                // too.
                case 123:
                case 130:
                    LogUtil.i("room_log ---> IM", "exit room --SOLO_ROOM_SWITCH_BACKGROUND_TIMEOUT -- 用户切换到后台超过两分钟导致的退房处理。");
                    leaveRoom();
                    break;
                // Feeds one render event to three handlers. handleVideoCall needs no data, while
                // the first-frame IM check and the auto-link enter timeout both read the same
                // render bundle.
                case 66:
                    handleVideoCall();
                    parseFirstFrameEvent(event.getRenderBundle());
                    checkAutoLinkTimeout(event.getRenderBundle());
                    break;
                // Finishes only when the event's room id equals the current room and its client
                // type parses to 1; both strings are parsed as long values.
                case 67:
                    String roomCid = event.getRoomId();
                    String clientType = event.getClientType();
                    RoomInfo roomInfo1 = getMvpPresenter().getRoomInfo();
                    if (roomInfo1 != null && Long.parseLong(roomCid) == roomInfo1.getRoomId() && Long.parseLong(clientType) == 1) {
                        LogUtil.i("room_log ---> IM", "exit room -- CODE_FORCE_ON_LIVE clientType : " + clientType);
                        getMvpPresenter().fetchRoomData(null);
                        finish();
                    }
                    break;
                case 90:
                    onEnterRoomGiftChanged(event);
                    break;
                case 91:
                    onFeeRoomReceive(event);
                    break;
                case 117:
                    onRoomInvite(event);
                    break;
                case 118:
                    showPkInviteReject(event.getHomeRoom());
                    break;
                // A new request is handled and then the summary is updated; codes 56 and 57 only
                // update the summary.
                case 55:
                    onMicroApply(event.getRoomMicroApplyInfo());
                    showMicroApplyInfo(event.getRoomMicroApplyInfo());
                    break;
                case 56:
                case 57:
                    showMicroApplyInfo(event.getRoomMicroApplyInfo());
                    break;
                // Code 131 stops the no-track check and the track listener; code 132 shows the
                // warning without checking the track count.
                case 131:
                    clearRenderCallbacks();
                    break;
                case 132:
                    onNoOneWarn();
                    break;
                case 137:
                    onMissCallEvent();
                    break;
                // Code 138 also toasts that the other side rejected; code 139 only stops the
                // countdown.
                case 138:
                    notifyCallRejected();
                    toast(getString(R.string.s_2010_the_other_party_has_rejected));
                    break;
                case 139:
                    notifyCallRejected();
                    break;
                default:
                    break;
            }
        }
        super.onRoomEvent(event);
    }

    private void clearRenderCallbacks() {
        AvRoomDataManager.get().getDelayHandler().removeCallbacks(timeoutRunnable);
        RtcEngineManager.get().setOnTrackCountChangeListener(null);
    }

    /**
     * Toggles a mic on the PK page. It looks up the queue entry at that position and, when the
     * entry has a member and mic info, passes the current mute state to changeMicMuteState.
     * Otherwise it logs and returns.
     */
    private void onMicStateChanged(int mOnMicroPosition) {

        RoomQueueInfo roomQueueInfo = getMvpPresenter().getQueueInfoByMicPosition(mOnMicroPosition);
        if (roomQueueInfo == null || roomQueueInfo.mChatRoomMember == null || roomQueueInfo.mRoomMicInfo == null
                || getMvpPresenter() == null) {
            LogUtil.d(TAG, "OnMicroStateChangedListener : microPosition : " + mOnMicroPosition + " ; roomQueueInfo == null");
            return;
        }

        RoomMicInfo roomMicInfo = roomQueueInfo.mRoomMicInfo;
        boolean currentIsMute = roomMicInfo.isMicMute();
        getMvpPresenter().changeMicMuteState(mOnMicroPosition, currentIsMute);
    }

    /**
     * Event-driven form of the warning in timeoutRunnable. It is shown whenever isTupuEnable is
     * true, without looking at trackCount and without setting renderTime.
     */
    private void onNoOneWarn() {
        boolean isTuPu = DemoCache.readClientConfigure().isTupuEnable();
        if (isTuPu) {
            NoOneWarnLiveDialog.Companion.show(getChildFragmentManager(), new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    exitRoom();
                    return null;
                }
            }, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    checkBeautyResources();
                    return null;
                }
            });
        }
    }


    /**
     * Sets the ticket view to the event's received sum, with the presenter's fee-room flag.
     */
    private void onFeeRoomReceive(RoomEvent event) {
        ticketsDetailView.setTotalTickets(event.getFeeRoomReceiveSum(), getMvpPresenter().isFeeRoom());
    }


    @Override
    protected AppCompatImageView getHostTaskIcon() {
        return missionView;
    }

    @Override
    protected MicroItemView getMicroView() {
        return videoMicroView;
    }

    @Override
    public AppCompatImageView getMinimizeView() {
        return minimizeGameCloseView;
    }

    @Override
    protected AppCompatImageView getGameIconView() {
        return minimizeGameView;
    }

    @Override
    protected TouchRootLayout getMiningBanner() {
        return minimizeGameIconLayout;
    }

    @Override
    protected RoomFullServiceBanner getServiceBanner() {
        return roomFullServiceBanner;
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

    /**
     * Opens a new beauty dialog on each call; the function menu and checkBeautyResources both use
     * it.
     */
    protected void showFaceUnity() {
        showDialogFragment(LiveRoomFaceUnityDialog.newInstance());
    }

    /**
     * Puts the track-check state back to its starting values and cancels a pending check. The next
     * report of 0 then counts as a drop again, because it differs from -1.
     */
    public void resetRoomState() {
        this.trackCount = -1;
        this.renderTime = 0;
        this.connectingFlag = false;
        this.renderingFlag = false;

        AvRoomDataManager.get().getDelayHandler().removeCallbacks(timeoutRunnable);
    }

    /**
     * Closes the connect dialog and resets the wait view; dismissConnectWait does the same for
     * event codes 9 and 108.
     */
    @Override
    public void onPkMatchCanceled() {
        if (pkPrepareConnectDialog != null) {
            pkPrepareConnectDialog.dismiss();
            pkPrepareConnectDialog = null;
        }

        if (pkConnectWaitView != null) {
            pkConnectWaitView.reset();
        }
    }

    private void dismissConnectWait() {
        if (pkPrepareConnectDialog != null) {
            pkPrepareConnectDialog.dismiss();
            pkPrepareConnectDialog = null;
        }

        if (pkConnectWaitView != null) {
            pkConnectWaitView.reset();
        }
    }

    /**
     * Runs when our invitation has gone out. It stores the invite in AvRoomDataManager, posts the
     * 20 s timeout and shows the wait dialog. If nothing clears it first, pkInviteTimeoutRunnable
     * shows the reject dialog. Event codes 6, 9, 41, 108 and 118 clear it through dismissPkInvite.
     */
    @Override
    public void onPkInviteSent(HomeRoom homeRoom) {
        AvRoomDataManager.get().setStaredPkInviteInfo(homeRoom);

        AvRoomDataManager.get().getDelayHandler().postDelayed(pkInviteTimeoutRunnable, 20000L);

        showPkInviteWait(homeRoom);
    }

}
