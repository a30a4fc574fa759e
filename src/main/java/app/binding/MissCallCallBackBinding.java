/*
 * Binds a missed-call callback dialog layout, rooted in a ConstraintLayout, to twelve typed view
 * fields. They cover images, linear and frame containers, and text labels for a nickname, a
 * countdown, an invite description and card-related callback texts. inflate creates the view tree
 * and passes its root to bind. bind looks up each id in a fixed sequence and either builds the
 * binding or throws NullPointerException with the resource name of the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivafen.mobile.R;

public final class MissCallCallBackBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, which returns this exact instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView callAvatar;

  @NonNull
  public final FrameLayout flCallBack;

  @NonNull
  public final AppCompatImageView ivCallBackHasCard;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout llCallBack;

  @NonNull
  public final LinearLayout llCallBackNoCard;

  @NonNull
  public final AppCompatTextView tvCallBackNoCard;

  @NonNull
  public final AppCompatTextView tvCallBackNoCardFree;

  @NonNull
  public final AppCompatTextView tvCallBackNoCardTime;

  @NonNull
  public final AppCompatTextView tvCountDown;

  @NonNull
  public final AppCompatTextView tvInvitesDes;

  @NonNull
  public final AppCompatTextView tvNick;

  /**
   * Only bind calls this, after checking every view, so no field is ever null.
   */
  private MissCallCallBackBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView callAvatar, @NonNull FrameLayout flCallBack,
      @NonNull AppCompatImageView ivCallBackHasCard, @NonNull AppCompatImageView ivClose,
      @NonNull LinearLayout llCallBack, @NonNull LinearLayout llCallBackNoCard,
      @NonNull AppCompatTextView tvCallBackNoCard,
      @NonNull AppCompatTextView tvCallBackNoCardFree,
      @NonNull AppCompatTextView tvCallBackNoCardTime, @NonNull AppCompatTextView tvCountDown,
      @NonNull AppCompatTextView tvInvitesDes, @NonNull AppCompatTextView tvNick) {
    this.rootView = rootView;
    this.callAvatar = callAvatar;
    this.flCallBack = flCallBack;
    this.ivCallBackHasCard = ivCallBackHasCard;
    this.ivClose = ivClose;
    this.llCallBack = llCallBack;
    this.llCallBackNoCard = llCallBackNoCard;
    this.tvCallBackNoCard = tvCallBackNoCard;
    this.tvCallBackNoCardFree = tvCallBackNoCardFree;
    this.tvCallBackNoCardTime = tvCallBackNoCardTime;
    this.tvCountDown = tvCountDown;
    this.tvInvitesDes = tvInvitesDes;
    this.tvNick = tvNick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MissCallCallBackBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MissCallCallBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, so the returned root is always
    // the inflated view and bind sees the layout's own top element. The parent only supplies
    // layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_miss_call_call_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissCallCallBackBinding bind(@NonNull View rootView) {
    // id tracks the lookup under way, so falling out of the labelled block leaves it naming the
    // missing view.
    int id;
    missingId: {
      id = R.id.call_avatar;
      // findChildViewById searches below rootView. A view whose class differs from the declared
      // type fails at this assignment with ClassCastException, not with the missing-view error.
      AppCompatImageView callAvatar = ViewBindings.findChildViewById(rootView, id);
      if (callAvatar == null) {
        break missingId;
      }

      id = R.id.fl_call_back;
      FrameLayout flCallBack = ViewBindings.findChildViewById(rootView, id);
      if (flCallBack == null) {
        break missingId;
      }

      id = R.id.iv_call_back_has_card;
      AppCompatImageView ivCallBackHasCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCallBackHasCard == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_call_back;
      LinearLayout llCallBack = ViewBindings.findChildViewById(rootView, id);
      if (llCallBack == null) {
        break missingId;
      }

      // Looked up after ll_call_back, so if both are missing the error names ll_call_back, the
      // earlier check.
      id = R.id.ll_call_back_no_card;
      LinearLayout llCallBackNoCard = ViewBindings.findChildViewById(rootView, id);
      if (llCallBackNoCard == null) {
        break missingId;
      }

      id = R.id.tv_call_back_no_card;
      AppCompatTextView tvCallBackNoCard = ViewBindings.findChildViewById(rootView, id);
      if (tvCallBackNoCard == null) {
        break missingId;
      }

      id = R.id.tv_call_back_no_card_free;
      AppCompatTextView tvCallBackNoCardFree = ViewBindings.findChildViewById(rootView, id);
      if (tvCallBackNoCardFree == null) {
        break missingId;
      }

      id = R.id.tv_call_back_no_card_time;
      AppCompatTextView tvCallBackNoCardTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCallBackNoCardTime == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      AppCompatTextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_invites_des;
      AppCompatTextView tvInvitesDes = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitesDes == null) {
        break missingId;
      }

      // This is the last check; passing it means all twelve lookups returned views.
      id = R.id.tv_nick;
      AppCompatTextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      // Casting rootView requires the layout's top element to be a ConstraintLayout.
      return new MissCallCallBackBinding((ConstraintLayout) rootView, callAvatar, flCallBack,
          ivCallBackHasCard, ivClose, llCallBack, llCallBackNoCard, tvCallBackNoCard,
          tvCallBackNoCardFree, tvCallBackNoCardTime, tvCountDown, tvInvitesDes, tvNick);
    }
    // The numeric id becomes its full resource name, for example one ending in id/tv_nick when
    // tv_nick is absent, and that name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
