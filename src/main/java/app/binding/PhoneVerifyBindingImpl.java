/*
 * Concrete data binding for a layout with no variables and no observed fields. The constructor
 * maps views into a fourteen-slot array through VIEWS_WITH_IDS. It hands slots 1 to 13 to the
 * ActivityForgetPswBinding constructor and keeps slot 0 as the root layout. Binding state is a
 * single dirty-flag word: invalidateAll sets it and requests a rebind, executeBindings clears it,
 * and hasPendingBindings reports whether it is nonzero.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;

public class PhoneVerifyBindingImpl extends ActivityForgetPswBinding  {

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 has no entry here, and the
     * constructor reads it as the root ConstraintLayout.
     */
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.toolbar, 1);
        VIEWS_WITH_IDS.put(R.id.dt_country_item, 2);
        VIEWS_WITH_IDS.put(R.id.iv_national_flag, 3);
        VIEWS_WITH_IDS.put(R.id.tv_country, 4);
        VIEWS_WITH_IDS.put(R.id.dt_phone_item, 5);
        VIEWS_WITH_IDS.put(R.id.tv_phone_county_code, 6);
        VIEWS_WITH_IDS.put(R.id.view_line, 7);
        VIEWS_WITH_IDS.put(R.id.phone_edt, 8);
        VIEWS_WITH_IDS.put(R.id.dt_verify_item, 9);
        VIEWS_WITH_IDS.put(R.id.code_edt, 10);
        VIEWS_WITH_IDS.put(R.id.code_get_tv, 11);
        VIEWS_WITH_IDS.put(R.id.et_password, 12);
        VIEWS_WITH_IDS.put(R.id.btn_modify, 13);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    public PhoneVerifyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the slot count: the thirteen mapped ids plus slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, VIEWS_WITH_IDS));
    }
    private PhoneVerifyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 matches onFieldChange always returning false. The slot order must
        // follow the superclass parameter list; for example, slot 13 (btn_modify) is passed first
        // and slot 7 (view_line) last.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[13]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (com.qualerix.androidx.widget.DrawableTextView) bindings[2]
            , (com.qualerix.androidx.widget.DrawableTextView) bindings[5]
            , (com.qualerix.androidx.widget.DrawableTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[8]
            , (com.qualerix.androidx.widget.AppToolBar) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.view.View) bindings[7]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root layout's tag; setRootTag then marks the root with this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves one pending rebind, so executeBindings runs at least once after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is ever set, because there are no variables to track separately.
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
        // Accepts every variable id and stores nothing, so any setVariable call reports true.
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
            // There is nothing to bind; clearing the flags makes hasPendingBindings false until
            // the next invalidateAll.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
