/*
 * Binds a layout that has no variables. mapBindings collects 25 tagged views into an array, and
 * the private constructor casts each slot to the type the superclass constructor expects, clears
 * the tags and marks the binding dirty. Because nothing is observed or set, executeBindings only
 * resets the dirty flags, so a rebind never touches the views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.mivafen.mobile.ui.home.widget.DynamicView;

public class HomeDynamicViewBinding extends RankListAgentBinding {
  private static final SparseIntArray sViewsWithIds;

  static {
    // A null map means no view is found by plain id; every array entry comes from the binding tags
    // that mapBindings reads.
    sViewsWithIds = null;
  }

  /**
   * Starting at -1 makes hasPendingBindings report true even before the constructor's
   * invalidateAll runs.
   */
  private long mDirtyFlags = -1L;

  public HomeDynamicViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View[] roots) {
    // The array gets 25 slots, indices 0 to 24, which matches the highest index read in the next
    // constructor.
    this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 25, null, sViewsWithIds));
  }

  private HomeDynamicViewBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    // Slots are listed in the order of the superclass constructor's parameters, not in index
    // order. A slot holding a different view class fails its cast with ClassCastException. The 0
    // passed as local field count means no observable is tracked.
    super(bindingComponent, roots[0], 0
        , (AppCompatTextView) bindings[16]
        , (AppCompatTextView) bindings[24]
        , (DynamicView) bindings[7]
        , (DynamicView) bindings[14]
        , (DynamicView) bindings[22]
        , (Group) bindings[2]
        , (Group) bindings[9]
        , (Group) bindings[17]
        , (AppCompatImageView) bindings[4]
        , (AppCompatImageView) bindings[1]
        , (AppCompatImageView) bindings[3]
        , (AppCompatImageView) bindings[6]
        , (AppCompatImageView) bindings[12]
        , (AppCompatImageView) bindings[10]
        , (AppCompatImageView) bindings[13]
        , (AppCompatImageView) bindings[20]
        , (AppCompatImageView) bindings[18]
        , (AppCompatImageView) bindings[21]
        , (Space) bindings[5]
        , (Space) bindings[11]
        , (Space) bindings[19]
        , (AppCompatTextView) bindings[0]
        , (AppCompatTextView) bindings[8]
        , (AppCompatTextView) bindings[15]
        , (AppCompatTextView) bindings[23]
        );
    // Clearing the tags drops the markers mapBindings used to locate the views. setRootTag then
    // tags the root views with this binding.
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.firstDynamicView.setTag(null);
    this.secondDynamicView.setTag(null);
    this.thirdDynamicView.setTag(null);
    this.firstGroup.setTag(null);
    this.secondGroup.setTag(null);
    this.thirdGroup.setTag(null);
    this.firstIcon.setTag(null);
    this.secondIcon.setTag(null);
    this.thirdIcon.setTag(null);
    this.fourthIcon.setTag(null);
    this.fifthIcon.setTag(null);
    this.sixthIcon.setTag(null);
    this.seventhIcon.setTag(null);
    this.eighthIcon.setTag(null);
    this.ninthIcon.setTag(null);
    this.tenthIcon.setTag(null);
    this.firstSpace.setTag(null);
    this.secondSpace.setTag(null);
    this.thirdSpace.setTag(null);
    this.firstLabel.setTag(null);
    this.secondLabel.setTag(null);
    this.thirdLabel.setTag(null);
    this.fourthLabel.setTag(null);
    setRootTag(roots);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero value counts as pending, including the initial -1 and the 1 set by
      // invalidateAll.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false whatever changed, because no observable field is registered.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id, so a caller setting any variable learns that this binding
    // accepted none.
    return false;
  }
}
