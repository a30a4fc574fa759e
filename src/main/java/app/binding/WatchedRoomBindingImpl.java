/*
 * Data-binding implementation for a watched-room item: a ConstraintLayout root with an avatar
 * image and three text views for enter, room name and room id. The views are mapped once in the
 * constructor and passed to the superclass. With no variables to bind, the rest of the class only
 * keeps a dirty flag that the binding runtime checks and clears.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.mivafen.mobile.R;

public class WatchedRoomBindingImpl extends ItemWatchRoomBinding {

    @Nullable
    private static final  SparseIntArray sViewsWithIds;

    static {
        // The room name is slot 3 and the room id slot 4, but the superclass receives slot 4
        // before slot 3. Keep both sides in step when changing either.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_watched_avatar, 1);
        sViewsWithIds.put(R.id.tv_watched_enter, 2);
        sViewsWithIds.put(R.id.tv_watched_room_name, 3);
        sViewsWithIds.put(R.id.tv_watched_room_id, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public WatchedRoomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has five slots: slot 0 for the root and four for the ids above. No include
        // layouts are passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private WatchedRoomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The root's tag is cleared first. setRootTag then records this binding on the root, and
        // invalidateAll schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // A pass has no views to update, so it only resets the flags. hasPendingBindings stays
            // false until invalidateAll sets bit 0x1 again.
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

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused with false, because this class stores no variables.
        return false;
    }
}
