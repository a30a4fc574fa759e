/*
 * Inflates or wraps the list layout and exposes its views as fields: a StatusLayout root holding a
 * RecyclerView and a SwipeRefreshLayout. Both inflate overloads end in bind. bind looks up the two
 * children by id and throws if either is absent, so every instance holds non-null views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivafen.mobile.R;
import com.pelridor.erban.libcommon.common.widget.StatusLayout;

public final class BaseListBinding implements ViewBinding {
  @NonNull
  private final StatusLayout rootView;
  /**
   * Same object as rootView and statusLayout, and getRoot returns it too.
   */
  public final StatusLayout listContainer;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same RecyclerView as recyclerView, held under a second name.
   */
  public final RecyclerView rvBaseList;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final StatusLayout statusLayout;

  private BaseListBinding(@NonNull StatusLayout rootView, @NonNull RecyclerView rvBaseList,
      @NonNull SwipeRefreshLayout srlBaseRefresh, @NonNull StatusLayout statusLayout) {
    this.rootView = rootView;
    this.listContainer = rootView;
    this.recyclerView = rvBaseList;
    this.rvBaseList = rvBaseList;
    this.refreshLayout = srlBaseRefresh;
    this.statusLayout = statusLayout;
  }

  @Override
  @NonNull
  public StatusLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return the layout root rather than parent, which
    // bind needs. Attaching is then done by hand, so parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.layout_base_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.rv_base_list;
      RecyclerView rvBaseList = ViewBindings.findChildViewById(rootView, id);
      if (rvBaseList == null) {
        break missingId;
      }

      // Example: if rv_base_list is found but srl_base_refresh is absent, id already holds
      // srl_base_refresh when the block is left, and the exception names that resource.
      id = R.id.srl_base_refresh;
      SwipeRefreshLayout srlBaseRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlBaseRefresh == null) {
        break missingId;
      }

      // The root itself must be a StatusLayout; any other root type makes these casts throw
      // ClassCastException.
      StatusLayout statusLayout = (StatusLayout) rootView;

      return new BaseListBinding((StatusLayout) rootView, rvBaseList, srlBaseRefresh, statusLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
