/*
 * Data binding with no variables for a layout holding a MagicIndicator and an RtlViewPager, which
 * are found by id and passed to FragmentRankingChatListBinding. Its only state is one dirty flag:
 * invalidateAll sets it and requests a rebind, hasPendingBindings reads it, and executeBindings
 * clears it without touching any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;

import android.widget.LinearLayout;
import com.mivafen.mobile.ui.widget.magicindicator.MagicIndicator;
import com.qualerix.androidx.international.widget.viewpager.RtlViewPager;

/**
 * Binding of R.layout.fragment_ranking_chat_list: each view of FragmentRankingChatListBinding found by its id; nothing is bound.
 */
public class RankingChatFragmentBinding extends FragmentRankingChatListBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.magic_indicator, 1);
    sViewsWithIds.put(R.id.view_pager, 2);
  }

  /**
   * Starts with every bit set; the constructor's invalidateAll lowers it to 1 before any binding
   * runs.
   */
  private long mDirtyFlags = -1L;

  public RankingChatFragmentBinding(DataBindingComponent bindingComponent, View root) {
    // Size 3 covers the root in slot 0 plus the two ids mapped above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private RankingChatFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // _localFieldCount is 0 because no observable field is watched.
    super(bindingComponent, root, 0, (MagicIndicator) bindings[1], (RtlViewPager) bindings[2]);
    ((LinearLayout) bindings[0]).setTag(null);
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
