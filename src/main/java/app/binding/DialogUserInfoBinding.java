/*
 * Binds the dialog_user_info layout, whose root is a FrameLayout, to thirty typed child
 * references. These cover image views, text views, containers, a RecyclerView, an SVGAImageView
 * and a PrettyNumView. Both inflate overloads build the tree from the layout, optionally add it to
 * a parent, and then pass the root to bind. bind looks up each ID in a fixed order and either
 * throws at the first missing one or returns a holder with every field set. The binding only keeps
 * references; it sets no adapters, images or listeners.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mivafen.mobile.R;
import com.mivafen.mobile.ui.me.user.widget.PrettyNumView;
import com.opensource.svgaplayer.SVGAImageView;

/** View binding for R.layout.dialog_user_info. */
public final class DialogUserInfoBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the root to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * cardBgLayout and flGuildContainer share the FrameLayout class with rootView, so their
   * constructor positions must not be swapped.
   */
  @NonNull
  public final FrameLayout cardBgLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout flGuildContainer;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivCardBg;

  @NonNull
  public final AppCompatImageView ivCharmLevel;

  @NonNull
  public final AppCompatImageView ivChatTo;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivCountry;

  @NonNull
  public final AppCompatImageView ivExperLevel;

  @NonNull
  public final AppCompatImageView ivGender;

  @NonNull
  public final AppCompatImageView ivGloryMedal;

  @NonNull
  public final AppCompatImageView ivHeadwear;

  @NonNull
  public final AppCompatImageView ivOperate;

  @NonNull
  public final AppCompatImageView ivTitleBgVip;

  @NonNull
  public final AppCompatImageView ivVipBg;

  @NonNull
  public final AppCompatImageView ivVipMedal;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * Only located here; no layout manager or adapter is set, so code using the binding must supply
   * both before the list shows items.
   */
  @NonNull
  public final RecyclerView rvMedal;

  @NonNull
  public final SVGAImageView svgaHeadwear;

  @NonNull
  public final AppCompatTextView tvChat;

  @NonNull
  public final PrettyNumView tvErbanNo;

  @NonNull
  public final AppCompatTextView tvFollow;

  @NonNull
  public final AppCompatTextView tvGift;

  @NonNull
  public final AppCompatTextView tvJoinRoom;

  @NonNull
  public final AppCompatTextView tvNick;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvPriceTitle;

  @NonNull
  public final AppCompatTextView tvState;

  @NonNull
  public final AppCompatTextView tvVideoCall;

  /**
   * Takes the root plus 30 views by position; many parameters share a type, such as the fourteen
   * AppCompatImageView ones, so the argument order in bind must match this list exactly.
   */
  private DialogUserInfoBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout cardBgLayout, @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout flGuildContainer, @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatImageView ivCardBg, @NonNull AppCompatImageView ivCharmLevel, @NonNull AppCompatImageView ivChatTo, @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivCountry, @NonNull AppCompatImageView ivExperLevel, @NonNull AppCompatImageView ivGender, @NonNull AppCompatImageView ivGloryMedal, @NonNull AppCompatImageView ivHeadwear, @NonNull AppCompatImageView ivOperate, @NonNull AppCompatImageView ivTitleBgVip, @NonNull AppCompatImageView ivVipBg, @NonNull AppCompatImageView ivVipMedal, @NonNull LinearLayout llBottom, @NonNull RecyclerView rvMedal, @NonNull SVGAImageView svgaHeadwear, @NonNull AppCompatTextView tvChat, @NonNull PrettyNumView tvErbanNo, @NonNull AppCompatTextView tvFollow, @NonNull AppCompatTextView tvGift, @NonNull AppCompatTextView tvJoinRoom, @NonNull AppCompatTextView tvNick, @NonNull AppCompatTextView tvPrice, @NonNull AppCompatTextView tvPriceTitle, @NonNull AppCompatTextView tvState, @NonNull AppCompatTextView tvVideoCall) {
    this.rootView = rootView;
    this.cardBgLayout = cardBgLayout;
    this.contentLayout = contentLayout;
    this.flGuildContainer = flGuildContainer;
    this.ivAvatar = ivAvatar;
    this.ivCardBg = ivCardBg;
    this.ivCharmLevel = ivCharmLevel;
    this.ivChatTo = ivChatTo;
    this.ivClose = ivClose;
    this.ivCountry = ivCountry;
    this.ivExperLevel = ivExperLevel;
    this.ivGender = ivGender;
    this.ivGloryMedal = ivGloryMedal;
    this.ivHeadwear = ivHeadwear;
    this.ivOperate = ivOperate;
    this.ivTitleBgVip = ivTitleBgVip;
    this.ivVipBg = ivVipBg;
    this.ivVipMedal = ivVipMedal;
    this.llBottom = llBottom;
    this.rvMedal = rvMedal;
    this.svgaHeadwear = svgaHeadwear;
    this.tvChat = tvChat;
    this.tvErbanNo = tvErbanNo;
    this.tvFollow = tvFollow;
    this.tvGift = tvGift;
    this.tvJoinRoom = tvJoinRoom;
    this.tvNick = tvNick;
    this.tvPrice = tvPrice;
    this.tvPriceTitle = tvPriceTitle;
    this.tvState = tvState;
    this.tvVideoCall = tvVideoCall;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout stored by bind, the same object the inflater produced.
    return rootView;
  }

  @NonNull
  public static DialogUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and false: the root is neither attached nor given layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params from it
    // without adding the view; adding is left to the branch below.
    View root = inflater.inflate(R.layout.dialog_user_info, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException here, before bind runs.
      parent.addView(root);
    }
    // bind does not inflate again; it only walks the tree just built.
    return bind(root);
  }

  @NonNull
  public static DialogUserInfoBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it identifies the failed view; the first
    // statement in the block sets it, which meets Java's definite-assignment rule for the error
    // path.
    int id;
    // Each break jumps past the return to the error path, so the first absent ID, from
    // card_bg_layout through tv_video_call, ends the search.
    missingId: {
      id = R.id.card_bg_layout;
      FrameLayout cardBgLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardBgLayout == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.fl_guild_container;
      FrameLayout flGuildContainer = ViewBindings.findChildViewById(rootView, id);
      if (flGuildContainer == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_card_bg;
      AppCompatImageView ivCardBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCardBg == null) {
        break missingId;
      }

      id = R.id.iv_charm_level;
      AppCompatImageView ivCharmLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivCharmLevel == null) {
        break missingId;
      }

      id = R.id.iv_chat_to;
      AppCompatImageView ivChatTo = ViewBindings.findChildViewById(rootView, id);
      if (ivChatTo == null) {
        break missingId;
      }

      // The same ID name iv_close appears in other dialog layouts, but each bind searches only
      // under its own root, so the lookups do not collide.
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_country;
      AppCompatImageView ivCountry = ViewBindings.findChildViewById(rootView, id);
      if (ivCountry == null) {
        break missingId;
      }

      id = R.id.iv_exper_level;
      AppCompatImageView ivExperLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivExperLevel == null) {
        break missingId;
      }

      id = R.id.iv_gender;
      AppCompatImageView ivGender = ViewBindings.findChildViewById(rootView, id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.iv_glory_medal;
      AppCompatImageView ivGloryMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivGloryMedal == null) {
        break missingId;
      }

      id = R.id.iv_headwear;
      AppCompatImageView ivHeadwear = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadwear == null) {
        break missingId;
      }

      id = R.id.iv_operate;
      AppCompatImageView ivOperate = ViewBindings.findChildViewById(rootView, id);
      if (ivOperate == null) {
        break missingId;
      }

      id = R.id.iv_title_bg_vip;
      AppCompatImageView ivTitleBgVip = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBgVip == null) {
        break missingId;
      }

      id = R.id.iv_vip_bg;
      AppCompatImageView ivVipBg = ViewBindings.findChildViewById(rootView, id);
      if (ivVipBg == null) {
        break missingId;
      }

      id = R.id.iv_vip_medal;
      AppCompatImageView ivVipMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivVipMedal == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.rv_medal;
      RecyclerView rvMedal = ViewBindings.findChildViewById(rootView, id);
      if (rvMedal == null) {
        break missingId;
      }

      id = R.id.svga_headwear;
      SVGAImageView svgaHeadwear = ViewBindings.findChildViewById(rootView, id);
      if (svgaHeadwear == null) {
        break missingId;
      }

      id = R.id.tv_chat;
      AppCompatTextView tvChat = ViewBindings.findChildViewById(rootView, id);
      if (tvChat == null) {
        break missingId;
      }

      id = R.id.tv_erban_no;
      // Assigned to PrettyNumView; a view of another class under tv_erban_no throws
      // ClassCastException here instead of taking the null branch.
      PrettyNumView tvErbanNo = ViewBindings.findChildViewById(rootView, id);
      if (tvErbanNo == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      AppCompatTextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_gift;
      AppCompatTextView tvGift = ViewBindings.findChildViewById(rootView, id);
      if (tvGift == null) {
        break missingId;
      }

      id = R.id.tv_join_room;
      AppCompatTextView tvJoinRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinRoom == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      AppCompatTextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_title;
      AppCompatTextView tvPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_state;
      AppCompatTextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_video_call;
      AppCompatTextView tvVideoCall = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoCall == null) {
        break missingId;
      }

      // Every lookup succeeded; the root is cast to FrameLayout, so a layout whose top view is a
      // ConstraintLayout or any other class fails here with ClassCastException.
      return new DialogUserInfoBinding((FrameLayout) rootView, cardBgLayout, contentLayout, flGuildContainer, ivAvatar, ivCardBg, ivCharmLevel, ivChatTo, ivClose, ivCountry, ivExperLevel, ivGender, ivGloryMedal, ivHeadwear, ivOperate, ivTitleBgVip, ivVipBg, ivVipMedal, llBottom, rvMedal, svgaHeadwear, tvChat, tvErbanNo, tvFollow, tvGift, tvJoinRoom, tvNick, tvPrice, tvPriceTitle, tvState, tvVideoCall);
    }
    // getResourceName formats the failed ID as package:type/entry; if these resources do not know
    // the ID, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException so that no partially bound instance escapes; for example,
    // removing tv_state from the layout makes every bind call throw with that ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
