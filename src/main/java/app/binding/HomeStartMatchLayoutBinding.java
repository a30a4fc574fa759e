/*
 * Binds a merge layout whose coupon image, description text and title text are inflated straight
 * into a caller's parent. A merge layout has no root view of its own, so the parent becomes the
 * binding root. inflate attaches the children into the parent and then binds against it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mivafen.mobile.R;
import com.qualerix.androidx.widget.DrawableTextView;

/** View binding for R.layout.home_start_match_layout (a <merge> layout). */
public final class HomeStartMatchLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivCoupon;

  @NonNull
  public final DrawableTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvTitle;

  private HomeStartMatchLayoutBinding(@NonNull View rootView, @NonNull AppCompatImageView ivCoupon, @NonNull DrawableTextView tvDesc, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivCoupon = ivCoupon;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeStartMatchLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The annotation is not checked at run time, so this check fails fast with the name parent
    // before inflation. Inflating a merge layout needs a non-null root to attach to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.home_start_match_layout, parent);
    // bind receives the parent, not an inflated view, so the three children are found among the
    // parent's descendants.
    return bind(parent);
  }

  @NonNull
  public static HomeStartMatchLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_coupon;
      AppCompatImageView ivCoupon = ViewBindings.findChildViewById(rootView, id);
      if (ivCoupon == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      DrawableTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is not cast, so bind accepts any view that contains the three ids.
      return new HomeStartMatchLayoutBinding(rootView, ivCoupon, tvDesc, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
