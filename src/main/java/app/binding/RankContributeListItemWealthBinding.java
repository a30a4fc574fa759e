/*
 * Binds the fragment_rank_contribute_list_item_wealth layout. Its root is a SwipeRefreshLayout
 * holding a rank header view, a RecyclerView list, an expand arrow and an empty-state text.
 * inflate creates the tree and passes the root to bind, which checks six child ids in order and
 * throws a NullPointerException naming the first one missing. The root is stored twice: as the
 * private rootView returned by getRoot, and as the public refreshLayout field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivafen.mobile.R;
import com.mivafen.mobile.ui.home.widget.RankListWealthView;
import com.noober.background.view.BLView;

public final class RankContributeListItemWealthBinding implements ViewBinding {
  private final SwipeRefreshLayout rootView;

  public final BLView background;

  public final AppCompatImageView expandArrow;

  /**
   * Typed as plain View, so any view class under rl_top_line is accepted. The constructor receives
   * it as topLine.
   */
  public final View rlTopLine;

  public final RankListWealthView rankListView;

  public final RecyclerView recyclerView;

  /**
   * Always the same object as rootView; bind fills it from the root cast, not from a lookup.
   */
  public final SwipeRefreshLayout refreshLayout;

  public final AppCompatTextView emptyText;

  private RankContributeListItemWealthBinding(SwipeRefreshLayout rootView, BLView background,
      AppCompatImageView expandArrow, View topLine, RankListWealthView rankListView,
      RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, AppCompatTextView emptyText) {
    this.rootView = rootView;
    this.background = background;
    this.expandArrow = expandArrow;
    this.rlTopLine = topLine;
    this.rankListView = rankListView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.emptyText = emptyText;
  }

  @Override
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  public static RankContributeListItemWealthBinding inflate(LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated on its own and not attached.
    return inflate(inflater, null, false);
  }

  public static RankContributeListItemWealthBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the inflated root and not the parent.
    // The parent only supplies layout params before addView attaches by hand, and it must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_rank_contribute_list_item_wealth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RankContributeListItemWealthBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // Order is bg_rv, iv_rank_expand_arrow, rl_top_line, rl_view, rv_base_list, then the root
      // cast, then tv_rank_data_empty. If both rl_view and tv_rank_data_empty are missing, the
      // message names rl_view.
      id = R.id.bg_rv;
      BLView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.iv_rank_expand_arrow;
      AppCompatImageView expandArrow = ViewBindings.findChildViewById(rootView, id);
      if (expandArrow == null) {
        break missingId;
      }

      id = R.id.rl_top_line;
      // Looked up as plain View, so this step fails only when the id is absent, never because of
      // the view's class.
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.rl_view;
      RankListWealthView rankListView = ViewBindings.findChildViewById(rootView, id);
      if (rankListView == null) {
        break missingId;
      }

      id = R.id.rv_base_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This cast sits in the middle of the sequence and does not update id. A root that is not a
      // SwipeRefreshLayout throws ClassCastException here, after the first five lookups have
      // passed.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.tv_rank_data_empty;
      AppCompatTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // rootView is cast again and refreshLayout is passed separately, so both constructor
      // arguments are the same instance.
      return new RankContributeListItemWealthBinding((SwipeRefreshLayout) rootView, background,
          expandArrow, topLine, rankListView, recyclerView, refreshLayout, emptyText);
    }
    // id still holds the lookup that broke out; getResourceName converts it to a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
