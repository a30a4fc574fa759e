/*
 * Binds the dialog_recharge_mode layout: a ConstraintLayout root holding a FrameLayout and a back
 * image view. inflate creates the view tree detached, attaches it when asked, and passes it to
 * bind. bind checks both ids before it builds a holder whose fields are non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivafen.mobile.R;

public final class RechargeModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flRechargeMode;

  @NonNull
  public final AppCompatImageView ivBack;

  private RechargeModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flRechargeMode, @NonNull AppCompatImageView ivBack) {
    this.rootView = rootView;
    this.flRechargeMode = flRechargeMode;
    this.ivBack = ivBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is false, parent may be null, as in the one-argument overload. When it is
   * true, parent must be non-null for addView.
   */
  @NonNull
  public static RechargeModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_recharge_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeModeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named below.
    int id;
    // fl_recharge_mode is checked first, so it is the one named when both views are absent. The
    // exception is a NullPointerException whose message carries the full resource name.
    missingId: {
      id = R.id.fl_recharge_mode;
      FrameLayout flRechargeMode = ViewBindings.findChildViewById(rootView, id);
      if (flRechargeMode == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      return new RechargeModeBinding((ConstraintLayout) rootView, flRechargeMode, ivBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
