/*
 * Holds typed references to the 21 child views of the dialog_mining layout plus its
 * ConstraintLayout root, so callers reach them without repeated findViewById calls. Callers get an
 * instance from an inflate overload or by calling bind directly on an already inflated root; the
 * inflate overloads inflate the layout and hand its root to bind. bind resolves every ID in a
 * fixed order and throws at the first one that is absent, so every field of a returned binding is
 * non-null. The fields are final, and the views themselves belong to the view hierarchy.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mivafen.mobile.R;
import com.opensource.svgaplayer.SVGAImageView;

/** View binding for R.layout.dialog_mining. */
public final class DialogMiningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnMiningFifty;

  @NonNull
  public final AppCompatTextView btnMiningOnce;

  @NonNull
  public final AppCompatTextView btnMiningTen;

  @NonNull
  public final AppCompatTextView btnRank;

  @NonNull
  public final AppCompatTextView btnRecord;

  @NonNull
  public final AppCompatTextView btnReward;

  @NonNull
  public final AppCompatTextView btnRule;

  /**
   * A ConstraintLayout found below the root and distinct from rootView, even though both have the
   * same class.
   */
  @NonNull
  public final ConstraintLayout clMiningPage;

  @NonNull
  public final FrameLayout flMiningSubContent;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivMiningSelect;

  @NonNull
  public final AppCompatImageView ivRank;

  @NonNull
  public final AppCompatImageView ivRecord;

  @NonNull
  public final AppCompatImageView ivReward;

  @NonNull
  public final AppCompatImageView ivRule;

  @NonNull
  public final AppCompatImageView ivSubPageClose;

  /**
   * SVGAImageView from the svgaplayer library; like every other field it is only looked up here,
   * with no animation loaded or started.
   */
  @NonNull
  public final SVGAImageView svgaMining;

  @NonNull
  public final AppCompatTextView tvGoldNum;

  @NonNull
  public final AppCompatTextView tvMiningSelect;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTopUp;

  /**
   * Private, so instances come only from bind, which checks each view for null before calling;
   * arguments land in fields by position, so parameters of the same type must keep their order.
   */
  private DialogMiningBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView btnMiningFifty, @NonNull AppCompatTextView btnMiningOnce, @NonNull AppCompatTextView btnMiningTen, @NonNull AppCompatTextView btnRank, @NonNull AppCompatTextView btnRecord, @NonNull AppCompatTextView btnReward, @NonNull AppCompatTextView btnRule, @NonNull ConstraintLayout clMiningPage, @NonNull FrameLayout flMiningSubContent, @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivMiningSelect, @NonNull AppCompatImageView ivRank, @NonNull AppCompatImageView ivRecord, @NonNull AppCompatImageView ivReward, @NonNull AppCompatImageView ivRule, @NonNull AppCompatImageView ivSubPageClose, @NonNull SVGAImageView svgaMining, @NonNull AppCompatTextView tvGoldNum, @NonNull AppCompatTextView tvMiningSelect, @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvTopUp) {
    this.rootView = rootView;
    this.btnMiningFifty = btnMiningFifty;
    this.btnMiningOnce = btnMiningOnce;
    this.btnMiningTen = btnMiningTen;
    this.btnRank = btnRank;
    this.btnRecord = btnRecord;
    this.btnReward = btnReward;
    this.btnRule = btnRule;
    this.clMiningPage = clMiningPage;
    this.flMiningSubContent = flMiningSubContent;
    this.ivClose = ivClose;
    this.ivMiningSelect = ivMiningSelect;
    this.ivRank = ivRank;
    this.ivRecord = ivRecord;
    this.ivReward = ivReward;
    this.ivRule = ivRule;
    this.ivSubPageClose = ivSubPageClose;
    this.svgaMining = svgaMining;
    this.tvGoldNum = tvGoldNum;
    this.tvMiningSelect = tvMiningSelect;
    this.tvTitle = tvTitle;
    this.tvTopUp = tvTopUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMiningBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root gets no layout params from a parent and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMiningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here: the parent, if given, only lets the inflater build layout
    // params for the root, and attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_mining, parent, false);
    // A true flag with a null parent reaches addView on null and throws NullPointerException, so
    // callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing-view failure can throw after the root is
    // already in the parent.
    return bind(root);
  }

  @NonNull
  public static DialogMiningBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up; each step assigns it before the lookup, so after a failed
    // lookup the error path reports exactly that ID.
    int id;
    // Labeled block used as a forward jump: any null lookup breaks out to the error path below,
    // and only the path where all 21 views are found reaches the return inside it.
    missingId: {
      id = R.id.btn_mining_fifty;
      // Returns null when no view under rootView has this ID; a view of another class would make
      // this assignment throw ClassCastException instead of taking the null branch.
      AppCompatTextView btnMiningFifty = ViewBindings.findChildViewById(rootView, id);
      if (btnMiningFifty == null) {
        break missingId;
      }

      id = R.id.btn_mining_once;
      AppCompatTextView btnMiningOnce = ViewBindings.findChildViewById(rootView, id);
      if (btnMiningOnce == null) {
        break missingId;
      }

      id = R.id.btn_mining_ten;
      AppCompatTextView btnMiningTen = ViewBindings.findChildViewById(rootView, id);
      if (btnMiningTen == null) {
        break missingId;
      }

      id = R.id.btn_rank;
      AppCompatTextView btnRank = ViewBindings.findChildViewById(rootView, id);
      if (btnRank == null) {
        break missingId;
      }

      id = R.id.btn_record;
      AppCompatTextView btnRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.btn_reward;
      AppCompatTextView btnReward = ViewBindings.findChildViewById(rootView, id);
      if (btnReward == null) {
        break missingId;
      }

      id = R.id.btn_rule;
      AppCompatTextView btnRule = ViewBindings.findChildViewById(rootView, id);
      if (btnRule == null) {
        break missingId;
      }

      // Lookups run in a fixed order, so when several IDs are absent only the first in sequence,
      // for example btn_mining_fifty before cl_mining_page, is named in the exception.
      id = R.id.cl_mining_page;
      ConstraintLayout clMiningPage = ViewBindings.findChildViewById(rootView, id);
      if (clMiningPage == null) {
        break missingId;
      }

      id = R.id.fl_mining_sub_content;
      FrameLayout flMiningSubContent = ViewBindings.findChildViewById(rootView, id);
      if (flMiningSubContent == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_mining_select;
      AppCompatImageView ivMiningSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivMiningSelect == null) {
        break missingId;
      }

      id = R.id.iv_rank;
      AppCompatImageView ivRank = ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.iv_record;
      AppCompatImageView ivRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.iv_reward;
      AppCompatImageView ivReward = ViewBindings.findChildViewById(rootView, id);
      if (ivReward == null) {
        break missingId;
      }

      id = R.id.iv_rule;
      AppCompatImageView ivRule = ViewBindings.findChildViewById(rootView, id);
      if (ivRule == null) {
        break missingId;
      }

      id = R.id.iv_sub_page_close;
      AppCompatImageView ivSubPageClose = ViewBindings.findChildViewById(rootView, id);
      if (ivSubPageClose == null) {
        break missingId;
      }

      id = R.id.svga_mining;
      SVGAImageView svgaMining = ViewBindings.findChildViewById(rootView, id);
      if (svgaMining == null) {
        break missingId;
      }

      id = R.id.tv_gold_num;
      AppCompatTextView tvGoldNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldNum == null) {
        break missingId;
      }

      id = R.id.tv_mining_select;
      AppCompatTextView tvMiningSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvMiningSelect == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_top_up;
      AppCompatTextView tvTopUp = ViewBindings.findChildViewById(rootView, id);
      if (tvTopUp == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast to ConstraintLayout, so a
      // layout with another top-level class throws ClassCastException here rather than the
      // missing-view error.
      return new DialogMiningBinding((ConstraintLayout) rootView, btnMiningFifty, btnMiningOnce, btnMiningTen, btnRank, btnRecord, btnReward, btnRule, clMiningPage, flMiningSubContent, ivClose, ivMiningSelect, ivRank, ivRecord, ivReward, ivRule, ivSubPageClose, svgaMining, tvGoldNum, tvMiningSelect, tvTitle, tvTopUp);
    }
    // Reached only through a break, with id holding the failed lookup; getResourceName turns it
    // into the package:type/entry name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never receive a partially bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
