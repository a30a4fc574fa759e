/*
 * Binds an AppCompatImageView and an SVGAImageView into the AnimationViewBinding base, with no
 * variables or observable fields. The constructor maps two views, clears their tags and marks the
 * binding dirty. executeBindings then only clears the dirty flag, since nothing is bound to data.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.opensource.svgaplayer.SVGAImageView;

public class SvgaImageBinding extends AnimationViewBinding {
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Starts at -1, so every bit is set; invalidateAll sets it to 1, executeBindings resets it to 0,
   * and any nonzero value counts as pending.
   */
  private long mDirtyFlags = -1;

  public SvgaImageBinding(DataBindingComponent bindingComponent, View[] roots) {
    this(bindingComponent, roots,
        ViewDataBinding.mapBindings(bindingComponent, roots, 2, null, sViewsWithIds));
  }

  private SvgaImageBinding(DataBindingComponent bindingComponent, View[] roots,
      Object[] bindings) {
    // Passes 0 local fields, which matches onFieldChange always returning false.
    super(bindingComponent, roots[0], 0
        , (AppCompatImageView) bindings[0]
        , (SVGAImageView) bindings[1]
        );
    this.image.setTag(null);
    this.svgaImage.setTag(null);
    setRootTag(roots);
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
