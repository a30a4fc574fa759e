/*
 * Binds the invite-rank widget, whose views are inflated straight into a parent the caller
 * supplies. inflateInto adds the layout's children to that parent, and bind then resolves nine
 * views by id: a divider, the avatar, the charm, experience and level images, a level number, the
 * nickname and two previous-gap texts. The first id that cannot be found ends the lookup with a
 * NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivafen.mobile.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.qualerix.androidx.widget.DrawableTextView;

public final class UserInviteRankBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is whatever parent the views were inflated into, not a
   * view from this layout.
   */
  private final View rootView;

  public final View divider;

  public final ShapeableImageView userAvatarImageView;

  public final AppCompatImageView charmLevelImageView;

  public final AppCompatImageView experienceLevelImageView;

  public final AppCompatImageView levelImageView;

  public final DrawableTextView levelNumberTextView;

  public final AppCompatTextView nickTextView;

  public final AppCompatTextView previousGapNumberTextView;

  public final AppCompatTextView previousGapTextView;

  private UserInviteRankBinding(View rootView, View divider,
      ShapeableImageView userAvatarImageView, AppCompatImageView charmLevelImageView,
      AppCompatImageView experienceLevelImageView, AppCompatImageView levelImageView,
      DrawableTextView levelNumberTextView, AppCompatTextView nickTextView,
      AppCompatTextView previousGapNumberTextView, AppCompatTextView previousGapTextView) {
    this.rootView = rootView;
    this.divider = divider;
    this.userAvatarImageView = userAvatarImageView;
    this.charmLevelImageView = charmLevelImageView;
    this.experienceLevelImageView = experienceLevelImageView;
    this.levelImageView = levelImageView;
    this.levelNumberTextView = levelNumberTextView;
    this.nickTextView = nickTextView;
    this.previousGapNumberTextView = previousGapNumberTextView;
    this.previousGapTextView = previousGapTextView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static UserInviteRankBinding inflateInto(LayoutInflater inflater, ViewGroup parent) {
    // Parent is required because the views are added to it and bind is then called on it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The two-argument inflate attaches to parent, so the layout's views become parent's children
    // and the returned view is not kept.
    inflater.inflate(R.layout.layout_widget_user_invite_rank, parent);
    // Because bind receives the parent, getRoot later returns the same ViewGroup the caller passed
    // in.
    return bind(parent);
  }

  public static UserInviteRankBinding bind(View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // The divider is taken as a plain View, so any view class under divider_line is accepted.
      id = R.id.divider_line;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.user_invite_list_item_avatar_image_view;
      ShapeableImageView userAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarImageView == null) {
        break missingId;
      }

      id = R.id.user_invite_list_item_charm_level_image_view;
      AppCompatImageView charmLevelImageView = ViewBindings.findChildViewById(rootView, id);
      if (charmLevelImageView == null) {
        break missingId;
      }

      id = R.id.user_invite_list_item_experience_level_image_view;
      AppCompatImageView experienceLevelImageView = ViewBindings.findChildViewById(rootView, id);
      if (experienceLevelImageView == null) {
        break missingId;
      }

      // Three separate level images are looked up (charm, experience and a plain level image), and
      // each must exist or the binding is not built.
      id = R.id.user_invite_list_item_level_image_view;
      AppCompatImageView levelImageView = ViewBindings.findChildViewById(rootView, id);
      if (levelImageView == null) {
        break missingId;
      }

      id = R.id.user_invite_list_item_level_number_text_view;
      DrawableTextView levelNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (levelNumberTextView == null) {
        break missingId;
      }

      id = R.id.user_invite_list_item_nick_text_view;
      AppCompatTextView nickTextView = ViewBindings.findChildViewById(rootView, id);
      if (nickTextView == null) {
        break missingId;
      }

      id = R.id.user_invite_list_item_previous_gap_number_text_view;
      AppCompatTextView previousGapNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (previousGapNumberTextView == null) {
        break missingId;
      }

      id = R.id.user_invite_list_item_previous_gap_text_view;
      AppCompatTextView previousGapTextView = ViewBindings.findChildViewById(rootView, id);
      if (previousGapTextView == null) {
        break missingId;
      }

      // No cast is needed because the root field is a plain View. Arguments follow the lookup
      // order.
      return new UserInviteRankBinding(rootView, divider, userAvatarImageView,
          charmLevelImageView, experienceLevelImageView, levelImageView, levelNumberTextView,
          nickTextView, previousGapNumberTextView, previousGapTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
