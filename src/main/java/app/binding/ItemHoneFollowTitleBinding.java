/*
 * Binds the item_hone_follow_title layout to its two text views under a ConstraintLayout root;
 * inflate builds the tree and bind looks both views up before the instance is constructed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivafen.mobile.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemHoneFollowTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvActionFollow;

  @NonNull
  public final AppCompatTextView tvTitleFollow;

  private ItemHoneFollowTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvActionFollow, @NonNull AppCompatTextView tvTitleFollow) {
    this.rootView = rootView;
    this.tvActionFollow = tvActionFollow;
    this.tvTitleFollow = tvTitleFollow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHoneFollowTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHoneFollowTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_hone_follow_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHoneFollowTitleBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the id that was looked up last.
    int id;
    missingId: {
      // The ids carry an _item suffix that the field names drop, so a search for tvActionFollow
      // will not turn up the id tv_action_follow_item.
      id = R.id.tv_action_follow_item;
      AppCompatTextView tvActionFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvActionFollow == null) {
        break missingId;
      }

      id = R.id.tv_title_follow_item;
      AppCompatTextView tvTitleFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFollow == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups; a root of another class throws
      // ClassCastException at this point, not earlier.
      return new ItemHoneFollowTitleBinding((ConstraintLayout) rootView, tvActionFollow,
          tvTitleFollow);
    }
    // If tv_action_follow_item is missing, the search stops at once. tv_title_follow_item is then
    // never checked, and only the first id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
