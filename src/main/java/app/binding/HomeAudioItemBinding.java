/*
 * Holds direct references to the views of one home audio list item built from
 * item_home_audio_layout. The inflate overloads create the view tree and pass it to bind. bind
 * finds six required child views by ID in a fixed order and throws a NullPointerException naming
 * the first one absent, so a returned binding has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivafen.mobile.R;
import com.mivafen.mobile.ui.home.widget.OnlineUserAvatarView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class HomeAudioItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names differ from the layout IDs: avatarImage comes from iv_avatar_access_item, and each
   * field below likewise comes from the matching ID ending in _access_item.
   */
  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final AppCompatImageView countryFlagImage;

  @NonNull
  public final OnlineUserAvatarView onlineUserAvatar;

  @NonNull
  public final AppCompatTextView contentText;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final TextView onlineCountText;

  /**
   * Parameters keep the ID-based names and are copied one to one into the renamed fields; bind
   * calls this only after every view was found.
   */
  private HomeAudioItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivAvatarAccessItem,
      @NonNull AppCompatImageView ivCountryFlagAccessItem,
      @NonNull OnlineUserAvatarView onlineUserAccessItem,
      @NonNull AppCompatTextView tvContentAccessItem,
      @NonNull AppCompatTextView tvNameAccessItem, @NonNull TextView tvOnlineCountAccessItem) {
    this.rootView = rootView;
    this.avatarImage = ivAvatarAccessItem;
    this.countryFlagImage = ivCountryFlagAccessItem;
    this.onlineUserAvatar = onlineUserAccessItem;
    this.contentText = tvContentAccessItem;
    this.nameText = tvNameAccessItem;
    this.onlineCountText = tvOnlineCountAccessItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeAudioItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeAudioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here; when attachToParent is true, addView attaches the root afterwards,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_home_audio_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeAudioItemBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: every step sets id before searching, so a break leaves id at the missing
    // view's resource. ViewBindings.findChildViewById searches the children of rootView and their
    // descendants, not rootView itself.
    missingId: {
      id = R.id.iv_avatar_access_item;
      RoundedImageView ivAvatarAccessItem = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarAccessItem == null) {
        break missingId;
      }

      id = R.id.iv_country_flag_access_item;
      AppCompatImageView ivCountryFlagAccessItem = ViewBindings.findChildViewById(rootView, id);
      if (ivCountryFlagAccessItem == null) {
        break missingId;
      }

      id = R.id.online_user_access_item;
      OnlineUserAvatarView onlineUserAccessItem = ViewBindings.findChildViewById(rootView, id);
      if (onlineUserAccessItem == null) {
        break missingId;
      }

      id = R.id.tv_content_access_item;
      AppCompatTextView tvContentAccessItem = ViewBindings.findChildViewById(rootView, id);
      if (tvContentAccessItem == null) {
        break missingId;
      }

      id = R.id.tv_name_access_item;
      AppCompatTextView tvNameAccessItem = ViewBindings.findChildViewById(rootView, id);
      if (tvNameAccessItem == null) {
        break missingId;
      }

      id = R.id.tv_online_count_access_item;
      TextView tvOnlineCountAccessItem = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineCountAccessItem == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, or a ClassCastException is
      // thrown after all lookups succeed.
      return new HomeAudioItemBinding((ConstraintLayout) rootView, ivAvatarAccessItem,
          ivCountryFlagAccessItem, onlineUserAccessItem, tvContentAccessItem, tvNameAccessItem,
          tvOnlineCountAccessItem);
    }
    // getResourceName turns the numeric ID into its full resource name for the message. For
    // example, a missing tv_name_access_item breaks with id = R.id.tv_name_access_item, and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
