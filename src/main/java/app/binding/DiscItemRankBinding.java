/*
 * View-binding holder for the disc_item_rank layout, whose root must be a LinearLayout. The
 * inflate overloads inflate the layout without attaching it, optionally add it to the given
 * parent, and then call bind. bind looks up fourteen required descendants by id in a fixed order.
 * The first lookup that returns null breaks out of the labeled block and throws a
 * NullPointerException naming that id's resource. A returned instance therefore always has every
 * field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivafen.mobile.R;
import com.mivafen.mobile.view.banner.NoSameIdBanner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DiscItemRankBinding implements ViewBinding {
  /**
   * Only reachable through getRoot; bind casts the view it receives to LinearLayout, so any other
   * root type fails with ClassCastException.
   */
  private final LinearLayout rootView;

  public final ConstraintLayout clGameRank;

  public final AppCompatImageView ivGameIcon1;

  public final AppCompatImageView ivGameIcon1Rank;

  public final AppCompatImageView ivGameIcon2;

  public final AppCompatImageView ivGameIcon2Rank;

  public final AppCompatImageView ivGameIcon3;

  public final AppCompatImageView ivGameIcon3Rank;

  public final LinearLayout llCheckActionList;

  public final LinearLayoutCompat llMallEntry;

  public final LinearLayoutCompat llMedalEntry;

  public final LinearLayoutCompat llPointsMallEntry;

  public final NoSameIdBanner rankBanner;

  public final AppCompatTextView tvGameMore;

  public final AppCompatTextView tvGameTitle;

  private DiscItemRankBinding(LinearLayout rootView, ConstraintLayout clGameRank,
      AppCompatImageView ivGameIcon1, AppCompatImageView ivGameIcon1Rank,
      AppCompatImageView ivGameIcon2, AppCompatImageView ivGameIcon2Rank,
      AppCompatImageView ivGameIcon3, AppCompatImageView ivGameIcon3Rank,
      LinearLayout llCheckActionList, LinearLayoutCompat llMallEntry,
      LinearLayoutCompat llMedalEntry, LinearLayoutCompat llPointsMallEntry,
      NoSameIdBanner rankBanner, AppCompatTextView tvGameMore, AppCompatTextView tvGameTitle) {
    this.rootView = rootView;
    this.clGameRank = clGameRank;
    this.ivGameIcon1 = ivGameIcon1;
    this.ivGameIcon1Rank = ivGameIcon1Rank;
    this.ivGameIcon2 = ivGameIcon2;
    this.ivGameIcon2Rank = ivGameIcon2Rank;
    this.ivGameIcon3 = ivGameIcon3;
    this.ivGameIcon3Rank = ivGameIcon3Rank;
    this.llCheckActionList = llCheckActionList;
    this.llMallEntry = llMallEntry;
    this.llMedalEntry = llMedalEntry;
    this.llPointsMallEntry = llPointsMallEntry;
    this.rankBanner = rankBanner;
    this.tvGameMore = tvGameMore;
    this.tvGameTitle = tvGameTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DiscItemRankBinding inflate(LayoutInflater inflater) {
    // Uses no parent and no attachment, so root layout params from a container are not applied.
    return inflate(inflater, null, false);
  }

  public static DiscItemRankBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflated view as the return value; when attachToParent is true
    // it is added explicitly on the next line. Calling with attachToParent true and a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.disc_item_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DiscItemRankBinding bind(View rootView) {
    // id holds the view being looked up, for the error message when it is missing
    int id;
    // Every failed lookup breaks out of this block, skipping the return, with id still holding
    // that lookup's value. For example, if iv_game_icon_2 is absent, the first three lookups
    // succeed, id equals R.id.iv_game_icon_2 at the break, and the message below names that
    // resource.
    missingId: {
      id = R.id.cl_game_rank;
      // The cast is unchecked until run time; a view with this id but another type raises
      // ClassCastException rather than the missing-view error.
      ConstraintLayout clGameRank = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clGameRank == null) {
        break missingId;
      }

      id = R.id.iv_game_icon_1;
      AppCompatImageView ivGameIcon1 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGameIcon1 == null) {
        break missingId;
      }

      id = R.id.iv_game_icon_1_rank;
      AppCompatImageView ivGameIcon1Rank = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGameIcon1Rank == null) {
        break missingId;
      }

      id = R.id.iv_game_icon_2;
      AppCompatImageView ivGameIcon2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGameIcon2 == null) {
        break missingId;
      }

      id = R.id.iv_game_icon_2_rank;
      AppCompatImageView ivGameIcon2Rank = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGameIcon2Rank == null) {
        break missingId;
      }

      id = R.id.iv_game_icon_3;
      AppCompatImageView ivGameIcon3 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGameIcon3 == null) {
        break missingId;
      }

      id = R.id.iv_game_icon_3_rank;
      AppCompatImageView ivGameIcon3Rank = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGameIcon3Rank == null) {
        break missingId;
      }

      id = R.id.ll_check_action_list;
      LinearLayout llCheckActionList = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCheckActionList == null) {
        break missingId;
      }

      id = R.id.ll_mall_entry;
      LinearLayoutCompat llMallEntry = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llMallEntry == null) {
        break missingId;
      }

      id = R.id.ll_medal_entry;
      LinearLayoutCompat llMedalEntry = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llMedalEntry == null) {
        break missingId;
      }

      id = R.id.ll_points_mall_entry;
      LinearLayoutCompat llPointsMallEntry = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llPointsMallEntry == null) {
        break missingId;
      }

      id = R.id.rank_banner;
      NoSameIdBanner rankBanner = (NoSameIdBanner) ViewBindings.findChildViewById(rootView, id);
      if (rankBanner == null) {
        break missingId;
      }

      id = R.id.tv_game_more;
      AppCompatTextView tvGameMore = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGameMore == null) {
        break missingId;
      }

      id = R.id.tv_game_title;
      AppCompatTextView tvGameTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGameTitle == null) {
        break missingId;
      }

      // The root cast happens only after all fourteen lookups succeed, so a missing child is
      // reported before a wrong root type.
      return new DiscItemRankBinding((LinearLayout) rootView, clGameRank, ivGameIcon1,
          ivGameIcon1Rank, ivGameIcon2, ivGameIcon2Rank, ivGameIcon3, ivGameIcon3Rank,
          llCheckActionList, llMallEntry, llMedalEntry, llPointsMallEntry, rankBanner, tvGameMore,
          tvGameTitle);
    }
    // Converts the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
