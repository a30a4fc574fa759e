/*
 * Wraps the dialog_notice_banner layout in a view binding whose ConstraintLayout root holds a
 * banner and two close controls. Both inflate paths end in bind. bind looks up each required child
 * by id and then either builds the binding or throws an exception naming the first id it could not
 * find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivafen.mobile.R;
import com.mivafen.mobile.view.banner.NoSameIdBanner;
import com.noober.background.view.BLTextView;

public final class DialogNoticeBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NoSameIdBanner banner;

  @NonNull
  public final BLTextView closeIcon;

  @NonNull
  public final AppCompatImageView ivNoticeCloseIcon;

  /**
   * The constructor parameters keep the layout's id-based names while the public fields use
   * shorter ones: homeNoticeBannerView becomes banner and homeNoticeCloseIcon becomes closeIcon.
   */
  private DialogNoticeBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull NoSameIdBanner homeNoticeBannerView, @NonNull BLTextView homeNoticeCloseIcon,
      @NonNull AppCompatImageView ivNoticeCloseIcon) {
    this.rootView = rootView;
    this.banner = homeNoticeBannerView;
    this.closeIcon = homeNoticeCloseIcon;
    this.ivNoticeCloseIcon = ivNoticeCloseIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoticeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static DialogNoticeBannerBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot false so the inflater returns the layout root rather than the parent.
    // The parent, if given, still supplies layout params, and attaching is then done by hand.
    View root = inflater.inflate(R.layout.dialog_notice_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoticeBannerBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block while id still holds the id just tried. If
    // home_notice_close_icon is absent, the exception names it and not the banner id checked
    // before it.
    missingId: {
      id = R.id.home_notice_banner_view;
      NoSameIdBanner homeNoticeBannerView = ViewBindings.findChildViewById(rootView, id);
      if (homeNoticeBannerView == null) {
        break missingId;
      }

      id = R.id.home_notice_close_icon;
      BLTextView homeNoticeCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeNoticeCloseIcon == null) {
        break missingId;
      }

      id = R.id.iv_notice_close_icon;
      AppCompatImageView ivNoticeCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNoticeCloseIcon == null) {
        break missingId;
      }

      return new DialogNoticeBannerBinding((ConstraintLayout) rootView, homeNoticeBannerView,
          homeNoticeCloseIcon, ivNoticeCloseIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
