/*
 * Implements ActivitySearchBinding for a search screen with no bound variables. It covers a
 * toolbar, a search field and button, a history group with its title, clear icon and tag flow, an
 * attention area, a status layout and a recycler view. The constructor maps these eleven views
 * into slots by id, passes them to the base, and invalidates so that a rebind is requested.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mivafen.mobile.R;
import com.qualerix.androidx.international.widget.tags.RtlTagFlowLayout;
import com.qualerix.androidx.widget.AppToolBar;
import com.noober.background.view.BLEditText;
import com.pelridor.erban.libcommon.common.widget.StatusLayout;

public class SearchBindingImpl extends ActivitySearchBinding {
  // Maps view ids to their slot in the bindings array
  private static final SparseIntArray viewIds = new SparseIntArray();

  private long pendingFlags;

  private final ConstraintLayout rootLayout;

  static {
    viewIds.put(R.id.toolbar, 1);
    viewIds.put(R.id.search_edit, 2);
    viewIds.put(R.id.tv_search, 3);
    viewIds.put(R.id.group_search_history, 4);
    viewIds.put(R.id.tv_search_history_title, 5);
    viewIds.put(R.id.iv_search_clear_history, 6);
    viewIds.put(R.id.flow_search, 7);
    viewIds.put(R.id.ll_search_attention, 8);
    viewIds.put(R.id.fl_search_attention, 9);
    viewIds.put(R.id.status_layout, 10);
    viewIds.put(R.id.recycler_view, 11);
  }

  public SearchBindingImpl(DataBindingComponent bindingComponent, View view) {
    // Size 12 leaves slot 0 for the root ConstraintLayout and eleven slots for the table entries.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, null, viewIds));
  }

  private SearchBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // Each argument's slot must match its id in viewIds. For example, fl_search_attention in slot
    // 9 is passed first, and recycler_view in slot 11 is passed sixth.
    super(bindingComponent, view, 0, (FrameLayout)bindings[9], (RtlTagFlowLayout)bindings[7], (Group)bindings[4], (AppCompatImageView)bindings[6], (LinearLayout)bindings[8], (RecyclerView)bindings[11], (BLEditText)bindings[2], (StatusLayout)bindings[10], (AppToolBar)bindings[1], (AppCompatTextView)bindings[3], (AppCompatTextView)bindings[5]);
    this.pendingFlags = -1L;
    this.rootLayout = (ConstraintLayout)bindings[0];
    // mapBindings has already read the root's tag, so it is cleared here; setRootTag then stores
    // this binding on the root view.
    this.rootLayout.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.pendingFlags = 0L;
      return;
    } 
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.pendingFlags == 0L)
        return false;
    } 
    return true;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // With no variables there is a single dirty bit; requestRebind then schedules
      // executeBindings, which only clears it.
      this.pendingFlags = 1L;
    } 
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
