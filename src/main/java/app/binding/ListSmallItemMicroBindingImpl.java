/*
 * Data-binding implementation that only locates views and never sets data on them. A static table
 * maps fifteen view ids to slots 1 to 15. The public constructor passes that table to mapBindings,
 * which fills a 16-slot array with the root in slot 0, and the private constructor casts each slot
 * into the superclass fields. The dirty-flag methods track a single pending rebind, which
 * executeBindings clears without touching any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;

import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.mivafen.mobile.view.MicroWaveView;
import com.opensource.svgaplayer.SVGAImageView;
import com.qualerix.androidx.widget.DrawableTextView;

/**
 * Binding of R.layout.list_small_item_micro: each view of ListSmallItemMicroBinding found by its id; nothing is bound.
 */
public class ListSmallItemMicroBindingImpl extends ListSmallItemMicroBinding {
  /**
   * Keys are view ids and values are slot indices, and each value must stay below the 16 passed to
   * mapBindings. For example, R.id.nick maps to 11, so bindings[11] becomes the AppCompatTextView
   * argument.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.frame_image, 1);
    sViewsWithIds.put(R.id.drawable_text_view, 2);
    sViewsWithIds.put(R.id.icon_image, 3);
    sViewsWithIds.put(R.id.badge_image, 4);
    sViewsWithIds.put(R.id.left_image, 5);
    sViewsWithIds.put(R.id.right_image, 6);
    sViewsWithIds.put(R.id.logo_image, 7);
    sViewsWithIds.put(R.id.tag_image, 8);
    sViewsWithIds.put(R.id.frame_layout, 9);
    sViewsWithIds.put(R.id.close_image, 10);
    sViewsWithIds.put(R.id.nick, 11);
    sViewsWithIds.put(R.id.svga_image, 12);
    sViewsWithIds.put(R.id.subtitle_text, 13);
    sViewsWithIds.put(R.id.arrow_image, 14);
    sViewsWithIds.put(R.id.micro_wave_view, 15);
  }

  /**
   * Starts at -1, which is nonzero, so hasPendingBindings reports true even before invalidateAll
   * runs.
   */
  private long mDirtyFlags = -1L;

  public ListSmallItemMicroBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
  }

  private ListSmallItemMicroBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A view absent from the layout leaves its slot null, and casting null does not throw, so no
    // missing-view error arises here.
    super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (DrawableTextView) bindings[2], (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[4], (AppCompatImageView) bindings[5], (AppCompatImageView) bindings[6], (ImageView) bindings[7], (AppCompatImageView) bindings[8], (FrameLayout) bindings[9], (AppCompatImageView) bindings[10], (AppCompatTextView) bindings[11], (SVGAImageView) bindings[12], (AppCompatTextView) bindings[13], (AppCompatImageView) bindings[14], (MicroWaveView) bindings[15]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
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
    // No variables exist, so every id is rejected.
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
