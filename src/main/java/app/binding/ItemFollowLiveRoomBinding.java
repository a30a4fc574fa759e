/*
 * View-binding holder for the item_follow_live_room layout, whose root must be a
 * BLConstraintLayout. It holds an avatar image, a call button and two text views. inflate
 * delegates to inflateAndBind with no parent. bind looks up the four children in order and throws
 * a NullPointerException naming the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.mivafen.mobile.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemFollowLiveRoomBinding implements ViewBinding {
  private final BLConstraintLayout rootView;

  /**
   * Set from the iv_avatar_item lookup, so the field name differs from the layout id.
   */
  public final RoundedImageView ivAvatar;

  public final BLTextView tvCall;

  public final AppCompatTextView tvNameItem;

  public final AppCompatTextView tvOnlineNum;

  private ItemFollowLiveRoomBinding(BLConstraintLayout rootView, RoundedImageView ivAvatarItem,
      BLTextView tvCall, AppCompatTextView tvNameItem, AppCompatTextView tvOnlineNum) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatarItem;
    this.tvCall = tvCall;
    this.tvNameItem = tvNameItem;
    this.tvOnlineNum = tvOnlineNum;
  }

  @Override
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemFollowLiveRoomBinding inflate(LayoutInflater inflater) {
    // Routes to inflateAndBind, since the class has no three-argument overload named inflate.
    return inflateAndBind(inflater, null, false);
  }

  public static ItemFollowLiveRoomBinding inflateAndBind(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached; attachment happens only through the explicit addView, which
    // fails if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_follow_live_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemFollowLiveRoomBinding bind(View rootView) {
    // id holds the view being looked up, for the error message when it is missing
    int id;
    // For example, if tv_call is absent, the avatar lookup succeeds, id holds R.id.tv_call at the
    // break, and the error names that resource.
    missingId: {
      id = R.id.iv_avatar_item;
      RoundedImageView ivAvatarItem = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarItem == null) {
        break missingId;
      }

      id = R.id.tv_call;
      BLTextView tvCall = (BLTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCall == null) {
        break missingId;
      }

      id = R.id.tv_name_item;
      AppCompatTextView tvNameItem = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNameItem == null) {
        break missingId;
      }

      id = R.id.tv_online_num;
      AppCompatTextView tvOnlineNum = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineNum == null) {
        break missingId;
      }

      // A root of any other type fails this cast with ClassCastException, but only after all four
      // children are found.
      return new ItemFollowLiveRoomBinding((BLConstraintLayout) rootView, ivAvatarItem, tvCall,
          tvNameItem, tvOnlineNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
