/*
 * Concrete binding that passes three mapped views to the HourRankWidgetBinding superclass: a
 * DrawableTextView, an AppCompatImageView and a MarqueeTextView. It binds no variables or
 * expressions. Its dirty-flag state only records that a rebind is pending, and executeBindings
 * clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

public class MarqueeBindingImpl extends HourRankWidgetBinding  {

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to a single bit, and
     * executeBindings resets it to zero.
     */
    private long mDirtyFlags = -1L;

    public MarqueeBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
        // mapBindings collects three views from roots into the array that the private constructor
        // casts by index. sViewsWithIds is null, so no extra views are collected by id.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, null, sViewsWithIds));
    }
    private MarqueeBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (com.qualerix.androidx.widget.DrawableTextView) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.mivafen.mobile.room.avroom.widget.rank.MarqueeTextView) bindings[2]
            );
        this.rankText.setTag(null);
        this.iconImage.setTag(null);
        this.nameMarquee.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial all-ones one, counts as pending; reads and
            // writes of the flags hold the instance lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
        }
        return false;
    }
}
