/*
 * Data-binding implementation for the PK battle panel, built over a layout with several top-level
 * roots instead of one. mapBindings walks all roots into a 17-slot array. Its entries are cast and
 * passed to the parent constructor, after which binding tags are cleared and every root is tagged
 * with this binding. With no variables or observed fields, the dirty flag is its only state:
 * invalidateAll sets it and requests a rebind, and executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PkBattleBinding extends PkPageDetailBinding {
/**
 * Only slots 14 to 16, the two room-info texts and the timer, are found by id; the lower slots are
 * filled from binding tags in the layout.
 */
@Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.mivafen.mobile.R.id.tv_pk_room_info_our_size, 14);
        sViewsWithIds.put(com.mivafen.mobile.R.id.tv_pk_room_info_opposite, 15);
        sViewsWithIds.put(com.mivafen.mobile.R.id.pk_timer, 16);
    }

    public PkBattleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 17, null, sViewsWithIds));
    }
    private PkBattleBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] becomes the parent's root view, and the arguments follow the parent's parameter
        // order rather than slot order, so each index must match the view cast there.
        super(bindingComponent, roots[0], 0
            , (com.noober.background.view.BLConstraintLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[12]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[11]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[13]
            , (com.mivafen.mobile.room.avroom.widget.pk.PkDetailInfoView) bindings[4]
            , (com.mivafen.mobile.room.avroom.widget.pk.PkDetailInfoView) bindings[1]
            , (com.mivafen.mobile.room.avroom.widget.pk.PkProgressView) bindings[8]
            , (com.mivafen.mobile.room.avroom.widget.pk.PkCountDownTimerView) bindings[16]
            , (com.mivafen.mobile.room.avroom.widget.pk.PkContributeView) bindings[5]
            , (com.mivafen.mobile.room.avroom.widget.pk.PkContributeView) bindings[6]
            , (androidx.legacy.widget.Space) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            );
        // Clears the binding tags that the layout set on fourteen inherited views, so they are no
        // longer marked after mapping.
        this.contentLayout.setTag(null);
        this.firstImage.setTag(null);
        this.secondImage.setTag(null);
        this.thirdImage.setTag(null);
        this.firstSvga.setTag(null);
        this.secondSvga.setTag(null);
        this.thirdSvga.setTag(null);
        this.leftDetailInfo.setTag(null);
        this.rightDetailInfo.setTag(null);
        this.progressView.setTag(null);
        this.leftContribute.setTag(null);
        this.rightContribute.setTag(null);
        this.spacer.setTag(null);
        this.valueText.setTag(null);
        // Tags every root with this binding, not only roots[0], so a lookup from any top-level
        // view finds it.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Stays true from construction until executeBindings first runs, since the field
                // initialiser runs after super() and invalidateAll then leaves the flag at 0x1.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag; with no variables to push into views, a rebind does no view
            // work.
            mDirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
