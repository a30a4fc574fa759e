/*
 * Builds a data binding over a LinearLayout root whose four text children are found through
 * mapBindings and passed to the DialogRoomTopicBinding constructor. No variables or observable
 * fields exist, so setVariable returns false for every ID and the dirty flags only record whether
 * a rebind is pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;
import com.noober.background.view.BLTextView;

public class TopicItemBinding extends DialogRoomTopicBinding {

    /**
     * Slots 1 to 4 index the array mapBindings returns; slot 0 is the root, hence five slots.
     */
    private static final SparseIntArray VIEW_IDS;

    private long mDirtyFlags;

    private final LinearLayout rootView;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.tv_topic_title, 1);
        VIEW_IDS.put(R.id.tv_room_title, 2);
        VIEW_IDS.put(R.id.tv_room_name, 3);
        VIEW_IDS.put(R.id.tv_topic_content, 4);
    }

    public TopicItemBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, VIEW_IDS));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int n, Object object, int n2) {
        return false;
    }

    private TopicItemBinding(DataBindingComponent component, View view, Object[] objects) {
        // Slots go to super in the order 3 tv_room_name, 2 tv_room_title, 4 tv_topic_content, 1
        // tv_topic_title.
        super(component, view, 0, (AppCompatTextView) objects[3], (AppCompatTextView) objects[2], (AppCompatTextView) objects[4], (BLTextView) objects[1]);
        // -1 sets every flag bit dirty until invalidateAll() replaces it with 1.
        this.mDirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) objects[0];
        this.rootView = linearLayout;
        // Clears the root's tag after mapBindings has run; setRootTag then ties this binding to
        // the view.
        linearLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
