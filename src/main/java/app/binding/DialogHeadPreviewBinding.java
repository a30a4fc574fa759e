/*
 * Binds the head-preview dialog layout: a ConstraintLayout root holding three ImageViews and one
 * SVGAImageView. inflate and inflateWithParent produce the root and pass it to bind. bind looks up
 * the four children by id in order and throws on the first one that is absent. Only after all four
 * are found does the private constructor run, so no field is ever null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivafen.mobile.R;
import com.opensource.svgaplayer.SVGAImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogHeadPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivAvatarWear;

  /**
   * Filled from the constructor's closeImage argument and found by the id iv_close.
   */
  @NonNull
  public final ImageView closeButton;

  /**
   * An SVGAImageView from the SVGA player library, found by the id sp_avatar_wear.
   */
  @NonNull
  public final SVGAImageView svgaAvatarWear;

  private DialogHeadPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatarImage, @NonNull ImageView avatarWearImage,
      @NonNull ImageView closeImage, @NonNull SVGAImageView avatarWearSvga) {
    this.rootView = rootView;
    this.ivAvatar = avatarImage;
    this.ivAvatarWear = avatarWearImage;
    this.closeButton = closeImage;
    this.svgaAvatarWear = avatarWearSvga;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHeadPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached and without parent layout params.
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static DialogHeadPreviewBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching, if asked for, happens in the addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_head_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHeadPreviewBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the error path after the block reports the view that caused
    // the break.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.iv_avatar_wear;
      ImageView avatarWearImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarWearImage == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.sp_avatar_wear;
      SVGAImageView avatarWearSvga = (SVGAImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarWearSvga == null) {
        break missingId;
      }

      // Requires rootView to be a ConstraintLayout, or the cast throws a ClassCastException.
      return new DialogHeadPreviewBinding((ConstraintLayout) rootView, avatarImage, avatarWearImage,
          closeImage, avatarWearSvga);
    }
    // Example: if iv_avatar and iv_avatar_wear are present but iv_close is missing, id here is
    // R.id.iv_close, and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
