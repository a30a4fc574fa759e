/*
 * A concrete data binding for a layout with a ConstraintLayout root and one AppToolBar child. The
 * constructor has ViewDataBinding.mapBindings collect views into a two-slot array, then gives the
 * toolbar to the superclass and keeps the root. The layout binds no variables, so the dirty-flag
 * cycle only sets and clears a single bit without updating any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;
import com.qualerix.androidx.widget.AppToolBar;

public class ToolbarBinding extends ActivityDebugToolBinding {
    /**
     * Maps view ids to slots in the array that mapBindings fills. The toolbar goes to slot 1, and
     * slot 0 is the root.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.toolbar, 1);
    }
    private final ConstraintLayout mboundView0;

    public ToolbarBinding(DataBindingComponent bindingComponent, View root) {
        // 2 is the array size, one slot each for the root and the toolbar.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, VIEW_IDS));
    }
    private ToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppToolBar) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's tag and then lets setRootTag store this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag. requestRebind schedules executeBindings, which clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any flag bit is still set, from construction or invalidateAll until
            // executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // No observable fields are bound, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags, because there are no variables to push into views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * The all-ones start value is replaced by 0x1 when the constructor calls invalidateAll; either
     * way bindings count as pending until executeBindings clears them.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, because this layout declares no variables that could be set.
        return false;
    }
}
