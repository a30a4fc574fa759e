/*
 * Concrete data binding for a list item whose root is a LinearLayout; it passes fifteen mapped
 * child views to the MicroListItemBinding constructor. It declares no variables and observes no
 * fields, so its binding cycle only tracks a dirty flag. invalidateAll sets the flag and requests
 * a rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;
import com.mivafen.mobile.view.MicroWaveView;
import com.qualerix.androidx.widget.DrawableTextView;
import com.opensource.svgaplayer.SVGAImageView;

public class ListItemMicroBindingImpl extends MicroListItemBinding {
    /**
     * Maps each child id to its slot in the bindings array. Slot 0 is the root, so slots 1 to 15
     * come from here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Starts at -1 so a new binding counts as pending. Every read and write happens inside
     * synchronized(this).
     */
    private long dirtyFlags = -1L;

    public ListItemMicroBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 16 slots: the root at 0 plus the fifteen ids in sViewsWithIds. The private
        // constructor then casts each slot to its view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        // Called after the synchronized block ends, so the rebind request is made without holding
        // the lock.
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private ListItemMicroBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not slot order. For example, slot
        // 3 (R.id.avatar) goes first and slot 15 (R.id.charm_tv) second.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[3], (DrawableTextView) bindings[15], (AppCompatImageView) bindings[12], (AppCompatImageView) bindings[8], (AppCompatImageView) bindings[4], (AppCompatImageView) bindings[11], (ImageView) bindings[13], (AppCompatImageView) bindings[6], (FrameLayout) bindings[1], (AppCompatImageView) bindings[10], (AppCompatTextView) bindings[14], (SVGAImageView) bindings[9], (AppCompatTextView) bindings[7], (AppCompatImageView) bindings[5], (MicroWaveView) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's own tag, then setRootTag stores this binding on the root so the view
        // can be mapped back to it.
        this.rootLayout.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.micro_layout, 1);
        sViewsWithIds.put(R.id.wave_view, 2);
        sViewsWithIds.put(R.id.avatar, 3);
        sViewsWithIds.put(R.id.iv_mic_gender, 4);
        sViewsWithIds.put(R.id.up_image, 5);
        sViewsWithIds.put(R.id.lock_image, 6);
        sViewsWithIds.put(R.id.tv_mic_position, 7);
        sViewsWithIds.put(R.id.iv_headwear, 8);
        sViewsWithIds.put(R.id.svga_wear, 9);
        sViewsWithIds.put(R.id.mute_image, 10);
        sViewsWithIds.put(R.id.iv_noble_frame, 11);
        sViewsWithIds.put(R.id.iv_face_frame, 12);
        sViewsWithIds.put(R.id.iv_sf, 13);
        sViewsWithIds.put(R.id.nick, 14);
        sViewsWithIds.put(R.id.charm_tv, 15);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
