/*
 * Holds typed references to the views of the item_discover_gift_sender layout so callers avoid
 * repeated lookups. The inflate overloads create the view tree and end in bind; an already
 * inflated tree can go to bind directly. bind looks up five child views by id and throws a
 * NullPointerException naming the first one it cannot find. Otherwise it stores them, with the
 * ConstraintLayout root, in final fields that never change afterwards.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivafen.mobile.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 布局 item_discover_gift_sender 的 View Binding 类。
 */
public final class DiscoverGiftSenderItemBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot; it is the view bind received, cast to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Filled from the view with id iv_gift_sender_avatar, so the field name and the id name
     * differ.
     */
    @NonNull
    public final AppCompatImageView avatarImage;

    @NonNull
    public final AppCompatImageView ivGiftSenderBg;

    @NonNull
    public final AppCompatImageView ivGiftSenderHeadwear;

    @NonNull
    public final AppCompatImageView ivSenderGift;

    @NonNull
    public final TextView tvSenderGiftType;

    /**
     * Private so that instances come only from bind, which has already checked every argument for
     * null.
     */
    private DiscoverGiftSenderItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivGiftSenderAvatar,
            @NonNull AppCompatImageView ivGiftSenderBg,
            @NonNull AppCompatImageView ivGiftSenderHeadwear,
            @NonNull AppCompatImageView ivSenderGift,
            @NonNull TextView tvSenderGiftType) {
        this.rootView = rootView;
        this.avatarImage = ivGiftSenderAvatar;
        this.ivGiftSenderBg = ivGiftSenderBg;
        this.ivGiftSenderHeadwear = ivGiftSenderHeadwear;
        this.ivSenderGift = ivSenderGift;
        this.tvSenderGiftType = tvSenderGiftType;
    }

    @NonNull
    public static DiscoverGiftSenderItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no parent to build layout params from, so the root's
        // layout_ attributes are not turned into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DiscoverGiftSenderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach; the parent, when given, only supplies layout
        // params, and attaching is done by hand below. A true attachToParent with a null parent
        // therefore throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.item_discover_gift_sender, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DiscoverGiftSenderItemBinding bind(@NonNull View root) {
        int id;
        // Labeled block: a missing view breaks out to the code after it, where id still holds the
        // id that was not found. Lookups run in a fixed order, so only the first absent view is
        // reported; if both the avatar and the background are missing, the message names
        // iv_gift_sender_avatar.
        missingId: {
        id = R.id.iv_gift_sender_avatar;
        // Searches the views below root, not root itself; a view with this id but another class
        // throws ClassCastException here instead of the missing-id error.
        AppCompatImageView ivGiftSenderAvatar = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
        if (ivGiftSenderAvatar == null) {
            break missingId;
        }
        id = R.id.iv_gift_sender_bg;
        AppCompatImageView ivGiftSenderBg = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
        if (ivGiftSenderBg == null) {
            break missingId;
        }
        id = R.id.iv_gift_sender_headwear;
        AppCompatImageView ivGiftSenderHeadwear = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
        if (ivGiftSenderHeadwear == null) {
            break missingId;
        }
        id = R.id.iv_sender_gift;
        AppCompatImageView ivSenderGift = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
        if (ivSenderGift == null) {
            break missingId;
        }
        id = R.id.tv_sender_gift_type;
        TextView tvSenderGiftType = (TextView) ViewBindings.findChildViewById(root, id);
        if (tvSenderGiftType == null) {
            break missingId;
        }
        // Root is cast only here, so a root that is not a ConstraintLayout fails with
        // ClassCastException only after all five children were found.
        return new DiscoverGiftSenderItemBinding((ConstraintLayout) root, ivGiftSenderAvatar,
                ivGiftSenderBg, ivGiftSenderHeadwear, ivSenderGift, tvSenderGiftType);
        }
        // getResourceName turns the numeric id into its full name, in the form package:id/name,
        // for the message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
