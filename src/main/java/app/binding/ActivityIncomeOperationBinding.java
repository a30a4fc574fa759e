/*
 * Wraps the activity_income_operation layout so callers reach its back image, tab strip and pager
 * through typed fields. The static inflate methods build the view tree and hand its root to bind,
 * which looks up each child by id, casts it and passes all three to the private constructor. A
 * layout lacking any of these ids makes bind throw instead of returning a partly filled object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.mivafen.mobile.R;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityIncomeOperationBinding implements ViewBinding {
  /**
   * Private, and reached only through getRoot; it is typed ConstraintLayout because bind casts the
   * root view to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityIncomeOperationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIncomeOperationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout_
    // attributes are dropped; use the three-argument form when they matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIncomeOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached: the parent only supplies layout params, and attaching is done by
    // hand below. Passing true with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_income_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIncomeOperationBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tab_layout_income_operation;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager_income_operation;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with a ClassCastException, after all
      // three lookups have passed.
      return new ActivityIncomeOperationBinding((ConstraintLayout) rootView, ivBack, tabLayout,
          viewPager);
    }
    // The id left in place at the break names the failed lookup. If tab_layout_income_operation
    // were absent, the message would end with the full resource name, of the form
    // package:id/tab_layout_income_operation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
