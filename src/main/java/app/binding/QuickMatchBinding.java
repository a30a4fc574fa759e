/*
 * Collects the twenty-two child views of the activity_quick_match layout, plus its
 * ConstraintLayout root, into one immutable holder. The inflate overloads create the layout
 * detached, add it to the parent when asked, and hand it to bind. bind resolves each id in turn
 * and throws a NullPointerException naming the first one it cannot find. Besides plain image and
 * text views, the fields include a Barrier, two Groups, a Space and two custom view classes, so
 * the layout must declare each id with a matching class for the assignments to succeed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivafen.mobile.R;
import com.mivafen.mobile.ui.widget.LoopScrollAvatar;
import com.opensource.svgaplayer.SVGAImageView;

public final class QuickMatchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A constraint helper whose position follows the views it references. It is a View, so it is
   * found by id like the others.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * Setting visibility on a Group applies it to every view the group references, so one call on
   * groupFemale or groupMale affects several views without touching each field.
   */
  @NonNull
  public final Group groupFemale;

  @NonNull
  public final Group groupMale;

  @NonNull
  public final AppCompatImageView ivCancelCall;

  /**
   * Typed as SVGAImageView, not AppCompatImageView. If the layout declares a different class at
   * iv_center_icon, the assignment in bind throws ClassCastException instead of the missing-view
   * exception.
   */
  @NonNull
  public final SVGAImageView ivCenterIcon;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivDefaultAvatar;

  @NonNull
  public final AppCompatImageView ivFemaleAvatar;

  @NonNull
  public final AppCompatImageView ivFemaleAvatarEdit;

  @NonNull
  public final AppCompatImageView ivFreeIcon;

  @NonNull
  public final AppCompatImageView ivMaleAvatar;

  @NonNull
  public final AppCompatImageView ivMaleAvatarEdit;

  @NonNull
  public final AppCompatImageView ivManAvatarBg;

  @NonNull
  public final AppCompatImageView ivWomanAvatarBg;

  @NonNull
  public final AppCompatImageView ivWomanOnlyAvatarBg;

  /**
   * This is a custom view class, so the same class match applies to scroll_avatar as to
   * iv_center_icon.
   */
  @NonNull
  public final LoopScrollAvatar scrollAvatar;

  @NonNull
  public final AppCompatTextView tvDiamond;

  @NonNull
  public final AppCompatTextView tvGoLive;

  @NonNull
  public final AppCompatTextView tvMatching;

  @NonNull
  public final AppCompatTextView tvMatchingNum;

  @NonNull
  public final AppCompatTextView tvPoint1;

  /**
   * A Space takes part in layout but draws nothing.
   */
  @NonNull
  public final Space viewTemp;

  /**
   * Takes twenty-three parameters: the root first, then the views in the order bind looks them up.
   * A new view must be added here, to the fields, to bind's lookups and to its constructor call.
   */
  private QuickMatchBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull Group groupFemale, @NonNull Group groupMale, @NonNull AppCompatImageView ivCancelCall,
      @NonNull SVGAImageView ivCenterIcon, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivDefaultAvatar, @NonNull AppCompatImageView ivFemaleAvatar,
      @NonNull AppCompatImageView ivFemaleAvatarEdit, @NonNull AppCompatImageView ivFreeIcon,
      @NonNull AppCompatImageView ivMaleAvatar, @NonNull AppCompatImageView ivMaleAvatarEdit,
      @NonNull AppCompatImageView ivManAvatarBg, @NonNull AppCompatImageView ivWomanAvatarBg,
      @NonNull AppCompatImageView ivWomanOnlyAvatarBg, @NonNull LoopScrollAvatar scrollAvatar,
      @NonNull AppCompatTextView tvDiamond, @NonNull AppCompatTextView tvGoLive,
      @NonNull AppCompatTextView tvMatching, @NonNull AppCompatTextView tvMatchingNum,
      @NonNull AppCompatTextView tvPoint1, @NonNull Space viewTemp) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.groupFemale = groupFemale;
    this.groupMale = groupMale;
    this.ivCancelCall = ivCancelCall;
    this.ivCenterIcon = ivCenterIcon;
    this.ivClose = ivClose;
    this.ivDefaultAvatar = ivDefaultAvatar;
    this.ivFemaleAvatar = ivFemaleAvatar;
    this.ivFemaleAvatarEdit = ivFemaleAvatarEdit;
    this.ivFreeIcon = ivFreeIcon;
    this.ivMaleAvatar = ivMaleAvatar;
    this.ivMaleAvatarEdit = ivMaleAvatarEdit;
    this.ivManAvatarBg = ivManAvatarBg;
    this.ivWomanAvatarBg = ivWomanAvatarBg;
    this.ivWomanOnlyAvatarBg = ivWomanOnlyAvatarBg;
    this.scrollAvatar = scrollAvatar;
    this.tvDiamond = tvDiamond;
    this.tvGoLive = tvGoLive;
    this.tvMatching = tvMatching;
    this.tvMatchingNum = tvMatchingNum;
    this.tvPoint1 = tvPoint1;
    this.viewTemp = viewTemp;
  }

  /**
   * Returns the same ConstraintLayout that bind received, which is the view a caller attaches or
   * displays.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated with attachToRoot false so the inflater returns the layout root, which
   * bind needs. parent is used only for layout params and the optional addView, and it must be
   * non-null when attachToParent is true.
   */
  @NonNull
  public static QuickMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_quick_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickMatchBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named below.
    int id;
    // Lookups follow id order and the first null stops the search. If iv_close (the sixth check)
    // and tv_diamond (the seventeenth) are both absent, the exception names only iv_close; once
    // that is fixed, the next bind reports tv_diamond.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.group_female;
      Group groupFemale = ViewBindings.findChildViewById(rootView, id);
      if (groupFemale == null) {
        break missingId;
      }

      id = R.id.group_male;
      Group groupMale = ViewBindings.findChildViewById(rootView, id);
      if (groupMale == null) {
        break missingId;
      }

      id = R.id.iv_cancel_call;
      AppCompatImageView ivCancelCall = ViewBindings.findChildViewById(rootView, id);
      if (ivCancelCall == null) {
        break missingId;
      }

      id = R.id.iv_center_icon;
      SVGAImageView ivCenterIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCenterIcon == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_default_avatar;
      AppCompatImageView ivDefaultAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivDefaultAvatar == null) {
        break missingId;
      }

      id = R.id.iv_female_avatar;
      AppCompatImageView ivFemaleAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivFemaleAvatar == null) {
        break missingId;
      }

      id = R.id.iv_female_avatar_edit;
      AppCompatImageView ivFemaleAvatarEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivFemaleAvatarEdit == null) {
        break missingId;
      }

      id = R.id.iv_free_icon;
      AppCompatImageView ivFreeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFreeIcon == null) {
        break missingId;
      }

      id = R.id.iv_male_avatar;
      AppCompatImageView ivMaleAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivMaleAvatar == null) {
        break missingId;
      }

      id = R.id.iv_male_avatar_edit;
      AppCompatImageView ivMaleAvatarEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivMaleAvatarEdit == null) {
        break missingId;
      }

      id = R.id.iv_man_avatar_bg;
      AppCompatImageView ivManAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (ivManAvatarBg == null) {
        break missingId;
      }

      id = R.id.iv_woman_avatar_bg;
      AppCompatImageView ivWomanAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (ivWomanAvatarBg == null) {
        break missingId;
      }

      id = R.id.iv_woman_only_avatar_bg;
      AppCompatImageView ivWomanOnlyAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (ivWomanOnlyAvatarBg == null) {
        break missingId;
      }

      id = R.id.scroll_avatar;
      LoopScrollAvatar scrollAvatar = ViewBindings.findChildViewById(rootView, id);
      if (scrollAvatar == null) {
        break missingId;
      }

      id = R.id.tv_diamond;
      AppCompatTextView tvDiamond = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamond == null) {
        break missingId;
      }

      id = R.id.tv_go_live;
      AppCompatTextView tvGoLive = ViewBindings.findChildViewById(rootView, id);
      if (tvGoLive == null) {
        break missingId;
      }

      id = R.id.tv_matching;
      AppCompatTextView tvMatching = ViewBindings.findChildViewById(rootView, id);
      if (tvMatching == null) {
        break missingId;
      }

      id = R.id.tv_matching_num;
      AppCompatTextView tvMatchingNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchingNum == null) {
        break missingId;
      }

      id = R.id.tv_point1;
      AppCompatTextView tvPoint1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint1 == null) {
        break missingId;
      }

      id = R.id.view_temp;
      Space viewTemp = ViewBindings.findChildViewById(rootView, id);
      if (viewTemp == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups succeed, so no field of the result is null. The
      // root cast still throws ClassCastException if the layout root is not a ConstraintLayout.
      return new QuickMatchBinding((ConstraintLayout) rootView, barrier, groupFemale, groupMale,
          ivCancelCall, ivCenterIcon, ivClose, ivDefaultAvatar, ivFemaleAvatar, ivFemaleAvatarEdit,
          ivFreeIcon, ivMaleAvatar, ivMaleAvatarEdit, ivManAvatarBg, ivWomanAvatarBg,
          ivWomanOnlyAvatarBg, scrollAvatar, tvDiamond, tvGoLive, tvMatching, tvMatchingNum,
          tvPoint1, viewTemp);
    }
    // getResourceName expands the saved int id to its full package:type/entry name, for example
    // one ending in id/view_temp when the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
