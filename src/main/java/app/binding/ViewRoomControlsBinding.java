/*
 * A concrete data binding for a layout without variables. It maps nine views found by id, plus the
 * root, into ten slots and passes them, cast to their types, to the superclass constructor. The
 * dirty flag starts with every bit set, is reset to 1 by invalidateAll and cleared by
 * executeBindings. So hasPendingBindings reports true until a pass has run.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;
import com.opensource.svgaplayer.SVGAImageView;

public class ViewRoomControlsBinding extends VideoBottomWidgetBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  private long dirtyFlags = -1L;

  static {
    // Maps each child id to its slot in the bindings array. Slot 0 is left for the root, which is
    // why the array size passed to mapBindings is 10.
    sViewsWithIds.put(R.id.rl_room_operate, 1);
    sViewsWithIds.put(R.id.iv_room_msg_mark, 2);
    sViewsWithIds.put(R.id.iv_room_game, 3);
    sViewsWithIds.put(R.id.rl_room_lian_micro, 4);
    sViewsWithIds.put(R.id.iv_room_lian_micro, 5);
    sViewsWithIds.put(R.id.svga_room_lian_micro, 6);
    sViewsWithIds.put(R.id.iv_room_lian_micro_new, 7);
    sViewsWithIds.put(R.id.iv_room_message, 8);
    sViewsWithIds.put(R.id.iv_pk, 9);
  }

  public ViewRoomControlsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }

  private ViewRoomControlsBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are passed in the superclass's parameter order, not slot order. For example, slot 9
    // (iv_pk) comes second and slot 1 (rl_room_operate) comes ninth.
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[0],
        (AppCompatImageView) bindings[9], (AppCompatImageView) bindings[3],
        (AppCompatImageView) bindings[5], (AppCompatImageView) bindings[7],
        (AppCompatImageView) bindings[8], (AppCompatImageView) bindings[2],
        (RelativeLayout) bindings[4], (FrameLayout) bindings[1], (SVGAImageView) bindings[6]);
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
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
    // Returns false for every id, so this binding accepts no variables.
    return false;
  }
}
