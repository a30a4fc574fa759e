/*
 * Maps the item_cp_rule_item layout to a binding with two images and six text views under a
 * ConstraintLayout root that is also exposed as container. The text view ids fall into a title_cp_
 * group and a tv_cp_ group that share suffixes such as keep and Intimacy. bind checks eight child
 * ids in order and throws naming the first absent one. The root itself is taken by a cast and
 * never looked up.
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

public final class ItemCpRuleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same instance as rootView. bind takes it from the root without an id lookup, so it never
   * triggers the missing-view exception.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView ivCpGrade;

  @NonNull
  public final AppCompatImageView ivReward;

  @NonNull
  public final AppCompatTextView titleCpGrade;

  @NonNull
  public final AppCompatTextView titleCpIntimacy;

  @NonNull
  public final AppCompatTextView titleCpKeep;

  @NonNull
  public final AppCompatTextView titleCpReward;

  @NonNull
  public final AppCompatTextView tvCpIntimacy;

  @NonNull
  public final AppCompatTextView tvCpKeep;

  /**
   * Takes ten parameters with the root first. The argument order in bind must match this list,
   * since many parameters share a type and a swap would still compile.
   */
  private ItemCpRuleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView ivCpGrade,
      @NonNull AppCompatImageView ivReward, @NonNull AppCompatTextView titleCpGrade,
      @NonNull AppCompatTextView titleCpIntimacy, @NonNull AppCompatTextView titleCpKeep,
      @NonNull AppCompatTextView titleCpReward, @NonNull AppCompatTextView tvCpIntimacy,
      @NonNull AppCompatTextView tvCpKeep) {
    this.rootView = rootView;
    this.container = container;
    this.ivCpGrade = ivCpGrade;
    this.ivReward = ivReward;
    this.titleCpGrade = titleCpGrade;
    this.titleCpIntimacy = titleCpIntimacy;
    this.titleCpKeep = titleCpKeep;
    this.titleCpReward = titleCpReward;
    this.tvCpIntimacy = tvCpIntimacy;
    this.tvCpKeep = tvCpKeep;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCpRuleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCpRuleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_cp_rule_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCpRuleItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // Taken before any lookup, so a root of the wrong type fails with ClassCastException even
      // when every child exists.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_cp_grade;
      AppCompatImageView ivCpGrade = ViewBindings.findChildViewById(rootView, id);
      if (ivCpGrade == null) {
        break missingId;
      }

      id = R.id.iv_reward;
      AppCompatImageView ivReward = ViewBindings.findChildViewById(rootView, id);
      if (ivReward == null) {
        break missingId;
      }

      id = R.id.title_cp_grade;
      AppCompatTextView titleCpGrade = ViewBindings.findChildViewById(rootView, id);
      if (titleCpGrade == null) {
        break missingId;
      }

      // The ids title_cp_Intimacy and tv_cp_Intimacy contain a capital letter. The R field names
      // must match the layout ids exactly, case included.
      id = R.id.title_cp_Intimacy;
      AppCompatTextView titleCpIntimacy = ViewBindings.findChildViewById(rootView, id);
      if (titleCpIntimacy == null) {
        break missingId;
      }

      id = R.id.title_cp_keep;
      AppCompatTextView titleCpKeep = ViewBindings.findChildViewById(rootView, id);
      if (titleCpKeep == null) {
        break missingId;
      }

      id = R.id.title_cp_reward;
      AppCompatTextView titleCpReward = ViewBindings.findChildViewById(rootView, id);
      if (titleCpReward == null) {
        break missingId;
      }

      id = R.id.tv_cp_Intimacy;
      AppCompatTextView tvCpIntimacy = ViewBindings.findChildViewById(rootView, id);
      if (tvCpIntimacy == null) {
        break missingId;
      }

      id = R.id.tv_cp_keep;
      AppCompatTextView tvCpKeep = ViewBindings.findChildViewById(rootView, id);
      if (tvCpKeep == null) {
        break missingId;
      }

      return new ItemCpRuleItemBinding((ConstraintLayout) rootView, container, ivCpGrade, ivReward,
          titleCpGrade, titleCpIntimacy, titleCpKeep, titleCpReward, tvCpIntimacy, tvCpKeep);
    }
    // Reached only through a break above, with id holding the last id tried. For example, id is
    // tv_cp_keep if the seven lookups before it succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
