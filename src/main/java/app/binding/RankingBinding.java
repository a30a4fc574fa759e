/*
 * Maps four views of a ranking layout by id and hands them to the RankingChatListBinding
 * constructor, keeping the LinearLayout root. A dirty flag is the only state: the constructor sets
 * it through invalidateAll, and executeBindings clears it. With no variables or observed fields,
 * nothing else is bound.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;
import com.qualerix.androidx.international.widget.viewpager.RtlViewPager;
import com.qualerix.androidx.widget.AppToolBar;

public class RankingBinding extends RankingChatListBinding  {

    /**
     * Ids fill slots 1 to 4, and slot 0 is the root, so mapBindings is asked for 5 entries.
     */
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.toolbar, 1);
        VIEWS_WITH_IDS.put(R.id.top_ranking_bt, 2);
        VIEWS_WITH_IDS.put(R.id.charm_ranking_bt, 3);
        VIEWS_WITH_IDS.put(R.id.viewPager, 4);
    }

    private final LinearLayout rootLayout;
    private long dirtyFlags = -1;

    public RankingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEWS_WITH_IDS));
    }

    private RankingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 3
        // (charm_ranking_bt) first, then the toolbar, slot 2 (top_ranking_bt) and the view pager.
        super(bindingComponent, root, 0
                , (TextView) bindings[3], (AppToolBar) bindings[1], (TextView) bindings[2], (RtlViewPager) bindings[4]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag after mapping. setRootTag then stores this binding on the root
        // view.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so a pass only marks the binding clean.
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
        // Accepts no variable and returns false for every id.
        return false;
    }
}
