/*
 * An avatar image view whose measured height is tied to its width. Avatars load either from a URL
 * or from an account, through the UIKit's user info provider.
 */
package com.netease.nim.uikit.team.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import app.image.ImageLoadKt;

/**
 * A square, round-cropped avatar: its height follows its width.
 */
public class SquareImageView extends AppCompatImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec for both dimensions makes the view square; a 48dp-wide slot
        // measures 48dp tall, whatever height the layout asked for.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public void loadAvatar(String url) {
        ImageLoadKt.loadUrlAsync(this, url, true);
    }

    /** The avatar of a chat partner, from the UIKit's profile source. */
    public void loadBuddyAvatar(String account) {
        // An account the provider does not know gives null user info, and then a null URL goes to
        // the loader.
        UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(account);
        loadAvatar(userInfo != null ? userInfo.getAvatar() : null);
    }
}
