/*
 * Holds typed references to the views of the video master room detail screen, whose root is a
 * ConstraintLayout. Both inflate overloads inflate fragment_video_master_room_detail and hand the
 * root to bind. bind looks up 35 child views by id in a fixed order and takes contentLayout from
 * the root itself. Only when every lookup succeeds does it pass all 37 views to the private
 * constructor. The first missing id ends the lookup with a NullPointerException that names it, so
 * a returned binding never holds a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivafen.mobile.R;
import com.mivafen.mobile.room.audio.widget.MusicPlayerView;
import com.mivafen.mobile.room.avroom.widget.bottom.VideoMasterBottomView;
import com.mivafen.mobile.room.avroom.widget.enter.ComingMsgView;
import com.mivafen.mobile.room.avroom.widget.game.LudoGameView;
import com.mivafen.mobile.room.avroom.widget.gift.GiftLazyView;
import com.mivafen.mobile.room.avroom.widget.link.MicContainerView;
import com.mivafen.mobile.room.avroom.widget.link.MicroUserInfoView;
import com.mivafen.mobile.room.avroom.widget.lucky.LuckyPoundView;
import com.mivafen.mobile.room.avroom.widget.lucky.RoomFullServiceBanner;
import com.mivafen.mobile.room.avroom.widget.micro.VideoMicroView;
import com.mivafen.mobile.room.avroom.widget.msg.InputMsgView;
import com.mivafen.mobile.room.avroom.widget.msg.MessageViewGroup;
import com.mivafen.mobile.room.avroom.widget.online.VideoOnlineMembersView;
import com.mivafen.mobile.room.avroom.widget.pk.PkConnectWaitView;
import com.mivafen.mobile.room.avroom.widget.pk.PkPageDetailView;
import com.mivafen.mobile.room.avroom.widget.pk.PkResultView;
import com.mivafen.mobile.room.avroom.widget.redpackage.LuckyBagFloatView;
import com.mivafen.mobile.room.avroom.widget.room.ActionListView;
import com.mivafen.mobile.room.avroom.widget.room.MissCallEntryView;
import com.mivafen.mobile.room.avroom.widget.room.RoomBannerViewPager;
import com.mivafen.mobile.room.avroom.widget.room.RoomMissionUpdateView;
import com.mivafen.mobile.room.avroom.widget.room.RoomTicketsDetailView;
import com.mivafen.mobile.room.avroom.widget.room.VideoCallFeeView;
import com.mivafen.mobile.room.gift.widget.GiftPagerSelector;
import com.mivafen.mobile.view.TouchRootLayout;
import com.qualerix.androidx.widget.DrawableTextView;

public final class VideoMasterRoomDetailBinding implements ViewBinding {
  /**
   * Same instance as contentLayout, because bind uses the cast root for both; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from action_list_view; like every field here it is non-null once bind returns.
   */
  @NonNull
  public final ActionListView actionListView;

  /**
   * Bound from bottom_view, so the layout element with that id must be a VideoMasterBottomView.
   */
  @NonNull
  public final VideoMasterBottomView bottomView;

  /**
   * An Android Chronometer shows time elapsed since its base, measured against
   * SystemClock.elapsedRealtime; bound from id chronometer.
   */
  @NonNull
  public final Chronometer chronometer;

  /**
   * Not looked up by id: bind stores the root view here, so it is the same object as rootView and
   * as getRoot's result.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Bound from cmv_msg; from here on most field names differ from their ids, and the constructor's
   * parameter names carry the ids, which is the way to pair them.
   */
  @NonNull
  public final ComingMsgView comingMsgView;

  /**
   * Bound from cv_minimize_game; minimizeGameCloseView below comes from cv_minimize_game_close.
   */
  @NonNull
  public final AppCompatImageView minimizeGameView;

  @NonNull
  public final AppCompatImageView minimizeGameCloseView;

  /**
   * Bound from fl_miss_call.
   */
  @NonNull
  public final MissCallEntryView missCallEntryView;

  /**
   * Bound from gift_selector; giftLazyView below comes from gift_view.
   */
  @NonNull
  public final GiftPagerSelector giftPagerSelector;

  @NonNull
  public final GiftLazyView giftLazyView;

  /**
   * Bound from ic_room_banner.
   */
  @NonNull
  public final RoomBannerViewPager roomBannerPager;

  /**
   * Bound from input_layout, which must be an InputMsgView in the layout.
   */
  @NonNull
  public final InputMsgView inputMsgView;

  /**
   * Bound from iv_close; roomMasterCloseView is a separate view bound from iv_room_master_close.
   */
  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * Bound from iv_minimize_game_icon but typed TouchRootLayout, so the element with that id must
   * be a TouchRootLayout, or the lookup throws ClassCastException.
   */
  @NonNull
  public final TouchRootLayout minimizeGameIconLayout;

  /**
   * Bound from iv_mission.
   */
  @NonNull
  public final AppCompatImageView missionView;

  @NonNull
  public final AppCompatImageView roomMasterCloseView;

  /**
   * Bound from ll_living_duration.
   */
  @NonNull
  public final LinearLayout livingDurationLayout;

  /**
   * Bound from lucky_bag; luckyPoundView below comes from lucky_pound.
   */
  @NonNull
  public final LuckyBagFloatView luckyBagFloatView;

  @NonNull
  public final LuckyPoundView luckyPoundView;

  /**
   * Bound from ludo_view.
   */
  @NonNull
  public final LudoGameView ludoGameView;

  /**
   * Bound from message_view.
   */
  @NonNull
  public final MessageViewGroup messageViewGroup;

  /**
   * Bound from mic_container_view; microContainerView below is a different view, bound from
   * micro_container and typed VideoMicroView.
   */
  @NonNull
  public final MicContainerView micContainerView;

  @NonNull
  public final VideoMicroView microContainerView;

  /**
   * Bound from miv_info.
   */
  @NonNull
  public final MicroUserInfoView microUserInfoView;

  /**
   * Bound from music_play.
   */
  @NonNull
  public final MusicPlayerView musicPlayerView;

  /**
   * Bound from online_view.
   */
  @NonNull
  public final VideoOnlineMembersView onlineMembersView;

  /**
   * Bound from pk_connect_wait; pkPageDetailView comes from pk_page_info and pkResult from
   * pk_result.
   */
  @NonNull
  public final PkConnectWaitView pkConnectWaitView;

  @NonNull
  public final PkPageDetailView pkPageDetailView;

  @NonNull
  public final PkResultView pkResult;

  /**
   * Bound from room_full_service_banner.
   */
  @NonNull
  public final RoomFullServiceBanner roomFullServiceBanner;

  /**
   * Bound from room_mission_view and typed RoomMissionUpdateView.
   */
  @NonNull
  public final RoomMissionUpdateView roomMissionView;

  /**
   * Bound from rtd_view.
   */
  @NonNull
  public final RoomTicketsDetailView roomTicketsDetailView;

  /**
   * A Space takes up room in the layout but draws nothing; bound from space_top.
   */
  @NonNull
  public final Space spaceTop;

  /**
   * Bound from tv_contribute_num; hourView below comes from tv_hour, and both are
   * DrawableTextView.
   */
  @NonNull
  public final DrawableTextView contributeNumView;

  @NonNull
  public final DrawableTextView hourView;

  /**
   * Bound from video_call_layout, which must be a VideoCallFeeView in the layout.
   */
  @NonNull
  public final VideoCallFeeView videoCallFeeView;

  /**
   * Only bind calls this, with arguments in the order of its return statement; the 37 parameters
   * are positional, so swapping two of the same type, such as the AppCompatImageView or
   * DrawableTextView ones, would still compile but bind the wrong view.
   */
  private VideoMasterRoomDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ActionListView actionListView,
      @NonNull VideoMasterBottomView bottomView, @NonNull Chronometer chronometer,
      @NonNull ConstraintLayout contentLayout, @NonNull ComingMsgView cmvMsg,
      @NonNull AppCompatImageView cvMinimizeGame, @NonNull AppCompatImageView cvMinimizeGameClose,
      @NonNull MissCallEntryView flMissCall, @NonNull GiftPagerSelector giftSelector,
      @NonNull GiftLazyView giftView, @NonNull RoomBannerViewPager icRoomBanner,
      @NonNull InputMsgView inputLayout, @NonNull AppCompatImageView ivClose,
      @NonNull TouchRootLayout ivMinimizeGameIcon, @NonNull AppCompatImageView ivMission,
      @NonNull AppCompatImageView ivRoomMasterClose, @NonNull LinearLayout llLivingDuration,
      @NonNull LuckyBagFloatView luckyBag, @NonNull LuckyPoundView luckyPound,
      @NonNull LudoGameView ludoView, @NonNull MessageViewGroup messageView,
      @NonNull MicContainerView micContainerView, @NonNull VideoMicroView microContainer,
      @NonNull MicroUserInfoView mivInfo, @NonNull MusicPlayerView musicPlay,
      @NonNull VideoOnlineMembersView onlineView, @NonNull PkConnectWaitView pkConnectWait,
      @NonNull PkPageDetailView pkPageInfo, @NonNull PkResultView pkResult,
      @NonNull RoomFullServiceBanner roomFullServiceBanner,
      @NonNull RoomMissionUpdateView roomMissionView, @NonNull RoomTicketsDetailView rtdView,
      @NonNull Space spaceTop, @NonNull DrawableTextView tvContributeNum,
      @NonNull DrawableTextView tvHour, @NonNull VideoCallFeeView videoCallLayout) {
    this.rootView = rootView;
    this.actionListView = actionListView;
    this.bottomView = bottomView;
    this.chronometer = chronometer;
    this.contentLayout = contentLayout;
    this.comingMsgView = cmvMsg;
    this.minimizeGameView = cvMinimizeGame;
    this.minimizeGameCloseView = cvMinimizeGameClose;
    this.missCallEntryView = flMissCall;
    this.giftPagerSelector = giftSelector;
    this.giftLazyView = giftView;
    this.roomBannerPager = icRoomBanner;
    this.inputMsgView = inputLayout;
    this.ivClose = ivClose;
    this.minimizeGameIconLayout = ivMinimizeGameIcon;
    this.missionView = ivMission;
    this.roomMasterCloseView = ivRoomMasterClose;
    this.livingDurationLayout = llLivingDuration;
    this.luckyBagFloatView = luckyBag;
    this.luckyPoundView = luckyPound;
    this.ludoGameView = ludoView;
    this.messageViewGroup = messageView;
    this.micContainerView = micContainerView;
    this.microContainerView = microContainer;
    this.microUserInfoView = mivInfo;
    this.musicPlayerView = musicPlay;
    this.onlineMembersView = onlineView;
    this.pkConnectWaitView = pkConnectWait;
    this.pkPageDetailView = pkPageInfo;
    this.pkResult = pkResult;
    this.roomFullServiceBanner = roomFullServiceBanner;
    this.roomMissionView = roomMissionView;
    this.roomTicketsDetailView = rtdView;
    this.spaceTop = spaceTop;
    this.contributeNumView = tvContributeNum;
    this.hourView = tvHour;
    this.videoCallFeeView = videoCallLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoMasterRoomDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no LayoutParams from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoMasterRoomDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies LayoutParams for the root; adding happens next, and attachToParent
    // true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_video_master_room_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoMasterRoomDetailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id in "id".
    int id;
    // id is assigned before each lookup, so a break leaves it naming the missing view; the lookups
    // run in the order shown, which sorts the ids alphabetically, so when several are missing the
    // first in that order is reported.
    missingId: {
      id = R.id.action_list_view;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // the id; a view of the wrong type throws ClassCastException at the assignment instead.
      ActionListView actionListView = ViewBindings.findChildViewById(rootView, id);
      if (actionListView == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      VideoMasterBottomView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.chronometer;
      Chronometer chronometer = ViewBindings.findChildViewById(rootView, id);
      if (chronometer == null) {
        break missingId;
      }

      // No lookup and no change to id: the root itself is used, so contentLayout can never be
      // reported missing, and a root that is not a ConstraintLayout throws ClassCastException
      // here, before the later lookups run.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.cmv_msg;
      ComingMsgView cmvMsg = ViewBindings.findChildViewById(rootView, id);
      if (cmvMsg == null) {
        break missingId;
      }

      id = R.id.cv_minimize_game;
      AppCompatImageView cvMinimizeGame = ViewBindings.findChildViewById(rootView, id);
      if (cvMinimizeGame == null) {
        break missingId;
      }

      id = R.id.cv_minimize_game_close;
      AppCompatImageView cvMinimizeGameClose = ViewBindings.findChildViewById(rootView, id);
      if (cvMinimizeGameClose == null) {
        break missingId;
      }

      id = R.id.fl_miss_call;
      MissCallEntryView flMissCall = ViewBindings.findChildViewById(rootView, id);
      if (flMissCall == null) {
        break missingId;
      }

      id = R.id.gift_selector;
      GiftPagerSelector giftSelector = ViewBindings.findChildViewById(rootView, id);
      if (giftSelector == null) {
        break missingId;
      }

      id = R.id.gift_view;
      GiftLazyView giftView = ViewBindings.findChildViewById(rootView, id);
      if (giftView == null) {
        break missingId;
      }

      id = R.id.ic_room_banner;
      RoomBannerViewPager icRoomBanner = ViewBindings.findChildViewById(rootView, id);
      if (icRoomBanner == null) {
        break missingId;
      }

      id = R.id.input_layout;
      InputMsgView inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_minimize_game_icon;
      // A TouchRootLayout is expected under an id that starts with iv_, so changing that element's
      // type in the layout breaks this assignment.
      TouchRootLayout ivMinimizeGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMinimizeGameIcon == null) {
        break missingId;
      }

      id = R.id.iv_mission;
      AppCompatImageView ivMission = ViewBindings.findChildViewById(rootView, id);
      if (ivMission == null) {
        break missingId;
      }

      id = R.id.iv_room_master_close;
      AppCompatImageView ivRoomMasterClose = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomMasterClose == null) {
        break missingId;
      }

      id = R.id.ll_living_duration;
      LinearLayout llLivingDuration = ViewBindings.findChildViewById(rootView, id);
      if (llLivingDuration == null) {
        break missingId;
      }

      id = R.id.lucky_bag;
      LuckyBagFloatView luckyBag = ViewBindings.findChildViewById(rootView, id);
      if (luckyBag == null) {
        break missingId;
      }

      id = R.id.lucky_pound;
      LuckyPoundView luckyPound = ViewBindings.findChildViewById(rootView, id);
      if (luckyPound == null) {
        break missingId;
      }

      id = R.id.ludo_view;
      LudoGameView ludoView = ViewBindings.findChildViewById(rootView, id);
      if (ludoView == null) {
        break missingId;
      }

      id = R.id.message_view;
      MessageViewGroup messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.mic_container_view;
      MicContainerView micContainerView = ViewBindings.findChildViewById(rootView, id);
      if (micContainerView == null) {
        break missingId;
      }

      id = R.id.micro_container;
      VideoMicroView microContainer = ViewBindings.findChildViewById(rootView, id);
      if (microContainer == null) {
        break missingId;
      }

      id = R.id.miv_info;
      MicroUserInfoView mivInfo = ViewBindings.findChildViewById(rootView, id);
      if (mivInfo == null) {
        break missingId;
      }

      id = R.id.music_play;
      MusicPlayerView musicPlay = ViewBindings.findChildViewById(rootView, id);
      if (musicPlay == null) {
        break missingId;
      }

      id = R.id.online_view;
      VideoOnlineMembersView onlineView = ViewBindings.findChildViewById(rootView, id);
      if (onlineView == null) {
        break missingId;
      }

      id = R.id.pk_connect_wait;
      PkConnectWaitView pkConnectWait = ViewBindings.findChildViewById(rootView, id);
      if (pkConnectWait == null) {
        break missingId;
      }

      id = R.id.pk_page_info;
      PkPageDetailView pkPageInfo = ViewBindings.findChildViewById(rootView, id);
      if (pkPageInfo == null) {
        break missingId;
      }

      id = R.id.pk_result;
      PkResultView pkResult = ViewBindings.findChildViewById(rootView, id);
      if (pkResult == null) {
        break missingId;
      }

      id = R.id.room_full_service_banner;
      RoomFullServiceBanner roomFullServiceBanner = ViewBindings.findChildViewById(rootView, id);
      if (roomFullServiceBanner == null) {
        break missingId;
      }

      id = R.id.room_mission_view;
      RoomMissionUpdateView roomMissionView = ViewBindings.findChildViewById(rootView, id);
      if (roomMissionView == null) {
        break missingId;
      }

      id = R.id.rtd_view;
      RoomTicketsDetailView rtdView = ViewBindings.findChildViewById(rootView, id);
      if (rtdView == null) {
        break missingId;
      }

      id = R.id.space_top;
      // Space here is the androidx.legacy class, so the layout must use it or a subclass rather
      // than android.widget.Space.
      Space spaceTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceTop == null) {
        break missingId;
      }

      id = R.id.tv_contribute_num;
      DrawableTextView tvContributeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvContributeNum == null) {
        break missingId;
      }

      id = R.id.tv_hour;
      DrawableTextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.video_call_layout;
      VideoCallFeeView videoCallLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoCallLayout == null) {
        break missingId;
      }

      // Every argument is non-null at this point, and their order must match the constructor's
      // parameter list exactly.
      return new VideoMasterRoomDetailBinding((ConstraintLayout) rootView, actionListView, bottomView, chronometer,
          contentLayout, cmvMsg, cvMinimizeGame, cvMinimizeGameClose, flMissCall, giftSelector,
          giftView, icRoomBanner, inputLayout, ivClose, ivMinimizeGameIcon, ivMission,
          ivRoomMasterClose, llLivingDuration, luckyBag, luckyPound, ludoView, messageView,
          micContainerView, microContainer, mivInfo, musicPlay, onlineView, pkConnectWait,
          pkPageInfo, pkResult, roomFullServiceBanner, roomMissionView, rtdView, spaceTop,
          tvContributeNum, tvHour, videoCallLayout);
    }
    // Example: if lucky_pound and ludo_view are both absent, the break happens at lucky_pound,
    // which is checked first, and the message reads "Missing required view with ID: " followed by
    // its package:id/lucky_pound name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
