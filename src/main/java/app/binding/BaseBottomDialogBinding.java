/*
 * Binds a bottom dialog frame. It inflates dialog_base_bottom, finds a content FrameLayout, a back
 * image and a title text by id, and keeps them with the BLConstraintLayout root. inflate and
 * inflateAttached both end in bind, and bind can also be called on a view the caller already
 * holds. A missing id stops bind with a NullPointerException that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.mivafen.mobile.R;
import com.noober.background.view.BLConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BaseBottomDialogBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final AppCompatTextView titleText;

  private BaseBottomDialogBinding(@NonNull BLConstraintLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull AppCompatImageView backImage,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.backImage = backImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflateAttached with no parent, so the root has no parent layout params until the
    // caller adds it.
    return inflateAttached(inflater, null, false);
  }

  @NonNull
  public static BaseBottomDialogBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is left to addView, so bind sees the
    // root as inflated.
    View root = inflater.inflate(R.layout.dialog_base_bottom, parent, false);
    // A true flag with a null parent fails inside addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseBottomDialogBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with its id, which is reported below.
    int id;
    // Lookups run fl_content, iv_back, then tv_title. For example, with iv_back absent, id still
    // holds iv_back at the break, and tv_title is never checked.
    missingId: {
      id = R.id.fl_content;
      FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView backImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a BLConstraintLayout; any other type fails this cast, but only after all
      // three children were found.
      return new BaseBottomDialogBinding((BLConstraintLayout) rootView, contentFrame, backImage,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
