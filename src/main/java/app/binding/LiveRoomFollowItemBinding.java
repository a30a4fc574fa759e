/*
 * Binds one row of the followed live-room list. The inflate overloads build the item layout, and
 * bind resolves nine child views by id in a fixed order: avatar, background, call, country and
 * live-state images, a live-state label, and name, room-title and sign texts. The first id that
 * does not resolve ends the lookup and is named in a NullPointerException. A returned binding
 * therefore always holds all nine non-null views plus its ConstraintLayout root.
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
import com.noober.background.view.BLTextView;

public final class LiveRoomFollowItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView avatarImageView;

  public final AppCompatImageView backgroundImageView;

  public final AppCompatImageView callImageView;

  public final AppCompatImageView countryImageView;

  public final AppCompatImageView liveStateImageView;

  public final BLTextView liveStateTextView;

  public final AppCompatTextView nameTextView;

  public final AppCompatTextView roomTitleTextView;

  public final AppCompatTextView signTextView;

  private LiveRoomFollowItemBinding(ConstraintLayout rootView,
      AppCompatImageView avatarImageView, AppCompatImageView backgroundImageView,
      AppCompatImageView callImageView, AppCompatImageView countryImageView,
      AppCompatImageView liveStateImageView, BLTextView liveStateTextView,
      AppCompatTextView nameTextView, AppCompatTextView roomTitleTextView,
      AppCompatTextView signTextView) {
    this.rootView = rootView;
    this.avatarImageView = avatarImageView;
    this.backgroundImageView = backgroundImageView;
    this.callImageView = callImageView;
    this.countryImageView = countryImageView;
    this.liveStateImageView = liveStateImageView;
    this.liveStateTextView = liveStateTextView;
    this.nameTextView = nameTextView;
    this.roomTitleTextView = roomTitleTextView;
    this.signTextView = signTextView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LiveRoomFollowItemBinding inflate(LayoutInflater inflater) {
    // A null parent with attachToParent false gives a root without parent layout params, and the
    // call never reaches addView, which would need a parent.
    return inflate(inflater, null, false);
  }

  public static LiveRoomFollowItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation instead of being passed to inflate. That
    // way inflate always returns the item root itself, and bind can search beneath it. A true flag
    // with a null parent throws when addView is called.
    View root = inflater.inflate(R.layout.item_live_room_follow_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LiveRoomFollowItemBinding bind(View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing the exception names only the
      // first. For example, if both iv_call and tv_name are absent, id still holds iv_call when
      // the block is left.
      id = R.id.iv_avatar_access_item;
      AppCompatImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.iv_bg_access_item;
      AppCompatImageView backgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImageView == null) {
        break missingId;
      }

      id = R.id.iv_call;
      AppCompatImageView callImageView = ViewBindings.findChildViewById(rootView, id);
      if (callImageView == null) {
        break missingId;
      }

      id = R.id.iv_country;
      AppCompatImageView countryImageView = ViewBindings.findChildViewById(rootView, id);
      if (countryImageView == null) {
        break missingId;
      }

      id = R.id.iv_live_state;
      AppCompatImageView liveStateImageView = ViewBindings.findChildViewById(rootView, id);
      if (liveStateImageView == null) {
        break missingId;
      }

      id = R.id.tv_live_state;
      // The generic lookup infers BLTextView here, so a view of another class under tv_live_state
      // fails with a ClassCastException on assignment.
      BLTextView liveStateTextView = ViewBindings.findChildViewById(rootView, id);
      if (liveStateTextView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.tv_room_title;
      AppCompatTextView roomTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (roomTitleTextView == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      AppCompatTextView signTextView = ViewBindings.findChildViewById(rootView, id);
      if (signTextView == null) {
        break missingId;
      }

      // Arguments follow the lookup order, and the root must be a ConstraintLayout for this cast
      // to succeed.
      return new LiveRoomFollowItemBinding((ConstraintLayout) rootView, avatarImageView,
          backgroundImageView, callImageView, countryImageView, liveStateImageView, liveStateTextView,
          nameTextView, roomTitleTextView, signTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
