/*
 * Data binding implementation that passes its three mapped views to
 * LayoutWidgetLevelLabelsBinding. With no variables or expressions, executeBindings only clears
 * the dirty flag that invalidateAll sets in the constructor.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;

public class ThreeImageBinding extends LayoutWidgetLevelLabelsBinding  {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;

    public ThreeImageBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View[] roots) {
        // Three slots are mapped from the roots; with sViewsWithIds null, none is found by plain
        // id.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, null, sViewsWithIds));
    }
    private ThreeImageBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slots are passed in reverse, 2, 1, 0, so the first superclass parameter receives slot 2.
        // This class keeps no bound view of its own.
        super(bindingComponent, roots[0], 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[0]
            );
        this.ivLabelFirst.setTag(null);
        this.ivLabelSecond.setTag(null);
        this.ivLabelThird.setTag(null);
        setRootTag(roots);
        // Marks the binding dirty and requests a rebind, so hasPendingBindings stays true until
        // executeBindings runs.
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
