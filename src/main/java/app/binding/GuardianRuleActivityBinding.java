/*
 * Binds the guardian rule screen layout to typed fields: a ConstraintLayout root holding a card,
 * five image views and seven text views. create inflates R.layout.activity_guardian_rule and
 * passes the view to bind. bind finds all thirteen children by ID in a fixed order and throws on
 * the first one that is absent. inflate calls create without a parent. Every field is final and
 * set once, so a binding keeps references to a single inflated tree and adds no behavior to its
 * views.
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

import com.mivafen.mobile.R;
import com.google.android.material.card.MaterialCardView;

public final class GuardianRuleActivityBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialCardView cvGuardianRuleContent;

    @NonNull
    public final AppCompatImageView ivGuardian1;

    @NonNull
    public final AppCompatImageView ivGuardian3;

    @NonNull
    public final AppCompatImageView ivGuardianDemoIcon;

    @NonNull
    public final AppCompatImageView ivGuardianLevelState25;

    @NonNull
    public final AppCompatImageView ivGuardianRuleBack;

    @NonNull
    public final AppCompatTextView tvGuardianDemo;

    @NonNull
    public final AppCompatTextView tvGuardianRuleContent;

    @NonNull
    public final AppCompatTextView tvGuardianRuleHatch;

    @NonNull
    public final AppCompatTextView tvGuardianRuleLv1;

    @NonNull
    public final AppCompatTextView tvGuardianRuleLv2;

    @NonNull
    public final AppCompatTextView tvGuardianRuleLv3;

    @NonNull
    public final AppCompatTextView tvGuardianRuleTitle;

    /**
     * Parameters follow the lookup order in bind. Five are AppCompatImageView and seven are
     * AppCompatTextView, so swapping two of the same type still compiles but wires the wrong view
     * into a field.
     */
    private GuardianRuleActivityBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull MaterialCardView cvGuardianRuleContent, @NonNull AppCompatImageView ivGuardian1,
                                        @NonNull AppCompatImageView ivGuardian3, @NonNull AppCompatImageView ivGuardianDemoIcon,
                                        @NonNull AppCompatImageView ivGuardianLevelState25,
                                        @NonNull AppCompatImageView ivGuardianRuleBack, @NonNull AppCompatTextView tvGuardianDemo,
                                        @NonNull AppCompatTextView tvGuardianRuleContent,
                                        @NonNull AppCompatTextView tvGuardianRuleHatch,
                                        @NonNull AppCompatTextView tvGuardianRuleLv1,
                                        @NonNull AppCompatTextView tvGuardianRuleLv2,
                                        @NonNull AppCompatTextView tvGuardianRuleLv3,
                                        @NonNull AppCompatTextView tvGuardianRuleTitle) {
        this.rootView = rootView;
        this.cvGuardianRuleContent = cvGuardianRuleContent;
        this.ivGuardian1 = ivGuardian1;
        this.ivGuardian3 = ivGuardian3;
        this.ivGuardianDemoIcon = ivGuardianDemoIcon;
        this.ivGuardianLevelState25 = ivGuardianLevelState25;
        this.ivGuardianRuleBack = ivGuardianRuleBack;
        this.tvGuardianDemo = tvGuardianDemo;
        this.tvGuardianRuleContent = tvGuardianRuleContent;
        this.tvGuardianRuleHatch = tvGuardianRuleHatch;
        this.tvGuardianRuleLv1 = tvGuardianRuleLv1;
        this.tvGuardianRuleLv2 = tvGuardianRuleLv2;
        this.tvGuardianRuleLv3 = tvGuardianRuleLv3;
        this.tvGuardianRuleTitle = tvGuardianRuleTitle;
    }

    @NonNull
    public static GuardianRuleActivityBinding create(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the layout root that bind casts rather
        // than the parent; a given parent only supplies layout params.
        View view = inflater.inflate(R.layout.activity_guardian_rule, parent, false);
        // A true flag with a null parent fails on the addView call, so attachment needs a real
        // parent.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static GuardianRuleActivityBinding bind(@NonNull View view) {
        // Declared outside the labeled block so the error path can read the ID of the lookup that
        // failed.
        int id;
        missingId:
        {
            id = R.id.cv_guardian_rule_content;
            // findChildViewById is generic, so its result is cast to the declared widget type
            // here; a view of another type under this ID throws ClassCastException instead of
            // yielding null.
            MaterialCardView cvGuardianRuleContent = ViewBindings.findChildViewById(view, id);
            if (cvGuardianRuleContent == null) {
                break missingId;
            }

            id = R.id.iv_guardian_1;
            AppCompatImageView ivGuardian1 = ViewBindings.findChildViewById(view, id);
            if (ivGuardian1 == null) {
                break missingId;
            }

            id = R.id.iv_guardian_3;
            AppCompatImageView ivGuardian3 = ViewBindings.findChildViewById(view, id);
            if (ivGuardian3 == null) {
                break missingId;
            }

            // The lookup order decides which ID is reported when several are absent. The card is
            // checked first and the title last.
            id = R.id.iv_guardian_demo_icon;
            AppCompatImageView ivGuardianDemoIcon = ViewBindings.findChildViewById(view, id);
            if (ivGuardianDemoIcon == null) {
                break missingId;
            }

            id = R.id.iv_guardian_level_state_2_5;
            AppCompatImageView ivGuardianLevelState25 = ViewBindings.findChildViewById(view, id);
            if (ivGuardianLevelState25 == null) {
                break missingId;
            }

            id = R.id.iv_guardian_rule_back;
            AppCompatImageView ivGuardianRuleBack = ViewBindings.findChildViewById(view, id);
            if (ivGuardianRuleBack == null) {
                break missingId;
            }

            id = R.id.tv_guardian_demo;
            AppCompatTextView tvGuardianDemo = ViewBindings.findChildViewById(view, id);
            if (tvGuardianDemo == null) {
                break missingId;
            }

            id = R.id.tv_guardian_rule_content;
            AppCompatTextView tvGuardianRuleContent = ViewBindings.findChildViewById(view, id);
            if (tvGuardianRuleContent == null) {
                break missingId;
            }

            id = R.id.tv_guardian_rule_hatch;
            AppCompatTextView tvGuardianRuleHatch = ViewBindings.findChildViewById(view, id);
            if (tvGuardianRuleHatch == null) {
                break missingId;
            }

            id = R.id.tv_guardian_rule_lv1;
            AppCompatTextView tvGuardianRuleLv1 = ViewBindings.findChildViewById(view, id);
            if (tvGuardianRuleLv1 == null) {
                break missingId;
            }

            id = R.id.tv_guardian_rule_lv2;
            AppCompatTextView tvGuardianRuleLv2 = ViewBindings.findChildViewById(view, id);
            if (tvGuardianRuleLv2 == null) {
                break missingId;
            }

            id = R.id.tv_guardian_rule_lv3;
            AppCompatTextView tvGuardianRuleLv3 = ViewBindings.findChildViewById(view, id);
            if (tvGuardianRuleLv3 == null) {
                break missingId;
            }

            id = R.id.tv_guardian_rule_title;
            AppCompatTextView tvGuardianRuleTitle = ViewBindings.findChildViewById(view, id);
            if (tvGuardianRuleTitle == null) {
                break missingId;
            }

            // The root cast holds only if the layout's top element is a ConstraintLayout.
            // Arguments go in the same order as the constructor parameters.
            return new GuardianRuleActivityBinding((ConstraintLayout) view, cvGuardianRuleContent,
                    ivGuardian1, ivGuardian3, ivGuardianDemoIcon, ivGuardianLevelState25, ivGuardianRuleBack,
                    tvGuardianDemo, tvGuardianRuleContent, tvGuardianRuleHatch, tvGuardianRuleLv1,
                    tvGuardianRuleLv2, tvGuardianRuleLv3, tvGuardianRuleTitle);
        }
        // Reached only by a break. For example, if the card and iv_guardian_1 were found but
        // iv_guardian_3 was not, id still holds R.id.iv_guardian_3 and the message names it.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static GuardianRuleActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attachment, the root gets no layout params until a container adds
        // it.
        return create(inflater, null, false);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns the same root on every call, the top of the tree whose children the fields
        // reference.
        return rootView;
    }
}
