/*
 * View-binding holder for the layout_home_full_service_banner layout, whose root must be a
 * ConstraintLayout. It exposes five images, a LinearLayout and a content text. The inflate path
 * inflates unattached, adds the view to the parent only on request, and calls bind. bind looks up
 * the seven required children in a fixed order. The first null result aborts with a
 * NullPointerException naming that id, so a returned holder has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivafen.mobile.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutHomeFullServiceBannerBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts its argument to ConstraintLayout, so another root
   * type fails with ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final AppCompatImageView ivAvatar;

  public final AppCompatImageView ivBannerBg;

  public final AppCompatImageView ivHeadwear;

  public final AppCompatImageView ivSendAvatar;

  public final AppCompatImageView ivSendGift;

  public final LinearLayout llSendInfo;

  public final AppCompatTextView tvBannerContent;

  private LayoutHomeFullServiceBannerBinding(ConstraintLayout rootView, AppCompatImageView ivAvatar,
      AppCompatImageView ivBannerBg, AppCompatImageView ivHeadwear,
      AppCompatImageView ivSendAvatar, AppCompatImageView ivSendGift, LinearLayout llSendInfo,
      AppCompatTextView tvBannerContent) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBannerBg = ivBannerBg;
    this.ivHeadwear = ivHeadwear;
    this.ivSendAvatar = ivSendAvatar;
    this.ivSendGift = ivSendGift;
    this.llSendInfo = llSendInfo;
    this.tvBannerContent = tvBannerContent;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LayoutHomeFullServiceBannerBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the root receives no container layout params and stays detached.
    return inflateAndBind(inflater, null, false);
  }

  public static LayoutHomeFullServiceBannerBinding inflateAndBind(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated view as the return value; an attachToParent of true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_home_full_service_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutHomeFullServiceBannerBinding bind(View rootView) {
    // id holds the view being looked up, for the error message when it is missing
    int id;
    // Lookup order decides which id is reported when several are missing. For example, if both
    // iv_headwear and tv_banner_content are absent, the break happens at iv_headwear and the
    // message names only that one.
    missingId: {
      id = R.id.iv_avatar;
      // The cast is checked at run time; a view with this id but a different type throws
      // ClassCastException instead of the missing-view error.
      AppCompatImageView ivAvatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_banner_bg;
      AppCompatImageView ivBannerBg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBannerBg == null) {
        break missingId;
      }

      id = R.id.iv_headwear;
      AppCompatImageView ivHeadwear = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHeadwear == null) {
        break missingId;
      }

      id = R.id.iv_send_avatar;
      AppCompatImageView ivSendAvatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSendAvatar == null) {
        break missingId;
      }

      id = R.id.iv_send_gift;
      AppCompatImageView ivSendGift = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSendGift == null) {
        break missingId;
      }

      id = R.id.ll_send_info;
      // The cast here is to plain LinearLayout, so the view with this id must be a LinearLayout or
      // a subclass of it.
      LinearLayout llSendInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSendInfo == null) {
        break missingId;
      }

      id = R.id.tv_banner_content;
      AppCompatTextView tvBannerContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBannerContent == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed.
      return new LayoutHomeFullServiceBannerBinding((ConstraintLayout) rootView, ivAvatar,
          ivBannerBg, ivHeadwear, ivSendAvatar, ivSendGift, llSendInfo, tvBannerContent);
    }
    // Converts the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
