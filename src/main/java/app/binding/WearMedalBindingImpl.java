/*
 * Concrete data binding for a medal list screen with a toolbar, a wear group, a medal view, two
 * drawable text views, a tab indicator and a pager. mapBindings fills eight slots, root plus seven
 * id'd views. The private constructor reorders them into the parameter order of
 * ActivityMedalListBinding. Only the pending flag is tracked: invalidateAll sets it and
 * executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;

import com.mivafen.mobile.R;
import com.mivafen.mobile.ui.me.user.widget.MedalWearView;
import com.mivafen.mobile.ui.widget.magicindicator.MagicIndicator;
import com.qualerix.androidx.international.widget.viewpager.RtlViewPager;
import com.qualerix.androidx.widget.AppToolBar;
import com.qualerix.androidx.widget.DrawableTextView;

/**
 * DataBinding实现类，对应于xml文件
 *
 */
public class WearMedalBindingImpl extends ActivityMedalListBinding  {

  /**
   * Assigns slots 1 to 7 to the id'd views. Slot 0 holds the root.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.group_wear, 2);
    sViewsWithIds.put(R.id.medal_wear_view, 3);
    sViewsWithIds.put(R.id.tv_wear, 4);
    sViewsWithIds.put(R.id.dt_background, 5);
    sViewsWithIds.put(R.id.tab_indicator, 6);
    sViewsWithIds.put(R.id.viewPager, 7);
  }
  private long mDirtyFlags = -1L;
  private final ConstraintLayout mRootView;

  public WearMedalBindingImpl(DataBindingComponent bindingComponent, View root) {
    // A size of 8 matches the root plus the seven entries of the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }
  private WearMedalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow superclass parameter order: slot 5, 2, 3, 6, 1, 4, 7. Each cast must
    // match the view class in that slot, or a ClassCastException is thrown.
    super(bindingComponent, root, 0
        , (DrawableTextView) bindings[5]
        , (Group) bindings[2]
        , (MedalWearView) bindings[3]
        , (MagicIndicator) bindings[6]
        , (AppToolBar) bindings[1]
        , (DrawableTextView) bindings[4]
        , (RtlViewPager) bindings[7]
        );
    // The root is cast to ConstraintLayout and its tag cleared after mapBindings has used it.
    mRootView = (ConstraintLayout) bindings[0];
    this.mRootView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // Bit 0 alone marks a pending pass.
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
  public boolean setVariable(int variableId, Object variable)  {
    // Returns true for any id and stores nothing.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // After this, hasPendingBindings returns false until invalidateAll runs again.
      mDirtyFlags = 0;
    }
  }
}
