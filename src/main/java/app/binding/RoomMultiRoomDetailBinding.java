/*
 * Gives final references to the root and the child views of the
 * fragment_video_master_multi_room_detail layout, which hosts many custom room widgets. The
 * inflate overloads inflate the layout and hand its root to bind. bind looks up 26 children by id,
 * one by one in the order written. A 27th field, details, is not looked up: it is the root view
 * itself. If every lookup succeeds, bind passes all the views to the private constructor.
 * Otherwise, it throws naming the resource of the first id that had no view. No field changes
 * after construction.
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

import com.mivafen.mobile.R;
import com.mivafen.mobile.room.audio.widget.MusicPlayerView;
import com.mivafen.mobile.room.avroom.widget.bottom.VideoMasterBottomView;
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

/**
 * Because bind rejects any missing child, every field below is non-null on a constructed instance.
 */
public final class RoomMultiRoomDetailBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final VideoMasterBottomView bottomView;

  @NonNull
  public final android.widget.Chronometer chronometer;

  /**
   * Not a separate child: bind fills it with the root view, so details and getRoot() return the
   * same object.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout details;

  /**
   * Filled from the view with id cmv_msg, so this field's name does not follow its id.
   */
  @NonNull
  public final ComingMsgView eCallInvaded;

  @NonNull
  public final GiftPagerSelector giftSelector;

  @NonNull
  public final GiftLazyView giftView;

  /**
   * Filled from ic_room_banner, a RoomBannerViewPager. luckyPoundBanner further down is a
   * RoomBannerView, a different type.
   */
  @NonNull
  public final RoomBannerViewPager icRoomBanner;

  @NonNull
  public final InputMsgView inputLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivClose;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivMission;

  /**
   * Filled from the id lgLuckyView, whose name is in camel case unlike the other ids here.
   */
  @NonNull
  public final LuckyGiftDetailHighMultipleGroup lgLuckyView;

  @NonNull
  public final LinearLayout llLivingDuration;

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
  public final MusicPlayerView musicPlay;

  @NonNull
  public final VideoOnlineMembersView onlineView;

  @NonNull
  public final RoomMissionUpdateView roomMissionView;

  /**
   * The Space type comes from androidx.legacy.widget, not android.widget, and the lookup's cast
   * relies on that exact class.
   */
  @NonNull
  public final Space spaceTop;

  /**
   * Typed as RoomFullServiceBanner, though the id it is read from is svga_lucky_gift_notice.
   */
  @NonNull
  public final RoomFullServiceBanner svgaLuckyGiftNotice;

  /**
   * A DrawableTextView from the tv_contribute_num id.
   */
  @NonNull
  public final DrawableTextView tvContributeNum;

  /**
   * Although named like a TextView, this field holds an HourRankView, looked up by id tv_hour.
   */
  @NonNull
  public final HourRankView tvHour;

  /**
   * Private and called only from bind. Its parameters come in the same order as the field
   * declarations, with details third, so a new view must be added in the same place in the fields,
   * the parameters, the assignments and the call in bind.
   */
  private RoomMultiRoomDetailBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull VideoMasterBottomView bottomView, @NonNull android.widget.Chronometer chronometer,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout details,
      @NonNull ComingMsgView eCallInvaded, @NonNull GiftPagerSelector giftSelector,
      @NonNull GiftLazyView giftView, @NonNull RoomBannerViewPager icRoomBanner,
      @NonNull InputMsgView inputLayout, @NonNull androidx.appcompat.widget.AppCompatImageView ivClose,
      @NonNull androidx.appcompat.widget.AppCompatImageView ivMission,
      @NonNull LuckyGiftDetailHighMultipleGroup lgLuckyView,
      @NonNull LinearLayout llLivingDuration, @NonNull LuckyBagFloatView luckyBag,
      @NonNull LuckyBagBannerView luckyBagBanner, @NonNull LuckyPoundView luckyPound,
      @NonNull RoomBannerView luckyPoundBanner, @NonNull LudoGameView ludoView,
      @NonNull MessageViewGroup messageView, @NonNull VideoMultiMicroView microContainer,
      @NonNull MicroUserInfoView mivInfo, @NonNull MusicPlayerView musicPlay,
      @NonNull VideoOnlineMembersView onlineView,
      @NonNull RoomMissionUpdateView roomMissionView, @NonNull Space spaceTop,
      @NonNull RoomFullServiceBanner svgaLuckyGiftNotice,
      @NonNull DrawableTextView tvContributeNum, @NonNull HourRankView tvHour) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.chronometer = chronometer;
    this.details = details;
    this.eCallInvaded = eCallInvaded;
    this.giftSelector = giftSelector;
    this.giftView = giftView;
    this.icRoomBanner = icRoomBanner;
    this.inputLayout = inputLayout;
    this.ivClose = ivClose;
    this.ivMission = ivMission;
    this.lgLuckyView = lgLuckyView;
    this.llLivingDuration = llLivingDuration;
    this.luckyBag = luckyBag;
    this.luckyBagBanner = luckyBagBanner;
    this.luckyPound = luckyPound;
    this.luckyPoundBanner = luckyPoundBanner;
    this.ludoView = ludoView;
    this.messageView = messageView;
    this.microContainer = microContainer;
    this.mivInfo = mivInfo;
    this.musicPlay = musicPlay;
    this.onlineView = onlineView;
    this.roomMissionView = roomMissionView;
    this.spaceTop = spaceTop;
    this.svgaLuckyGiftNotice = svgaLuckyGiftNotice;
    this.tvContributeNum = tvContributeNum;
    this.tvHour = tvHour;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomMultiRoomDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomMultiRoomDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root that bind expects, while
    // the parent, if any, still provides layout params.
    View root = inflater.inflate(R.layout.fragment_video_master_multi_room_detail, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomMultiRoomDetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    // Each lookup sets id before searching. Breaking out leaves id on the failed view, and the
    // final return inside the block means the code after it runs only on failure.
    missingId: {
      id = R.id.bottom_view;
      // findChildViewById returns null when no descendant has the id. The cast throws
      // ClassCastException if the found view is of another class.
      VideoMasterBottomView bottomView = (VideoMasterBottomView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.chronometer;
      // The Chronometer here is the platform widget, and the cast needs that exact class.
      android.widget.Chronometer chronometer = (Chronometer) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (chronometer == null) {
        break missingId;
      }

      // No lookup or null check here: the root itself is cast to ConstraintLayout. If the root is
      // some other type, this throws ClassCastException after bottom_view and chronometer were
      // already found, before any later id is tried.
      androidx.constraintlayout.widget.ConstraintLayout details = (androidx.constraintlayout.widget.ConstraintLayout) rootView;

      // The ComingMsgView found under cmv_msg becomes the eCallInvaded field.
      id = R.id.cmv_msg;
      ComingMsgView eCallInvaded = (ComingMsgView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (eCallInvaded == null) {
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

      id = R.id.input_layout;
      InputMsgView inputLayout = (InputMsgView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      androidx.appcompat.widget.AppCompatImageView ivClose = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_mission;
      androidx.appcompat.widget.AppCompatImageView ivMission = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivMission == null) {
        break missingId;
      }

      // The id constant matches the camel-case resource name lgLuckyView, so renaming the layout
      // id means changing this constant too.
      id = R.id.lgLuckyView;
      LuckyGiftDetailHighMultipleGroup lgLuckyView = (LuckyGiftDetailHighMultipleGroup) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lgLuckyView == null) {
        break missingId;
      }

      id = R.id.ll_living_duration;
      LinearLayout llLivingDuration = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llLivingDuration == null) {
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

      id = R.id.music_play;
      MusicPlayerView musicPlay = (MusicPlayerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (musicPlay == null) {
        break missingId;
      }

      id = R.id.online_view;
      VideoOnlineMembersView onlineView = (VideoOnlineMembersView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (onlineView == null) {
        break missingId;
      }

      id = R.id.room_mission_view;
      RoomMissionUpdateView roomMissionView = (RoomMissionUpdateView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (roomMissionView == null) {
        break missingId;
      }

      id = R.id.space_top;
      // The view under space_top must be the androidx.legacy Space for this cast to succeed.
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

      id = R.id.tv_hour;
      // The last lookup: reaching the return below means all 26 ids were found.
      HourRankView tvHour = (HourRankView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      // rootView is cast again here and also passed as details, so the constructor receives the
      // root twice.
      return new RoomMultiRoomDetailBinding((ConstraintLayout) rootView, bottomView, chronometer,
          details, eCallInvaded, giftSelector, giftView, icRoomBanner, inputLayout, ivClose,
          ivMission, lgLuckyView, llLivingDuration, luckyBag, luckyBagBanner, luckyPound,
          luckyPoundBanner, ludoView, messageView, microContainer, mivInfo, musicPlay, onlineView,
          roomMissionView, spaceTop, svgaLuckyGiftNotice, tvContributeNum, tvHour);
    }
    // getResourceName gives the id's package:id/entry name. For example, if message_view is
    // missing, every earlier lookup succeeded, id still holds R.id.message_view, and the message
    // ends in id/message_view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no binding is ever returned with a null view field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
