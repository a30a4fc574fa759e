/*
 * Concrete binding for a multi-root layout that holds an SVGA view, a URL animation view and an
 * effect root view. It declares no bindable variables, so its whole rebind cycle only sets and
 * clears one dirty bit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.pelridor.xchat_core.vap.UrlAnimView;

public class AnimViewBindingImpl extends GiftEffectsBinding  {

    private static final SparseIntArray viewIndices = null;

    public AnimViewBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
        // viewIndices is null, so no view is located by id; mapBindings fills a 3-slot array by
        // scanning every root in the array.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 3, null, viewIndices));
    }
    private AnimViewBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (SVGAImageView) bindings[1]
            , (View) bindings[0]
            , (UrlAnimView) bindings[2]
            );
        // Tags are reset after mapping so the values used to find the views are not left on them.
        this.svgaEffect.setTag(null);
        this.effectRoot.setTag(null);
        this.urlAnimEffect.setTag(null);
        setRootTag(roots);
        // Marks the binding dirty and schedules a pass, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // dirtyFlags starts with all bits set, so this reports pending work even before
            // invalidateAll.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to push into views, so a pass only clears the flags.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
