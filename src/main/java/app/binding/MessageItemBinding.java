/*
 * Binds the fragment_message_item layout: a ConstraintLayout root holding one MessageViewItem
 * found by msg_view_item. Both inflate paths end in bind, which throws a NullPointerException
 * naming msg_view_item if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivafen.mobile.R;
import com.mivafen.mobile.room.avroom.widget.msg.MessageViewItem;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MessageViewItem msgViewItem;

  private MessageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MessageViewItem msgViewItem) {
    this.rootView = rootView;
    this.msgViewItem = msgViewItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not build layout params for the root from a parent, and
    // the caller must attach the view itself.
    return inflateAttached(inflater, null, false);
  }

  @NonNull
  public static MessageItemBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done by addView, so bind always gets
    // the inflated root.
    View root = inflater.inflate(R.layout.fragment_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageItemBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.msg_view_item;
      // A view with this id but a different type throws ClassCastException instead of the
      // missing-view error.
      MessageViewItem msgViewItem = (MessageViewItem) ViewBindings.findChildViewById(rootView, id);
      if (msgViewItem == null) {
        break missingId;
      }

      // The root cast runs only after the lookup succeeds and fails if the top view is not a
      // ConstraintLayout.
      return new MessageItemBinding((ConstraintLayout) rootView, msgViewItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
