/*
 * Wraps a banner layout, whose root is a ConstraintLayout, and exposes its required views as final
 * fields. The inflate methods inflate without attaching and pass the root to bind, which resolves
 * each child ID in turn and builds the object only once all of them exist. contentLayout is not
 * looked up: bind assigns it the root view itself, so contentLayout and getRoot return the same
 * object. A missing child ends bind with a NullPointerException naming the first absent ID.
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

public final class LayoutBannerBoxGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatImageView ivBoxGiftBannerHeadwear;

  /**
   * Holds the same object as rootView, since bind assigns the cast root to it rather than
   * searching for a child.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Guideline timeCenterGuideline;

  @NonNull
  public final AppCompatTextView tvBoxGiftBannerContent;

  @NonNull
  public final AppCompatTextView tvBoxGiftBannerTimes;

  private LayoutBannerBoxGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatImageView ivBg,
      @NonNull AppCompatImageView ivBoxGiftBannerHeadwear,
      @NonNull ConstraintLayout contentLayout, @NonNull Guideline timeCenterGuideline,
      @NonNull AppCompatTextView tvBoxGiftBannerContent,
      @NonNull AppCompatTextView tvBoxGiftBannerTimes) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBg = ivBg;
    this.ivBoxGiftBannerHeadwear = ivBoxGiftBannerHeadwear;
    this.contentLayout = contentLayout;
    this.timeCenterGuideline = timeCenterGuideline;
    this.tvBoxGiftBannerContent = tvBoxGiftBannerContent;
    this.tvBoxGiftBannerTimes = tvBoxGiftBannerTimes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBannerBoxGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the inflater nothing to build layout parameters from, so the root's
    // layout width and height attributes are not applied until a container sets them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBannerBoxGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the banner root instead of parent;
    // parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.layout_banner_box_gift, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBannerBoxGiftBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported below.
    int id;
    // A null lookup breaks out of this labeled block to the error code below, with id holding the
    // ID that failed; the checks run in field order, so only the first missing view is named.
    missingId: {
      id = R.id.iv_avatar;
      // The search covers only the views under rootView, and the result is cast to the variable's
      // type, so a view of another class with this ID throws ClassCastException.
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_box_gift_banner_headwear;
      AppCompatImageView ivBoxGiftBannerHeadwear = ViewBindings.findChildViewById(rootView, id);
      if (ivBoxGiftBannerHeadwear == null) {
        break missingId;
      }

      // findChildViewById never matches rootView itself, so the root is taken directly instead of
      // being looked up; id is not changed, so this step can never be the one reported as missing,
      // and a root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.time_center_guideline;
      Guideline timeCenterGuideline = ViewBindings.findChildViewById(rootView, id);
      if (timeCenterGuideline == null) {
        break missingId;
      }

      id = R.id.tv_box_gift_banner_content;
      AppCompatTextView tvBoxGiftBannerContent = ViewBindings.findChildViewById(rootView, id);
      if (tvBoxGiftBannerContent == null) {
        break missingId;
      }

      id = R.id.tv_box_gift_banner_times;
      AppCompatTextView tvBoxGiftBannerTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvBoxGiftBannerTimes == null) {
        break missingId;
      }

      // All lookups succeeded here; the root is passed twice, once as rootView and once as
      // contentLayout.
      return new LayoutBannerBoxGiftBinding((ConstraintLayout) rootView, ivAvatar, ivBg,
          ivBoxGiftBannerHeadwear, contentLayout, timeCenterGuideline, tvBoxGiftBannerContent,
          tvBoxGiftBannerTimes);
    }
    // Produces the full package:type/entry name, for example one ending in
    // :id/tv_box_gift_banner_times when that text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
