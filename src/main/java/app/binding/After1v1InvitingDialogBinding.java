/*
 * Connects the views of the dialog_after_1v1_inviting layout to typed fields. It can inflate that
 * layout or bind a root that was inflated elsewhere. Both inflate paths end in bind, which looks
 * up each required child by id in a fixed order. It stops at the first one that is absent and
 * throws with that id's resource name. A successful bind returns an immutable holder whose fields
 * keep the looked-up views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivafen.mobile.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class After1v1InvitingDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton rechargeButton;

    @NonNull
    public final AppCompatButton laterButton;

    @NonNull
    public final AppCompatImageView ivAvatarAfterLive;

    /**
     * Same object as rootView: bind fills it with the root cast to ConstraintLayout, not with a
     * child lookup.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatTextView descText;

    /**
     * Arguments map to fields by position; avatarImage is stored as ivAvatarAfterLive.
     */
    private After1v1InvitingDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton rechargeButton, @NonNull AppCompatButton laterButton,
            @NonNull AppCompatImageView avatarImage, @NonNull ConstraintLayout contentLayout,
            @NonNull AppCompatTextView descText) {
        this.rootView = rootView;
        this.rechargeButton = rechargeButton;
        this.laterButton = laterButton;
        this.ivAvatarAfterLive = avatarImage;
        this.contentLayout = contentLayout;
        this.descText = descText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static After1v1InvitingDialogBinding inflateAndAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater derive layout params for the
        // root from parent without adding it. Adding happens below only on request.
        View root = inflater.inflate(R.layout.dialog_after_1v1_inviting, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return After1v1InvitingDialogBinding.bind(root);
    }

    @NonNull
    public static After1v1InvitingDialogBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block with its id, which is then reported.
        int id;
        // id always holds the id of the view just searched for, so after a break it names the
        // missing one. For example, if tv_desc is absent, the first three lookups succeed and the
        // exception reports tv_desc.
        missingId: {
            id = R.id.btn_recharge_or_entering_room;
            AppCompatButton btnRechargeOrEnteringRoom = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (btnRechargeOrEnteringRoom == null) {
                break missingId;
            }

            id = R.id.btn_we_will_talk_later;
            AppCompatButton btnWeWillTalkLater = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (btnWeWillTalkLater == null) {
                break missingId;
            }

            id = R.id.iv_avatar_after_live;
            AppCompatImageView ivAvatarAfterLive = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAvatarAfterLive == null) {
                break missingId;
            }

            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.tv_desc;
            AppCompatTextView tvDesc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the root is not a ConstraintLayout. Each
            // earlier cast likewise fails if a view with the right id has another class.
            return new After1v1InvitingDialogBinding((ConstraintLayout) rootView,
                    btnRechargeOrEnteringRoom, btnWeWillTalkLater, ivAvatarAfterLive, contentLayout,
                    tvDesc);
        }
        // getResourceName returns a full name of the form package:id/entry, which is appended to
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static After1v1InvitingDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent-derived layout params and is not attached.
        return inflateAndAttach(inflater, null, false);
    }
}
