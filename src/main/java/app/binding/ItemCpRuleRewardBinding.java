/*
 * Gives typed access to the item_cp_rule_reward layout: two SVGA animation views and a title text
 * view under a ConstraintLayout root. The inflate overloads inflate the layout detached,
 * optionally add it to a parent, and call bind. bind looks up svgaImageView_1, svgaImageView_2 and
 * tv_cp_rule_title in that order and throws a NullPointerException naming the first id it cannot
 * find.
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
import com.opensource.svgaplayer.SVGAImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCpRuleRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the view with id svgaImageView_1.
   */
  @NonNull
  public final SVGAImageView svgaLeft;

  /**
   * Filled from the view with id svgaImageView_2.
   */
  @NonNull
  public final SVGAImageView svgaRight;

  @NonNull
  public final AppCompatTextView tvCpRuleTitle;

  private ItemCpRuleRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull SVGAImageView svgaLeft, @NonNull SVGAImageView svgaRight,
      @NonNull AppCompatTextView tvCpRuleTitle) {
    this.rootView = rootView;
    this.svgaLeft = svgaLeft;
    this.svgaRight = svgaRight;
    this.tvCpRuleTitle = tvCpRuleTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCpRuleRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCpRuleRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_cp_rule_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCpRuleRewardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // Every failed lookup breaks out with id still set to the id that failed, so the code after
    // the block can name it.
    missingId: {
      id = R.id.svgaImageView_1;
      SVGAImageView svgaLeft = (SVGAImageView) ViewBindings.findChildViewById(rootView, id);
      if (svgaLeft == null) {
        break missingId;
      }

      id = R.id.svgaImageView_2;
      SVGAImageView svgaRight = (SVGAImageView) ViewBindings.findChildViewById(rootView, id);
      if (svgaRight == null) {
        break missingId;
      }

      id = R.id.tv_cp_rule_title;
      AppCompatTextView tvCpRuleTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCpRuleTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new ItemCpRuleRewardBinding((ConstraintLayout) rootView, svgaLeft, svgaRight,
          tvCpRuleTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
