/*
 * Looks up eleven child views of the item's ConstraintLayout root by id and keeps them in final
 * fields, so holders read them without calling findViewById. Both inflate forms inflate without
 * attaching, add the root to the parent only when asked, and then go through bind. bind is the one
 * place that checks that the views exist, and it stops at the first one missing.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mivafen.mobile.R;

/** View binding for R.layout.item_cp_list. */
public final class CpListItemBinding implements ViewBinding {
  /**
   * bind casts the root it receives to ConstraintLayout, so a layout with another root type fails
   * there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar customProgressBar;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivCpGiftIcon;

  @NonNull
  public final AppCompatImageView ivCpRemoveIcon;

  @NonNull
  public final AppCompatTextView tvCpDesc;

  @NonNull
  public final AppCompatTextView tvCpKeepDate;

  @NonNull
  public final AppCompatTextView tvCpKeepValue;

  @NonNull
  public final AppCompatTextView tvCpTopOneName;

  @NonNull
  public final AppCompatTextView tvCpValue;

  @NonNull
  public final AppCompatTextView tvExp;

  @NonNull
  public final AppCompatTextView tvRank;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private CpListItemBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar customProgressBar, @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatImageView ivCpGiftIcon, @NonNull AppCompatImageView ivCpRemoveIcon, @NonNull AppCompatTextView tvCpDesc, @NonNull AppCompatTextView tvCpKeepDate, @NonNull AppCompatTextView tvCpKeepValue, @NonNull AppCompatTextView tvCpTopOneName, @NonNull AppCompatTextView tvCpValue, @NonNull AppCompatTextView tvExp, @NonNull AppCompatTextView tvRank) {
    this.rootView = rootView;
    this.customProgressBar = customProgressBar;
    this.ivAvatar = ivAvatar;
    this.ivCpGiftIcon = ivCpGiftIcon;
    this.ivCpRemoveIcon = ivCpRemoveIcon;
    this.tvCpDesc = tvCpDesc;
    this.tvCpKeepDate = tvCpKeepDate;
    this.tvCpKeepValue = tvCpKeepValue;
    this.tvCpTopOneName = tvCpTopOneName;
    this.tvCpValue = tvCpValue;
    this.tvExp = tvExp;
    this.tvRank = tvRank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CpListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CpListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed with attach false, so the inflater can build layout params for that
    // parent type without adding the view. Adding happens below.
    View root = inflater.inflate(R.layout.item_cp_list, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CpListItemBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // Labelled block: each failed lookup breaks out to the error below, and reaching the return
    // means all eleven views were found.
    missingId: {
      id = R.id.custom_progress_bar;
      // findChildViewById searches the views under the root, not the root itself.
      ProgressBar customProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (customProgressBar == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_cp_gift_icon;
      AppCompatImageView ivCpGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCpGiftIcon == null) {
        break missingId;
      }

      id = R.id.iv_cp_remove_icon;
      AppCompatImageView ivCpRemoveIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCpRemoveIcon == null) {
        break missingId;
      }

      id = R.id.tv_cp_desc;
      AppCompatTextView tvCpDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCpDesc == null) {
        break missingId;
      }

      id = R.id.tv_cp_keep_date;
      AppCompatTextView tvCpKeepDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCpKeepDate == null) {
        break missingId;
      }

      id = R.id.tv_cp_keep_value;
      AppCompatTextView tvCpKeepValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCpKeepValue == null) {
        break missingId;
      }

      id = R.id.tv_cp_top_one_name;
      AppCompatTextView tvCpTopOneName = ViewBindings.findChildViewById(rootView, id);
      if (tvCpTopOneName == null) {
        break missingId;
      }

      id = R.id.tv_cp_value;
      AppCompatTextView tvCpValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCpValue == null) {
        break missingId;
      }

      id = R.id.tv_exp;
      AppCompatTextView tvExp = ViewBindings.findChildViewById(rootView, id);
      if (tvExp == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      AppCompatTextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the field order.
      return new CpListItemBinding((ConstraintLayout) rootView, customProgressBar, ivAvatar, ivCpGiftIcon, ivCpRemoveIcon, tvCpDesc, tvCpKeepDate, tvCpKeepValue, tvCpTopOneName, tvCpValue, tvExp, tvRank);
    }
    // getResourceName gives the full package:type/entry name, e.g. one ending in id/tv_rank, so
    // the message names the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown on the first missing view. Views checked later are not reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
