/*
 * Binds the lucky pound banner layout, whose root is a ConstraintLayout, to twenty typed view
 * fields covering avatars, gift images, text labels, frames and a guideline. Callers either
 * inflate the layout through inflate, optionally attaching it to a parent, or hand an existing
 * root to bind. bind resolves each view id in a fixed order and builds the binding only when every
 * one is present. Otherwise it throws NullPointerException naming the first id that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivafen.mobile.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.noober.background.view.BLTextView;

public final class LuckyPoundBannerBinding implements ViewBinding {
  /**
   * The root of the inflated layout is kept private and exposed only through getRoot, typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is non-null once construction succeeds, because bind refuses to build the
   * binding if any lookup returns null.
   */
  @NonNull
  public final ConstraintLayout bannerContainer;

  @NonNull
  public final RoundedImageView benefactorAvatar;

  @NonNull
  public final RoundedImageView benefactorAvatarCp;

  @NonNull
  public final FrameLayout flGroup;

  @NonNull
  public final FrameLayout flGroup1;

  @NonNull
  public final FrameLayout flGroup2;

  @NonNull
  public final FrameLayout flLuckyAvatar;

  @NonNull
  public final AppCompatImageView giftImg;

  @NonNull
  public final Guideline guidelineVertical;

  @NonNull
  public final AppCompatImageView imgBg;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivCpGiftIcon;

  @NonNull
  public final AppCompatImageView ivLuckyPoundBg;

  @NonNull
  public final ConstraintLayout llLuckyPoundBanner;

  @NonNull
  public final AppCompatTextView tvGiftCount;

  @NonNull
  public final AppCompatTextView tvGiftInfo;

  @NonNull
  public final AppCompatTextView tvSendUser;

  /**
   * This field is typed as BLTextView rather than AppCompatTextView, so the layout must declare
   * that class for this id. Otherwise bind fails with ClassCastException at the assignment.
   */
  @NonNull
  public final BLTextView tvSendUserId;

  @NonNull
  public final AppCompatTextView tvTip;

  /**
   * Held as a plain View, so any view class with this id satisfies bind.
   */
  @NonNull
  public final View viewPlaceholderEnd;

  /**
   * The constructor is private so instances come only from bind, which has already checked that
   * every argument is non-null.
   */
  private LuckyPoundBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bannerContainer, @NonNull RoundedImageView benefactorAvatar,
      @NonNull RoundedImageView benefactorAvatarCp, @NonNull FrameLayout flGroup,
      @NonNull FrameLayout flGroup1, @NonNull FrameLayout flGroup2,
      @NonNull FrameLayout flLuckyAvatar, @NonNull AppCompatImageView giftImg,
      @NonNull Guideline guidelineVertical, @NonNull AppCompatImageView imgBg,
      @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatImageView ivCpGiftIcon,
      @NonNull AppCompatImageView ivLuckyPoundBg, @NonNull ConstraintLayout llLuckyPoundBanner,
      @NonNull AppCompatTextView tvGiftCount, @NonNull AppCompatTextView tvGiftInfo,
      @NonNull AppCompatTextView tvSendUser, @NonNull BLTextView tvSendUserId,
      @NonNull AppCompatTextView tvTip, @NonNull View viewPlaceholderEnd) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.benefactorAvatar = benefactorAvatar;
    this.benefactorAvatarCp = benefactorAvatarCp;
    this.flGroup = flGroup;
    this.flGroup1 = flGroup1;
    this.flGroup2 = flGroup2;
    this.flLuckyAvatar = flLuckyAvatar;
    this.giftImg = giftImg;
    this.guidelineVertical = guidelineVertical;
    this.imgBg = imgBg;
    this.ivAvatar = ivAvatar;
    this.ivCpGiftIcon = ivCpGiftIcon;
    this.ivLuckyPoundBg = ivLuckyPoundBg;
    this.llLuckyPoundBanner = llLuckyPoundBanner;
    this.tvGiftCount = tvGiftCount;
    this.tvGiftInfo = tvGiftInfo;
    this.tvSendUser = tvSendUser;
    this.tvSendUserId = tvSendUserId;
    this.tvTip = tvTip;
    this.viewPlaceholderEnd = viewPlaceholderEnd;
  }

  /**
   * Returns the stored root rather than doing a fresh lookup, so it is the same view that was
   * passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LuckyPoundBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root has no parent layout params until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LuckyPoundBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the inflater can build layout params for the root, but attaching is
    // deferred so bind always receives the new root rather than the parent. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_widget_lucky_pound_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LuckyPoundBannerBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so the message after the block names the
    // view that failed.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first miss. If both gift_img and tv_tip were
      // absent, the error names gift_img because it is checked earlier.
      id = R.id.banner_container;
      ConstraintLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.benefactor_avatar;
      RoundedImageView benefactorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (benefactorAvatar == null) {
        break missingId;
      }

      id = R.id.benefactor_avatar_cp;
      RoundedImageView benefactorAvatarCp = ViewBindings.findChildViewById(rootView, id);
      if (benefactorAvatarCp == null) {
        break missingId;
      }

      id = R.id.fl_group;
      FrameLayout flGroup = ViewBindings.findChildViewById(rootView, id);
      if (flGroup == null) {
        break missingId;
      }

      id = R.id.fl_group_1;
      FrameLayout flGroup1 = ViewBindings.findChildViewById(rootView, id);
      if (flGroup1 == null) {
        break missingId;
      }

      id = R.id.fl_group_2;
      FrameLayout flGroup2 = ViewBindings.findChildViewById(rootView, id);
      if (flGroup2 == null) {
        break missingId;
      }

      id = R.id.fl_lucky_avatar;
      FrameLayout flLuckyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (flLuckyAvatar == null) {
        break missingId;
      }

      id = R.id.gift_img;
      AppCompatImageView giftImg = ViewBindings.findChildViewById(rootView, id);
      if (giftImg == null) {
        break missingId;
      }

      id = R.id.guideline_vertical;
      Guideline guidelineVertical = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical == null) {
        break missingId;
      }

      id = R.id.img_bg;
      AppCompatImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_cp_gift_icon;
      AppCompatImageView ivCpGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCpGiftIcon == null) {
        break missingId;
      }

      id = R.id.iv_lucky_pound_bg;
      AppCompatImageView ivLuckyPoundBg = ViewBindings.findChildViewById(rootView, id);
      if (ivLuckyPoundBg == null) {
        break missingId;
      }

      id = R.id.ll_lucky_pound_banner;
      ConstraintLayout llLuckyPoundBanner = ViewBindings.findChildViewById(rootView, id);
      if (llLuckyPoundBanner == null) {
        break missingId;
      }

      id = R.id.tv_gift_count;
      AppCompatTextView tvGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftCount == null) {
        break missingId;
      }

      id = R.id.tv_gift_info;
      AppCompatTextView tvGiftInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftInfo == null) {
        break missingId;
      }

      id = R.id.tv_send_user;
      AppCompatTextView tvSendUser = ViewBindings.findChildViewById(rootView, id);
      if (tvSendUser == null) {
        break missingId;
      }

      id = R.id.tv_send_user_id;
      BLTextView tvSendUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvSendUserId == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.view_placeholder_end;
      // This is the last check; reaching the return below means all twenty lookups succeeded.
      View viewPlaceholderEnd = ViewBindings.findChildViewById(rootView, id);
      if (viewPlaceholderEnd == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout. Any other root type
      // gives a ClassCastException here rather than the missing-view error.
      return new LuckyPoundBannerBinding((ConstraintLayout) rootView, bannerContainer,
          benefactorAvatar, benefactorAvatarCp, flGroup, flGroup1, flGroup2, flLuckyAvatar, giftImg,
          guidelineVertical, imgBg, ivAvatar, ivCpGiftIcon, ivLuckyPoundBg, llLuckyPoundBanner,
          tvGiftCount, tvGiftInfo, tvSendUser, tvSendUserId, tvTip, viewPlaceholderEnd);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, for example one
    // ending in id/tv_tip for R.id.tv_tip, so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
