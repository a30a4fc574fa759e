/*
 * Binds an item layout: a ConstraintLayout root with a BL background view, a rounded avatar image,
 * and two image views for the head index and the level. Each inflate path ends in bind, which
 * resolves the four children in order. It builds the binding only when all exist, and otherwise
 * throws with the first missing id. The result holds final references to those views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivafen.mobile.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.noober.background.view.BLView;

public final class ItemCpUserInfoBinding implements ViewBinding {
    @NonNull
    public final BLView bgView;
    @NonNull
    public final RoundedImageView ivAvatar;
    /**
     * The field is named ivCpHeadIndex, but the constructor parameter is ivHeadIndex; both refer
     * to the view with id iv_cp_head_index.
     */
    @NonNull
    public final AppCompatImageView ivCpHeadIndex;
    @NonNull
    public final AppCompatImageView ivLevel;
    @NonNull
    private final ConstraintLayout root;

    private ItemCpUserInfoBinding(@NonNull ConstraintLayout root, @NonNull BLView bgView, @NonNull RoundedImageView ivAvatar, @NonNull AppCompatImageView ivHeadIndex, @NonNull AppCompatImageView ivLevel) {
        this.root = root;
        this.bgView = bgView;
        this.ivAvatar = ivAvatar;
        this.ivCpHeadIndex = ivHeadIndex;
        this.ivLevel = ivLevel;
    }

    @NonNull
    public static ItemCpUserInfoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The item is inflated unattached and added to the parent only when attachToParent is
        // true; bind gets the item's own root.
        View inflate = layoutInflater.inflate(R.layout.item_cp_user_info, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ItemCpUserInfoBinding bind(@NonNull View view) {
        // Holds the id of the view being looked up, reported if it is missing
        int i = R.id.bg_view;
        // The background view is resolved before the avatar, so a layout missing both reports only
        // bg_view.
        BLView bgView = (BLView) ViewBindings.findChildViewById(view, R.id.bg_view);
        if (bgView != null) {
            i = R.id.iv_cp_avatar;
            RoundedImageView ivAvatar = (RoundedImageView) ViewBindings.findChildViewById(view, R.id.iv_cp_avatar);
            if (ivAvatar != null) {
                i = R.id.iv_cp_head_index;
                AppCompatImageView ivHeadIndex = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_cp_head_index);
                if (ivHeadIndex != null) {
                    i = R.id.iv_cp_level;
                    AppCompatImageView ivLevel = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_cp_level);
                    if (ivLevel != null) {
                        // The root is cast here, after all four children have been found.
                        return new ItemCpUserInfoBinding((ConstraintLayout) view, bgView, ivAvatar, ivHeadIndex, ivLevel);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        // The message uses the resource name rather than the numeric id. For example, it ends in
        // id/iv_cp_level when only the level view is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ItemCpUserInfoBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Convenience overload: no parent, no attaching.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
