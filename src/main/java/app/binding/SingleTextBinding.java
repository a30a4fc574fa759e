/*
 * Data-binding class for a layout with an array of roots and no id map. mapBindings fills two
 * slots: slot 0 becomes the superclass's tvTicketsDetail and slot 1 the private textView. No
 * variables are bound, so the dirty flags only record whether a rebind is pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SingleTextBinding extends RoomTicketsDetailBinding {
  /**
   * Null map, so no slot is assigned by id here.
   */
  private static final SparseIntArray viewIdMap = null;
  private long dirtyFlags = -1;
  private final AppCompatTextView textView;

  public SingleTextBinding(DataBindingComponent bindingComponent, View[] root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIdMap));
  }

  private SingleTextBinding(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
    super(bindingComponent, root[0],     0
            , (AppCompatTextView) bindings[0]
            );
        // Both views have their tags reset to null after mapping; setRootTag then ties each root
        // back to this binding.
        this.textView = (AppCompatTextView) bindings[1];
        this.textView.setTag(null);
        this.tvTicketsDetail.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
