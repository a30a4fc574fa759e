/*
 * Concrete data binding for the gender selection screen: a toolbar, a radio group with a male
 * button, male and female images, a guideline, a tips text and a confirm button under a root
 * ConstraintLayout. mapBindings fills a nine-slot array using the static id table. The private
 * constructor passes slots 1 to 8 to the superclass in the superclass's parameter order, not in
 * slot order. No variables exist, so the dirty flag only moves between pending (non-zero) and
 * clear (zero).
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

public class GenderSelectBinding extends CompleteInfoBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers 1 to 8 must match the bindings[] indices cast in the private constructor;
        // slot 0 is the root, which is why mapBindings is asked for 9 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.rg_gender, 2);
        sViewsWithIds.put(R.id.rb_male, 3);
        sViewsWithIds.put(R.id.guide_line, 4);
        sViewsWithIds.put(R.id.iv_male, 5);
        sViewsWithIds.put(R.id.iv_female, 6);
        sViewsWithIds.put(R.id.tv_tips, 7);
        sViewsWithIds.put(R.id.dtv_confirm, 8);
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public GenderSelectBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private GenderSelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, so dtv_confirm from slot 8 comes first
        // and the toolbar from slot 1 comes seventh.
        super(bindingComponent, root, 0
                , (com.mivafen.mobile.ui.login.view.LoginButton) bindings[8]
                , (androidx.constraintlayout.widget.Guideline) bindings[4]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.RadioButton) bindings[3]
                , (android.widget.RadioGroup) bindings[2]
                , (com.qualerix.androidx.widget.AppToolBar) bindings[1]
                , (android.widget.TextView) bindings[7]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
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
