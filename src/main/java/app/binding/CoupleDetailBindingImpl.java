/*
 * Built from an array of root views. mapBindings walks all the roots into four slots: 0 is the
 * LinearLayout and 1 to 3 are the three images. The constructor marks the binding dirty, and
 * executeBindings then only clears the flag, since there are no variables or observed fields.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;

import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * Binding of R.layout.layout_widget_couple_detail: each view of CoupleDetailBinding found by its id; nothing is bound.
 */
public class CoupleDetailBindingImpl extends CoupleDetailBinding {
  /**
   * Maps each image id to its slot. Slot 0 is not listed because it is filled by the root walk.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.first_image, 1);
    sViewsWithIds.put(R.id.second_image, 2);
    sViewsWithIds.put(R.id.third_image, 3);
  }

  /**
   * -1 sets every bit, so hasPendingBindings is true from construction until the first
   * executeBindings.
   */
  private long mDirtyFlags = -1L;

  public CoupleDetailBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
    // 4 is the highest slot plus one, so slot 3 fits in the array.
    this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 4, null, sViewsWithIds));
  }

  private CoupleDetailBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    super(bindingComponent, roots[0], 0, (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[3]);
    ((LinearLayout) bindings[0]).setTag(null);
    // Tags every root in the array with this binding.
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
    // There are no variables, so every id is reported as not handled.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields, so this never requests a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
