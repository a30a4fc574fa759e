/*
 * Gives final references to the children of the layout_dialog_pk_prepare_rule layout. The inflate
 * overloads inflate that layout and pass its root to bind. bind finds seven children by id, one
 * after another, and builds the binding from them, or throws with the resource name of the first
 * id that has no matching view. getRoot returns the ConstraintLayout that bind received.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivafen.mobile.R;
import com.noober.background.view.BLLinearLayout;

/**
 * A successful bind guarantees every public field below refers to a real view.
 */
public final class PkPrepareRuleDialogBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.ImageView ivTitle;

  /**
   * Filled from ll_pk_value. Likewise rewardLayout comes from ll_reward and ruleText from tv_rule,
   * so these field names do not match their ids.
   */
  @NonNull
  public final LinearLayout pkValueLayout;

  /**
   * A BLLinearLayout rather than a plain LinearLayout, so code using it can reach that class's own
   * methods without a cast.
   */
  @NonNull
  public final BLLinearLayout llPkValueRewardInfo;

  @NonNull
  public final LinearLayout rewardLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView ruleText;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Private, reachable only through bind once all seven views have been found.
   */
  private PkPrepareRuleDialogBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull android.widget.ImageView ivClose, @NonNull android.widget.ImageView ivTitle,
      @NonNull LinearLayout llPkValue, @NonNull BLLinearLayout llPkValueRewardInfo,
      @NonNull LinearLayout llReward,
      @NonNull androidx.appcompat.widget.AppCompatTextView tvRule,
      @NonNull android.widget.TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivTitle = ivTitle;
    this.pkValueLayout = llPkValue;
    this.llPkValueRewardInfo = llPkValueRewardInfo;
    this.rewardLayout = llReward;
    this.ruleText = tvRule;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PkPrepareRuleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PkPrepareRuleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params because attachToRoot is false. The method
    // therefore receives the layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.layout_dialog_pk_prepare_rule, parent, false);
    // Needs a non-null parent whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkPrepareRuleDialogBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    // id is reassigned before each search, so a break leaves it naming the view that failed.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.ll_pk_value;
      LinearLayout llPkValue = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llPkValue == null) {
        break missingId;
      }

      id = R.id.ll_pk_value_reward_info;
      // The cast expects the view with this id to be a BLLinearLayout. A plain LinearLayout there
      // would throw ClassCastException rather than the missing-view exception.
      BLLinearLayout llPkValueRewardInfo = (BLLinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llPkValueRewardInfo == null) {
        break missingId;
      }

      id = R.id.ll_reward;
      LinearLayout llReward = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llReward == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      androidx.appcompat.widget.AppCompatTextView tvRule = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reaching this return means all seven lookups succeeded. The root cast can still fail when
      // the view is not a ConstraintLayout.
      return new PkPrepareRuleDialogBinding((ConstraintLayout) rootView, ivClose, ivTitle, llPkValue,
          llPkValueRewardInfo, llReward, tvRule, tvTitle);
    }
    // Converts the numeric id to its package:id/entry name. For example, a missing tv_rule
    // produces a message ending in id/tv_rule.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
