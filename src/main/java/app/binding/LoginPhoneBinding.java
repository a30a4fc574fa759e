/*
 * Concrete data binding for the phone login layout, with a single ConstraintLayout root and 17
 * views passed up to PasswordLogBinding. The public constructor has mapBindings fill an 18-slot
 * array, with the root in slot 0 and VIEW_IDS supplying slots 1 to 17. The private constructor
 * casts each slot into the superclass. There are no variables, so rebinding only toggles
 * dirtyFlags under this object's lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;

public class LoginPhoneBinding extends PasswordLogBinding  {

    // View ids mapped to their slots in the bindings array
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
                        // Slot numbers are the indexes read in the super call. For example,
                        // next_btn is slot 12, and bindings[12] is cast to LoginButton. Changing a
                        // slot here requires changing the matching cast.
                        VIEW_IDS.put(R.id.toolbar, 1);
                                VIEW_IDS.put(R.id.dt_country_item, 2);
                VIEW_IDS.put(R.id.iv_national_flag, 3);
                VIEW_IDS.put(R.id.tv_phone_county_code, 4);
                VIEW_IDS.put(R.id.view_line1, 5);
                VIEW_IDS.put(R.id.tv_phone_num, 6);
                                VIEW_IDS.put(R.id.dt_pwd_item, 7);
                VIEW_IDS.put(R.id.pwd_edt, 8);
                VIEW_IDS.put(R.id.phone_edt_clear, 9);
                VIEW_IDS.put(R.id.iv_pwd_eye, 10);
                VIEW_IDS.put(R.id.verify_result, 11);
                                VIEW_IDS.put(R.id.next_btn, 12);
                            VIEW_IDS.put(R.id.tv_pwd_login_register, 13);
                VIEW_IDS.put(R.id.tv_pwd_login_forget_pwd, 14);
                                VIEW_IDS.put(R.id.iv_face_book, 15);
                VIEW_IDS.put(R.id.iv_google, 16);
                                VIEW_IDS.put(R.id.tv_customer_service, 17);
                            }
        /**
         * Starts at -1 and is set to 1 by invalidateAll in the constructor. Zero means nothing is
         * pending.
         */
        private long dirtyFlags = -1L;
        /**
         * The root is kept separately from the views passed to the superclass. It is cast from
         * slot 0.
         */
        private final ConstraintLayout root;

    public LoginPhoneBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Size 18 covers slots 0 to 17. It must grow if a larger slot index is added.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, null, VIEW_IDS));
    }
    private LoginPhoneBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order and casts must match PasswordLogBinding's constructor. A mismatch yields
        // a ClassCastException or a field bound to the wrong view.
        super(bindingComponent, root, 0
            , (com.qualerix.androidx.widget.DrawableTextView) bindings[2]
            , (com.qualerix.androidx.widget.DrawableTextView) bindings[7]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (com.mivafen.mobile.ui.login.view.LoginButton) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[8]
            , (com.qualerix.androidx.widget.AppToolBar) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (android.view.View) bindings[5]
            );
        // Slot 0 is not in VIEW_IDS. It holds the root view found by mapBindings, and its binding
        // tag is cleared next.
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        // Here root names the View constructor parameter, which shadows the field, so that view is
        // tagged with this binding.
        setRootTag(root);
        // Marks the binding dirty and schedules the first binding pass.
        invalidateAll();
        }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no bound expressions, the pass only clears the pending flag.
            dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial -1, counts as pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting the flag before requestRebind ensures the scheduled pass sees pending work.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // No observable fields are tracked, so a change never requests a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected, because the layout declares none.
        return false;
    }
}
