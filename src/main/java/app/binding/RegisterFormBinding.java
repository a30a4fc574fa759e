/*
 * Concrete data binding for the register or reset-password form, with a ConstraintLayout root and
 * 18 views handed to ViewStubResetPwdBinding. mapBindings fills a 19-slot array, with the root in
 * slot 0 and VIEW_IDS filling slots 1 to 18. The private constructor casts the slots in the
 * superclass's parameter order. Binding state is a single dirty flag, since the layout has no
 * variables.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;

public class RegisterFormBinding extends ViewStubResetPwdBinding  {

    // View ids mapped to their slots in the bindings array
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
                        // Each id's slot is the index cast in the super call. For example,
                        // commit_btn is slot 18, and bindings[18] becomes the Button argument,
                        // while code_edt is slot 10 and becomes the first EditText.
                        VIEW_IDS.put(R.id.tv_title, 1);
                                VIEW_IDS.put(R.id.dt_country_item, 2);
                VIEW_IDS.put(R.id.iv_national_flag, 3);
                VIEW_IDS.put(R.id.tv_country, 4);
                                VIEW_IDS.put(R.id.dt_phone_item, 5);
                VIEW_IDS.put(R.id.tv_phone_county_code, 6);
                VIEW_IDS.put(R.id.view_line, 7);
                VIEW_IDS.put(R.id.phone_edt, 8);
                                VIEW_IDS.put(R.id.dt_verify_item, 9);
                VIEW_IDS.put(R.id.code_edt, 10);
                VIEW_IDS.put(R.id.code_get_tv, 11);
                                VIEW_IDS.put(R.id.dt_pwd_item, 12);
                VIEW_IDS.put(R.id.tv_pwd_title, 13);
                VIEW_IDS.put(R.id.input_new_pwd_edt, 14);
                                VIEW_IDS.put(R.id.dt_new_pwd_item, 15);
                VIEW_IDS.put(R.id.tv_new_pwd_title, 16);
                VIEW_IDS.put(R.id.input_pwd_ensure_edt, 17);
                                VIEW_IDS.put(R.id.commit_btn, 18);
                            }
        /**
         * A nonzero value means a binding pass is pending. The constructor's invalidateAll leaves
         * it at 1.
         */
        private long dirtyFlags = -1L;
        private final ConstraintLayout root;

    public RegisterFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Size 19 covers slots 0 to 18. It must exceed any slot index added to VIEW_IDS.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, null, VIEW_IDS));
    }
    private RegisterFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order must match ViewStubResetPwdBinding's constructor. Four EditTexts and several
        // TextViews have the same types, so a swapped slot compiles but binds the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.Button) bindings[18]
            , (com.qualerix.androidx.widget.DrawableTextView) bindings[2]
            , (com.qualerix.androidx.widget.DrawableTextView) bindings[15]
            , (com.qualerix.androidx.widget.DrawableTextView) bindings[5]
            , (com.qualerix.androidx.widget.DrawableTextView) bindings[12]
            , (com.qualerix.androidx.widget.DrawableTextView) bindings[9]
            , (android.widget.EditText) bindings[14]
            , (android.widget.EditText) bindings[17]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.EditText) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[7]
            );
        // Slot 0 holds the root found by mapBindings. Its binding tag is cleared before the
        // binding tags the root below.
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        // The View parameter named root shadows the field, so the parameter is what gets tagged.
        setRootTag(root);
        invalidateAll();
        }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions exist, so the pass only resets the flag to clean.
            dirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
            // Sets the flag under the lock before scheduling a rebind, matching the read in
            // hasPendingBindings.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false, because no variable can be set on this layout.
        return false;
    }
}
