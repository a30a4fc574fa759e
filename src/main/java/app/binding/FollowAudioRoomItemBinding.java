/*
 * Binds the item_follow_audio_room layout by ID lookup: inflate and inflateAndAttach inflate it
 * and hand the root to bind. bind finds the avatar image, the name text and the online-count text
 * in turn, then wraps them with the root. A missing view stops the chain, and bind throws a
 * NullPointerException naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivafen.mobile.R;
import com.noober.background.view.BLTextView;

public final class FollowAudioRoomItemBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;

    public final AppCompatImageView avatarView;
    public final AppCompatTextView nameView;
    public final BLTextView onlineCountView;

    private FollowAudioRoomItemBinding(ConstraintLayout root, AppCompatImageView avatarView,
            AppCompatTextView nameView, BLTextView onlineCountView) {
        this.rootLayout = root;
        this.avatarView = avatarView;
        this.nameView = nameView;
        this.onlineCountView = onlineCountView;
    }

    public static FollowAudioRoomItemBinding inflate(LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    public static FollowAudioRoomItemBinding inflateAndAttach(LayoutInflater inflater, ViewGroup parent,
            boolean attach) {
        // attachToRoot is always false, so the layout's own root comes back; attaching is done by
        // addView, which throws a NullPointerException if attach is true and parent is null.
        View root = inflater.inflate(R.layout.item_follow_audio_room, parent, false);
        if (attach) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FollowAudioRoomItemBinding bind(View root) {
        // Holds the ID currently looked up, so a missing view can be reported by name.
        int id = R.id.iv_avatar;
        AppCompatImageView avatarView = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
        // Each later lookup runs only after the previous view was found, so only the first missing
        // view is named.
        if (avatarView != null) {
            id = R.id.tv_name;
            AppCompatTextView nameView = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
            if (nameView != null) {
                id = R.id.tv_online_count_access_item;
                BLTextView onlineCountView = (BLTextView) ViewBindings.findChildViewById(root, id);
                if (onlineCountView != null) {
                    // Throws ClassCastException if the layout root is not a ConstraintLayout.
                    return new FollowAudioRoomItemBinding(
                        (ConstraintLayout) root,
                        avatarView,
                        nameView,
                        onlineCountView);
                }
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the inflated layout root that bind cast, the same object passed to the
        // constructor.
        return rootLayout;
    }
}
