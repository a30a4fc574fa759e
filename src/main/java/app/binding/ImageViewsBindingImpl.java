/*
 * Concrete binding for a layout with three image views and no binding variables. The constructor
 * gathers the views from the root by their binding tags, hands them to the
 * LayoutWidgetLevelLabelsBinding superclass, and marks everything dirty. With no variables or
 * observed fields, a rebind only clears the dirty flag, and setVariable rejects every id.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ImageViewsBindingImpl extends LayoutWidgetLevelLabelsBinding  {

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with all bits set. Nonzero means a rebind is pending, which is what
     * hasPendingBindings reports.
     */
    private long mDirtyFlags = -1L;
    public ImageViewsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // mapBindings collects 3 tagged views into an array indexed by tag number. sViewsWithIds
        // is null, so no views are gathered by id alone.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 3, null, sViewsWithIds));
    }
    private ImageViewsBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // A local field count of 0 tells ViewDataBinding that no observable fields are tracked,
        // which is why onFieldChange always returns false.
        super(bindingComponent, roots[0], 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[0]
            );
        // The tags are cleared only after mapBindings has already used them to place each view in
        // the array.
        this.ivLabelSecond.setTag(null);
        this.ivLabelThird.setTag(null);
        this.ivLabelFirst.setTag(null);
        // Links the root view to this binding so a later lookup of the binding from that view
        // finds this instance.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Only bit 0 is in use, so invalidation sets just that bit. requestRebind then
                // schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int index, Object obj, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no variables to read, so resetting the flags to 0 is the whole binding
            // pass. hasPendingBindings returns false afterwards.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
