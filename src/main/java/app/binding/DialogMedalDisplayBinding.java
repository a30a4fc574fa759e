/*
 * View-binding holder for the dialog_medal_display layout, keeping an SVGAImageView, a background
 * image and name and description texts under a ConstraintLayout root. The parent-taking factory is
 * named inflateWithParent rather than being an inflate overload. Both routes end in bind, which
 * either finds all four views or throws naming the first absent id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivafen.mobile.R;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * 勋章Dialog
 */
public final class DialogMedalDisplayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as an SVGAImageView, so the view with id iv_medal must be of that type or the
   * assignment in bind fails.
   */
  @NonNull
  public final SVGAImageView ivMedal;

  @NonNull
  public final AppCompatImageView ivMedalBg;

  @NonNull
  public final AppCompatTextView tvMedalDesc;

  @NonNull
  public final AppCompatTextView tvMedalName;

  private DialogMedalDisplayBinding(@NonNull ConstraintLayout rootView,
      @NonNull SVGAImageView ivMedal, @NonNull AppCompatImageView ivMedalBg,
      @NonNull AppCompatTextView tvMedalDesc, @NonNull AppCompatTextView tvMedalName) {
    this.rootView = rootView;
    this.ivMedal = ivMedal;
    this.ivMedalBg = ivMedalBg;
    this.tvMedalDesc = tvMedalDesc;
    this.tvMedalName = tvMedalName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMedalDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root is created detached and without
    // parent-derived layout params.
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static DialogMedalDisplayBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_medal_display, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMedalDisplayBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null breaks out with id still holding that view's
    // id. If only tv_medal_name is missing, the three earlier searches succeed and the thrown
    // message names tv_medal_name.
    missingId: {
      id = R.id.iv_medal;
      SVGAImageView ivMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivMedal == null) {
        break missingId;
      }

      id = R.id.iv_medal_bg;
      AppCompatImageView ivMedalBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMedalBg == null) {
        break missingId;
      }

      id = R.id.tv_medal_desc;
      AppCompatTextView tvMedalDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalDesc == null) {
        break missingId;
      }

      id = R.id.tv_medal_name;
      AppCompatTextView tvMedalName = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalName == null) {
        break missingId;
      }

      return new DialogMedalDisplayBinding((ConstraintLayout) rootView, ivMedal, ivMedalBg,
          tvMedalDesc, tvMedalName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
