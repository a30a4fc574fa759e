/*
 * Binds the activity_user_invite_page layout to typed view fields through plain view binding
 * rather than data binding. inflate inflates the layout, optionally attaches it to the parent, and
 * passes the root to bind. bind looks up each required child by id in a fixed order. It then
 * either builds the binding through the private constructor or throws on the first id it cannot
 * find. All view fields are final and set once, so a binding keeps pointing at the tree it was
 * bound from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.mivafen.mobile.R;
import com.mivafen.mobile.ui.me.user.widget.UserInvitationRewardsLayout;
import com.mivafen.mobile.ui.me.user.widget.UserInviteTabGroup;
import com.qualerix.androidx.widget.AppToolBar;
import com.qualerix.androidx.widget.DrawableTextView;

/**
 * 邀请好友页面
 *
 */
public final class ActivityUserInvitePageBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout because bind casts the view it receives to that class; it is
     * exposed only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppToolBar toolbar;

    @NonNull
    public final DrawableTextView chatCardText;

    @NonNull
    public final AppCompatImageView inviteCodeBackground;

    @NonNull
    public final AppCompatImageView inviteCodeDetailBackground;

    @NonNull
    public final AppCompatTextView inviteCodeText;

    @NonNull
    public final AppCompatTextView inviteCodeTips;

    @NonNull
    public final AppCompatTextView inviteCodeTitle;

    @NonNull
    public final DrawableTextView fillCodeText;

    @NonNull
    public final DrawableTextView friendsText;

    @NonNull
    public final AppCompatImageView incomeBackground;

    @NonNull
    public final AppCompatTextView incomeDetailedText;

    @NonNull
    public final AppCompatTextView incomeNumberText;

    @NonNull
    public final AppCompatTextView incomeTitleText;

    @NonNull
    public final ViewPager2 listViewPager;

    @NonNull
    public final AppCompatImageView operatorBackground;

    /**
     * Found under the id user_invite_reward_list_rv, and the field type decides which view class
     * the layout must provide at that id.
     */
    @NonNull
    public final UserInvitationRewardsLayout rewardList;

    @NonNull
    public final DrawableTextView ruleText;

    @NonNull
    public final UserInviteTabGroup tabGroup;

    @NonNull
    public final AppCompatImageView titleBackground;

    @NonNull
    public final DrawableTextView titleTipsText;

    /**
     * Private so that instances come only from bind, which has already checked every argument for
     * null. Each argument is stored as given in the field of the same name.
     */
    private ActivityUserInvitePageBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppToolBar toolbar, @NonNull DrawableTextView chatCardText,
            @NonNull AppCompatImageView inviteCodeBackground,
            @NonNull AppCompatImageView inviteCodeDetailBackground,
            @NonNull AppCompatTextView inviteCodeText, @NonNull AppCompatTextView inviteCodeTips,
            @NonNull AppCompatTextView inviteCodeTitle, @NonNull DrawableTextView fillCodeText,
            @NonNull DrawableTextView friendsText, @NonNull AppCompatImageView incomeBackground,
            @NonNull AppCompatTextView incomeDetailedText,
            @NonNull AppCompatTextView incomeNumberText,
            @NonNull AppCompatTextView incomeTitleText, @NonNull ViewPager2 listViewPager,
            @NonNull AppCompatImageView operatorBackground,
            @NonNull UserInvitationRewardsLayout rewardList, @NonNull DrawableTextView ruleText,
            @NonNull UserInviteTabGroup tabGroup,
            @NonNull AppCompatImageView titleBackground,
            @NonNull DrawableTextView titleTipsText) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.chatCardText = chatCardText;
        this.inviteCodeBackground = inviteCodeBackground;
        this.inviteCodeDetailBackground = inviteCodeDetailBackground;
        this.inviteCodeText = inviteCodeText;
        this.inviteCodeTips = inviteCodeTips;
        this.inviteCodeTitle = inviteCodeTitle;
        this.fillCodeText = fillCodeText;
        this.friendsText = friendsText;
        this.incomeBackground = incomeBackground;
        this.incomeDetailedText = incomeDetailedText;
        this.incomeNumberText = incomeNumberText;
        this.incomeTitleText = incomeTitleText;
        this.listViewPager = listViewPager;
        this.operatorBackground = operatorBackground;
        this.rewardList = rewardList;
        this.ruleText = ruleText;
        this.tabGroup = tabGroup;
        this.titleBackground = titleBackground;
        this.titleTipsText = titleTipsText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the view that bind received, already cast to ConstraintLayout, so callers can
        // hand the whole page to a window or container.
        return rootView;
    }

    /**
     * Returns a fully bound object, or throws if the layout lacks a required view.
     */
    @NonNull
    public static ActivityUserInvitePageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root gets layout params from it, but attachment is left
        // false here and done explicitly below. With attachToParent true, a null parent makes
        // addView throw NullPointerException.
        View root = inflater.inflate(R.layout.activity_user_invite_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any attachment, so if a view is missing the exception is thrown
        // with the root already added to parent.
        return bind(root);
    }

    @NonNull
    public static ActivityUserInvitePageBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent: the root gets no layout params from a parent and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUserInvitePageBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that the first missing view can be reported.
        int id;
        // Every successful lookup falls through to the constructor call at the end of this block.
        // Any null lookup breaks out to the throw below, with id still holding the resource that
        // failed.
        missingId:
        {
            // Lookups run in this order, so when several views are missing only the first is
            // named. For example, a layout lacking both the toolbar and the rule text reports the
            // toolbar's id.
            id = R.id.toolbar;
            AppToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.user_invite_chat_card_text_view;
            DrawableTextView chatCardText = ViewBindings.findChildViewById(rootView, id);
            if (chatCardText == null) {
                break missingId;
            }

            id = R.id.user_invite_code_content_background_image_view;
            AppCompatImageView inviteCodeBackground = ViewBindings.findChildViewById(rootView, id);
            if (inviteCodeBackground == null) {
                break missingId;
            }

            id = R.id.user_invite_code_detail_background_image_view;
            AppCompatImageView inviteCodeDetailBackground = ViewBindings.findChildViewById(rootView, id);
            if (inviteCodeDetailBackground == null) {
                break missingId;
            }

            id = R.id.user_invite_code_text_view;
            AppCompatTextView inviteCodeText = ViewBindings.findChildViewById(rootView, id);
            if (inviteCodeText == null) {
                break missingId;
            }

            id = R.id.user_invite_code_tips_text_view;
            AppCompatTextView inviteCodeTips = ViewBindings.findChildViewById(rootView, id);
            if (inviteCodeTips == null) {
                break missingId;
            }

            id = R.id.user_invite_code_title_text_view;
            AppCompatTextView inviteCodeTitle = ViewBindings.findChildViewById(rootView, id);
            if (inviteCodeTitle == null) {
                break missingId;
            }

            id = R.id.user_invite_fill_code_text_view;
            DrawableTextView fillCodeText = ViewBindings.findChildViewById(rootView, id);
            if (fillCodeText == null) {
                break missingId;
            }

            id = R.id.user_invite_friends_text_view;
            DrawableTextView friendsText = ViewBindings.findChildViewById(rootView, id);
            if (friendsText == null) {
                break missingId;
            }

            id = R.id.user_invite_income_background_image_view;
            AppCompatImageView incomeBackground = ViewBindings.findChildViewById(rootView, id);
            if (incomeBackground == null) {
                break missingId;
            }

            id = R.id.user_invite_income_detailed_text_view;
            AppCompatTextView incomeDetailedText = ViewBindings.findChildViewById(rootView, id);
            if (incomeDetailedText == null) {
                break missingId;
            }

            id = R.id.user_invite_income_number_text_view;
            AppCompatTextView incomeNumberText = ViewBindings.findChildViewById(rootView, id);
            if (incomeNumberText == null) {
                break missingId;
            }

            id = R.id.user_invite_income_title_text_view;
            AppCompatTextView incomeTitleText = ViewBindings.findChildViewById(rootView, id);
            if (incomeTitleText == null) {
                break missingId;
            }

            id = R.id.user_invite_list_viewpager2;
            ViewPager2 listViewPager = ViewBindings.findChildViewById(rootView, id);
            if (listViewPager == null) {
                break missingId;
            }

            id = R.id.user_invite_operator_background_image_view;
            AppCompatImageView operatorBackground = ViewBindings.findChildViewById(rootView, id);
            if (operatorBackground == null) {
                break missingId;
            }

            id = R.id.user_invite_reward_list_rv;
            // findChildViewById takes its return type from the variable, so a view of another
            // class at this id fails with ClassCastException rather than with the missing-view
            // error.
            UserInvitationRewardsLayout rewardList = ViewBindings.findChildViewById(rootView, id);
            if (rewardList == null) {
                break missingId;
            }

            id = R.id.user_invite_rule_text_view;
            DrawableTextView ruleText = ViewBindings.findChildViewById(rootView, id);
            if (ruleText == null) {
                break missingId;
            }

            id = R.id.user_invite_tab_group;
            UserInviteTabGroup tabGroup = ViewBindings.findChildViewById(rootView, id);
            if (tabGroup == null) {
                break missingId;
            }

            id = R.id.user_invite_title_background_image_view;
            AppCompatImageView titleBackground = ViewBindings.findChildViewById(rootView, id);
            if (titleBackground == null) {
                break missingId;
            }

            id = R.id.user_invite_title_tips_text_view;
            DrawableTextView titleTipsText = ViewBindings.findChildViewById(rootView, id);
            if (titleTipsText == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's root is not a
            // ConstraintLayout. Arguments must follow the constructor's parameter order, because
            // several neighbours share a type and a swap would still compile.
            return new ActivityUserInvitePageBinding((ConstraintLayout) rootView, toolbar,
                    chatCardText, inviteCodeBackground, inviteCodeDetailBackground, inviteCodeText,
                    inviteCodeTips, inviteCodeTitle, fillCodeText, friendsText, incomeBackground,
                    incomeDetailedText, incomeNumberText, incomeTitleText, listViewPager,
                    operatorBackground, rewardList, ruleText, tabGroup, titleBackground,
                    titleTipsText);
        }
        // Turns the numeric id into its full package:type/entry resource name, so the message
        // identifies which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning a partial binding, because every field is declared non-null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
