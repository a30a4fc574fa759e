/*
 * Gives typed access to the views of the dialog_video_call_grand layout, whose root is a
 * BLConstraintLayout. The inflate overloads inflate it detached, optionally add it to a parent,
 * and hand the root to bind. bind looks up seven children by id in order and throws a
 * NullPointerException naming the first one missing. contentLayout is not looked up; it is the
 * root itself, so getRoot and contentLayout return the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.mivafen.mobile.R;
import com.noober.background.view.BLConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogVideoCallGrandBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView centerBg;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivReject;

  /**
   * Same object as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final BLConstraintLayout contentLayout;

  @NonNull
  public final AppCompatTextView tvAgreeTime;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvPrice;

  private DialogVideoCallGrandBinding(@NonNull BLConstraintLayout rootView,
      @NonNull AppCompatImageView centerBg, @NonNull AppCompatImageView ivAvatar,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatImageView ivReject,
      @NonNull BLConstraintLayout contentLayout, @NonNull AppCompatTextView tvAgreeTime,
      @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvPrice) {
    this.rootView = rootView;
    this.centerBg = centerBg;
    this.ivAvatar = ivAvatar;
    this.ivIcon = ivIcon;
    this.ivReject = ivReject;
    this.contentLayout = contentLayout;
    this.tvAgreeTime = tvAgreeTime;
    this.tvCancel = tvCancel;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoCallGrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoCallGrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout root, not the parent, comes back; when
    // attachToParent is true, parent must not be null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_video_call_grand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoCallGrandBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // Each failed lookup breaks out with id holding that lookup's id; only a pass that finds all
    // seven children reaches the return.
    missingId: {
      id = R.id.center_bg;
      AppCompatImageView centerBg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (centerBg == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_reject;
      AppCompatImageView ivReject = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivReject == null) {
        break missingId;
      }

      // There is no id lookup here, so this step cannot fail and leaves id unchanged; the cast
      // requires the layout's root to be a BLConstraintLayout.
      BLConstraintLayout contentLayout = (BLConstraintLayout) rootView;

      // Example: if tv_agree_time is absent, id moves from R.id.iv_reject straight to
      // R.id.tv_agree_time, and the exception names tv_agree_time.
      id = R.id.tv_agree_time;
      AppCompatTextView tvAgreeTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAgreeTime == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      AppCompatTextView tvCancel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView tvPrice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      return new DialogVideoCallGrandBinding((BLConstraintLayout) rootView, centerBg, ivAvatar,
          ivIcon, ivReject, contentLayout, tvAgreeTime, tvCancel, tvPrice);
    }
    // getResourceName gives the package:type/name form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
