/*
 * Maps seven views of a search layout by id and passes them to the ShareToFansBinding constructor,
 * keeping the ConstraintLayout root. The views are a toolbar, a search input with its background
 * and action text, a refresh layout wrapping a list, and a share text. A single dirty flag, set by
 * invalidateAll and cleared by executeBindings, is the only state; no variables or observed fields
 * are handled.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mivafen.mobile.R;
import com.qualerix.androidx.widget.AppToolBar;
import com.qualerix.androidx.widget.DrawableTextView;

public class SearchBinding extends ShareToFansBinding  {

    /**
     * Seven ids fill slots 1 to 7, with slot 0 for the root, which gives the 8 entries requested
     * from mapBindings.
     */
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.toolbar, 1);
        VIEWS_WITH_IDS.put(R.id.tv_search_background, 2);
        VIEWS_WITH_IDS.put(R.id.et_search_input, 3);
        VIEWS_WITH_IDS.put(R.id.tv_search, 4);
        VIEWS_WITH_IDS.put(R.id.common_id_swipe_refresh_layout, 5);
        VIEWS_WITH_IDS.put(R.id.common_id_recycler_view, 6);
        VIEWS_WITH_IDS.put(R.id.tv_share, 7);
    }

    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1;

    public SearchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, VIEWS_WITH_IDS));
    }

    private SearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass parameter order: the list (slot 6) and refresh layout
        // (slot 5) first, and the share text (slot 7) last.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[6], (SwipeRefreshLayout) bindings[5]
                , (AppCompatEditText) bindings[3], (AppToolBar) bindings[1]
                , (AppCompatTextView) bindings[4], (DrawableTextView) bindings[2]
                , (AppCompatTextView) bindings[7]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // invalidateAll runs last, so the first rebind is scheduled only after every view and the
        // root tag are in place.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // With nothing to apply, a pass just resets the flag so hasPendingBindings returns false.
        synchronized(this) {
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
            dirtyFlags = 1;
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
