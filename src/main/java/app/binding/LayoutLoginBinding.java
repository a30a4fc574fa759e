/*
 * Connects the single-root login layout to the typed fields of its registration-screen parent
 * class: toolbar, country, phone, code and password items, and the button. A static table assigns
 * the twelve child ids to slots 1 to 12. mapBindings fills a 13-slot array from one root, and the
 * private constructor casts the slots into parent parameters and keeps slot 0 as its own
 * ConstraintLayout root. Then it tags the root and requests a first rebind that only clears a
 * dirty flag.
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

public class LayoutLoginBinding extends ActivityRegisterBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Both R references name the same generated resource class; the first line simply spells
        // it out in full.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.mivafen.mobile.R.id.toolbar, 1);
        sViewsWithIds.put(R.id.dt_country_item, 2);
        sViewsWithIds.put(R.id.iv_national_flag, 3);
        sViewsWithIds.put(R.id.tv_phone_county_code, 4);
        sViewsWithIds.put(R.id.view_line1, 5);
        sViewsWithIds.put(R.id.phone_edt, 6);
        sViewsWithIds.put(R.id.dt_phone_item, 7);
        sViewsWithIds.put(R.id.code_edt, 8);
        sViewsWithIds.put(R.id.code_get_tv, 9);
        sViewsWithIds.put(R.id.dt_pwd_item, 10);
        sViewsWithIds.put(R.id.et_password, 11);
        // Slot 0 has no entry; it is filled with the root itself, so the highest slot is 12 and
        // the array needs 13 places.
        sViewsWithIds.put(R.id.btn_modify, 12);
    }

    @NonNull
    private final ConstraintLayout rootView;

    public LayoutLoginBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // If a child view is missing from the layout, mapBindings leaves its slot null, and the
        // parent receives null for that view rather than an error.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private LayoutLoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, et_password goes to slot 11 and is passed seventh, cast to
        // AppCompatEditText; parameter order follows the parent constructor, not the table.
        super(bindingComponent, root, 0
                , (com.mivafen.mobile.ui.login.view.LoginButton) bindings[12]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[8]
                , (androidx.appcompat.widget.AppCompatButton) bindings[9]
                , (com.qualerix.androidx.widget.DrawableTextView) bindings[2]
                , (com.qualerix.androidx.widget.DrawableTextView) bindings[7]
                , (com.qualerix.androidx.widget.DrawableTextView) bindings[10]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[11]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
                , (com.qualerix.androidx.widget.AppToolBar) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (android.view.View) bindings[5]
        );
        // Slot 0 is the root, cast to ConstraintLayout; a different root class throws
        // ClassCastException here.
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's marker tag, so setRootTag on the next line can attach this binding to
        // it.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Reset to 1L by invalidateAll in the constructor and to 0 by executeBindings; any non-zero
     * value means a rebind is still pending.
     */
    private long mDirtyFlags = -1L;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Queues the rebind instead of running it now, so repeated invalidations before the next
        // frame run executeBindings once.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is supported, so every id is refused with false.
        return false;
    }
}
