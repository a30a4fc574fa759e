/*
 * Concrete data binding that takes an array of root views and maps tagged views across all of
 * them. It casts the twelve collected views in a fixed slot order into the MusicPlayerViewBinding
 * constructor and passes root[0] as the root view. It has no variables or observed fields, so
 * invalidateAll, executeBindings and hasPendingBindings only set, clear and read a dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qualerix.androidx.widget.DrawableTextView;

public class RoomControlBarBinding extends MusicPlayerViewBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts at -1 so a new binding counts as pending. All access happens inside
     * synchronized(this).
     */
    private long dirtyFlags = -1L;

    public RoomControlBarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View[] root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private RoomControlBarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View[] root, @NonNull Object[] bindings) {
        // Slot order differs from parameter order. Slot 11 is passed first, and slot 0, a plain
        // View, is passed second to last.
        super(bindingComponent, root[0], 0, (AppCompatImageView) bindings[11], (AppCompatImageView) bindings[5], (AppCompatImageView) bindings[9], (AppCompatImageView) bindings[8], (AppCompatImageView) bindings[7], (AppCompatImageView) bindings[6], (TextView) bindings[3], (DrawableTextView) bindings[2], (AppCompatTextView) bindings[4], (DrawableTextView) bindings[1], (View) bindings[0], (AppCompatSeekBar) bindings[10]);
        // Each mapped view's tag is cleared, so the binding tags used to find them do not remain
        // on the views. setRootTag then stores this binding on every root.
        this.ivCover.setTag((Object) null);
        this.ivPrevious.setTag((Object) null);
        this.ivPlay.setTag((Object) null);
        this.ivNext.setTag((Object) null);
        this.ivLike.setTag((Object) null);
        this.ivMore.setTag((Object) null);
        this.tvTitle.setTag((Object) null);
        this.tvSinger.setTag((Object) null);
        this.tvTime.setTag((Object) null);
        this.tvDuration.setTag((Object) null);
        this.divider.setTag((Object) null);
        this.seekBar.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
