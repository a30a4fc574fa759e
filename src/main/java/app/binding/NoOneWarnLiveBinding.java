/*
 * View binding for a dialog layout whose only required child is the dismiss text view. Both
 * inflate overloads inflate the layout, optionally add it to a parent, and pass the root to bind.
 * bind looks the child up by id and keeps the root cast to ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mivafen.mobile.R;

/** View binding for R.layout.dialog_no_one_warn_live. */
public final class NoOneWarnLiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView dismissButton;

  private NoOneWarnLiveBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView dismissButton) {
    this.rootView = rootView;
    this.dismissButton = dismissButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoOneWarnLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoOneWarnLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached and adding afterwards keeps root pointing at the layout's own root
    // rather than at the parent. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_no_one_warn_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoOneWarnLiveBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of the labeled block while id still holds the id that was not
    // found.
    missingId: {
      id = R.id.tv_dismiss;
      AppCompatTextView dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      return new NoOneWarnLiveBinding((ConstraintLayout) rootView, dismissButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
