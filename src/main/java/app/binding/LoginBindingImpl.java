/*
 * Concrete VerifyLoginBinding over a ConstraintLayout root and fourteen views mapped by id. The
 * public constructor fills a fifteen-slot array through mapBindings, and the private one casts
 * slots 1 to 14 for the parent's constructor and keeps slot 0 as rootLayout. The layout has no
 * variables, so setVariable always returns false and executeBindings only clears the pending flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivafen.mobile.R;
import com.qualerix.androidx.widget.AppToolBar;
import com.qualerix.androidx.widget.DrawableTextView;

public class LoginBindingImpl extends VerifyLoginBinding {
    /**
     * Slots 1 to 14 follow the order the ids are put; slot 0 is reserved for the tagged root.
     */
    private static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.toolbar, 1);
        VIEW_IDS.put(R.id.tv_login_title, 2);
        VIEW_IDS.put(R.id.dt_country_item, 3);
        VIEW_IDS.put(R.id.iv_national_flag, 4);
        VIEW_IDS.put(R.id.tv_country, 5);
        VIEW_IDS.put(R.id.dt_phone_item, 6);
        VIEW_IDS.put(R.id.tv_phone_county_code, 7);
        VIEW_IDS.put(R.id.view_line, 8);
        VIEW_IDS.put(R.id.phone_edt, 9);
        VIEW_IDS.put(R.id.dt_verify_item, 10);
        VIEW_IDS.put(R.id.code_edt, 11);
        VIEW_IDS.put(R.id.code_get_tv, 12);
        VIEW_IDS.put(R.id.pwd_tv, 13);
        VIEW_IDS.put(R.id.next_btn, 14);
    }

    private final ConstraintLayout rootLayout;

    public LoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 15 is the fourteen mapped views plus the root in slot 0; a new entry in VIEW_IDS needs
        // this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, VIEW_IDS));
    }

    private LoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order, so slots are out of sequence: 11 and 12
        // come first and the View in slot 8 comes last.
        super(bindingComponent, root, 0
                , (AppCompatEditText) bindings[11], (AppCompatTextView) bindings[12]
                , (DrawableTextView) bindings[3], (DrawableTextView) bindings[6]
                , (DrawableTextView) bindings[10], (AppCompatImageView) bindings[4]
                , (AppCompatButton) bindings[14], (AppCompatEditText) bindings[9]
                , (AppCompatTextView) bindings[13], (AppToolBar) bindings[1]
                , (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[7], (View) bindings[8]
        );
        // Slot 0 must be a ConstraintLayout or the cast throws; it keeps its own reference because
        // the parent receives only slots 1 to 14.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last. It leaves dirtyFlags at 1, so hasPendingBindings() reports true until
        // executeBindings() runs.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * The super call registers zero local fields, so there is no change to report and false is
     * returned for every id.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
