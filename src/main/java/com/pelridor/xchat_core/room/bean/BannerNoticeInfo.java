package com.pelridor.xchat_core.room.bean;

import android.text.SpannableStringBuilder;

/**
 * Holds the parts of a banner notice: a source and its key, an optional avatar and its key, and
 * the styled content text. Values are fixed at construction because the class has no setters. The
 * getters hand back the stored references directly.
 */
public class BannerNoticeInfo {

    private String source;
    private String sourceKey;

    private String avatar;
    private String avatarKey;

    /**
     * The getter returns this same mutable builder, so edits made through it change this notice's
     * content.
     */
    private SpannableStringBuilder contentBuilder;

    /**
     * This form leaves avatar and avatarKey null, so getAvatar and getAvatarKey must be
     * null-checked for notices built this way.
     */
    public BannerNoticeInfo(String source, String sourceKey, SpannableStringBuilder builder) {
        this.source = source;
        this.sourceKey = sourceKey;
        this.contentBuilder = builder;
    }

    public BannerNoticeInfo(String source, String sourceKey, String avatar, String avatarKey,
                            SpannableStringBuilder builder) {
        this.source = source;
        this.sourceKey = sourceKey;
        this.contentBuilder = builder;
        this.avatar = avatar;
        this.avatarKey = avatarKey;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAvatarKey() {
        return avatarKey;
    }

    public SpannableStringBuilder getContentBuilder() {
        return contentBuilder;
    }

    public String getSource() {
        return source;
    }

    public String getSourceKey() {
        return sourceKey;
    }

    @Override
    public String toString() {
        // Appending the builder adds its plain text only. Spans do not appear in the output.
        return "BannerNoticeInfo{" +
                "source='" + source + '\'' +
                ", sourceKey='" + sourceKey + '\'' +
                ", avatar='" + avatar + '\'' +
                ", avatarKey='" + avatarKey + '\'' +
                ", contentBuilder=" + contentBuilder +
                '}';
    }
}
