/*
 * Implements FragmentRankContributeListBinding. It maps five descendant views into array slots 1
 * to 5, hands them to the superclass constructor, and keeps the ConstraintLayout root from slot 0.
 * No variables or observed fields exist, so executeBindings only resets mDirtyFlags to zero.
 * hasPendingBindings is true from construction until that first run.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.mivafen.mobile.R;

public class RankPageBinding extends FragmentRankContributeListBinding {

    /**
     * Slot numbers are positions in the array that mapBindings fills; its size of 6 covers the
     * root plus these five ids.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_top_bg, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.magic_indicator, 3);
        sViewsWithIds.put(R.id.tv_rank_rule, 4);
        sViewsWithIds.put(R.id.viewpager, 5);
    }
    /**
     * Starts at -1, with every bit set, but invalidateAll in the constructor overwrites it with 1
     * before the binding is used.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public RankPageBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private RankPageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order; for example,
        // magic_indicator from slot 3 comes before toolbar from slot 2.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.mivafen.mobile.ui.widget.magicindicator.MagicIndicator) bindings[3]
            , (com.qualerix.androidx.widget.AppToolBar) bindings[2]
            , (com.qualerix.androidx.widget.DrawableTextView) bindings[4]
            , (com.qualerix.androidx.international.widget.viewpager.RtlViewPager) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag associates this binding with the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // invalidateAll() sets the dirty flag to 1 and then calls requestRebind(), so a new
        // binding starts with changes pending.
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so running only marks the binding clean.
            mDirtyFlags = 0L;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that executeBindings() and invalidateAll() write under.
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
