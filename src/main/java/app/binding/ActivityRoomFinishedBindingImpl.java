/*
 * Data-binding holder for a layout with a scroll view at its root and ten other id-marked views,
 * none of which takes a binding variable. The public constructor maps the tree into an eleven-slot
 * array and passes the slots, cast to their widget types, to the superclass. After that the only
 * state is one dirty-flag word. invalidateAll raises it and requests a rebind, executeBindings
 * clears it, and hasPendingBindings reports whether it is nonzero.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;

public class ActivityRoomFinishedBindingImpl extends RoomFinishedBinding {

    @Nullable
    private static final  SparseIntArray sViewsWithIds;

    static {
        // The slot numbers must match the array indexes read in the private constructor. For
        // example, recycler_view is slot 10 and is cast to RecyclerView there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar, 1);
        sViewsWithIds.put(R.id.nick, 2);
        sViewsWithIds.put(R.id.home_page_btn, 3);
        sViewsWithIds.put(R.id.open_user_info_tv, 4);
        sViewsWithIds.put(R.id.close_tv, 5);
        sViewsWithIds.put(R.id.rlMore, 6);
        sViewsWithIds.put(R.id.ll_more, 7);
        sViewsWithIds.put(R.id.left, 8);
        sViewsWithIds.put(R.id.tv_more, 9);
        sViewsWithIds.put(R.id.recycler_view, 10);
    }

    public ActivityRoomFinishedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has eleven slots: slot 0 for the root and one for each id in sViewsWithIds.
        // The null argument means no include layouts are mapped.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private ActivityRoomFinishedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.RelativeLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            );
        // Slot 0, passed fifth to the superclass, has its mapping tag cleared here. setRootTag
        // then records this binding on the root view so it can be found from that view later.
        this.scrollView.setTag(null);
        setRootTag(root);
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
            // Bit 0x1 is the only flag set here. Any nonzero value, including the field's all-ones
            // starting value, makes hasPendingBindings return true until executeBindings zeroes
            // it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are stored, so every variable id is refused with false.
        return false;
    }
}
