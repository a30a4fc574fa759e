/*
 * Declares the abstract data-binding type for the dialog_of_closeroom layout, holding its three
 * image views. inflate and bind delegate to ViewDataBinding with that layout id, and the runtime
 * supplies the concrete subclass. The one-argument overloads use DataBindingUtil's default
 * component; the deprecated two-argument ones take a caller's component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;

public abstract class DialogOfCloseRoomBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * Subclasses pass the views they have located; nothing here checks them for null.
   */
  protected DialogOfCloseRoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBackground, ImageView ivClose, ImageView ivAvatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBackground = ivBackground;
    this.ivClose = ivClose;
    this.ivAvatar = ivAvatar;
  }

  @NonNull
  public static DialogOfCloseRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogOfCloseRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, then casts the runtime's binding to this type.
    return (DialogOfCloseRoomBinding)ViewDataBinding.inflateInternal(inflater,
        R.layout.dialog_of_closeroom, null, false, component);
  }

  @NonNull
  public static DialogOfCloseRoomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogOfCloseRoomBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogOfCloseRoomBinding)ViewDataBinding.bind(component, view,
        R.layout.dialog_of_closeroom);
  }
}
