/*
 * Concrete data binding that finds 18 views in one pass and hands them to its superclass in that
 * constructor's order. The public constructor runs mapBindings over the tree to fill an 18-slot
 * array: slot 0 is the root, and slots 1 through 17 come from the static idToIndex table. It then
 * delegates to the private constructor. setVariable and onFieldChange accept nothing.
 * executeBindings only clears the dirty flags that invalidateAll sets, so a rebind changes no
 * view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.mivafen.mobile.room.avroom.widget.faceu.FaceuCheckBox;

public class LiveRoomFaceuPanelBinding extends DialogLiveRoomFaceunityBinding {
    // Maps view ids to their index in the bindings array
    private static final SparseIntArray idToIndex = new SparseIntArray();
    /**
     * Bit mask of pending binding work, read and written only under synchronized(this). Here only
     * the distinction between zero and non-zero matters.
     */
    private long dirtyFlags;
    @NonNull
    private final ConstraintLayout rootView;

    public LiveRoomFaceuPanelBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        // 18 is the slot count: the root at index 0 plus the 17 ids registered in the static
        // block. Passing null for IncludedLayouts means no included layouts are resolved.
        this(component, view, mapBindings(component, view, 18, (IncludedLayouts)null, idToIndex));
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so running the bindings just marks everything
        // clean.
        synchronized(this){
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this){
            // Reports pending work whenever any dirty bit is set. The check happens inside the
            // lock so it sees writes made by invalidateAll.
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this){
            // The flag is set before requestRebind so the scheduled executeBindings finds work
            // pending. requestRebind itself runs outside the lock.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the library that no observed field change requires a rebind.
        return false;
    }

    private LiveRoomFaceuPanelBinding(DataBindingComponent component, @NonNull View view, @Nullable Object[] bindings) {
        // The superclass constructor takes the views in its own parameter order, so the indices
        // here are not ascending. For example, index 9 (beauty_bar_value_tv) is passed first and
        // index 1 (sticker_tv) last. The 0 is the count of observable local fields.
        super(component, view, 0, (AppCompatTextView)bindings[9], (FaceuCheckBox)bindings[14], (FaceuCheckBox)bindings[12], (FaceuCheckBox)bindings[13], (AppCompatImageView)bindings[4], (AppCompatSeekBar)bindings[10], (FaceuCheckBox)bindings[11], (AppCompatTextView)bindings[3], (ComposeView)bindings[17], (AppCompatImageView)bindings[6], (RecyclerView)bindings[15], (AppCompatTextView)bindings[5], (Group)bindings[8], (Space)bindings[7], (AppCompatImageView)bindings[2], (RecyclerView)bindings[16], (AppCompatTextView)bindings[1]);
        // -1L sets every bit dirty while construction finishes. invalidateAll below then resets
        // the mask to 1 and schedules a rebind.
        this.dirtyFlags = -1L;
        ConstraintLayout root = (ConstraintLayout)bindings[0];
        this.rootView = root;
        // Clears the tag left on the root element. setRootTag then stores this binding on view so
        // that DataBindingUtil.getBinding(view) can find it later.
        root.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    static {
        // Indices must stay unique within 1 to 17 and match the casts in the private constructor.
        // Moving one here without changing the matching cast puts the wrong view into a superclass
        // field or throws ClassCastException.
        idToIndex.put(com.mivafen.mobile.R.id.sticker_tv, 1);
        idToIndex.put(com.mivafen.mobile.R.id.sticker_iv, 2);
        idToIndex.put(com.mivafen.mobile.R.id.beauty_tv, 3);
        idToIndex.put(com.mivafen.mobile.R.id.beauty_iv, 4);
        idToIndex.put(com.mivafen.mobile.R.id.filter_tv, 5);
        idToIndex.put(com.mivafen.mobile.R.id.filter_iv, 6);
        idToIndex.put(com.mivafen.mobile.R.id.space_bar, 7);
        idToIndex.put(com.mivafen.mobile.R.id.group_beauty, 8);
        idToIndex.put(com.mivafen.mobile.R.id.beauty_bar_value_tv, 9);
        idToIndex.put(com.mivafen.mobile.R.id.beauty_seek_bar, 10);
        idToIndex.put(com.mivafen.mobile.R.id.beauty_skin_fcb, 11);
        idToIndex.put(com.mivafen.mobile.R.id.beauty_buffing_fcb, 12);
        idToIndex.put(com.mivafen.mobile.R.id.beauty_face_lift_fcb, 13);
        idToIndex.put(com.mivafen.mobile.R.id.beauty_big_eyes_fcb, 14);
        idToIndex.put(com.mivafen.mobile.R.id.filter_rv, 15);
        idToIndex.put(com.mivafen.mobile.R.id.sticker_rv, 16);
        idToIndex.put(com.mivafen.mobile.R.id.compose_view_live_room_faceunity, 17);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every variable id, meaning this binding accepts no variables and
        // ignores the value passed in.
        return false;
    }
}
