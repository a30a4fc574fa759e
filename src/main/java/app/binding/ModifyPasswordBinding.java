/*
 * Binds a ConstraintLayout-rooted form layout with thirteen id'd children and no binding
 * variables. sViewsWithIds maps each child id to a slot in the bindings array. mapBindings fills
 * the fourteen slots, with slot 0 being the root, and the private constructor casts each slot to
 * the type its superclass parameter expects. Dirty flags stay pending from construction until
 * executeBindings clears them.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.mivafen.mobile.R;

public class ModifyPasswordBinding extends ActivityForgetPswOrRegisterBinding  {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers must stay below the 14 passed to mapBindings and match the indexes read in
        // the constructor; index 0 is left for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.dt_country_item, 2);
        sViewsWithIds.put(R.id.iv_national_flag, 3);
        sViewsWithIds.put(R.id.tv_phone_county_code, 4);
        sViewsWithIds.put(R.id.view_line1, 5);
        sViewsWithIds.put(R.id.phone_edt, 6);
        sViewsWithIds.put(R.id.dt_phone_item, 7);
        sViewsWithIds.put(R.id.code_edt, 8);
        sViewsWithIds.put(R.id.pwd_edt, 9);
        sViewsWithIds.put(R.id.code_get_tv, 10);
        sViewsWithIds.put(R.id.dt_pwd_item, 11);
        sViewsWithIds.put(R.id.et_password, 12);
        sViewsWithIds.put(R.id.btn_modify, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // 0 once no bindings are pending
    private long mDirtyFlags = -1L;

    public ModifyPasswordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    private ModifyPasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in superclass parameter order, not index order. For example,
        // R.id.btn_modify maps to 13, so bindings[13] becomes the first view argument. The four
        // AppCompatEditText slots (6, 8, 9, 12) share a type, so a swap among them still compiles.
        super(bindingComponent, root, 0
            , (com.mivafen.mobile.ui.login.view.LoginButton) bindings[13]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[8]
            , (androidx.appcompat.widget.AppCompatButton) bindings[10]
            , (com.qualerix.androidx.widget.DrawableTextView) bindings[2]
            , (com.qualerix.androidx.widget.DrawableTextView) bindings[7]
            , (com.qualerix.androidx.widget.DrawableTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[9]
            , (com.qualerix.androidx.widget.AppToolBar) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.view.View) bindings[5]
            );
        // Slot 0 is the root ConstraintLayout; this class keeps its own reference to it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so running bindings only clears the flags.
            mDirtyFlags = 0x0L;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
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
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
