/*
 * Concrete MicroApplyListBinding for a layout with a ConstraintLayout root and five views found by
 * id. The public constructor lets mapBindings fill a six-slot array, and the private one casts
 * each slot to its view type and hands them to the parent. The layout declares no variables, so
 * setVariable and onFieldChange always return false, and a binding pass only clears dirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mivafen.mobile.R;

public class ApplyListBindingImpl extends MicroApplyListBinding {
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is not listed here and holds the
     * root layout.
     */
    private static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.iv_header_bg, 1);
        VIEW_IDS.put(R.id.tv_num, 2);
        VIEW_IDS.put(R.id.switch_micro, 3);
        VIEW_IDS.put(R.id.rv_apply_list, 4);
        VIEW_IDS.put(R.id.tv_title, 5);
    }

    private final ConstraintLayout rootLayout;

    public ApplyListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 6 is one more than the highest index in VIEW_IDS, so slots 0 to 5 all fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
    }

    private ApplyListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[1], (RecyclerView) bindings[4]
                , (SwitchCompat) bindings[3], (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[5]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears rootLayout's tag after mapping; setRootTag then stores this binding on root so it
        // can be found from the view again.
        this.rootLayout.setTag(null);
        setRootTag(root);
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
