/*
 * Holds direct references to the views of the dialog_cp_rule_reward layout: a back image, a reward
 * list and two title texts under a ConstraintLayout root. inflate builds the view tree and then
 * calls bind. bind looks up each child by id in a fixed order, and either returns a binding with
 * every reference filled or throws naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mivafen.mobile.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CpRuleRewardDialogBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the view passed to bind, cast to ConstraintLayout.
     */
    private final ConstraintLayout root;

    public final AppCompatImageView backImage;

    public final RecyclerView rewardList;

    public final AppCompatTextView rewardTitle;

    public final AppCompatTextView ruleTitle;

    private CpRuleRewardDialogBinding(ConstraintLayout root, AppCompatImageView backImage,
                           RecyclerView rewardList, AppCompatTextView rewardTitle,
                           AppCompatTextView ruleTitle) {
        this.root = root;
        this.backImage = backImage;
        this.rewardList = rewardList;
        this.rewardTitle = rewardTitle;
        this.ruleTitle = ruleTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static CpRuleRewardDialogBinding inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false and adds the view itself when asked, so root
     * supplies layout parameters either way. When attachToRoot is true, root must be non-null or
     * addView fails.
     */
    public static CpRuleRewardDialogBinding inflateInternal(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        View view = inflater.inflate(R.layout.dialog_cp_rule_reward, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * Each lookup writes its id before searching, so a break leaves id pointing at the missing
     * view. For example, if the reward list is absent, the search stops at rv_cp_rule_reward and
     * the two title lookups never run.
     */
    public static CpRuleRewardDialogBinding bind(View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.iv_cp_rule_back;
            AppCompatImageView backImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (backImage == null) {
                break missingId;
            }

            id = R.id.rv_cp_rule_reward;
            RecyclerView rewardList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rewardList == null) {
                break missingId;
            }

            id = R.id.tv_cp_rule_reward_title;
            AppCompatTextView rewardTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (rewardTitle == null) {
                break missingId;
            }

            id = R.id.tv_cp_rule_title;
            AppCompatTextView ruleTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (ruleTitle == null) {
                break missingId;
            }

            return new CpRuleRewardDialogBinding((ConstraintLayout) rootView, backImage, rewardList,
                    rewardTitle, ruleTitle);
        }
        // getResourceName turns the numeric id into its full package:id/name form, so the message
        // shows a readable name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
