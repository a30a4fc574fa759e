/*
 * Binds the activity_user_invitation layout and exposes eighteen required child views under a
 * ConstraintLayout root. Among them are plain and AppCompat text views, DrawableTextViews,
 * BL-prefixed containers and text views, a RecyclerView and an AppToolBar. Both inflate overloads
 * inflate without attaching, optionally add the root to the parent, and then call bind. bind
 * searches ids in alphabetical order and passes the found views positionally to the private
 * constructor. It throws as soon as one id is missing, and several fields are renamed from their
 * ids.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivafen.mobile.R;
import com.qualerix.androidx.widget.AppToolBar;
import com.qualerix.androidx.widget.DrawableTextView;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLRelativeLayout;
import com.noober.background.view.BLTextView;

public final class UserInvitationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView accumulativeDivisionL;

  @NonNull
  public final BLConstraintLayout clFreeCardGiveRule;

  @NonNull
  public final BLConstraintLayout clFreeCardGiveTitle;

  /**
   * invitationCodeInput holds the view from input_invitation_code and invitationFriend the one
   * from invitation_fr.
   */
  @NonNull
  public final DrawableTextView invitationCodeInput;

  @NonNull
  public final DrawableTextView invitationFriend;

  @NonNull
  public final TextView invitationNum;

  /**
   * Bound from invitation_p, whereas invitationPL keeps the name of invitation_p_l.
   */
  @NonNull
  public final TextView invitationPrompt;

  @NonNull
  public final AppCompatTextView invitationPL;

  /**
   * bonusLayout and invitationLayout come from rl_bonus and rl_invitation. rlInvitationCode keeps
   * its id-derived name but is typed as a BLConstraintLayout, not a relative layout.
   */
  @NonNull
  public final BLRelativeLayout bonusLayout;

  @NonNull
  public final BLRelativeLayout invitationLayout;

  @NonNull
  public final BLConstraintLayout rlInvitationCode;

  /**
   * Bound from rv_invitation_reward_list; this class only finds the RecyclerView and sets no
   * adapter on it.
   */
  @NonNull
  public final RecyclerView rewardList;

  @NonNull
  public final AppToolBar toolbar;

  @NonNull
  public final BLTextView tvFreeCardCount;

  @NonNull
  public final BLTextView tvGoldInfo;

  /**
   * Bound from tv_my_invitation_code; it is the text view, distinct from the container
   * rlInvitationCode.
   */
  @NonNull
  public final BLTextView myInvitationCode;

  @NonNull
  public final TextView tvTitleCode;

  @NonNull
  public final AppCompatTextView tvTotalGold;

  /**
   * Parameters follow bind's alphabetical lookup order. Neighbours share types: the two
   * DrawableTextViews, the two TextViews, the two BLRelativeLayouts and three BLTextViews.
   * Swapping any pair would still compile but bind views to the wrong fields.
   */
  private UserInvitationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView accumulativeDivisionL,
      @NonNull BLConstraintLayout clFreeCardGiveRule,
      @NonNull BLConstraintLayout clFreeCardGiveTitle,
      @NonNull DrawableTextView inputInvitationCode,
      @NonNull DrawableTextView invitationFr, @NonNull TextView invitationNum,
      @NonNull TextView invitationP, @NonNull AppCompatTextView invitationPL,
      @NonNull BLRelativeLayout rlBonus, @NonNull BLRelativeLayout rlInvitation,
      @NonNull BLConstraintLayout rlInvitationCode,
      @NonNull RecyclerView rvInvitationRewardList, @NonNull AppToolBar toolbar,
      @NonNull BLTextView tvFreeCardCount, @NonNull BLTextView tvGoldInfo,
      @NonNull BLTextView tvMyInvitationCode, @NonNull TextView tvTitleCode,
      @NonNull AppCompatTextView tvTotalGold) {
    this.rootView = rootView;
    this.accumulativeDivisionL = accumulativeDivisionL;
    this.clFreeCardGiveRule = clFreeCardGiveRule;
    this.clFreeCardGiveTitle = clFreeCardGiveTitle;
    this.invitationCodeInput = inputInvitationCode;
    this.invitationFriend = invitationFr;
    this.invitationNum = invitationNum;
    this.invitationPrompt = invitationP;
    this.invitationPL = invitationPL;
    this.bonusLayout = rlBonus;
    this.invitationLayout = rlInvitation;
    this.rlInvitationCode = rlInvitationCode;
    this.rewardList = rvInvitationRewardList;
    this.toolbar = toolbar;
    this.tvFreeCardCount = tvFreeCardCount;
    this.tvGoldInfo = tvGoldInfo;
    this.myInvitationCode = tvMyInvitationCode;
    this.tvTitleCode = tvTitleCode;
    this.tvTotalGold = tvTotalGold;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params are not built for any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; the explicit addView below does it, and a null
    // parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.activity_user_invitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInvitationBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // id is assigned before every search, so a break leaves it on the missing view. For example,
    // if rl_bonus is absent, the eight earlier lookups succeeded, id equals R.id.rl_bonus, and the
    // nine later ids are not searched.
    missingId: {
      id = R.id.accumulative_division_l;
      AppCompatTextView accumulativeDivisionL = ViewBindings.findChildViewById(rootView, id);
      if (accumulativeDivisionL == null) {
        break missingId;
      }

      id = R.id.cl_free_card_give_rule;
      BLConstraintLayout clFreeCardGiveRule = ViewBindings.findChildViewById(rootView, id);
      if (clFreeCardGiveRule == null) {
        break missingId;
      }

      id = R.id.cl_free_card_give_title;
      BLConstraintLayout clFreeCardGiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (clFreeCardGiveTitle == null) {
        break missingId;
      }

      // The id is input_invitation_code, not invitation_code_input, while the field it fills is
      // invitationCodeInput.
      id = R.id.input_invitation_code;
      DrawableTextView inputInvitationCode = ViewBindings.findChildViewById(rootView, id);
      if (inputInvitationCode == null) {
        break missingId;
      }

      id = R.id.invitation_fr;
      DrawableTextView invitationFr = ViewBindings.findChildViewById(rootView, id);
      if (invitationFr == null) {
        break missingId;
      }

      id = R.id.invitation_num;
      TextView invitationNum = ViewBindings.findChildViewById(rootView, id);
      if (invitationNum == null) {
        break missingId;
      }

      id = R.id.invitation_p;
      TextView invitationP = ViewBindings.findChildViewById(rootView, id);
      if (invitationP == null) {
        break missingId;
      }

      id = R.id.invitation_p_l;
      AppCompatTextView invitationPL = ViewBindings.findChildViewById(rootView, id);
      if (invitationPL == null) {
        break missingId;
      }

      id = R.id.rl_bonus;
      BLRelativeLayout rlBonus = ViewBindings.findChildViewById(rootView, id);
      if (rlBonus == null) {
        break missingId;
      }

      id = R.id.rl_invitation;
      BLRelativeLayout rlInvitation = ViewBindings.findChildViewById(rootView, id);
      if (rlInvitation == null) {
        break missingId;
      }

      id = R.id.rl_invitation_code;
      BLConstraintLayout rlInvitationCode = ViewBindings.findChildViewById(rootView, id);
      if (rlInvitationCode == null) {
        break missingId;
      }

      // The RecyclerView is required like any other child; if it is absent the whole binding
      // fails.
      id = R.id.rv_invitation_reward_list;
      RecyclerView rvInvitationRewardList = ViewBindings.findChildViewById(rootView, id);
      if (rvInvitationRewardList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The type comes from the assignment, so a view of another class under R.id.toolbar throws
      // ClassCastException here rather than being reported missing.
      AppToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_free_card_count;
      BLTextView tvFreeCardCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeCardCount == null) {
        break missingId;
      }

      id = R.id.tv_gold_info;
      BLTextView tvGoldInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldInfo == null) {
        break missingId;
      }

      id = R.id.tv_my_invitation_code;
      BLTextView tvMyInvitationCode = ViewBindings.findChildViewById(rootView, id);
      if (tvMyInvitationCode == null) {
        break missingId;
      }

      id = R.id.tv_title_code;
      TextView tvTitleCode = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCode == null) {
        break missingId;
      }

      id = R.id.tv_total_gold;
      AppCompatTextView tvTotalGold = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalGold == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws ClassCastException. The eighteen
      // views follow the constructor's parameter order exactly.
      return new UserInvitationBinding((ConstraintLayout) rootView, accumulativeDivisionL,
          clFreeCardGiveRule, clFreeCardGiveTitle, inputInvitationCode, invitationFr, invitationNum,
          invitationP, invitationPL, rlBonus, rlInvitation, rlInvitationCode, rvInvitationRewardList,
          toolbar, tvFreeCardCount, tvGoldInfo, tvMyInvitationCode, tvTitleCode, tvTotalGold);
    }
    // Resolves the id left by the break to its resource name, so the exception states which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
