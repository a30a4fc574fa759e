/*
 * Wraps the activity_preview_room_background layout, whose root is a MaterialCardView, and exposes
 * its eight id'd children. These are an animation view, two ConstraintLayouts, a Guideline, two
 * image views and two text views. bind looks up each id in turn and throws on the first missing
 * one, so an instance never carries a null view. Both inflate overloads end there.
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
import com.google.android.material.card.MaterialCardView;
import com.pelridor.xchat_core.vap.UrlAnimView;

public final class PreviewRoomBackgroundBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final UrlAnimView animView;

  @NonNull
  public final ConstraintLayout clSubmit;

  @NonNull
  public final ConstraintLayout cvRoomBg;

  /**
   * A Guideline is a view with an id too, so it is looked up and required like the rest.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivRoomBg;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvSubmit;

  /**
   * clSubmit and cvRoomBg share a type, as do ivClose and ivRoomBg, and tvPrice and tvSubmit. Only
   * argument position keeps each pair apart.
   */
  private PreviewRoomBackgroundBinding(@NonNull MaterialCardView rootView,
      @NonNull UrlAnimView animView, @NonNull ConstraintLayout clSubmit,
      @NonNull ConstraintLayout cvRoomBg, @NonNull Guideline guideline,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivRoomBg,
      @NonNull AppCompatTextView tvPrice, @NonNull AppCompatTextView tvSubmit) {
    this.rootView = rootView;
    this.animView = animView;
    this.clSubmit = clSubmit;
    this.cvRoomBg = cvRoomBg;
    this.guideline = guideline;
    this.ivClose = ivClose;
    this.ivRoomBg = ivRoomBg;
    this.tvPrice = tvPrice;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    // Returns the card passed to bind.
    return rootView;
  }

  @NonNull
  public static PreviewRoomBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewRoomBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the card itself. With attachToParent
    // true, parent must be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.activity_preview_room_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewRoomBackgroundBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.anim_view;
      UrlAnimView animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.cl_submit;
      ConstraintLayout clSubmit = ViewBindings.findChildViewById(rootView, id);
      if (clSubmit == null) {
        break missingId;
      }

      // cv_room_bg is bound as a ConstraintLayout; the card type belongs only to the root.
      id = R.id.cv_room_bg;
      ConstraintLayout cvRoomBg = ViewBindings.findChildViewById(rootView, id);
      if (cvRoomBg == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_room_bg;
      AppCompatImageView ivRoomBg = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomBg == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // Example: if every earlier id resolves but tv_submit does not, id holds tv_submit when the
      // block is left, and the exception names it.
      id = R.id.tv_submit;
      AppCompatTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The cast needs the root to be a MaterialCardView; any other root type throws
      // ClassCastException.
      return new PreviewRoomBackgroundBinding((MaterialCardView) rootView, animView, clSubmit,
          cvRoomBg, guideline, ivClose, ivRoomBg, tvPrice, tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
