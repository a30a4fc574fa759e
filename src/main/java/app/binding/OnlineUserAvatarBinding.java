/*
 * Binds online_user_avatar_layout, a ConstraintLayout holding six CircularBorderImageView slots,
 * to the numbered fields ivImg1 through ivImg6. inflate creates the tree and hands it to bind.
 * bind checks the slots from 1 to 6 and builds the binding only when all six exist; otherwise it
 * throws with the first missing slot's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivafen.mobile.R;
import com.mivafen.mobile.ui.home.widget.CircularBorderImageView;

public final class OnlineUserAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The slots are six separate fields, not an array, so a caller stepping through them by position
   * maps positions 1 to 6 onto these fields itself.
   */
  @NonNull
  public final CircularBorderImageView ivImg1;

  @NonNull
  public final CircularBorderImageView ivImg2;

  @NonNull
  public final CircularBorderImageView ivImg3;

  @NonNull
  public final CircularBorderImageView ivImg4;

  @NonNull
  public final CircularBorderImageView ivImg5;

  @NonNull
  public final CircularBorderImageView ivImg6;

  private OnlineUserAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularBorderImageView ivImg1, @NonNull CircularBorderImageView ivImg2,
      @NonNull CircularBorderImageView ivImg3, @NonNull CircularBorderImageView ivImg4,
      @NonNull CircularBorderImageView ivImg5, @NonNull CircularBorderImageView ivImg6) {
    this.rootView = rootView;
    this.ivImg1 = ivImg1;
    this.ivImg2 = ivImg2;
    this.ivImg3 = ivImg3;
    this.ivImg4 = ivImg4;
    this.ivImg5 = ivImg5;
    this.ivImg6 = ivImg6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlineUserAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no parent layout params until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlineUserAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards, so the returned root is the inflated
    // view. With attachToParent true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.online_user_avatar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlineUserAvatarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Lookups stop at the first miss, so if slots 3 and 5 are both absent the message names only
    // iv_img3. Success returns inside the block, which leaves the code after it for failures
    // alone.
    missingId: {
      id = R.id.iv_img1;
      // findChildViewById searches rootView's children, not rootView itself, and returns null when
      // rootView is not a ViewGroup. A bare view therefore fails here, with iv_img1 reported.
      CircularBorderImageView ivImg1 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg1 == null) {
        break missingId;
      }

      id = R.id.iv_img2;
      CircularBorderImageView ivImg2 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg2 == null) {
        break missingId;
      }

      id = R.id.iv_img3;
      CircularBorderImageView ivImg3 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg3 == null) {
        break missingId;
      }

      id = R.id.iv_img4;
      CircularBorderImageView ivImg4 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg4 == null) {
        break missingId;
      }

      id = R.id.iv_img5;
      CircularBorderImageView ivImg5 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg5 == null) {
        break missingId;
      }

      id = R.id.iv_img6;
      CircularBorderImageView ivImg6 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg6 == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another root type throws ClassCastException
      // after all six slots were found.
      return new OnlineUserAvatarBinding((ConstraintLayout) rootView, ivImg1, ivImg2, ivImg3, ivImg4,
          ivImg5, ivImg6);
    }
    // For example, a layout with only five slots fails with "Missing required view with ID:
    // com.mivafen.mobile:id/iv_img6".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
