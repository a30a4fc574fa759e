/*
 * Binds the fragment_pk_action layout, a ConstraintLayout root, to typed fields for the PK audio
 * screen, including three included sub-layouts that get their own bindings. inflate builds and
 * optionally attaches the tree, then bind resolves each required view by ID in a fixed order. It
 * wraps each included root with PkAudioInProgressBinding, PkAudioResultBinding or
 * PkAudioStartBinding, and throws a NullPointerException naming the first missing ID. The
 * constructor only stores the references found, so a returned binding has all @NonNull fields set.
 * The nested bindings are built during bind and can fail for views missing inside their own
 * layouts.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivafen.mobile.R;
import com.mivafen.mobile.room.avroom.widget.pk.PkContributeView;
import com.mivafen.mobile.room.avroom.widget.pk.PkProgressView;
import com.mivafen.mobile.view.TouchRootClickableLayout;

public final class PkActionBinding implements ViewBinding {
  /**
   * Exposed through getRoot. Several fields below are renamed from their IDs; the constructor
   * parameter names follow the IDs and show which view each field holds.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the view found at cl_pk_audio_result_banner.
   */
  @NonNull
  public final ConstraintLayout resultBanner;

  /**
   * A ConstraintLayout Group references other views by ID and applies visibility changes to all of
   * them together; it lays out no children of its own.
   */
  @NonNull
  public final Group groupPkAudioInProgress;

  /**
   * Guidelines are invisible layout anchors; binding them lets code read or change their positions
   * at runtime.
   */
  @NonNull
  public final Guideline guidelineCenterVertical;

  @NonNull
  public final Guideline guidelineTop;

  /**
   * This is the ConstraintLayout found at iv_pk_audio_bg, not an image view.
   */
  @NonNull
  public final ConstraintLayout audioBackground;

  @NonNull
  public final AppCompatImageView ivPkAudioIcon;

  @NonNull
  public final AppCompatImageView audioResultBannerImage;

  @NonNull
  public final AppCompatImageView audioStartBottomFrame;

  @NonNull
  public final AppCompatImageView roomInfoEndImage;

  @NonNull
  public final AppCompatImageView roomInfoStartImage;

  @NonNull
  public final AppCompatImageView userAvatar1Image;

  @NonNull
  public final AppCompatImageView userAvatar2Image;

  /**
   * Typed as GridLayout; its ID is ll_pk_audio_in_progress_countdown.
   */
  @NonNull
  public final GridLayout llPkAudioInProgressCountdown;

  @NonNull
  public final LinearLayout llUserAvatar1;

  @NonNull
  public final LinearLayout llUserAvatar2;

  /**
   * Bound from motion_layout_pk_audio; it is a descendant of the root, not the root itself.
   */
  @NonNull
  public final MotionLayout motionLayout;

  /**
   * Binding over the included in-progress layout, created in bind from that layout's root view.
   */
  @NonNull
  public final PkAudioInProgressBinding pkAudioInProgressLayout;

  /**
   * Holds the same PkAudioInProgressBinding object as pkAudioInProgressLayout; the constructor
   * assigns both from one parameter.
   */
  public final PkAudioInProgressBinding inProgressLayout;

  /**
   * Binding for the included view at pk_audio_result.
   */
  @NonNull
  public final PkAudioResultBinding resultLayout;

  /**
   * Binding for the included view at pk_audio_start_layout.
   */
  @NonNull
  public final PkAudioStartBinding startLayout;

  @NonNull
  public final PkProgressView pkProgressView;

  @NonNull
  public final AppCompatImageView pkVsIcon;

  /**
   * The two contribute lists come from rv_left_list and rv_right_list and share the
   * PkContributeView type, so swapping them in the constructor call would still compile.
   */
  @NonNull
  public final PkContributeView leftContributeList;

  @NonNull
  public final PkContributeView rightContributeList;

  @NonNull
  public final TouchRootClickableLayout touchRootClickableLayoutPkAudio;

  @NonNull
  public final AppCompatTextView resultBannerNick;

  @NonNull
  public final AppCompatTextView userName1;

  @NonNull
  public final AppCompatTextView userName2;

  /**
   * Parameters follow the bind order, and many share a type: there are eight AppCompatImageView
   * parameters. Only their position decides which field each lands in.
   */
  private PkActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPkAudioResultBanner, @NonNull Group groupPkAudioInProgress,
      @NonNull Guideline guidelineCenterVertical, @NonNull Guideline guidelineTop,
      @NonNull ConstraintLayout ivPkAudioBg, @NonNull AppCompatImageView ivPkAudioIcon,
      @NonNull AppCompatImageView ivPkAudioResultBanner,
      @NonNull AppCompatImageView ivPkAudioStartBottomFrame,
      @NonNull AppCompatImageView ivPkRoomInfoEnd, @NonNull AppCompatImageView ivPkRoomInfoStart,
      @NonNull AppCompatImageView ivUserAvatar1, @NonNull AppCompatImageView ivUserAvatar2,
      @NonNull GridLayout llPkAudioInProgressCountdown, @NonNull LinearLayout llUserAvatar1,
      @NonNull LinearLayout llUserAvatar2, @NonNull MotionLayout motionLayoutPkAudio,
      @NonNull PkAudioInProgressBinding pkAudioInProgressLayout,
      @NonNull PkAudioResultBinding pkAudioResult,
      @NonNull PkAudioStartBinding pkAudioStartLayout, @NonNull PkProgressView pkProgressView,
      @NonNull AppCompatImageView pkVsIcon, @NonNull PkContributeView rvLeftList,
      @NonNull PkContributeView rvRightList,
      @NonNull TouchRootClickableLayout touchRootClickableLayoutPkAudio,
      @NonNull AppCompatTextView tvPkAudioResultBannerNick, @NonNull AppCompatTextView tvUserName1,
      @NonNull AppCompatTextView tvUserName2) {
    this.rootView = rootView;
    this.resultBanner = clPkAudioResultBanner;
    this.groupPkAudioInProgress = groupPkAudioInProgress;
    this.guidelineCenterVertical = guidelineCenterVertical;
    this.guidelineTop = guidelineTop;
    this.audioBackground = ivPkAudioBg;
    this.ivPkAudioIcon = ivPkAudioIcon;
    this.audioResultBannerImage = ivPkAudioResultBanner;
    this.audioStartBottomFrame = ivPkAudioStartBottomFrame;
    this.roomInfoEndImage = ivPkRoomInfoEnd;
    this.roomInfoStartImage = ivPkRoomInfoStart;
    this.userAvatar1Image = ivUserAvatar1;
    this.userAvatar2Image = ivUserAvatar2;
    this.llPkAudioInProgressCountdown = llPkAudioInProgressCountdown;
    this.llUserAvatar1 = llUserAvatar1;
    this.llUserAvatar2 = llUserAvatar2;
    this.motionLayout = motionLayoutPkAudio;
    this.pkAudioInProgressLayout = pkAudioInProgressLayout;
    this.inProgressLayout = pkAudioInProgressLayout;
    this.resultLayout = pkAudioResult;
    this.startLayout = pkAudioStartLayout;
    this.pkProgressView = pkProgressView;
    this.pkVsIcon = pkVsIcon;
    this.leftContributeList = rvLeftList;
    this.rightContributeList = rvRightList;
    this.touchRootClickableLayoutPkAudio = touchRootClickableLayoutPkAudio;
    this.resultBannerNick = tvPkAudioResultBannerNick;
    this.userName1 = tvUserName1;
    this.userName2 = tvUserName2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PkActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PkActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false, so the inflater only uses parent for layout params. addView below
    // attaches when asked, and attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_pk_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkActionBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break out of this label leaves id at the missing
    // view. findChildViewById searches below rootView, not rootView itself.
    missingId: {
      id = R.id.cl_pk_audio_result_banner;
      ConstraintLayout clPkAudioResultBanner = ViewBindings.findChildViewById(rootView, id);
      if (clPkAudioResultBanner == null) {
        break missingId;
      }

      id = R.id.group_pk_audio_in_progress;
      Group groupPkAudioInProgress = ViewBindings.findChildViewById(rootView, id);
      if (groupPkAudioInProgress == null) {
        break missingId;
      }

      id = R.id.guideline_center_vertical;
      Guideline guidelineCenterVertical = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenterVertical == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.iv_pk_audio_bg;
      ConstraintLayout ivPkAudioBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPkAudioBg == null) {
        break missingId;
      }

      id = R.id.iv_pk_audio_icon;
      AppCompatImageView ivPkAudioIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPkAudioIcon == null) {
        break missingId;
      }

      id = R.id.iv_pk_audio_result_banner;
      AppCompatImageView ivPkAudioResultBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivPkAudioResultBanner == null) {
        break missingId;
      }

      id = R.id.iv_pk_audio_start_bottom_frame;
      AppCompatImageView ivPkAudioStartBottomFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivPkAudioStartBottomFrame == null) {
        break missingId;
      }

      id = R.id.iv_pk_room_info_end;
      AppCompatImageView ivPkRoomInfoEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivPkRoomInfoEnd == null) {
        break missingId;
      }

      id = R.id.iv_pk_room_info_start;
      AppCompatImageView ivPkRoomInfoStart = ViewBindings.findChildViewById(rootView, id);
      if (ivPkRoomInfoStart == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar_1;
      AppCompatImageView ivUserAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar1 == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar_2;
      AppCompatImageView ivUserAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar2 == null) {
        break missingId;
      }

      id = R.id.ll_pk_audio_in_progress_countdown;
      GridLayout llPkAudioInProgressCountdown = ViewBindings.findChildViewById(rootView, id);
      if (llPkAudioInProgressCountdown == null) {
        break missingId;
      }

      id = R.id.ll_user_avatar_1;
      LinearLayout llUserAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (llUserAvatar1 == null) {
        break missingId;
      }

      id = R.id.ll_user_avatar_2;
      LinearLayout llUserAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (llUserAvatar2 == null) {
        break missingId;
      }

      id = R.id.motion_layout_pk_audio;
      MotionLayout motionLayoutPkAudio = ViewBindings.findChildViewById(rootView, id);
      if (motionLayoutPkAudio == null) {
        break missingId;
      }

      // Included layouts are found as plain Views and wrapped by their own binding's bind. That
      // nested bind runs at once and throws its own NullPointerException if a view inside the
      // included layout is missing, before the remaining IDs here are checked.
      id = R.id.pk_audio_in_progress_layout;
      View pkAudioInProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (pkAudioInProgressLayout == null) {
        break missingId;
      }
      PkAudioInProgressBinding binding_pkAudioInProgressLayout = PkAudioInProgressBinding.bind(pkAudioInProgressLayout);

      // Same pattern for the result layout: a missing root breaks with id = R.id.pk_audio_result,
      // while a missing inner view fails inside PkAudioResultBinding.bind.
      id = R.id.pk_audio_result;
      View pkAudioResult = ViewBindings.findChildViewById(rootView, id);
      if (pkAudioResult == null) {
        break missingId;
      }
      PkAudioResultBinding binding_pkAudioResult = PkAudioResultBinding.bind(pkAudioResult);

      id = R.id.pk_audio_start_layout;
      View pkAudioStartLayout = ViewBindings.findChildViewById(rootView, id);
      if (pkAudioStartLayout == null) {
        break missingId;
      }
      PkAudioStartBinding binding_pkAudioStartLayout = PkAudioStartBinding.bind(pkAudioStartLayout);

      id = R.id.pk_progress_view;
      PkProgressView pkProgressView = ViewBindings.findChildViewById(rootView, id);
      if (pkProgressView == null) {
        break missingId;
      }

      id = R.id.pk_vs_icon;
      AppCompatImageView pkVsIcon = ViewBindings.findChildViewById(rootView, id);
      if (pkVsIcon == null) {
        break missingId;
      }

      id = R.id.rv_left_list;
      PkContributeView rvLeftList = ViewBindings.findChildViewById(rootView, id);
      if (rvLeftList == null) {
        break missingId;
      }

      id = R.id.rv_right_list;
      PkContributeView rvRightList = ViewBindings.findChildViewById(rootView, id);
      if (rvRightList == null) {
        break missingId;
      }

      // Example of the failure path: if only touch_root_clickable_layout_pk_audio is absent, every
      // earlier lookup succeeds and the break leaves id at that resource. The message names it,
      // and later views such as tv_user_name_1 are never searched.
      id = R.id.touch_root_clickable_layout_pk_audio;
      TouchRootClickableLayout touchRootClickableLayoutPkAudio = ViewBindings.findChildViewById(rootView, id);
      if (touchRootClickableLayoutPkAudio == null) {
        break missingId;
      }

      id = R.id.tv_pk_audio_result_banner_nick;
      AppCompatTextView tvPkAudioResultBannerNick = ViewBindings.findChildViewById(rootView, id);
      if (tvPkAudioResultBannerNick == null) {
        break missingId;
      }

      id = R.id.tv_user_name_1;
      AppCompatTextView tvUserName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName1 == null) {
        break missingId;
      }

      id = R.id.tv_user_name_2;
      AppCompatTextView tvUserName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName2 == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. Arguments must stay in constructor
      // order, since same-typed views such as tvUserName1 and tvUserName2 would compile if
      // swapped.
      return new PkActionBinding((ConstraintLayout) rootView, clPkAudioResultBanner,
          groupPkAudioInProgress, guidelineCenterVertical, guidelineTop, ivPkAudioBg, ivPkAudioIcon,
          ivPkAudioResultBanner, ivPkAudioStartBottomFrame, ivPkRoomInfoEnd, ivPkRoomInfoStart,
          ivUserAvatar1, ivUserAvatar2, llPkAudioInProgressCountdown, llUserAvatar1, llUserAvatar2,
          motionLayoutPkAudio, binding_pkAudioInProgressLayout, binding_pkAudioResult,
          binding_pkAudioStartLayout, pkProgressView, pkVsIcon, rvLeftList, rvRightList,
          touchRootClickableLayoutPkAudio, tvPkAudioResultBannerNick, tvUserName1, tvUserName2);
    }
    // getResourceName gives the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
