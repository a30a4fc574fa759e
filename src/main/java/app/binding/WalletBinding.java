/*
 * Concrete binding for the wallet screen, rooted in a ConstraintLayout, that fills its parent
 * class's fields with ten views. These are a toolbar, service and recharge labels, a coin balance
 * area, a points entry, a banner pager and a list. There are no binding variables, so all the work
 * happens during construction. After that the dirty flag only moves between being set by
 * invalidateAll and cleared by executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.mivafen.mobile.R;
import com.mivafen.mobile.view.banner.NoSameIdBannerViewPager;
import com.qualerix.androidx.widget.AppToolBar;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

public class WalletBinding extends WalletActivityBinding {
  @Nullable
  private static final SparseIntArray idToIndex = new SparseIntArray();

  /**
   * Starts at -1 so every bit reads as dirty until the constructor's invalidateAll narrows it to
   * the single bit 0x1.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final ConstraintLayout root;

  static {
    idToIndex.put(R.id.toolbar, 1);
    idToIndex.put(R.id.tv_customer_service, 2);
    idToIndex.put(R.id.tv_proxy_recharge, 3);
    idToIndex.put(R.id.cl_wallet_bg, 4);
    idToIndex.put(R.id.tv_my_coin_title, 5);
    idToIndex.put(R.id.tv_my_coin_count, 6);
    idToIndex.put(R.id.ll_points_mall_entry, 7);
    idToIndex.put(R.id.tv_points, 8);
    idToIndex.put(R.id.banner_view_wallet, 9);
    idToIndex.put(R.id.rv_list, 10);
  }

  public WalletBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Eleven slots: slot 0 for the root and slots 1 to 10 for the ids registered above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, idToIndex));
  }

  private WalletBinding(DataBindingComponent bindingComponent, View root, Object[] data) {
    // Arguments follow the parent constructor's order; for example slot 9, the banner pager, comes
    // first and slot 3 comes last.
    super(bindingComponent, root, 0, (NoSameIdBannerViewPager) data[9], (BLConstraintLayout) data[4],
        (BLLinearLayout) data[7], (RecyclerView) data[10], (AppToolBar) data[1], (BLTextView) data[2],
        (AppCompatTextView) data[6], (AppCompatTextView) data[5], (AppCompatTextView) data[8],
        (BLTextView) data[3]);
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

  /**
   * Pending for as long as invalidateAll has set the flag and executeBindings has not yet cleared
   * it.
   */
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
