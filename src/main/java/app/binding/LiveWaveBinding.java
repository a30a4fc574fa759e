/*
 * Data binding for a multi-root layout with no variables. It covers a DrawableTextView and a
 * LinearLayout found through binding tags, plus an image view and a text view found by id. The
 * four-slot array from mapBindings is split between the superclass, which takes slots 2 and 3, and
 * two private fields that hold slots 0 and 1.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;
import com.qualerix.androidx.widget.DrawableTextView;

public class LiveWaveBinding extends UserLiveWidgetBinding {

    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;

    static {
        // Only slots 2 and 3 come from ids; slots 0 and 1 are left for mapBindings to fill from
        // tags.
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.iv_wave, 2);
        VIEW_ID_MAP.put(R.id.tv_live, 3);
    }

    @NonNull
    private final DrawableTextView rootTextView;

    private long dirtyFlags = -1L;

    public LiveWaveBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 4, null, VIEW_ID_MAP));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @NonNull Object object, int fieldId) {
        return false;
    }

    private LiveWaveBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View[] roots, @NonNull Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (AppCompatImageView) bindings[2]
            , (AppCompatTextView) bindings[3]);
        this.rootTextView = (DrawableTextView) bindings[0];
        // Both tag-found views have their binding tags cleared once they are held in fields.
        this.rootTextView.setTag(null);
        this.container = (LinearLayout) bindings[1];
        this.container.setTag(null);
        // Stores this binding on each root, then invalidateAll marks it pending, so
        // hasPendingBindings stays true until executeBindings first runs.
        setRootTag(roots);
        invalidateAll();
    }

    @NonNull
    private final LinearLayout container;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
