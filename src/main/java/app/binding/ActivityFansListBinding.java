/*
 * Holds the views of the activity_fans_list layout (a RecyclerView, a SwipeRefreshLayout and an
 * AppToolBar) as final fields that a data-binding subclass fills in. The static bind attaches to
 * an existing view tree and inflate builds a new one. Both go through the deprecated
 * component-taking variants into ViewDataBinding's own bind and inflateInternal.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mivafen.mobile.R;
import com.qualerix.androidx.widget.AppToolBar;

public abstract class ActivityFansListBinding extends androidx.databinding.ViewDataBinding {
  public final RecyclerView fansList;

  public final SwipeRefreshLayout refreshLayout;

  public final AppToolBar toolbar;

  /**
   * Subclasses pass in the views they found, and _localFieldCount goes to ViewDataBinding
   * unchanged.
   */
  protected ActivityFansListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView fansList, SwipeRefreshLayout refreshLayout, AppToolBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fansList = fansList;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  @Deprecated
  public static ActivityFansListBinding bindWithComponent(@NonNull View root,
      @Nullable Object _bindingComponent) {
    return (ActivityFansListBinding)bind(_bindingComponent, root, R.layout.activity_fans_list);
  }

  @Deprecated
  public static ActivityFansListBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Inflates with no parent and attachToRoot false, so the caller must add getRoot() to a
    // container itself.
    return (ActivityFansListBinding)inflateInternal(inflater, R.layout.activity_fans_list, null, false, _bindingComponent);
  }

  /**
   * Always passes androidx.databinding.DataBindingUtil.getDefaultComponent() as the component.
   */
  public static ActivityFansListBinding bind(@NonNull View root) {
    return bindWithComponent(root, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static ActivityFansListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
