/*
 * Binds the activity_friend_follow_fanc layout, which has a ConstraintLayout root. Its views are a
 * search row (container, input, clear icon and search icon), a MagicIndicator, an AppToolBar and a
 * ViewPager2. inflateInto inflates the tree and passes it to bind. bind looks up the seven child
 * ids one after another and either constructs the binding with all of them or throws for the first
 * id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.mivafen.mobile.R;
import com.mivafen.mobile.ui.widget.magicindicator.MagicIndicator;
import com.qualerix.androidx.widget.AppToolBar;
import com.noober.background.view.BLConstraintLayout;

public final class FriendFollowFancBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each field's declared type must match the view in the layout, because the generic lookup
   * result is assigned without a check and a mismatch throws ClassCastException at that
   * assignment.
   */
  @NonNull
  public final BLConstraintLayout searchContainer;

  @NonNull
  public final AppCompatEditText searchInput;

  @NonNull
  public final AppCompatImageView clearIcon;

  @NonNull
  public final AppCompatImageView searchIcon;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final AppToolBar appToolbar;

  @NonNull
  public final ViewPager2 viewPager;

  private FriendFollowFancBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final BLConstraintLayout searchContainer, @NonNull final AppCompatEditText searchInput,
      @NonNull final AppCompatImageView clearIcon, @NonNull final AppCompatImageView searchIcon,
      @NonNull final MagicIndicator magicIndicator, @NonNull final AppToolBar appToolbar,
      @NonNull final ViewPager2 viewPager) {
    this.rootView = rootView;
    this.searchContainer = searchContainer;
    this.searchInput = searchInput;
    this.clearIcon = clearIcon;
    this.searchIcon = searchIcon;
    this.magicIndicator = magicIndicator;
    this.appToolbar = appToolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendFollowFancBinding inflateInto(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // If attachToParent is true, parent must be non-null. The parent is still used for layout
    // params when the view is not attached.
    final View view = inflater.inflate(R.layout.activity_friend_follow_fanc, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FriendFollowFancBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates with no parent and returns a detached tree.
    return inflateInto(inflater, null, false);
  }

  @NonNull
  public static FriendFollowFancBinding bind(@NonNull final View view) {
    // Holds the id currently being looked up, so after a break it identifies the missing view.
    int viewId;
    missingId:
    {
      // Lookups run in this order and stop at the first miss. If both et_search and view_pager are
      // absent, only et_search is reported.
      viewId = R.id.cl_search;
      final BLConstraintLayout searchContainer = ViewBindings.findChildViewById(view, viewId);
      if (searchContainer == null) {
        break missingId;
      }

      viewId = R.id.et_search;
      final AppCompatEditText searchInput = ViewBindings.findChildViewById(view, viewId);
      if (searchInput == null) {
        break missingId;
      }

      viewId = R.id.iv_clear;
      final AppCompatImageView clearIcon = ViewBindings.findChildViewById(view, viewId);
      if (clearIcon == null) {
        break missingId;
      }

      viewId = R.id.iv_search_icon;
      final AppCompatImageView searchIcon = ViewBindings.findChildViewById(view, viewId);
      if (searchIcon == null) {
        break missingId;
      }

      viewId = R.id.magic_indicator;
      final MagicIndicator magicIndicator = ViewBindings.findChildViewById(view, viewId);
      if (magicIndicator == null) {
        break missingId;
      }

      viewId = R.id.toolbar;
      final AppToolBar appToolbar = ViewBindings.findChildViewById(view, viewId);
      if (appToolbar == null) {
        break missingId;
      }

      viewId = R.id.view_pager;
      final ViewPager2 viewPager = ViewBindings.findChildViewById(view, viewId);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The root is cast to ConstraintLayout here.
      return new FriendFollowFancBinding((ConstraintLayout) view, searchContainer, searchInput,
          clearIcon, searchIcon, magicIndicator, appToolbar, viewPager);
    }
    // The message is built from the resource name. For example, an absent toolbar yields the name
    // of R.id.toolbar.
    final String resourceName = view.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
