/*
 * Concrete binding for a layout delivered as an array of root views, with no variables.
 * mapBindings fills six slots across those roots. Slots 2 to 5 are located through VIEWS_WITH_IDS,
 * and slots 0 and 1 hold a RelativeLayout and a ConstraintLayout. All six go to the
 * LayoutWidgetComingMsgBinding constructor. The dirty-flag word starts fully set, is narrowed to
 * bit 0 by invalidateAll and is cleared by executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;

public class VipUserBindingImpl extends LayoutWidgetComingMsgBinding  {

    /**
     * Gives slots 2 to 5 by view id; slots 0 and 1 have no entry and are read directly as the two
     * layouts.
     */
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.tv_user_name, 2);
        VIEWS_WITH_IDS.put(R.id.tv_level_num, 3);
        VIEWS_WITH_IDS.put(R.id.iv_vip_bg, 4);
        VIEWS_WITH_IDS.put(R.id.tv_content, 5);
    }

    public VipUserBindingImpl(@Nullable DataBindingComponent bindingComponent, View[] roots) {
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 6, null, VIEWS_WITH_IDS));
    }
    private VipUserBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The superclass treats roots[0] as its root, and the slot order passed must match its
        // parameter list, e.g. slot 1 first and slot 2 last.
        super(bindingComponent, roots[0], 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (RelativeLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Clears the tags on both layout fields before setRootTag marks every root in the array
        // with this binding.
        this.bannerLayout.setTag(null);
        this.layout.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is accepted and ignored, so the call always returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, this only resets the flags so hasPendingBindings turns false.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
