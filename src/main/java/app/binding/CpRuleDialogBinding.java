/*
 * Looks up the five required child views of the rule dialog layout and holds them in final fields
 * beside the ConstraintLayout root. Both inflate overloads inflate the layout detached, optionally
 * add it to the parent, and finish in bind. bind either returns a complete binding or throws,
 * naming the first child it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivafen.mobile.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CpRuleDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivCpRuleBack;

    @NonNull
    public final AppCompatImageView ivCpRuleReward;

    @NonNull
    public final LinearLayoutCompat llCpRuleItem;

    @NonNull
    public final AppCompatTextView tvCpRuleContent;

    @NonNull
    public final AppCompatTextView tvCpRuleTitle;

    /**
     * Private, so every instance comes from bind, which has already checked each argument for
     * null.
     */
    private CpRuleDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivCpRuleBack, @NonNull AppCompatImageView ivCpRuleReward,
            @NonNull LinearLayoutCompat llCpRuleItem, @NonNull AppCompatTextView tvCpRuleContent,
            @NonNull AppCompatTextView tvCpRuleTitle) {
        this.rootView = rootView;
        this.ivCpRuleBack = ivCpRuleBack;
        this.ivCpRuleReward = ivCpRuleReward;
        this.llCpRuleItem = llCpRuleItem;
        this.tvCpRuleContent = tvCpRuleContent;
        this.tvCpRuleTitle = tvCpRuleTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CpRuleDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated detached and only then added, so passing true for
     * attachToParent needs a non-null parent. With false, a non-null parent only supplies layout
     * parameters to the inflated root.
     */
    @NonNull
    public static CpRuleDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_cp_rule, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Children are searched in a fixed order, and id always holds the last one tried, so a null
     * result breaks out of the labeled block and the message names that view. For example, if only
     * tv_cp_rule_content is absent, the three earlier lookups succeed and the exception reports
     * the content id. A root that is not a ConstraintLayout fails the cast instead.
     */
    @NonNull
    public static CpRuleDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.iv_cp_rule_back;
            AppCompatImageView ivCpRuleBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCpRuleBack == null) {
                break missingId;
            }

            id = R.id.iv_cp_rule_reward;
            AppCompatImageView ivCpRuleReward = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCpRuleReward == null) {
                break missingId;
            }

            id = R.id.ll_cp_rule_item;
            LinearLayoutCompat llCpRuleItem = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (llCpRuleItem == null) {
                break missingId;
            }

            id = R.id.tv_cp_rule_content;
            AppCompatTextView tvCpRuleContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCpRuleContent == null) {
                break missingId;
            }

            id = R.id.tv_cp_rule_title;
            AppCompatTextView tvCpRuleTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCpRuleTitle == null) {
                break missingId;
            }

            return new CpRuleDialogBinding((ConstraintLayout) rootView, ivCpRuleBack, ivCpRuleReward,
                    llCpRuleItem, tvCpRuleContent, tvCpRuleTitle);
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package:type/name form for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
