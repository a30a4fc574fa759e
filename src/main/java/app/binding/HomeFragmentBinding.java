/*
 * Concrete data binding for the home live pager fragment layout: it maps the layout's views into
 * slots once and hands them to the parent binding's constructor. The layout declares no variables
 * or observed fields, so setVariable and onFieldChange always return false. executeBindings only
 * clears the dirty flag and never touches a view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;

import com.mivafen.mobile.R;
import com.mivafen.mobile.ui.widget.magicindicator.MagicIndicator;
import com.qualerix.androidx.international.widget.viewpager.RtlViewPager;

public class HomeFragmentBinding extends FragmentHomeLivePagerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts VIEWS_INCLUDED = null;
    @Nullable
    private static final SparseIntArray VIEW_IDS;
    static {
        // Maps view ids to slot indexes in the array that mapBindings fills. Slot 0 (the root) and
        // slot 1 (the container) are not listed here.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.start_live, 2);
        VIEW_IDS.put(R.id.mi_home_indicator, 3);
        VIEW_IDS.put(R.id.iv_rank, 4);
        VIEW_IDS.put(R.id.iv_search, 5);
        VIEW_IDS.put(R.id.space, 6);
        VIEW_IDS.put(R.id.vp_home_content, 7);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starts at -1, so hasPendingBindings reports true until a pass clears it. invalidateAll in
     * the constructor replaces it with 0x1.
     */
    private long dirtyFlags = -1L;

    public HomeFragmentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, matching indexes 0 to 7 used below; mapBindings walks the root once to fill
        // them.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, VIEWS_INCLUDED, VIEW_IDS));
    }
    private HomeFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is wrapped in a StartLiveBinding only when it is present; otherwise the parent
        // receives null for it.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[1]
                , (AppCompatImageView) bindings[4]
                , (AppCompatImageView) bindings[5]
                , (MagicIndicator) bindings[3]
                , (Space) bindings[6]
                , (bindings[2] != null) ? StartLiveBinding.bind((View) bindings[2]) : null
                , (RtlViewPager) bindings[7]
                );
        //noinspection RestrictedApi
        this.container.setTag(null);
        // The container and root have their tags cleared once they are mapped into slots.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding as the root view's tag.
        setRootTag(root);
        invalidateAll();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to write to the views. Resetting to 0 is what makes
            // hasPendingBindings return false.
            this.dirtyFlags = 0;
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
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
