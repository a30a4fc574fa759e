/*
 * Binds the message screen's bottom bar. inflate turns the nim_message_activity_bottom_layout
 * resource into a view tree, and bind finds the emoticon picker inside it and keeps it with the
 * root. Callers either call inflate, which ends in bind, or call bind on a tree that is already
 * inflated. getRoot then returns the root LinearLayout, ready to use as a content view or a child.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.session.emoji.EmoticonPickerView;

public final class NimMessageActivityBottomLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmoticonPickerView emoticonPickerView;

  @NonNull
  public final LinearLayout messageActivityBottomLayout;

  /**
   * Private, so instances come only from bind, which has already checked each view.
   */
  private NimMessageActivityBottomLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EmoticonPickerView emoticonPickerView,
      @NonNull LinearLayout messageActivityBottomLayout) {
    this.rootView = rootView;
    this.emoticonPickerView = emoticonPickerView;
    this.messageActivityBottomLayout = messageActivityBottomLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimMessageActivityBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimMessageActivityBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the returned view is the layout's own root, not parent, while parent can
    // still supply layout params. Attaching happens in the next step, so bind always receives the
    // inflated root.
    View root = inflater.inflate(R.layout.nim_message_activity_bottom_layout, parent, false);
    // If attachToParent is true and parent is null, this fails with a NullPointerException, so a
    // parent must be passed when attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimMessageActivityBottomLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.emoticon_picker_view;
      EmoticonPickerView emoticonPickerView = ViewBindings.findChildViewById(rootView, id);
      if (emoticonPickerView == null) {
        break missingId;
      }

      // The root is itself the bottom layout view, so it needs no lookup. If bind is given a root
      // that is not a LinearLayout, this cast throws ClassCastException.
      LinearLayout messageActivityBottomLayout = (LinearLayout) rootView;

      return new NimMessageActivityBottomLayoutBinding((LinearLayout) rootView, emoticonPickerView,
          messageActivityBottomLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
