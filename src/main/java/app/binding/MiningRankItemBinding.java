/*
 * Gives typed access to the avatar and three text views of a ranking row layout. Both inflate
 * overloads end in bind. bind checks four required children in order and throws a
 * NullPointerException naming the first id it cannot find. The resulting object only holds the
 * references and returns the root from getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivafen.mobile.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding类， 对应于xml文件
 *
 */
public final class MiningRankItemBinding implements ViewBinding {

  /**
   * Set from the view handed to bind, which is cast to this type.
   */
  private final ConstraintLayout rootView;

  public final AppCompatImageView ivRankAvatar;

  public final AppCompatTextView tvRankIndex;

  public final AppCompatTextView tvRankName;

  public final AppCompatTextView tvRankNum;


  private MiningRankItemBinding(ConstraintLayout root, AppCompatImageView ivRankAvatar,
      AppCompatTextView tvRankIndex,
      AppCompatTextView tvRankName, AppCompatTextView tvRankNum) {
    this.rootView = root;
    this.ivRankAvatar = ivRankAvatar;
    this.tvRankIndex = tvRankIndex;
    this.tvRankName = tvRankName;
    this.tvRankNum = tvRankNum;
  }

  /**
   * Inflates with attach false so the row view itself is returned, then adds it to parent only
   * when asked. A null parent with attachToParent true throws at addView.
   */
  public static MiningRankItemBinding inflate(
      LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_mining_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MiningRankItemBinding bind(View rootView) {
    // Tracks the id of the current lookup so the failure message after a break names that view.
    int id;
    missingId: {
      id = R.id.iv_rank_avatar;
      AppCompatImageView ivRankAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivRankAvatar == null) {
        break missingId;
      }

      id = R.id.tv_rank_index;
      AppCompatTextView tvRankIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvRankIndex == null) {
        break missingId;
      }

      id = R.id.tv_rank_name;
      AppCompatTextView tvRankName = ViewBindings.findChildViewById(rootView, id);
      if (tvRankName == null) {
        break missingId;
      }

      id = R.id.tv_rank_num;
      AppCompatTextView tvRankNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRankNum == null) {
        break missingId;
      }

      // Reached only when all four lookups found their views.
      return new MiningRankItemBinding((ConstraintLayout) rootView, ivRankAvatar, tvRankIndex,
          tvRankName, tvRankNum);
    }
    // Example: with tv_rank_name absent, the avatar and index lookups succeed and the break
    // happens while id holds R.id.tv_rank_name, so the message reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static MiningRankItemBinding inflate(LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }


}
