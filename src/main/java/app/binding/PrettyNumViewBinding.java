/*
 * Binds the pretty-number view layout, holding an inner container, an icon, left and right images,
 * and two id text views. inflate delegates to inflateWithParent with no parent. inflateWithParent
 * inflates without attaching, optionally adds the root to the parent, and passes it to bind. bind
 * looks up the six children by id in turn and stops at the first missing one with a
 * NullPointerException that names it. All fields are final and set once in the private
 * constructor.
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

import com.mivafen.mobile.R;

/**
 * Implements ViewBinding. The private root is reached only through getRoot.
 */
public final class PrettyNumViewBinding implements androidx.viewbinding.ViewBinding {

  /**
   * This is the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Distinct from rootView: a nested ConstraintLayout found by id inside the root.
   */
  @NonNull
  public final ConstraintLayout clPrettyNum;

  @NonNull
  public final AppCompatImageView ivPrettyIcon;

  @NonNull
  public final AppCompatImageView ivPrettyLeft;

  @NonNull
  public final AppCompatImageView ivPrettyRight;

  @NonNull
  public final AppCompatTextView tvIdNormal;

  @NonNull
  public final AppCompatTextView tvIdPretty;

  private PrettyNumViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPrettyNum, @NonNull AppCompatImageView ivPrettyIcon,
      @NonNull AppCompatImageView ivPrettyLeft, @NonNull AppCompatImageView ivPrettyRight,
      @NonNull AppCompatTextView tvIdNormal, @NonNull AppCompatTextView tvIdPretty) {
    this.rootView = rootView;
    this.clPrettyNum = clPrettyNum;
    this.ivPrettyIcon = ivPrettyIcon;
    this.ivPrettyLeft = ivPrettyLeft;
    this.ivPrettyRight = ivPrettyRight;
    this.tvIdNormal = tvIdNormal;
    this.tvIdPretty = tvIdPretty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrettyNumViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The three-argument form is named inflateWithParent rather than being an inflate overload, so
    // callers must use that name to pass a parent.
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static PrettyNumViewBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view afterwards, because inflating attached would
    // return the parent instead of the layout root. A null parent with attachToParent true would
    // fail at addView.
    View root = inflater.inflate(R.layout.pretty_num_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrettyNumViewBinding bind(@NonNull View rootView) {
    // Holds the last id tried, so after a break it names the view that was missing.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are missing. For example, if
      // both iv_pretty_left and tv_id_pretty are absent, the message names iv_pretty_left.
      id = R.id.cl_pretty_num;
      ConstraintLayout clPrettyNum = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clPrettyNum == null) {
        break missingId;
      }

      id = R.id.iv_pretty_icon;
      AppCompatImageView ivPrettyIcon = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivPrettyIcon == null) {
        break missingId;
      }

      id = R.id.iv_pretty_left;
      AppCompatImageView ivPrettyLeft = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivPrettyLeft == null) {
        break missingId;
      }

      id = R.id.iv_pretty_right;
      AppCompatImageView ivPrettyRight = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivPrettyRight == null) {
        break missingId;
      }

      id = R.id.tv_id_normal;
      AppCompatTextView tvIdNormal = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvIdNormal == null) {
        break missingId;
      }

      id = R.id.tv_id_pretty;
      AppCompatTextView tvIdPretty = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvIdPretty == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The root cast expects a ConstraintLayout at the
      // top of the layout.
      return new PrettyNumViewBinding((ConstraintLayout) rootView, clPrettyNum, ivPrettyIcon,
          ivPrettyLeft, ivPrettyRight, tvIdNormal, tvIdPretty);
    }
    // getResourceName gives the full package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
