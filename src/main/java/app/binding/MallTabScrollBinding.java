/*
 * Implements FragmentDressUpMallBinding by mapping seven descendant views by id and passing them
 * to the superclass constructor in its parameter order, while the ConstraintLayout root is kept
 * separately. It declares no variables and observes no fields, so executeBindings only clears the
 * dirty flags. The constructor ends with invalidateAll, and hasPendingBindings then reports true
 * until executeBindings runs.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.mivafen.mobile.R;

public class MallTabScrollBinding extends FragmentDressUpMallBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, so
     * these ids use slots 1 to 7.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ns_tab_scroll, 1);
        sViewsWithIds.put(R.id.srl_base_refresh, 2);
        sViewsWithIds.put(R.id.rv_base_list, 3);
        sViewsWithIds.put(R.id.tv_content, 4);
        sViewsWithIds.put(R.id.tv_car_price, 5);
        sViewsWithIds.put(R.id.give, 6);
        sViewsWithIds.put(R.id.buy, 7);
    }
    /**
     * -1 sets every bit, so hasPendingBindings reports pending changes until executeBindings clears them.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MallTabScrollBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array size: the root at index 0 plus the seven mapped ids. null means no
        // included layouts are declared.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private MallTabScrollBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, because nothing is observed. Casts pick slots in the superclass
        // parameter order, not by slot number; for example bindings[7], mapped from R.id.buy,
        // comes first.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (com.qualerix.androidx.widget.DrawableTextView) bindings[6]
            , (com.mivafen.mobile.ui.me.shopping.view.MallTabGroup) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (com.qualerix.androidx.widget.DrawableTextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag; setRootTag then associates this binding with root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 1 and requests a rebind, so a new instance starts with
        // changes pending.
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
