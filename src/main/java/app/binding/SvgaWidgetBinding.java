/*
 * Data binding implementation that passes eight mapped views to LayoutMicroUserInfoBinding and
 * declares no variables or expressions, so executing bindings only clears its dirty flag. The
 * constructors map the roots, hand the slots to the superclass, clear the view tags, register the
 * binding on the roots and request a first rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;

public class SvgaWidgetBinding extends LayoutMicroUserInfoBinding  {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll then sets it to 1, and
     * executeBindings clears it to 0, at which point hasPendingBindings turns false.
     */
    private long mDirtyFlags = -1L;

    // views
    @androidx.annotation.NonNull
    private final View mboundView0;

    public SvgaWidgetBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View[] roots) {
        // sViewsWithIds is null, so no view is mapped by plain id; all eight slots come from the
        // binding tags in the inflated views.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 8, null, sViewsWithIds));
    }
    private SvgaWidgetBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slots are passed in the order 1, 7, 2, 4, 3, 6, 5, matching the superclass parameter
        // order rather than slot order. Slot 0 stays in this class as mboundView0.
        super(bindingComponent, roots[0], 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        // Clearing each tag removes the binding marker left by inflation, now that the views are
        // captured.
        this.ivUserAvatar.setTag(null);
        this.ivAvatarFrame.setTag(null);
        this.ivGender.setTag(null);
        this.ivLevelBadge.setTag(null);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        this.svgaEffect.setTag(null);
        this.tvNickname.setTag(null);
        this.tvUserId.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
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

    /**
     * Returns false for every id, so this binding accepts no variables.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
