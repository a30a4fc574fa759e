/*
 * Binds the activity_live_recommend_list layout, exposing an AppToolBar, a FrameLayout and a
 * RegionTabView beside the ConstraintLayout root. Inflation inflates without attaching and
 * optionally adds the view to the parent. It then calls bind, which fails on the first of the
 * three ids it cannot find.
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
import com.mivafen.mobile.ui.home.view.RegionTabView;
import com.qualerix.androidx.widget.AppToolBar;

public final class LiveRecommendListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppToolBar toolbar;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final RegionTabView regionTab;

  private LiveRecommendListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppToolBar appToolBar, @NonNull FrameLayout flContent,
      @NonNull RegionTabView regionTab) {
    this.rootView = rootView;
    // The view found under R.id.appToolBar is published as toolbar.
    this.toolbar = appToolBar;
    this.flContent = flContent;
    this.regionTab = regionTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRecommendListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRecommendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent.addView is called directly, so attachToParent may only be true when parent is
    // non-null.
    View root = inflater.inflate(R.layout.activity_live_recommend_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRecommendListBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Lookup order is appToolBar, fl_content, region_tab; on a miss id still holds the id just
    // searched, so the message names that view and the later lookups are skipped.
    missingId: {
      id = R.id.appToolBar;
      AppToolBar appToolBar = ViewBindings.findChildViewById(rootView, id);
      if (appToolBar == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.region_tab;
      RegionTabView regionTab = ViewBindings.findChildViewById(rootView, id);
      if (regionTab == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new LiveRecommendListBinding((ConstraintLayout) rootView, appToolBar, flContent,
          regionTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
