/*
 * Builds a data binding over a ConstraintLayout root whose five child views are found by ID
 * through mapBindings and handed to the FragmentPrivateChatBinding constructor. The binding
 * declares no variables and watches no observable fields, so its dirty-flag cycle only tracks
 * whether a rebind is pending. invalidateAll marks it dirty and asks for a rebind, and
 * executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;
import com.noober.background.view.BLTextView;
import com.opensource.svgaplayer.SVGAImageView;

public class ItemAttentionMsgBinding extends FragmentPrivateChatBinding {

    /**
     * Maps each child ID to its slot in the array mapBindings fills. Slot 0 holds the root, which
     * is why six slots are requested for five IDs.
     */
    private static final SparseIntArray VIEW_IDS;

    private long mDirtyFlags;

    private final ConstraintLayout rootView;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.group_attention, 1);
        VIEW_IDS.put(R.id.tv_content, 2);
        VIEW_IDS.put(R.id.svga_wave, 3);
        VIEW_IDS.put(R.id.attention_iv, 4);
        VIEW_IDS.put(R.id.fl_room_msg_container, 5);
    }

    public ItemAttentionMsgBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, null, VIEW_IDS));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int n, Object object, int n2) {
        return false;
    }

    private ItemAttentionMsgBinding(DataBindingComponent component, View view, Object[] objects) {
        // Slots are passed by index, not in ID order: 4 is attention_iv, 5 fl_room_msg_container,
        // 1 group_attention, 3 svga_wave and 2 tv_content.
        super(component, view, 0, (BLTextView) objects[4], (FrameLayout) objects[5], (Group) objects[1], (SVGAImageView) objects[3], (AppCompatTextView) objects[2]);
        // -1 sets every flag bit dirty until invalidateAll() replaces it with 1.
        this.mDirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) objects[0];
        this.rootView = constraintLayout;
        constraintLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
