/*
 * A concrete data binding that fills the inherited view fields from a layout with no variables.
 * The constructor maps the views into six slots, clears their mapping tags and schedules one
 * binding pass. After that, the dirty flag only records whether a pass is still pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.noober.background.view.BLImageView;
import com.opensource.svgaplayer.SVGAImageView;

public class SvgaGiftBinding extends MinimizeWidgetBinding {
  private static final SparseIntArray sViewsWithIds = null;

  private long dirtyFlags = -1L;

  @NonNull
  private final View rootView;

  public SvgaGiftBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View[] roots) {
    // With sViewsWithIds null, mapBindings places views only by their tags, into slots 0 to 5 with
    // slot 0 as the root. It accepts an array because a layout can have several top-level views.
    this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 6, null, sViewsWithIds));
  }

  private SvgaGiftBinding(DataBindingComponent bindingComponent, View[] roots,
      Object[] bindings) {
    // Slots are cast in the superclass's parameter order, not slot order. Slot 1 goes to the
    // BLImageView, slot 5 to the AppCompatImageView and slot 2 to the SVGAImageView, and slots 4
    // and 3 go to the two text views.
    super(bindingComponent, roots[0], 0, (BLImageView) bindings[1],
        (AppCompatImageView) bindings[5], (SVGAImageView) bindings[2],
        (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[3]);
    this.blImage.setTag(null);
    this.iconImage.setTag(null);
    this.rootView = (View) bindings[0];
    this.rootView.setTag(null);
    this.svgaImage.setTag(null);
    this.titleText.setTag(null);
    this.contentText.setTag(null);
    setRootTag(roots);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There is nothing to bind, so a pass only clears the flag that invalidateAll set.
      dirtyFlags = 0L;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
