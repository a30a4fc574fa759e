/*
 * Concrete binding for a single-root layout, extending FragmentLivePrepareBinding. A static
 * id-to-slot table lets mapBindings place 23 views found by id into array slots 1 to 23, with slot
 * 0 holding the root ConstraintLayout. The constructor passes those slots to the superclass in the
 * superclass's parameter order, not in slot order. No variables are bindable, so a rebind pass
 * only clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;
import com.mivafen.mobile.room.avroom.widget.seat.SeatsView;
import com.google.android.material.tabs.TabLayout;
import com.noober.background.view.BLTextView;

public class LiveCreateRoomBindingImpl extends FragmentLivePrepareBinding  {

    // view id -> slot in the mapped bindings array
    private static final SparseIntArray viewIndices = new SparseIntArray();
    static {
        // Each slot must be unique and below 24, the array size given to mapBindings; slot 0 is
        // left for the root.
        viewIndices.put(R.id.local_video_view, 1);
        viewIndices.put(R.id.iv_close, 2);
        viewIndices.put(R.id.iv_audio_mask, 3);
        viewIndices.put(R.id.tv_camera_flip, 4);
        viewIndices.put(R.id.tv_lian_micro, 5);
        viewIndices.put(R.id.iv_cover, 6);
        viewIndices.put(R.id.iv_cover_warn, 7);
        viewIndices.put(R.id.cst_title, 8);
        viewIndices.put(R.id.tv_title, 9);
        viewIndices.put(R.id.et_live_title, 10);
        viewIndices.put(R.id.tv_private_chat_option_title, 11);
        viewIndices.put(R.id.tv_live_language_title, 12);
        viewIndices.put(R.id.tv_live_language_option, 13);
        viewIndices.put(R.id.switch_private_chat, 14);
        viewIndices.put(R.id.tv_limit, 15);
        viewIndices.put(R.id.v_underline, 16);
        viewIndices.put(R.id.tv_multi_rule, 17);
        viewIndices.put(R.id.tv_beauty, 18);
        viewIndices.put(R.id.tv_start_live, 19);
        viewIndices.put(R.id.tv_agreement_hint, 20);
        viewIndices.put(R.id.tv_agreement, 21);
        viewIndices.put(R.id.tabLayout, 22);
        viewIndices.put(R.id.seats_view, 23);
    }
    // views
    private final ConstraintLayout rootLayout;

    public LiveCreateRoomBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The size 24 covers the root in slot 0 plus the 23 id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, null, viewIndices));
    }
    private LiveCreateRoomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass constructor, not the slot numbers. For example,
        // cst_title in slot 8 comes first and et_live_title in slot 10 second. Swapping two
        // arguments would cast the wrong view, giving a ClassCastException or a field holding the
        // wrong view.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[8]
            , (AppCompatEditText) bindings[10]
            , (AppCompatImageView) bindings[3]
            , (AppCompatImageView) bindings[2]
            , (AppCompatImageView) bindings[6]
            , (AppCompatImageView) bindings[7]
            , (SurfaceView) bindings[1]
            , (SeatsView) bindings[23]
            , (AppCompatCheckBox) bindings[14]
            , (TabLayout) bindings[22]
            , (AppCompatTextView) bindings[21]
            , (TextView) bindings[20]
            , (AppCompatTextView) bindings[18]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[15]
            , (BLTextView) bindings[13]
            , (AppCompatTextView) bindings[12]
            , (AppCompatTextView) bindings[17]
            , (AppCompatTextView) bindings[11]
            , (AppCompatTextView) bindings[19]
            , (AppCompatTextView) bindings[9]
            , (View) bindings[16]
            );
        // Slot 0 is the layout root, kept here because the superclass takes no argument for it.
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clearing the tag stops the value used during mapping from staying on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a pass, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // dirtyFlags starts with every bit set, so this returns true even before the first
            // invalidateAll.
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
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no variables to apply, so the pass only marks the binding clean.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id, since this binding declares none.
        return false;
    }
}
