/*
 * Concrete data-binding implementation that fills the views of ActivityCustomRoomBackgroundBinding
 * from a layout whose root is a LinearLayout. A static table maps 22 view ids to slots 1 to 22 of
 * a 23-slot array. The public constructor has ViewDataBinding.mapBindings fill that array from the
 * view tree. The private constructor casts the slots into the superclass's view parameters and
 * keeps slot 0 as the root layout. No variables or observed fields are declared, so a binding pass
 * only clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;
import com.qualerix.androidx.widget.AppToolBar;
import com.qualerix.androidx.widget.DrawableTextView;
import com.noober.background.view.BLView;

public class UploadReviewBinding extends ActivityCustomRoomBackgroundBinding {
    // Maps each view id to its index in the bindings array
    private static final SparseIntArray sViewsWithIds;
    /**
     * Taken from slot 0 of the mapped array.
     */
    private final LinearLayout rootLayout;
    /**
     * Non-zero means a binding pass is pending; every read and write synchronizes on this.
     */
    private long mDirtyFlags;

    static {
        // Each index must match the cast at the same position in the private constructor; for
        // example, tv_upload maps to 9 and bindings[9] is cast to DrawableTextView. Changing one
        // without the other puts the wrong view, or null, into a superclass field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_preview, 2);
        sViewsWithIds.put(R.id.view_custom_background, 3);
        sViewsWithIds.put(R.id.group_upload_state, 4);
        sViewsWithIds.put(R.id.iv_upload_state, 5);
        sViewsWithIds.put(R.id.tv_upload_state, 6);
        sViewsWithIds.put(R.id.iv_review_upload, 7);
        sViewsWithIds.put(R.id.space_review, 8);
        sViewsWithIds.put(R.id.tv_upload, 9);
        sViewsWithIds.put(R.id.tv_upload_title, 10);
        sViewsWithIds.put(R.id.tv_upload_price, 11);
        sViewsWithIds.put(R.id.tv_rule_title, 12);
        sViewsWithIds.put(R.id.iv_first, 13);
        sViewsWithIds.put(R.id.tv_first, 14);
        sViewsWithIds.put(R.id.iv_second, 15);
        sViewsWithIds.put(R.id.tv_second, 16);
        sViewsWithIds.put(R.id.tv_second_content, 17);
        sViewsWithIds.put(R.id.iv_third, 18);
        sViewsWithIds.put(R.id.tv_third, 19);
        sViewsWithIds.put(R.id.tv_third_content, 20);
        sViewsWithIds.put(R.id.iv_fourth, 21);
        sViewsWithIds.put(R.id.tv_fourth, 22);
    }

    public UploadReviewBinding(DataBindingComponent component, View view) {
        // The array has 23 slots, slot 0 plus the 22 mapped ids; a null includes argument means no
        // included layouts are mapped.
        this(component, view, ViewDataBinding.mapBindings(component, view, 23, null, sViewsWithIds));
    }

    private UploadReviewBinding(DataBindingComponent component, View view, Object[] bindings) {
        // localFieldCount is 0 because no observable fields are tracked; each slot is cast and
        // passed in the superclass constructor's parameter order.
        super(component, view, 0, (Group) bindings[4], (AppCompatImageView) bindings[13], (AppCompatImageView) bindings[21], (AppCompatImageView) bindings[7], (AppCompatImageView) bindings[15], (AppCompatImageView) bindings[18], (AppCompatImageView) bindings[5], (Space) bindings[8], (AppToolBar) bindings[1], (AppCompatTextView) bindings[14], (AppCompatTextView) bindings[22], (DrawableTextView) bindings[2], (AppCompatTextView) bindings[12], (AppCompatTextView) bindings[16], (AppCompatTextView) bindings[17], (AppCompatTextView) bindings[19], (AppCompatTextView) bindings[20], (DrawableTextView) bindings[9], (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[10], (BLView) bindings[3]);
        // -1 sets every bit so the binding counts as pending; invalidateAll below then sets the
        // flag to 1, which is still non-zero.
        this.mDirtyFlags = -1;

        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.rootLayout = linearLayout;
        // Clears the root layout's tag once mapBindings has read it.
        linearLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(view);
        // Marks the binding dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // With no variables there are no views to update, so a pass only resets the flag, after
        // which hasPendingBindings returns false.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The lock is released before requestRebind runs.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false reports that this layout has no variable with the given id, so nothing
        // is stored.
        return false;
    }
}
