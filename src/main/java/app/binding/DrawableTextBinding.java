/*
 * Data binding for a layout with several root views, where the only bound view is a
 * DrawableTextView handed to the superclass as luckyPound. There are no variables or observable
 * fields, so the class only tracks a dirty flag that invalidateAll sets and executeBindings
 * clears.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qualerix.androidx.widget.DrawableTextView;

public class DrawableTextBinding extends LuckyPoundWidgetBinding {

    /**
     * Null because no view is found by id; mapBindings fills its single slot from binding tags
     * alone.
     */
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP = null;

    /**
     * Starts at -1 so a binding is reported as pending before the first executeBindings.
     */
    private long dirtyFlags = -1L;

    public DrawableTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 1, null, VIEW_ID_MAP));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @NonNull Object object, int fieldId) {
        return false;
    }

    private DrawableTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View[] roots, @NonNull Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (DrawableTextView) bindings[0]);
        luckyPound.setTag(null);
        // Every root, not just roots[0] given to the superclass, is tagged with this binding.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
