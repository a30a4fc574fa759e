/*
 * Data binding for a room-icons layout with a RelativeLayout root and three image views. The
 * static map assigns each id a slot in the array that mapBindings fills. The private constructor
 * hands slots 3, 1 and 2 to the superclass, keeps slot 0 as the root, and schedules an initial
 * rebind. No variable is accepted and no field is observed, so executeBindings only clears the
 * dirty state.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;

public class RoomIconsBinding extends DialogOfCloseRoomBinding {
    // Maps view ids to their index in the bindings array
    private static final SparseIntArray viewIndexMap = new SparseIntArray();
    /**
     * Pending-work marker: nonzero means a rebind is outstanding, 0 means bindings are current; it
     * is guarded by synchronizing on this.
     */
    private long dirtyFlags;
    @NonNull
    private final RelativeLayout iconRoot;

    static {
        // The ids take slots 1 to 3, leaving slot 0 for the root that the constructor reads, which
        // is why mapBindings below is sized 4.
        viewIndexMap.put(R.id.room_icon_report, 1);
        viewIndexMap.put(R.id.room_icon_zxh, 2);
        viewIndexMap.put(R.id.room_icon_exit, 3);
    }

    public RoomIconsBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        // The size of 4 must stay one more than the highest slot in viewIndexMap.
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, viewIndexMap));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to push into views, so running the bindings only marks them as
            // current.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, both the -1 set during construction and the 1
            // set by invalidateAll.
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // The flag is set inside the lock but requestRebind is called outside it, so the scheduled
        // pass sees the dirty state.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private RoomIconsBinding(@NonNull DataBindingComponent component, @NonNull View view, @NonNull Object[] bindings) {
        // The superclass receives room_icon_exit, room_icon_report and room_icon_zxh in that
        // order, so its parameter order differs from slot order: exit sits in slot 3 but comes
        // first. The 0 is the count of observed local fields.
        super(component, view, 0, (ImageView) bindings[3], (ImageView) bindings[1], (ImageView) bindings[2]);
        this.dirtyFlags = -1;
        this.iconRoot = (RelativeLayout) bindings[0];
        this.iconRoot.setTag(null);
        // Records this binding on the root view so it can later be looked up from that view.
        setRootTag(view);
        // Requests the first rebind; since executeBindings binds nothing, this only brings
        // dirtyFlags back to 0.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so no variable can be set on this binding.
        return false;
    }
}
