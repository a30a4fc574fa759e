/*
 * Binds the bottom dialog layout's root ConstraintLayout and its twenty child views to final
 * fields, using plain view binding rather than data binding. inflate and inflateWithParent build
 * the layout and hand the root to bind. bind looks up every required child by id in a fixed order
 * and stops at the first one it cannot find. Only bind calls the private constructor, so an
 * instance exists only when every lookup succeeded and none of its fields is null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.mivafen.mobile.R;
import com.mivafen.mobile.room.boom.view.BoomCustomProgressBar;
import com.mivafen.mobile.view.banner.NoSameIdBannerViewPager;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomBoomDialogBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NoSameIdBannerViewPager bannerBoom;

  @NonNull
  public final ConstraintLayout giftContainer;

  @NonNull
  public final BoomCustomProgressBar progressBar;

  @NonNull
  public final Guideline giftGuideline;

  @NonNull
  public final Group groupBoomGift;

  @NonNull
  public final Guideline titleGuideline;

  @NonNull
  public final ImageView backgroundImage;

  /**
   * giftImage1 through giftImage7 are found by the ids iv_boom_gift_1 to iv_boom_gift_7, in that
   * order.
   */
  @NonNull
  public final AppCompatImageView giftImage1;

  @NonNull
  public final AppCompatImageView giftImage2;

  @NonNull
  public final AppCompatImageView giftImage3;

  @NonNull
  public final AppCompatImageView giftImage4;

  @NonNull
  public final AppCompatImageView giftImage5;

  @NonNull
  public final AppCompatImageView giftImage6;

  @NonNull
  public final AppCompatImageView giftImage7;

  @NonNull
  public final AppCompatImageView questionIcon;

  @NonNull
  public final RecyclerView rvBoomGiftTopUser;

  @NonNull
  public final AppCompatTextView tvBoomDesc;

  @NonNull
  public final AppCompatTextView giftDescText;

  @NonNull
  public final AppCompatTextView tvBoomGiftRule;

  @NonNull
  public final AppCompatTextView giftTitleText;

  /**
   * Several parameter names differ from the fields they fill: for example, topUserList goes to
   * rvBoomGiftTopUser, descText to tvBoomDesc and giftRuleText to tvBoomGiftRule. The assignments
   * below are the mapping.
   */
  private BottomBoomDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull NoSameIdBannerViewPager bannerViewPager,
      @NonNull ConstraintLayout giftContainer, @NonNull BoomCustomProgressBar progressBar,
      @NonNull Guideline giftGuideline, @NonNull Group giftGroup,
      @NonNull Guideline titleGuideline, @NonNull ImageView backgroundImage,
      @NonNull AppCompatImageView giftImage1, @NonNull AppCompatImageView giftImage2,
      @NonNull AppCompatImageView giftImage3, @NonNull AppCompatImageView giftImage4,
      @NonNull AppCompatImageView giftImage5, @NonNull AppCompatImageView giftImage6,
      @NonNull AppCompatImageView giftImage7, @NonNull AppCompatImageView questionIcon,
      @NonNull RecyclerView topUserList, @NonNull AppCompatTextView descText,
      @NonNull AppCompatTextView giftDescText, @NonNull AppCompatTextView giftRuleText,
      @NonNull AppCompatTextView giftTitleText) {
    this.rootView = rootView;
    this.bannerBoom = bannerViewPager;
    this.giftContainer = giftContainer;
    this.progressBar = progressBar;
    this.giftGuideline = giftGuideline;
    this.groupBoomGift = giftGroup;
    this.titleGuideline = titleGuideline;
    this.backgroundImage = backgroundImage;
    this.giftImage1 = giftImage1;
    this.giftImage2 = giftImage2;
    this.giftImage3 = giftImage3;
    this.giftImage4 = giftImage4;
    this.giftImage5 = giftImage5;
    this.giftImage6 = giftImage6;
    this.giftImage7 = giftImage7;
    this.questionIcon = questionIcon;
    this.rvBoomGiftTopUser = topUserList;
    this.tvBoomDesc = descText;
    this.giftDescText = giftDescText;
    this.tvBoomGiftRule = giftRuleText;
    this.giftTitleText = giftTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and false, so the root is returned unattached and gets no layout params from
   * a parent.
   */
  @NonNull
  public static BottomBoomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static BottomBoomDialogBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root's layout params are built for it, but always passes false for
    // attaching. The addView below is therefore the only place the root joins the parent.
    View root = inflater.inflate(R.layout.bottom_boom_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomBoomDialogBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and set before each lookup, so after any break it still
    // holds the id of the view that was not found.
    int id;
    // Breaking out of missingId skips the return and falls to the error path. Reaching the return
    // means all twenty lookups found their view.
    missingId: {
      id = R.id.banner_boom;
      // findChildViewById searches the children of rootView. The cast assumes that the view
      // carrying this id has this class.
      NoSameIdBannerViewPager bannerViewPager = (NoSameIdBannerViewPager) ViewBindings.findChildViewById(rootView, id);
      if (bannerViewPager == null) {
        break missingId;
      }

      id = R.id.cl_boom_gift_container;
      ConstraintLayout giftContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (giftContainer == null) {
        break missingId;
      }

      id = R.id.customProgressBar;
      BoomCustomProgressBar progressBar = (BoomCustomProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.gl_boom_gift;
      Guideline giftGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (giftGuideline == null) {
        break missingId;
      }

      id = R.id.group_boom_gift;
      Group giftGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (giftGroup == null) {
        break missingId;
      }

      id = R.id.guide_line_boom_title;
      Guideline titleGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (titleGuideline == null) {
        break missingId;
      }

      id = R.id.iv_boom_bg;
      ImageView backgroundImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.iv_boom_gift_1;
      AppCompatImageView giftImage1 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (giftImage1 == null) {
        break missingId;
      }

      id = R.id.iv_boom_gift_2;
      AppCompatImageView giftImage2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (giftImage2 == null) {
        break missingId;
      }

      id = R.id.iv_boom_gift_3;
      AppCompatImageView giftImage3 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (giftImage3 == null) {
        break missingId;
      }

      id = R.id.iv_boom_gift_4;
      AppCompatImageView giftImage4 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (giftImage4 == null) {
        break missingId;
      }

      id = R.id.iv_boom_gift_5;
      AppCompatImageView giftImage5 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (giftImage5 == null) {
        break missingId;
      }

      id = R.id.iv_boom_gift_6;
      AppCompatImageView giftImage6 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (giftImage6 == null) {
        break missingId;
      }

      id = R.id.iv_boom_gift_7;
      AppCompatImageView giftImage7 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (giftImage7 == null) {
        break missingId;
      }

      id = R.id.iv_boom_question;
      AppCompatImageView questionIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (questionIcon == null) {
        break missingId;
      }

      id = R.id.rv_boom_gift_top_user;
      RecyclerView topUserList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (topUserList == null) {
        break missingId;
      }

      id = R.id.tv_boom_desc;
      AppCompatTextView descText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_boom_gift_desc;
      AppCompatTextView giftDescText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (giftDescText == null) {
        break missingId;
      }

      id = R.id.tv_boom_gift_rule;
      AppCompatTextView giftRuleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (giftRuleText == null) {
        break missingId;
      }

      id = R.id.tv_boom_gift_title;
      AppCompatTextView giftTitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (giftTitleText == null) {
        break missingId;
      }

      // rootView is cast here, so it must itself be a ConstraintLayout, or a ClassCastException is
      // thrown.
      return new BottomBoomDialogBinding((ConstraintLayout) rootView, bannerViewPager,
          giftContainer, progressBar, giftGuideline, giftGroup, titleGuideline, backgroundImage,
          giftImage1, giftImage2, giftImage3, giftImage4, giftImage5, giftImage6, giftImage7,
          questionIcon, topUserList, descText, giftDescText, giftRuleText, giftTitleText);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, for the
    // message. Example: if iv_boom_gift_3 is absent, the first nine lookups pass, id then holds
    // R.id.iv_boom_gift_3, and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout missing a required view fails here, at bind time, instead of producing a binding
    // with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
