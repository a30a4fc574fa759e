/*
 * Binds the recent contacts screen: a FrameLayout root holding a RecyclerView and an empty-state
 * group made of a RelativeLayout, an ImageView and a hint TextView. inflate inflates the layout
 * and passes its root to bind. bind resolves these four children in order and either builds the
 * binding or throws naming the first id it cannot find.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout file "nim_recent_contacts.xml".
 */
public final class NimRecentContactsBinding
    implements ViewBinding {
  /**
   * FrameLayout root cast in bind; a root of another type fails at that cast, after the children
   * have been found, with a ClassCastException.
   */
  private final FrameLayout rootView;

  /** The RelativeLayout with id "emptyBg". */
  @NonNull
  public final RelativeLayout emptyBg;

  /** The ImageView with id "emptyBg1". */
  @NonNull
  public final ImageView emptyBg1;

  /** The TextView with id "message_list_empty_hint". */
  @NonNull
  public final TextView messageListEmptyHint;

  /** The RecyclerView with id "recycler_view". */
  @NonNull
  public final RecyclerView recyclerView;

  private NimRecentContactsBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout emptyBg,
      @NonNull ImageView emptyBg1, @NonNull TextView messageListEmptyHint,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyBg = emptyBg;
    this.emptyBg1 = emptyBg1;
    this.messageListEmptyHint = messageListEmptyHint;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimRecentContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false), which leaves the view detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimRecentContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nim_recent_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimRecentContactsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // emptyBg and emptyBg1 are separate ids with separate types, a RelativeLayout and an
      // ImageView; each is looked up on its own and both must exist.
      id = R.id.emptyBg;
      RelativeLayout emptyBg = ViewBindings.findChildViewById(rootView, id);
      if (emptyBg == null) {
        break missingId;
      }

      id = R.id.emptyBg1;
      ImageView emptyBg1 = ViewBindings.findChildViewById(rootView, id);
      if (emptyBg1 == null) {
        break missingId;
      }

      id = R.id.message_list_empty_hint;
      TextView messageListEmptyHint = ViewBindings.findChildViewById(rootView, id);
      if (messageListEmptyHint == null) {
        break missingId;
      }

      // The RecyclerView comes last, so a layout lacking both it and the hint reports
      // message_list_empty_hint, the earlier of the two.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new NimRecentContactsBinding((FrameLayout) rootView, emptyBg, emptyBg1,
          messageListEmptyHint, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
