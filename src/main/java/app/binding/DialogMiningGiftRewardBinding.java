/*
 * Wraps the dialog_mining_gift_reward layout in a ViewBinding that gives typed access to its two
 * buttons, two guidelines, close image and title. Both inflate overloads end in bind, which looks
 * up every required child by id and builds the binding only when all six are found. A missing
 * child stops the lookup at once and becomes a NullPointerException naming that child's resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.mivafen.mobile.R;

public final class DialogMiningGiftRewardBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnMiningAction10;

  @NonNull
  public final AppCompatButton btnMiningActionCancel;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * none of the view fields is null.
   */
  private DialogMiningGiftRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnMiningAction10, @NonNull AppCompatButton btnMiningActionCancel,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnMiningAction10 = btnMiningAction10;
    this.btnMiningActionCancel = btnMiningActionCancel;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMiningGiftRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMiningGiftRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params for the root.
    // attachToRoot is always false and the addView below does the attaching, so the same root
    // comes back either way.
    View root = inflater.inflate(R.layout.dialog_mining_gift_reward, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMiningGiftRewardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can name it.
    int id;
    // Each lookup below sets id first, so when a break leaves this block, id still names the view
    // that was not found. For example, if btn_mining_action_10 is found but
    // btn_mining_action_cancel is not, the second check breaks and the message names
    // btn_mining_action_cancel, and the lookups after it never run.
    missingId: {
      id = R.id.btn_mining_action_10;
      AppCompatButton btnMiningAction10 = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnMiningAction10 == null) {
        break missingId;
      }

      id = R.id.btn_mining_action_cancel;
      AppCompatButton btnMiningActionCancel = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnMiningActionCancel == null) {
        break missingId;
      }

      id = R.id.guideline_mining_gift_reward_left;
      Guideline guidelineLeft = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_mining_gift_reward_right;
      Guideline guidelineRight = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.iv_mining_gift_reward_close;
      AppCompatImageView ivClose = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_mining_gift_reward_title;
      AppCompatTextView tvTitle = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout; any other root type throws
      // ClassCastException here even when all children were found.
      return new DialogMiningGiftRewardBinding((ConstraintLayout) rootView, btnMiningAction10,
          btnMiningActionCancel, guidelineLeft, guidelineRight, ivClose, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
