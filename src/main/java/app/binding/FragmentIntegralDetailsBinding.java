/*
 * Binds the integral-details fragment layout: a ConstraintLayout root with five AppCompatTextViews
 * and three BLTextViews, held in final fields. inflate, with or without a parent, inflates
 * R.layout.fragment_integral_details and hands the root to bind. bind looks up the eight children
 * by id in a fixed order. The private constructor runs only after all eight are found, so a
 * returned binding has every view in place.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivafen.mobile.R;
import com.noober.background.view.BLTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentIntegralDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView boxRatioText;

  /**
   * Filled from the constructor's gameButton argument and found by the id tv_game.
   */
  @NonNull
  public final BLTextView tvGame;

  @NonNull
  public final AppCompatTextView integralText;

  @NonNull
  public final AppCompatTextView integralTitleText;

  @NonNull
  public final AppCompatTextView luckyRatioText;

  @NonNull
  public final AppCompatTextView normalRatioText;

  /**
   * A BLTextView from the noober background library, like tvGame and rankButton.
   */
  @NonNull
  public final BLTextView pointsMallButton;

  @NonNull
  public final BLTextView rankButton;

  /**
   * Parameter order matches the order of the lookups in bind, and the assignments below keep that
   * same order.
   */
  private FragmentIntegralDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView boxRatioText, @NonNull BLTextView gameButton,
      @NonNull AppCompatTextView integralText, @NonNull AppCompatTextView integralTitleText,
      @NonNull AppCompatTextView luckyRatioText, @NonNull AppCompatTextView normalRatioText,
      @NonNull BLTextView pointsMallButton, @NonNull BLTextView rankButton) {
    this.rootView = rootView;
    this.boxRatioText = boxRatioText;
    this.tvGame = gameButton;
    this.integralText = integralText;
    this.integralTitleText = integralTitleText;
    this.luckyRatioText = luckyRatioText;
    this.normalRatioText = normalRatioText;
    this.pointsMallButton = pointsMallButton;
    this.rankButton = rankButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntegralDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Two-argument form: null parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntegralDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only; attaching is left to the addView below.
    View root = inflater.inflate(R.layout.fragment_integral_details, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntegralDetailsBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that after a break it names the missing view.
    int id;
    missingId: {
      // The lookups run in alphabetical order of id name, from tv_box_ratio to tv_rank. That order
      // decides which id is reported when more than one is missing.
      id = R.id.tv_box_ratio;
      AppCompatTextView boxRatioText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (boxRatioText == null) {
        break missingId;
      }

      id = R.id.tv_game;
      BLTextView gameButton = (BLTextView) ViewBindings.findChildViewById(rootView, id);
      if (gameButton == null) {
        break missingId;
      }

      id = R.id.tv_integral;
      AppCompatTextView integralText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (integralText == null) {
        break missingId;
      }

      id = R.id.tv_integral_title;
      AppCompatTextView integralTitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (integralTitleText == null) {
        break missingId;
      }

      id = R.id.tv_lucky_ratio;
      AppCompatTextView luckyRatioText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (luckyRatioText == null) {
        break missingId;
      }

      id = R.id.tv_normal_ratio;
      AppCompatTextView normalRatioText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (normalRatioText == null) {
        break missingId;
      }

      id = R.id.tv_points_mall;
      BLTextView pointsMallButton = (BLTextView) ViewBindings.findChildViewById(rootView, id);
      if (pointsMallButton == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      BLTextView rankButton = (BLTextView) ViewBindings.findChildViewById(rootView, id);
      if (rankButton == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; any other root type makes this cast throw.
      return new FragmentIntegralDetailsBinding((ConstraintLayout) rootView, boxRatioText,
          gameButton, integralText, integralTitleText, luckyRatioText, normalRatioText,
          pointsMallButton, rankButton);
    }
    // Example: if tv_lucky_ratio and tv_rank are both missing, the block breaks at tv_lucky_ratio,
    // the fifth lookup. Only that id is named, and tv_rank is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException whose message carries the resource name,
    // which points to the layout that lacks the view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
