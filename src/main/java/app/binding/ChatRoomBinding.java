/*
 * Concrete data-binding implementation for the room chat activity layout, which has no bound
 * variables. The public constructor has mapBindings collect a three-slot array and passes the
 * toolbar and the chat container up to the parent binding. The dirty flag only records whether a
 * rebind is pending, and executeBindings just clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;
import com.noober.background.view.BLLinearLayout;

public class ChatRoomBinding extends ActivityRoomChatBinding  {

    // view id -> index in the bindings array
    private static final SparseIntArray idIndexMap;
    static {
        idIndexMap = new SparseIntArray();
        // Indices 1 and 2 must match the casts of bindings[1] and bindings[2] in the private
        // constructor, and the 3 passed to mapBindings must exceed the highest index.
        idIndexMap.put(R.id.toolbar, 1);
        idIndexMap.put(R.id.fl_room_chat_container, 2);
    }
    /**
     * Starts at -1 so every bit reads as dirty. The constructor's invalidateAll then narrows it to
     * the single bit 0x1.
     */
    private long dirtyFlags = -1L;
    private final BLLinearLayout containerLayout;

    public ChatRoomBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, idIndexMap));
    }

    private ChatRoomBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (com.qualerix.androidx.widget.AppToolBar) bindings[1]
            );
        this.containerLayout = (BLLinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
                // With no variables there is nothing to apply, so a rebind only resets the flag
                // and hasPendingBindings then reports false.
                dirtyFlags = 0L;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        // No observable fields are tracked, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false tells callers that this layout has no variable with the given id.
        return false;
    }
}
