/*
 * Binds the dialog_video_call_match layout to typed fields: four image views, four text views and
 * the ConstraintLayout root. The factories inflate the layout and call bind, which finds the eight
 * children by id and stops with a NullPointerException naming the first missing id. The root is
 * stored twice, in the private rootView returned by getRoot and in the public field root, so both
 * refer to the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivafen.mobile.R;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 布局 dialog_video_call_match 的 View Binding 类。
 */
public final class VideoCallMatchDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView centerBg;

    /**
     * Typed as RoundedImageView, so the layout must use that class for iv_avatar or the cast in
     * bind throws.
     */
    @NonNull
    public final RoundedImageView ivAvatar;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ImageView ivPea;

    /**
     * Holds the root view itself, not a child; bind passes the same view both here and as
     * rootView.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * Bound from id tv_agree_time.
     */
    @NonNull
    public final TextView agreeTimeText;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvPriceMinute;

    private VideoCallMatchDialogBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView centerBg,
            @NonNull RoundedImageView ivAvatar,
            @NonNull ImageView ivIcon,
            @NonNull ImageView ivPea,
            @NonNull ConstraintLayout root,
            @NonNull TextView tvAgreeTime,
            @NonNull TextView tvCancel,
            @NonNull TextView tvPrice,
            @NonNull TextView tvPriceMinute) {
        this.rootView = rootView;
        this.centerBg = centerBg;
        this.ivAvatar = ivAvatar;
        this.ivIcon = ivIcon;
        this.ivPea = ivPea;
        this.root = root;
        this.agreeTimeText = tvAgreeTime;
        this.tvCancel = tvCancel;
        this.tvPrice = tvPrice;
        this.tvPriceMinute = tvPriceMinute;
    }

    @NonNull
    public static VideoCallMatchDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndBind(inflater, null, false);
    }

    @NonNull
    public static VideoCallMatchDialogBinding inflateAndBind(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches. The parent, if any, only provides layout params, and
        // addView below does the attaching, which needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.dialog_video_call_match, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoCallMatchDialogBinding bind(@NonNull View root) {
        int id;
        // Each failed lookup breaks out of this block with id still holding its id. The order is
        // center_bg, iv_avatar, iv_icon, iv_pea, then the four text views, so with iv_icon and
        // tv_price both missing, the message names iv_icon.
        missingId: {
        id = R.id.center_bg;
        ImageView centerBg = (ImageView) ViewBindings.findChildViewById(root, id);
        if (centerBg == null) {
            break missingId;
        }
        id = R.id.iv_avatar;
        RoundedImageView ivAvatar = (RoundedImageView) ViewBindings.findChildViewById(root, id);
        if (ivAvatar == null) {
            break missingId;
        }
        id = R.id.iv_icon;
        ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(root, id);
        if (ivIcon == null) {
            break missingId;
        }
        id = R.id.iv_pea;
        ImageView ivPea = (ImageView) ViewBindings.findChildViewById(root, id);
        if (ivPea == null) {
            break missingId;
        }
        // This cast runs after the first four lookups, so a root that is not a ConstraintLayout
        // throws ClassCastException here only when those four views exist; a missing one of them
        // is reported first.
        ConstraintLayout rootView = (ConstraintLayout) root;
        id = R.id.tv_agree_time;
        TextView tvAgreeTime = (TextView) ViewBindings.findChildViewById(root, id);
        if (tvAgreeTime == null) {
            break missingId;
        }
        id = R.id.tv_cancel;
        TextView tvCancel = (TextView) ViewBindings.findChildViewById(root, id);
        if (tvCancel == null) {
            break missingId;
        }
        id = R.id.tv_price;
        TextView tvPrice = (TextView) ViewBindings.findChildViewById(root, id);
        if (tvPrice == null) {
            break missingId;
        }
        id = R.id.tv_price_minute;
        TextView tvPriceMinute = (TextView) ViewBindings.findChildViewById(root, id);
        if (tvPriceMinute == null) {
            break missingId;
        }
        // The first argument casts root again; it and rootView are the same object, so the fields
        // rootView and root hold one view.
        return new VideoCallMatchDialogBinding((ConstraintLayout) root, centerBg, ivAvatar, ivIcon,
                ivPea, rootView, tvAgreeTime, tvCancel, tvPrice, tvPriceMinute);
        }
        // Reached only through a break, so id is the one whose lookup returned null.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
