/*
 * Wraps the transfer layout, whose root is a ConstraintLayout, in an object that holds a final
 * reference to each required view under that root, including the helper views Group and Guideline.
 * Both inflate methods inflate the layout without attaching and then hand the root to bind, which
 * is also the entry point for a view inflated elsewhere. bind looks the views up one at a time in
 * field order and constructs the object only after every lookup returned a view; the first absent
 * ID ends the search with a NullPointerException naming that ID. The fields are assigned once in
 * the private constructor and never change, so a binding stays tied to the one view tree it was
 * built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivafen.mobile.R;
import com.noober.background.view.BLEditText;
import com.noober.background.view.BLView;

public final class FragmentTransferBinding implements ViewBinding {
  /**
   * Private so that the root is reached only through getRoot, whose ConstraintLayout return type
   * narrows the ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLView blDialogModeBg;

  @NonNull
  public final ConstraintLayout btnSend;

  @NonNull
  public final BLEditText etDiamondNumExchange;

  @NonNull
  public final ConstraintLayout exchangeSubLayout;

  @NonNull
  public final FrameLayout flToolbar;

  /**
   * Group is a ConstraintLayout helper that is itself a View, so it is found by ID like any other
   * child; setting its visibility also applies to the views it references in the layout.
   */
  @NonNull
  public final Group groupExchangeDetails;

  /**
   * Guideline is also a View under the root, so its absence fails bind just like a missing visible
   * widget.
   */
  @NonNull
  public final Guideline guidelineHorizontal50;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivGoWithdraw;

  @NonNull
  public final ImageView ivReplace;

  @NonNull
  public final AppCompatImageView ivSendQuestion;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final NestedScrollView nsvExchangeRule;

  @NonNull
  public final AppCompatTextView titleExchangeObject;

  @NonNull
  public final AppCompatTextView tvExchangeRatio;

  @NonNull
  public final AppCompatTextView tvExchangeRatioTitle;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final AppCompatTextView tvMyBeans;

  @NonNull
  public final AppCompatTextView tvMyBeansNum;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRule1;

  @NonNull
  public final TextView tvRule2;

  /**
   * Typed as LinearLayout, not a text view; whatever view carries this ID must be a LinearLayout
   * or bind throws.
   */
  @NonNull
  public final LinearLayout tvRule3;

  @NonNull
  public final AppCompatTextView tvRule3Content;

  @NonNull
  public final LinearLayout tvRule4;

  @NonNull
  public final AppCompatTextView tvRule4Content;

  @NonNull
  public final AppCompatTextView tvSendHandlingFees;

  @NonNull
  public final AppCompatTextView tvTips;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Only bind calls this constructor, and only after every argument has been checked against null,
   * which is what makes the NonNull field annotations hold; the annotations themselves are not
   * checked at run time.
   */
  private FragmentTransferBinding(@NonNull ConstraintLayout rootView, @NonNull BLView blDialogModeBg,
      @NonNull ConstraintLayout btnSend, @NonNull BLEditText etDiamondNumExchange,
      @NonNull ConstraintLayout exchangeSubLayout, @NonNull FrameLayout flToolbar,
      @NonNull Group groupExchangeDetails, @NonNull Guideline guidelineHorizontal50,
      @NonNull ImageView ivAvatar, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivGoWithdraw, @NonNull ImageView ivReplace,
      @NonNull AppCompatImageView ivSendQuestion, @NonNull ImageView ivTop,
      @NonNull NestedScrollView nsvExchangeRule, @NonNull AppCompatTextView titleExchangeObject,
      @NonNull AppCompatTextView tvExchangeRatio, @NonNull AppCompatTextView tvExchangeRatioTitle,
      @NonNull TextView tvId, @NonNull AppCompatTextView tvMyBeans,
      @NonNull AppCompatTextView tvMyBeansNum, @NonNull TextView tvName, @NonNull TextView tvRule1,
      @NonNull TextView tvRule2, @NonNull LinearLayout tvRule3,
      @NonNull AppCompatTextView tvRule3Content, @NonNull LinearLayout tvRule4,
      @NonNull AppCompatTextView tvRule4Content, @NonNull AppCompatTextView tvSendHandlingFees,
      @NonNull AppCompatTextView tvTips, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.blDialogModeBg = blDialogModeBg;
    this.btnSend = btnSend;
    this.etDiamondNumExchange = etDiamondNumExchange;
    this.exchangeSubLayout = exchangeSubLayout;
    this.flToolbar = flToolbar;
    this.groupExchangeDetails = groupExchangeDetails;
    this.guidelineHorizontal50 = guidelineHorizontal50;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivGoWithdraw = ivGoWithdraw;
    this.ivReplace = ivReplace;
    this.ivSendQuestion = ivSendQuestion;
    this.ivTop = ivTop;
    this.nsvExchangeRule = nsvExchangeRule;
    this.titleExchangeObject = titleExchangeObject;
    this.tvExchangeRatio = tvExchangeRatio;
    this.tvExchangeRatioTitle = tvExchangeRatioTitle;
    this.tvId = tvId;
    this.tvMyBeans = tvMyBeans;
    this.tvMyBeansNum = tvMyBeansNum;
    this.tvName = tvName;
    this.tvRule1 = tvRule1;
    this.tvRule2 = tvRule2;
    this.tvRule3 = tvRule3;
    this.tvRule3Content = tvRule3Content;
    this.tvRule4 = tvRule4;
    this.tvRule4Content = tvRule4Content;
    this.tvSendHandlingFees = tvSendHandlingFees;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflater cannot build layout parameters for the root, so its
    // layout width and height attributes take effect only once a container assigns parameters when
    // the view is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root instead of parent;
    // parent only lends its layout parameter type to that root.
    View root = inflater.inflate(R.layout.fragment_transfer, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, since a null one throws a
      // NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransferBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported below.
    int id;
    // Each lookup that returns null breaks out of this labeled block, jumping past the return to
    // the error code below while id still names the failed lookup; for example, if btn_send and
    // tv_tips were both absent, only btn_send is reported because it is tried first.
    missingId: {
      id = R.id.bl_dialog_mode_bg;
      // findChildViewById searches descendants of rootView only, so the root's own ID can never
      // match here.
      BLView blDialogModeBg = ViewBindings.findChildViewById(rootView, id);
      if (blDialogModeBg == null) {
        break missingId;
      }

      id = R.id.btn_send;
      // The return type is inferred from the declared variable, so a view found with this ID but
      // of a different class throws ClassCastException at this assignment instead of being treated
      // as missing.
      ConstraintLayout btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.et_diamondNum_exchange;
      BLEditText etDiamondNumExchange = ViewBindings.findChildViewById(rootView, id);
      if (etDiamondNumExchange == null) {
        break missingId;
      }

      id = R.id.exchange_sub_layout;
      ConstraintLayout exchangeSubLayout = ViewBindings.findChildViewById(rootView, id);
      if (exchangeSubLayout == null) {
        break missingId;
      }

      id = R.id.fl_toolbar;
      FrameLayout flToolbar = ViewBindings.findChildViewById(rootView, id);
      if (flToolbar == null) {
        break missingId;
      }

      id = R.id.group_exchange_details;
      // The variable type drives the cast, so this ID must belong to a Group in the layout.
      Group groupExchangeDetails = ViewBindings.findChildViewById(rootView, id);
      if (groupExchangeDetails == null) {
        break missingId;
      }

      id = R.id.guideline_horizontal_50;
      // Fails like the other lookups if the guideline is removed, even though it draws nothing on
      // screen.
      Guideline guidelineHorizontal50 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontal50 == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_go_withdraw;
      AppCompatImageView ivGoWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (ivGoWithdraw == null) {
        break missingId;
      }

      id = R.id.iv_replace;
      ImageView ivReplace = ViewBindings.findChildViewById(rootView, id);
      if (ivReplace == null) {
        break missingId;
      }

      id = R.id.iv_send_question;
      AppCompatImageView ivSendQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivSendQuestion == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.nsv_exchange_rule;
      // Found through the same descendant search, so views nested inside this scroll view are
      // still reachable from rootView by their own IDs.
      NestedScrollView nsvExchangeRule = ViewBindings.findChildViewById(rootView, id);
      if (nsvExchangeRule == null) {
        break missingId;
      }

      id = R.id.title_exchange_object;
      AppCompatTextView titleExchangeObject = ViewBindings.findChildViewById(rootView, id);
      if (titleExchangeObject == null) {
        break missingId;
      }

      id = R.id.tv_exchange_ratio;
      AppCompatTextView tvExchangeRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeRatio == null) {
        break missingId;
      }

      id = R.id.tv_exchange_ratio_title;
      AppCompatTextView tvExchangeRatioTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeRatioTitle == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_my_beans;
      AppCompatTextView tvMyBeans = ViewBindings.findChildViewById(rootView, id);
      if (tvMyBeans == null) {
        break missingId;
      }

      id = R.id.tv_my_beans_num;
      AppCompatTextView tvMyBeansNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMyBeansNum == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_rule1;
      TextView tvRule1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRule1 == null) {
        break missingId;
      }

      id = R.id.tv_rule2;
      TextView tvRule2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRule2 == null) {
        break missingId;
      }

      id = R.id.tv_rule3;
      // Here the inferred cast is to LinearLayout, matching the field type rather than the name's
      // prefix.
      LinearLayout tvRule3 = ViewBindings.findChildViewById(rootView, id);
      if (tvRule3 == null) {
        break missingId;
      }

      id = R.id.tv_rule3_content;
      AppCompatTextView tvRule3Content = ViewBindings.findChildViewById(rootView, id);
      if (tvRule3Content == null) {
        break missingId;
      }

      id = R.id.tv_rule4;
      // As with tv_rule3, the view with this ID must be a LinearLayout for the assignment to
      // succeed.
      LinearLayout tvRule4 = ViewBindings.findChildViewById(rootView, id);
      if (tvRule4 == null) {
        break missingId;
      }

      id = R.id.tv_rule4_content;
      AppCompatTextView tvRule4Content = ViewBindings.findChildViewById(rootView, id);
      if (tvRule4Content == null) {
        break missingId;
      }

      id = R.id.tv_send_handling_fees;
      AppCompatTextView tvSendHandlingFees = ViewBindings.findChildViewById(rootView, id);
      if (tvSendHandlingFees == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AppCompatTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires the view passed to bind to be
      // a ConstraintLayout and throws ClassCastException for any other root type.
      return new FragmentTransferBinding((ConstraintLayout) rootView, blDialogModeBg, btnSend,
          etDiamondNumExchange, exchangeSubLayout, flToolbar, groupExchangeDetails,
          guidelineHorizontal50, ivAvatar, ivBack, ivGoWithdraw, ivReplace, ivSendQuestion, ivTop,
          nsvExchangeRule, titleExchangeObject, tvExchangeRatio, tvExchangeRatioTitle, tvId,
          tvMyBeans, tvMyBeansNum, tvName, tvRule1, tvRule2, tvRule3, tvRule3Content, tvRule4,
          tvRule4Content, tvSendHandlingFees, tvTips, tvTitle);
    }
    // getResourceName builds the full package:type/entry name, so a missing title is reported with
    // a name ending in :id/tv_title; it throws Resources.NotFoundException if id is not a known
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
