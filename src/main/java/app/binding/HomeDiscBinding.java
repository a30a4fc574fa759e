/*
 * Binds the fragment_home_disc_activity layout, whose FrameLayout root has one required child,
 * btn_create_act. inflate returns the root unattached unless asked to add it to a parent. bind
 * either builds the binding or throws, naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mivafen.mobile.R;

/** View binding for R.layout.fragment_home_disc_activity. */
public final class HomeDiscBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView btnCreateAct;

  private HomeDiscBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView btnCreateAct) {
    this.rootView = rootView;
    this.btnCreateAct = btnCreateAct;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDiscBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDiscBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only lends layout params here. With attachToParent true it must be non-null, since
    // addView is called on it next.
    View root = inflater.inflate(R.layout.fragment_home_disc_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDiscBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_create_act;
      AppCompatTextView btnCreateAct = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateAct == null) {
        break missingId;
      }

      // The root cast runs after the lookup succeeds, so a layout whose root is not a FrameLayout
      // fails here with ClassCastException, not with the missing-view error.
      return new HomeDiscBinding((FrameLayout) rootView, btnCreateAct);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
