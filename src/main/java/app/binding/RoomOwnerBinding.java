/*
 * Data-binding class over an array of root views, wiring five located views and a ViewStub into
 * the LoadTransitionBinding constructor. Only the stub has an id entry; mapBindings fills the
 * other slots of the six-slot array without one. executeBindings clears the dirty flags and then
 * runs any binding the stub has inflated, keeping that binding in step with this one.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.mivafen.mobile.R;
import com.qualerix.androidx.widget.DrawableTextView;

public class RoomOwnerBinding extends LoadTransitionBinding {
  private static final SparseIntArray viewIdMap = new SparseIntArray();
  private long dirtyFlags = -1;

  static {
    // Only the stub's id is mapped, to slot 3, which the constructor wraps in a ViewStubProxy.
    viewIdMap.put(R.id.room_owner_out_view, 3);
  }

  public RoomOwnerBinding(DataBindingComponent bindingComponent, View[] root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap));
  }

  private RoomOwnerBinding(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
    super(bindingComponent, root[0],     0,
            (DrawableTextView) bindings[4]
            , (Group) bindings[1]
            , (AppCompatImageView) bindings[2]
            , (AppCompatImageView) bindings[5]
            , (AppCompatImageView) bindings[0]
            , new ViewStubProxy((ViewStub) bindings[3])
            );
        this.tvLoad.setTag(null);
        this.groupLoad.setTag(null);
        this.ivLoadStart.setTag(null);
        this.ivLoadMiddle.setTag(null);
        this.ivLoadEnd.setTag(null);
    // Links viewModel to this binding before the first rebind request below.
    viewModel.setContainingBinding(this);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        this.dirtyFlags = 0;
    }
    // getBinding stays null until the stub has been inflated with a bound layout, so the nested
    // binding runs only after that.
    if (viewModel.getBinding() != null) {
      ViewDataBinding.executeBindingsOn(viewModel.getBinding());
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
