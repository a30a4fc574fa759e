/*
 * Binds a notification label whose layout is inflated directly into a given parent. inflate adds
 * the resource's views to parent and then binds parent itself as the root. As a result, getRoot
 * returns the caller's container, typed as View, and there is no overload without a parent.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.R;

public final class NimMessageItemNotificationBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView messageItemNotificationLabel;

  private NimMessageItemNotificationBinding(@NonNull View rootView,
      @NonNull TextView messageItemNotificationLabel) {
    this.rootView = rootView;
    this.messageItemNotificationLabel = messageItemNotificationLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NimMessageItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the views are attached to it. A null parent is rejected here with
    // the message "parent" instead of failing inside inflate.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent, so the label becomes a descendant of
    // parent and is found when parent is bound below.
    inflater.inflate(R.layout.nim_message_item_notification, parent);
    return bind(parent);
  }

  @NonNull
  public static NimMessageItemNotificationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.message_item_notification_label;
      TextView messageItemNotificationLabel = ViewBindings.findChildViewById(rootView, id);
      if (messageItemNotificationLabel == null) {
        break missingId;
      }

      // No cast is needed: the root is kept as a plain View, whatever kind of container it is.
      return new NimMessageItemNotificationBinding(rootView, messageItemNotificationLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
