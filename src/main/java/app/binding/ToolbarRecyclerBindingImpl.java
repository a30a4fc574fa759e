/*
 * Concrete data binding for a list screen layout made of a toolbar, a pull-to-refresh container
 * and a list. The three views are found through mapBindings with the id table below and passed to
 * ActivityFansListBinding. Only the pending state is kept: invalidateAll sets it and
 * executeBindings clears it. setVariable accepts every id without storing it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mivafen.mobile.R;
import com.qualerix.androidx.widget.AppToolBar;

/**
 * DataBinding实现类，对应于xml文件
 *
 */
public class ToolbarRecyclerBindingImpl extends ActivityFansListBinding  {

  /**
   * Assigns slots 1 to 3 to the three views. Slot 0 is the root, so the array size is 4.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.common_id_swipe_refresh_layout, 2);
    sViewsWithIds.put(R.id.common_id_recycler_view, 3);
  }
  /**
   * Starts with all bits set, so the binding is pending before the constructor's own
   * invalidateAll.
   */
  private long mDirtyFlags = -1L;
  private final LinearLayout mRootView;

  public ToolbarRecyclerBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }
  private ToolbarRecyclerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the superclass parameter order, not slot order: list from slot 3,
    // refresh container from slot 2, toolbar from slot 1. Swapping them would fail the casts or
    // fill the wrong fields.
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[3]
        , (SwipeRefreshLayout) bindings[2]
        , (AppToolBar) bindings[1]
        );
    mRootView = (LinearLayout) bindings[0];
    // Drops the root's tag after mapBindings has read it.
    this.mRootView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // Sets only bit 0. Pending means any nonzero value.
            mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      // Always true and has no effect.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Done under the lock so hasPendingBindings sees a consistent value.
      mDirtyFlags = 0;
    }
  }
}
