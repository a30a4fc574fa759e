/*
 * Data-binding implementation for the phone-binding screen layout. It has no variables or observed
 * fields, so it only wires views and tracks a dirty flag. The public constructor maps the inflated
 * tree into an 11-slot array, and the private one hands slots 1 to 10 to the parent class and
 * keeps slot 0 as the root. invalidateAll marks the binding dirty and requests a rebind, and
 * executeBindings just clears the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PhoneVerifyBinding extends ActivityBinderPhoneNumberBinding {

    /**
     * Maps the view ids found by id rather than by binding tag to their slot in the bindings
     * array; slot 0 is left for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.mivafen.mobile.R.id.toolbar, 1);
        sViewsWithIds.put(com.mivafen.mobile.R.id.dt_phone_item, 2);
        sViewsWithIds.put(com.mivafen.mobile.R.id.iv_national_flag, 3);
        sViewsWithIds.put(com.mivafen.mobile.R.id.tv_phone_county_code, 4);
        sViewsWithIds.put(com.mivafen.mobile.R.id.view_line, 5);
        sViewsWithIds.put(com.mivafen.mobile.R.id.phone_edt, 6);
        sViewsWithIds.put(com.mivafen.mobile.R.id.dt_verify_item, 7);
        sViewsWithIds.put(com.mivafen.mobile.R.id.code_edt, 8);
        sViewsWithIds.put(com.mivafen.mobile.R.id.code_get_tv, 9);
        sViewsWithIds.put(com.mivafen.mobile.R.id.btn_binder_request, 10);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PhoneVerifyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private PhoneVerifyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order, so each index
        // must match the view type cast at that position.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[10]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (com.noober.background.view.BLTextView) bindings[2]
            , (com.noober.background.view.BLTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            , (com.qualerix.androidx.widget.AppToolBar) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.view.View) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout tag on the root before setRootTag stores this binding on it, so
        // DataBindingUtil.getBinding(root) returns this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initialisers ran right after super(), so mDirtyFlags is all ones here;
        // invalidateAll narrows it to 0x1 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Stays true from construction until executeBindings first runs, because
                // invalidateAll leaves the flag at 0x1.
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
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
