/*
 * Holds the room-screen logic shared by room fragments. Subclasses supply the concrete widgets
 * through abstract getters; this class wires listeners to them, routes room events and opens the
 * dialogs for users, gifts, games, lucky bags, ranks and sharing. onCreateView inflates the
 * layout, creates the binding and runs onFindViews before roomInfoModel exists, so subclass view
 * setup must not touch the model. onRoomEntered then builds the InputHelper, binds the skip-room
 * interceptor and starts the LiveData observers. releaseRoom, run from onDestroyView, detaches the
 * widgets and nulls the listener fields. Member actions go through the presenter, and the user
 * menus are built only after asynchronous blacklist or mute checks call back.
 */
package com.mivafen.mobile.room.avroom.fragment.base;

import app.image.ImageLoadKt;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.mivafen.mobile.R;
import com.mivafen.mobile.base.fragment.BaseMvpFragment;
import com.mivafen.mobile.room.avroom.activity.redpackage.RoomLuckyBagRecordActivity;
import com.mivafen.mobile.room.avroom.dialog.DialogMarker;
import com.mivafen.mobile.room.avroom.dialog.contribute.RoomContributeListDialog;
import com.mivafen.mobile.room.avroom.dialog.report.ReportEditActivityDialog;
import com.mivafen.mobile.room.avroom.dialog.report.ReportEditDialog;
import com.mivafen.mobile.room.avroom.fragment.redpackage.BaseLuckyBagFragment;
import com.mivafen.mobile.room.avroom.other.BottomViewListener;
import com.mivafen.mobile.room.avroom.other.RoomEntryHelper;
import com.mivafen.mobile.room.avroom.other.RoomHelper;
import com.mivafen.mobile.room.avroom.other.RoomMemberActions;
import com.mivafen.mobile.room.avroom.other.RoomBackgroundResources;
import com.mivafen.mobile.room.avroom.other.RoomMemberListener;
import com.mivafen.mobile.room.avroom.other.SoftKeyboardHelper;
import com.mivafen.mobile.room.avroom.widget.bottom.BaseBottomView;
import com.mivafen.mobile.room.avroom.widget.dialog.LiveRoomFaceUnityDialog;
import com.mivafen.mobile.room.avroom.widget.dialog.RoomGameDialog;
import com.mivafen.mobile.room.avroom.widget.enter.ComingMsgView;
import com.mivafen.mobile.room.avroom.widget.gift.GiftLazyView;
import com.mivafen.mobile.room.avroom.widget.gift.effct.PlayType;
import com.mivafen.mobile.room.avroom.widget.lucky.LuckyPoundView;
import com.mivafen.mobile.room.avroom.widget.lucky.RoomFullServiceBanner;
import com.mivafen.mobile.room.avroom.widget.micro.MicroItemView;
import com.mivafen.mobile.room.avroom.widget.msg.InputMsgView;
import com.mivafen.mobile.room.avroom.widget.msg.MessageViewGroup;
import com.mivafen.mobile.room.avroom.widget.redpackage.LuckyBagFloatView;
import com.mivafen.mobile.room.avroom.widget.room.RoomBannerViewPager;
import com.mivafen.mobile.room.boom.bean.ActRoomInfo;
import com.mivafen.mobile.room.boom.bean.BoomWaterInfo;
import com.mivafen.mobile.room.boom.dialog.BoomBottomDialog;
import com.mivafen.mobile.room.boom.dialog.BoomGiftDisplayDialog;
import com.mivafen.mobile.room.dialog.ExitRoomDialog;
import com.mivafen.mobile.room.dialog.RoomHourRankListDialog;
import com.mivafen.mobile.room.dialog.RoomHourRankRuleDialog;
import com.mivafen.mobile.room.dialog.UserInfoDialog;
import com.mivafen.mobile.room.dialog.VideoRoomOnlineDialog;
import com.mivafen.mobile.room.dialog.packet.LuckyBagReceiveDetailDialog;
import com.mivafen.mobile.room.dialog.packet.LuckyBagReceiveDialog;
import com.mivafen.mobile.room.dialog.packet.RoomLuckyBagDialog;
import com.mivafen.mobile.room.gift.dialog.LackOfCandyDialog;
import com.mivafen.mobile.room.gift.widget.GiftPagerSelector;
import com.mivafen.mobile.room.mining.MiningBottomDialog;
import com.mivafen.mobile.room.model.RoomInfoModel;
import com.mivafen.mobile.room.presenter.base.BaseRoomDetailPresenter;
import com.mivafen.mobile.ui.me.user.activity.ShareToFansActivity;
import com.mivafen.mobile.ui.me.user.activity.ShareToFriendsActivity;
import com.mivafen.mobile.ui.me.wallet.activity.WalletActivity;
import com.mivafen.mobile.ui.rank.activity.VideoRankListActivity;
import com.mivafen.mobile.ui.web.activity.CommonWebViewActivity;
import com.mivafen.mobile.ui.web.dialog.WebViewStatusDialog;
import com.mivafen.mobile.ui.widget.dialog.RankingChatListDialog;
import com.mivafen.mobile.utils.ConfirmDialogHelper;
import com.mivafen.mobile.utils.ImMessageSender;
import com.mivafen.mobile.view.TouchRootLayout;
import com.google.gson.Gson;
import com.qualerix.androidx.international.statistics.FirebaseStatisticManager;
import com.qualerix.library_utils.log.LogUtil;
import com.netease.nim.uikit.ait.AitBlock;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.pelridor.erban.libcommon.glide.ImageSizeType;
import com.pelridor.erban.libcommon.net.rxnet.callback.ResponseCallback;
import com.pelridor.erban.libcommon.utils.SharedPrefsHelper;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.barrage.BarrageInfo;
import com.pelridor.xchat_core.bean.IMChatRoomMember;
import com.pelridor.xchat_core.bean.RoomMemberComeInfo;
import com.pelridor.xchat_core.bean.RoomQueueInfo;
import com.pelridor.xchat_core.constant.BaseUrl;
import com.pelridor.xchat_core.faceu.surface.SurfaceSource;
import com.pelridor.xchat_core.gift.GiftInfo;
import com.pelridor.xchat_core.gift.IGiftCore;
import com.pelridor.xchat_core.gift.IGiftCoreClient;
import com.pelridor.xchat_core.listener.SkipRoomInterceptor;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.manager.ReUsedSocketFactory;
import com.pelridor.xchat_core.manager.log.RoomEvent;
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager;
import com.pelridor.xchat_core.manager.translate.TranslateHelper;
import com.pelridor.xchat_core.pay.IPayCore;
import com.pelridor.xchat_core.pay.bean.WalletInfo;
import com.pelridor.xchat_core.praise.IPraiseCore;
import com.pelridor.xchat_core.redpacket.bean.ActionDialogInfo;
import com.pelridor.xchat_core.room.bean.CelebrityStateInfo;
import com.pelridor.xchat_core.room.bean.LuckyPoundGiftInfo;
import com.pelridor.xchat_core.room.bean.RoomFunctionBean;
import com.pelridor.xchat_core.room.bean.RoomFunctionEnum;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.room.bean.game.GameListInfo;
import com.pelridor.xchat_core.room.bean.lucky.LuckyBagInfo;
import com.pelridor.xchat_core.share.IShareCore;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.coremanager.CoreEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.ChatUtil;
import com.pelridor.xchat_framework.util.util.DESUtils;
import com.pelridor.xchat_framework.util.util.Json;
import com.pelridor.xchat_framework.util.util.SingleToastUtil;
import com.pelridor.xchat_framework.util.util.StringUtils;

import speakdialog.LoadingDialog;
import ait.InputHelper;
import giftselect.GiftSelectorListener;
import actionsheet.ActionSheetItem;
import kotlin.Unit;
import message.MessageClickListener;
import redpacket.callback.RoomRedPackageCallbacks;
import roomview.IMvpBaseView;
import app.roomdialog.ShareDelegate;
import app.roomdialog.ShareSheetDialog;
import share.SocialShare;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * V is the view callback type the presenter P drives. T is the view binding that the subclass
 * builds in createBinding, and it is stored in viewBinding before any view lookup runs.
 */
public abstract class BaseRoomDetailFragment<V extends RoomRedPackageCallbacks, P extends BaseRoomDetailPresenter<V>, T extends androidx.viewbinding.ViewBinding> extends BaseMvpFragment<V, P> implements IMvpBaseView, ShareDelegate {

    protected static final String TAG = "BaseRoomDetailFragment";

    /**
     * Created on the first hand-button tap, then reused while it exists. Its dismiss listener sets
     * it back to null, so the next tap after a dismissal builds a new dialog.
     */
    private LoadingDialog pendingDialog = null;
    /**
     * Both values come from the fragment arguments in onInitArguments and default to 0 when a key
     * is absent. roomType is also passed to the message view in onFindViews and decides isVisitor
     * in showExitRoomDialog.
     */
    protected long roomUid;
    protected int roomType;

    /**
     * Assigned in onCreateView before onFindViews calls initViews, so subclasses can read the
     * binding inside initViews.
     */
    protected T viewBinding;

    /**
     * Called as the first step of onFindViews, while roomInfoModel is still null.
     */
    protected abstract void initViews();

    /**
     * May return null: updateGiftSelector and the celebrity-state observer check for null before
     * using it.
     */
    protected abstract GiftPagerSelector getGiftSelector();

    protected abstract MicroItemView getMicroView();

    /**
     * Usually dereferenced directly. resetInputAndMessages is the exception: it null-checks this
     * view and the input view because it runs from a keyboard callback.
     */
    protected abstract MessageViewGroup getMessageViewGroup();

    protected abstract InputMsgView getInputMsgView();

    protected abstract BaseBottomView getBottomView();

    protected abstract RoomBannerViewPager getBannerPager();

    protected abstract ComingMsgView getComingMsgView();

    protected abstract GiftLazyView getGiftLazyView();

    protected abstract LuckyPoundView getLuckyPoundView();

    protected abstract LuckyBagFloatView getLuckyBagFloatView();

    /**
     * Invoked when the bottom bar's "more" button is clicked.
     */
    public abstract void showRoomSettings();

    /**
     * Runs only after the user confirms the leave prompt in onSkipRoomRequested. It hands the room
     * to the password-aware entry helper.
     */
    private void jumpToRoom(long roomUid, int roomType, String avatar) {
        RoomEntryHelper.joinRoomWithPassword(mContext, roomUid, roomType, avatar);
    }

    /**
     * Driven by the public-chat-switch room event, which enables input only when that switch value
     * is 0.
     */
    private void setInputMsgEnabled(boolean enabled) {
        getBottomView().setInputMsgBtnEnable(enabled);
    }

    /**
     * Attaches a FunctionBannerAction as the dismiss callback. Closing the dialog therefore shows
     * the minimized banner, and tapping the banner builds a fresh dialog through getMiningDialog.
     */
    private MiningBottomDialog createMiningDialog(RoomFunctionBean bean) {
        MiningBottomDialog dialog = new MiningBottomDialog();
        dialog.setOnDismissCallback(new FunctionBannerAction(this, bean));
        return dialog;
    }

    /**
     * Static bridge with package access, so MiningDialogAction can reach the private factory and
     * each reopened dialog gets its own dismiss callback.
     */
    static MiningBottomDialog getMiningDialog(BaseRoomDetailFragment fragment, RoomFunctionBean bean) {
        return fragment.createMiningDialog(bean);
    }

    /**
     * Requests the rocket water data first, then observes its LiveData with the fragment as
     * lifecycle owner. Null values are skipped, so the lucky pound view keeps its last state.
     */
    private void initBoomWater(int roomType, long roomUid) {
        roomInfoModel.getRocketWater(roomType, roomUid);
        roomInfoModel.getRocketWaterLiveData().observe(this, new Observer<BoomWaterInfo>() {
            @Override
            public void onChanged(BoomWaterInfo boomWaterInfo) {
                if (boomWaterInfo == null) {
                    return;
                }
                getLuckyPoundView().setupLuckyPoundView(boomWaterInfo);
            }
        });
    }

    /**
     * The confirmed branch of updateEnterBlacklist. It calls the presenter with (uid, true, true),
     * the same arguments as the add path.
     */
    private void addEnterBlacklist(long uid) {
        getMvpPresenter().addToRoomBlackList(uid, true, true);
    }

    /**
     * An already blacklisted user is removed at once, with no prompt. Adding requires confirming
     * first. The admin branch of appendUserMenuItems uses this method.
     */
    private void updateEnterBlacklist(boolean isBlacklisted, long uid) {
        if (isBlacklisted) {
            getMvpPresenter().addToRoomBlackList(uid, false, true);
        } else {
            getDialogManager().showConfirm(
                    getString(R.string.add_to_personal_black_list_has_no_enter_room),
                    true,
                    () -> addEnterBlacklist(uid)
            );
        }
    }

    /**
     * Fragment-scoped ViewModel, obtained from ViewModelProvider(this) at the end of onCreateView.
     * Every observer and fetch below depends on it being set.
     */
    protected RoomInfoModel roomInfoModel;

    /**
     * Chooses the MP4/VAP URL and the VAP player when hasMp4OrVap is set; otherwise it uses the
     * car image URL with the SVGA player. The chosen URL is passed through
     * DESUtils.DESAndBase64DecryptByCar before playing.
     */
    private void playCarEffect(RoomMemberComeInfo roomMemberComeInfo) {
        try {
            String url = DESUtils.DESAndBase64DecryptByCar(roomMemberComeInfo.hasMp4OrVap ? roomMemberComeInfo.mp4OrVapUrl : roomMemberComeInfo.getCarImgUrl());
            PlayType type = roomMemberComeInfo.hasMp4OrVap ? PlayType.VAP : PlayType.SVGA;
            getGiftLazyView().showCarEffect(url, 0, roomMemberComeInfo.carUser, type, roomMemberComeInfo.giftCarTextColor, roomMemberComeInfo.getNick(), roomMemberComeInfo);
        } catch (Exception e) {
            LogUtil.e(TAG, "drawSvgaEffect: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Reached through skipRoomInterceptor, which onRoomEntered binds to AvRoomDataManager.
     * Switching rooms always asks for confirmation first.
     */
    private void onSkipRoomRequested(long roomUid, int roomType, String avatar) {
        LogUtil.d(TAG, "SkipRoomInterceptor --> roomUid : " + roomUid + " ; roomType : " + roomType + " ; avatar : " + avatar);
        getDialogManager().showConfirm(
                getString(R.string.sure_to_leave_room),
                true,
                () -> jumpToRoom(roomUid, roomType, avatar)
        );
    }

    /**
     * Exists only between onRoomEntered and releaseRoom. The send and hide handlers null-check it
     * because input events can arrive outside that window.
     */
    private InputHelper inputHelper;

    /**
     * The int argument is ignored. Every keyboard-helper callback hides the input bar and pauses
     * all message views.
     */
    private void resetInputAndMessages(int unused) {
        if (getInputMsgView() != null) {
            getInputMsgView().hide();
        }
        if (getMessageViewGroup() != null) {
            getMessageViewGroup().pauseAll();
        }
    }

    private SkipRoomInterceptor skipRoomInterceptor = (roomUid, roomType, avatar) ->
            onSkipRoomRequested(roomUid, roomType, avatar);

    /**
     * Tapping a member in the online list opens that member's user card.
     */
    private VideoRoomOnlineDialog.OnMemberSelectedListener onlineMemberListener =
            memberInfo -> openMemberCard(memberInfo);

    /**
     * Parses the chat-room account as a numeric uid. A non-numeric account throws
     * NumberFormatException. A uid of 0 or less is silently dropped by showUserInfoById.
     */
    private void openMemberCard(IMChatRoomMember chatRoomMember) {
        long uid = Long.parseLong(chatRoomMember.getAccount());
        showUserInfoById(uid);
    }

    /**
     * Both outcomes close the dialog shown by the dialog manager before reporting. An opened
     * packet posts its content and description with submitRoomAction, and a failed one posts only
     * the description as room text.
     */
    private BaseLuckyBagFragment.LuckyBagListener luckyBagListener = new BaseLuckyBagFragment.LuckyBagListener() {
        @Override
        public void onPacketOpened(String content, String desc) {
            getDialogManager().dismissDialog();
            getMvpPresenter().submitRoomAction(content, desc, true);
        }

        @Override
        public void onPacketFailed(String desc) {
            getDialogManager().dismissDialog();
            getMvpPresenter().submitRoomText(desc);
        }
    };

    /**
     * Kept protected and non-final so subclasses can use it; releaseRoom nulls it.
     * updateGiftSelector hands it to the gift selector.
     */
    protected GiftSelectorListener giftSelectListener = new GiftSelectorListener() {
        @Override
        public void onGiftSelected(GiftInfo giftInfo, List<Long> list, long receiverUid, int num) {
            // In a multi-video room, a gift is sent only to a receiver who is on a mic; otherwise
            // the user sees a toast and the selector's not-on-mic tip. In every other room type
            // the send is unconditional.
            if (AvRoomDataManager.get().isMultiVideoRoom()) {
                if (AvRoomDataManager.get().isOnMic(receiverUid)) {
                    getMvpPresenter().sendMicInviteToUsers(giftInfo.getGiftId(), receiverUid, list, num);
                } else {
                    toast(getString(R.string.current_user_down_mic));
                    getGiftSelector().showNotOnMicTip();
                }
            } else {
                getMvpPresenter().sendMicInviteToUsers(giftInfo.getGiftId(), receiverUid, list, num);
            }
        }

        @Override
        public void onGiftUserSelected(long uid) {
            showUserInfoById(uid);
        }
    };

    /**
     * Attached to SoftKeyboardHelper in onSetListener. Whatever code the helper reports, it resets
     * the input bar and the message views.
     */
    private SoftKeyboardHelper.KeyboardListener networkListener = code -> resetInputAndMessages(code);

    /**
     * ComingMsgView calls this for an entering member's car effect, which playCarEffect then
     * plays.
     */
    private ComingMsgView.SvgaListener svgaListener = roomMemberComeInfo -> playCarEffect(roomMemberComeInfo);

    /**
     * Receives callbacks from the lucky pound view: SVGA playback requests and countdown changes.
     */
    private LuckyPoundView.LuckyPoundSvgaPlayListener luckyPoundListener = new LuckyPoundView.LuckyPoundSvgaPlayListener() {
        @Override
        public void onSvgaPlay(String url) {
            getGiftLazyView().playSvga(url);
        }

        @Override
        public void onCountingDownChanged(boolean countingDown) {
            // When the countdown starts, any open dialog is closed and the lucky pound is
            // reloaded. The other case opens the boom reward sheet.
            if (countingDown) {
                getDialogManager().dismissDialog();
                getMvpPresenter().loadLuckyPound();
                return;
            }
            // Level and progress are read before the map check. The sheet opens only when the
            // presenter has a boom gift map.
            Map boomGiftInfoMap = getMvpPresenter().getBoomGiftMap();
            int currentLevel = getLuckyPoundView().getCurrentLevel();
            float nowProgress = getLuckyPoundView().getMNowProgress();
            if (boomGiftInfoMap == null) {
                return;
            }
            BoomBottomDialog.Companion
                    .newInstance(boomGiftInfoMap, currentLevel, nowProgress)
                    .show(getChildFragmentManager(), "BoomBottomDialog");
        }
    };

    private LuckyBagFloatView.OnLuckyBagClickListener luckyBagClickListener =
            luckyBagInfo -> onLuckyBagClicked(luckyBagInfo);

    /**
     * A bag the user has already grabbed opens the record screen. Otherwise the receive dialog
     * opens, unless one is already showing.
     */
    private void onLuckyBagClicked(LuckyBagInfo luckyBagInfo) {
        if (luckyBagInfo.isHadGrab()) {
            RoomLuckyBagRecordActivity.start(mContext, luckyBagInfo);
        } else {
            showLuckyBagReceive(luckyBagInfo);
        }
    }

    /**
     * Holds at most one receive dialog. showLuckyBagReceive refuses to open a second while this is
     * set, and closeLuckyBagDialog is the only place that clears it.
     */
    private LuckyBagReceiveDialog luckyBagDialog;

    /**
     * Dismissing the dialog clears the single-dialog slot. The open button asks the presenter to
     * grab the bag; the result comes back through the onGrabRoomLuckyBag callbacks.
     */
    private LuckyBagReceiveDialog.ReceiveListener luckyBagReceiveListener =
            new LuckyBagReceiveDialog.ReceiveListener() {
        @Override
        public void onDismissed() {
            closeLuckyBagDialog();
        }

        @Override
        public void onOpenRequested(LuckyBagInfo luckyBagInfo) {
            getMvpPresenter().grabLuckyBag(luckyBagInfo);
        }
    };

    /**
     * The two close listeners point at each other. Closing the rule dialog opens the hour-rank
     * list, and closing the list opens the rule dialog.
     */
    private RoomHourRankRuleDialog.OnCloseListener hourRankRuleListener =
            () -> openHourRank();

    private RoomHourRankListDialog.OnCloseListener hourRankListListener =
            () -> showHourRankRule();

    private String reportDialogTag = "ReportEditDialog";

    /**
     * Report type 1 with the target uid. The non-owner branch of the video-room member menu uses
     * this.
     */
    private void showReportDialog(long targetUid) {
        ReportEditDialog.newInstance(1, targetUid)
                .show(getChildFragmentManager(), "ReportEditDialog");
    }

    /**
     * The game function whose web dialog was last minimized. Tapping the minimized banner reopens
     * the game from this bean.
     */
    private RoomFunctionBean pendingFunction;

    private UserInfoDialog.UserActionListener userInfoListener =
            new UserInfoDialog.UserActionListener() {
        @Override
        public void onUserInfoAction(long uid, UserInfo userInfo) {
            showUserMenu(uid, userInfo);
        }

        @Override
        public void onUidAction(long uid) {
            updateGiftSelector(uid, true);
        }

        @Override
        public void onInfoSelected(UserInfo userInfo) {
            // A muted user is stopped here with a toast. The mute flag is the one the ban-message
            // room event stores.
            if (AvRoomDataManager.get().isBanSendMsg()) {
                toast(getString(R.string.you_have_been_muted));
                return;
            }
            // The input bar is opened only if it is hidden and the account is not banned. It is
            // then cleared so the @mention added next is the only text.
            if (getInputMsgView().getVisibility() == View.GONE && !ChatUtil.checkBanned()) {
                getInputMsgView().setVisibility(View.VISIBLE);
                getInputMsgView().setInputText("");
                getInputMsgView().showKeyboard();
                inputHelper.addAit(String.valueOf(userInfo.getUid()), userInfo.getNick());
            }
        }
    };

    /**
     * Handles taps on message content: activity subscribe cards, web links, avatars and names.
     */
    private MessageClickListener messageClickListener = new MessageClickListener() {
        // Belongs to this listener instance and starts at 0, so the first activity click always
        // passes the throttle.
        private long lastClickTime = 0;

        @Override
        public void onActivityClick(ActRoomInfo actRoomInfo) {
            if (actRoomInfo == null) {
                return;
            }

            long now = System.currentTimeMillis();
            // Two-second throttle. For example, with a click accepted at 10000 ms, a click at
            // 11500 ms is rejected (1500 < 2000). A click at 12100 ms passes. Rejected clicks do
            // not move the window.
            if (now - lastClickTime < 2 * 1000) {
                SingleToastUtil.showShortToast("click too fast");
                return;
            }
            // The action is 2 when the activity is already subscribed and 1 otherwise. The
            // timestamp is stored only after the request is sent.
            int actionType = (actRoomInfo.isSub() ? 2 : 1);
            roomInfoModel.subscribeRoom(actionType, actRoomInfo.getActId(), actRoomInfo);
            lastClickTime = now;
        }

        @Override
        public void onWebUrlClick(String url) {
            CommonWebViewActivity.start(mContext, url);
        }

        @Override
        public void onUserAvatarClick(long uid) {
            RoomInfo roomInfo = getMvpPresenter().getRoomInfo();
            // The cached user info may be null. The blacklist check runs only when the presenter
            // has room info.
            UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheUserInfoByUid(uid);
            if (roomInfo != null) {
                getMvpPresenter().checkUserBlacklistForRoom(uid, userInfo, roomInfo);
            }
        }

        @Override
        public void onUserNameClick(long uid) {
            showUserInfoById(uid);
        }
    };

    /**
     * Handles every bottom-bar button. It is registered in onSetListener, and releaseRoom detaches
     * it from the bottom view.
     */
    private BottomViewListener bottomViewListener = new BottomViewListener() {

        // Reached from the single exit item in the non-audio action sheet. It clears room data
        // through the presenter and closes the screen, the same as exitRoom.
        private void exitRoomFromDialog() {
            getMvpPresenter().fetchRoomData(null);
            finish();
        }

        private void onPendingDialogDismissed(DialogInterface dialog) {
            pendingDialog = null;
        }

        @Override
        public void onExtraAction() {
            showDialogFragment(LiveRoomFaceUnityDialog.newInstance());
        }

        @Override
        public void onCameraClicked() {
            RtcEngineManager.get().switchCameraFacing();
        }

        @Override
        public void onMoreClicked() {
            BaseRoomDetailFragment.this.showRoomSettings();
        }

        // Toggles the current user's camera on their mic seat. Nothing happens without a queue
        // entry and mic info. A locked video seat shows a toast.
        @Override
        public void onLianMicroClicked() {
            long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
            RoomQueueInfo queueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByAccount("" + uid);
            if (queueInfo == null || queueInfo.mRoomMicInfo == null) {
                return;
            }
            boolean isVideoLocked = queueInfo.mRoomMicInfo.isVideoLock();
            boolean isVideoOn = queueInfo.mRoomMicInfo.isVideoMedia();
            if (isVideoLocked) {
                toast(R.string.s_2055_videoLock_tips);
                return;
            }
            int micPosition = AvRoomDataManager.get().getAccountMicPosition("" + uid);
            // Asks the presenter to flip the video state at the user's mic position. Local capture
            // changes only in the callback, so the camera does not change when the request never
            // completes.
            getMvpPresenter()
                    .setRoomSettingWithCallback(!isVideoOn, micPosition, new kotlin.jvm.functions.Function0<Object>() {
                @Override
                public Object invoke() {
                    updateLocalVideoState(!isVideoOn);
                    return null;
                }
            });
        }

        @Override
        public void onMicClicked() {
            // A disconnected socket stops the toggle with a network toast, before any seat checks.
            if (ReUsedSocketFactory.isDisConnect()) {
                toast(getString(R.string.network_bad));
                return;
            }
            RoomQueueInfo queueInfo = getMvpPresenter().getMyQueueInfo();
            // Returns silently when the user has no seat, the seat's mic is muted, or the user is
            // in the audience role. Only then is local mute toggled and the mic button redrawn.
            if (queueInfo == null || queueInfo.mRoomMicInfo == null
                    || queueInfo.mRoomMicInfo.isMicMute()
                    || getMvpPresenter().isAudienceRole()) {
                return;
            }
            LogUtil.i("room_log ---> IM", "switchMicroMuteStatus -- ");
            getMvpPresenter().toggleLocalMute();
            refreshMicButton("onOpenMicBtnClick");
        }

        @Override
        public void onSpeakerClicked() {
            // Flips remote mute in the RTC engine, then reads the presenter's state back into the
            // speaker button.
            RtcEngineManager.get().setRemoteMute(!RtcEngineManager.get().isRemoteMute());
            refreshRemoteMute();
        }

        @Override
        public void onImageMoreClicked() {
            // Audio rooms get the full exit dialog. Other rooms get an action sheet with one exit
            // item, and nothing happens while room info is null.
            if (AvRoomDataManager.get().isAudioRoom()) {
                showExitRoomDialog();
            } else {
                RoomInfo roomInfo = getMvpPresenter().getRoomInfo();
                if (roomInfo == null) {
                    return;
                }
                List<ActionSheetItem> actions = new ArrayList<>();
                actions.add(new ActionSheetItem(
                        getString(R.string.exit_the_room),
                        () -> exitRoomFromDialog()
                ));
                getDialogManager().showActionSheet(actions, getString(R.string.cancel), true);
            }
        }

        @Override
        public void onMessageClicked() {
            // A banned account cannot open the input bar. Otherwise the bar reopens with the text
            // last typed.
            if (ChatUtil.checkBanned()) {
                return;
            }
            getInputMsgView().setVisibility(View.VISIBLE);
            getInputMsgView().setInputText(getInputMsgView().getLastInputText());
            getInputMsgView().showKeyboard();
        }

        @Override
        public void onToolClicked() {
            openExtraFunction();
        }

        @Override
        public void onGameClicked() {
            showGameDialog();
        }

        @Override
        public void onHandClicked() {
            long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
            // Only a user who is on a mic, or the room owner, gets past this check. Everyone else
            // sees the speak-on-mic toast.
            if (!AvRoomDataManager.get().isOnMic(uid) && !AvRoomDataManager.get().isRoomOwner()) {
                toast(getString(R.string.speak_must_on_mic_tip));
                return;
            }
            if (pendingDialog == null) {
                pendingDialog = new LoadingDialog(mContext);
                pendingDialog.setOnDismissListener(dialog -> onPendingDialogDismissed(dialog));
            }
            // The isShowing check stops repeated taps from calling show on a dialog that is
            // already visible.
            if (!pendingDialog.isShowing()) {
                pendingDialog.show();
            }
        }

        @Override
        public void onGiftClicked() {
            showCurrentUserCard();
        }

        @Override
        public void onShareClicked() {
            showShareDialog();
        }
    };

    private final DialogMarker noopListener = new DialogMarker() {};

    /**
     * Missing arguments leave roomUid and roomType at their defaults of 0.
     */
    @Override
    protected void onInitArguments(Bundle arguments) {
        if (arguments == null) {
            return;
        }
        roomUid = arguments.getLong("ROOM_UID", 0L);
        roomType = arguments.getInt("ROOM_TYPE", 0);
    }

    public abstract boolean checkRoomState();

    /**
     * Hook that defaults to null. onRoomEntered applies settings only when a subclass returns a
     * banner.
     */
    protected RoomFullServiceBanner getServiceBanner() {
        return null;
    }

    /**
     * The URL branch needs both info and the manager's room info to be non-null and the manager's
     * room avatar to be non-empty. It loads the manager's back picture, with a video or audio
     * placeholder chosen from info. Any other case loads the default background resource.
     */
    protected void loadRoomBackground(RoomInfo info, AppCompatImageView backgroundView) {
        if (AvRoomDataManager.get().getRoomInfo() != null
                && StringUtils.isNotEmpty(AvRoomDataManager.get().getRoomInfo().getAvatar())) {
            int placeholder = info.isVideoRoom()
                    ? R.mipmap.bg_room_video_default
                    : R.drawable.bg_room_audio_default;
            ImageLoadKt.loadUrlIfChanged(backgroundView,
                    AvRoomDataManager.get().getRoomInfo().getBackPic(),
                    placeholder,
                    placeholder);
            return;
        }
        ImageLoadKt.loadResId(backgroundView, RoomBackgroundResources.getDefaultBackground());
    }

    /**
     * Uids of 0 or less are ignored, so a missing or unparsed id never opens a card.
     */
    public void showUserInfoById(long uid) {
        if (uid <= 0) {
            return;
        }
        showUserInfoWithType(uid, UserInfoDialog.TYPE.TYPE_NORMAL);
    }

    /**
     * The card reports back through userInfoListener, which releaseRoom sets to null.
     */
    public void showUserInfoWithType(long uid, UserInfoDialog.TYPE type) {
        UserInfoDialog dialog = UserInfoDialog.newInstance(uid);
        dialog.setType(type);
        dialog.setListener(userInfoListener);
        showDialogFragment(dialog);
    }

    /**
     * Captures room info now and returns if it is null. The menu is built only when the
     * asynchronous blacklist lookup calls back.
     */
    public void showUserMenu(long targetUid, UserInfo userInfo) {
        RoomInfo roomInfo = getMvpPresenter().getRoomInfo();
        if (roomInfo == null) {
            return;
        }
        getMvpPresenter().getRoomEventViewModel()
                .isBlacklistUser(String.valueOf(targetUid),
                        blacklisted -> onUserMenuChoice(roomInfo, targetUid, userInfo, blacklisted));
    }

    /**
     * Video rooms get the online-member menu. Other rooms get the member menu, but only when
     * userInfo is non-null. Returning null satisfies the Kotlin callback's Unit type.
     */
    private Unit onUserMenuChoice(RoomInfo roomInfo, long targetUid, UserInfo userInfo, Boolean blacklisted) {
        if (roomInfo.isVideoRoom()) {
            onUserOnlineChanged(targetUid, blacklisted);
        } else if (userInfo != null) {
            onUserEntered(targetUid, blacklisted, userInfo);
        }
        return null;
    }

    /**
     * Hook that lets subclasses append menu items before the list is shown. It runs in
     * showUserActionsDialog and in the non-owner branch of onUserOnlineChanged, but not in
     * appendUserMenuItems.
     */
    public void onBuildUserMenu(long targetUid, List<ActionSheetItem> actions) {
    }

    /**
     * Called from initiate. Each chat-room event is delivered to onRoomEvent, with this fragment
     * passed as the subscription's owner.
     */
    public void subscribeRoomEvents() {
        IMNetEaseManager.get().subscribeChatRoomEventObservable(this::onRoomEvent, this);
    }

    @Override
    public void showActionDialogs(List<ActionDialogInfo> dialogInfos) {
        // The banner pager gets the fragment lifecycle along with the dialog infos.
        getBannerPager().showBanners(getLifecycle(), dialogInfos);
    }

    protected void onAppBackground() {
        LogUtil.i(TAG, "appOnBackground");
    }

    protected void onAppForeground() {
        LogUtil.i(TAG, "appOnForeground");
    }

    protected void onRoomEnterExtra() {
    }

    /**
     * The minimize flag is set before finishing, so the room stays minimized rather than being
     * exited.
     */
    protected void minimizeRoom() {
        AvRoomDataManager.get().setMinimize(true);
        finish();
    }

    /**
     * Clears the presenter's room data, then finishes. onExit, the follow-and-exit path and the
     * RTC-failure event all exit this way.
     */
    protected void exitRoom() {
        getMvpPresenter().fetchRoomData(null);
        finish();
    }

    /**
     * Following is offered only to non-owners whose room owner info is loaded and who are not yet
     * fans. isVisitor is true when the argument room type equals ROOM_TYPE_AUDIO.
     */
    protected void showExitRoomDialog() {
        UserInfo ownerInfo = AvRoomDataManager.get().getRoomOwnerUserInfo();
        boolean isOwner = AvRoomDataManager.get().isRoomOwner();
        boolean canFollow = !isOwner && ownerInfo != null && !ownerInfo.isFans();
        boolean isVisitor = roomType == RoomInfo.ROOM_TYPE_AUDIO;

        ExitRoomDialog dialog = ExitRoomDialog.newInstance(canFollow, isVisitor);
        dialog.setListener(new ExitRoomDialog.Listener() {
            private Unit exitAfterCheck() {
                exitRoom();
                return Unit.INSTANCE;
            }

            @Override
            public void onFollowAndExit() {
                // Praises the owner when owner info and the praise core are available. The exit
                // happens either way.
                if (ownerInfo != null) {
                    IPraiseCore praiseCore = CoreManager.getCore(IPraiseCore.class);
                    if (praiseCore != null) {
                        praiseCore.praise(String.valueOf(ownerInfo.getUid()));
                    }
                }
                exitRoom();
            }

            @Override
            public void onMinimize() {
                minimizeRoom();
            }

            @Override
            public void onExit() {
                // An owner outside the audio room type is first asked to confirm ending the live
                // session. Everyone else exits at once.
                if (AvRoomDataManager.get().isRoomOwner() && !isVisitor) {
                    ConfirmDialogHelper helper = ConfirmDialogHelper.INSTANCE;
                    helper.showConfirmDialog(
                            mContext,
                            "",
                            getString(R.string.is_turn_off_live_tip),
                            null,
                            () -> exitAfterCheck(),
                            false
                    );
                } else {
                    exitRoom();
                }
            }
        });
        showDialogFragment(dialog);
    }

    protected void showActRooms(List<ActRoomInfo> actRoomInfos) {
        // Waits 500 ms before pushing the activities into the message view.
        getMessageViewGroup().postDelayed(new Runnable() {
            @Override
            public void run() {
                getMessageViewGroup().updateRoomActivity(actRoomInfos);
            }
        }, 500);
    }

    /**
     * Detaches the micro and bottom views, unbinds the skip-room interceptor and releases the
     * input helper. It then nulls every listener field. Nothing re-creates these fields, so
     * anything registered on this instance afterwards receives null.
     */
    public void releaseRoom() {
        getMicroView().clearListener();
        getMicroView().setOnMicroItemClickListener(null);
        getBottomView().setBottomViewCommonListener(null);
        AvRoomDataManager.get().bindSkipRoomInterceptor(null);
        if (inputHelper != null) {
            inputHelper.release();
            inputHelper = null;
        }
        giftSelectListener = null;
        luckyBagReceiveListener = null;
        userInfoListener = null;
        networkListener = null;
        luckyPoundListener = null;
        messageClickListener = null;
        bottomViewListener = null;
        luckyBagListener = null;
        onlineMemberListener = null;
        luckyBagClickListener = null;
        skipRoomInterceptor = null;
        hourRankListListener = null;
        svgaListener = null;
        hourRankRuleListener = null;
    }

    protected void openExtraFunction() {
    }

    public RoomMemberListener getMicroItemListener() {
        return null;
    }

    /**
     * Order matters. The bottom view is refreshed and the extra hook runs first. Next the gift
     * list is requested, and the InputHelper is created and attached as the input's text watcher.
     * Mic listeners, the interceptor and the room event push follow. Activity observing starts
     * only for room types 3 and 6.
     */
    public void onRoomEntered(RoomInfo roomInfo) {
        onRoomInfoChanged(roomInfo);
        onRoomEnterExtra();

        CoreManager.getCore(IGiftCore.class).requestGiftInfos();
        inputHelper = new InputHelper();
        getInputMsgView().setTextWatcher(inputHelper);
        inputHelper.attach(getInputMsgView());

        getBottomView().setupViews();
        getMvpPresenter().onEnterRoom();

        initBoomWater(roomInfo.getRoomType(), roomInfo.getUid());

        getMicroView().setOnMicroItemClickListener(getMicroItemListener());
        refreshMicButton("onRoomEnter");

        AvRoomDataManager.get().bindSkipRoomInterceptor(skipRoomInterceptor);
        getMvpPresenter().pushRoomEvent(roomInfo.getUid(), roomInfo.getType());

        observeRoomBlockList(roomInfo);

        RoomFullServiceBanner serviceBanner = getServiceBanner();
        if (serviceBanner != null) {
            serviceBanner.applySettings();
        }
    }

    /**
     * Hook; the base version ignores the room info and refreshes the bottom bar.
     */
    protected void onRoomInfoChanged(RoomInfo roomInfo) {
        refreshBottomView();
    }

    /**
     * A user who is on a mic gets the bottom view's extra action; anyone else gets the message
     * action. The mic, speaker and game states are refreshed after that.
     */
    public void refreshBottomView() {
        if (getMvpPresenter().isSelfOnMic()) {
            getBottomView().onExtraAction();
        } else {
            getBottomView().onMessageClicked();
        }
        refreshMicButton("refreshBottomView");
        refreshRemoteMute();
        getBottomView().onGameClicked();
    }

    public void refreshRemoteMute() {
        // The speaker shows as open exactly when the presenter reports no remote mute.
        getBottomView().setRemoteMuteOpen(!getMvpPresenter().isRemoteMute());
    }

    /**
     * The from argument is used only for logging.
     */
    public void refreshMicButton(String from) {
        LogUtil.i("room_log ---> IM", "refreshMicBtnStatus : " + from);
        getBottomView().refreshMicState();
    }

    /**
     * The position goes to onMicroBound unchanged. onRoomEvent often passes -2 here. The bottom
     * bar's mic state is refreshed as well.
     */
    public void updateMicroState(int micPosition) {
        getMicroView().onMicroBound(micPosition);
        getBottomView().refreshMicState();
    }

    public void updateMicroItem(int micPosition) {
        getMicroView().onMicroUnbound(micPosition);
    }

    /**
     * Opening unmutes the video stream, switches the engine from audio to video and starts
     * capture. Closing mutes the stream and stops capture. Both paths tell the micro view the new
     * state.
     */
    protected void updateLocalVideoState(boolean open) {
        if (open) {
            RtcEngineManager.get().setMuteVideoStream(false);
            RtcEngineManager.get().audioChangeVideo();
            SurfaceSource.startCapture();
        } else {
            RtcEngineManager.get().setMuteVideoStream(true);
            SurfaceSource.stopCapture();
        }
        LogUtil.d("updateLocalVideoState",
                "HomePartyVideoMicroView updateLocalVideoState -- open : " + open);
        getMicroView().onMicroEnabled(open);
    }

    /**
     * Core event from the gift core client. Both arguments are ignored, and every call re-requests
     * the gift package list.
     */
    @CoreEvent(coreClientClass = IGiftCoreClient.class)
    public void refreshFreeGift(boolean success, int retryCount) {
        CoreManager.getCore(IGiftCore.class).requestGiftPackageInfos();
    }

    public void onRoomEvent(RoomEvent roomEvent) {
        // A null event, an event code of 0 or a missing presenter is dropped before the switch.
        if (roomEvent == null || roomEvent.getEvent() == 0 || getMvpPresenter() == null) {
            return;
        }
        switch (roomEvent.getEvent()) {
            // Shows the kick-mic toast and refreshes the room token.
            case 4:
                toast(mContext.getResources().getString(R.string.kick_mic));
                getMvpPresenter().refreshRoomToken();
                break;
            // Shows a tip, logs the target position, then moves the user to the event's mic
            // position. The log uses 0 for the room fields when room info is null.
            case 5: {
                getDialogManager().showTip(
                        getString(R.string.tip_tips),
                        getString(R.string.embrace_on_mic),
                        true,
                        null
                );
                RoomInfo roomInfo = getMvpPresenter().getRoomInfo();
                String log = "do invite up mic -- micPosition : " + roomEvent.getMicPosition()
                        + " ; roomType : " + (roomInfo != null ? roomInfo.getRoomType() : 0)
                        + " ; roomId : " + (roomInfo == null ? 0L : roomInfo.getRoomId());
                LogUtil.i("room_log ---> IM", log);
                getMvpPresenter().changeMicPosition(roomEvent.getMicPosition(), true);
                break;
            }
            // Both codes redraw the bottom bar and the whole mic list. The token is refreshed only
            // when the event account equals the current uid as a string.
            case 6:
            case 9: {
                refreshBottomView();
                updateMicroState(-2);
                String currentUid = String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid());
                if (Objects.equals(roomEvent.getAccount(), currentUid)) {
                    getMvpPresenter().refreshRoomToken();
                }
                break;
            }
            // Redraws the affected mic position and the mic button.
            case 7:
                updateMicroState(roomEvent.getMicPosition());
                refreshMicButton("MIC_QUEUE_STATE_CHANGE");
                break;
            case 10:
                onRoomInfoChanged(roomEvent.getRoomInfo());
                break;
            // Events about another account return from the method. For the user's own account, the
            // toast depends on the code, then the mic list and bottom bar are redrawn.
            case 11:
            case 12:
                if (getMvpPresenter() == null
                        || !getMvpPresenter().isMyself(roomEvent.getAccount())) {
                    return;
                }
                if (roomEvent.getEvent() == 11) {
                    toast(R.string.set_room_manager);
                } else if (roomEvent.getEvent() == 12) {
                    toast(R.string.remove_room_manager);
                }
                updateMicroState(-2);
                refreshBottomView();
                break;
            // Shows the next entry banner and appends the member to the manager's shared online
            // list in place. The list is not checked for duplicates.
            case 34: {
                LogUtil.d("receiveRoomEvent", "ROOM_MEMBER_IN");
                getComingMsgView().showNextComingMsg();
                List<IMChatRoomMember> mOnlineMemberList =
                        AvRoomDataManager.get().getOnlineMemberList();
                if (mOnlineMemberList != null) {
                    mOnlineMemberList.add(roomEvent.getChatRoomMember());
                }
                break;
            }
            // Removes the leaving member by account; an event without a member is ignored.
            case 35:
                LogUtil.d("receiveRoomEvent", "ROOM_MEMBER_EXIT");
                if (roomEvent.getChatRoomMember() != null) {
                    AvRoomDataManager.get()
                            .removeMemberInOnlineMemberList(roomEvent.getChatRoomMember().getAccount());
                }
                break;
            // Reloads the mic queue and redraws mics, the mic button and the room info from the
            // event.
            case 41:
                getMvpPresenter().refreshMicQueue();
                updateMicroState(-2);
                refreshMicButton("ROOM_RECONNECT");
                onRoomInfoChanged(roomEvent.getRoomInfo());
                break;
            // Only events for the user's own account apply. The user sees a toast, and the ban
            // flag is stored where onInfoSelected checks it before opening the input bar.
            case 53:
                if (getMvpPresenter().isMyself(roomEvent.getAccount())) {
                    String hint = getString(roomEvent.isBanSendMsg()
                            ? R.string.you_have_been_muted
                            : R.string.you_have_been_unbanned);
                    toast(hint);
                    AvRoomDataManager.get().setBanSendMsg(roomEvent.isBanSendMsg());
                }
                break;
            // Shows the event's reason text in a one-button dialog.
            case 68:
                EasyAlertDialogHelper.showOneButtonDiolag(
                        getContext(),
                        null,
                        roomEvent.getReason_msg(),
                        getString(R.string.confirm),
                        true,
                        null
                );
                break;
            case 72:
                showRoomBarrage(roomEvent);
                break;
            case 82:
                getMvpPresenter()
                        .updateOwnerExperience(roomEvent.getUserExperienceUpdateInfo());
                CoreManager.getCore(IUserCore.class)
                        .updateCurrentUserInfo(CoreManager.getCore(IAuthCore.class).getCurrentUid());
                break;
            // Passes the experience update to the presenter, then reloads the current user's info.
            case 87:
                setInputMsgEnabled(roomEvent.getPublicChatSwitch() == 0);
                if (roomEvent.getPublicChatSwitch() == 1) {
                    getInputMsgView().hide();
                    getMessageViewGroup().refreshAll();
                }
                break;
            // The two cases call the foreground and background hooks, which only log in this
            // class.
            case 92:
                onAppForeground();
                break;
            case 93:
                onAppBackground();
                break;
            // Leaves the room the same way exitRoom does. The presenter null check repeats the
            // guard at the top of the method.
            case 106:
                if (getMvpPresenter() != null) {
                    LogUtil.i("room_log ---> IM", "exit room -- RTC_FAIL_EXIT");
                    getMvpPresenter().fetchRoomData(null);
                    finish();
                }
                break;
            // Opens the contribution list for the room id and account carried by the event.
            case 124:
                RoomContributeListDialog contributeListDialog =
                        RoomContributeListDialog.newInstance(roomEvent.getRoomId(), roomEvent.getAccount());
                showDialogFragment(contributeListDialog);
                break;
            // Both codes refresh the room token.
            case 141:
            case 142:
                getMvpPresenter().refreshRoomToken();
                break;
            // Unbinds the mic item at the event's position.
            case 147:
                updateMicroItem(roomEvent.getMicPosition());
                break;
            default:
                break;
        }
    }

    /**
     * Barrage events without a chat-room member are dropped. Otherwise the member's avatar and
     * nick are shown with the message.
     */
    private void showRoomBarrage(RoomEvent roomEvent) {
        IMChatRoomMember chatRoomMember = roomEvent.getChatRoomMember();
        if (chatRoomMember != null) {
            BarrageInfo barrageInfo = new BarrageInfo();
            barrageInfo.setMessage(roomEvent.getBarrageMsg());
            barrageInfo.setAvatar(chatRoomMember.getAvatar());
            barrageInfo.setName(chatRoomMember.getNick());
            getGiftLazyView().showBarrage(barrageInfo);
        }
    }

    @Override
    public void onRoomLeft() {
        // Shows LackOfCandyDialog in response to this callback.
        showDialogFragment(LackOfCandyDialog.newInstance());
    }

    public void showShareDialog() {
        // Passes this fragment as the share delegate, so the sheet's choices call back into the
        // three share methods below.
        ShareSheetDialog shareDialog = new ShareSheetDialog(mContext, false);
        shareDialog.setShareListener(this);
        shareDialog.show();
    }

    @Override
    public void shareToSocial(SocialShare platform) {
        // Sharing needs room info for the owner uid; without it nothing happens.
        RoomInfo roomInfo = getMvpPresenter().getRoomInfo();
        if (roomInfo == null) {
            return;
        }
        CoreManager.getCore(IShareCore.class).shareRoom(this, platform, roomInfo.getUid());
    }

    @Override
    public void shareToFriends() {
        ShareToFriendsActivity.launch(mContext);
    }

    @Override
    public void shareToFans() {
        ShareToFansActivity.start(mContext);
    }

    protected void openHostRank() {
        // The analytics event is logged before the room info check, so it is recorded even when
        // nothing opens.
        FirebaseStatisticManager.logEvent("room_click_hostrank");

        RoomInfo info = getMvpPresenter().getRoomInfo();
        if (info == null) {
            return;
        }

        // Audio live rooms open the ranking dialog. Other rooms open the video rank screen for the
        // current user and the room uid.
        if (info.isAudioLiveRoom()) {
            new RankingChatListDialog()
                    .show(getChildFragmentManager(), "RankingChatListDialog");
        } else {
            VideoRankListActivity.launch(mContext, getMvpPresenter().getCurrentUserId(), info.getUid());
        }
    }

    protected void openHourRank() {
        FirebaseStatisticManager.logEvent("room_click_hourrank");
        // Wires the list's close listener so that closing it opens the rule dialog.
        RoomHourRankListDialog dialog = RoomHourRankListDialog.newInstance();
        dialog.setOnCloseListener(hourRankListListener);
        showDialogFragment(dialog);
    }

    private void showHourRankRule() {
        RoomHourRankRuleDialog dialog = RoomHourRankRuleDialog.newInstance();
        dialog.setOnCloseListener(hourRankRuleListener);
        showDialogFragment(dialog);
    }

    /**
     * Id 10 opens a mining dialog directly, without the banner callback that createMiningDialog
     * adds, and 10000 runs openExtraFunction. Any other id is matched as a decimal string against
     * each config's game mark; the first match opens its web dialog. For example, 25 matches a
     * mark of "25". No match, or no config, does nothing.
     */
    public void openGameById(int gameItemId) {
        if (gameItemId == 10) {
            showDialogFragment(new MiningBottomDialog());
            return;
        }
        if (gameItemId == 10000) {
            openExtraFunction();
            return;
        }
        GameListInfo gameInfo = CoreManager.getCore(IUserCore.class).getGameConfig();
        if (gameInfo == null || gameInfo.getGameConfigs() == null) {
            return;
        }
        for (int i = 0; i < gameInfo.getGameConfigs().size(); i++) {
            GameListInfo.GameConfig config = gameInfo.getGameConfigs().get(i);
            if (("" + gameItemId).equals(config.getGameMark())) {
                WebViewStatusDialog dialog = WebViewStatusDialog.newInstanceWithRatio(
                        config.getSkipUrl(), config.getRatio(), true);
                showDialogFragment(dialog);
                return;
            }
        }
    }

    public void showGameDialog() {
        GameListInfo gameInfo = CoreManager.getCore(IUserCore.class).getGameConfig();
        RoomGameDialog dialog = new RoomGameDialog(mContext);
        // With no game config in the user core, a cached JSON copy is read from preferences. A
        // read or parse exception is printed and leaves gameInfo null.
        if (gameInfo == null) {
            try {
                String cachedGameList =
                        (String) SharedPrefsHelper.getPreference("game_list_cache", "");
                gameInfo = new Gson().fromJson(cachedGameList, GameListInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        dialog.setOnFunctionSelectedListener(bean -> onRoomFunctionClicked(bean));
        // With no game info, the dialog uses game type 7 and loads its own data. Otherwise it gets
        // the list. In both cases show runs before the data call.
        if (gameInfo == null) {
            dialog.setGameType(7);
            dialog.show();
            dialog.initData();
        } else {
            dialog.setGameListInfo(gameInfo);
            dialog.show();
            dialog.initConfigData();
        }
    }

    private void onRoomFunctionClicked(RoomFunctionBean bean) {
        // Beans whose type is not 2 map their function enum to a web dialog or the mining dialog.
        // The mining and game-config cases also hide the minimized banner, because a fresh dialog
        // is now open. A type of 2 is routed by game mark instead.
        if (bean.type != 2) {
            if (RoomFunctionEnum.ROOM_POKER == bean.getFunctionType()) {
                showDialogFragment(WebViewStatusDialog.newInstanceWithLoading(BaseUrl.SEAT, true));
            } else if (RoomFunctionEnum.ROOM_FRUIT == bean.getFunctionType()) {
                showDialogFragment(WebViewStatusDialog.newInstanceWithLoading(BaseUrl.LUCK_FRUIT, false));
            } else if (RoomFunctionEnum.ROOM_WHEEL == bean.getFunctionType()) {
                showDialogFragment(WebViewStatusDialog.newInstanceWithLoading(BaseUrl.LUCK_WHEEL, true));
            } else if (RoomFunctionEnum.ROOM_ROULETTE == bean.getFunctionType()) {
                showDialogFragment(WebViewStatusDialog.newInstanceWithLoading(BaseUrl.ROULETTE, true));
            } else if (RoomFunctionEnum.ROOM_MINING == bean.getFunctionType()) {
                showDialogFragment(createMiningDialog(bean));
                if (getMiningBanner() != null) {
                    getMiningBanner().setVisibility(View.GONE);
                }
            } else if (RoomFunctionEnum.GAME_CONFIG == bean.getFunctionType()) {
                showGameWebDialog(bean);
                if (getMiningBanner() != null) {
                    getMiningBanner().setVisibility(View.GONE);
                }
            }
            return;
        }
        // Game mark 100 opens the bean's URL in a web screen, 101 opens the lucky bag dialog and
        // 102 runs openExtraFunction. Any other mark does nothing.
        if (bean.gameMark == 100) {
            CommonWebViewActivity.start(mContext, bean.gameUrl);
        } else if (bean.gameMark == 101) {
            showLuckyBagDialog();
        } else if (bean.gameMark == 102) {
            openExtraFunction();
        }
    }

    private void showGameWebDialog(RoomFunctionBean bean) {
        // The dialog's minimize callback stores the bean and shows the banner with the bean's
        // image. That needs both the icon view and the banner, which default to null.
        showDialogFragment(WebViewStatusDialog.newInstanceWithListener(bean.gameUrl,
                bean.ratio, true, new WebViewStatusDialog.StatusDialogListener() {
            @Override
            public void onMinimize() {
                pendingFunction = bean;
                LogUtil.d("WebViewStatusDialog", "onMinimizeClick");
                if (pendingFunction == null || getGameIconView() == null || getMiningBanner() == null) {
                    return;
                }
                getMiningBanner().setVisibility(View.VISIBLE);
                ImageLoadKt.loadUrlByType(getGameIconView(), pendingFunction.getImgUrl(), ImageSizeType.BIGAVATAR);
                // Tapping the minimized banner reopens the game and hides the banner
                getMiningBanner().setOnClick(new kotlin.jvm.functions.Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        showGameWebDialog(pendingFunction);
                        if (getMiningBanner() != null) {
                            getMiningBanner().setVisibility(View.GONE);
                        }
                        return null;
                    }
                });
            }

            @Override
            public void onClose() {
            }
        }));
    }

    /**
     * Defaults to null. Only when a subclass returns a view does onFindViews give it a click that
     * hides the mining banner.
     */
    protected AppCompatImageView getMinimizeView() {
        return null;
    }

    /**
     * This and getMiningBanner default to null. The minimized-game features work only when a
     * subclass overrides both.
     */
    protected AppCompatImageView getGameIconView() {
        return null;
    }

    protected TouchRootLayout getMiningBanner() {
        return null;
    }

    public void showGiftSelectorForUser(long targetUid) {
        updateGiftSelector(targetUid, false);
    }

    /**
     * A target who is neither the owner nor on a mic gets a single-target selector. Otherwise the
     * selector is built from the shared mic-queue map, and with showFansGift in room type 3 the
     * target also becomes its owner uid. Room info must be non-null in that case. The listener and
     * panel visibility are set on every path.
     */
    public void updateGiftSelector(long targetUid, boolean showFansGift) {
        if (getGiftSelector() == null) {
            return;
        }
        if (!getMvpPresenter().isRoomOwnerById(targetUid) && !getMvpPresenter().isUserOnMic(targetUid)) {
            getGiftSelector().setupView(targetUid);
        } else {
            if (showFansGift && getMvpPresenter().getRoomInfo().getRoomType() == 3) {
                getGiftSelector().setOwnerUid(targetUid);
            }
            getGiftSelector().setupView(AvRoomDataManager.get().mMicQueueMemberMap, targetUid);
        }
        getGiftSelector().setOnGiftSelectorBtnClickListener(giftSelectListener);
        getGiftSelector().syncPanelVisibility();
    }

    protected void showOnlineMembers(IMChatRoomMember memberInfo) {
        // A null member opens the full online list. A given member goes straight to their card.
        if (memberInfo == null) {
            VideoRoomOnlineDialog dialog = VideoRoomOnlineDialog.newInstance();
            dialog.setOnMemberSelectedListener(onlineMemberListener);
            showDialogFragment(dialog);
        } else {
            openMemberCard(memberInfo);
        }
    }

    protected void showCurrentUserCard() {
        // The presenter's getRoomOwnerUid value is used as the target uid. Values of 0 or less show
        // nothing.
        long currentUid = getMvpPresenter().getRoomOwnerUid();
        if (currentUid > 0) {
            showGiftSelectorForUser(currentUid);
        }
    }

    /**
     * Adapter that returns null for the Unit-typed callback of runAfterCheck.
     */
    private Unit showCurrentUserGiftSelector() {
        showCurrentUserCard();
        return null;
    }

    protected void showLuckyBagDialog() {
        // Pushes open and fail results through luckyBagListener.
        RoomLuckyBagDialog dialog = RoomLuckyBagDialog.newInstance();
        dialog.setResultListener(luckyBagListener);
        showDialogFragment(dialog);
    }

    @Override
    public void initiate() {
        LogUtil.d("room_log ---> IM", "initiate -------- ");
        // Clears the minimized flag and subscribes to room events. Once the RoomHelper check
        // passes, it opens the gift selector for the presenter's room-owner uid.
        getMvpPresenter().setRoomMinimized(false);
        subscribeRoomEvents();
        RoomHelper.getInstance().runAfterCheck(requireActivity(), () -> showCurrentUserGiftSelector());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so roomInfoModel is already set when the observer is
        // registered.
        observeCelebrityState();
    }

    private void observeCelebrityState() {
        // Bound to the view lifecycle, so updates stop when the view is destroyed. The observer is
        // registered before getFameGiftInfo is requested.
        roomInfoModel.getCelebrityStateLiveData().observe(
                getViewLifecycleOwner(), new Observer<List<CelebrityStateInfo>>() {
                    @Override
                    public void onChanged(List<CelebrityStateInfo> data) {
                        GiftPagerSelector selector = getGiftSelector();
                        if (selector != null) {
                            selector.setCelebrityStateInfos(data);
                        }
                    }
                });

        roomInfoModel.getFameGiftInfo();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is created before onFindViews so initViews can use it. The ViewModel is
        // fetched last, after the view setup.
        mView = inflater.inflate(getRootLayoutId(), container, false);
        viewBinding = createBinding(mView);
        onFindViews();
        roomInfoModel = new ViewModelProvider(this).get(RoomInfoModel.class);
        return mView;
    }

    public abstract T createBinding(View view);

    @Override
    public void onDestroyView() {
        // Room listeners are released and the translate helper is released before the superclass
        // tears the view down.
        releaseRoom();
        TranslateHelper.INSTANCE.release();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The gift view's live state is set to 0 on resume and to 1 on stop.
        getGiftLazyView().setLiveState(0L);
    }

    @Override
    public void onStop() {
        super.onStop();
        getGiftLazyView().setLiveState(1L);
    }

    @Override
    public void onFindViews() {
        initViews();
        getMessageViewGroup().setRoomType(roomType);
        if (getMinimizeView() != null) {
            getMinimizeView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getMiningBanner().setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void onSetListener() {
        // Registers the send and hide handlers on the input bar, then the remaining widget
        // listeners.
        getInputMsgView().setOnInputClickListener(new InputMsgView.InputClickListener() {
            @Override
            public void onSend(boolean isBarrage, String msg) {
                AitBlock aitBlock = null;
                if (inputHelper != null) {
                    aitBlock = inputHelper.currentAit();
                }
                // A barrage that contains an @mention is refused with a toast, and the text stays
                // in the input. A plain barrage updates the free-barrage display and clears the
                // input. Text messages carry the mention block, which may be null.
                if (isBarrage) {
                    if (aitBlock != null) {
                        toast(getString(R.string.barrage_not_support_ait_msg));
                        return;
                    }
                    getMvpPresenter().sendBarrage(msg);
                    getInputMsgView().onBarrageSent();
                    getInputMsgView().setInputText("");
                } else {
                    getMvpPresenter().sendTextMessage(msg, aitBlock);
                    getInputMsgView().setInputText("");
                }
                if (inputHelper != null) {
                    inputHelper.reset();
                }
                // With auto link on, the same text also goes as a direct message. A non-owner
                // sends it to the room uid; the owner sends it to the member on mic position 0, if
                // that seat has a member.
                if (AvRoomDataManager.get().isAutoLink()) {
                    UserInfo cacheLoginUserInfo =
                            CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
                    RoomInfo roomInfo = getMvpPresenter().getRoomInfo();
                    if (cacheLoginUserInfo != null
                            && !getMvpPresenter().isRoomOwnerById(cacheLoginUserInfo.getUid())
                            && roomInfo != null) {
                        ImMessageSender.INSTANCE.sendMessage2(
                                String.valueOf(roomInfo.getUid()),
                                SessionTypeEnum.P2P,
                                msg,
                                null);
                    } else if (cacheLoginUserInfo != null
                            && getMvpPresenter().isRoomOwnerById(cacheLoginUserInfo.getUid())
                            && roomInfo != null) {
                        RoomQueueInfo queueInfo =
                                AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(0);
                        if (queueInfo != null && queueInfo.mChatRoomMember != null) {
                            ImMessageSender.INSTANCE.sendMessage2(
                                    queueInfo.mChatRoomMember.getAccount(),
                                    SessionTypeEnum.P2P,
                                    msg,
                                    null);
                        }
                    }
                }
            }

            @Override
            public void onHide() {
                // Hiding the input drops any pending @mention state.
                if (inputHelper != null) {
                    inputHelper.reset();
                }
            }
        });
        getComingMsgView().setSvgaListener(svgaListener);
        getBottomView().setBottomViewCommonListener(bottomViewListener);
        getMessageViewGroup().setOnMsgContentClickListener(messageClickListener);
        getLuckyPoundView().setOnLuckyPoundSvgaPlayListener(luckyPoundListener);
        SoftKeyboardHelper.attach(getActivity(), networkListener);
        getLuckyBagFloatView().setOnLuckyBagClickListener(luckyBagClickListener);
    }

    @Override
    public void onInitRoomLuckyBagResult(LuckyBagInfo info) {
        getLuckyBagFloatView().setupLuckyBagFloatView(info);
    }

    /**
     * The first lookup's result arrives here as isMuted, and the room blacklist result as
     * isBlacklisted. Both are passed on unchanged.
     */
    private Unit showUserMenuAfterCheck(long uid, boolean isMuted, UserInfo info, Boolean isBlacklisted) {
        showUserActionsDialog(uid, isMuted, info, isBlacklisted);
        return null;
    }

    private void showLuckyBagReceive(LuckyBagInfo luckyBagInfo) {
        // Returns early if a receive dialog is already open, so repeated taps on the float view
        // open only one.
        if (luckyBagDialog != null) {
            return;
        }
        luckyBagDialog = LuckyBagReceiveDialog.newInstance(luckyBagInfo);
        luckyBagDialog.setReceiveListener(luckyBagReceiveListener);
        showDialogFragment(luckyBagDialog);
    }

    private void closeLuckyBagDialog() {
        // The listener is cleared before dismissing, so the dialog's own dismiss callback cannot
        // call back in here.
        if (luckyBagDialog != null) {
            luckyBagDialog.setReceiveListener(null);
            luckyBagDialog.dismiss();
            luckyBagDialog = null;
        }
    }

    @Override
    public void onGrabRoomLuckyBagAlreadyReceived() {
        closeLuckyBagDialog();
        getLuckyBagFloatView().markGrabbed();
    }

    @Override
    public void onGrabRoomLuckyBagResult(int express) {
        closeLuckyBagDialog();

        LuckyBagInfo bagInfo = getLuckyBagFloatView().getLuckyBagInfo();
        if (bagInfo == null) {
            return;
        }
        showDialogFragment(LuckyBagReceiveDetailDialog.newInstance(bagInfo, express));
        getLuckyBagFloatView().markGrabbed();
    }

    @Override
    public void onGrabRoomLuckyBagReset() {
        if (luckyBagDialog != null) {
            luckyBagDialog.resetOpenButton();
        }
    }

    @Override
    public void showLuckyPoundGift(LuckyPoundGiftInfo info) {
        LogUtil.d(TAG, "dutyRocketBlastSuccess" + info.toString());
        BoomGiftDisplayDialog.Companion.newInstance(info).show(getChildFragmentManager(), "BoomGiftDisplayDialog");
    }

    @Override
    public void onRefresh() {
        getDialogManager().dismissAll();
        getDialogManager().showConfirm(
                getString(R.string.coin_tip_not_enough),
                true,
                () -> showWalletOrRecharge()
        );
    }

    private void onActRoomsLoaded(List<ActRoomInfo> data) {
        // Null or empty lists are ignored, so the message view keeps any activities it already
        // shows.
        if (data != null && !data.isEmpty()) {
            showActRooms(data);
        }
    }

    /**
     * Applies only to room types 3 and 6. It requests the room activity list, then observes the
     * LiveData with the fragment as owner.
     */
    private void observeRoomBlockList(RoomInfo info) {
        if (info == null
                || (info.getRoomType() != 3 && info.getRoomType() != 6)) {
            return;
        }
        roomInfoModel.getRoomActivityInfo(info.getRoomType(), info.getUid());
        roomInfoModel.getRoomActivityLiveData().observe(this, new Observer<List<ActRoomInfo>>() {
            @Override
            public void onChanged(List<ActRoomInfo> actRoomInfos) {
                onActRoomsLoaded(actRoomInfos);
            }
        });
    }

    /**
     * Result 100702 runs the low-coin prompt of onRefresh. Result 200 clears the input and shows
     * the remaining free barrage count. Any other result toasts the server message.
     */
    @Override
    public void onGiftSent(int result, String message, int freeNum) {
        switch (result) {
            case 100702:
                onRefresh();
                break;
            case 200:
                getInputMsgView().setInputText("");
                getInputMsgView().setFreeBarrages(freeNum);
                break;
            default:
                toast(message);
                break;
        }
    }

    /**
     * Used by the room owner in video rooms. On success, a null data array toasts the response
     * code; otherwise any element means the target is muted. For example, data of length 1 gives
     * isMuted true and an unmute item.
     */
    private void fetchUserPrivileges(List<ActionSheetItem> actions, long targetUid, boolean isBlacklisted) {
        getMvpPresenter()
                .fetchChatRoomMuteList(targetUid, new ResponseCallback<Json>() {
            @Override
            public void onError(Exception e) {
                toast(e.toString());
            }

            @Override
            public void onResponse(Json response) {
                Object[] data = response.arr("data");
                if (data == null) {
                    toast(response.num("code"));
                    return;
                }
                boolean isMuted = data.length > 0;
                appendUserMenuItems(actions, targetUid, isBlacklisted, isMuted);
            }
        });
    }

    private void appendUserMenuItems(List<ActionSheetItem> actions, long targetUid,
                                     boolean isBlacklisted, boolean isMuted) {
        // The mute and blacklist titles flip with the current state, so each item offers the
        // opposite action.
        String muteTitle = getString(isMuted
                ? R.string.room_unmute_chat
                : R.string.room_mute_chat);
        String blacklistTitle = getString(isBlacklisted
                ? R.string.remove_to_personal_black_list
                : R.string.add_to_personal_black_list);

        // The owner gets kick, mute toggle and enter-blacklist items. An admin gets only the
        // blacklist item. Everyone gets report. onBuildUserMenu is not called on this path.
        if (getMvpPresenter().isSelfRoomOwner()) {
            actions.add(new ActionSheetItem(
                    getString(R.string.kick_out_room),
                    () -> kickUserFromRoom(targetUid)
            ));
            actions.add(new ActionSheetItem(
                    muteTitle,
                    () -> setRoomMute(targetUid, isMuted)
            ));
            getMvpPresenter().isRoomAdminById(targetUid);
            actions.add(new ActionSheetItem(
                    blacklistTitle,
                    () -> toggleEnterBlacklist(isBlacklisted, targetUid)
            ));
        } else if (getMvpPresenter().isSelfRoomAdmin()) {
            actions.add(new ActionSheetItem(
                    blacklistTitle,
                    () -> updateEnterBlacklist(isBlacklisted, targetUid)
            ));
        }

        actions.add(new ActionSheetItem(
                getString(R.string.report_user),
                () -> reportUser(targetUid)
        ));
        getDialogManager().showActionList(actions, getString(R.string.cancel));
    }

    /**
     * The personal-blacklist title is chosen from the isMuted value received from
     * showUserMenuAfterCheck. userInfo must be non-null here, which onUserMenuChoice ensures.
     */
    private void showUserActionsDialog(long targetUid, boolean isMuted, UserInfo userInfo, boolean isBlacklisted) {
        String blacklistTitle = getString(isMuted
                ? R.string.remove_to_personal_black_list
                : R.string.add_to_personal_black_list);

        List<ActionSheetItem> actions = new ArrayList<>();
        // The owner gets the admin toggle only for users not on the room blacklist, then a
        // confirmed room-blacklist toggle and a kick item.
        if (getMvpPresenter().isSelfRoomOwner()) {
            boolean isAdmin = getMvpPresenter().isRoomAdminById(targetUid);
            if (!isBlacklisted) {
                actions.add(new ActionSheetItem(
                        getString(isAdmin && !isBlacklisted
                                ? R.string.cancel_team_admin
                                : R.string.set_team_admin),
                        () -> setTeamAdmin(isAdmin, targetUid)
                ));
            }
            String roomBlacklistTitle = isBlacklisted
                    ? getString(R.string.remove_black_list)
                    : getString(R.string.add_to_room_black_list);
            actions.add(new ActionSheetItem(
                    roomBlacklistTitle,
                    () -> confirmBlacklistRemoval(isBlacklisted, targetUid)
            ));
            actions.add(RoomMemberActions.getKickOutRoomAction(mContext,
                    String.valueOf(userInfo.getUid()), userInfo.getNick()));
        } else if (getMvpPresenter().isSelfRoomAdmin()) {
            if (!getMvpPresenter().isRoomOwnerById(targetUid)
                    && !getMvpPresenter().isRoomAdminById(targetUid)) {
                actions.add(RoomMemberActions.getKickOutRoomAction(mContext,
                        String.valueOf(userInfo.getUid()), userInfo.getNick()));
                String roomBlacklistTitle = isBlacklisted
                        ? getString(R.string.remove_black_list)
                        : getString(R.string.add_to_room_black_list);
                actions.add(new ActionSheetItem(
                        roomBlacklistTitle,
                        () -> confirmRoomBlacklistAdd(isBlacklisted, targetUid)
                ));
            }
            actions.add(new ActionSheetItem(
                    blacklistTitle,
                    () -> toggleChatBlacklist(isMuted, targetUid)
            ));
        } else {
            actions.add(new ActionSheetItem(
                    blacklistTitle,
                    () -> toggleBlacklistChat(isMuted, targetUid)
            ));
        }

        // Every role gets the report item. Subclass items are appended by onBuildUserMenu before
        // the list is shown.
        actions.add(new ActionSheetItem(
                getString(R.string.report_user),
                () -> reportUserDirect(targetUid)
        ));

        onBuildUserMenu(targetUid, actions);
        getDialogManager().showActionList(actions, getString(R.string.cancel));
    }

    @Override
    public void onUserOnlineChanged(long targetUid, boolean isBlacklisted) {
        String blacklistTitle = getString(isBlacklisted
                ? R.string.remove_to_personal_black_list
                : R.string.add_to_personal_black_list);

        List<ActionSheetItem> actions = new ArrayList<>();
        // The owner's menu is built later in fetchUserPrivileges, after the mute list lookup, and
        // this empty list is filled there.
        if (getMvpPresenter().isSelfRoomOwner()) {
            fetchUserPrivileges(actions, targetUid, isBlacklisted);
            return;
        }
        actions.add(new ActionSheetItem(
                blacklistTitle,
                () -> updateChatBlacklist(isBlacklisted, targetUid)
        ));
        actions.add(new ActionSheetItem(
                getString(R.string.dialog_user_info_report_text),
                () -> showReportDialog(targetUid)
        ));
        onBuildUserMenu(targetUid, actions);
        getDialogManager().showActionList(actions, getString(R.string.cancel));
    }

    private void updateChatBlacklist(boolean isBlacklisted, long targetUid) {
        // Removing from the personal chat blacklist happens at once. Adding it is confirmed first.
        if (isBlacklisted) {
            getMvpPresenter().setUserBlackList(false, targetUid);
        } else {
            getDialogManager().showConfirm(
                    getString(R.string.add_to_personal_black_list_has_no_chat),
                    true,
                    () -> setChatBlocked(targetUid)
            );
        }
    }

    private void setChatBlocked(long targetUid) {
        getMvpPresenter().setUserBlackList(true, targetUid);
    }

    @Override
    public void onUserEntered(long targetUid, boolean blacklisted, UserInfo userInfo) {
        getMvpPresenter().getRoomEventViewModel()
                .checkRoomBlacklist(targetUid,
                        isBlacklisted -> showUserMenuAfterCheck(targetUid, blacklisted, userInfo, isBlacklisted));
    }

    private void kickUserFromRoom(long targetUid) {
        getMvpPresenter().kickMember(targetUid);
    }

    /**
     * Passes the opposite of the current state. With isBlacklisted true the call removes the user;
     * with false it adds them. The third argument is true here.
     */
    private void updateRoomBlacklist(long targetUid, boolean isBlacklisted) {
        getMvpPresenter().addToRoomBlackList(targetUid, !isBlacklisted, true);
    }

    private void muteChatUserConfirmed(long targetUid) {
        getMvpPresenter().setUserBlackList(true, targetUid);
    }

    private void blockUserChat(long targetUid) {
        getMvpPresenter().setUserBlackList(true, targetUid);
    }

    private void addEnterBlacklistConfirmed(long targetUid) {
        getMvpPresenter().addToRoomBlackList(targetUid, true, true);
    }

    /**
     * Flips admin rights: a current admin is unset, anyone else is set.
     */
    private void setTeamAdmin(boolean isAdmin, long targetUid) {
        getMvpPresenter().setRoomManager(!isAdmin, targetUid);
    }

    /**
     * The prompt text follows the current state. Confirming toggles the room blacklist through
     * updateRoomBlacklist.
     */
    private void confirmBlacklistRemoval(boolean isBlacklisted, long targetUid) {
        getDialogManager().showConfirm(
                getString(isBlacklisted
                        ? R.string.remove_black_list
                        : R.string.add_to_black_list_tip),
                true,
                () -> updateRoomBlacklist(targetUid, isBlacklisted)
        );
    }

    private void setRoomMute(long targetUid, boolean isMuted) {
        // Sends 0 to unmute an already muted user and 1 to mute one who is not muted.
        getMvpPresenter().setChatRoomMute(String.valueOf(targetUid), isMuted ? 0 : 1);
    }

    private void reportUser(long targetUid) {
        openReportDialog(1, targetUid);
    }

    private void confirmRoomBlacklistAdd(boolean isBlacklisted, long targetUid) {
        getDialogManager().showConfirm(
                getString(isBlacklisted
                        ? R.string.remove_black_list
                        : R.string.add_to_room_black_list),
                true,
                () -> updateChatBlacklistDirect(targetUid, isBlacklisted)
        );
    }

    /**
     * Same toggle as updateRoomBlacklist, but with false as the third argument. The admin menu
     * uses this path.
     */
    private void updateChatBlacklistDirect(long targetUid, boolean isBlacklisted) {
        getMvpPresenter().addToRoomBlackList(targetUid, !isBlacklisted, false);
    }

    /**
     * Removal is immediate. Adding to the chat blacklist waits for confirmation.
     */
    private void toggleChatBlacklist(boolean isMuted, long targetUid) {
        if (isMuted) {
            getMvpPresenter().setUserBlackList(false, targetUid);
        } else {
            getDialogManager().showConfirm(
                    getString(R.string.add_to_personal_black_list_has_no_chat),
                    true,
                    () -> muteChatUserConfirmed(targetUid)
            );
        }
    }

    private void toggleEnterBlacklist(boolean isBlacklisted, long targetUid) {
        if (isBlacklisted) {
            getMvpPresenter().addToRoomBlackList(targetUid, false, true);
        } else {
            getDialogManager().showConfirm(
                    getString(R.string.add_to_personal_black_list_has_no_enter_room),
                    true,
                    () -> addEnterBlacklistConfirmed(targetUid)
            );
        }
    }

    private void reportUserDirect(long targetUid) {
        openReportDialog(1, targetUid);
    }

    /**
     * Non-owner, non-admin variant. Unblocking is immediate, and blocking needs confirmation.
     */
    private void toggleBlacklistChat(boolean isBlacklisted, long targetUid) {
        if (isBlacklisted) {
            getMvpPresenter().setUserBlackList(false, targetUid);
        } else {
            getDialogManager().showConfirm(
                    getString(R.string.add_to_personal_black_list_has_no_chat),
                    true,
                    () -> blockUserChat(targetUid)
            );
        }
    }

    private void showWalletOrRecharge() {
        // Missing wallet info or an empty wallet URL opens the native wallet with a refresh.
        // Otherwise the wallet URL opens in the web screen.
        WalletInfo walletInfo = CoreManager.getCore(IPayCore.class).getCurrentWalletInfo();
        if (walletInfo == null || TextUtils.isEmpty(walletInfo.getUrl())) {
            WalletActivity.startWithRefresh(mContext, true);
        } else {
            CommonWebViewActivity.start(requireContext(), walletInfo.getUrl());
        }
    }

    private void openReportDialog(int reportType, long targetUid) {
        // Starts the report screen with the given type and target uid.
        ReportEditActivityDialog.start(mContext, reportType, targetUid);
    }
}
