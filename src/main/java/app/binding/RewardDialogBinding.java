/*
 * Concrete binding for a reward dialog layout that maps five ids into its parent class's view
 * fields and has no bound variables. It keeps a single dirty flag. Construction and invalidateAll
 * set the flag and request a rebind, executeBindings clears it, and hasPendingBindings reports
 * whether it is still set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.mivafen.mobile.R;
import com.qualerix.androidx.widget.DrawableTextView;

public class RewardDialogBinding extends DialogSignInRewardBinding {
  @Nullable
  private static final SparseIntArray idToIndex = new SparseIntArray();

  private long mDirtyFlags = -1L;

  @NonNull
  private final ConstraintLayout root;

  static {
    // Indices 1 to 5 name slots in the array that mapBindings returns. Slot 0 is reserved for the
    // root, which is why the array size below is 6.
    idToIndex.put(R.id.tv_title, 1);
    idToIndex.put(R.id.tv_tips, 2);
    idToIndex.put(R.id.iv_reward, 3);
    idToIndex.put(R.id.tv_gold, 4);
    idToIndex.put(R.id.dtv_confirm, 5);
  }

  public RewardDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, idToIndex));
  }

  private RewardDialogBinding(DataBindingComponent bindingComponent, View root, Object[] data) {
    // Slots are passed in the parent constructor's parameter order, not index order: slot 5 goes
    // first and slot 1 last.
    super(bindingComponent, root, 0, (DrawableTextView) data[5], (ImageView) data[3],
        (TextView) data[4], (TextView) data[2], (TextView) data[1]);
    this.root = (ConstraintLayout)data[0];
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
