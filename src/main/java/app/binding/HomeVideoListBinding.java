/*
 * Binds the home_video_list_fragment layout, whose root is a StatusLayout, to ten public view
 * fields. inflate creates the tree, optionally attaches it to a parent, and calls bind. bind looks
 * up each required view by ID in a fixed order and throws a NullPointerException naming the first
 * missing one. A binding that is returned therefore has every field set, and getRoot gives back
 * the StatusLayout itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivafen.mobile.R;
import com.mivafen.mobile.ui.home.view.RegionTabView;
import com.mivafen.mobile.view.StartMatchView;
import com.mivafen.mobile.view.banner.NoSameIdBannerViewPager;
import com.noober.background.view.BLFrameLayout;
import com.pelridor.erban.libcommon.common.widget.StatusLayout;

public final class HomeVideoListBinding implements ViewBinding {
  /**
   * The root is typed as StatusLayout, not a plain layout, and getRoot returns that type, so
   * callers need no cast.
   */
  @NonNull
  private final StatusLayout rootView;

  @NonNull
  public final NoSameIdBannerViewPager bannerVideoRecommend;

  @NonNull
  public final BLFrameLayout flVideoRecommendTitle;

  /**
   * Filled from iv_video_recommend_more; the field name does not follow the ID.
   */
  @NonNull
  public final AppCompatImageView videoRecommendMoreIcon;

  @NonNull
  public final RegionTabView regionTab;

  @NonNull
  public final RecyclerView rvBaseList;

  @NonNull
  public final SwipeRefreshLayout srlBaseRefresh;

  @NonNull
  public final StartMatchView startMatchView;

  @NonNull
  public final AppCompatTextView tvStartLive;

  @NonNull
  public final AppCompatTextView tvStartMatch;

  /**
   * Filled from tv_video_recommend_more, likewise renamed from its ID.
   */
  @NonNull
  public final AppCompatTextView videoRecommendMoreText;

  /**
   * Arguments are matched by position. The three AppCompatTextView parameters (tvStartLive,
   * tvStartMatch, tvVideoRecommendMore) share a type, so reordering them in bind or here would
   * still compile but bind the wrong views.
   */
  private HomeVideoListBinding(@NonNull StatusLayout rootView,
      @NonNull NoSameIdBannerViewPager bannerVideoRecommend,
      @NonNull BLFrameLayout flVideoRecommendTitle,
      @NonNull AppCompatImageView ivVideoRecommendMore, @NonNull RegionTabView regionTab,
      @NonNull RecyclerView rvBaseList, @NonNull SwipeRefreshLayout srlBaseRefresh,
      @NonNull StartMatchView startMatchView, @NonNull AppCompatTextView tvStartLive,
      @NonNull AppCompatTextView tvStartMatch,
      @NonNull AppCompatTextView tvVideoRecommendMore) {
    this.rootView = rootView;
    this.bannerVideoRecommend = bannerVideoRecommend;
    this.flVideoRecommendTitle = flVideoRecommendTitle;
    this.videoRecommendMoreIcon = ivVideoRecommendMore;
    this.regionTab = regionTab;
    this.rvBaseList = rvBaseList;
    this.srlBaseRefresh = srlBaseRefresh;
    this.startMatchView = startMatchView;
    this.tvStartLive = tvStartLive;
    this.tvStartMatch = tvStartMatch;
    this.videoRecommendMoreText = tvVideoRecommendMore;
  }

  @Override
  @NonNull
  public StatusLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false applies the parent's layout params without adding the root.
    // The explicit addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.home_video_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeVideoListBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before the lookup, so a break leaves id holding the resource that was
    // not found. findChildViewById looks among rootView's descendants, not at rootView itself.
    missingId: {
      id = R.id.banner_video_recommend;
      NoSameIdBannerViewPager bannerVideoRecommend = ViewBindings.findChildViewById(rootView, id);
      if (bannerVideoRecommend == null) {
        break missingId;
      }

      id = R.id.fl_video_recommend_title;
      BLFrameLayout flVideoRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (flVideoRecommendTitle == null) {
        break missingId;
      }

      id = R.id.iv_video_recommend_more;
      AppCompatImageView ivVideoRecommendMore = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoRecommendMore == null) {
        break missingId;
      }

      id = R.id.region_tab;
      RegionTabView regionTab = ViewBindings.findChildViewById(rootView, id);
      if (regionTab == null) {
        break missingId;
      }

      id = R.id.rv_base_list;
      RecyclerView rvBaseList = ViewBindings.findChildViewById(rootView, id);
      if (rvBaseList == null) {
        break missingId;
      }

      id = R.id.srl_base_refresh;
      SwipeRefreshLayout srlBaseRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlBaseRefresh == null) {
        break missingId;
      }

      id = R.id.start_match_view;
      StartMatchView startMatchView = ViewBindings.findChildViewById(rootView, id);
      if (startMatchView == null) {
        break missingId;
      }

      id = R.id.tv_start_live;
      AppCompatTextView tvStartLive = ViewBindings.findChildViewById(rootView, id);
      if (tvStartLive == null) {
        break missingId;
      }

      id = R.id.tv_start_match;
      AppCompatTextView tvStartMatch = ViewBindings.findChildViewById(rootView, id);
      if (tvStartMatch == null) {
        break missingId;
      }

      id = R.id.tv_video_recommend_more;
      AppCompatTextView tvVideoRecommendMore = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoRecommendMore == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a StatusLayout; another root type throws
      // ClassCastException even though every child was found.
      return new HomeVideoListBinding((StatusLayout) rootView, bannerVideoRecommend,
          flVideoRecommendTitle, ivVideoRecommendMore, regionTab, rvBaseList, srlBaseRefresh,
          startMatchView, tvStartLive, tvStartMatch, tvVideoRecommendMore);
    }
    // Example: if region_tab is absent, the first three lookups succeed and the break happens with
    // id = R.id.region_tab. getResourceName then yields that resource's full name, and the message
    // reports it. Views after region_tab in the order are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
