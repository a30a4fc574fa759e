/*
 * Binds the item_user_invitation_reward layout: a ConstraintLayout root that also serves as
 * container, two BLLinearLayout groups with their icons and count texts, a total-gold text and a
 * plain View under view_line. bind first casts the root, then resolves eight children by ID in
 * alphabetical order. It then either builds the holder or throws with the name of the first
 * missing ID. Both inflate overloads lead into bind.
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

import com.mivafen.mobile.R;
import com.noober.background.view.BLLinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserInvitationRewardItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView, because bind fills it with the cast root. If a layout change gives
     * the root a different type, this field breaks too.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final AppCompatImageView ivGoldIcon;

    @NonNull
    public final AppCompatImageView ivHeaderIcon;

    /**
     * Linked to ivGoldIcon and tvGoldNum only by name. bind does not check that those views are
     * nested inside llGold, because it searches the whole tree below the root.
     */
    @NonNull
    public final BLLinearLayout llGold;

    @NonNull
    public final BLLinearLayout llHeader;

    @NonNull
    public final AppCompatTextView tvGoldNum;

    @NonNull
    public final AppCompatTextView tvHeaderNum;

    @NonNull
    public final AppCompatTextView tvTotalGold;

    @NonNull
    public final View viewLine;

    private UserInvitationRewardItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
            @NonNull AppCompatImageView ivGoldIcon, @NonNull AppCompatImageView ivHeaderIcon,
            @NonNull BLLinearLayout llGold, @NonNull BLLinearLayout llHeader, @NonNull AppCompatTextView tvGoldNum,
            @NonNull AppCompatTextView tvHeaderNum, @NonNull AppCompatTextView tvTotalGold, @NonNull View viewLine) {
        this.rootView = rootView;
        this.container = container;
        this.ivGoldIcon = ivGoldIcon;
        this.ivHeaderIcon = ivHeaderIcon;
        this.llGold = llGold;
        this.llHeader = llHeader;
        this.tvGoldNum = tvGoldNum;
        this.tvHeaderNum = tvHeaderNum;
        this.tvTotalGold = tvTotalGold;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserInvitationRewardItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the root gets no layout params from a parent and the
        // caller must attach getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserInvitationRewardItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        int flag = R.layout.item_user_invitation_reward;
        // Passing the parent lets the inflater derive layout params from it, while attaching stays
        // under this method's control. That is why attachToRoot true needs a non-null parent.
        View root = inflater.inflate(flag, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserInvitationRewardItemBinding bind(@NonNull View rootView) {
        int id = 0;
        missingId: {
            // The cast runs before any lookup, so a root of the wrong type throws
            // ClassCastException immediately, even when every child ID is present.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.iv_gold_icon;
            AppCompatImageView ivGoldIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivGoldIcon == null) {
                break missingId;
            }
            id = R.id.iv_header_icon;
            AppCompatImageView ivHeaderIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivHeaderIcon == null) {
                break missingId;
            }
            id = R.id.ll_gold;
            BLLinearLayout llGold = ViewBindings.findChildViewById(rootView, id);
            if (llGold == null) {
                break missingId;
            }
            id = R.id.ll_header;
            BLLinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
            if (llHeader == null) {
                break missingId;
            }
            id = R.id.tv_gold_num;
            AppCompatTextView tvGoldNum = ViewBindings.findChildViewById(rootView, id);
            if (tvGoldNum == null) {
                break missingId;
            }
            id = R.id.tv_header_num;
            AppCompatTextView tvHeaderNum = ViewBindings.findChildViewById(rootView, id);
            if (tvHeaderNum == null) {
                break missingId;
            }
            id = R.id.tv_total_gold;
            AppCompatTextView tvTotalGold = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalGold == null) {
                break missingId;
            }
            id = R.id.view_line;
            // Typed as plain View, so any element that carries R.id.view_line satisfies this
            // required lookup.
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            return new UserInvitationRewardItemBinding((ConstraintLayout) rootView, container, ivGoldIcon, ivHeaderIcon,
                    llGold, llHeader, tvGoldNum, tvHeaderNum, tvTotalGold, viewLine);
        }
        // Reached only through a break. For example, if ll_header is missing, id still holds
        // R.id.ll_header because the later assignments were skipped, and the message ends with
        // that entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
