/*
 * Concrete MainActivityBinding with nine view slots: slot 0 comes from the layout's tagged root
 * and slots 1 to 8 from the ids in VIEW_IDS. The private constructor casts each slot and passes
 * them to the parent, clears the tag on rlContent and stores itself on root with setRootTag. There
 * are no variables or observed fields, so a binding pass only resets dirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.mivafen.mobile.R;
import com.mivafen.mobile.ui.home.view.HomeFullServiceBannerView;
import com.mivafen.mobile.ui.widget.minimize.MinimizeView;
import com.mivafen.mobile.ui.widget.tab.TabView;
import com.mivafen.mobile.view.TouchRootLayout;

public class HomeActivityBindingImpl extends MainActivityBinding {
    private static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.iv_page_background, 1);
        VIEW_IDS.put(R.id.iv_top_background, 2);
        VIEW_IDS.put(R.id.main_fragment, 3);
        VIEW_IDS.put(R.id.main_tab_layout, 4);
        VIEW_IDS.put(R.id.start_room_iv, 5);
        VIEW_IDS.put(R.id.room_min_view, 6);
        VIEW_IDS.put(R.id.layout_room_level_upgrade_icon, 7);
        VIEW_IDS.put(R.id.home_full_service_banner, 8);
    }

    public HomeActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Nine slots: the eight ids in VIEW_IDS use 1 to 8 and slot 0 is left for the tagged view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, VIEW_IDS));
    }

    private HomeActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: slot 8 comes first and
        // the RelativeLayout in slot 0 is second to last, so a change to VIEW_IDS needs the casts
        // changed with it.
        super(bindingComponent, root, 0
                , (HomeFullServiceBannerView) bindings[8], (AppCompatImageView) bindings[1]
                , (AppCompatImageView) bindings[2], (TouchRootLayout) bindings[7]
                , (FrameLayout) bindings[3], (TabView) bindings[4]
                , (MinimizeView) bindings[6], (RelativeLayout) bindings[0]
                , (ImageView) bindings[5]
        );
        // rlContent is a field of the parent; its tag is cleared before setRootTag puts this
        // binding on root.
        this.rlContent.setTag(null);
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
