/*
 * Binds the discovery activity banner item, whose ConstraintLayout root holds a single
 * NoSameIdBanner found under banner_view. inflate builds the tree and calls bind, and bind throws
 * straight away if the banner is absent.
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

public final class DiscActivityBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NoSameIdBanner bannerView;

  private DiscActivityBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull NoSameIdBanner bannerView) {
    this.rootView = rootView;
    this.bannerView = bannerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscActivityBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscActivityBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done manually afterwards, so attachToParent set to true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.disc_item_activity_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscActivityBannerBinding bind(@NonNull View rootView) {
    int id;
    // With a single required child, the labeled block only routes a missing banner_view to the
    // shared exception path, with id already set.
    missingId: {
      id = R.id.banner_view;
      NoSameIdBanner bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new DiscActivityBannerBinding((ConstraintLayout) rootView, bannerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
