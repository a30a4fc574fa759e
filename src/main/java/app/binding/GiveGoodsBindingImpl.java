/*
 * Implements GiveGoodsActivityBinding for a layout with no bound variables. The constructor maps a
 * toolbar, an indicator and a view pager into slots by id, hands them to the base class, and marks
 * everything dirty. With no variables or observed fields, a rebind only clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;
import com.mivafen.mobile.ui.widget.magicindicator.MagicIndicator;
import com.qualerix.androidx.international.widget.viewpager.RtlViewPager;
import com.qualerix.androidx.widget.AppToolBar;

public class GiveGoodsBindingImpl extends GiveGoodsActivityBinding {
  // Maps view ids to their slot in the bindings array
  private static final SparseIntArray viewIds = new SparseIntArray();

  private long pendingFlags;

  private final LinearLayout rootLayout;

  static {
    viewIds.put(R.id.toolbar, 1);
    viewIds.put(R.id.give_goods_indicator, 2);
    viewIds.put(R.id.vp_give_goods, 3);
  }

  public GiveGoodsBindingImpl(DataBindingComponent bindingComponent, View view) {
    // The array size of 4 covers slot 0 for the root plus the three slots listed in viewIds.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, viewIds));
  }

  private GiveGoodsBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // The base expects indicator, toolbar, then pager, so slots 2, 1 and 3 are passed in that
    // order. Each slot must match the table above, or the wrong view, or a failed cast, results.
    super(bindingComponent, view, 0, (MagicIndicator)bindings[2], (AppToolBar)bindings[1], (RtlViewPager)bindings[3]);
    this.pendingFlags = -1L;
    this.rootLayout = (LinearLayout)bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(view);
    // pendingFlags was set to all bits just above; this replaces it with 1 and requests a rebind,
    // after which executeBindings resets it to 0.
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
