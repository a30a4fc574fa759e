/*
 * Binds the settings layout to the eighteen view fields of SettingsActivityBinding, none of which
 * carries a bound value. The public constructor builds a nineteen-slot array with mapBindings,
 * with the root in slot 0 and each id in the table in its numbered slot. The private constructor
 * casts those slots and passes them in the superclass's constructor order. invalidateAll,
 * hasPendingBindings and executeBindings share one dirty-flag word under the instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;
import com.qualerix.androidx.widget.AppToolBar;

public class SettingsBinding extends SettingsActivityBinding  {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers run from 1 to 18 without gaps or repeats, matching the array size of 19
        // passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_language, 2);
        sViewsWithIds.put(R.id.tv_security_code, 3);
        sViewsWithIds.put(R.id.binding_ll, 4);
        sViewsWithIds.put(R.id.rly_password, 5);
        sViewsWithIds.put(R.id.tv_password_set, 6);
        sViewsWithIds.put(R.id.binding_google_ac, 7);
        sViewsWithIds.put(R.id.google_ac_displayname, 8);
        sViewsWithIds.put(R.id.iv_google_bind, 9);
        sViewsWithIds.put(R.id.binding_notify, 10);
        sViewsWithIds.put(R.id.message_match, 11);
        sViewsWithIds.put(R.id.tv_change_pwd, 12);
        sViewsWithIds.put(R.id.clear_cache_ll, 13);
        sViewsWithIds.put(R.id.black_list_ll, 14);
        sViewsWithIds.put(R.id.about_me_ll, 15);
        sViewsWithIds.put(R.id.version_tv, 16);
        sViewsWithIds.put(R.id.user_agreement_ll, 17);
        sViewsWithIds.put(R.id.logout_tv, 18);
    }

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Starts with all bits set; the constructor's invalidateAll replaces it with 0x1 and
     * executeBindings with 0, and only zero versus nonzero is tested.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root ) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, null , sViewsWithIds));
    }

    private SettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @Nullable Object[] bindings) {
        // Arguments follow the superclass's parameter order, not the slot order; for example, the
        // first one is slot 15, about_me_ll, and the AppToolBar is slot 1, toolbar.
        super(bindingComponent, root, 0

        , (LinearLayout) bindings[15]
        , (LinearLayout) bindings[7]
        , (TextView) bindings[4]
        , (TextView) bindings[10]
        , (TextView) bindings[14]
        , (TextView) bindings[13]
        , (TextView) bindings[8]
        , (ImageView) bindings[9]
        , (TextView) bindings[18]
        , (TextView) bindings[11]
        , (LinearLayout) bindings[5]
        , (AppToolBar) bindings[1]
        , (AppCompatTextView) bindings[12]
        , (TextView) bindings[2]
        , (TextView) bindings[6]
        , (TextView) bindings[3]
        , (TextView) bindings[17]
        , (TextView) bindings[16]
        );
        // Slot 0 holds the root LinearLayout, which has no entry in the id table.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is reported as set, and the value is not stored.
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
            mDirtyFlags = 0;
        }
    }
}
