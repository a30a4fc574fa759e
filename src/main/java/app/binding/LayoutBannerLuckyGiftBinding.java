/*
 * Binds the layout_banner_lucky_gift layout: three images, a Guideline and two text views inside a
 * ConstraintLayout root, which is also exposed as rootLayout. inflate builds the tree and bind
 * resolves the children, so once a binding exists every field holds a non-null view. The Guideline
 * is bound like any other child, which gives code a typed handle to it at run time.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivafen.mobile.R;

public final class LayoutBannerLuckyGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivLuckyGiftBannerBg;

  @NonNull
  public final AppCompatImageView ivLuckyGiftBannerHeadwear;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * A Guideline draws nothing, but it is a View with an id, so the same lookup and null check
   * apply to it as to the visible children.
   */
  @NonNull
  public final Guideline timeCenterGuideline;

  @NonNull
  public final AppCompatTextView tvLuckyGiftBannerContent;

  @NonNull
  public final AppCompatTextView tvLuckyGiftBannerTimes;

  /**
   * Arguments arrive in the order bind gathers them, with rootLayout between the headwear image
   * and the guideline, matching where the root cast sits in bind.
   */
  private LayoutBannerLuckyGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatImageView ivLuckyGiftBannerBg,
      @NonNull AppCompatImageView ivLuckyGiftBannerHeadwear,
      @NonNull ConstraintLayout rootLayout, @NonNull Guideline timeCenterGuideline,
      @NonNull AppCompatTextView tvLuckyGiftBannerContent,
      @NonNull AppCompatTextView tvLuckyGiftBannerTimes) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivLuckyGiftBannerBg = ivLuckyGiftBannerBg;
    this.ivLuckyGiftBannerHeadwear = ivLuckyGiftBannerHeadwear;
    this.rootLayout = rootLayout;
    this.timeCenterGuideline = timeCenterGuideline;
    this.tvLuckyGiftBannerContent = tvLuckyGiftBannerContent;
    this.tvLuckyGiftBannerTimes = tvLuckyGiftBannerTimes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBannerLuckyGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBannerLuckyGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root. The parent, if any,
    // only supplies layout params until addView is called.
    View root = inflater.inflate(R.layout.layout_banner_lucky_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBannerLuckyGiftBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // The six lookups run in field order. If iv_lucky_gift_banner_bg is absent, the block exits at
    // the second check and only that id is reported, even if later ids are also missing.
    missingId: {
      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_lucky_gift_banner_bg;
      AppCompatImageView ivLuckyGiftBannerBg = ViewBindings.findChildViewById(rootView, id);
      if (ivLuckyGiftBannerBg == null) {
        break missingId;
      }

      id = R.id.iv_lucky_gift_banner_headwear;
      AppCompatImageView ivLuckyGiftBannerHeadwear = ViewBindings.findChildViewById(rootView, id);
      if (ivLuckyGiftBannerHeadwear == null) {
        break missingId;
      }

      // The root is taken by a cast between two lookups. It needs no null check because rootView
      // is non-null, but it must be a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.time_center_guideline;
      Guideline timeCenterGuideline = ViewBindings.findChildViewById(rootView, id);
      if (timeCenterGuideline == null) {
        break missingId;
      }

      id = R.id.tv_lucky_gift_banner_content;
      AppCompatTextView tvLuckyGiftBannerContent = ViewBindings.findChildViewById(rootView, id);
      if (tvLuckyGiftBannerContent == null) {
        break missingId;
      }

      id = R.id.tv_lucky_gift_banner_times;
      AppCompatTextView tvLuckyGiftBannerTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvLuckyGiftBannerTimes == null) {
        break missingId;
      }

      return new LayoutBannerLuckyGiftBinding((ConstraintLayout) rootView, ivAvatar,
          ivLuckyGiftBannerBg, ivLuckyGiftBannerHeadwear, rootLayout, timeCenterGuideline,
          tvLuckyGiftBannerContent, tvLuckyGiftBannerTimes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
