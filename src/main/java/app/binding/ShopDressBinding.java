/*
 * Binds the dress-up shop screen, with no variables. The constructor maps the root and five
 * id-listed views into a six-slot array, passes five of them to the superclass and keeps the root
 * ConstraintLayout itself. executeBindings only clears the dirty flags, so no view values are set
 * here.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.mivafen.mobile.R;

public class ShopDressBinding extends ActivityDressUpMallBinding  {

    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array, while slot 0 is left for the root,
        // which is found by its tag. For example, vp_shop maps to 3, so bindings[3] is cast to
        // ViewPager2 in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.mi_dress_type, 2);
        sViewsWithIds.put(R.id.vp_shop, 3);
        sViewsWithIds.put(R.id.svga_imageview, 4);
        sViewsWithIds.put(R.id.vap_imageview, 5);
    }
    /**
     * -1 keeps bindings pending until invalidateAll narrows the value to 1, and executeBindings
     * then clears it.
     */
    private long mDirtyFlags = -1L;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ShopDressBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 6 sizes the array for slots 0 to 5, one more than the largest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private ShopDressBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass arguments are pulled from slots in a different order than their indices: 2,
        // 4, 1, 5, 3. Changing a slot number in the map therefore means updating the matching cast
        // here.
        super(bindingComponent, root, 0
            , (com.mivafen.mobile.ui.widget.magicindicator.MagicIndicator) bindings[2]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[4]
            , (com.qualerix.androidx.widget.AppToolBar) bindings[1]
            , (com.pelridor.xchat_core.vap.UrlAnimView) bindings[5]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the root's tag after mapping frees it for other use.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
