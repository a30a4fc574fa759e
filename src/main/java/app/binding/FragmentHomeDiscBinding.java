/*
 * Holds the typed child views of the fragment_home_disc layout: a text view, a search icon, an
 * indicator and a ViewPager2 under a ConstraintLayout root. Inflation and binding are kept apart
 * so a view that already exists can be bound without inflating again. Both routes check all four
 * children in bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.mivafen.mobile.R;
import com.mivafen.mobile.ui.widget.magicindicator.MagicIndicator;

public final class FragmentHomeDiscBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from the id iv_room_activity, but typed as AppCompatTextView, so callers use text APIs
   * on it.
   */
  @NonNull
  public final AppCompatTextView roomActivityText;

  @NonNull
  public final AppCompatImageView searchIcon;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Parameter names follow the layout ids and differ from the fields: ivRoomActivity fills
   * roomActivityText and ivSearch fills searchIcon.
   */
  private FragmentHomeDiscBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView ivRoomActivity, @NonNull AppCompatImageView ivSearch,
      @NonNull MagicIndicator magicIndicator, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.roomActivityText = ivRoomActivity;
    this.searchIcon = ivSearch;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeDiscBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a parent until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeDiscBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_disc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeDiscBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups run in the order iv_room_activity, iv_search, magic_indicator, view_pager. Only the
    // first absent view is reported, so restoring it may expose the next missing one.
    missingId: {
      id = R.id.iv_room_activity;
      AppCompatTextView ivRoomActivity = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomActivity == null) {
        break missingId;
      }

      id = R.id.iv_search;
      AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentHomeDiscBinding((ConstraintLayout) rootView, ivRoomActivity, ivSearch,
          magicIndicator, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
