/*
 * Binds the dialog_room_recharge layout, a ConstraintLayout root, to its image and text views.
 * inflate builds and optionally attaches the tree and calls bind. bind finds each required child
 * by ID in order and throws a NullPointerException naming the first missing one. mainView is not
 * looked up: it is the root itself, so mainView and getRoot() return the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivafen.mobile.R;

public final class RoomRechargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivForeground;

  /**
   * Same object as rootView; bind assigns it by casting the root, not by searching by ID.
   */
  @NonNull
  public final ConstraintLayout mainView;

  @NonNull
  public final TextView tvBg;

  @NonNull
  public final TextView tvDiamond;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPurse;

  @NonNull
  public final TextView tvTime;

  /**
   * Five TextView parameters sit side by side, so their order must match the call in bind, or
   * views land in the wrong fields without a compile error.
   */
  private RoomRechargeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivForeground, @NonNull ConstraintLayout mainView,
      @NonNull TextView tvBg, @NonNull TextView tvDiamond, @NonNull TextView tvPrice,
      @NonNull TextView tvPurse, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivForeground = ivForeground;
    this.mainView = mainView;
    this.tvBg = tvBg;
    this.tvDiamond = tvDiamond;
    this.tvPrice = tvPrice;
    this.tvPurse = tvPurse;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so parent only supplies layout params; addView below attaches when
    // requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_room_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomRechargeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break leaves it at the resource that was not found.
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_foreground;
      ImageView ivForeground = ViewBindings.findChildViewById(rootView, id);
      if (ivForeground == null) {
        break missingId;
      }

      // The root is cast here, between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException at this point even if tv_bg and later views exist. No id is assigned
      // because nothing is searched.
      ConstraintLayout mainView = (ConstraintLayout) rootView;

      id = R.id.tv_bg;
      TextView tvBg = ViewBindings.findChildViewById(rootView, id);
      if (tvBg == null) {
        break missingId;
      }

      id = R.id.tv_diamond;
      TextView tvDiamond = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamond == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_purse;
      TextView tvPurse = ViewBindings.findChildViewById(rootView, id);
      if (tvPurse == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new RoomRechargeBinding((ConstraintLayout) rootView, ivBg, ivForeground, mainView,
          tvBg, tvDiamond, tvPrice, tvPurse, tvTime);
    }
    // For example, a missing tv_price breaks with id = R.id.tv_price, and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
