/*
 * Holds typed references to a title input, a tag input, a description input and a toolbar for the
 * room topic edit layout. The static methods choose a data binding component, defaulting to
 * DataBindingUtil's, and delegate to ViewDataBinding, which inflates or binds the layout and
 * returns the concrete subclass.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;
import com.qualerix.androidx.widget.AppToolBar;

public abstract class RoomTopicEditBinding extends ViewDataBinding {
  public final AppCompatEditText descriptionInput;

  public final AppCompatEditText tagInput;

  public final AppCompatEditText titleInput;

  public final AppToolBar toolbar;

  protected RoomTopicEditBinding(Object _bindingComponent, @NonNull View _root, int _localFieldCount,
      AppCompatEditText descriptionInput, AppCompatEditText tagInput, AppCompatEditText titleInput,
      AppToolBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionInput = descriptionInput;
    this.tagInput = tagInput;
    this.titleInput = titleInput;
    this.toolbar = toolbar;
  }

  @NonNull
  public static RoomTopicEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RoomTopicEditBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // No parent and no attaching, so the caller is responsible for placing the returned root in a
    // container or setting it as content.
    return ViewDataBinding.<RoomTopicEditBinding>inflateInternal(inflater, R.layout.room_topic_edit, null, false, component);
  }

  public static RoomTopicEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RoomTopicEditBinding bind(@NonNull View view, Object component) {
    // The cast succeeds only for views inflated from room_topic_edit.
    return (RoomTopicEditBinding) ViewDataBinding.bind(component, view, R.layout.room_topic_edit);
  }
}
