/*
 * Connects the two views of a public message widget, a RecyclerView and a DrawableTextView, to the
 * typed fields of its parent binding class. The public constructor collects the views, and the
 * private one passes them up, clears their marker tags, tags the roots and schedules a first
 * rebind. A single dirty flag tracks pending work; since no variable is accepted, each rebind only
 * clears that flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DialogRecyclerBinding extends WidgetPublicMessageBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public DialogRecyclerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // No id table is given, so mapBindings fills both slots of the two-element array from the
        // tags the layout put on those views.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 2, null, sViewsWithIds));
    }
    private DialogRecyclerBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[0]
            , (com.qualerix.androidx.widget.DrawableTextView) bindings[1]
            );
        // Clears the marker tags mapBindings read, so the views' tags are free for other use.
        this.messageList.setTag(null);
        this.messageView.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }
    /**
     * Initialised to every bit set, but invalidateAll in the constructor resets it to 1L;
     * hasPendingBindings stays true until executeBindings runs.
     */
    private long mDirtyFlags = -1L;
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        // requestRebind queues executeBindings instead of running it now, so several invalidations
        // before the next frame collapse into one pass.
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            default: return false;
        }
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false for every id tells the caller that no variable by that id belongs to
        // this layout.
        return false;
    }
}
