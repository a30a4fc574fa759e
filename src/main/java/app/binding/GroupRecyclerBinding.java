/*
 * Binds a six-view layout to fields inherited from GiftAvatarWidgetBinding through the data
 * binding library. The layout has no variables and no observed fields. The constructor maps the
 * views, clears their tags and marks the binding dirty. executeBindings only resets the dirty
 * flags, because there are no expressions to apply.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

public class GroupRecyclerBinding extends GiftAvatarWidgetBinding {

    private static final SparseIntArray sViewsWithIds = null;
    /**
     * -1 sets every bit, so a new binding reports pending bindings until executeBindings first
     * runs.
     */
    private long mDirtyFlags = -1L;

    public GroupRecyclerBinding(DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // mapBindings fills an array of 6 slots, one per tagged view; indices 0 to 5 are all read
        // below.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 6, null, sViewsWithIds));
    }

    private GroupRecyclerBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Arguments are read from the array in the order 4, 3, 0, 2, 1, 5 to follow the superclass
        // parameter order; a wrong index fails its cast with ClassCastException.
        super(bindingComponent, roots[0], 0, (RecyclerView) bindings[4], (AppCompatTextView) bindings[3], (androidx.constraintlayout.widget.Group) bindings[0], (com.makeramen.roundedimageview.RoundedImageView) bindings[2], (AppCompatTextView) bindings[1], (View) bindings[5]);
        this.rvAvatar.setTag(null);
        this.mCoinTv.setTag(null);
        this.groupSelectAll.setTag(null);
        this.mAvatarIv.setTag(null);
        this.tvSelectAll.setTag(null);
        this.viewSelectAll.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Every read and write of mDirtyFlags in this class takes this object's lock.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays nonzero from construction or invalidateAll until executeBindings sets it to 0.
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every variableId, so no variable is ever accepted.
        return false;
    }
}
