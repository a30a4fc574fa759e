/*
 * Binds a layout with several root views to an icon image view and a title text view, with no
 * binding variables. Dirty flags start at -1. invalidateAll sets them to 1 and requests a rebind,
 * and executeBindings clears them to 0. So hasPendingBindings stays true from construction until
 * the first bind pass runs.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ImageTextPairBinding extends LayoutWidgetCoupleBannerBinding  {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // 0 once no bindings are pending
    private long mDirtyFlags = -1L;

    public ImageTextPairBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Two slots are mapped across all roots; with no id table, only views tagged in the layout
        // are collected.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 2, null, sViewsWithIds));
    }
    private ImageTextPairBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.icon.setTag(null);
        this.title.setTag(null);
        // Tags the roots with this binding so it can be fetched from those views later.
        setRootTag(roots);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0x0L;
        }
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
    public void invalidateAll() {
        synchronized(this) {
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
        // No variables exist, so every id is rejected with false.
        return false;
    }
}
