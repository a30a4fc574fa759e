/*
 * Data-binding implementation that maps three views from the root into the parent class's
 * textView, checkedIcon and uncheckedIcon slots and tracks whether a rebind is pending. It
 * declares no variables and observes no fields, so executeBindings only clears the dirty flag and
 * writes nothing into the views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class IconTextBinding extends CheckboxFaceuBinding {

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    /**
     * Starts at -1, with every bit set, so the binding counts as dirty before the constructor body
     * runs invalidateAll, which narrows it to 1.
     */
    private long mDirtyFlags = -1L;

    public IconTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // The 3 is the number of slots read back in the private constructor: slot 2 becomes the
        // text view, slot 1 the checked icon and slot 0 the unchecked icon.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 3, null, sViewsWithIds));
    }
    private IconTextBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0]
                                           , 0
                                           , (AppCompatTextView) bindings[2]
                                           , (AppCompatImageView) bindings[1]
                                           , (AppCompatImageView) bindings[0]
                                           );

        // Clearing the tags drops the markers the mapping step read, and setRootTag then links the
        // roots to this binding.
        textView.setTag(null);
        checkedIcon.setTag(null);
        uncheckedIcon.setTag(null);
        setRootTag(roots);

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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();// 重新绑定一次
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
