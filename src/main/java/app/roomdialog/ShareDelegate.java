package app.roomdialog;

import share.SocialShare;

/** Receives the choice made in a {@link ShareSheetDialog}; each screen handles the targets it offers. */
public interface ShareDelegate {
    default void shareToFriends() {}

    default void shareToFans() {}

    default void copyLink() {}

    default void shareToSocial(SocialShare platform) {}
}
