/*
 * Game-room detail screen built on VideoRoomDetailFragment. createBinding copies the layout's
 * views into fields, and the getter overrides hand those views to the base class. initiate sets up
 * a ClearScreenHelper whose callbacks show or hide an SVGA animation as the user swipes the room's
 * overlay views away or back. onRoomEntered loads the web game, the mic area background and the
 * room music, and for game types 5 and 6 fixes the game view's aspect ratio. Background music
 * follows the app's background and foreground state and is released in onDestroyView;
 * room-function choices are dispatched in handleFunction.
 */
package com.mivafen.mobile.room.avroom.fragment.video;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintSet;

import com.mivafen.mobile.R;
import com.mivafen.mobile.room.avroom.activity.RoomPersonalChatDialog;
import com.mivafen.mobile.room.avroom.activity.RoomSettingsByAudienceActivity;
import com.mivafen.mobile.room.avroom.other.RoomMemberActions;
import com.mivafen.mobile.room.avroom.widget.bottom.BaseBottomView;
import com.mivafen.mobile.room.avroom.widget.bottom.GameRoomBottomView;
import com.mivafen.mobile.room.avroom.widget.dialog.RoomFunctionDialog;
import com.mivafen.mobile.room.avroom.widget.enter.ClearScreenPointView;
import com.mivafen.mobile.room.avroom.widget.enter.ComingMsgView;
import com.mivafen.mobile.room.avroom.widget.enter.EnterTransitionView;
import com.mivafen.mobile.room.avroom.widget.enter.LoadTransitionView;
import com.mivafen.mobile.room.avroom.widget.game.WebGameView;
import com.mivafen.mobile.room.avroom.widget.gift.GiftLazyView;
import com.mivafen.mobile.room.avroom.widget.link.MicroUserInfoView;
import com.mivafen.mobile.room.avroom.widget.lucky.LuckyPoundView;
import com.mivafen.mobile.room.avroom.widget.micro.GameRoomMicroView;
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
import com.qualerix.screen.ClearScreenCallback;
import com.qualerix.screen.ClearScreenHelper;
import com.qualerix.screen.ConstraintRootView;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelridor.erban.libcommon.utils.DensityUtils;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.play.GameRoomMusicPlayer;
import com.pelridor.xchat_core.room.bean.RoomFunctionBean;
import com.pelridor.xchat_core.room.bean.RoomFunctionEnum;
import com.pelridor.xchat_core.room.bean.RoomInfo;

import java.util.ArrayList;
import java.util.List;

import app.binding.GameRoomDetailBinding;
import click.SingleClickListener;
import actionsheet.ActionSheetItem;
import mvp.BindPresenter;

@BindPresenter(VideoRoomDetailPresenter.class)
public class RoomGameDetailFragment extends VideoRoomDetailFragment<GameRoomDetailBinding> {

    /**
     * Read from the "ROOM_COVER" argument: it is an empty string when the key is missing and stays
     * null when there are no arguments; onFindViews shows it as the loading avatar.
     */
    private String roomCover;

    /**
     * Both are in pixels and set in initiate: padding is 8dp converted to pixels, and screenWidth
     * is the display width; onSlide uses them to find its swipe threshold.
     */
    private int padding, screenWidth;
    /**
     * Created in initiate, then released and nulled in onDestroyView.
     */
    private ClearScreenHelper screenController;
    /**
     * Each view field is filled by createBinding, so it is null until that runs; the getter
     * overrides return these fields to the base class.
     */
    GameRoomMicroView microView;
    MessageViewGroup messageViewGroup;
    GiftLazyView giftLazyView;
    GameRoomBottomView bottomView;
    AppCompatImageView statusImageView;
    InputMsgView inputMsgView;
    DrawableTextView actionTextView;
    MicroUserInfoView microUserInfoView;
    RoomBannerViewPager bannerViewPager;
    LoadTransitionView loadTransitionView;
    SVGAImageView svgaImageView;
    ConstraintRootView rootView;
    ClearScreenPointView clearScreenPointView;
    AppCompatImageView toolImageView;
    EnterTransitionView enterTransitionView;
    ComingMsgView comingMsgView;
    GiftPagerSelector giftPagerSelector;
    RoomMissionUpdateView missionUpdateView;
    LuckyPoundView luckyPoundView;
    VideoOnlineMembersView onlineMembersView;
    WebGameView webGameView;
    HourRankView hourRankView;
    LuckyBagFloatView luckyBagFloatView;

    /**
     * Music pauses while the app is in the background and resumes when it returns to the
     * foreground.
     */
    @Override
    protected void onAppBackground() {
        GameRoomMusicPlayer.pauseMusic();
    }

    @Override
    protected void onAppForeground() {
        GameRoomMusicPlayer.resumeMusic();
    }

    @Override
    protected MicroUserInfoView getMicroUserInfoView() {
        return microUserInfoView;
    }

    @Override
    protected VideoOnlineMembersView getOnlineMembersView() {
        return onlineMembersView;
    }

    @Override
    protected void initViews() {
        // Push the top spacer below the status bar
        ConstraintSet set = new ConstraintSet();
        set.clone(rootView);
        // The top spacer is pinned to the root's top with a margin equal to the status bar height.
        // Cloning the root first keeps every other constraint, because applyTo replaces the
        // layout's constraints with the whole set.
        set.connect(R.id.space_top, ConstraintSet.TOP, rootView.getId(), ConstraintSet.TOP, DensityUtils.getStatusBarHeight(mContext));
        set.applyTo(rootView);
    }

    @Override
    public boolean checkRoomState() {
        // Back is consumed only while resumed; returning false leaves it to the caller. An open
        // gift selector is closed first, and only a later back press shows the exit dialog.
        if (!this.isResumed()) return false;
        if (getGiftSelector().isGiftPanelShowing()) getGiftSelector().hidePanel();
        else showExitRoomDialog();
        return true;
    }

    @Override
    protected DrawableTextView getReceiveText() {
        return actionTextView;
    }

    @Override
    protected RoomBannerViewPager getBannerPager() {
        return bannerViewPager;
    }

    @Override
    protected AppCompatImageView getPrimaryIcon() {
        return statusImageView;
    }

    @Override
    protected BaseBottomView getBottomView() {
        return bottomView;
    }

    @Override
    protected AppCompatImageView getHostTaskIcon() {
        return toolImageView;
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
    public void onRoomEntered(RoomInfo roomInfo) {
        super.onRoomEntered(roomInfo);
        // The base class handles the room first, then this fills in the game-specific parts from
        // the same RoomInfo.
        clearScreenPointView.updateState();
        loadGame(roomInfo);
        loadTransitionView.showAvatar(mContext, false);
        microView.setupGameRoomMicroView(roomInfo.getGameRoomBgPics());
        enterTransitionView.setupEnterTransitionView(false);
        GameRoomMusicPlayer.startProcessMusic(roomInfo.getGameRoomMusicList());
        // Only game types 5 and 6 get a fixed ratio for the web game view; every other type
        // returns here and keeps the layout's own sizing.
        if (roomInfo.getGameType() != 5 && roomInfo.getGameType() != 6)
            return;
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(rootView);
        // getAspectRatio gives "1:0.92" for type 5 and "1:0.9" for type 6.
        constraintSet.setDimensionRatio(webGameView.getId(), getAspectRatio(roomInfo.getGameType()));
        constraintSet.applyTo(rootView);
    }

    private void loadGame(RoomInfo roomInfo) {
        // If the activity is no longer valid, the game is not loaded; otherwise the current user
        // id is passed as a string.
        if (!checkActivityValid())
            return;
        webGameView.loadGame(roomInfo, getMvpPresenter().getCurrentUserIdByStr());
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
        return microView;
    }

    @Override
    public void onSwitchResult(Boolean aBoolean) {
        microUserInfoView.setAttention(aBoolean);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_game_room_detail;
    }

    @Override
    public void initiate() {
        super.initiate();
        // On a 3x-density screen this is 24px. Together with screenWidth it sets the onSlide
        // threshold.
        padding = DensityUtils.dip2px(mContext, 8.0F);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenController = new ClearScreenHelper(mContext, rootView);
        screenController.setMode(1);
        // These are the views the helper hides when the screen is cleared. The array is built once
        // here, so the views must already be bound.
        screenController.setClearViews(getClearScreenViews());
        screenController.setCallback(new ClearScreenCallback() {
            @Override
            public void onScreenCleared() {
                // On clear, the point view is dismissed and the cleared state is recorded by
                // passing false. The SVGA view is then shown and started; onSetListener makes a
                // tap on it open the current user's card.
                clearScreenPointView.dismiss();
                AvRoomDataManager.get().setNotClearScreen(false);
                svgaImageView.setVisibility(View.VISIBLE);
                svgaImageView.startAnimation();
            }

            @Override
            public void onSlide(int dragX) {
                // The animation shows only near the far edge. For example, with a 1080px width and
                // a 24px padding, the threshold is 1080 - 24 - 50 = 1006. A dragX of 1006 or more
                // shows and starts the animation; anything less hides and stops it.
                if (dragX >= screenWidth - padding - 50) {
                    svgaImageView.setVisibility(View.VISIBLE);
                    svgaImageView.startAnimation();
                    return;
                }
                svgaImageView.setVisibility(View.GONE);
                svgaImageView.stopAnimation();
            }

            @Override
            public boolean shouldIgnoreTouch() {
                // Swipes are ignored while the gift panel is open, the lucky pound view is being
                // touched, or the online member list is scrolling, so those gestures don't also
                // clear the screen.
                return RoomGameDetailFragment.this.getGiftSelector().isGiftPanelShowing() || RoomGameDetailFragment.this.getLuckyPoundView().isTouching()
                        || RoomGameDetailFragment.this.getOnlineMembersView().isScrolling();
            }

            @Override
            public void onScreenRestored() {
                // Restoring only records the not-cleared state. The SVGA view is hidden through
                // onSlide when a drag ends below the threshold.
                AvRoomDataManager.get().setNotClearScreen(true);
            }
        });
    }

    private View[] getClearScreenViews() {
        // The clear point view itself is in the list. tv_words_rooms_tasks has no field, so it is
        // looked up in rootView by id.
        return new View[]{
                bottomView,
                microUserInfoView,
                onlineMembersView,
                actionTextView,
                bannerViewPager,
                messageViewGroup,
                hourRankView,
                clearScreenPointView,
                toolImageView,
                rootView.findViewById(R.id.tv_words_rooms_tasks),
                luckyPoundView
        };
    }

    @Override
    public void onDestroyView() {
        // Music is stopped and the helper released before the base teardown, and the helper is
        // nulled. The SVGA view is cleared and its animation stopped.
        GameRoomMusicPlayer.releaseAndStop();
        if (screenController != null) {
            screenController.release();
            screenController = null;
        }
        if (svgaImageView != null) {
            svgaImageView.clear();
            svgaImageView.stopAnimation();
            svgaImageView.clearAnimation();
        }
        super.onDestroyView();
    }

    private String getAspectRatio(int gameType) {
        // This is only called for types 5 and 6, so any value other than 5 falls to "1:0.9".
        if (gameType == 5) {
            return "1:0.92";
        }
        return "1:0.9";
    }

    @Override
    public void onFindViews() {
        // Both calls come before super.onFindViews. onRoomEntered later calls the same two views
        // again with false.
        enterTransitionView.setupEnterTransitionView(true);
        loadTransitionView.setAvatar(mContext, true, roomCover);
        super.onFindViews();
    }

    @Override
    protected void onInitArguments(Bundle args) {
        super.onInitArguments(args);
        // With no arguments, roomCover stays null.
        if (args == null) {
            return;
        }
        roomCover = args.getString("ROOM_COVER", "");
    }

    @Override
    public void onSetListener() {
        super.onSetListener();
        // A single-click guard wraps the tap that opens the current user's card.
        svgaImageView.setOnClickListener(new SingleClickListener() {
            @Override
            public void singleClick(View v) {
                showCurrentUserCard();
            }
        });
    }

    @Override
    protected HourRankView getActionView() {
        return hourRankView;
    }

    private void reportPolitical() {
        // The four report methods differ only in the code 1 to 4, given in the same order as the
        // action sheet items built in handleFunction. All of them report roomUid.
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

    @Override
    public void showRoomSettings() {
        // Choices from the dialog are routed to handleFunction; loadData runs after show.
        RoomFunctionDialog dialog = new RoomFunctionDialog(mContext);
        dialog.setCategory(3);
        dialog.setListener(this::handleFunction);
        dialog.show();
        dialog.loadData();
    }

    private void handleFunction(RoomFunctionBean data) {
        // Function types are checked one after another, and each matched branch returns. A type
        // that matches nothing does nothing.
        if (data.getFunctionType() == RoomFunctionEnum.ROOM_REPORT) {
            // The action sheet lists the political, vulgar, advertising and attack rules in that
            // order, with a cancel entry; picking one runs the matching report method.
            List<ActionSheetItem> list = new ArrayList<>();
            ActionSheetItem item = new ActionSheetItem(getString(R.string.report_rule_political), this::reportPolitical);
            ActionSheetItem item1 = new ActionSheetItem(getString(R.string.report_rule_vulgar), this::reportVulgar);
            ActionSheetItem item2 = new ActionSheetItem(getString(R.string.report_rule_adv), this::reportAdvertising);
            ActionSheetItem item3 = new ActionSheetItem(getString(R.string.report_rule_attack), this::reportAttack);
            list.add(item);
            list.add(item1);
            list.add(item2);
            list.add(item3);
            getDialogManager().showActionSheet(list, getString(R.string.cancel));
            return;
        }
        if (data.getFunctionType() == RoomFunctionEnum.ROOM_FEEDBACK) {
            FeedbackActivity.start(mContext);
            return;
        }
        if (data.getFunctionType() == RoomFunctionEnum.ROOM_SHARE) {
            showShareDialog();
            return;
        }
        if (data.getFunctionType() == RoomFunctionEnum.ROOM_QUIT) {
            // Quitting asks the presenter to fetch room data with null and then finishes.
            getMvpPresenter().fetchRoomData(null);
            finish();
            return;
        }
        if (RoomFunctionEnum.ROOM_PRIVATE_CHAT == data.getFunctionType()){
            RoomPersonalChatDialog.launch(mContext);
            return;
        }
        if (RoomFunctionEnum.ROOM_SETTING == data.getFunctionType()){
            RoomSettingsByAudienceActivity.start(mContext);
        }
    }

    /**
     * Only ROOM_COVER is read back inside this class, in onInitArguments.
     */
    public static RoomGameDetailFragment newInstance(long roomUid, int roomType, String roomCover) {
        Bundle bundle = new Bundle();
        RoomGameDetailFragment fragment = new RoomGameDetailFragment();
        bundle.putLong("ROOM_UID", roomUid);
        bundle.putInt("ROOM_TYPE", roomType);
        bundle.putString("ROOM_COVER", roomCover);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public GameRoomDetailBinding createBinding(View view) {
        // Every view this class uses is reached through these fields, so a view added to the
        // layout and used here needs an assignment in this method.
        GameRoomDetailBinding viewBind = GameRoomDetailBinding.bind(view);
        microView = viewBind.microView;
        messageViewGroup = viewBind.messageViewGroup;
        giftLazyView = viewBind.giftLazyView;
        bottomView = viewBind.bottomView;
        statusImageView = viewBind.statusImageView;
        inputMsgView = viewBind.inputMsgView;
        actionTextView = viewBind.actionTextView;
        microUserInfoView = viewBind.microUserInfoView;
        comingMsgView = viewBind.comingMsgView;
        giftPagerSelector = viewBind.giftPagerSelector;
        bannerViewPager = viewBind.bannerViewPager;
        loadTransitionView = viewBind.loadTransitionView;
        svgaImageView = viewBind.svgaImageView;
        rootView = viewBind.rootView;
        clearScreenPointView = viewBind.clearScreenPointView;
        toolImageView = viewBind.toolImageView;
        enterTransitionView = viewBind.enterTransitionView;
        missionUpdateView = viewBind.missionUpdateView;
        luckyPoundView = viewBind.luckyPoundView;
        onlineMembersView = viewBind.onlineMembersView;
        webGameView = viewBind.webGameView;
        hourRankView = viewBind.hourRankView;
        luckyBagFloatView = viewBind.luckyBagFloatView;
        return viewBind;
    }
}
