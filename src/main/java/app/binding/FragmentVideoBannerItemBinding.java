/*
 * Binds the video banner item layout, keeping its ConstraintLayout root and the NoSameIdBanner
 * with id banner_view, which is exposed as the field banner. The inflate overloads produce the
 * view tree and route it through bind. bind can also be used on a tree that is already inflated.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivafen.mobile.R;
import com.mivafen.mobile.view.banner.NoSameIdBanner;

public final class FragmentVideoBannerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the view with id banner_view, so the layout id and the field name differ.
   */
  @NonNull
  public final NoSameIdBanner banner;

  private FragmentVideoBannerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull NoSameIdBanner bannerView) {
    this.rootView = rootView;
    this.banner = bannerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater, so attachToParent set to true relies on parent being
    // non-null for addView.
    View root = inflater.inflate(R.layout.fragment_video_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoBannerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner_view;
      NoSameIdBanner bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      return new FragmentVideoBannerItemBinding((ConstraintLayout) rootView, bannerView);
    }
    // Reached only when banner_view is missing; the exception message carries that id's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
