/*
 * Declares the data-binding class for the activity_room layout, exposing a FrameLayout content
 * container and a placeholder View. Its static methods delegate to ViewDataBinding, which builds
 * the binding for that layout id. The short overloads pass DataBindingUtil's default binding
 * component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;

public abstract class RoomBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final View placeholderView;

  protected RoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contentLayout, View placeholderView) {
    // _localFieldCount is handed to ViewDataBinding unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.placeholderView = placeholderView;
  }

  @NonNull
  public static RoomBinding inflate(@NonNull LayoutInflater inflater) {
    return RoomBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and no attaching, so the caller must add the root to a
    // container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_room, null, false, component);
  }

  @NonNull
  public static RoomBinding bind(@NonNull View view) {
    return RoomBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RoomBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding ViewDataBinding builds for view, and the result is
    // narrowed to RoomBinding by cast.
    return (RoomBinding) ViewDataBinding.bind(component, view, R.layout.activity_room);
  }
}
