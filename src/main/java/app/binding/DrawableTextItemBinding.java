/*
 * Binds a layout that has several root views to the view fields of PkConnectWidgetBinding, with no
 * variables or observable fields to push. The public constructor maps the seven views through
 * mapBindings. The private constructor passes them to the superclass, and invalidateAll then
 * schedules one rebind. invalidateAll, hasPendingBindings and executeBindings share the dirty
 * flags and touch them only under the instance lock, and a rebind only clears them.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qualerix.androidx.widget.DrawableTextView;

public class DrawableTextItemBinding extends PkConnectWidgetBinding  {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No view is found by id alone, so all seven slots are filled from the view tags that
        // mapBindings reads.
        sViewsWithIds = null;
    }

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x1; the code only
     * ever tests zero versus nonzero.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    // Used for layouts with several root views.
    public DrawableTextItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] bindingComponents ) {
        // Seven is the slot count of the bindings array, which the private constructor indexes
        // from 0 to 6.
        this(bindingComponent, bindingComponents, ViewDataBinding.mapBindings(bindingComponent, bindingComponents, 7, null , sViewsWithIds));
    }

    private DrawableTextItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] bindingComponents, @Nullable Object[] bindings) {
        // The first of the root views is the one handed to the superclass as its root.
        super(bindingComponent, bindingComponents[0]
            , 0

        , (DrawableTextView) bindings[6]
        , (AppCompatImageView) bindings[3]
        , (AppCompatImageView) bindings[0]
        , (AppCompatTextView) bindings[5]
        , (AppCompatTextView) bindings[4]
        , (AppCompatTextView) bindings[1]
        , (AppCompatTextView) bindings[2]
        );
        this.drawableText.setTag(null);
        this.iconFirst.setTag(null);
        this.iconSecond.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        this.actionText.setTag(null);
        this.hintText.setTag(null);
        setRootTag(bindingComponents);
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
