/*
 * Binds a horizontally scrolling strip. It inflates group_tab_mall, whose root is a
 * HorizontalScrollView, and exposes the LinearLayoutCompat found by ll_mall_tab as tabContainer.
 * One id is required; if it is missing, bind throws a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.mivafen.mobile.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GroupTabMallBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootScroll;

  @NonNull
  public final LinearLayoutCompat tabContainer;

  private GroupTabMallBinding(@NonNull HorizontalScrollView rootScroll,
      @NonNull LinearLayoutCompat tabContainer) {
    this.rootScroll = rootScroll;
    this.tabContainer = tabContainer;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootScroll;
  }

  @NonNull
  public static GroupTabMallBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so nothing is attached, and the root gets no layout params from a
    // parent.
    return inflateAttached(inflater, null, false);
  }

  @NonNull
  public static GroupTabMallBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. With inflateAttached, a true flag needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.group_tab_mall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupTabMallBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // This is the only id checked; if it is absent, the error message names ll_mall_tab.
      id = R.id.ll_mall_tab;
      LinearLayoutCompat tabContainer = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      // The root is cast after the lookup, so a missing child is reported before a wrong root type
      // would throw.
      HorizontalScrollView rootScroll = (HorizontalScrollView) rootView;

      return new GroupTabMallBinding(rootScroll, tabContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
