/*
 * Gives activity code typed references to the views of the activity_user_info_kt layout, so it
 * does not need findViewById. The class is abstract. The data binding library picks a concrete
 * subclass for that layout id, and that subclass passes the views it has already found into the
 * protected constructor. The constructor stores each view in a public final field. Callers get an
 * instance through the static bind or inflate methods. These route through the deprecated bindWith
 * and inflateWith variants and supply the library's default component. The class keeps no state of
 * its own beyond these view references and whatever ViewDataBinding holds.
 */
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
 * Extends ViewDataBinding, so the root view, the pending-binding scheduling and the observer
 * bookkeeping are inherited from the library. This class adds only the view fields and the factory
 * methods.
 */
public abstract class ActivityUserInfoBinding extends ViewDataBinding {
    @NonNull
    public final NoSameIdBannerViewPager bannerPager;

    @NonNull
    public final BLConstraintLayout clBottom;

    @NonNull
    public final ConstraintLayout clCpLayout;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final FrameLayout flContent;

    @NonNull
    public final FrameLayout flPreview;

    @NonNull
    public final FrameLayout flUserInfo;

    @NonNull
    public final FrameLayout centerFrame;

    /**
     * A ConstraintLayout Guideline is an invisible positioning helper. It is held here as a view,
     * but it draws nothing and is only useful for reading or changing its guide position.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final AppCompatImageView ivAvatar;

    @NonNull
    public final AppCompatImageView ivLevel;

    @NonNull
    public final AppCompatImageView ivCharmLevel;

    @NonNull
    public final AppCompatImageView ivCopyId;

    @NonNull
    public final AppCompatImageView ivCharm;

    @NonNull
    public final AppCompatImageView ivCpAvatar;

    @NonNull
    public final AppCompatImageView ivExperLevel;

    @NonNull
    public final AppCompatImageView ivFreeIcon;

    @NonNull
    public final AppCompatImageView ivGender;

    @NonNull
    public final AppCompatImageView ivGloryLevel;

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
    public final AppCompatImageView ivUserInfoMatchIcon;

    @NonNull
    public final AppCompatImageView ivGift;

    @NonNull
    public final AppCompatImageView ivUserVipMedal;

    @NonNull
    public final AppCompatImageView ivVipLevel;

    /**
     * Typed as a plain View, so only generic operations such as visibility, background or layout
     * params are available without a cast.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final BLLinearLayout llAudio;

    @NonNull
    public final BLLinearLayout llAudioCenter;

    /**
     * Despite its tv prefix, this field is a BLConstraintLayout container, not a text view, so
     * text setters cannot be called on it.
     */
    @NonNull
    public final BLConstraintLayout tvVideoCall;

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
    public final AppCompatImageView mineImageWear;

    @NonNull
    public final SVGAImageView svgaHeadwear;

    @NonNull
    public final ConstraintLayout profileLayout;

    @NonNull
    public final CustomNestedScrollView scrollView;

    @NonNull
    public final RecyclerView rvCp;

    @NonNull
    public final MySpinKitView spinKit;

    /**
     * Typed as RoundedImageView, which is an ImageView, so it takes drawables and bitmaps rather
     * than child views.
     */
    @NonNull
    public final RoundedImageView surfaceViewContainerHolder;

    @NonNull
    public final SVGAImageView svAudioCenter;

    @NonNull
    public final SVGAImageView svAudioTop;

    @NonNull
    public final SVGAImageView svgaCpHead;

    @NonNull
    public final SVGAImageView svgaUserVipMedal;

    @NonNull
    public final AppCompatTextView tvNickname;

    @NonNull
    public final PrettyNumView tvId;

    public final AppCompatTextView tvCountry;

    @NonNull
    public final AppCompatTextView tvCpList;

    @NonNull
    public final BLTextView tvCpRoomEntry;

    @NonNull
    public final AppCompatTextView tvLocation;

    @NonNull
    public final AppCompatTextView tvFansNum;

    @NonNull
    public final AppCompatTextView tvFollowing;

    @NonNull
    public final AppCompatTextView tvFollowNum;

    @NonNull
    public final AppCompatTextView tvFollowState;

    @NonNull
    public final AppCompatTextView tvWealth;

    @NonNull
    public final AppCompatTextView tvHonorWallTab;

    @NonNull
    public final PrettyNumView prettyNum;

    @NonNull
    public final AppCompatTextView tvEnterRoom;

    public final AppCompatTextView tvJoinHomeParty;

    @NonNull
    public final BLTextView tvMedalReplace;

    /**
     * Typed as DrawableTextView rather than AppCompatTextView, so callers reach it through that
     * class's API.
     */
    @NonNull
    public final DrawableTextView tvGiftButton;

    @NonNull
    public final AppCompatTextView tvNick;

    @NonNull
    public final AppCompatTextView tvPhotoTab;

    @NonNull
    public final AppCompatTextView tvPreviewTitle;

    @NonNull
    public final AppCompatTextView tvPrice;

    @NonNull
    public final AppCompatTextView tvSignature;

    @NonNull
    public final GiftContributeView viewContribute;

    /**
     * Another plain View, like divider, with no type-specific methods.
     */
    @NonNull
    public final View spacer;

    @NonNull
    public final GiftBadgeView viewGiftBadge;

    /**
     * The generated subclass must pass arguments in exactly this positional order. There are 23
     * AppCompatImageView parameters and 16 AppCompatTextView parameters, so swapping two of the
     * same type still compiles but wires fields to the wrong views. The int i is ViewDataBinding's
     * count of observable local fields.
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
        // ViewDataBinding records the binding component and root view here and uses i to size its
        // table of observed fields. With i equal to 0, no observable fields are tracked.
        super(obj, view, i);
        this.bannerPager = noSameIdBannerViewPager;
        this.clBottom = bLConstraintLayout;
        this.clCpLayout = constraintLayout;
        this.footerLayout = constraintLayout2;
        this.flContent = frameLayout;
        this.flPreview = frameLayout2;
        this.flUserInfo = frameLayout3;
        this.centerFrame = frameLayout4;
        // The parameter has the same name as the field, so the this. qualifier is what makes this
        // a field assignment rather than a self-assignment.
        this.guideline = guideline;
        // The 22 image views come in the order of their ids' names (iv_avatar ... iv_vip_level):
        // the country flag is the 5th, the corner back and edit/more icons the 16th and 18th.
        this.ivAvatar = appCompatImageView;
        this.ivLevel = appCompatImageView2;
        this.ivCharmLevel = appCompatImageView3;
        this.ivCopyId = appCompatImageView4;
        this.ivCharm = appCompatImageView5;
        this.ivCpAvatar = appCompatImageView6;
        this.ivExperLevel = appCompatImageView7;
        this.ivFreeIcon = appCompatImageView8;
        this.ivGender = appCompatImageView9;
        this.ivGloryLevel = appCompatImageView10;
        this.ivMedal = appCompatImageView11;
        this.ivCountry = appCompatImageView5;
        this.ivShare = appCompatImageView13;
        this.ivEdit = appCompatImageView14;
        this.ivMore = appCompatImageView18;
        this.ivClose = appCompatImageView16;
        this.ivBack = appCompatImageView16;
        this.ivSettings = appCompatImageView18;
        this.ivUserInfoMatchIcon = appCompatImageView19;
        this.ivGift = appCompatImageView20;
        this.ivUserVipMedal = appCompatImageView21;
        this.ivVipLevel = appCompatImageView22;
        // From here on the arguments are consumed in declaration order: the divider View, then two
        // BLLinearLayouts, then a BLConstraintLayout.
        this.divider = view2;
        this.llAudio = bLLinearLayout;
        this.llAudioCenter = bLLinearLayout2;
        this.tvVideoCall = bLConstraintLayout2;
        this.rowAge = linearLayoutCompat;
        this.rowSign = linearLayoutCompat2;
        this.rowLocation = linearLayoutCompat3;
        this.rowHobby = linearLayoutCompat4;
        this.rowGift = linearLayoutCompat5;
        // The 23rd image view comes after the five LinearLayoutCompat rows in the parameter list,
        // which is why it is separate from the block of 22 above.
        this.mineImageWear = appCompatImageView23;
        this.svgaHeadwear = sVGAImageView;
        this.profileLayout = constraintLayout3;
        this.scrollView = customNestedScrollView;
        this.rvCp = recyclerView;
        this.spinKit = mySpinKitView;
        this.surfaceViewContainerHolder = roundedImageView;
        this.svAudioCenter = sVGAImageView2;
        this.svAudioTop = sVGAImageView3;
        this.svgaCpHead = sVGAImageView4;
        this.svgaUserVipMedal = sVGAImageView5;
        // The text views are interleaved with other types: a PrettyNumView follows the first, a
        // BLTextView follows the third, and a second BLTextView and a DrawableTextView follow the
        // eleventh.
        this.tvNickname = appCompatTextView;
        this.tvId = prettyNumView;
        this.tvCountry = appCompatTextView2;
        this.tvCpList = appCompatTextView3;
        this.tvCpRoomEntry = bLTextView;
        this.tvLocation = appCompatTextView4;
        this.tvFansNum = appCompatTextView5;
        this.tvFollowing = appCompatTextView6;
        this.tvFollowNum = appCompatTextView7;
        this.tvFollowState = appCompatTextView8;
        this.tvWealth = appCompatTextView9;
        this.tvHonorWallTab = appCompatTextView10;
        this.prettyNum = prettyNumView;
        this.tvEnterRoom = appCompatTextView11;
        this.tvJoinHomeParty = appCompatTextView11;
        this.tvMedalReplace = bLTextView2;
        this.tvGiftButton = drawableTextView;
        this.tvNick = appCompatTextView12;
        this.tvPhotoTab = appCompatTextView13;
        this.tvPreviewTitle = appCompatTextView14;
        this.tvPrice = appCompatTextView15;
        this.tvSignature = appCompatTextView16;
        // The last three arguments are a GiftContributeView, a plain View and a GiftBadgeView,
        // assigned in that order.
        this.viewContribute = giftContributeView;
        this.spacer = view3;
        this.viewGiftBadge = giftBadgeView;
    }

    /**
     * Binds a view tree that is already inflated instead of inflating a new one.
     * ViewDataBinding.bind asks the library's generated mapper for the binding class registered
     * for R.layout.activity_user_info_kt. The cast succeeds because that class extends this one.
     * component is passed through unchanged and may be null.
     */
    @Deprecated
    public static ActivityUserInfoBinding bindWith(@NonNull View view, @Nullable Object component) {
        return (ActivityUserInfoBinding) ViewDataBinding.bind(component, view, R.layout.activity_user_info_kt);
    }

    /**
     * Inflates a fresh tree with a null parent and attachToParent set to false. The root's layout_
     * attributes are therefore not resolved against any container, and the caller must add the
     * returned root to a view hierarchy itself.
     */
    @Deprecated
    public static ActivityUserInfoBinding inflateWith(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        return (ActivityUserInfoBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_user_info_kt, null, false, component);
    }

    /**
     * Non-deprecated entry point. getDefaultComponent returns the component set globally through
     * DataBindingUtil.setDefaultComponent, which is null unless something has set it.
     */
    public static ActivityUserInfoBinding bind(@NonNull View view) {
        return bindWith(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same default-component path as bind, but it inflates a new unattached tree instead of
     * wrapping an existing one.
     */
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWith(inflater, DataBindingUtil.getDefaultComponent());
    }
}
