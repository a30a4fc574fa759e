/*
 * Concrete data binding for a gift overlay layout with several root views: a barrage view, a combo
 * gift view, a gift threshold view and a gift effects view. mapBindings walks all roots and, since
 * no id table is supplied, fills a four-slot array from binding tags. The constructor then hands
 * those slots to the superclass. With no variables, binding only clears a dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RoomGiftOverlayBinding extends LayoutWidgetLazyGiftViewBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Null because the four bound views are found by their binding tags rather than by id.
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;

    public RoomGiftOverlayBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 4, null, sViewsWithIds));
    }

    private RoomGiftOverlayBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slot order differs from argument order: slot 3 goes to the effects view and slot 2 to
        // the threshold view. roots[0] serves as the root, so roots must not be empty.
        super(bindingComponent, roots[0], 0
                , (com.mivafen.mobile.room.avroom.widget.barrage.BarrageView) bindings[0]
                , (com.mivafen.mobile.room.avroom.widget.gift.combo.ComboGiftView) bindings[1]
                , (com.mivafen.mobile.room.avroom.widget.gift.effct.GiftEffectsView) bindings[3]
                , (com.mivafen.mobile.room.avroom.widget.gift.threshold.GiftThresholdView) bindings[2]
        );
        // Clearing each tag removes the binding marker once the view has been captured.
        this.barrage.setTag(null);
        this.comboGift.setTag(null);
        this.giftEffects.setTag(null);
        this.giftThreshold.setTag(null);
        setRootTag(roots);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
