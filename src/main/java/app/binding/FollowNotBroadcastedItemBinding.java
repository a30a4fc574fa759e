/*
 * Binds the item_follow_not_broadcasted layout, rooted at a ConstraintLayout, to five typed
 * fields: three images and two texts. The three-argument inflate builds the tree and hands it to
 * bind; bind can also be called on a root inflated elsewhere. bind checks each required child in a
 * fixed order and throws NullPointerException naming the first one absent. A returned binding
 * therefore has every field set.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FollowNotBroadcastedItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView avatarImage;

    @NonNull
    public final AppCompatImageView backgroundImage;

    @NonNull
    public final AppCompatImageView countryImage;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final AppCompatTextView signText;

    /**
     * Fields are filled in argument order. bind passes the views found under
     * iv_avatar_access_item, iv_bg_access_item, iv_country, tv_name and tv_sign, in that sequence.
     */
    private FollowNotBroadcastedItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView avatarImage, @NonNull AppCompatImageView backgroundImage,
            @NonNull AppCompatImageView countryImage, @NonNull AppCompatTextView nameText,
            @NonNull AppCompatTextView signText) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.backgroundImage = backgroundImage;
        this.countryImage = countryImage;
        this.nameText = nameText;
        this.signText = signText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FollowNotBroadcastedItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params suited to
        // parent. The root stays unattached until the addView below.
        View root = inflater.inflate(R.layout.item_follow_not_broadcasted, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true; parent must then be non-null.
            parent.addView(root);
        }
        return FollowNotBroadcastedItemBinding.bind(root);
    }

    @NonNull
    public static FollowNotBroadcastedItemBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block with its id, which is then reported.
        int id;
        // Each lookup assigns id before searching, so a break carries out the id of the failed
        // view. If iv_country is missing, the avatar and background lookups succeed, id is left at
        // iv_country and that name is thrown.
        missingId: {
            id = R.id.iv_avatar_access_item;
            AppCompatImageView ivAvatarAccessItem = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAvatarAccessItem == null) {
                break missingId;
            }

            id = R.id.iv_bg_access_item;
            AppCompatImageView ivBgAccessItem = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBgAccessItem == null) {
                break missingId;
            }

            id = R.id.iv_country;
            AppCompatImageView ivCountry = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCountry == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AppCompatTextView tvName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // A view found under this id whose class is not AppCompatTextView makes the cast throw
            // ClassCastException instead of the missing-view exception.
            id = R.id.tv_sign;
            AppCompatTextView tvSign = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSign == null) {
                break missingId;
            }

            return new FollowNotBroadcastedItemBinding((ConstraintLayout) rootView, ivAvatarAccessItem,
                    ivBgAccessItem, ivCountry, tvName, tvSign);
        }
        // getResources resolves the int id to its package:id/entry name for a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FollowNotBroadcastedItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching.
        return inflate(inflater, null, false);
    }
}
