package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mivafen.mobile.R;
import com.mivafen.mobile.ui.me.user.widget.CustomNestedScrollView;
import com.mivafen.mobile.ui.me.user.widget.GiftBadgeView;
import com.mivafen.mobile.ui.me.user.widget.GiftContributeView;
import com.mivafen.mobile.ui.me.user.widget.PrettyNumView;
import com.mivafen.mobile.view.banner.NoSameIdBannerViewPager;
import com.qualerix.androidx.widget.DrawableTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelridor.erban.libcommon.widget.MySpinKitView;

/**
 * Abstract data-binding base for the activity_user_info_kt layout. Every view field is final and
 * annotated non-null, so each one is expected to exist in the layout. A concrete binding class
 * supplies the views through the protected constructor.
 */
public abstract class ActivityUserInfoBinding extends ViewDataBinding {
    @NonNull
    public final NoSameIdBannerViewPager bannerPager;

    @NonNull
    public final BLConstraintLayout headerLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final FrameLayout topFrame;

    @NonNull
    public final FrameLayout leftFrame;

    @NonNull
    public final FrameLayout rightFrame;

    @NonNull
    public final FrameLayout centerFrame;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final AppCompatImageView ivAvatarFrame;

    @NonNull
    public final AppCompatImageView ivLevel;

    @NonNull
    public final AppCompatImageView ivSex;

    @NonNull
    public final AppCompatImageView ivVip;

    @NonNull
    public final AppCompatImageView ivCharm;

    @NonNull
    public final AppCompatImageView ivWealth;

    @NonNull
    public final AppCompatImageView ivRoomBadge;

    @NonNull
    public final AppCompatImageView ivFollow;

    @NonNull
    public final AppCompatImageView ivTopBadge;

    @NonNull
    public final AppCompatImageView ivBackground;

    @NonNull
    public final AppCompatImageView ivMedal;

    @NonNull
    public final AppCompatImageView ivCountry;

    @NonNull
    public final AppCompatImageView ivShare;

    @NonNull
    public final AppCompatImageView ivEdit;

    @NonNull
    public final AppCompatImageView ivMore;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatImageView ivSettings;

    @NonNull
    public final AppCompatImageView ivNotice;

    @NonNull
    public final AppCompatImageView ivGift;

    @NonNull
    public final AppCompatImageView ivCopy;

    @NonNull
    public final AppCompatImageView ivArrow;

    @NonNull
    public final View divider;

    @NonNull
    public final BLLinearLayout actionsLayout;

    @NonNull
    public final BLLinearLayout tagsLayout;

    @NonNull
    public final BLConstraintLayout bottomLayout;

    @NonNull
    public final LinearLayoutCompat rowAge;

    @NonNull
    public final LinearLayoutCompat rowSign;

    @NonNull
    public final LinearLayoutCompat rowLocation;

    @NonNull
    public final LinearLayoutCompat rowHobby;

    @NonNull
    public final LinearLayoutCompat rowGift;

    @NonNull
    public final AppCompatImageView ivPendant;

    @NonNull
    public final SVGAImageView svgaBadge;

    @NonNull
    public final ConstraintLayout profileLayout;

    @NonNull
    public final CustomNestedScrollView scrollView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final MySpinKitView loadingView;

    @NonNull
    public final RoundedImageView avatarImage;

    @NonNull
    public final SVGAImageView svgaEffect;

    @NonNull
    public final SVGAImageView svgaRing;

    @NonNull
    public final SVGAImageView svgaCrown;

    @NonNull
    public final SVGAImageView svgaFrame;

    @NonNull
    public final AppCompatTextView tvNickname;

    @NonNull
    public final AppCompatTextView tvId;

    @NonNull
    public final AppCompatTextView tvAge;

    @NonNull
    public final BLTextView tvSign;

    @NonNull
    public final AppCompatTextView tvLocation;

    @NonNull
    public final AppCompatTextView tvFans;

    @NonNull
    public final AppCompatTextView tvFollowing;

    @NonNull
    public final AppCompatTextView tvLevel;

    @NonNull
    public final AppCompatTextView tvCharm;

    @NonNull
    public final AppCompatTextView tvWealth;

    @NonNull
    public final AppCompatTextView tvRoom;

    @NonNull
    public final PrettyNumView prettyNum;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final BLTextView tvFollowButton;

    @NonNull
    public final DrawableTextView tvGiftButton;

    @NonNull
    public final AppCompatTextView tvTagOne;

    @NonNull
    public final AppCompatTextView tvTagTwo;

    @NonNull
    public final AppCompatTextView tvTagThree;

    @NonNull
    public final AppCompatTextView tvTagFour;

    @NonNull
    public final AppCompatTextView tvTagFive;

    @NonNull
    public final GiftContributeView giftContribute;

    @NonNull
    public final View spacer;

    @NonNull
    public final GiftBadgeView giftBadge;

    /**
     * The arguments are positional, and each one is assigned to the field in the same slot.
     * Swapping two arguments of the same type, such as two AppCompatImageViews, still compiles but
     * binds the wrong view. The third argument goes to ViewDataBinding as its local field count.
     */
    protected ActivityUserInfoBinding(Object obj, View view, int i, NoSameIdBannerViewPager noSameIdBannerViewPager,
                                      BLConstraintLayout bLConstraintLayout, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2,
                                      FrameLayout frameLayout, FrameLayout frameLayout2, FrameLayout frameLayout3, FrameLayout frameLayout4, Guideline guideline,
                                      AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, AppCompatImageView appCompatImageView4,
                                      AppCompatImageView appCompatImageView5, AppCompatImageView appCompatImageView6, AppCompatImageView appCompatImageView7, AppCompatImageView appCompatImageView8,
                                      AppCompatImageView appCompatImageView9, AppCompatImageView appCompatImageView10, AppCompatImageView appCompatImageView11, AppCompatImageView appCompatImageView12,
                                      AppCompatImageView appCompatImageView13, AppCompatImageView appCompatImageView14, AppCompatImageView appCompatImageView15, AppCompatImageView appCompatImageView16,
                                      AppCompatImageView appCompatImageView17, AppCompatImageView appCompatImageView18, AppCompatImageView appCompatImageView19, AppCompatImageView appCompatImageView20,
                                      AppCompatImageView appCompatImageView21, AppCompatImageView appCompatImageView22, View view2,
                                      BLLinearLayout bLLinearLayout, BLLinearLayout bLLinearLayout2, BLConstraintLayout bLConstraintLayout2,
                                      LinearLayoutCompat linearLayoutCompat, LinearLayoutCompat linearLayoutCompat2, LinearLayoutCompat linearLayoutCompat3,
                                      LinearLayoutCompat linearLayoutCompat4, LinearLayoutCompat linearLayoutCompat5, AppCompatImageView appCompatImageView23, SVGAImageView sVGAImageView,
                                      ConstraintLayout constraintLayout3, CustomNestedScrollView customNestedScrollView, RecyclerView recyclerView,
                                      MySpinKitView mySpinKitView, RoundedImageView roundedImageView, SVGAImageView sVGAImageView2, SVGAImageView sVGAImageView3,
                                      SVGAImageView sVGAImageView4, SVGAImageView sVGAImageView5, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2,
                                      AppCompatTextView appCompatTextView3, BLTextView bLTextView, AppCompatTextView appCompatTextView4, AppCompatTextView appCompatTextView5,
                                      AppCompatTextView appCompatTextView6, AppCompatTextView appCompatTextView7, AppCompatTextView appCompatTextView8, AppCompatTextView appCompatTextView9,
                                      AppCompatTextView appCompatTextView10, PrettyNumView prettyNumView, AppCompatTextView appCompatTextView11, BLTextView bLTextView2,
                                      DrawableTextView drawableTextView, AppCompatTextView appCompatTextView12, AppCompatTextView appCompatTextView13, AppCompatTextView appCompatTextView14,
                                      AppCompatTextView appCompatTextView15, AppCompatTextView appCompatTextView16, GiftContributeView giftContributeView, View view3,
                                      GiftBadgeView giftBadgeView) {
        // The base class must be initialised before any view field is assigned.
        super(obj, view, i);
        this.bannerPager = noSameIdBannerViewPager;
        this.headerLayout = bLConstraintLayout;
        this.contentLayout = constraintLayout;
        this.footerLayout = constraintLayout2;
        this.topFrame = frameLayout;
        this.leftFrame = frameLayout2;
        this.rightFrame = frameLayout3;
        this.centerFrame = frameLayout4;
        this.guideline = guideline;
        // The 22 image views in one run, appCompatImageView through appCompatImageView22, map in
        // order from ivAvatarFrame to ivArrow.
        this.ivAvatarFrame = appCompatImageView;
        this.ivLevel = appCompatImageView2;
        this.ivSex = appCompatImageView3;
        this.ivVip = appCompatImageView4;
        this.ivCharm = appCompatImageView5;
        this.ivWealth = appCompatImageView6;
        this.ivRoomBadge = appCompatImageView7;
        this.ivFollow = appCompatImageView8;
        this.ivTopBadge = appCompatImageView9;
        this.ivBackground = appCompatImageView10;
        this.ivMedal = appCompatImageView11;
        this.ivCountry = appCompatImageView12;
        this.ivShare = appCompatImageView13;
        this.ivEdit = appCompatImageView14;
        this.ivMore = appCompatImageView15;
        this.ivClose = appCompatImageView16;
        this.ivBack = appCompatImageView17;
        this.ivSettings = appCompatImageView18;
        this.ivNotice = appCompatImageView19;
        this.ivGift = appCompatImageView20;
        this.ivCopy = appCompatImageView21;
        this.ivArrow = appCompatImageView22;
        this.divider = view2;
        this.actionsLayout = bLLinearLayout;
        this.tagsLayout = bLLinearLayout2;
        this.bottomLayout = bLConstraintLayout2;
        this.rowAge = linearLayoutCompat;
        this.rowSign = linearLayoutCompat2;
        this.rowLocation = linearLayoutCompat3;
        this.rowHobby = linearLayoutCompat4;
        this.rowGift = linearLayoutCompat5;
        // appCompatImageView23 comes after the five row layouts in the parameter list rather than
        // with the other image views. It must stay in that slot to land in ivPendant.
        this.ivPendant = appCompatImageView23;
        // Five SVGAImageViews are passed. The first goes to svgaBadge here and the other four, in
        // order, go to svgaEffect, svgaRing, svgaCrown and svgaFrame.
        this.svgaBadge = sVGAImageView;
        this.profileLayout = constraintLayout3;
        this.scrollView = customNestedScrollView;
        this.recyclerView = recyclerView;
        this.loadingView = mySpinKitView;
        this.avatarImage = roundedImageView;
        this.svgaEffect = sVGAImageView2;
        this.svgaRing = sVGAImageView3;
        this.svgaCrown = sVGAImageView4;
        this.svgaFrame = sVGAImageView5;
        // Text views are numbered separately from image views. appCompatTextView through
        // appCompatTextView16 fill the tv* fields, with BLTextView, PrettyNumView and
        // DrawableTextView slotted between them.
        this.tvNickname = appCompatTextView;
        this.tvId = appCompatTextView2;
        this.tvAge = appCompatTextView3;
        this.tvSign = bLTextView;
        this.tvLocation = appCompatTextView4;
        this.tvFans = appCompatTextView5;
        this.tvFollowing = appCompatTextView6;
        this.tvLevel = appCompatTextView7;
        this.tvCharm = appCompatTextView8;
        this.tvWealth = appCompatTextView9;
        this.tvRoom = appCompatTextView10;
        this.prettyNum = prettyNumView;
        this.tvTitle = appCompatTextView11;
        this.tvFollowButton = bLTextView2;
        this.tvGiftButton = drawableTextView;
        this.tvTagOne = appCompatTextView12;
        this.tvTagTwo = appCompatTextView13;
        this.tvTagThree = appCompatTextView14;
        this.tvTagFour = appCompatTextView15;
        this.tvTagFive = appCompatTextView16;
        this.giftContribute = giftContributeView;
        this.spacer = view3;
        this.giftBadge = giftBadgeView;
    }

    /**
     * Binds an existing view to this layout's binding with an explicit component. The cast assumes
     * the view was inflated from activity_user_info_kt.
     */
    @Deprecated
    public static ActivityUserInfoBinding bindWith(@NonNull View view, @Nullable Object component) {
        // Deprecated entry point. bind(View) is the form that uses the default component.
        return (ActivityUserInfoBinding) ViewDataBinding.bind(component, view, R.layout.activity_user_info_kt);
    }

    /**
     * Inflates a fresh, unattached hierarchy with an explicit component.
     */
    @Deprecated
    public static ActivityUserInfoBinding inflateWith(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // The parent is null and attachToRoot is false. The inflated root's layout_ attributes are
        // therefore not resolved against any parent, and the caller must attach the view.
        return (ActivityUserInfoBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_user_info_kt, null, false, component);
    }

    /**
     * Uses whatever component is registered as the default on DataBindingUtil, which is null when
     * none has been set.
     */
    public static ActivityUserInfoBinding bind(@NonNull View view) {
        return bindWith(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent, so the caller must add the returned root to a container.
     */
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWith(inflater, DataBindingUtil.getDefaultComponent());
    }
}
