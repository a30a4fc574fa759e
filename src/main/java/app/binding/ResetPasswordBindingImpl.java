/*
 * Binds the reset-password layout through the data-binding runtime. A static table assigns each
 * view ID a slot number, and mapBindings fills an array of views at those slots. The private
 * constructor hands each slot to the superclass under its expected widget type. The layout
 * declares no variables or expressions, so the rebind cycle only sets and clears a dirty flag.
 * invalidateAll marks the binding dirty, and executeBindings clears it again without touching any
 * view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;

public class ResetPasswordBindingImpl extends ResetPwdBinding  {

    /**
     * No other layouts are included, so mapBindings has no included bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {

        // Keys are view IDs and values are slots in the bindings array. Slots 1 through 22 are
        // assigned here, leaving slot 0 for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.dt_country_item, 3);
        sViewsWithIds.put(R.id.iv_national_flag, 4);
        sViewsWithIds.put(R.id.tv_country, 5);
        sViewsWithIds.put(R.id.dt_phone_item, 6);
        sViewsWithIds.put(R.id.tv_phone_county_code, 7);
        sViewsWithIds.put(R.id.view_line, 8);
        sViewsWithIds.put(R.id.phone_edt, 9);
        sViewsWithIds.put(R.id.dt_verify_item, 10);
        sViewsWithIds.put(R.id.input_code, 11);
        sViewsWithIds.put(R.id.code_edt, 12);
        sViewsWithIds.put(R.id.code_get_tv, 13);
        sViewsWithIds.put(R.id.input_pwd, 14);
        sViewsWithIds.put(R.id.input_new_pwd_edt, 15);
        sViewsWithIds.put(R.id.dt_pwd_item, 16);
        sViewsWithIds.put(R.id.tv_pwd_title, 17);
        sViewsWithIds.put(R.id.dt_new_pwd_item, 18);
        sViewsWithIds.put(R.id.tv_new_pwd_title, 19);
        sViewsWithIds.put(R.id.input_pwd_ensure_til, 20);
        sViewsWithIds.put(R.id.input_pwd_ensure_edt, 21);
        sViewsWithIds.put(R.id.commit_btn, 22);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mRootLayout;

    public ResetPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots hold the 22 mapped views plus the root at index 0. A new ID put in the table
        // above with a higher slot needs this count raised to match.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ResetPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked. Arguments follow the superclass parameter
        // order, not slot order; for example, commit_btn sits in slot 22 and is passed third as an
        // AppCompatButton. A view of the wrong class at any slot throws ClassCastException here.
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputEditText) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatButton) bindings[22]
            , (com.qualerix.androidx.widget.DrawableTextView) bindings[3]
            , (com.qualerix.androidx.widget.DrawableTextView) bindings[18]
            , (com.qualerix.androidx.widget.DrawableTextView) bindings[6]
            , (com.qualerix.androidx.widget.DrawableTextView) bindings[16]
            , (com.qualerix.androidx.widget.DrawableTextView) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[15]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (com.google.android.material.textfield.TextInputEditText) bindings[21]
            , (com.google.android.material.textfield.TextInputLayout) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[9]
            , (com.qualerix.androidx.widget.AppToolBar) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.view.View) bindings[8]
            );
        // Slot 0 holds the root, which must be a LinearLayout.
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag on the root once it has been mapped.
        this.mRootLayout.setTag(null);
        // Ties this binding to the root view so the runtime can find the binding from that view
        // later.
        setRootTag(root);
        // Marks the binding dirty so a first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value means a rebind is pending. 0x1 is the single flag this
                // binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same monitor that invalidateAll and executeBindings write
            // it under.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable ids are handled. The method stores nothing and reports true for every id
        // passed in.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, no change is ever acted on.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so a rebind only clears the pending flag.
            // After this, hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
