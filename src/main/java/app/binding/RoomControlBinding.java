/*
 * Concrete data-binding implementation for the room audio bottom bar, a layout with no bound
 * variables. The public constructor lets mapBindings collect thirteen views indexed by idIndexMap.
 * It forwards twelve of them to the parent binding in the parent's parameter order, which differs
 * from the index order, and the root ConstraintLayout sits at index 0. Dirty tracking uses a
 * single flag that invalidateAll sets and executeBindings clears.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;

public class RoomControlBinding extends RoomAudioBottomViewBinding  {

    // view id -> index in the bindings array
    private static final SparseIntArray idIndexMap;
    static {
        // Each index here must match one cast in the private constructor. The count 13 passed to
        // mapBindings is the highest index plus one.
        idIndexMap = new SparseIntArray();
        idIndexMap.put(R.id.iv_room_send_msg, 1);
        idIndexMap.put(R.id.icon_room_video_open, 2);
        idIndexMap.put(R.id.icon_room_send_gift, 3);
        idIndexMap.put(R.id.icon_room_open_mic, 4);
        idIndexMap.put(R.id.icon_room_invert_camera, 5);
        idIndexMap.put(R.id.icon_room_open_remote_mic, 6);
        idIndexMap.put(R.id.icon_room_beauty, 7);
        idIndexMap.put(R.id.icon_room_face, 8);
        idIndexMap.put(R.id.rl_private_chat, 9);
        idIndexMap.put(R.id.iv_room_msg_mark, 10);
        idIndexMap.put(R.id.rl_room_operate, 11);
        idIndexMap.put(R.id.group_video_widget, 12);
    }
    private final ConstraintLayout rootLayout;
    /**
     * Starts at -1, marking every bit dirty, until the constructor's invalidateAll sets it to
     * exactly 0x1.
     */
    private long dirtyFlags = -1L;

    public RoomControlBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, idIndexMap));
    }

    private RoomControlBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not the index order. For example, the
        // group at index 12 is passed first, and the send-message image at index 1 is passed
        // tenth.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Group) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            );
        // Index 0 has no entry in idIndexMap. The cast expects the root view to be a
        // ConstraintLayout.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first rebind, which with no variables only resets the flag.
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
                // There is nothing to apply, so clearing the flag is the whole rebind.
                dirtyFlags = 0L;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true between invalidateAll and the next executeBindings.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so field changes are ignored.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id is rejected with false, since the layout declares no variables.
        return false;
    }
}
