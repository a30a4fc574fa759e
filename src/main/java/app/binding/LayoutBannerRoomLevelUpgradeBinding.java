/*
 * Binds the room-level-upgrade banner layout, a ConstraintLayout root holding a background image,
 * a level icon and a content text. bind resolves the three children by id and fails with the
 * resource name of the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivafen.mobile.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutBannerRoomLevelUpgradeBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final AppCompatImageView bannerBackground;

    public final AppCompatImageView levelIcon;

    public final ConstraintLayout contentLayout;

    public final AppCompatTextView contentText;

    private LayoutBannerRoomLevelUpgradeBinding(ConstraintLayout root, AppCompatImageView bannerBackground, AppCompatImageView levelIcon, ConstraintLayout contentLayout, AppCompatTextView contentText) {
        this.root = root;
        this.bannerBackground = bannerBackground;
        this.levelIcon = levelIcon;
        this.contentLayout = contentLayout;
        this.contentText = contentText;
}

@Override
public ConstraintLayout getRoot() {
    return root;
}

public static LayoutBannerRoomLevelUpgradeBinding inflateWithGroup(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. The view is added to it
    // afterwards only when attachToParent is true.
    View view = inflater.inflate(R.layout.layout_banner_room_level_upgrade, parent, false);
    if (attachToParent) {
        parent.addView(view);
    }
    return bind(view);
}

public static LayoutBannerRoomLevelUpgradeBinding bind(View view) {
    int id;
    missingId: {
        // id is updated before each lookup, so after a null result it names the missing view. For
        // example, if iv_room_icon_level is absent, the message names that id.
        id = R.id.iv_lucky_gift_banner_bg;
        AppCompatImageView bannerBackground = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_lucky_gift_banner_bg);
        if (bannerBackground != null) {
            id = R.id.iv_room_icon_level;
            AppCompatImageView levelIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_room_icon_level);
            if (levelIcon != null) {
                // contentLayout is not looked up. It is the root view itself, so root and
                // contentLayout are the same object, and id is not changed for it.
                ConstraintLayout contentLayout = (ConstraintLayout) view;
                id = R.id.tv_room_level_banner_content;
                AppCompatTextView contentText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_room_level_banner_content);
                if (contentText != null) {
                    // The returned binding's root and contentLayout both come from the same cast
                    // of view.
                    return new LayoutBannerRoomLevelUpgradeBinding((ConstraintLayout) view, bannerBackground, levelIcon, contentLayout, contentText);
                }
            }
        }
    }
    // This line is reached only when one of the three findChildViewById calls returned null.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}

public static LayoutBannerRoomLevelUpgradeBinding inflate(LayoutInflater inflater) {
    // Delegates with a null parent and no attach.
    return inflateWithGroup(inflater, null, false);
}
}
