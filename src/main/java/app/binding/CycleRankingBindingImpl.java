/*
 * Concrete data-binding class for the ranking dialog layout. It has no variables or expressions;
 * it only locates views and keeps the dirty state the library expects. The public constructor has
 * ViewDataBinding.mapBindings fill a nine-slot array from the id table below. The private
 * constructor then hands slots to the DialogRankingChatListBinding constructor and keeps slot 0 as
 * the root. mDirtyFlags, guarded by this, is set by invalidateAll and cleared by executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;
import com.qualerix.androidx.international.widget.viewpager.RtlViewPager;

public class CycleRankingBindingImpl extends DialogRankingChatListBinding   {

    /**
     * Maps each child view id to its slot in the bindings array; slot 0 is left for the root, so
     * the array needs 9 entries.
     */
    private static final SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_background, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_change_previous_cycle, 3);
        sViewsWithIds.put(R.id.tv_change_current_cycle, 4);
        sViewsWithIds.put(R.id.ll_tab, 5);
        sViewsWithIds.put(R.id.top_ranking_bt, 6);
        sViewsWithIds.put(R.id.charm_ranking_bt, 7);
        sViewsWithIds.put(R.id.viewPager, 8);
    }




    /**
     * Starts with every bit set, so a binding counts as pending from the moment it exists.
     */
    private long mDirtyFlags = -1L;


    private final ConstraintLayout rootLayout;



    public CycleRankingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
             ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }


    private CycleRankingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not slot order: slot 7, the
        // charm_ranking_bt view, comes first.
        super(bindingComponent, root, 0, (TextView) bindings[7],
            (ImageView) bindings[2], (ImageView) bindings[1], (LinearLayout) bindings[5],
            (TextView) bindings[6], (TextView) bindings[4], (TextView) bindings[3], (RtlViewPager) bindings[8]);
        this.mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag once mapping is done. setRootTag then records this binding on root
        // so the library can find it from that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }




    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so running the bindings only clears the flags.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value marks the binding dirty; requestRebind then schedules
                // executeBindings.
                this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
            // No observable fields are tracked, so no change ever triggers a rebind.
            return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist here, so every id is reported as not handled.
        return false;
    }
}
