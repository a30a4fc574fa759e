/*
 * Binds the item_banner_discovery layout, giving typed access to three image views and three text
 * views under a ConstraintLayout root. inflate creates the tree and calls bind, which casts the
 * root, resolves the six children in a fixed order and returns an instance only when all of them
 * are present. inflateAndAttach forwards its arguments unchanged to the three-argument inflate, so
 * both entry points give the same result.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivafen.mobile.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemBannerDiscoveryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, exposed as a public field.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivBannerBg;

  @NonNull
  public final AppCompatImageView ivBannerHeadwear;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvEnter;

  @NonNull
  public final AppCompatTextView tvTime;

  private ItemBannerDiscoveryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull AppCompatImageView ivAvatar,
      @NonNull AppCompatImageView ivBannerBg, @NonNull AppCompatImageView ivBannerHeadwear,
      @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvEnter,
      @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.ivAvatar = ivAvatar;
    this.ivBannerBg = ivBannerBg;
    this.ivBannerHeadwear = ivBannerHeadwear;
    this.tvContent = tvContent;
    this.tvEnter = tvEnter;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here, and attaching happens below. The returned binding
    // therefore always wraps this layout's root, never the parent.
    View root = inflater.inflate(R.layout.item_banner_discovery, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerDiscoveryBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the id that was looked up last.
    int id;
    missingId: {
      // Cast instead of looked up because findChildViewById never matches rootView itself. A root
      // that is not a ConstraintLayout throws ClassCastException before any child is searched.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_banner_bg;
      AppCompatImageView ivBannerBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerBg == null) {
        break missingId;
      }

      id = R.id.iv_banner_headwear;
      AppCompatImageView ivBannerHeadwear = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerHeadwear == null) {
        break missingId;
      }

      // Here tv_content must be an AppCompatTextView, while DialogSeatLayoutTypeRuleBinding
      // expects a LinearLayoutCompat under the same id. Each bind searches only its own rootView,
      // so the two do not clash.
      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_enter;
      AppCompatTextView tvEnter = ViewBindings.findChildViewById(rootView, id);
      if (tvEnter == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Built only after all six lookups succeed; the root is passed twice, as rootView and as
      // rootLayout.
      return new ItemBannerDiscoveryBinding((ConstraintLayout) rootView, rootLayout, ivAvatar,
          ivBannerBg, ivBannerHeadwear, tvContent, tvEnter, tvTime);
    }
    // For example, a tree missing only tv_time passes five lookups and fails on the last, so
    // tv_time is the reported name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Adds no behavior of its own. It takes the same arguments and returns the same binding as
   * inflate(inflater, parent, attachToParent), and it also needs a non-null parent when
   * attachToParent is true.
   */
  @NonNull
  public static ItemBannerDiscoveryBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent);
  }
}
