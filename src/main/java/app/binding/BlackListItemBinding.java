/*
 * Wraps the item_black_list layout so its four child views can be reached as typed fields. inflate
 * and inflateInto create the view tree and hand its root to bind. bind finds each required view by
 * id in a fixed order, then either builds the binding or throws if any view is missing. The root
 * must be a ConstraintLayout, because bind casts it to one.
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

public final class BlackListItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView secureButton;

  public final AppCompatImageView avatar;

  public final AppCompatTextView userId;

  public final AppCompatTextView userName;

  private BlackListItemBinding(ConstraintLayout rootView, AppCompatImageView secureButton,
      AppCompatImageView avatar, AppCompatTextView userId, AppCompatTextView userName) {
    this.rootView = rootView;
    this.secureButton = secureButton;
    this.avatar = avatar;
    this.userId = userId;
    this.userName = userName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is inflated on its own and is not added to any
   * view group.
   */
  public static BlackListItemBinding inflate(LayoutInflater inflater) {
    return inflateInto(inflater, null, false);
  }

  public static BlackListItemBinding inflateInto(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is never asked to attach, because with attach on it would return the parent
    // instead of the inflated root. The parent is passed only so layout params can be built for
    // it, and addView then attaches the root by hand. When attachToParent is true, parent must not
    // be null.
    View root = inflater.inflate(R.layout.item_black_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BlackListItemBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // Lookups run in the order btn_secure, iv_avatar, tv_userId, tv_userName. Only the first
      // missing one is reported, so if both iv_avatar and tv_userName are absent the message names
      // iv_avatar.
      id = R.id.btn_secure;
      AppCompatImageView secureButton = ViewBindings.findChildViewById(rootView, id);
      if (secureButton == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AppCompatImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.tv_userId;
      AppCompatTextView userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.tv_userName;
      AppCompatTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout passes every lookup and then fails here with
      // ClassCastException, not with the missing-view exception.
      return new BlackListItemBinding((ConstraintLayout) rootView, secureButton, avatar, userId,
          userName);
    }
    // Reached only by a break, so id still holds the lookup that failed; getResourceName turns
    // that int into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
