/*
 * Binds a custom tab layout whose root is itself the only view, a text view, so textView and
 * getRoot return the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.mivafen.mobile.R;

public final class UserInfoTabBinding implements ViewBinding {
  private final AppCompatTextView rootView;

  public final AppCompatTextView textView;

  private UserInfoTabBinding(AppCompatTextView rootView, AppCompatTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  public AppCompatTextView getRoot() {
    return rootView;
  }

  public static UserInfoTabBinding inflate(LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  public static UserInfoTabBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_user_info_custom_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UserInfoTabBinding bind(View rootView) {
    // Checked explicitly because no child lookup runs that would otherwise fail on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no id lookup: the root is cast directly, so a layout whose root is not an
    // AppCompatTextView throws a ClassCastException here.
    AppCompatTextView textView = (AppCompatTextView) rootView;

    return new UserInfoTabBinding((AppCompatTextView) rootView, textView);
  }
}
