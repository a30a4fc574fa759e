/*
 * Implements WidgetClearScreenPointBinding for a layout with two bound views, an image and a text,
 * and no variables: setVariable refuses every id. The constructor maps the views from the root
 * array, clears their tags, tags the roots and marks everything dirty. executeBindings then only
 * resets the dirty flag to zero.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

public class ViewBindingImpl extends WidgetClearScreenPointBinding {

    private static final SparseIntArray viewIdMap = null;

    /**
     * Starts at -1, so hasPendingBindings reports true even before invalidateAll sets it to 1.
     */
    private long dirtyFlags = -1;

    public ViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
            View[] root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIdMap));
    }

    private ViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] root,
            Object[] bindings) {
        // Slots 0 and 1 of the mapped array hold the image and text views, and root[0] becomes the
        // binding's root.
        super(bindingComponent, root[0], 0
                , (AppCompatImageView) bindings[0]
                , (AppCompatTextView) bindings[1]
                );
        this.iconView.setTag(null);
        this.textView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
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
