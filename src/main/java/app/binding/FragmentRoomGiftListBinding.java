/*
 * Provides an abstract data-binding holder for fragment_room_gift_list, with a RecyclerView and a
 * title text view as final fields. bind and inflate supply the default component and defer to the
 * deprecated variants. Those call ViewDataBinding.bind or inflateInternal and cast the result to
 * this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.mivafen.mobile.R;

public abstract class FragmentRoomGiftListBinding extends androidx.databinding.ViewDataBinding {
  public final RecyclerView giftList;

  public final AppCompatTextView giftTitle;

  protected FragmentRoomGiftListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView giftList, AppCompatTextView giftTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.giftList = giftList;
    this.giftTitle = giftTitle;
  }

  @Deprecated
  public static FragmentRoomGiftListBinding bindWithComponent(@NonNull View root,
      @Nullable Object _bindingComponent) {
    // The cast succeeds only if the view tree maps to a subclass of this binding; otherwise
    // ClassCastException is thrown.
    return (FragmentRoomGiftListBinding)bind(_bindingComponent, root, R.layout.fragment_room_gift_list);
  }

  @Deprecated
  public static FragmentRoomGiftListBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Inflated with a null parent and not attached, so adding getRoot() to a container is the
    // caller's job.
    return (FragmentRoomGiftListBinding)inflateInternal(inflater, R.layout.fragment_room_gift_list, null, false, _bindingComponent);
  }

  /**
   * Always uses androidx.databinding.DataBindingUtil.getDefaultComponent() as the component.
   */
  public static FragmentRoomGiftListBinding bind(@NonNull View root) {
    return bindWithComponent(root, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static FragmentRoomGiftListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
