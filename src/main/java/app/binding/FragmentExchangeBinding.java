/*
 * Holds typed references to the 29 identified views of the fragment_exchange layout under its
 * ConstraintLayout root. Among them are an input field, a button, a RecyclerView, a
 * NestedScrollView and a ConstraintLayout Group. inflate calls inflateAndAttach with no parent,
 * which inflates the layout and passes the root to bind. bind looks up every view by ID in a fixed
 * order, stops at the first lookup that returns null and throws a NullPointerException naming that
 * ID. Only when all 29 views are found does it call the private constructor.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.mivafen.mobile.R;
import com.noober.background.view.BLEditText;
import com.noober.background.view.BLView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentExchangeBinding implements ViewBinding {
    /**
     * The root is never looked up by ID: bind casts the view it was given, and does so only at
     * construction time, after every lookup has passed.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BLView blDialogModeBg;

    /**
     * Its ID, et_diamondNum_exchange, mixes letter case. The R constant must match the layout's ID
     * exactly, or bind fails at this step.
     */
    @NonNull
    public final BLEditText etDiamondNumExchange;

    @NonNull
    public final ConstraintLayout exchangeSubLayout;

    @NonNull
    public final FrameLayout flToolbar;

    /**
     * A ConstraintLayout Group is a helper rather than a drawn view, but it is still required
     * here. Removing it from the layout makes bind throw at group_exchange_details.
     */
    @NonNull
    public final Group groupExchangeDetails;

    /**
     * ivAvatar, ivReplace and ivTop are plain ImageView, while ivBack and ivGoWithdraw are
     * AppCompatImageView. The field type is what each lookup result is cast to.
     */
    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatImageView ivGoWithdraw;

    @NonNull
    public final ImageView ivReplace;

    @NonNull
    public final ImageView ivTop;

    @NonNull
    public final NestedScrollView nsvExchangeRule;

    @NonNull
    public final RecyclerView rvExchangeRewardList;

    @NonNull
    public final AppCompatTextView titleExchangeObject;

    @NonNull
    public final AppCompatButton tvExchange;

    @NonNull
    public final AppCompatTextView tvExchangeDetail;

    @NonNull
    public final AppCompatTextView tvExchangeLevel;

    @NonNull
    public final AppCompatTextView tvExchangeLevelTitle;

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
     * Held as a LinearLayout, while tvRule3Content is a separate required AppCompatTextView. bind
     * does not check that one contains the other.
     */
    @NonNull
    public final LinearLayout tvRule3;

    @NonNull
    public final AppCompatTextView tvRule3Content;

    @NonNull
    public final AppCompatTextView tvTips;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Private, so the only way to get an instance is through bind, which has already confirmed
     * that every argument is non-null before this runs.
     */
    private FragmentExchangeBinding(@NonNull ConstraintLayout rootView, @NonNull BLView blDialogModeBg,
            @NonNull BLEditText etDiamondNumExchange, @NonNull ConstraintLayout exchangeSubLayout,
            @NonNull FrameLayout flToolbar, @NonNull Group groupExchangeDetails, @NonNull ImageView ivAvatar,
            @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivGoWithdraw,
            @NonNull ImageView ivReplace, @NonNull ImageView ivTop, @NonNull NestedScrollView nsvExchangeRule,
            @NonNull RecyclerView rvExchangeRewardList, @NonNull AppCompatTextView titleExchangeObject,
            @NonNull AppCompatButton tvExchange, @NonNull AppCompatTextView tvExchangeDetail,
            @NonNull AppCompatTextView tvExchangeLevel, @NonNull AppCompatTextView tvExchangeLevelTitle,
            @NonNull AppCompatTextView tvExchangeRatio, @NonNull AppCompatTextView tvExchangeRatioTitle,
            @NonNull TextView tvId, @NonNull AppCompatTextView tvMyBeans, @NonNull AppCompatTextView tvMyBeansNum,
            @NonNull TextView tvName, @NonNull TextView tvRule1, @NonNull TextView tvRule2,
            @NonNull LinearLayout tvRule3, @NonNull AppCompatTextView tvRule3Content,
            @NonNull AppCompatTextView tvTips, @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.blDialogModeBg = blDialogModeBg;
        this.etDiamondNumExchange = etDiamondNumExchange;
        this.exchangeSubLayout = exchangeSubLayout;
        this.flToolbar = flToolbar;
        this.groupExchangeDetails = groupExchangeDetails;
        this.ivAvatar = ivAvatar;
        this.ivBack = ivBack;
        this.ivGoWithdraw = ivGoWithdraw;
        this.ivReplace = ivReplace;
        this.ivTop = ivTop;
        this.nsvExchangeRule = nsvExchangeRule;
        this.rvExchangeRewardList = rvExchangeRewardList;
        this.titleExchangeObject = titleExchangeObject;
        this.tvExchange = tvExchange;
        this.tvExchangeDetail = tvExchangeDetail;
        this.tvExchangeLevel = tvExchangeLevel;
        this.tvExchangeLevelTitle = tvExchangeLevelTitle;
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
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the same ConstraintLayout that was passed to bind, not a copy. After inflate, this
     * is the freshly inflated layout root.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentExchangeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the returned root has no parent-derived layout params
        // and the caller must attach it.
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static FragmentExchangeBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToRoot) {
        int flag = R.layout.fragment_exchange;
        // Attachment is never left to the inflater, because the parent is passed only for layout
        // params. attachToRoot true therefore needs a non-null parent, since addView is called on
        // it directly.
        View root = inflater.inflate(flag, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentExchangeBinding bind(@NonNull View rootView) {
        // Holds the ID currently being resolved. Each assignment comes before its lookup, so on a
        // break id names exactly the view that was not found.
        int id = 0;
        missingId: {
            // Lookups run in alphabetical order of ID name, and the first null ends the block. If
            // several views are missing, only the earliest one in this order is reported.
            id = R.id.bl_dialog_mode_bg;
            // findChildViewById searches the root's descendants but not the root itself, so these
            // IDs must be on child views.
            BLView blDialogModeBg = ViewBindings.findChildViewById(rootView, id);
            if (blDialogModeBg == null) {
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
            Group groupExchangeDetails = ViewBindings.findChildViewById(rootView, id);
            if (groupExchangeDetails == null) {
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
            id = R.id.iv_top;
            ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
            if (ivTop == null) {
                break missingId;
            }
            id = R.id.nsv_exchange_rule;
            NestedScrollView nsvExchangeRule = ViewBindings.findChildViewById(rootView, id);
            if (nsvExchangeRule == null) {
                break missingId;
            }
            id = R.id.rv_exchange_reward_list;
            RecyclerView rvExchangeRewardList = ViewBindings.findChildViewById(rootView, id);
            if (rvExchangeRewardList == null) {
                break missingId;
            }
            id = R.id.title_exchange_object;
            AppCompatTextView titleExchangeObject = ViewBindings.findChildViewById(rootView, id);
            if (titleExchangeObject == null) {
                break missingId;
            }
            id = R.id.tv_exchange;
            // findChildViewById is generic, so this assignment casts the found view. A view of
            // another class under R.id.tv_exchange throws ClassCastException, not the missing-view
            // exception.
            AppCompatButton tvExchange = ViewBindings.findChildViewById(rootView, id);
            if (tvExchange == null) {
                break missingId;
            }
            id = R.id.tv_exchange_detail;
            AppCompatTextView tvExchangeDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvExchangeDetail == null) {
                break missingId;
            }
            id = R.id.tv_exchange_level;
            AppCompatTextView tvExchangeLevel = ViewBindings.findChildViewById(rootView, id);
            if (tvExchangeLevel == null) {
                break missingId;
            }
            id = R.id.tv_exchange_level_title;
            AppCompatTextView tvExchangeLevelTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvExchangeLevelTitle == null) {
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
            // Example: if only tv_rule2 is missing, the 24 lookups from bl_dialog_mode_bg through
            // tv_rule1 succeed, id is set to R.id.tv_rule2, the null check breaks out, and the
            // four later lookups never run.
            id = R.id.tv_rule2;
            TextView tvRule2 = ViewBindings.findChildViewById(rootView, id);
            if (tvRule2 == null) {
                break missingId;
            }
            id = R.id.tv_rule3;
            LinearLayout tvRule3 = ViewBindings.findChildViewById(rootView, id);
            if (tvRule3 == null) {
                break missingId;
            }
            id = R.id.tv_rule3_content;
            AppCompatTextView tvRule3Content = ViewBindings.findChildViewById(rootView, id);
            if (tvRule3Content == null) {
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

            // The root is cast only here, after all 29 lookups. A root that is not a
            // ConstraintLayout therefore fails with ClassCastException only when every child was
            // found.
            return new FragmentExchangeBinding((ConstraintLayout) rootView, blDialogModeBg, etDiamondNumExchange,
                    exchangeSubLayout, flToolbar, groupExchangeDetails, ivAvatar, ivBack, ivGoWithdraw, ivReplace,
                    ivTop, nsvExchangeRule, rvExchangeRewardList, titleExchangeObject, tvExchange, tvExchangeDetail,
                    tvExchangeLevel, tvExchangeLevelTitle, tvExchangeRatio, tvExchangeRatioTitle, tvId, tvMyBeans,
                    tvMyBeansNum, tvName, tvRule1, tvRule2, tvRule3, tvRule3Content, tvTips, tvTitle);
        }
        // getResourceName returns the full name in package:type/entry form, so in the case traced
        // above the message ends with id/tv_rule2.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
