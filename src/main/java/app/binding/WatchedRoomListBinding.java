/*
 * Binds an item layout that wraps a single RecyclerView of watched rooms in a ConstraintLayout.
 * The inflate overloads build it, and bind resolves the list by id, throwing a
 * NullPointerException that names the id if it is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivafen.mobile.R;

public final class WatchedRoomListBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView roomListView;

  private WatchedRoomListBinding(ConstraintLayout rootView, RecyclerView roomListView) {
    this.rootView = rootView;
    this.roomListView = roomListView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static WatchedRoomListBinding inflate(LayoutInflater inflater) {
    // The short form passes no parent and no attachment, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  public static WatchedRoomListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so bind runs on this item's root. When attachToParent is true the root
    // is added afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_watched_room_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WatchedRoomListBinding bind(View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.rv_watched_room_list;
      RecyclerView roomListView = ViewBindings.findChildViewById(rootView, id);
      if (roomListView == null) {
        break missingId;
      }

      // Only the list is looked up. The root is cast to ConstraintLayout and fails with a
      // ClassCastException if it has another type.
      return new WatchedRoomListBinding((ConstraintLayout) rootView, roomListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
