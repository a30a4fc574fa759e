/*
 * Gives typed access to the nine child views of layout_user_info_guild: a guideline, five image
 * views, a BLTextView and two text views. Both inflate overloads create the tree and hand it to
 * bind. bind looks up the children one by one in a fixed order and creates the binding through the
 * private constructor only if all are present. A missing child stops the search at once and is
 * reported as a NullPointerException naming its resource.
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
import androidx.constraintlayout.widget.Guideline;

import com.mivafen.mobile.R;
import com.noober.background.view.BLTextView;

public final class LayoutUserInfoGuildBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLTextView agencyTitle;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final AppCompatImageView background;

  @NonNull
  public final AppCompatImageView headwear;

  @NonNull
  public final AppCompatImageView idIcon;

  @NonNull
  public final AppCompatImageView levelIcon;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatTextView userId;

  @NonNull
  public final AppCompatTextView userName;

  /**
   * Parameters follow bind's lookup order (guideline first, agencyTitle after the image views),
   * not the field declaration order. Assignments are by name, and since the constructor is
   * private, bind is its one caller here.
   */
  private LayoutUserInfoGuildBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull AppCompatImageView avatar,
      @NonNull AppCompatImageView background, @NonNull AppCompatImageView headwear,
      @NonNull AppCompatImageView idIcon, @NonNull AppCompatImageView levelIcon,
      @NonNull BLTextView agencyTitle, @NonNull AppCompatTextView userId,
      @NonNull AppCompatTextView userName) {
    this.rootView = rootView;
    this.agencyTitle = agencyTitle;
    this.avatar = avatar;
    this.background = background;
    this.headwear = headwear;
    this.idIcon = idIcon;
    this.levelIcon = levelIcon;
    this.guideline = guideline;
    this.userId = userId;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserInfoGuildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserInfoGuildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false; a non-null parent only lends layout params, and the addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.layout_user_info_guild, parent, false);
    // When true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserInfoGuildBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can name it.
    int id;
    // Lookups run guideline, iv_avatar, iv_bg, iv_headwear, iv_id_icon, iv_level_icon,
    // tv_agency_title, tv_id, tv_name, and id is set before each. For example, if iv_headwear is
    // missing, the fourth check breaks with id still holding that value, so the message names
    // iv_headwear and the last five lookups are skipped.
    missingId: {
      id = R.id.guideline;
      // As with every lookup here, a view of the wrong type under this id throws
      // ClassCastException instead of reaching the missing-view message.
      Guideline guideline = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AppCompatImageView avatar = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      AppCompatImageView background = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.iv_headwear;
      AppCompatImageView headwear = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headwear == null) {
        break missingId;
      }

      id = R.id.iv_id_icon;
      AppCompatImageView idIcon = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (idIcon == null) {
        break missingId;
      }

      id = R.id.iv_level_icon;
      AppCompatImageView levelIcon = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (levelIcon == null) {
        break missingId;
      }

      id = R.id.tv_agency_title;
      BLTextView agencyTitle = (BLTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (agencyTitle == null) {
        break missingId;
      }

      id = R.id.tv_id;
      AppCompatTextView userId = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView userName = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Also fails with ClassCastException unless the root is a ConstraintLayout.
      return new LayoutUserInfoGuildBinding((ConstraintLayout) rootView, guideline, avatar,
          background, headwear, idIcon, levelIcon, agencyTitle, userId, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
