/*
 * Finds the three views of the reward preview dialog by id under a ConstraintLayout root and keeps
 * them in final fields. inflate always inflates without attaching and then calls bind, which is
 * the only path that creates an instance and fails on the first view it cannot find.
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
import com.opensource.svgaplayer.SVGAImageView;

/** View binding for R.layout.dialog_cp_reward_preview. */
public final class DialogCpRewardPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field name differs from its id: closeButton is bound to R.id.iv_close.
   */
  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatImageView ivAvatarWear;

  /**
   * Typed as SVGAImageView, so callers use the animation view without a cast.
   */
  @NonNull
  public final SVGAImageView svgaAvatarWear;

  private DialogCpRewardPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView closeButton, @NonNull AppCompatImageView ivAvatarWear, @NonNull SVGAImageView svgaAvatarWear) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.ivAvatarWear = ivAvatarWear;
    this.svgaAvatarWear = svgaAvatarWear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCpRewardPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCpRewardPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attach is always false here, and the root is added below only when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_cp_reward_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCpRewardPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that finds nothing breaks to the error below, with id still naming that view.
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.iv_avatar_wear;
      AppCompatImageView ivAvatarWear = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarWear == null) {
        break missingId;
      }

      id = R.id.svga_avatar_wear;
      SVGAImageView svgaAvatarWear = ViewBindings.findChildViewById(rootView, id);
      if (svgaAvatarWear == null) {
        break missingId;
      }

      // Casting a root that is not a ConstraintLayout throws ClassCastException here.
      return new DialogCpRewardPreviewBinding((ConstraintLayout) rootView, closeButton, ivAvatarWear, svgaAvatarWear);
    }
    // The full resource name, e.g. one ending in id/iv_close, identifies the missing view in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
