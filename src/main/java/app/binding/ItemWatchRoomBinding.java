/*
 * Gives typed access to the four views of the item_watch_room data-binding layout. inflate and
 * bind delegate to ViewDataBinding, which builds the binding for that layout id, and the result is
 * cast to this class. The overloads without a component pass DataBindingUtil.getDefaultComponent()
 * to the explicit-component versions, so those carry the single code path.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;

public abstract class ItemWatchRoomBinding extends ViewDataBinding {
  public final AppCompatImageView textImg;

  public final AppCompatTextView textSub1;

  public final AppCompatTextView textSub2;

  public final AppCompatTextView textSub3;

  protected ItemWatchRoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView textImg, AppCompatTextView textSub1, AppCompatTextView textSub2,
      AppCompatTextView textSub3) {
    // _localFieldCount is passed straight to ViewDataBinding; the views arrive already found by
    // the caller.
    super(_bindingComponent, _root, _localFieldCount);
    this.textImg = textImg;
    this.textSub1 = textSub1;
    this.textSub2 = textSub2;
    this.textSub3 = textSub3;
  }

  @Deprecated
  public static ItemWatchRoomBinding inflate(LayoutInflater inflater, Object component) {
    // Uses a null parent and false, so the inflated root is not attached to anything. The cast
    // throws ClassCastException if the layout id maps to a different binding class.
    return (ItemWatchRoomBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_watch_room, null, false, component);
  }

  public static ItemWatchRoomBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWatchRoomBinding bind(View view, Object component) {
    // view must be the root of an inflated item_watch_room layout for the cast to succeed.
    return (ItemWatchRoomBinding) ViewDataBinding.bind(component, view, R.layout.item_watch_room);
  }

  public static ItemWatchRoomBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
