/*
 * Binds the mine_fragment layout to fifty typed, non-null view references. inflate creates the
 * view tree from R.layout.mine_fragment, optionally adds it to a parent, and hands the root to
 * bind. bind finds each child by id in a fixed order, casts the root to ConstraintLayout, and
 * passes everything positionally to the private constructor, which copies it into final fields. A
 * binding exists only when all fifty views were found with the expected classes, so callers never
 * receive a partly filled object.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.mivafen.mobile.R;
import com.mivafen.mobile.ui.me.user.widget.PrettyNumView;
import com.mivafen.mobile.ui.me.wallet.view.CustomTextView;
import com.google.android.flexbox.FlexboxLayout;
import com.opensource.svgaplayer.SVGAImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 我的fragment布局文件绑定类
 */
public final class MineFragmentBinding implements ViewBinding {
    /**
     * The root after the cast in bind, returned by getRoot; it is the object the caller gave to
     * bind or the one inflate created.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Taken from R.id.cl_mine_none_vip through the clMineNoneVip parameter; the field name does
     * not follow the id, so search by id when changing the layout.
     */
    @NonNull
    public final ConstraintLayout noneVipContainer;

    /**
     * Taken from R.id.cl_mine_user_info_bg through clMineUserInfoBg.
     */
    @NonNull
    public final ConstraintLayout userInfoBg;

    /**
     * Taken from R.id.cl_mine_vip through clMineVip; this container and noneVipContainer are both
     * required, so removing either from the layout makes bind throw.
     */
    @NonNull
    public final ConstraintLayout vipContainer;

    /**
     * Both Guideline fields are bound like any visible view, so a guideline removed from the
     * layout also makes bind fail.
     */
    @NonNull
    public final Guideline guidelineMineIncome;

    @NonNull
    public final Guideline guidelineMineWallet;

    @NonNull
    public final AppCompatImageView ivCopyId;

    /**
     * Taken from R.id.iv_gender through ivGender.
     */
    @NonNull
    public final AppCompatImageView genderIcon;

    @NonNull
    public final AppCompatImageView ivMineMsgIcon;

    @NonNull
    public final AppCompatImageView ivMineVipBg;

    @NonNull
    public final AppCompatImageView ivPrivilegesArrow;

    @NonNull
    public final AppCompatImageView ivVipButtonBg;

    @NonNull
    public final AppCompatImageView ivVipButtonBg1;

    /**
     * Taken from R.id.iv_vip_icon through ivVipIcon.
     */
    @NonNull
    public final AppCompatImageView vipIcon;

    /**
     * Taken from R.id.iv_vip_medal through ivVipMedal; medalLayout below comes from R.id.ll_medal
     * through llMedal.
     */
    @NonNull
    public final AppCompatImageView vipMedalIcon;

    @NonNull
    public final LinearLayoutCompat medalLayout;

    @NonNull
    public final AppCompatImageView mineAvatar;

    /**
     * Taken from R.id.mine_common_function_bg through mineCommonFunctionBg and typed as the
     * flexbox library's FlexboxLayout, so the element under that id must be that class.
     */
    @NonNull
    public final FlexboxLayout commonFunctionBg;

    @NonNull
    public final ConstraintLayout mineFanBg;

    @NonNull
    public final ConstraintLayout mineFollowBg;

    @NonNull
    public final ConstraintLayout mineFriendBg;

    /**
     * Typed as the app's PrettyNumView; an element of another class under R.id.mine_id makes the
     * typed lookup in bind throw a ClassCastException.
     */
    @NonNull
    public final PrettyNumView mineId;

    /**
     * Taken from R.id.mine_image_wear through mineImageWear.
     */
    @NonNull
    public final AppCompatImageView imageWear;

    /**
     * The income and wallet backgrounds are FrameLayouts, unlike the ConstraintLayout backgrounds
     * above, and the lookup in bind enforces that type.
     */
    @NonNull
    public final FrameLayout mineIncomeBg;

    @NonNull
    public final AppCompatImageView mineIncomeEntryIcon;

    @NonNull
    public final AppCompatImageView mineIncomeIcon;

    @NonNull
    public final AppCompatTextView mineName;

    /**
     * Taken from R.id.mine_svga_wear through mineSvgaWear and typed as the svgaplayer library's
     * SVGAImageView.
     */
    @NonNull
    public final SVGAImageView svgaWear;

    @NonNull
    public final AppCompatImageView mineUserInfoEdit;

    @NonNull
    public final FrameLayout mineWalletBg;

    @NonNull
    public final AppCompatImageView mineWalletEntryIcon;

    @NonNull
    public final AppCompatImageView mineWalletIcon;

    /**
     * Like every CustomTextView field here, bound by exact type, so changing the element class in
     * the layout to a plain text view breaks bind.
     */
    @NonNull
    public final CustomTextView tvAgency;

    @NonNull
    public final CustomTextView tvCpList;

    @NonNull
    public final CustomTextView tvDailyTask;

    @NonNull
    public final CustomTextView tvMedal;

    /**
     * fanCount, followCount and friendCount come from R.id.tv_mine_fan_count, tv_mine_follow_count
     * and tv_mine_friend_count through the matching tvMine parameters.
     */
    @NonNull
    public final AppCompatTextView fanCount;

    @NonNull
    public final AppCompatTextView followCount;

    @NonNull
    public final AppCompatTextView friendCount;

    /**
     * incomeBalance and walletBalance come from the camelCase ids R.id.tvMineIncomeBalance and
     * R.id.tvMineWalletBalance.
     */
    @NonNull
    public final AppCompatTextView incomeBalance;

    @NonNull
    public final AppCompatTextView walletBalance;

    @NonNull
    public final CustomTextView tvMyChatCard;

    @NonNull
    public final CustomTextView tvMyChatPrice;

    /**
     * Taken from R.id.tv_my_chat_setting through tvMyChatSetting, not from an id named after the
     * field.
     */
    @NonNull
    public final CustomTextView mySetting;

    @NonNull
    public final CustomTextView tvMyLevel;

    @NonNull
    public final CustomTextView tvMyQuestion;

    @NonNull
    public final CustomTextView tvMyShop;

    @NonNull
    public final CustomTextView tvPointsMall;

    @NonNull
    public final CustomTextView tvPrettyId;

    @NonNull
    public final AppCompatTextView tvPrivileges;

    /**
     * Taken from R.id.tv_vip_level through tvVipLevel.
     */
    @NonNull
    public final AppCompatTextView vipLevel;

    /**
     * Takes the root plus fifty views positionally, in the same order as the lookups in bind; many
     * neighbouring parameters share a type, so swapping two AppCompatImageView or CustomTextView
     * arguments still compiles but wires a field to the wrong view.
     */
    private MineFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clMineNoneVip, @NonNull ConstraintLayout clMineUserInfoBg,
            @NonNull ConstraintLayout clMineVip, @NonNull Guideline guidelineMineIncome,
            @NonNull Guideline guidelineMineWallet, @NonNull AppCompatImageView ivCopyId,
            @NonNull AppCompatImageView ivGender, @NonNull AppCompatImageView ivMineMsgIcon,
            @NonNull AppCompatImageView ivMineVipBg,
            @NonNull AppCompatImageView ivPrivilegesArrow,
            @NonNull AppCompatImageView ivVipButtonBg, @NonNull AppCompatImageView ivVipButtonBg1,
            @NonNull AppCompatImageView ivVipIcon, @NonNull AppCompatImageView ivVipMedal,
            @NonNull LinearLayoutCompat llMedal, @NonNull AppCompatImageView mineAvatar,
            @NonNull FlexboxLayout mineCommonFunctionBg,
            @NonNull ConstraintLayout mineFanBg, @NonNull ConstraintLayout mineFollowBg,
            @NonNull ConstraintLayout mineFriendBg, @NonNull PrettyNumView mineId,
            @NonNull AppCompatImageView mineImageWear, @NonNull FrameLayout mineIncomeBg,
            @NonNull AppCompatImageView mineIncomeEntryIcon,
            @NonNull AppCompatImageView mineIncomeIcon, @NonNull AppCompatTextView mineName,
            @NonNull SVGAImageView mineSvgaWear, @NonNull AppCompatImageView mineUserInfoEdit,
            @NonNull FrameLayout mineWalletBg, @NonNull AppCompatImageView mineWalletEntryIcon,
            @NonNull AppCompatImageView mineWalletIcon, @NonNull CustomTextView tvAgency,
            @NonNull CustomTextView tvCpList, @NonNull CustomTextView tvDailyTask,
            @NonNull CustomTextView tvMedal, @NonNull AppCompatTextView tvMineFanCount,
            @NonNull AppCompatTextView tvMineFollowCount,
            @NonNull AppCompatTextView tvMineFriendCount,
            @NonNull AppCompatTextView tvMineIncomeBalance,
            @NonNull AppCompatTextView tvMineWalletBalance, @NonNull CustomTextView tvMyChatCard,
            @NonNull CustomTextView tvMyChatPrice, @NonNull CustomTextView tvMyChatSetting,
            @NonNull CustomTextView tvMyLevel, @NonNull CustomTextView tvMyQuestion,
            @NonNull CustomTextView tvMyShop, @NonNull CustomTextView tvPointsMall,
            @NonNull CustomTextView tvPrettyId, @NonNull AppCompatTextView tvPrivileges,
            @NonNull AppCompatTextView tvVipLevel) {
        // Plain assignments; renamed parameters such as ivGender, clMineVip and tvMyChatSetting
        // land in genderIcon, vipContainer and mySetting.
        this.rootView = rootView;
        this.noneVipContainer = clMineNoneVip;
        this.userInfoBg = clMineUserInfoBg;
        this.vipContainer = clMineVip;
        this.guidelineMineIncome = guidelineMineIncome;
        this.guidelineMineWallet = guidelineMineWallet;
        this.ivCopyId = ivCopyId;
        this.genderIcon = ivGender;
        this.ivMineMsgIcon = ivMineMsgIcon;
        this.ivMineVipBg = ivMineVipBg;
        this.ivPrivilegesArrow = ivPrivilegesArrow;
        this.ivVipButtonBg = ivVipButtonBg;
        this.ivVipButtonBg1 = ivVipButtonBg1;
        this.vipIcon = ivVipIcon;
        this.vipMedalIcon = ivVipMedal;
        this.medalLayout = llMedal;
        this.mineAvatar = mineAvatar;
        this.commonFunctionBg = mineCommonFunctionBg;
        this.mineFanBg = mineFanBg;
        this.mineFollowBg = mineFollowBg;
        this.mineFriendBg = mineFriendBg;
        this.mineId = mineId;
        this.imageWear = mineImageWear;
        this.mineIncomeBg = mineIncomeBg;
        this.mineIncomeEntryIcon = mineIncomeEntryIcon;
        this.mineIncomeIcon = mineIncomeIcon;
        this.mineName = mineName;
        this.svgaWear = mineSvgaWear;
        this.mineUserInfoEdit = mineUserInfoEdit;
        this.mineWalletBg = mineWalletBg;
        this.mineWalletEntryIcon = mineWalletEntryIcon;
        this.mineWalletIcon = mineWalletIcon;
        this.tvAgency = tvAgency;
        this.tvCpList = tvCpList;
        this.tvDailyTask = tvDailyTask;
        this.tvMedal = tvMedal;
        this.fanCount = tvMineFanCount;
        this.followCount = tvMineFollowCount;
        this.friendCount = tvMineFriendCount;
        this.incomeBalance = tvMineIncomeBalance;
        this.walletBalance = tvMineWalletBalance;
        this.tvMyChatCard = tvMyChatCard;
        this.tvMyChatPrice = tvMyChatPrice;
        this.mySetting = tvMyChatSetting;
        this.tvMyLevel = tvMyLevel;
        this.tvMyQuestion = tvMyQuestion;
        this.tvMyShop = tvMyShop;
        this.tvPointsMall = tvPointsMall;
        this.tvPrettyId = tvPrettyId;
        this.tvPrivileges = tvPrivileges;
        this.vipLevel = tvVipLevel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root typed as ConstraintLayout, narrower than the View that the ViewBinding
        // interface asks for.
        return rootView;
    }

    @NonNull
    public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is neither attached nor given parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build layout params for the root; attaching is done below, at
        // most once. A true attachToParent requires a non-null parent because addView is called on
        // it.
        View root = inflater.inflate(R.layout.mine_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts a root inflated elsewhere as well; every id searched below must exist under it with
     * the expected class.
     */
    @NonNull
    public static MineFragmentBinding bind(@NonNull View rootView) {
        // Looks up every required child view; the first missing one is reported by its resource name.
        int id;
        // Each step writes id before searching, and a null result jumps past the return with id
        // still naming that view. Steps run top to bottom, so the first absent view in this order
        // is the one reported: with both mine_name and tv_vip_level absent, the message names
        // mine_name and tv_vip_level is never searched.
        missingId: {
            id = R.id.cl_mine_none_vip;
            // The generic lookup is assigned to the declared type; if the element under the id is
            // another class, the assignment throws ClassCastException instead of taking the break.
            ConstraintLayout clMineNoneVip = ViewBindings.findChildViewById(rootView, id);
            if (clMineNoneVip == null) {
                break missingId;
            }

            id = R.id.cl_mine_user_info_bg;
            ConstraintLayout clMineUserInfoBg = ViewBindings.findChildViewById(rootView, id);
            if (clMineUserInfoBg == null) {
                break missingId;
            }

            id = R.id.cl_mine_vip;
            ConstraintLayout clMineVip = ViewBindings.findChildViewById(rootView, id);
            if (clMineVip == null) {
                break missingId;
            }

            // Guidelines are searched the same way as visible views and count toward the required
            // set.
            id = R.id.guideline_mine_income;
            Guideline guidelineMineIncome = ViewBindings.findChildViewById(rootView, id);
            if (guidelineMineIncome == null) {
                break missingId;
            }

            id = R.id.guideline_mine_wallet;
            Guideline guidelineMineWallet = ViewBindings.findChildViewById(rootView, id);
            if (guidelineMineWallet == null) {
                break missingId;
            }

            id = R.id.iv_copy_id;
            AppCompatImageView ivCopyId = ViewBindings.findChildViewById(rootView, id);
            if (ivCopyId == null) {
                break missingId;
            }

            id = R.id.iv_gender;
            AppCompatImageView ivGender = ViewBindings.findChildViewById(rootView, id);
            if (ivGender == null) {
                break missingId;
            }

            id = R.id.iv_mine_msg_icon;
            AppCompatImageView ivMineMsgIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivMineMsgIcon == null) {
                break missingId;
            }

            id = R.id.iv_mine_vip_bg;
            AppCompatImageView ivMineVipBg = ViewBindings.findChildViewById(rootView, id);
            if (ivMineVipBg == null) {
                break missingId;
            }

            id = R.id.iv_privileges_arrow;
            AppCompatImageView ivPrivilegesArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivPrivilegesArrow == null) {
                break missingId;
            }

            id = R.id.iv_vip_button_bg;
            AppCompatImageView ivVipButtonBg = ViewBindings.findChildViewById(rootView, id);
            if (ivVipButtonBg == null) {
                break missingId;
            }

            id = R.id.iv_vip_button_bg1;
            AppCompatImageView ivVipButtonBg1 = ViewBindings.findChildViewById(rootView, id);
            if (ivVipButtonBg1 == null) {
                break missingId;
            }

            id = R.id.iv_vip_icon;
            AppCompatImageView ivVipIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivVipIcon == null) {
                break missingId;
            }

            id = R.id.iv_vip_medal;
            AppCompatImageView ivVipMedal = ViewBindings.findChildViewById(rootView, id);
            if (ivVipMedal == null) {
                break missingId;
            }

            id = R.id.ll_medal;
            LinearLayoutCompat llMedal = ViewBindings.findChildViewById(rootView, id);
            if (llMedal == null) {
                break missingId;
            }

            id = R.id.mine_avatar;
            AppCompatImageView mineAvatar = ViewBindings.findChildViewById(rootView, id);
            if (mineAvatar == null) {
                break missingId;
            }

            // The typed lookup needs the FlexboxLayout class itself under this id.
            id = R.id.mine_common_function_bg;
            FlexboxLayout mineCommonFunctionBg = ViewBindings.findChildViewById(rootView, id);
            if (mineCommonFunctionBg == null) {
                break missingId;
            }

            id = R.id.mine_fan_bg;
            ConstraintLayout mineFanBg = ViewBindings.findChildViewById(rootView, id);
            if (mineFanBg == null) {
                break missingId;
            }

            id = R.id.mine_follow_bg;
            ConstraintLayout mineFollowBg = ViewBindings.findChildViewById(rootView, id);
            if (mineFollowBg == null) {
                break missingId;
            }

            id = R.id.mine_friend_bg;
            ConstraintLayout mineFriendBg = ViewBindings.findChildViewById(rootView, id);
            if (mineFriendBg == null) {
                break missingId;
            }

            id = R.id.mine_id;
            PrettyNumView mineId = ViewBindings.findChildViewById(rootView, id);
            if (mineId == null) {
                break missingId;
            }

            id = R.id.mine_image_wear;
            AppCompatImageView mineImageWear = ViewBindings.findChildViewById(rootView, id);
            if (mineImageWear == null) {
                break missingId;
            }

            id = R.id.mine_income_bg;
            FrameLayout mineIncomeBg = ViewBindings.findChildViewById(rootView, id);
            if (mineIncomeBg == null) {
                break missingId;
            }

            id = R.id.mine_income_entry_icon;
            AppCompatImageView mineIncomeEntryIcon = ViewBindings.findChildViewById(rootView, id);
            if (mineIncomeEntryIcon == null) {
                break missingId;
            }

            id = R.id.mine_income_icon;
            AppCompatImageView mineIncomeIcon = ViewBindings.findChildViewById(rootView, id);
            if (mineIncomeIcon == null) {
                break missingId;
            }

            id = R.id.mine_name;
            AppCompatTextView mineName = ViewBindings.findChildViewById(rootView, id);
            if (mineName == null) {
                break missingId;
            }

            // The SVGAImageView lookup follows the same rule: a different class under
            // mine_svga_wear throws on assignment.
            id = R.id.mine_svga_wear;
            SVGAImageView mineSvgaWear = ViewBindings.findChildViewById(rootView, id);
            if (mineSvgaWear == null) {
                break missingId;
            }

            id = R.id.mine_user_info_edit;
            AppCompatImageView mineUserInfoEdit = ViewBindings.findChildViewById(rootView, id);
            if (mineUserInfoEdit == null) {
                break missingId;
            }

            id = R.id.mine_wallet_bg;
            FrameLayout mineWalletBg = ViewBindings.findChildViewById(rootView, id);
            if (mineWalletBg == null) {
                break missingId;
            }

            id = R.id.mine_wallet_entry_icon;
            AppCompatImageView mineWalletEntryIcon = ViewBindings.findChildViewById(rootView, id);
            if (mineWalletEntryIcon == null) {
                break missingId;
            }

            id = R.id.mine_wallet_icon;
            AppCompatImageView mineWalletIcon = ViewBindings.findChildViewById(rootView, id);
            if (mineWalletIcon == null) {
                break missingId;
            }

            // The CustomTextView lookups from here on are spread between AppCompatTextView ones,
            // so the order of types here must keep matching the constructor parameters.
            id = R.id.tv_agency;
            CustomTextView tvAgency = ViewBindings.findChildViewById(rootView, id);
            if (tvAgency == null) {
                break missingId;
            }

            id = R.id.tv_cp_list;
            CustomTextView tvCpList = ViewBindings.findChildViewById(rootView, id);
            if (tvCpList == null) {
                break missingId;
            }

            id = R.id.tv_daily_task;
            CustomTextView tvDailyTask = ViewBindings.findChildViewById(rootView, id);
            if (tvDailyTask == null) {
                break missingId;
            }

            id = R.id.tv_medal;
            CustomTextView tvMedal = ViewBindings.findChildViewById(rootView, id);
            if (tvMedal == null) {
                break missingId;
            }

            id = R.id.tv_mine_fan_count;
            AppCompatTextView tvMineFanCount = ViewBindings.findChildViewById(rootView, id);
            if (tvMineFanCount == null) {
                break missingId;
            }

            id = R.id.tv_mine_follow_count;
            AppCompatTextView tvMineFollowCount = ViewBindings.findChildViewById(rootView, id);
            if (tvMineFollowCount == null) {
                break missingId;
            }

            id = R.id.tv_mine_friend_count;
            AppCompatTextView tvMineFriendCount = ViewBindings.findChildViewById(rootView, id);
            if (tvMineFriendCount == null) {
                break missingId;
            }

            // The two balance ids are camelCase in the resources, unlike the snake_case ids around
            // them.
            id = R.id.tvMineIncomeBalance;
            AppCompatTextView tvMineIncomeBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvMineIncomeBalance == null) {
                break missingId;
            }

            id = R.id.tvMineWalletBalance;
            AppCompatTextView tvMineWalletBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvMineWalletBalance == null) {
                break missingId;
            }

            id = R.id.tv_my_chat_card;
            CustomTextView tvMyChatCard = ViewBindings.findChildViewById(rootView, id);
            if (tvMyChatCard == null) {
                break missingId;
            }

            id = R.id.tv_my_chat_price;
            CustomTextView tvMyChatPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvMyChatPrice == null) {
                break missingId;
            }

            id = R.id.tv_my_chat_setting;
            CustomTextView tvMyChatSetting = ViewBindings.findChildViewById(rootView, id);
            if (tvMyChatSetting == null) {
                break missingId;
            }

            id = R.id.tv_my_level;
            CustomTextView tvMyLevel = ViewBindings.findChildViewById(rootView, id);
            if (tvMyLevel == null) {
                break missingId;
            }

            id = R.id.tv_my_question;
            CustomTextView tvMyQuestion = ViewBindings.findChildViewById(rootView, id);
            if (tvMyQuestion == null) {
                break missingId;
            }

            id = R.id.tv_my_shop;
            CustomTextView tvMyShop = ViewBindings.findChildViewById(rootView, id);
            if (tvMyShop == null) {
                break missingId;
            }

            id = R.id.tv_points_mall;
            CustomTextView tvPointsMall = ViewBindings.findChildViewById(rootView, id);
            if (tvPointsMall == null) {
                break missingId;
            }

            id = R.id.tv_pretty_id;
            CustomTextView tvPrettyId = ViewBindings.findChildViewById(rootView, id);
            if (tvPrettyId == null) {
                break missingId;
            }

            id = R.id.tv_privileges;
            AppCompatTextView tvPrivileges = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivileges == null) {
                break missingId;
            }

            // Last lookup; once it succeeds all fifty locals are non-null.
            id = R.id.tv_vip_level;
            AppCompatTextView tvVipLevel = ViewBindings.findChildViewById(rootView, id);
            if (tvVipLevel == null) {
                break missingId;
            }

            // The cast needs the root to be a ConstraintLayout, and this argument list must stay
            // aligned with the constructor's parameter order.
            return new MineFragmentBinding((ConstraintLayout) rootView, clMineNoneVip,
                    clMineUserInfoBg, clMineVip, guidelineMineIncome, guidelineMineWallet, ivCopyId,
                    ivGender, ivMineMsgIcon, ivMineVipBg, ivPrivilegesArrow, ivVipButtonBg,
                    ivVipButtonBg1, ivVipIcon, ivVipMedal, llMedal, mineAvatar, mineCommonFunctionBg,
                    mineFanBg, mineFollowBg, mineFriendBg, mineId, mineImageWear, mineIncomeBg,
                    mineIncomeEntryIcon, mineIncomeIcon, mineName, mineSvgaWear, mineUserInfoEdit,
                    mineWalletBg, mineWalletEntryIcon, mineWalletIcon, tvAgency, tvCpList, tvDailyTask,
                    tvMedal, tvMineFanCount, tvMineFollowCount, tvMineFriendCount, tvMineIncomeBalance,
                    tvMineWalletBalance, tvMyChatCard, tvMyChatPrice, tvMyChatSetting, tvMyLevel,
                    tvMyQuestion, tvMyShop, tvPointsMall, tvPrettyId, tvPrivileges, tvVipLevel);
        }
        // Reached only via a break; getResourceName turns the stored id into its full resource
        // name for the message of an unchecked NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
