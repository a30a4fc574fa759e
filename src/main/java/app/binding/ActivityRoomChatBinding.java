/*
 * Data-binding holder for the activity_room_chat layout, exposing its container frame and toolbar.
 * Both public factories fetch the default binding component and pass it to the component-taking
 * variants. Those variants let ViewDataBinding inflate or bind the layout and cast the result to
 * this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;
import com.qualerix.androidx.widget.AppToolBar;

public abstract class ActivityRoomChatBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppToolBar toolbar;

  /**
   * Subclasses pass in the container and toolbar they have already located; the first three
   * arguments go unchanged to ViewDataBinding.
   */
  protected ActivityRoomChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, AppToolBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityRoomChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRoomChatBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // view tree itself.
    return ((ActivityRoomChatBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_room_chat, null, false, component));
  }

  @NonNull
  public static ActivityRoomChatBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRoomChatBinding bindWithComponent(@NonNull View view, Object component) {
    return (ActivityRoomChatBinding)ViewDataBinding.bind(component, view, R.layout.activity_room_chat);
  }
}
