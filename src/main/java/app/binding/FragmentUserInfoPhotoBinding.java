/*
 * Binds the fragment_user_info_photo layout, whose ConstraintLayout root contains an empty-state
 * frame, a photo grid view and a tab label. inflate produces the view tree. bind checks that all
 * three children exist before wrapping them and otherwise throws with the name of the missing id.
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
import com.mivafen.mobile.ui.me.user.widget.GridUserPhotoView;
import com.noober.background.view.BLTextView;

public final class FragmentUserInfoPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flEmpty;

  @NonNull
  public final GridUserPhotoView rvPhotos;

  @NonNull
  public final BLTextView tvTab;

  private FragmentUserInfoPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flEmpty, @NonNull GridUserPhotoView rvPhotos,
      @NonNull BLTextView tvTab) {
    this.rootView = rootView;
    this.flEmpty = flEmpty;
    this.rvPhotos = rvPhotos;
    this.tvTab = tvTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserInfoPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserInfoPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent's layout params apply, while
    // the attachToParent flag decides whether the view is added.
    View root = inflater.inflate(R.layout.fragment_user_info_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserInfoPhotoBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // A labeled block stands in for nested ifs. Leaving it early means a lookup returned null, and
    // execution falls through to the throw below with id set to that lookup.
    missingId: {
      id = R.id.fl_empty;
      FrameLayout flEmpty = ViewBindings.findChildViewById(rootView, id);
      if (flEmpty == null) {
        break missingId;
      }

      id = R.id.rv_photos;
      GridUserPhotoView rvPhotos = ViewBindings.findChildViewById(rootView, id);
      if (rvPhotos == null) {
        break missingId;
      }

      id = R.id.tv_tab;
      BLTextView tvTab = ViewBindings.findChildViewById(rootView, id);
      if (tvTab == null) {
        break missingId;
      }

      // The root is cast without a check. It must be a ConstraintLayout, which holds when the view
      // came from this layout.
      return new FragmentUserInfoPhotoBinding((ConstraintLayout) rootView, flEmpty, rvPhotos,
          tvTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
