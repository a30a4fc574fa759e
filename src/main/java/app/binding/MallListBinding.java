/*
 * Data-binding implementation of DressUpMallFragmentBinding for a layout that has view references
 * but no bound variables. The static table assigns fourteen view IDs to slots 1 to 14, and
 * mapBindings fills a 15-slot array with slot 0 as the root ConstraintLayout. The private
 * constructor casts each slot to the type the superclass expects. Rebinding only clears a dirty
 * flag, since there are no expressions to evaluate.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.mivafen.mobile.R;

public class MallListBinding extends DressUpMallFragmentBinding {
    
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view IDs and values are indexes into the bindings array; changing an index means
     * changing the matching bindings[...] cast in the constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rv_preview_list, 1);
        sViewsWithIds.put(R.id.ns_tab_scroll, 2);
        sViewsWithIds.put(R.id.srl_base_refresh, 3);
        sViewsWithIds.put(R.id.rv_base_list, 4);
        sViewsWithIds.put(R.id.tv_content, 5);
        sViewsWithIds.put(R.id.bg_bottom_action, 6);
        sViewsWithIds.put(R.id.tv_car_price, 7);
        sViewsWithIds.put(R.id.give, 8);
        sViewsWithIds.put(R.id.buy, 9);
        sViewsWithIds.put(R.id.bg_bottom_action_package, 10);
        sViewsWithIds.put(R.id.tv_item_name, 11);
        sViewsWithIds.put(R.id.tv_item_time, 12);
        sViewsWithIds.put(R.id.btn_dress_up_package, 13);
        sViewsWithIds.put(R.id.btn_renew_package, 14);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MallListBinding(DataBindingComponent bindingComponent, View root) {
        // 15 is the array size: slot 0 for the root plus the fourteen mapped IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private MallListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, so nothing is observed, which matches onFieldChange
        // returning false. The casts follow the superclass parameter order, not slot order; for
        // example, bindings[6] for bg_bottom_action comes first.
        super(bindingComponent, root, 0
            , (com.noober.background.view.BLConstraintLayout) bindings[6]
            , (com.noober.background.view.BLConstraintLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatButton) bindings[13]
            , (androidx.appcompat.widget.AppCompatButton) bindings[14]
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (com.mivafen.mobile.ui.me.shopping.view.MallTabGroup) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            , (com.mivafen.mobile.ui.me.shopping.view.GoldAutoRefreshTextView) bindings[7]
            , (com.qualerix.androidx.widget.DrawableTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag on the root view; setRootTag then attaches this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only dirty bit used and marks a full rebind as pending; requestRebind
                // schedules executeBindings.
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
        boolean variableSet = true;
            // No variables exist, so any variableId is accepted, nothing is stored and true is
            // returned.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the dirty flag is reset; no view is updated because the layout has no binding
            // expressions.
            mDirtyFlags = 0;
        }
    }
    /**
     * The initializer runs after the superclass constructor and before the constructor body, so
     * invalidateAll in the constructor replaces this all-ones value with 1. Every read and write
     * in the methods above is guarded by this.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
