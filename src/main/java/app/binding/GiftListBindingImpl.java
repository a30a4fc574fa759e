/*
 * Concrete data binding for a gift list layout that fills the two view fields of
 * FragmentRoomGiftListBinding. The public constructor gathers views with mapBindings using the id
 * table below. The private constructor casts each slot and passes it up. setVariable stores
 * nothing and executeBindings writes nothing to any view, so mDirtyFlags only records whether a
 * pass is pending: invalidateAll sets it and executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.mivafen.mobile.R;

/**
 * DataBinding实现类，对应于xml文件
 *
 */
public class GiftListBindingImpl extends FragmentRoomGiftListBinding  {

  /**
   * Maps view ids to slots in the bindings array. Slot 0 holds the root view, which is why
   * mapBindings is asked for 3 slots.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recycler_view, 1);
    sViewsWithIds.put(R.id.tv_gift_empty, 2);
  }
  /**
   * -1 has every bit set, so hasPendingBindings reports true until the first executeBindings
   * clears it.
   */
  private long mDirtyFlags = -1L;
  private final ConstraintLayout mboundView0;

  public GiftListBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }
  private GiftListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[1]
        , (AppCompatTextView) bindings[2]
        );
    mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the root's tag after mapBindings has used it to build the slots.
    this.mboundView0.setTag(null);
    // Records this binding on the root view, so the data binding library can hand it back for that
    // view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // Only bit 0 is ever set. Any nonzero value means pending.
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
    // Returns true for every variableId and keeps nothing.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Cleared under the same lock that hasPendingBindings reads, so it reports false until
      // invalidateAll runs again.
      mDirtyFlags = 0;
    }
  }
}
