/*
 * Binds the about screen layout through data binding. The public constructor has
 * ViewDataBinding.mapBindings collect views into a six-slot array, using the ID table below. The
 * private constructor casts the slots into the superclass's view fields and marks the binding
 * dirty. No variable is accepted and no field is observed, so a rebind only clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;
import com.qualerix.androidx.widget.AppToolBar;
import com.scwang.wave.MultiWaveHeader;

public class AboutPageBinding extends ActivityAboutBinding {

    // Maps view IDs to their slot in the bindings array.
    private static final SparseIntArray viewIdToIndex = new SparseIntArray();
    static {
        viewIdToIndex.put(R.id.waveHeader, 1);
        viewIdToIndex.put(R.id.toolbar, 2);
        viewIdToIndex.put(R.id.img_about_logo, 3);
        viewIdToIndex.put(R.id.versions, 4);
        viewIdToIndex.put(R.id.about_slogan, 5);
    }
    private final RelativeLayout rootView;

    /**
     * Starts at -1, so hasPendingBindings is true before the first rebind; every read and write
     * happens inside synchronized (this).
     */
    private long dirtyFlags = -1;

    public AboutPageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdToIndex));
    }

    private AboutPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the superclass in its parameter order, 5, 3, 2, 4, 1, rather than in slot
        // order.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[5]
            , (AppCompatImageView) bindings[3]
            , (AppToolBar) bindings[2]
            , (AppCompatTextView) bindings[4]
            , (MultiWaveHeader) bindings[1]
            );
        this.rootView = (RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
