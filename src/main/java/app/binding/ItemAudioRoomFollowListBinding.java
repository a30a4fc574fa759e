/*
 * Binds the eight views of one item_audio_room_follow_list row through plain view binding. inflate
 * creates the row's tree and calls bind. bind finds each child by id in a fixed order and builds
 * the instance only if all eight exist; otherwise it throws with the first missing id. The root
 * ConstraintLayout is private and returned by getRoot.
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
import com.mivafen.mobile.ui.home.widget.OnlineUserAvatarView;
import com.noober.background.view.BLTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemAudioRoomFollowListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;
    /**
     * Several fields are named differently from their ids: ivAvatar is iv_avatar_access_item,
     * ivBackground is iv_bg_access_item, onlineAvatar is online_user_access_item, and
     * tvOnlineCount is tv_online_count_access_item.
     */
    @NonNull
    public final AppCompatImageView ivAvatar;

    @NonNull
    public final AppCompatImageView ivBackground;

    @NonNull
    public final AppCompatImageView ivCountry;

    @NonNull
    public final OnlineUserAvatarView onlineAvatar;

    /**
     * Typed as BLTextView, like tvOnlineCount, whereas tvName and tvSign are AppCompatTextView.
     */
    @NonNull
    public final BLTextView tvHot;

    @NonNull
    public final AppCompatTextView tvName;

    @NonNull
    public final BLTextView tvOnlineCount;

    @NonNull
    public final AppCompatTextView tvSign;

    /**
     * Stores the arguments as given, without null checks. bind is the only caller shown, and it
     * only passes views it has already found.
     */
    private ItemAudioRoomFollowListBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatImageView ivBackground, @NonNull AppCompatImageView ivCountry, @NonNull OnlineUserAvatarView onlineAvatar, @NonNull BLTextView tvHot, @NonNull AppCompatTextView tvName, @NonNull BLTextView tvOnlineCount, @NonNull AppCompatTextView tvSign) {
        this.root = root;
        this.ivAvatar = ivAvatar;
        this.ivBackground = ivBackground;
        this.ivCountry = ivCountry;
        this.onlineAvatar = onlineAvatar;
        this.tvHot = tvHot;
        this.tvName = tvName;
        this.tvOnlineCount = tvOnlineCount;
        this.tvSign = tvSign;
    }

    /**
     * The three-argument inflate is the form to use with a known parent. With attachToParent set
     * to false, the row gets layout params for that parent but stays detached. With true, parent
     * must be non-null because addView is called on it.
     */
    @NonNull
    public static ItemAudioRoomFollowListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly; attaching is done separately through addView below so
        // bind always receives the row's own root.
        View root = inflater.inflate(R.layout.item_audio_room_follow_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ItemAudioRoomFollowListBinding bind(@NonNull View root) {
        // Eight lookups run in the order avatar, background, country, online avatar, hot, name,
        // online count, sign. Each must succeed before the next runs, and id always holds the id
        // of the most recent lookup.
        int id;
        id = R.id.iv_avatar_access_item;
        AppCompatImageView ivAvatar = (AppCompatImageView)ViewBindings.findChildViewById(root, id);
        if (ivAvatar != null) {
            id = R.id.iv_bg_access_item;
            AppCompatImageView ivBackground = (AppCompatImageView)ViewBindings.findChildViewById(root, id);
            if (ivBackground != null) {
                id = R.id.iv_country;
                AppCompatImageView ivCountry = (AppCompatImageView)ViewBindings.findChildViewById(root, id);
                if (ivCountry != null) {
                    id = R.id.online_user_access_item;
                    OnlineUserAvatarView onlineAvatar = (OnlineUserAvatarView)ViewBindings.findChildViewById(root, id);
                    if (onlineAvatar != null) {
                        id = R.id.tv_hot;
                        BLTextView tvHot = (BLTextView)ViewBindings.findChildViewById(root, id);
                        if (tvHot != null) {
                            id = R.id.tv_name;
                            AppCompatTextView tvName = (AppCompatTextView)ViewBindings.findChildViewById(root, id);
                            if (tvName != null) {
                                id = R.id.tv_online_count_access_item;
                                BLTextView tvOnlineCount = (BLTextView)ViewBindings.findChildViewById(root, id);
                                if (tvOnlineCount != null) {
                                    id = R.id.tv_sign;
                                    AppCompatTextView tvSign = (AppCompatTextView)ViewBindings.findChildViewById(root, id);
                                    if (tvSign != null) {
                                        // The cast assumes the row layout's root is a
                                        // ConstraintLayout. A different root element would fail
                                        // here with ClassCastException.
                                        return new ItemAudioRoomFollowListBinding((ConstraintLayout)root, ivAvatar, ivBackground, ivCountry, onlineAvatar, tvHot, tvName, tvOnlineCount, tvSign);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Example: if tv_name is missing, five views have already been found and are discarded. id
        // holds tv_name's id, so the message names tv_name and no later view is checked.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ItemAudioRoomFollowListBinding inflate(@NonNull LayoutInflater inflater) {
        // Overload without a parent: the root is created detached, with its layout_ attributes
        // unresolved.
        return inflate(inflater, null, false);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns the same root that bind received, cast to ConstraintLayout.
        return this.root;
    }
}
