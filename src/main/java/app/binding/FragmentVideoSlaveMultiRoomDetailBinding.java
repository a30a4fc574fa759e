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

/**
 * Holds the views of R.layout.fragment_video_slave_multi_room_detail. All twenty-six public fields
 * are non-null once bind returns. The root is held twice, as rootView and rootContainer, and both
 * refer to the same object.
 */
public final class FragmentVideoSlaveMultiRoomDetailBinding implements t2.a_2 {
  @NonNull
  private final ConstraintRootView rootView;

  @NonNull
  public final VideoSlaveBottomView bottomView;

  @NonNull
  public final ClearScreenPointView clearScreenView;

  @NonNull
  public final ComingMsgView cmvMsg;

  @NonNull
  public final GiftPagerSelector giftSelector;

  @NonNull
  public final GiftLazyView giftView;

  @NonNull
  public final RoomBannerViewPager icRoomBanner;

  @NonNull
  public final SVGAImageView icRoomSendGift;

  @NonNull
  public final InputMsgView inputLayout;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivMission;

  @NonNull
  public final LuckyGiftDetailHighMultipleGroup lgLuckyView;

  @NonNull
  public final LuckyBagFloatView luckyBag;

  @NonNull
  public final LuckyBagBannerView luckyBagBanner;

  @NonNull
  public final LuckyPoundView luckyPound;

  @NonNull
  public final RoomBannerView luckyPoundBanner;

  @NonNull
  public final LudoGameView ludoView;

  @NonNull
  public final MessageViewGroup messageView;

  @NonNull
  public final VideoMultiMicroView microContainer;

  @NonNull
  public final MicroUserInfoView mivInfo;

  @NonNull
  public final VideoOnlineMembersView onlineView;

  @NonNull
  public final ConstraintRootView rootContainer;

  @NonNull
  public final RoomMissionUpdateView roomMissionView;

  @NonNull
  public final Space spaceTop;

  @NonNull
  public final RoomFullServiceBanner svgaLuckyGiftNotice;

  @NonNull
  public final DrawableTextView tvContributeNum;

  @NonNull
  public final HourRankView hourRank;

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
    this.bottomView = bottomView;
    this.clearScreenView = clearScreenView;
    this.cmvMsg = cmvMsg;
    this.giftSelector = giftSelector;
    this.giftView = giftView;
    this.icRoomBanner = icRoomBanner;
    this.icRoomSendGift = icRoomSendGift;
    this.inputLayout = inputLayout;
    this.ivClose = ivClose;
    this.ivMission = ivMission;
    this.lgLuckyView = lgLuckyView;
    this.luckyBag = luckyBag;
    this.luckyBagBanner = luckyBagBanner;
    this.luckyPound = luckyPound;
    this.luckyPoundBanner = luckyPoundBanner;
    this.ludoView = ludoView;
    this.messageView = messageView;
    this.microContainer = microContainer;
    this.mivInfo = mivInfo;
    this.onlineView = onlineView;
    this.rootContainer = rootContainer;
    this.roomMissionView = roomMissionView;
    this.spaceTop = spaceTop;
    this.svgaLuckyGiftNotice = svgaLuckyGiftNotice;
    this.tvContributeNum = tvContributeNum;
    this.hourRank = hourRank;
  }

  @Override
  @NonNull
  public ConstraintRootView getRoot() {
    // This is the same instance exposed as rootContainer, so changes made through either field
    // show in both.
    return rootView;
  }

  @NonNull
  public static FragmentVideoSlaveMultiRoomDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the root have nothing to be resolved against. Use
    // inflateWithGroup when the fragment's container is known.
    return inflateWithGroup(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoSlaveMultiRoomDetailBinding inflateWithGroup(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup group, boolean attachToParent) {
    // The group only supplies layout params here, and the attach is done separately below. Passing
    // true here as well would add the view twice.
    View view = inflater.inflate(R.layout.fragment_video_slave_multi_room_detail, group, false);
    // A true attachToParent with a null group throws before binding.
    if (attachToParent) group.addView(view);
    return bind(view);
  }

  @NonNull
  public static FragmentVideoSlaveMultiRoomDetailBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id holding the missing view's id.
    int id;
    // Checks run in the order listed. If more than one view is absent, only the first one in this
    // order is named in the exception. Reordering changes which id gets reported.
    missingId: {
      id = R.id.bottom_view;
      VideoSlaveBottomView bottomView = (VideoSlaveBottomView) t2.b_2.a(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.clear_screen_view;
      ClearScreenPointView clearScreenView = (ClearScreenPointView) t2.b_2.a(rootView, id);
      if (clearScreenView == null) {
        break missingId;
      }

      id = R.id.cmv_msg;
      ComingMsgView cmvMsg = (ComingMsgView) t2.b_2.a(rootView, id);
      if (cmvMsg == null) {
        break missingId;
      }

      id = R.id.gift_selector;
      GiftPagerSelector giftSelector = (GiftPagerSelector) t2.b_2.a(rootView, id);
      if (giftSelector == null) {
        break missingId;
      }

      id = R.id.gift_view;
      GiftLazyView giftView = (GiftLazyView) t2.b_2.a(rootView, id);
      if (giftView == null) {
        break missingId;
      }

      id = R.id.ic_room_banner;
      RoomBannerViewPager icRoomBanner = (RoomBannerViewPager) t2.b_2.a(rootView, id);
      if (icRoomBanner == null) {
        break missingId;
      }

      id = R.id.ic_room_send_gift;
      SVGAImageView icRoomSendGift = (SVGAImageView) t2.b_2.a(rootView, id);
      if (icRoomSendGift == null) {
        break missingId;
      }

      id = R.id.input_layout;
      InputMsgView inputLayout = (InputMsgView) t2.b_2.a(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = (AppCompatImageView) t2.b_2.a(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_mission;
      AppCompatImageView ivMission = (AppCompatImageView) t2.b_2.a(rootView, id);
      if (ivMission == null) {
        break missingId;
      }

      // This id keeps its camelCase spelling, so it must match the layout exactly. It does not
      // follow the snake_case used by the other ids.
      id = R.id.lgLuckyView;
      LuckyGiftDetailHighMultipleGroup lgLuckyView =
          (LuckyGiftDetailHighMultipleGroup) t2.b_2.a(rootView, id);
      if (lgLuckyView == null) {
        break missingId;
      }

      id = R.id.lucky_bag;
      LuckyBagFloatView luckyBag = (LuckyBagFloatView) t2.b_2.a(rootView, id);
      if (luckyBag == null) {
        break missingId;
      }

      id = R.id.lucky_bag_banner;
      LuckyBagBannerView luckyBagBanner = (LuckyBagBannerView) t2.b_2.a(rootView, id);
      if (luckyBagBanner == null) {
        break missingId;
      }

      id = R.id.lucky_pound;
      LuckyPoundView luckyPound = (LuckyPoundView) t2.b_2.a(rootView, id);
      if (luckyPound == null) {
        break missingId;
      }

      id = R.id.lucky_pound_banner;
      RoomBannerView luckyPoundBanner = (RoomBannerView) t2.b_2.a(rootView, id);
      if (luckyPoundBanner == null) {
        break missingId;
      }

      id = R.id.ludo_view;
      LudoGameView ludoView = (LudoGameView) t2.b_2.a(rootView, id);
      if (ludoView == null) {
        break missingId;
      }

      id = R.id.message_view;
      MessageViewGroup messageView = (MessageViewGroup) t2.b_2.a(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.micro_container;
      VideoMultiMicroView microContainer = (VideoMultiMicroView) t2.b_2.a(rootView, id);
      if (microContainer == null) {
        break missingId;
      }

      id = R.id.miv_info;
      MicroUserInfoView mivInfo = (MicroUserInfoView) t2.b_2.a(rootView, id);
      if (mivInfo == null) {
        break missingId;
      }

      id = R.id.online_view;
      VideoOnlineMembersView onlineView = (VideoOnlineMembersView) t2.b_2.a(rootView, id);
      if (onlineView == null) {
        break missingId;
      }

      // No lookup is made here. rootContainer is the root itself, so it can never be reported
      // missing, and the root must be a ConstraintRootView or this cast throws.
      ConstraintRootView rootContainer = (ConstraintRootView) rootView;

      id = R.id.room_mission_view;
      RoomMissionUpdateView roomMissionView = (RoomMissionUpdateView) t2.b_2.a(rootView, id);
      if (roomMissionView == null) {
        break missingId;
      }

      // This is the androidx.legacy Space, so the layout must use that class under this id for the
      // cast to hold.
      id = R.id.space_top;
      Space spaceTop = (Space) t2.b_2.a(rootView, id);
      if (spaceTop == null) {
        break missingId;
      }

      id = R.id.svga_lucky_gift_notice;
      RoomFullServiceBanner svgaLuckyGiftNotice = (RoomFullServiceBanner) t2.b_2.a(rootView, id);
      if (svgaLuckyGiftNotice == null) {
        break missingId;
      }

      id = R.id.tv_contribute_num;
      DrawableTextView tvContributeNum = (DrawableTextView) t2.b_2.a(rootView, id);
      if (tvContributeNum == null) {
        break missingId;
      }

      // The id tv_hour binds the field hourRank. If either name is renamed, this line has to
      // change with it.
      id = R.id.tv_hour;
      HourRankView hourRank = (HourRankView) t2.b_2.a(rootView, id);
      if (hourRank == null) {
        break missingId;
      }

      // The constructor's parameter order must match its field list. rootView and rootContainer
      // are passed as the same object.
      return new FragmentVideoSlaveMultiRoomDetailBinding((ConstraintRootView) rootView, bottomView,
          clearScreenView, cmvMsg, giftSelector, giftView, icRoomBanner, icRoomSendGift,
          inputLayout, ivClose, ivMission, lgLuckyView, luckyBag, luckyBagBanner, luckyPound,
          luckyPoundBanner, ludoView, messageView, microContainer, mivInfo, onlineView,
          rootContainer, roomMissionView, spaceTop, svgaLuckyGiftNotice, tvContributeNum, hourRank);
    }
    // The id left from the last assignment names the view that failed, for example
    // "package:id/bottom_view" when the first lookup misses.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
