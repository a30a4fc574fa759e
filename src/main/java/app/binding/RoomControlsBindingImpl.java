/*
 * Data-binding implementation for a room control layout: a ConstraintLayout root plus ten
 * id-marked views, two of them SVGAImageView, two RelativeLayout and the rest AppCompatImageView.
 * The constructor maps the tree once and passes the views to the superclass in its parameter
 * order. No views take a binding variable, so the rest of the class only keeps one dirty-flag
 * word: invalidateAll sets it and requests a rebind, and executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;

/**
 * 聊天室控制区域ViewBinding实现
 */
public class RoomControlsBindingImpl extends LayoutRoomVideoSlaveBottomViewBinding {

    @Nullable
    private static final  SparseIntArray sViewsWithIds;

    static {
        // Slot numbers here decide which array index each view is read from below. The superclass
        // receives slot 2 (icon_room_send_gift, cast to SVGAImageView) first and slot 1 second, so
        // its argument order does not follow these ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_room_send_msg, 1);
        sViewsWithIds.put(R.id.icon_room_send_gift, 2);
        sViewsWithIds.put(R.id.iv_room_game, 3);
        sViewsWithIds.put(R.id.rl_room_lian_micro, 4);
        sViewsWithIds.put(R.id.svga_room_lian_micro, 5);
        sViewsWithIds.put(R.id.iv_room_lian_micro, 6);
        sViewsWithIds.put(R.id.iv_room_lian_micro_new, 7);
        sViewsWithIds.put(R.id.icon_room_share, 8);
        sViewsWithIds.put(R.id.rl_room_operate, 9);
        sViewsWithIds.put(R.id.iv_room_msg_mark, 10);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public RoomControlsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has eleven slots: slot 0 for the ConstraintLayout root and 1 to 10 for the ids
        // above. No include layouts are passed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private RoomControlsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.opensource.svgaplayer.SVGAImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[9]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[5]
            );
        // The root view is kept only in this class, not passed to the superclass. Its mapping tag
        // is cleared once it has been read, and setRootTag then links this binding to the root.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to write to the views, so a binding pass only zeroes the flags.
            // hasPendingBindings then returns false until invalidateAll sets 0x1 again.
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
        // Returning false tells the runtime that no observed field changed, since this class
        // observes none.
        return false;
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
