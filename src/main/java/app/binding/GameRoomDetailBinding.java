/*
 * Binds the fragment_game_room_detail layout, a room screen with bottom bar, gift, message,
 * microphone, banner, lucky-bag and web game views, to typed public fields. inflate creates the
 * tree and hands its root to bind, which looks up 28 child views by id one after another. The
 * first lookup that returns null stops the sequence, and bind throws a NullPointerException naming
 * that id. The root is cast to ConstraintRootView and stored twice, as rootView and containerView.
 * The constructor is private and bind is its only caller, so every instance comes out of that
 * sequence with all fields non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivafen.mobile.R;
import com.mivafen.mobile.room.avroom.widget.bottom.GameRoomBottomView;
import com.mivafen.mobile.room.avroom.widget.enter.ClearScreenPointView;
import com.mivafen.mobile.room.avroom.widget.enter.ComingMsgView;
import com.mivafen.mobile.room.avroom.widget.enter.EnterTransitionView;
import com.mivafen.mobile.room.avroom.widget.enter.LoadTransitionView;
import com.mivafen.mobile.room.avroom.widget.game.WebGameView;
import com.mivafen.mobile.room.avroom.widget.gift.GiftLazyView;
import com.mivafen.mobile.room.avroom.widget.link.MicroUserInfoView;
import com.mivafen.mobile.room.avroom.widget.lucky.LuckyGiftDetailHighMultipleGroup;
import com.mivafen.mobile.room.avroom.widget.lucky.LuckyPoundView;
import com.mivafen.mobile.room.avroom.widget.lucky.RoomBannerView;
import com.mivafen.mobile.room.avroom.widget.lucky.RoomFullServiceBanner;
import com.mivafen.mobile.room.avroom.widget.micro.GameRoomMicroView;
import com.mivafen.mobile.room.avroom.widget.msg.InputMsgView;
import com.mivafen.mobile.room.avroom.widget.msg.MessageViewGroup;
import com.mivafen.mobile.room.avroom.widget.online.VideoOnlineMembersView;
import com.mivafen.mobile.room.avroom.widget.rank.HourRankView;
import com.mivafen.mobile.room.avroom.widget.redpackage.LuckyBagBannerView;
import com.mivafen.mobile.room.avroom.widget.redpackage.LuckyBagFloatView;
import com.mivafen.mobile.room.avroom.widget.room.RoomBannerViewPager;
import com.mivafen.mobile.room.avroom.widget.room.RoomMissionUpdateView;
import com.mivafen.mobile.room.gift.widget.GiftPagerSelector;
import com.qualerix.androidx.widget.DrawableTextView;
import com.qualerix.screen.ConstraintRootView;
import com.opensource.svgaplayer.SVGAImageView;

public final class GameRoomDetailBinding implements ViewBinding {
  /**
   * Public here, and the same object as containerView; both hold the layout root.
   */
  public final ConstraintRootView rootView;

  public final GameRoomBottomView bottomView;

  public final ClearScreenPointView clearScreenPointView;

  public final ComingMsgView comingMsgView;

  public final EnterTransitionView enterTransitionView;

  public final GiftPagerSelector giftPagerSelector;

  public final GiftLazyView giftLazyView;

  /**
   * Holds the view with id ic_room_banner; the field name does not follow the id.
   */
  public final RoomBannerViewPager bannerViewPager;

  /**
   * Holds the ic_room_send_gift view, an SVGA animation player.
   */
  public final SVGAImageView svgaImageView;

  public final InputMsgView inputMsgView;

  /**
   * Holds the view with id iv_close.
   */
  public final AppCompatImageView statusImageView;

  /**
   * Holds the view with id iv_mission.
   */
  public final AppCompatImageView toolImageView;

  public final LuckyGiftDetailHighMultipleGroup lgLuckyView;

  public final LoadTransitionView loadTransitionView;

  public final LuckyBagFloatView luckyBagFloatView;

  public final LuckyBagBannerView luckyBagBanner;

  public final LuckyPoundView luckyPoundView;

  /**
   * Holds lucky_pound_banner, typed as RoomBannerView, which is a different class from the
   * RoomBannerViewPager in bannerViewPager.
   */
  public final RoomBannerView luckyPoundBanner;

  public final MessageViewGroup messageViewGroup;

  public final GameRoomMicroView microView;

  public final MicroUserInfoView microUserInfoView;

  public final VideoOnlineMembersView onlineMembersView;

  /**
   * Not looked up by id: bind stores the root itself here, so it is always the same object as
   * rootView.
   */
  public final ConstraintRootView containerView;

  public final RoomMissionUpdateView missionUpdateView;

  /**
   * Uses the androidx.legacy Space class, so the view under space_divider must be of that type or
   * the assignment in bind throws ClassCastException.
   */
  public final Space spaceDivider;

  public final Space spaceTop;

  public final RoomFullServiceBanner svgaLuckyGiftNotice;

  /**
   * Holds the view with id tv_contribute_num.
   */
  public final DrawableTextView actionTextView;

  /**
   * Holds the view with id tv_hour, which is a HourRankView and not a plain text view.
   */
  public final HourRankView hourRankView;

  public final WebGameView webGameView;

  /**
   * Parameters keep the layout id names and are copied into renamed fields by position. Argument
   * order must match the single call in bind, because several neighbouring parameters share a
   * type: two AppCompatImageView, two Space and two ConstraintRootView. A swap between any of
   * these would still compile and would silently put a view in the wrong field.
   */
  private GameRoomDetailBinding(ConstraintRootView rootView, GameRoomBottomView bottomView,
      ClearScreenPointView clearScreenView, ComingMsgView cmvMsg,
      EnterTransitionView enterTransitionView, GiftPagerSelector giftSelector,
      GiftLazyView giftView, RoomBannerViewPager icRoomBanner, SVGAImageView icRoomSendGift,
      InputMsgView inputLayout, AppCompatImageView ivClose, AppCompatImageView ivMission,
      LuckyGiftDetailHighMultipleGroup lgLuckyView, LoadTransitionView ltView,
      LuckyBagFloatView luckyBag, LuckyBagBannerView luckyBagBanner, LuckyPoundView luckyPound,
      RoomBannerView luckyPoundBanner, MessageViewGroup messageView,
      GameRoomMicroView microContainer, MicroUserInfoView mivInfo,
      VideoOnlineMembersView onlineView, ConstraintRootView containerView,
      RoomMissionUpdateView roomMissionView, Space spaceDivider, Space spaceTop,
      RoomFullServiceBanner svgaLuckyGiftNotice, DrawableTextView tvContributeNum,
      HourRankView tvHour, WebGameView webGame) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.clearScreenPointView = clearScreenView;
    this.comingMsgView = cmvMsg;
    this.enterTransitionView = enterTransitionView;
    this.giftPagerSelector = giftSelector;
    this.giftLazyView = giftView;
    this.bannerViewPager = icRoomBanner;
    this.svgaImageView = icRoomSendGift;
    this.inputMsgView = inputLayout;
    this.statusImageView = ivClose;
    this.toolImageView = ivMission;
    this.lgLuckyView = lgLuckyView;
    this.loadTransitionView = ltView;
    this.luckyBagFloatView = luckyBag;
    this.luckyBagBanner = luckyBagBanner;
    this.luckyPoundView = luckyPound;
    this.luckyPoundBanner = luckyPoundBanner;
    this.messageViewGroup = messageView;
    this.microView = microContainer;
    this.microUserInfoView = mivInfo;
    this.onlineMembersView = onlineView;
    this.containerView = containerView;
    this.missionUpdateView = roomMissionView;
    this.spaceDivider = spaceDivider;
    this.spaceTop = spaceTop;
    this.svgaLuckyGiftNotice = svgaLuckyGiftNotice;
    this.actionTextView = tvContributeNum;
    this.hourRankView = tvHour;
    this.webGameView = webGame;
  }

  @Override
  public ConstraintRootView getRoot() {
    return rootView;
  }

  public static GameRoomDetailBinding inflate(LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated on its own and is not attached.
    return inflate(inflater, null, false);
  }

  public static GameRoomDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false here, so the inflater returns the inflated root rather than the
    // parent. The parent only supplies layout params, and addView attaches by hand. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_game_room_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of fragment_game_room_detail and must be a ConstraintRootView; it is
   * cast at two points below.
   */
  public static GameRoomDetailBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // Lookups run in alphabetical id order, and only the first missing view is reported. For
      // example, a layout lacking both bottom_view and web_game fails with bottom_view in the
      // message.
      id = R.id.bottom_view;
      GameRoomBottomView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.clear_screen_view;
      ClearScreenPointView clearScreenView = ViewBindings.findChildViewById(rootView, id);
      if (clearScreenView == null) {
        break missingId;
      }

      id = R.id.cmv_msg;
      ComingMsgView cmvMsg = ViewBindings.findChildViewById(rootView, id);
      if (cmvMsg == null) {
        break missingId;
      }

      id = R.id.enter_transition_view;
      EnterTransitionView enterTransitionView = ViewBindings.findChildViewById(rootView, id);
      if (enterTransitionView == null) {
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

      id = R.id.ic_room_send_gift;
      SVGAImageView icRoomSendGift = ViewBindings.findChildViewById(rootView, id);
      if (icRoomSendGift == null) {
        break missingId;
      }

      id = R.id.input_layout;
      InputMsgView inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      // iv_close and iv_mission are both AppCompatImageView, so only the id tells them apart. The
      // constructor puts them in statusImageView and toolImageView in that order.
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_mission;
      AppCompatImageView ivMission = ViewBindings.findChildViewById(rootView, id);
      if (ivMission == null) {
        break missingId;
      }

      // This id is camel-case, unlike the others, and must match the layout exactly.
      id = R.id.lgLuckyView;
      LuckyGiftDetailHighMultipleGroup lgLuckyView = ViewBindings.findChildViewById(rootView, id);
      if (lgLuckyView == null) {
        break missingId;
      }

      id = R.id.lt_view;
      LoadTransitionView ltView = ViewBindings.findChildViewById(rootView, id);
      if (ltView == null) {
        break missingId;
      }

      id = R.id.lucky_bag;
      LuckyBagFloatView luckyBag = ViewBindings.findChildViewById(rootView, id);
      if (luckyBag == null) {
        break missingId;
      }

      id = R.id.lucky_bag_banner;
      LuckyBagBannerView luckyBagBanner = ViewBindings.findChildViewById(rootView, id);
      if (luckyBagBanner == null) {
        break missingId;
      }

      id = R.id.lucky_pound;
      LuckyPoundView luckyPound = ViewBindings.findChildViewById(rootView, id);
      if (luckyPound == null) {
        break missingId;
      }

      id = R.id.lucky_pound_banner;
      RoomBannerView luckyPoundBanner = ViewBindings.findChildViewById(rootView, id);
      if (luckyPoundBanner == null) {
        break missingId;
      }

      id = R.id.message_view;
      MessageViewGroup messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.micro_container;
      GameRoomMicroView microContainer = ViewBindings.findChildViewById(rootView, id);
      if (microContainer == null) {
        break missingId;
      }

      id = R.id.miv_info;
      MicroUserInfoView mivInfo = ViewBindings.findChildViewById(rootView, id);
      if (mivInfo == null) {
        break missingId;
      }

      id = R.id.online_view;
      VideoOnlineMembersView onlineView = ViewBindings.findChildViewById(rootView, id);
      if (onlineView == null) {
        break missingId;
      }

      // This is a cast of the root, not a lookup, and it leaves id unchanged. A root of the wrong
      // type throws ClassCastException here, but only after the 21 lookups before it have passed.
      ConstraintRootView containerView = (ConstraintRootView) rootView;

      id = R.id.room_mission_view;
      RoomMissionUpdateView roomMissionView = ViewBindings.findChildViewById(rootView, id);
      if (roomMissionView == null) {
        break missingId;
      }

      // space_divider and space_top share the Space type, so a swapped id would still type-check.
      id = R.id.space_divider;
      Space spaceDivider = ViewBindings.findChildViewById(rootView, id);
      if (spaceDivider == null) {
        break missingId;
      }

      id = R.id.space_top;
      Space spaceTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceTop == null) {
        break missingId;
      }

      id = R.id.svga_lucky_gift_notice;
      RoomFullServiceBanner svgaLuckyGiftNotice = ViewBindings.findChildViewById(rootView, id);
      if (svgaLuckyGiftNotice == null) {
        break missingId;
      }

      id = R.id.tv_contribute_num;
      DrawableTextView tvContributeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvContributeNum == null) {
        break missingId;
      }

      id = R.id.tv_hour;
      HourRankView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      // Last lookup; once it passes, every view argument below is non-null.
      id = R.id.web_game;
      WebGameView webGame = ViewBindings.findChildViewById(rootView, id);
      if (webGame == null) {
        break missingId;
      }

      // rootView is cast again and also passed as containerView, so both fields get the same
      // instance.
      return new GameRoomDetailBinding((ConstraintRootView) rootView, bottomView, clearScreenView,
          cmvMsg, enterTransitionView, giftSelector, giftView, icRoomBanner, icRoomSendGift,
          inputLayout, ivClose, ivMission, lgLuckyView, ltView, luckyBag, luckyBagBanner,
          luckyPound, luckyPoundBanner, messageView, microContainer, mivInfo, onlineView,
          containerView, roomMissionView, spaceDivider, spaceTop, svgaLuckyGiftNotice,
          tvContributeNum, tvHour, webGame);
    }
    // id holds whichever lookup broke out of the block. It can never point at the root cast, which
    // sets no id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
