/*
 * Concrete TabWidgetBinding built over an array of root views, with four tab views that are all
 * located by their binding tags because no id map exists. The tags are then cleared and every root
 * is tagged with this binding. With no variables, binding passes only reset dirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.mivafen.mobile.ui.widget.tab.TabItemView;

public class TabItemsBindingImpl extends TabWidgetBinding {
    /**
     * Null because no view is looked up by id; mapBindings fills the four slots from tags alone.
     */
    private static final SparseIntArray VIEW_IDS= null;

    public TabItemsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, null, VIEW_IDS));
    }

    private TabItemsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slots are passed in the order 0, 2, 3, 1, so slot index and parameter position differ
        // and must be kept paired.
        super(bindingComponent, roots[0]
                , 0, (TabItemView) bindings[0], (TabItemView) bindings[2]
                , (TabItemView) bindings[3], (TabItemView) bindings[1]
        );
        this.tabFirst.setTag(null);
        this.tabSecond.setTag(null);
        this.tabThird.setTag(null);
        this.tabFourth.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
