/*
 * Binds the pk_audio_in_progress_layout view tree and gives typed access to twenty required child
 * views under a ConstraintLayout root. The children are a BLView, three AppCompatButtons, a
 * LinearLayout, a Guideline, five image views, three BL-prefixed containers or text views, and six
 * AppCompat text views. The inflate overloads inflate without attaching and then defer to bind.
 * bind searches each id in a fixed order, hands the found views to the private constructor
 * positionally, and throws on the first id it cannot find. Several public fields are named
 * differently from the ids they are bound from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivafen.mobile.R;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;

public final class PkAudioInProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLView blProgressBar;

  /**
   * Holds the button bound from btn_pk_audio_in_progress_close, whatever its name suggests.
   */
  @NonNull
  public final AppCompatButton pkAudioInProgressGroup;

  @NonNull
  public final AppCompatButton btnPkAudioInProgressMinimize;

  @NonNull
  public final AppCompatButton btnPkGuessing;

  public final AppCompatButton guidelineTop;

  @NonNull
  public final LinearLayout flProgressBarBg;

  /**
   * A Guideline only positions constraints in the parent ConstraintLayout and draws nothing, yet
   * binding still fails if it is absent.
   */
  @NonNull
  public final Guideline guidelineCenterVertical;

  @NonNull
  public final AppCompatImageView iconLv1;

  @NonNull
  public final AppCompatImageView iconLv2;

  @NonNull
  public final AppCompatImageView iconLv3;

  /**
   * promoterAvatar1 and promoterAvatar2 hold the views from
   * iv_pk_audio_in_progress_promoter_avatar_1 and _2; promoterText1 and promoterText2 likewise
   * come from tv_pk_audio_in_progress_promoter_1 and _2.
   */
  @NonNull
  public final AppCompatImageView promoterAvatar1;

  @NonNull
  public final AppCompatImageView promoterAvatar2;

  @NonNull
  public final BLTextView leftTv;

  @NonNull
  public final BLLinearLayout llPkAudioInProgressCountdown;

  @NonNull
  public final BLConstraintLayout rightTv;

  /**
   * Bound from tv_pk_audio_in_progress_countdown, while its container llPkAudioInProgressCountdown
   * keeps the name of its own id.
   */
  @NonNull
  public final AppCompatTextView countdownText;

  @NonNull
  public final AppCompatTextView tvPkAudioInProgressLv1;

  @NonNull
  public final AppCompatTextView tvPkAudioInProgressLv2;

  @NonNull
  public final AppCompatTextView tvPkAudioInProgressLv3;

  @NonNull
  public final AppCompatTextView promoterText1;

  @NonNull
  public final AppCompatTextView promoterText2;

  /**
   * Parameters come in the same order as bind's lookups, which is alphabetical by id. Long runs
   * share a type, such as the five image views and the six text views, so a reordered argument
   * would still compile but store a view in the wrong field.
   */
  private PkAudioInProgressBinding(@NonNull ConstraintLayout rootView, @NonNull BLView blProgressBar,
      @NonNull AppCompatButton btnPkAudioInProgressClose,
      @NonNull AppCompatButton btnPkAudioInProgressMinimize,
      @NonNull AppCompatButton btnPkGuessing, @NonNull LinearLayout flProgressBarBg,
      @NonNull Guideline guidelineCenterVertical, @NonNull AppCompatImageView iconLv1,
      @NonNull AppCompatImageView iconLv2, @NonNull AppCompatImageView iconLv3,
      @NonNull AppCompatImageView ivPkAudioInProgressPromoterAvatar1,
      @NonNull AppCompatImageView ivPkAudioInProgressPromoterAvatar2, @NonNull BLTextView leftTv,
      @NonNull BLLinearLayout llPkAudioInProgressCountdown,
      @NonNull BLConstraintLayout rightTv, @NonNull AppCompatTextView tvPkAudioInProgressCountdown,
      @NonNull AppCompatTextView tvPkAudioInProgressLv1,
      @NonNull AppCompatTextView tvPkAudioInProgressLv2,
      @NonNull AppCompatTextView tvPkAudioInProgressLv3,
      @NonNull AppCompatTextView tvPkAudioInProgressPromoter1,
      @NonNull AppCompatTextView tvPkAudioInProgressPromoter2) {
    this.rootView = rootView;
    this.blProgressBar = blProgressBar;
    this.pkAudioInProgressGroup = btnPkAudioInProgressClose;
    this.btnPkAudioInProgressMinimize = btnPkAudioInProgressMinimize;
    this.btnPkGuessing = btnPkGuessing;
    this.guidelineTop = btnPkGuessing;
    this.flProgressBarBg = flProgressBarBg;
    this.guidelineCenterVertical = guidelineCenterVertical;
    this.iconLv1 = iconLv1;
    this.iconLv2 = iconLv2;
    this.iconLv3 = iconLv3;
    this.promoterAvatar1 = ivPkAudioInProgressPromoterAvatar1;
    this.promoterAvatar2 = ivPkAudioInProgressPromoterAvatar2;
    this.leftTv = leftTv;
    this.llPkAudioInProgressCountdown = llPkAudioInProgressCountdown;
    this.rightTv = rightTv;
    this.countdownText = tvPkAudioInProgressCountdown;
    this.tvPkAudioInProgressLv1 = tvPkAudioInProgressLv1;
    this.tvPkAudioInProgressLv2 = tvPkAudioInProgressLv2;
    this.tvPkAudioInProgressLv3 = tvPkAudioInProgressLv3;
    this.promoterText1 = tvPkAudioInProgressPromoter1;
    this.promoterText2 = tvPkAudioInProgressPromoter2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PkAudioInProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params are not built for any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PkAudioInProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when a parent is given; the explicit addView below
    // does that, and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.pk_audio_in_progress_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkAudioInProgressBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // ViewBindings.findChildViewById searches the root's children and their descendants rather
    // than the root itself. Each lookup stores its id first, so a break leaves id on the absent
    // view. For example, if icon_lv_2 is missing, the seven earlier lookups succeeded, id equals
    // R.id.icon_lv_2, and the twelve later ids are never searched.
    missingId: {
      id = R.id.bl_progress_bar;
      BLView blProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (blProgressBar == null) {
        break missingId;
      }

      // The close button found here is passed on to become pkAudioInProgressGroup.
      id = R.id.btn_pk_audio_in_progress_close;
      AppCompatButton btnPkAudioInProgressClose = ViewBindings.findChildViewById(rootView, id);
      if (btnPkAudioInProgressClose == null) {
        break missingId;
      }

      id = R.id.btn_pk_audio_in_progress_minimize;
      AppCompatButton btnPkAudioInProgressMinimize = ViewBindings.findChildViewById(rootView, id);
      if (btnPkAudioInProgressMinimize == null) {
        break missingId;
      }

      id = R.id.btn_pk_guessing;
      AppCompatButton btnPkGuessing = ViewBindings.findChildViewById(rootView, id);
      if (btnPkGuessing == null) {
        break missingId;
      }

      id = R.id.fl_progress_bar_bg;
      LinearLayout flProgressBarBg = ViewBindings.findChildViewById(rootView, id);
      if (flProgressBarBg == null) {
        break missingId;
      }

      // The Guideline is looked up and required exactly like a drawn view.
      id = R.id.guideline_center_vertical;
      Guideline guidelineCenterVertical = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenterVertical == null) {
        break missingId;
      }

      id = R.id.icon_lv_1;
      AppCompatImageView iconLv1 = ViewBindings.findChildViewById(rootView, id);
      if (iconLv1 == null) {
        break missingId;
      }

      id = R.id.icon_lv_2;
      AppCompatImageView iconLv2 = ViewBindings.findChildViewById(rootView, id);
      if (iconLv2 == null) {
        break missingId;
      }

      id = R.id.icon_lv_3;
      AppCompatImageView iconLv3 = ViewBindings.findChildViewById(rootView, id);
      if (iconLv3 == null) {
        break missingId;
      }

      id = R.id.iv_pk_audio_in_progress_promoter_avatar_1;
      AppCompatImageView ivPkAudioInProgressPromoterAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPkAudioInProgressPromoterAvatar1 == null) {
        break missingId;
      }

      id = R.id.iv_pk_audio_in_progress_promoter_avatar_2;
      AppCompatImageView ivPkAudioInProgressPromoterAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPkAudioInProgressPromoterAvatar2 == null) {
        break missingId;
      }

      // The lookup's return type is inferred from the assignment, so a view of another class under
      // this id throws ClassCastException here rather than counting as missing.
      id = R.id.left_tv;
      BLTextView leftTv = ViewBindings.findChildViewById(rootView, id);
      if (leftTv == null) {
        break missingId;
      }

      id = R.id.ll_pk_audio_in_progress_countdown;
      BLLinearLayout llPkAudioInProgressCountdown = ViewBindings.findChildViewById(rootView, id);
      if (llPkAudioInProgressCountdown == null) {
        break missingId;
      }

      id = R.id.right_tv;
      // right_tv must be a BLConstraintLayout even though its id reads like a text view; a
      // different class under this id fails with ClassCastException at this assignment.
      BLConstraintLayout rightTv = ViewBindings.findChildViewById(rootView, id);
      if (rightTv == null) {
        break missingId;
      }

      // The countdown text is found separately from its container
      // ll_pk_audio_in_progress_countdown searched just above; both must exist.
      id = R.id.tv_pk_audio_in_progress_countdown;
      AppCompatTextView tvPkAudioInProgressCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvPkAudioInProgressCountdown == null) {
        break missingId;
      }

      id = R.id.tv_pk_audio_in_progress_lv_1;
      AppCompatTextView tvPkAudioInProgressLv1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPkAudioInProgressLv1 == null) {
        break missingId;
      }

      id = R.id.tv_pk_audio_in_progress_lv_2;
      AppCompatTextView tvPkAudioInProgressLv2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPkAudioInProgressLv2 == null) {
        break missingId;
      }

      id = R.id.tv_pk_audio_in_progress_lv_3;
      AppCompatTextView tvPkAudioInProgressLv3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPkAudioInProgressLv3 == null) {
        break missingId;
      }

      id = R.id.tv_pk_audio_in_progress_promoter_1;
      AppCompatTextView tvPkAudioInProgressPromoter1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPkAudioInProgressPromoter1 == null) {
        break missingId;
      }

      id = R.id.tv_pk_audio_in_progress_promoter_2;
      AppCompatTextView tvPkAudioInProgressPromoter2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPkAudioInProgressPromoter2 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which throws ClassCastException for any other root.
      // The twenty found views are passed in lookup order to match the constructor's parameters.
      return new PkAudioInProgressBinding((ConstraintLayout) rootView, blProgressBar,
          btnPkAudioInProgressClose, btnPkAudioInProgressMinimize, btnPkGuessing, flProgressBarBg,
          guidelineCenterVertical, iconLv1, iconLv2, iconLv3, ivPkAudioInProgressPromoterAvatar1,
          ivPkAudioInProgressPromoterAvatar2, leftTv, llPkAudioInProgressCountdown, rightTv,
          tvPkAudioInProgressCountdown, tvPkAudioInProgressLv1, tvPkAudioInProgressLv2,
          tvPkAudioInProgressLv3, tvPkAudioInProgressPromoter1, tvPkAudioInProgressPromoter2);
    }
    // getResourceName turns the numeric id left by the break into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
