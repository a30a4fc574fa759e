/*
 * Binds the dialog_verify_result layout, a ConstraintLayout with an image, a toolbar and two text
 * views, to typed fields. inflate creates the views and hands the root to bind. bind resolves the
 * children in a fixed order and fails with the resource name of the first one that is missing.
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
import com.qualerix.androidx.widget.AppToolBar;

public final class DialogVerifyResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * Holds the same ConstraintLayout as rootView, so callers can reach the root through a public
   * field as well as through getRoot.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppToolBar toolbar;

  @NonNull
  public final TextView resultText;

  @NonNull
  public final TextView verificationText;

  private DialogVerifyResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivImg, @NonNull ConstraintLayout root, @NonNull AppToolBar toolbar,
      @NonNull TextView tvResult, @NonNull TextView tvVerification) {
    this.rootView = rootView;
    this.image = ivImg;
    this.root = root;
    this.toolbar = toolbar;
    this.resultText = tvResult;
    this.verificationText = tvVerification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVerifyResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVerifyResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. With attachToParent true the parent must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.dialog_verify_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVerifyResultBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      // The root is cast, not looked up, so no id check guards it. A root that is not a
      // ConstraintLayout throws ClassCastException here, before the toolbar is checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      AppToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_verification;
      TextView tvVerification = ViewBindings.findChildViewById(rootView, id);
      if (tvVerification == null) {
        break missingId;
      }

      return new DialogVerifyResultBinding((ConstraintLayout) rootView, ivImg, root, toolbar,
          tvResult, tvVerification);
    }
    // Turns the failing numeric id into its full resource name so the message names the id
    // declared in the layout, for example ending in iv_img when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
