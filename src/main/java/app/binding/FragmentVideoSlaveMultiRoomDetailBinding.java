/*
 * Binds the video multi-room detail screen, a ConstraintRootView holding the bottom bar, gift,
 * message, lucky-bag, banner, micro, online-member and rank views, to one object with typed
 * fields. The inflate paths inflate R.layout.fragment_video_slave_multi_room_detail and hand the
 * view to bind. bind runs 25 id lookups in a fixed order, takes the root itself as one more field,
 * and builds the binding only when every lookup succeeds. Otherwise it throws with the resource
 * name of the first missing id. Several fields are named differently from the ids that fill them,
 * so the constructor's parameter names follow the ids and its body maps them onto the fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.legacy.widget.Space;

import com.mivafen.mobile.R;
import com.mivafen.mobile.room.avroom.widget.bottom.VideoSlaveBottomView;
import com.mivafen.mobile.room.avroom.widget.enter.ClearScreenPointView;
import com.mivafen.mobile.room.avroom.widget.enter.ComingMsgView;
import com.mivafen.mobile.room.avroom.widget.game.LudoGameView;
import com.mivafen.mobile.room.avroom.widget.gift.GiftLazyView;
import com.mivafen.mobile.room.avroom.widget.link.MicroUserInfoView;
import com.mivafen.mobile.room.avroom.widget.lucky.LuckyGiftDetailHighMultipleGroup;
import com.mivafen.mobile.room.avroom.widget.lucky.LuckyPoundView;
import com.mivafen.mobile.room.avroom.widget.lucky.RoomBannerView;
import com.mivafen.mobile.room.avroom.widget.lucky.RoomFullServiceBanner;
import com.mivafen.mobile.room.avroom.widget.micro.VideoMultiMicroView;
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

public final class FragmentVideoSlaveMultiRoomDetailBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintRootView rootView;

  /**
   * Filled from the view with id R.id.bottom_view.
   */
  @NonNull
  public final VideoSlaveBottomView slaveBottomView;

  @NonNull
  public final ClearScreenPointView clearScreenPointView;

  @NonNull
  public final ComingMsgView comingMsgView;

  @NonNull
  public final GiftPagerSelector giftPagerSelector;

  @NonNull
  public final GiftLazyView giftLazyView;

  @NonNull
  public final RoomBannerViewPager roomBannerViewPager;

  /**
   * Holds the SVGAImageView found under R.id.ic_room_send_gift.
   */
  @NonNull
  public final SVGAImageView svgaImageView;

  @NonNull
  public final InputMsgView inputMsgView;

  /**
   * Holds the view found under R.id.iv_close, whatever this field name suggests.
   */
  @NonNull
  public final AppCompatImageView shortcutImageView;

  /**
   * Holds the view found under R.id.iv_mission.
   */
  @NonNull
  public final AppCompatImageView topImageView;

  @NonNull
  public final LuckyGiftDetailHighMultipleGroup lgLuckyView;

  @NonNull
  public final LuckyBagFloatView luckyBagFloatView;

  @NonNull
  public final LuckyBagBannerView luckyBagBanner;

  @NonNull
  public final LuckyPoundView luckyPoundView;

  @NonNull
  public final RoomBannerView luckyPoundBanner;

  @NonNull
  public final LudoGameView ludoGameView;

  @NonNull
  public final MessageViewGroup messageViewGroup;

  @NonNull
  public final VideoMultiMicroView multiMicroView;

  @NonNull
  public final MicroUserInfoView microUserInfoView;

  @NonNull
  public final VideoOnlineMembersView onlineMembersView;

  /**
   * The same object as rootView: bind casts the root itself into this field instead of looking it
   * up by id.
   */
  @NonNull
  public final ConstraintRootView constraintRootView;

  @NonNull
  public final RoomMissionUpdateView missionUpdateView;

  /**
   * This is the androidx.legacy Space widget, so a cast in bind fails if the layout uses a
   * different Space class under space_top.
   */
  @NonNull
  public final Space spaceTop;

  @NonNull
  public final RoomFullServiceBanner svgaLuckyGiftNotice;

  /**
   * Holds the DrawableTextView found under R.id.tv_contribute_num.
   */
  @NonNull
  public final DrawableTextView receiveTextView;

  /**
   * Holds the view found under R.id.tv_hour.
   */
  @NonNull
  public final HourRankView hourRankView;

  /**
   * Arguments are matched by position, and several neighbours share a type: ivClose and ivMission
   * are both AppCompatImageView, and rootView and rootContainer are both ConstraintRootView.
   * Swapping such a pair still compiles but silently exchanges the fields, so keep this order in
   * step with the call in bind.
   */
  private FragmentVideoSlaveMultiRoomDetailBinding(@NonNull ConstraintRootView rootView,
      @NonNull VideoSlaveBottomView bottomView, @NonNull ClearScreenPointView clearScreenView,
      @NonNull ComingMsgView cmvMsg, @NonNull GiftPagerSelector giftSelector,
      @NonNull GiftLazyView giftView, @NonNull RoomBannerViewPager icRoomBanner,
      @NonNull SVGAImageView icRoomSendGift, @NonNull InputMsgView inputLayout,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivMission,
      @NonNull LuckyGiftDetailHighMultipleGroup lgLuckyView, @NonNull LuckyBagFloatView luckyBag,
      @NonNull LuckyBagBannerView luckyBagBanner, @NonNull LuckyPoundView luckyPound,
      @NonNull RoomBannerView luckyPoundBanner, @NonNull LudoGameView ludoView,
      @NonNull MessageViewGroup messageView, @NonNull VideoMultiMicroView microContainer,
      @NonNull MicroUserInfoView mivInfo, @NonNull VideoOnlineMembersView onlineView,
      @NonNull ConstraintRootView rootContainer, @NonNull RoomMissionUpdateView roomMissionView,
      @NonNull Space spaceTop, @NonNull RoomFullServiceBanner svgaLuckyGiftNotice,
      @NonNull DrawableTextView tvContributeNum, @NonNull HourRankView hourRank) {
    this.rootView = rootView;
    this.slaveBottomView = bottomView;
    this.clearScreenPointView = clearScreenView;
    this.comingMsgView = cmvMsg;
    this.giftPagerSelector = giftSelector;
    this.giftLazyView = giftView;
    this.roomBannerViewPager = icRoomBanner;
    this.svgaImageView = icRoomSendGift;
    this.inputMsgView = inputLayout;
    // The parameter named after iv_close lands in shortcutImageView, so renaming either side must
    // keep this pairing.
    this.shortcutImageView = ivClose;
    this.topImageView = ivMission;
    this.lgLuckyView = lgLuckyView;
    this.luckyBagFloatView = luckyBag;
    this.luckyBagBanner = luckyBagBanner;
    this.luckyPoundView = luckyPound;
    this.luckyPoundBanner = luckyPoundBanner;
    this.ludoGameView = ludoView;
    this.messageViewGroup = messageView;
    this.multiMicroView = microContainer;
    this.microUserInfoView = mivInfo;
    this.onlineMembersView = onlineView;
    // rootContainer and rootView are the same instance, so getRoot() and constraintRootView return
    // one view.
    this.constraintRootView = rootContainer;
    this.missionUpdateView = roomMissionView;
    this.spaceTop = spaceTop;
    this.svgaLuckyGiftNotice = svgaLuckyGiftNotice;
    this.receiveTextView = tvContributeNum;
    this.hourRankView = hourRank;
  }

  @Override
  @NonNull
  public ConstraintRootView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoSlaveMultiRoomDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithGroup(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoSlaveMultiRoomDetailBinding inflateWithGroup(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup group, boolean attachToParent) {
    // The view is never attached by the inflater; it is added on the next line only when
    // requested, so a null group with attachToParent true throws a NullPointerException.
    View view = inflater.inflate(R.layout.fragment_video_slave_multi_room_detail, group, false);
    if (attachToParent) group.addView(view);
    return bind(view);
  }

  @NonNull
  public static FragmentVideoSlaveMultiRoomDetailBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id holding the missing view's id.
    int id;
    // Lookups run in the order below, and id is reassigned before each one, so a break leaves id
    // on the first missing view. For example, if message_view is absent, the 16 lookups before it
    // succeed, id is R.id.message_view when the break fires, and the views from micro_container on
    // are never looked up.
    missingId: {
      id = R.id.bottom_view;
      // ViewBindings.findChildViewById searches only the views below rootView, never rootView
      // itself, and yields null when nothing there has the id.
      VideoSlaveBottomView bottomView = (VideoSlaveBottomView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.clear_screen_view;
      ClearScreenPointView clearScreenView = (ClearScreenPointView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clearScreenView == null) {
        break missingId;
      }

      id = R.id.cmv_msg;
      ComingMsgView cmvMsg = (ComingMsgView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cmvMsg == null) {
        break missingId;
      }

      id = R.id.gift_selector;
      GiftPagerSelector giftSelector = (GiftPagerSelector) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (giftSelector == null) {
        break missingId;
      }

      id = R.id.gift_view;
      GiftLazyView giftView = (GiftLazyView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (giftView == null) {
        break missingId;
      }

      id = R.id.ic_room_banner;
      RoomBannerViewPager icRoomBanner = (RoomBannerViewPager) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (icRoomBanner == null) {
        break missingId;
      }

      id = R.id.ic_room_send_gift;
      SVGAImageView icRoomSendGift = (SVGAImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (icRoomSendGift == null) {
        break missingId;
      }

      id = R.id.input_layout;
      InputMsgView inputLayout = (InputMsgView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_mission;
      AppCompatImageView ivMission = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivMission == null) {
        break missingId;
      }

      // This id is written in camel case in the layout, unlike its neighbours, and the field keeps
      // that same name.
      id = R.id.lgLuckyView;
      LuckyGiftDetailHighMultipleGroup lgLuckyView =
          (LuckyGiftDetailHighMultipleGroup) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lgLuckyView == null) {
        break missingId;
      }

      id = R.id.lucky_bag;
      LuckyBagFloatView luckyBag = (LuckyBagFloatView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (luckyBag == null) {
        break missingId;
      }

      id = R.id.lucky_bag_banner;
      LuckyBagBannerView luckyBagBanner = (LuckyBagBannerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (luckyBagBanner == null) {
        break missingId;
      }

      id = R.id.lucky_pound;
      LuckyPoundView luckyPound = (LuckyPoundView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (luckyPound == null) {
        break missingId;
      }

      id = R.id.lucky_pound_banner;
      RoomBannerView luckyPoundBanner = (RoomBannerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (luckyPoundBanner == null) {
        break missingId;
      }

      id = R.id.ludo_view;
      LudoGameView ludoView = (LudoGameView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ludoView == null) {
        break missingId;
      }

      id = R.id.message_view;
      MessageViewGroup messageView = (MessageViewGroup) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.micro_container;
      VideoMultiMicroView microContainer = (VideoMultiMicroView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (microContainer == null) {
        break missingId;
      }

      id = R.id.miv_info;
      MicroUserInfoView mivInfo = (MicroUserInfoView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mivInfo == null) {
        break missingId;
      }

      id = R.id.online_view;
      VideoOnlineMembersView onlineView = (VideoOnlineMembersView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (onlineView == null) {
        break missingId;
      }

      // The root is taken by cast, not by lookup, because findChildViewById cannot return the
      // root. No id is set here, so this step never triggers the missing-view error; a root of
      // another type throws a ClassCastException before room_mission_view is checked.
      ConstraintRootView rootContainer = (ConstraintRootView) rootView;

      id = R.id.room_mission_view;
      RoomMissionUpdateView roomMissionView = (RoomMissionUpdateView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (roomMissionView == null) {
        break missingId;
      }

      id = R.id.space_top;
      Space spaceTop = (Space) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (spaceTop == null) {
        break missingId;
      }

      id = R.id.svga_lucky_gift_notice;
      RoomFullServiceBanner svgaLuckyGiftNotice = (RoomFullServiceBanner) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (svgaLuckyGiftNotice == null) {
        break missingId;
      }

      id = R.id.tv_contribute_num;
      DrawableTextView tvContributeNum = (DrawableTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvContributeNum == null) {
        break missingId;
      }

      // tv_hour is the last lookup, so passing this check means all 25 children were found.
      id = R.id.tv_hour;
      HourRankView hourRank = (HourRankView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (hourRank == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list exactly. The root appears
      // twice: once as the getRoot() value and once as rootContainer.
      return new FragmentVideoSlaveMultiRoomDetailBinding((ConstraintRootView) rootView, bottomView,
          clearScreenView, cmvMsg, giftSelector, giftView, icRoomBanner, icRoomSendGift,
          inputLayout, ivClose, ivMission, lgLuckyView, luckyBag, luckyBagBanner, luckyPound,
          luckyPoundBanner, ludoView, messageView, microContainer, mivInfo, onlineView,
          rootContainer, roomMissionView, spaceTop, svgaLuckyGiftNotice, tvContributeNum, hourRank);
    }
    // getResourceName converts the failing id into its full resource name, so the exception shows
    // which layout id was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
