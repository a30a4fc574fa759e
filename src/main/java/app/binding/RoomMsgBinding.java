/*
 * Binds a room-message layout through the data binding library on top of
 * GameRoomBottomViewBinding, with no variables or observable fields of its own. The constructor
 * maps the root views into a six-slot array, hands five slots to the superclass, keeps slot 1 as
 * boundView, clears the tags and requests a first bind. After that, dirtyFlags is the only state:
 * invalidateAll sets it to 1, executeBindings resets it to 0, and hasPendingBindings reports
 * whether it is non-zero.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.mivafen.mobile.R;
import com.opensource.svgaplayer.SVGAImageView;

public class RoomMsgBinding extends GameRoomBottomViewBinding {
  private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

  private long dirtyFlags;

  @NonNull
  private final View boundView;

  static {
    // Puts the iv_room_msg_mark view into slot 5 of the array filled by mapBindings.
    VIEWS_WITH_IDS.put(R.id.iv_room_msg_mark, 5);
  }

  public RoomMsgBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
    // mapBindings fills six slots, matching the highest index, 5, used below.
    this(bindingComponent, roots,
        androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, roots, 6, null, VIEWS_WITH_IDS));
  }

  private RoomMsgBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] roots,
      Object[] bindings) {
    // Slot 1 is not passed to the superclass; it is kept here as boundView.
    super(bindingComponent, roots[0], 0, (SVGAImageView) bindings[2], (AppCompatImageView) bindings[0], (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[5], (RelativeLayout) bindings[4]);
    // This is set to all bits before invalidateAll() narrows it to 1, so the instance never
    // starts with dirtyFlags at 0.
    this.dirtyFlags = -1L;
    this.svgaImageView.setTag(null);
    this.viewFirst.setTag(null);
    this.viewSecond.setTag(null);
    this.boundView = (View) bindings[1];
    this.boundView.setTag(null);
    this.bottomLayout.setTag(null);
    // Tags are cleared before setRootTag stores this binding on the roots, so the views are not
    // mistaken for unbound layout tags later.
    setRootTag(roots);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Nothing is applied to the views; the only work is clearing dirtyFlags so
        // hasPendingBindings returns false.
        this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (this.dirtyFlags != 0) {
            return true;
        }
        return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        this.dirtyFlags = 1;
    }
    // requestRebind schedules executeBindings, which later resets the flag to 0.
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning false means no observed field change ever marks this binding dirty.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returning false tells callers that no variable id is accepted, so every setVariable call is
    // ignored.
    return false;
  }
}
