/*
 * Concrete binding for a room screen layout rooted in a LinearLayout, mapping a toolbar and an
 * edit text into its parent class's fields. It declares no variables, so setVariable rejects every
 * id and executeBindings only clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;

import com.mivafen.mobile.R;
import com.qualerix.androidx.widget.AppToolBar;

public class RoomPlayBinding extends RoomNameActivityBinding {
  @Nullable
  private static final SparseIntArray idToIndex = new SparseIntArray();

  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout root;

  static {
    idToIndex.put(R.id.toolbar, 1);
    // Slot 0 of the mapped array is the root, so two ids need an array of three.
    idToIndex.put(R.id.et_room_play, 2);
  }

  public RoomPlayBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, idToIndex));
  }

  private RoomPlayBinding(DataBindingComponent bindingComponent, View root, Object[] data) {
    super(bindingComponent, root, 0, (AppCompatEditText) data[2], (AppToolBar) data[1]);
    this.root = (LinearLayout)data[0];
    // The root's tag is cleared once mapBindings has mapped the views. setRootTag then links this
    // binding to the root view so the binding can be looked up from that view.
    this.root.setTag(null);

    setRootTag(root);

    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0L;
    }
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
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
