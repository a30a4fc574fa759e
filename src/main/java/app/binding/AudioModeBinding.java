/*
 * Collects the thirteen id-mapped views of one dialog layout and passes them to the
 * MicroModelSwitchDialogBinding constructor, then tracks a single dirty flag. mapBindings gathers
 * those views plus the root into one array. The constructor casts each slot to the type its
 * superclass expects, and invalidateAll schedules a first pass. No variables or observed fields
 * are handled, so that pass only clears the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLFrameLayout;
import com.noober.background.view.BLImageView;

public class AudioModeBinding extends MicroModelSwitchDialogBinding  {

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is left for the root, which is
     * why mapBindings is asked for 14 entries for 13 ids.
     */
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.tv_title, 1);
        VIEWS_WITH_IDS.put(R.id.iv_back, 2);
        VIEWS_WITH_IDS.put(R.id.cl_audio_group, 3);
        VIEWS_WITH_IDS.put(R.id.tv_ten_title, 4);
        VIEWS_WITH_IDS.put(R.id.iv_micro_mode_ten_bg, 5);
        VIEWS_WITH_IDS.put(R.id.fl_micro_mode_ten_selected, 6);
        VIEWS_WITH_IDS.put(R.id.iv_micro_mode_fifteen_bg, 7);
        VIEWS_WITH_IDS.put(R.id.fl_micro_mode_fifteen_selected, 8);
        VIEWS_WITH_IDS.put(R.id.tv_fifteen_title, 9);
        VIEWS_WITH_IDS.put(R.id.iv_micro_mode_twenty_bg, 10);
        VIEWS_WITH_IDS.put(R.id.fl_micro_mode_twenty_selected, 11);
        VIEWS_WITH_IDS.put(R.id.tv_twenty_title, 12);
        VIEWS_WITH_IDS.put(R.id.tv_confirm, 13);
    }

    private final BLConstraintLayout rootLayout2;
    /**
     * -1 sets every bit before the constructor body runs; invalidateAll then sets it to 1, and
     * executeBindings drops it to 0.
     */
    private long dirtyFlags = -1;

    public AudioModeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, VIEWS_WITH_IDS));
    }

    private AudioModeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields. Slots are passed in the superclass
        // parameter order, not slot order: slot 3 (cl_audio_group) goes first, and slot 1
        // (tv_title) comes near the end.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[3], (BLFrameLayout) bindings[8]
                , (BLFrameLayout) bindings[6], (BLFrameLayout) bindings[11]
                , (AppCompatImageView) bindings[2],
                (BLImageView) bindings[7], (BLImageView) bindings[5], (BLImageView) bindings[10]
                , (AppCompatTextView) bindings[13]
                , (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[1]
                , (AppCompatTextView) bindings[12]);
        this.rootLayout2 = (BLConstraintLayout) bindings[0];
        // Clears the root's tag after mapping. setRootTag then stores this binding on the root so
        // it can be retrieved from that view.
        this.rootLayout2.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to apply, so a pass only marks the binding clean, and
            // hasPendingBindings then returns false.
            dirtyFlags = 0;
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
            dirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so every change notice is reported as unhandled.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variable; false for every id tells the caller the variable is not part of
        // this layout.
        return false;
    }
}
