/*
 * Binds a two-item tab group whose layout is inflated directly into a parent the caller supplies,
 * holding two text views for selecting friends or a list. Because the views become children of the
 * parent, the parent itself serves as the binding's root, and bind looks up both ids beneath it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivafen.mobile.R;

public final class UserInviteTabGroupBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView tvSelectFriends;

  @NonNull
  public final AppCompatTextView tvSelectList;

  private UserInviteTabGroupBinding(@NonNull View rootView,
      @NonNull AppCompatTextView tvSelectFriends, @NonNull AppCompatTextView tvSelectList) {
    this.rootView = rootView;
    this.tvSelectFriends = tvSelectFriends;
    this.tvSelectList = tvSelectList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInviteTabGroupBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null parent, so it is rejected here with a
    // NullPointerException naming the argument before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this overload attaches the inflated views to it, so binding against
    // parent finds them.
    inflater.inflate(R.layout.layout_widget_user_invite_tab_group, parent);
    return bind(parent);
  }

  @NonNull
  public static UserInviteTabGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.user_invite_group_select_friends_image_view;
      AppCompatTextView tvSelectFriends = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectFriends == null) {
        break missingId;
      }

      id = R.id.user_invite_group_select_list_image_view;
      AppCompatTextView tvSelectList = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectList == null) {
        break missingId;
      }

      // rootView is stored without a cast, since it may be any kind of view that holds the two
      // text views.
      return new UserInviteTabGroupBinding(rootView, tvSelectFriends, tvSelectList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
