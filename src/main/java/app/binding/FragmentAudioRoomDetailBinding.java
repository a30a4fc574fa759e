/*
 * Holds typed references to the children of the fragment_audio_room_detail layout, whose root must
 * be a ConstraintLayout. inflate creates the layout, optionally attaches it to a parent and hands
 * it to bind. bind looks up each required child in a fixed order inside a labeled block and builds
 * the binding only when all of them were found. Any absent child breaks out of the block, and the
 * ID held at that moment names the view in the thrown NullPointerException. Callers read the
 * public fields and getRoot after construction; nothing in the class reassigns them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivafen.mobile.R;
import com.mivafen.mobile.room.audio.widget.MusicPlayerView;
import com.mivafen.mobile.room.avroom.widget.bottom.AudioBottomView;
import com.mivafen.mobile.room.avroom.widget.enter.ComingMsgView;
import com.mivafen.mobile.room.avroom.widget.game.LudoGameView;
import com.mivafen.mobile.room.avroom.widget.gift.GiftLazyView;
import com.mivafen.mobile.room.avroom.widget.lucky.LuckyGiftDetailHighMultipleGroup;
import com.mivafen.mobile.room.avroom.widget.lucky.LuckyPoundView;
import com.mivafen.mobile.room.avroom.widget.lucky.RoomFullServiceBanner;
import com.mivafen.mobile.room.avroom.widget.micro.AudioMicroView;
import com.mivafen.mobile.room.avroom.widget.msg.InputMsgView;
import com.mivafen.mobile.room.avroom.widget.msg.MessageViewGroup;
import com.mivafen.mobile.room.avroom.widget.pk.PkConnectWaitView;
import com.mivafen.mobile.room.avroom.widget.redpackage.LuckyBagFloatView;
import com.mivafen.mobile.room.avroom.widget.room.ActionListView;
import com.mivafen.mobile.room.avroom.widget.room.RechargeAdView;
import com.mivafen.mobile.room.avroom.widget.room.RoomBannerViewPager;
import com.mivafen.mobile.room.gift.widget.GiftPagerSelector;
import com.mivafen.mobile.view.TouchRootLayout;
import com.pelridor.xchat_core.vap.UrlAnimView;

public final class FragmentAudioRoomDetailBinding implements ViewBinding {
  /**
   * The bound root view itself; the constraintLayout field refers to the same object.
   */
  private final ConstraintLayout rootView;

  public final ActionListView actionListView;

  public final AudioBottomView audioBottomView;

  /**
   * Not a looked-up child: bind assigns the root view here, so this equals getRoot().
   */
  public final ConstraintLayout constraintLayout;

  public final ComingMsgView comingMsgView;

  /**
   * A ComposeView hosts Compose content inside this view-based layout; the binding only supplies
   * the reference.
   */
  public final ComposeView composeMinimizeContent;

  public final AppCompatImageView minimizeGameView;

  public final AppCompatImageView minimizeGameCloseView;

  public final FrameLayout flPkAudio;

  public final GiftPagerSelector giftSelector;

  public final GiftLazyView giftView;

  public final RoomBannerViewPager icRoomBanner;

  public final InputMsgView inputLayout;

  /**
   * Typed TouchRootLayout despite the iv prefix, as are ivMinimizeLayout and ivPkIcon, so image
   * view methods are not available on them.
   */
  public final TouchRootLayout ivMinimizeGameIcon;

  public final TouchRootLayout ivMinimizeLayout;

  public final TouchRootLayout ivPkIcon;

  public final AppCompatImageView ivRoomBg;

  public final UrlAnimView ivRoomBgVap;

  public final AppCompatImageView ivRoomGameIcon;

  public final LuckyGiftDetailHighMultipleGroup lgLuckyView;

  public final LuckyBagFloatView luckyBag;

  public final LuckyPoundView luckyPound;

  public final LudoGameView ludoView;

  public final MessageViewGroup messageView;

  public final AudioMicroView microContainer;

  public final MusicPlayerView musicView;

  public final PkConnectWaitView pkConnectWait;

  public final RechargeAdView rechargeView;

  public final RoomFullServiceBanner roomFullServiceBanner;

  public final Space spaceTop;

  public final AppCompatTextView tvPkRoomPkIcon;

  /**
   * Private, so outside code obtains instances only through bind or inflate. Parameters arrive in
   * field declaration order and are stored unchanged.
   */
  private FragmentAudioRoomDetailBinding(ConstraintLayout rootView,
      ActionListView actionListView, AudioBottomView audioBottomView,
      ConstraintLayout constraintLayout, ComingMsgView comingMsgView,
      ComposeView composeMinimizeContent, AppCompatImageView minimizeGameView,
      AppCompatImageView minimizeGameCloseView, FrameLayout flPkAudio,
      GiftPagerSelector giftSelector, GiftLazyView giftView,
      RoomBannerViewPager icRoomBanner, InputMsgView inputLayout,
      TouchRootLayout ivMinimizeGameIcon, TouchRootLayout ivMinimizeLayout,
      TouchRootLayout ivPkIcon, AppCompatImageView ivRoomBg,
      UrlAnimView ivRoomBgVap, AppCompatImageView ivRoomGameIcon,
      LuckyGiftDetailHighMultipleGroup lgLuckyView, LuckyBagFloatView luckyBag,
      LuckyPoundView luckyPound, LudoGameView ludoView,
      MessageViewGroup messageView, AudioMicroView microContainer,
      MusicPlayerView musicView, PkConnectWaitView pkConnectWait,
      RechargeAdView rechargeView, RoomFullServiceBanner roomFullServiceBanner,
      Space spaceTop, AppCompatTextView tvPkRoomPkIcon) {
    this.rootView = rootView;
    this.actionListView = actionListView;
    this.audioBottomView = audioBottomView;
    this.constraintLayout = constraintLayout;
    this.comingMsgView = comingMsgView;
    this.composeMinimizeContent = composeMinimizeContent;
    this.minimizeGameView = minimizeGameView;
    this.minimizeGameCloseView = minimizeGameCloseView;
    this.flPkAudio = flPkAudio;
    this.giftSelector = giftSelector;
    this.giftView = giftView;
    this.icRoomBanner = icRoomBanner;
    this.inputLayout = inputLayout;
    this.ivMinimizeGameIcon = ivMinimizeGameIcon;
    this.ivMinimizeLayout = ivMinimizeLayout;
    this.ivPkIcon = ivPkIcon;
    this.ivRoomBg = ivRoomBg;
    this.ivRoomBgVap = ivRoomBgVap;
    this.ivRoomGameIcon = ivRoomGameIcon;
    this.lgLuckyView = lgLuckyView;
    this.luckyBag = luckyBag;
    this.luckyPound = luckyPound;
    this.ludoView = ludoView;
    this.messageView = messageView;
    this.microContainer = microContainer;
    this.musicView = musicView;
    this.pkConnectWait = pkConnectWait;
    this.rechargeView = rechargeView;
    this.roomFullServiceBanner = roomFullServiceBanner;
    this.spaceTop = spaceTop;
    this.tvPkRoomPkIcon = tvPkRoomPkIcon;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentAudioRoomDetailBinding inflate(LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the root element are not turned into layout
    // parameters until some later container supplies them.
    return inflate(inflater, null, false);
  }

  public static FragmentAudioRoomDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build layout parameters from the root's
    // layout_ attributes. attachToRoot stays false so the returned view is the inflated root,
    // which is added below only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_audio_room_detail, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    // Attaching happens before binding, so if a lookup fails the exception is thrown while the
    // view is already inside parent.
    return bind(root);
  }

  public static FragmentAudioRoomDetailBinding bind(View rootView) {
    // Set before each lookup and left unchanged on a miss, so after a break it holds the ID of the
    // first missing view.
    int id;
    // Each break missingId skips the return and resumes after this block at the exception. For
    // example, if gift_view is absent, lookups stop right after giftSelector succeeds, id is
    // R.id.gift_view, and the message names gift_view.
    missingId: {
      id = R.id.action_list_view;
      // The generic findChildViewById takes its type from the variable. A view of another class
      // under this ID therefore fails with ClassCastException on assignment, not with the
      // missing-view exception.
      ActionListView actionListView = ViewBindings.findChildViewById(rootView, id);
      if (actionListView == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      AudioBottomView audioBottomView = ViewBindings.findChildViewById(rootView, id);
      if (audioBottomView == null) {
        break missingId;
      }

      // The root is cast here, between lookups. A root that is not a ConstraintLayout fails with
      // ClassCastException only after action_list_view and bottom_view were both found.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.cmv_msg;
      ComingMsgView comingMsgView = ViewBindings.findChildViewById(rootView, id);
      if (comingMsgView == null) {
        break missingId;
      }

      id = R.id.cv_minimize_content;
      ComposeView composeMinimizeContent = ViewBindings.findChildViewById(rootView, id);
      if (composeMinimizeContent == null) {
        break missingId;
      }

      // The cv_ prefixed IDs bind to different types: cv_minimize_content to a ComposeView, and
      // cv_minimize_game and cv_minimize_game_close to AppCompatImageView.
      id = R.id.cv_minimize_game;
      AppCompatImageView minimizeGameView = ViewBindings.findChildViewById(rootView, id);
      if (minimizeGameView == null) {
        break missingId;
      }

      id = R.id.cv_minimize_game_close;
      AppCompatImageView minimizeGameCloseView = ViewBindings.findChildViewById(rootView, id);
      if (minimizeGameCloseView == null) {
        break missingId;
      }

      id = R.id.fl_pk_audio;
      FrameLayout flPkAudio = ViewBindings.findChildViewById(rootView, id);
      if (flPkAudio == null) {
        break missingId;
      }

      id = R.id.giftSelector;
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

      id = R.id.iv_minimize_game_icon;
      TouchRootLayout ivMinimizeGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMinimizeGameIcon == null) {
        break missingId;
      }

      id = R.id.iv_minimize_layout;
      TouchRootLayout ivMinimizeLayout = ViewBindings.findChildViewById(rootView, id);
      if (ivMinimizeLayout == null) {
        break missingId;
      }

      id = R.id.iv_pk_icon;
      TouchRootLayout ivPkIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPkIcon == null) {
        break missingId;
      }

      id = R.id.iv_room_bg;
      AppCompatImageView ivRoomBg = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomBg == null) {
        break missingId;
      }

      id = R.id.iv_room_bg_vap;
      UrlAnimView ivRoomBgVap = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomBgVap == null) {
        break missingId;
      }

      id = R.id.iv_room_game_icon;
      AppCompatImageView ivRoomGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomGameIcon == null) {
        break missingId;
      }

      id = R.id.lgLuckyView;
      LuckyGiftDetailHighMultipleGroup lgLuckyView = ViewBindings.findChildViewById(rootView, id);
      if (lgLuckyView == null) {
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

      id = R.id.micro_container;
      AudioMicroView microContainer = ViewBindings.findChildViewById(rootView, id);
      if (microContainer == null) {
        break missingId;
      }

      id = R.id.music_view;
      MusicPlayerView musicView = ViewBindings.findChildViewById(rootView, id);
      if (musicView == null) {
        break missingId;
      }

      id = R.id.pk_connect_wait;
      PkConnectWaitView pkConnectWait = ViewBindings.findChildViewById(rootView, id);
      if (pkConnectWait == null) {
        break missingId;
      }

      id = R.id.recharge_view;
      RechargeAdView rechargeView = ViewBindings.findChildViewById(rootView, id);
      if (rechargeView == null) {
        break missingId;
      }

      id = R.id.room_full_service_banner;
      RoomFullServiceBanner roomFullServiceBanner = ViewBindings.findChildViewById(rootView, id);
      if (roomFullServiceBanner == null) {
        break missingId;
      }

      // Even the spacer is required; a layout without space_top cannot be bound and throws naming
      // space_top.
      id = R.id.space_top;
      Space spaceTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceTop == null) {
        break missingId;
      }

      id = R.id.tv_pk_room_pk_icon;
      AppCompatTextView tvPkRoomPkIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvPkRoomPkIcon == null) {
        break missingId;
      }

      // Reached only when all 29 lookups returned non-null, so every field of the new binding is
      // set. The root is passed twice, as rootView and as constraintLayout.
      return new FragmentAudioRoomDetailBinding((ConstraintLayout) rootView, actionListView,
          audioBottomView, constraintLayout, comingMsgView, composeMinimizeContent,
          minimizeGameView, minimizeGameCloseView, flPkAudio, giftSelector, giftView, icRoomBanner,
          inputLayout, ivMinimizeGameIcon, ivMinimizeLayout, ivPkIcon, ivRoomBg, ivRoomBgVap,
          ivRoomGameIcon, lgLuckyView, luckyBag, luckyPound, ludoView, messageView, microContainer,
          musicView, pkConnectWait, rechargeView, roomFullServiceBanner, spaceTop, tvPkRoomPkIcon);
    }
    // Runs only after a break. getResourceName converts the numeric id into its package:type/entry
    // name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
