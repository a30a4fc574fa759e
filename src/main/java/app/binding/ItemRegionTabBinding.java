/*
 * View-binding holder for the item_region_tab layout, exposing a flag image, a value text and the
 * LinearLayout root, which appears both as getRoot() and as llRegion. Both inflate overloads end
 * in inflateAndBind. inflateAndBind inflates unattached, optionally adds the view to the parent,
 * and calls bind. bind checks two required ids and throws a NullPointerException naming the first
 * one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivafen.mobile.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemRegionTabBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivRegionFlag;

  /**
   * Refers to the same object that getRoot returns.
   */
  public final LinearLayout llRegion;

  public final TextView tvRegionValue;

  private ItemRegionTabBinding(LinearLayout rootView, ImageView ivRegionFlag,
      LinearLayout llRegion, TextView tvRegionValue) {
    this.rootView = rootView;
    this.ivRegionFlag = ivRegionFlag;
    this.llRegion = llRegion;
    this.tvRegionValue = tvRegionValue;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemRegionTabBinding inflate(LayoutInflater inflater) {
    return inflateAndBind(inflater, null, false);
  }

  public static ItemRegionTabBinding inflateAndBind(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_region_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemRegionTabBinding bind(View rootView) {
    // id holds the view being looked up, for the error message when it is missing
    int id;
    missingId: {
      // The flag is checked before the root is cast, so a root that lacks this child reports the
      // missing id rather than a ClassCastException.
      id = R.id.iv_region_flag;
      ImageView ivRegionFlag = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRegionFlag == null) {
        break missingId;
      }

      // the root layout doubles as the region container
      LinearLayout llRegion = (LinearLayout) rootView;

      // Runs after the root cast, so a root that is not a LinearLayout fails before this lookup.
      id = R.id.tv_region_value;
      TextView tvRegionValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRegionValue == null) {
        break missingId;
      }

      return new ItemRegionTabBinding((LinearLayout) rootView, ivRegionFlag, llRegion,
          tvRegionValue);
    }
    // id still holds whichever of the two lookups failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Same behaviour as inflateAndBind under the conventional three-argument inflate name.
   */
  public static ItemRegionTabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return inflateAndBind(inflater, parent, attachToParent);
  }
}
