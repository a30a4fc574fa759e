/*
 * Data binding without variables for the sign-in mission dialog. Four views found by id go to the
 * SignInMissionBinding constructor, and the root ConstraintLayout has its tag cleared. Because
 * setVariable and onFieldChange reject everything, a rebind only clears the dirty flag, which
 * invalidateAll sets under the instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;

import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.qualerix.androidx.widget.DrawableTextView;

/**
 * Binding of R.layout.dialog_sign_in_mission: each view of SignInMissionBinding found by its id; nothing is bound.
 */
public class SignInMissionDialogBinding extends SignInMissionBinding {
  /**
   * The numbers are positions in the bindings array, in the order the superclass constructor takes
   * the views.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.reward_text, 1);
    sViewsWithIds.put(R.id.mission_list, 2);
    sViewsWithIds.put(R.id.title_text, 3);
    sViewsWithIds.put(R.id.desc_text, 4);
  }

  private long mDirtyFlags = -1L;

  public SignInMissionDialogBinding(DataBindingComponent bindingComponent, View root) {
    // 5 slots: the root at 0 plus the four mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private SignInMissionDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (DrawableTextView) bindings[1], (RecyclerView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    // Marks the binding dirty so that one rebind is scheduled after construction.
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
