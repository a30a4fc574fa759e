/*
 * Data binding class for a layout with a FrameLayout root and two views with ids. It declares no
 * variables and no observable fields, so executing bindings does nothing but clear the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import com.mivafen.mobile.R;

public class MainContainerBinding extends RoomBinding {
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  private final FrameLayout mainContainer;

  /**
   * Starts at -1 so hasPendingBindings reports true until the first executeBindings clears it.
   */
  private long dirtyFlags = -1;

  static {
    viewIdMap.put(R.id.main_container, 1);
    viewIdMap.put(R.id.place_holder, 2);
  }

  public MainContainerBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings fills a three-slot array, placing the views whose ids are in viewIdMap at slots
    // 1 and 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, MainContainerBinding.viewIdMap));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
  }

  private MainContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[1]
        , (View) bindings[2]
        );
    this.mainContainer = (FrameLayout) bindings[0];
    this.mainContainer.setTag(null);
    setRootTag(root);
    // Marks everything dirty and schedules a rebind, which only resets dirtyFlags to 0.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
