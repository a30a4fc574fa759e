/*
 * Wraps one inflated item_top1_cp_layout tree, keeping its ConstraintLayout root and typed
 * references to thirteen child views. inflate builds the view tree, adds it to a parent when
 * asked, and always hands the item root to bind. bind finds every child by id under that root, and
 * only then builds the binding through the private constructor. A layout that lacks any required
 * id makes bind throw instead of returning a partly filled binding, so every public field is
 * non-null once an instance exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivafen.mobile.R;
import com.noober.background.view.BLButton;
import com.noober.background.view.BLTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTop1CpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFirstDetail;

  @NonNull
  public final ProgressBar customProgressBar;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivHead;

  @NonNull
  public final LinearLayoutCompat llCpKeep;

  @NonNull
  public final AppCompatTextView tvCpDesc;

  @NonNull
  public final BLButton tvCpGift;

  @NonNull
  public final AppCompatTextView tvCpKeepDate;

  @NonNull
  public final AppCompatTextView tvCpKeepValue;

  @NonNull
  public final AppCompatTextView tvCpProgress;

  @NonNull
  public final BLTextView tvCpRemove;

  @NonNull
  public final AppCompatTextView tvCpTopOneName;

  @NonNull
  public final AppCompatTextView tvCpValue;

  /**
   * Parameter names drop the Cp prefix the fields carry; for example llKeep fills llCpKeep and
   * tvGift fills tvCpGift. Only bind calls this, after all thirteen lookups have succeeded.
   */
  private ItemTop1CpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFirstDetail, @NonNull ProgressBar customProgressBar,
      @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatImageView ivHead,
      @NonNull LinearLayoutCompat llKeep, @NonNull AppCompatTextView tvDesc,
      @NonNull BLButton tvGift, @NonNull AppCompatTextView tvKeepDate,
      @NonNull AppCompatTextView tvKeepValue, @NonNull AppCompatTextView tvProgress,
      @NonNull BLTextView tvRemove, @NonNull AppCompatTextView tvTopOneName,
      @NonNull AppCompatTextView tvValue) {
    this.rootView = rootView;
    this.clFirstDetail = clFirstDetail;
    this.customProgressBar = customProgressBar;
    this.ivAvatar = ivAvatar;
    this.ivHead = ivHead;
    this.llCpKeep = llKeep;
    this.tvCpDesc = tvDesc;
    this.tvCpGift = tvGift;
    this.tvCpKeepDate = tvKeepDate;
    this.tvCpKeepValue = tvKeepValue;
    this.tvCpProgress = tvProgress;
    this.tvCpRemove = tvRemove;
    this.tvCpTopOneName = tvTopOneName;
    this.tvCpValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTop1CpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTop1CpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the parent, when given, only supplies layout params.
    // Attaching is done by hand below so that bind still receives the item root; inflating with
    // true would return the parent instead.
    View root = inflater.inflate(R.layout.item_top1_cp_layout, parent, false);
    // With attachToParent true, the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTop1CpBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing ends the lookup.
    int id;
    // The labelled block lets each failed lookup break out with id still holding the id that was
    // not found; the return inside the block runs only when all thirteen lookups succeed.
    missingId: {
      id = R.id.cl_first_detail;
      // If a view with this id exists but is of another class, the cast throws ClassCastException
      // rather than the missing-view exception below.
      ConstraintLayout clFirstDetail = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clFirstDetail == null) {
        break missingId;
      }

      id = R.id.customProgressBar;
      ProgressBar customProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (customProgressBar == null) {
        break missingId;
      }

      id = R.id.iv_cp_top_one_avatar;
      AppCompatImageView ivAvatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_cp_top_one_head;
      AppCompatImageView ivHead = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ll_cp_keep;
      LinearLayoutCompat llKeep = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llKeep == null) {
        break missingId;
      }

      id = R.id.tv_cp_desc;
      AppCompatTextView tvDesc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_cp_gift;
      BLButton tvGift = (BLButton) ViewBindings.findChildViewById(rootView, id);
      if (tvGift == null) {
        break missingId;
      }

      id = R.id.tv_cp_keep_date;
      AppCompatTextView tvKeepDate = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvKeepDate == null) {
        break missingId;
      }

      id = R.id.tv_cp_keep_value;
      AppCompatTextView tvKeepValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvKeepValue == null) {
        break missingId;
      }

      id = R.id.tv_cp_progress;
      AppCompatTextView tvProgress = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_cp_remove;
      BLTextView tvRemove = (BLTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRemove == null) {
        break missingId;
      }

      id = R.id.tv_cp_top_one_name;
      AppCompatTextView tvTopOneName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTopOneName == null) {
        break missingId;
      }

      id = R.id.tv_cp_value;
      AppCompatTextView tvValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // rootView itself is cast here, so a root that is not a ConstraintLayout fails only after
      // all children were found.
      return new ItemTop1CpBinding((ConstraintLayout) rootView, clFirstDetail, customProgressBar,
          ivAvatar, ivHead, llKeep, tvDesc, tvGift, tvKeepDate, tvKeepValue, tvProgress, tvRemove,
          tvTopOneName, tvValue);
    }
    // Reached only through a break, so id is the first id that was not found. getResourceName
    // turns it into a name of the form package:id/entry. For example, the name ends in
    // id/tv_cp_gift when that child is absent, even though the six lookups before it succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
