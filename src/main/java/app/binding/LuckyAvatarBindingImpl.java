/*
 * Concrete LuckyBagBannerBinding built over an array of root views: mapBindings scans all of them
 * into five slots, the first root goes to the parent as the main root, and setRootTag tags every
 * root with this binding. Slot 0 is the RelativeLayout found by its tag and slots 1 to 4 are found
 * by id. There are no variables, so binding passes only reset dirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.mivafen.mobile.R;
import com.mivafen.mobile.room.avroom.widget.rank.MarqueeTextView;

public class LuckyAvatarBindingImpl extends LuckyBagBannerBinding {
    private static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.ivCenterBg, 1);
        VIEW_IDS.put(R.id.user_lucky_avatar, 2);
        VIEW_IDS.put(R.id.iv_lucky_image, 3);
        VIEW_IDS.put(R.id.tv_lucky_tip, 4);
    }

    public LuckyAvatarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots) {
        // roots must hold at least one view, since the private constructor reads roots[0].
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 5, null, VIEW_IDS));
    }

    private LuckyAvatarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0]
                , 0, (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[3]
                , (RelativeLayout) bindings[0], (MarqueeTextView) bindings[4], (AppCompatImageView) bindings[2]
        );
        // layoutBanner is a field of the parent; its tag is cleared once mapping is done.
        this.layoutBanner.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single set bit is enough for hasPendingBindings() to report true until
            // executeBindings() clears it.
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
