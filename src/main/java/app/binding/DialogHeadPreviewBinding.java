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

import t2.a_2;
import t2.b_2;

/**
 * Holds the four required views of R.layout.dialog_head_preview: three ImageViews and one
 * SVGAImageView.
 */
public final class DialogHeadPreviewBinding implements a_2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView avatarWearImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final SVGAImageView avatarWearSvga;

  private DialogHeadPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatarImage, @NonNull ImageView avatarWearImage,
      @NonNull ImageView closeImage, @NonNull SVGAImageView avatarWearSvga) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.avatarWearImage = avatarWearImage;
    this.closeImage = closeImage;
    this.avatarWearSvga = avatarWearSvga;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHeadPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation. It must be non-null when attachToParent
   * is true, since addView is called on it.
   */
  @NonNull
  public static DialogHeadPreviewBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_head_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHeadPreviewBinding bind(@NonNull View rootView) {
    // If any of the four ids is missing, this throws NullPointerException naming the first one
    // missing; it never returns a partial binding.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      ImageView avatarImage = (ImageView) b_2.a(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.iv_avatar_wear;
      ImageView avatarWearImage = (ImageView) b_2.a(rootView, id);
      if (avatarWearImage == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeImage = (ImageView) b_2.a(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.sp_avatar_wear;
      SVGAImageView avatarWearSvga = (SVGAImageView) b_2.a(rootView, id);
      if (avatarWearSvga == null) {
        break missingId;
      }

      // This cast requires the layout's root element to be a ConstraintLayout.
      return new DialogHeadPreviewBinding((ConstraintLayout) rootView, avatarImage, avatarWearImage,
          closeImage, avatarWearSvga);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
