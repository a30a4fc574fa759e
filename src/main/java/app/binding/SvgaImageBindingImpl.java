/*
 * Concrete data binding for a layout whose content is a set of root views rather than one root: an
 * avatar image, a headwear image and an animation view. The public constructor collects the three
 * views through mapBindings with no id table. The private constructor passes them to the
 * superclass in slot order. Only the pending flag is tracked: invalidateAll sets it and
 * executeBindings clears it, and no view is written to.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import com.opensource.svgaplayer.SVGAImageView;

public class SvgaImageBindingImpl extends LayoutAvatarWithHeadwearBinding  {

  /**
   * Null, so mapBindings gets no id-to-slot table for the three slots it fills.
   */
  private static final SparseIntArray sViewsWithIds = null;
  private long mDirtyFlags = -1L;

  public SvgaImageBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
    // mapBindings receives the whole roots array, so views under every root can be found.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, null, sViewsWithIds));
  }
  private SvgaImageBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    // Only roots[0] becomes the root seen by the superclass, while setRootTag below receives the
    // whole array.
    super(bindingComponent, roots[0], 0
        , (AppCompatImageView) bindings[0]
        , (AppCompatImageView) bindings[1]
        , (SVGAImageView) bindings[2]
        );
    // Clears the tags on all three views once mapBindings has used them.
    this.avatar.setTag(null);
    this.headwear.setTag(null);
    this.headwearSvga.setTag(null);
    setRootTag(roots);
    // Marks a pass as pending and schedules it.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Any variable id is reported as accepted and nothing is stored.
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
      // Clearing the flag makes hasPendingBindings false until the next invalidateAll.
      mDirtyFlags = 0;
    }
  }
}
