/*
 * Concrete data binding for a topic editing layout with a toolbar and three edit fields.
 * mapBindings places each id'd view in a slot, and the private constructor reorders the slots into
 * the parameter order of RoomTopicEditBinding. Pending state is a single flag: invalidateAll sets
 * it and executeBindings clears it. No view is written to.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;

import com.mivafen.mobile.R;
import com.qualerix.androidx.widget.AppToolBar;

/**
 * DataBinding实现类，对应于xml文件
 *
 */
public class TopicEditBindingImpl extends RoomTopicEditBinding  {

  /**
   * Slots 1 to 4 go to the toolbar and the three edit fields. Slot 0 holds the root.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.et_room_name, 2);
    sViewsWithIds.put(R.id.et_topic_title, 3);
    sViewsWithIds.put(R.id.edt_topic_content, 4);
  }
  private long mDirtyFlags = -1L;
  private final LinearLayout mRootView;

  public TopicEditBindingImpl(DataBindingComponent bindingComponent, View root) {
    // A size of 5 covers the root plus the four id'd views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }
  private TopicEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order is slots 4, 2, 3, 1 to match the superclass constructor: content field, room name
    // field, title field, then toolbar.
    super(bindingComponent, root, 0
        , (AppCompatEditText) bindings[4]
        , (AppCompatEditText) bindings[2]
        , (AppCompatEditText) bindings[3]
        , (AppToolBar) bindings[1]
        );
    // The root must be a LinearLayout or this cast throws.
    mRootView = (LinearLayout) bindings[0];
    this.mRootView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // Sets bit 0, which hasPendingBindings reads as pending.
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      // Reports success for every id and keeps nothing.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Cleared under the lock, so a concurrent hasPendingBindings sees either pending or done.
      mDirtyFlags = 0;
    }
  }
}
