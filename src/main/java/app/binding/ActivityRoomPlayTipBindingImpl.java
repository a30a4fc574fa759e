/*
 * Connects a layout whose LinearLayout root holds a toolbar and an edit text to its data-binding
 * superclass, with no variables or observable fields. The public constructor maps the inflated
 * views into a three-slot array. The private constructor passes slots 2 and 1 to the superclass,
 * keeps slot 0 as the root, and marks the binding dirty. executeBindings only clears that flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;
import com.qualerix.androidx.widget.AppToolBar;

public class ActivityRoomPlayTipBindingImpl extends RoomPlayTipBinding {

    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;

    static {
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.toolbar, 1);
        VIEW_ID_MAP.put(R.id.et_room_play, 2);
    }

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Bit flags of pending work: -1 at start, 1 after invalidateAll, and 0 once executeBindings
     * has run; hasPendingBindings reports any nonzero value.
     */
    private long dirtyFlags = -1L;

    public ActivityRoomPlayTipBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEW_ID_MAP));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @NonNull Object object, int fieldId) {
        return false;
    }

    private ActivityRoomPlayTipBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
            @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatEditText) bindings[2]
            , (AppToolBar) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Slot 0 is not in VIEW_ID_MAP, so mapBindings found the root through its binding tag;
        // that tag is then cleared.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
