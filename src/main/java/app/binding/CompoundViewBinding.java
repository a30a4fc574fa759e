/*
 * Binds a layout given as several root views to an image, a spacer and a text view, with no
 * variables. The constructor maps tagged views into an array, clears their tags and marks the
 * binding dirty. executeBindings only clears the dirty flags, so no view values are ever set here.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

public class CompoundViewBinding extends LayoutWidgetLuckyBagFloatBinding  {

    /**
     * Left null, so mapBindings finds the three views only through their tags and never by id.
     */
    private static final SparseIntArray sViewsWithIds;
    static {

        sViewsWithIds = null;
        }
    /**
     * Starts with every bit set, so bindings count as pending even before invalidateAll narrows
     * the value to 1. executeBindings returns it to 0.
     */
    private long mDirtyFlags = -1L;

    public CompoundViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] roots) {
        // The count 3 sizes the bindings array for indices 0 to 2, which matches the three casts
        // in the private constructor.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, null, sViewsWithIds));
    }
    private CompoundViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[0]
            , (androidx.legacy.widget.Space) bindings[1]
            , (com.qualerix.androidx.widget.DrawableTextView) bindings[2]
            );
        // Clearing the tags that mapBindings read leaves each view's tag free for other use.
        this.image.setTag(null);
        this.spacer.setTag(null);
        this.text.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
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
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
