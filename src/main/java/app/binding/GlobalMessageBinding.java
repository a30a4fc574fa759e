/*
 * Binds the activity_global_message layout, a ConstraintLayout root holding a toolbar and a
 * FrameLayout container, into one object with typed fields. Both inflate overloads inflate the
 * layout detached, add the root to the parent when asked, then call bind. bind checks that each
 * child id resolves before it constructs the object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivafen.mobile.R;
import com.qualerix.androidx.widget.AppToolBar;

public final class GlobalMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final AppToolBar toolbar;

  /**
   * The constructor takes toolbar before flContainer, which is not the field order. bind passes
   * the arguments in this parameter order, so any added view must be placed to match the
   * parameters, not the fields.
   */
  private GlobalMessageBinding(@NonNull ConstraintLayout rootView, @NonNull AppToolBar toolbar,
      @NonNull FrameLayout flContainer) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GlobalMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GlobalMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_global_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GlobalMessageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named below.
    int id;
    // Only two lookups are made, and the toolbar field is found under the id app_toolbar. A
    // missing app_toolbar is reported ahead of a missing fl_container, and getResourceName turns
    // the saved id into the full name used in the exception text.
    missingId: {
      id = R.id.app_toolbar;
      AppToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      return new GlobalMessageBinding((ConstraintLayout) rootView, toolbar, flContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
