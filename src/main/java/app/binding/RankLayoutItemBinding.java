/*
 * Wraps the item_layout_rank row so its avatar image and its index, name and score text views can
 * be reached as typed fields. inflate creates the row and hands its root to bind, which finds each
 * of the four views by id in order. bind either builds the binding with the ConstraintLayout root
 * or throws, naming the first id that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivafen.mobile.R;

public final class RankLayoutItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView avatar;

  public final AppCompatTextView index;

  public final AppCompatTextView name;

  public final AppCompatTextView score;

  /**
   * Views are assigned by position. index, name and score are all AppCompatTextView, so a
   * reordered argument would still compile but would fill the wrong field.
   */
  private RankLayoutItemBinding(ConstraintLayout rootView, AppCompatImageView avatar,
      AppCompatTextView index, AppCompatTextView name, AppCompatTextView score) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.index = index;
    this.name = name;
    this.score = score;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RankLayoutItemBinding inflate(LayoutInflater inflater) {
    // Passes a null parent and false, so the row is inflated on its own and not attached.
    return inflate(inflater, null, false);
  }

  public static RankLayoutItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false here, so the inflater returns the row root and not the parent. The
    // parent only supplies layout params before addView attaches by hand, and it must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_layout_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RankLayoutItemBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // Lookups run avatar, index, name, score; if both the index and score views are missing, the
      // message names tv_boom_rank_item_index.
      id = R.id.iv_boom_rank_item_avatar;
      AppCompatImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.tv_boom_rank_item_index;
      AppCompatTextView index = ViewBindings.findChildViewById(rootView, id);
      if (index == null) {
        break missingId;
      }

      id = R.id.tv_boom_rank_item_name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_boom_rank_item_score;
      AppCompatTextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root that is not a ConstraintLayout, even after
      // all four lookups have passed.
      return new RankLayoutItemBinding((ConstraintLayout) rootView, avatar, index, name, score);
    }
    // id holds the failing lookup, so getResourceName yields that view's resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
