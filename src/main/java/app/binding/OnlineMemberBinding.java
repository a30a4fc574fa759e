/*
 * Data binding for a layout with no variables or observed fields. The constructor maps views by
 * id, hands the recycler view and the drawable text view to WidgetOnlineMemberBinding, and
 * requests a first rebind. One dirty flag tracks pending work, and executeBindings only clears it,
 * since setVariable and onFieldChange always return false.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;

import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.qualerix.androidx.widget.DrawableTextView;

/**
 * Binding of R.layout.layout_widget_online_member: each view of WidgetOnlineMemberBinding found by its id; nothing is bound.
 */
public class OnlineMemberBinding extends WidgetOnlineMemberBinding {
  /**
   * Slot numbers in the bindings array; slot 0 is taken by the root, so mapBindings is asked for 3
   * slots.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.recycler_view, 1);
    sViewsWithIds.put(R.id.drawable_text_view, 2);
  }

  private long mDirtyFlags = -1L;

  public OnlineMemberBinding(DataBindingComponent bindingComponent, View[] roots) {
    this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 3, null, sViewsWithIds));
  }

  private OnlineMemberBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    super(bindingComponent, roots[0], 0, (RecyclerView) bindings[1], (DrawableTextView) bindings[2]);
    ((LinearLayout) bindings[0]).setTag(null);
    // Stores this binding on the roots so that a later lookup of the same views finds it.
    setRootTag(roots);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
