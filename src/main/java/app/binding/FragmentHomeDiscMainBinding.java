/*
 * Gives typed access to the fragment_home_disc_main layout under a FrameLayout root. It exposes an
 * included list layout as a nested BaseListBinding, along with an empty-data text view. bind finds
 * the include by id, binds it through BaseListBinding.bind, then finds tv_empty_data, and throws a
 * NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.mivafen.mobile.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentHomeDiscMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BaseListBinding listLayout;

  @NonNull
  public final AppCompatTextView tvEmptyData;

  private FragmentHomeDiscMainBinding(@NonNull FrameLayout rootView,
      @NonNull BaseListBinding listLayout, @NonNull AppCompatTextView tvEmptyData) {
    this.rootView = rootView;
    this.listLayout = listLayout;
    this.tvEmptyData = tvEmptyData;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeDiscMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeDiscMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_disc_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeDiscMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.list_layout;
      // Looked up as a plain View because the include is wrapped in its own binding rather than
      // stored directly.
      View listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }
      // Runs the included layout's own binding; any exception it throws leaves this method before
      // tv_empty_data is checked.
      BaseListBinding binding_listLayout = BaseListBinding.bind(listLayout);

      id = R.id.tv_empty_data;
      AppCompatTextView tvEmptyData = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyData == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentHomeDiscMainBinding((FrameLayout) rootView, binding_listLayout,
          tvEmptyData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
