/*
 * Holds typed references to the views of the layout_widget_rank_list_wealth widget. These are
 * three top-rank blocks, each with the same set of images, texts, a row, a rank medal view and a
 * Group, plus four background images, a countdown text and a week label. inflate adds the layout
 * directly into a required parent and binds that parent, so the binding's root is the caller's
 * parent, not a new view. bind looks up all thirty-six children by id, and builds the binding only
 * when every one is present. Otherwise it throws, naming the first absent id in lookup order.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Group;

import com.mivafen.mobile.R;
import com.mivafen.mobile.ui.home.widget.RankMedalView;
import com.qualerix.androidx.widget.DrawableTextView;
import com.noober.background.view.BLTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RankListWealthBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * One Group per rank number. A ConstraintLayout Group applies its visibility to the views it
   * references, and the layout file decides which views those are.
   */
  @NonNull
  public final Group groupTop1;

  @NonNull
  public final Group groupTop2;

  @NonNull
  public final Group groupTop3;

  @NonNull
  public final AppCompatImageView ivBg;

  /**
   * Holds the view found under iv_left_bg; the field name differs from that id and from the
   * constructor's ivLeftBg parameter.
   */
  @NonNull
  public final AppCompatImageView viewLeft;

  @NonNull
  public final AppCompatImageView ivMiddleBg;

  /**
   * Likewise holds the view found under iv_right_bg, passed in as ivRightBg.
   */
  @NonNull
  public final AppCompatImageView viewRight;

  /**
   * The first of the five top1 image fields; top2 and top3 repeat the same five kinds in the same
   * order.
   */
  @NonNull
  public final AppCompatImageView ivTop1Avatar;

  @NonNull
  public final AppCompatImageView ivTop1Gender;

  @NonNull
  public final AppCompatImageView ivTop1HeadWear;

  @NonNull
  public final AppCompatImageView ivTop1Medal;

  @NonNull
  public final AppCompatImageView ivTop1VipMedal;

  @NonNull
  public final AppCompatImageView ivTop2Avatar;

  @NonNull
  public final AppCompatImageView ivTop2Gender;

  @NonNull
  public final AppCompatImageView ivTop2HeadWear;

  @NonNull
  public final AppCompatImageView ivTop2Medal;

  @NonNull
  public final AppCompatImageView ivTop2VipMedal;

  @NonNull
  public final AppCompatImageView ivTop3Avatar;

  @NonNull
  public final AppCompatImageView ivTop3Gender;

  @NonNull
  public final AppCompatImageView ivTop3HeadWear;

  @NonNull
  public final AppCompatImageView ivTop3Medal;

  @NonNull
  public final AppCompatImageView ivTop3VipMedal;

  @NonNull
  public final LinearLayoutCompat llTop1MedalGender;

  @NonNull
  public final LinearLayoutCompat llTop2MedalGender;

  @NonNull
  public final LinearLayoutCompat llTop3MedalGender;

  @NonNull
  public final RankMedalView rankMedalView1;

  @NonNull
  public final RankMedalView rankMedalView2;

  @NonNull
  public final RankMedalView rankMedalView3;

  /**
   * Typed as a background-capable text view rather than AppCompatTextView, so bind's cast requires
   * that class under tv_countdown.
   */
  @NonNull
  public final BLTextView tvCountdown;

  /**
   * The diamond count and nick fields come in pairs by rank, and bind finds each count before its
   * nick.
   */
  @NonNull
  public final AppCompatTextView tvTop1DiamondCount;

  @NonNull
  public final AppCompatTextView tvTop1Nick;

  @NonNull
  public final AppCompatTextView tvTop2DiamondCount;

  @NonNull
  public final AppCompatTextView tvTop2Nick;

  @NonNull
  public final AppCompatTextView tvTop3DiamondCount;

  @NonNull
  public final AppCompatTextView tvTop3Nick;

  /**
   * Found under tv_transform_week, the last of the thirty-six lookups in bind.
   */
  @NonNull
  public final DrawableTextView tvTransformWeek;

  /**
   * Parameters follow the order in which bind looks views up, which matches the field order. Two
   * names differ from their fields: ivLeftBg fills viewLeft and ivRightBg fills viewRight. The
   * constructor is private, so only bind creates instances.
   */
  private RankListWealthBinding(@NonNull View rootView, @NonNull Group groupTop1,
      @NonNull Group groupTop2, @NonNull Group groupTop3, @NonNull AppCompatImageView ivBg,
      @NonNull AppCompatImageView ivLeftBg, @NonNull AppCompatImageView ivMiddleBg,
      @NonNull AppCompatImageView ivRightBg, @NonNull AppCompatImageView ivTop1Avatar,
      @NonNull AppCompatImageView ivTop1Gender, @NonNull AppCompatImageView ivTop1HeadWear,
      @NonNull AppCompatImageView ivTop1Medal, @NonNull AppCompatImageView ivTop1VipMedal,
      @NonNull AppCompatImageView ivTop2Avatar, @NonNull AppCompatImageView ivTop2Gender,
      @NonNull AppCompatImageView ivTop2HeadWear, @NonNull AppCompatImageView ivTop2Medal,
      @NonNull AppCompatImageView ivTop2VipMedal, @NonNull AppCompatImageView ivTop3Avatar,
      @NonNull AppCompatImageView ivTop3Gender, @NonNull AppCompatImageView ivTop3HeadWear,
      @NonNull AppCompatImageView ivTop3Medal, @NonNull AppCompatImageView ivTop3VipMedal,
      @NonNull LinearLayoutCompat llTop1MedalGender, @NonNull LinearLayoutCompat llTop2MedalGender,
      @NonNull LinearLayoutCompat llTop3MedalGender, @NonNull RankMedalView rankMedalView1,
      @NonNull RankMedalView rankMedalView2, @NonNull RankMedalView rankMedalView3,
      @NonNull BLTextView tvCountdown, @NonNull AppCompatTextView tvTop1DiamondCount,
      @NonNull AppCompatTextView tvTop1Nick, @NonNull AppCompatTextView tvTop2DiamondCount,
      @NonNull AppCompatTextView tvTop2Nick, @NonNull AppCompatTextView tvTop3DiamondCount,
      @NonNull AppCompatTextView tvTop3Nick, @NonNull DrawableTextView tvTransformWeek) {
    this.rootView = rootView;
    this.groupTop1 = groupTop1;
    this.groupTop2 = groupTop2;
    this.groupTop3 = groupTop3;
    this.ivBg = ivBg;
    this.viewLeft = ivLeftBg;
    this.ivMiddleBg = ivMiddleBg;
    this.viewRight = ivRightBg;
    this.ivTop1Avatar = ivTop1Avatar;
    this.ivTop1Gender = ivTop1Gender;
    this.ivTop1HeadWear = ivTop1HeadWear;
    this.ivTop1Medal = ivTop1Medal;
    this.ivTop1VipMedal = ivTop1VipMedal;
    this.ivTop2Avatar = ivTop2Avatar;
    this.ivTop2Gender = ivTop2Gender;
    this.ivTop2HeadWear = ivTop2HeadWear;
    this.ivTop2Medal = ivTop2Medal;
    this.ivTop2VipMedal = ivTop2VipMedal;
    this.ivTop3Avatar = ivTop3Avatar;
    this.ivTop3Gender = ivTop3Gender;
    this.ivTop3HeadWear = ivTop3HeadWear;
    this.ivTop3Medal = ivTop3Medal;
    this.ivTop3VipMedal = ivTop3VipMedal;
    this.llTop1MedalGender = llTop1MedalGender;
    this.llTop2MedalGender = llTop2MedalGender;
    this.llTop3MedalGender = llTop3MedalGender;
    this.rankMedalView1 = rankMedalView1;
    this.rankMedalView2 = rankMedalView2;
    this.rankMedalView3 = rankMedalView3;
    this.tvCountdown = tvCountdown;
    this.tvTop1DiamondCount = tvTop1DiamondCount;
    this.tvTop1Nick = tvTop1Nick;
    this.tvTop2DiamondCount = tvTop2DiamondCount;
    this.tvTop2Nick = tvTop2Nick;
    this.tvTop3DiamondCount = tvTop3DiamondCount;
    this.tvTop3Nick = tvTop3Nick;
    this.tvTransformWeek = tvTransformWeek;
  }

  @Override
  @NonNull
  public View getRoot() {
    // After inflate this is the caller's own parent, so removing getRoot from the hierarchy
    // removes the whole parent, not only the widget's views.
    return rootView;
  }

  @NonNull
  public static RankListWealthBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation is not enforced at run time. This explicit check makes a null parent
    // fail with a NullPointerException whose message is parent, before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null root, so the layout's views join parent
    // directly. Its return value, the parent itself, is ignored.
    inflater.inflate(R.layout.layout_widget_rank_list_wealth, parent);
    // The lookups then run over all of parent's children, including any children it already had
    // before this call.
    return bind(parent);
  }

  @NonNull
  public static RankListWealthBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing ends the lookup.
    int id;
    // Each break leaves id holding the id that was not found; reaching the return means all
    // thirty-six children exist under rootView.
    missingId: {
      // Lookup order is: the three groups, the four background images, five images per rank in
      // rank order, the three rows, the three rank medal views, then the texts. The first id
      // missing in this order is the one reported.
      id = R.id.group_top1;
      Group groupTop1 = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupTop1 == null) {
        break missingId;
      }

      id = R.id.group_top2;
      Group groupTop2 = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupTop2 == null) {
        break missingId;
      }

      id = R.id.group_top3;
      Group groupTop3 = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupTop3 == null) {
        break missingId;
      }

      // ivBg is separate from the left, middle and right background images that follow, and all
      // four must be present.
      id = R.id.iv_bg;
      AppCompatImageView ivBg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_left_bg;
      AppCompatImageView ivLeftBg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLeftBg == null) {
        break missingId;
      }

      id = R.id.iv_middle_bg;
      AppCompatImageView ivMiddleBg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMiddleBg == null) {
        break missingId;
      }

      id = R.id.iv_right_bg;
      AppCompatImageView ivRightBg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRightBg == null) {
        break missingId;
      }

      // Each rank contributes five images in the order avatar, gender, head wear, medal, vip
      // medal. So a missing top2 image is reported only after all five top1 images were found.
      id = R.id.iv_top1_avatar;
      AppCompatImageView ivTop1Avatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTop1Avatar == null) {
        break missingId;
      }

      id = R.id.iv_top1_gender;
      AppCompatImageView ivTop1Gender = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTop1Gender == null) {
        break missingId;
      }

      id = R.id.iv_top1_head_wear;
      AppCompatImageView ivTop1HeadWear = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTop1HeadWear == null) {
        break missingId;
      }

      id = R.id.iv_top1_medal;
      AppCompatImageView ivTop1Medal = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTop1Medal == null) {
        break missingId;
      }

      id = R.id.iv_top1_vip_medal;
      AppCompatImageView ivTop1VipMedal = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTop1VipMedal == null) {
        break missingId;
      }

      id = R.id.iv_top2_avatar;
      AppCompatImageView ivTop2Avatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTop2Avatar == null) {
        break missingId;
      }

      id = R.id.iv_top2_gender;
      AppCompatImageView ivTop2Gender = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTop2Gender == null) {
        break missingId;
      }

      id = R.id.iv_top2_head_wear;
      AppCompatImageView ivTop2HeadWear = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTop2HeadWear == null) {
        break missingId;
      }

      id = R.id.iv_top2_medal;
      AppCompatImageView ivTop2Medal = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTop2Medal == null) {
        break missingId;
      }

      id = R.id.iv_top2_vip_medal;
      AppCompatImageView ivTop2VipMedal = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTop2VipMedal == null) {
        break missingId;
      }

      id = R.id.iv_top3_avatar;
      AppCompatImageView ivTop3Avatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTop3Avatar == null) {
        break missingId;
      }

      id = R.id.iv_top3_gender;
      AppCompatImageView ivTop3Gender = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTop3Gender == null) {
        break missingId;
      }

      id = R.id.iv_top3_head_wear;
      AppCompatImageView ivTop3HeadWear = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTop3HeadWear == null) {
        break missingId;
      }

      id = R.id.iv_top3_medal;
      AppCompatImageView ivTop3Medal = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTop3Medal == null) {
        break missingId;
      }

      id = R.id.iv_top3_vip_medal;
      AppCompatImageView ivTop3VipMedal = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTop3VipMedal == null) {
        break missingId;
      }

      // Rows for ranks 1 to 3 come next, then the three rank medal views. A view with one of these
      // ids but of another class throws ClassCastException from the cast, not the missing-view
      // exception.
      id = R.id.ll_top1_medal_gender;
      LinearLayoutCompat llTop1MedalGender = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llTop1MedalGender == null) {
        break missingId;
      }

      id = R.id.ll_top2_medal_gender;
      LinearLayoutCompat llTop2MedalGender = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llTop2MedalGender == null) {
        break missingId;
      }

      id = R.id.ll_top3_medal_gender;
      LinearLayoutCompat llTop3MedalGender = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llTop3MedalGender == null) {
        break missingId;
      }

      id = R.id.rank_medal_view_1;
      RankMedalView rankMedalView1 = (RankMedalView) ViewBindings.findChildViewById(rootView, id);
      if (rankMedalView1 == null) {
        break missingId;
      }

      id = R.id.rank_medal_view_2;
      RankMedalView rankMedalView2 = (RankMedalView) ViewBindings.findChildViewById(rootView, id);
      if (rankMedalView2 == null) {
        break missingId;
      }

      id = R.id.rank_medal_view_3;
      RankMedalView rankMedalView3 = (RankMedalView) ViewBindings.findChildViewById(rootView, id);
      if (rankMedalView3 == null) {
        break missingId;
      }

      // The countdown text is looked up before the six per-rank texts, which alternate diamond
      // count and nick for each rank.
      id = R.id.tv_countdown;
      BLTextView tvCountdown = (BLTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_top1_diamond_count;
      AppCompatTextView tvTop1DiamondCount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTop1DiamondCount == null) {
        break missingId;
      }

      id = R.id.tv_top1_nick;
      AppCompatTextView tvTop1Nick = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTop1Nick == null) {
        break missingId;
      }

      id = R.id.tv_top2_diamond_count;
      AppCompatTextView tvTop2DiamondCount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTop2DiamondCount == null) {
        break missingId;
      }

      id = R.id.tv_top2_nick;
      AppCompatTextView tvTop2Nick = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTop2Nick == null) {
        break missingId;
      }

      id = R.id.tv_top3_diamond_count;
      AppCompatTextView tvTop3DiamondCount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTop3DiamondCount == null) {
        break missingId;
      }

      id = R.id.tv_top3_nick;
      AppCompatTextView tvTop3Nick = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTop3Nick == null) {
        break missingId;
      }

      // Last lookup: if only this id is missing, thirty-five views were found and the exception
      // names tv_transform_week.
      id = R.id.tv_transform_week;
      DrawableTextView tvTransformWeek = (DrawableTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTransformWeek == null) {
        break missingId;
      }

      // rootView is passed without a cast, since the root field is typed as plain View.
      return new RankListWealthBinding(rootView, groupTop1, groupTop2, groupTop3, ivBg, ivLeftBg,
          ivMiddleBg, ivRightBg, ivTop1Avatar, ivTop1Gender, ivTop1HeadWear, ivTop1Medal,
          ivTop1VipMedal, ivTop2Avatar, ivTop2Gender, ivTop2HeadWear, ivTop2Medal, ivTop2VipMedal,
          ivTop3Avatar, ivTop3Gender, ivTop3HeadWear, ivTop3Medal, ivTop3VipMedal, llTop1MedalGender,
          llTop2MedalGender, llTop3MedalGender, rankMedalView1, rankMedalView2, rankMedalView3,
          tvCountdown, tvTop1DiamondCount, tvTop1Nick, tvTop2DiamondCount, tvTop2Nick,
          tvTop3DiamondCount, tvTop3Nick, tvTransformWeek);
    }
    // Reached only through a break. getResourceName gives the full name of the first absent id, of
    // the form package:id/entry. For example, it ends in id/iv_top2_medal when the fifteen lookups
    // before it succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
