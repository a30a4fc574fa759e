/*
 * Wraps the live-list fragment layout as one object with typed fields: a ConstraintLayout root,
 * rank and search icons, a MagicIndicator, a StartMatchView, two text views and a ViewPager2. Both
 * inflate paths inflate R.layout.fragment_live_list and pass the view to bind. bind looks up each
 * child by id in a fixed order and either builds the binding or throws, naming the first id it
 * could not find. The constructor is private, so bind is the only way to get an instance.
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
import androidx.viewpager2.widget.ViewPager2;

import com.mivafen.mobile.R;
import com.mivafen.mobile.ui.widget.magicindicator.MagicIndicator;
import com.mivafen.mobile.view.StartMatchView;

public final class FragmentLiveListBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivRank;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final StartMatchView startMatchView;

  @NonNull
  public final AppCompatTextView tvStartLive;

  @NonNull
  public final AppCompatTextView tvStartMatch;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view, so each field
   * holds a real view for the life of the instance.
   */
  private FragmentLiveListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivRank, @NonNull AppCompatImageView ivSearch,
      @NonNull MagicIndicator magicIndicator, @NonNull StartMatchView startMatchView,
      @NonNull AppCompatTextView tvStartLive, @NonNull AppCompatTextView tvStartMatch,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivRank = ivRank;
    this.ivSearch = ivSearch;
    this.magicIndicator = magicIndicator;
    this.startMatchView = startMatchView;
    this.tvStartLive = tvStartLive;
    this.tvStartMatch = tvStartMatch;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithGroup(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveListBinding inflateWithGroup(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup group, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching happens on the next line only when
    // asked. So group must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    View view = inflater.inflate(R.layout.fragment_live_list, group, false);
    if (attachToParent) group.addView(view);
    return bind(view);
  }

  @NonNull
  public static FragmentLiveListBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id holding the missing view's id.
    int id;
    // Each step sets id before its lookup, so after a break id names exactly the view that was
    // absent, and no later view is looked up. For example, if iv_search is missing, iv_rank is
    // found, id becomes R.id.iv_search, the break fires, and the message ends with the resource
    // name of iv_search.
    missingId: {
      id = R.id.iv_rank;
      AppCompatImageView ivRank = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.iv_search;
      AppCompatImageView ivSearch = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = (MagicIndicator) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.start_match_view;
      StartMatchView startMatchView = (StartMatchView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (startMatchView == null) {
        break missingId;
      }

      id = R.id.tv_start_live;
      AppCompatTextView tvStartLive = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvStartLive == null) {
        break missingId;
      }

      id = R.id.tv_start_match;
      AppCompatTextView tvStartMatch = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvStartMatch == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = (ViewPager2) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose top element is not a ConstraintLayout
      // fails here with a ClassCastException instead of the missing-view error.
      return new FragmentLiveListBinding((ConstraintLayout) rootView, ivRank, ivSearch,
          magicIndicator, startMatchView, tvStartLive, tvStartMatch, viewPager);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message shows
    // which layout id was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
