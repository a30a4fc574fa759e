/*
 * Renders a system notice about a new follower, showing their nickname and avatar and opening
 * their profile on tap. bindContentView prefers the nick and avatar carried in the
 * SysMsgNewFansAttachment. When the nick is empty, it falls back to the NIM user service, looked
 * up by uid. onClick reads the attachment again rather than keeping it in a field.
 */
package com.mivafen.mobile.holder;

import app.image.ImageLoadKt;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivafen.mobile.R;
import com.mivafen.mobile.ui.me.user.activity.UserInfoActivity;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.pelridor.xchat_core.im.custom.bean.nim.SysMsgNewFansAttachment;
import com.pelridor.xchat_framework.util.util.StringUtils;

public class MsgViewHolderNewFans extends MsgViewHolderBase implements View.OnClickListener {

    private ImageView avatar;
    private TextView nick;
    private View container;

    public MsgViewHolderNewFans(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_msg_view_holder_new_fans;
    }

    @Override
    protected void inflateContentView() {
        avatar = (ImageView) findViewById(R.id.avatar);
        nick = (TextView) findViewById(R.id.tv_nick);
        container = findViewById(R.id.cl_container);
    }

    @Override
    protected void bindContentView() {
        SysMsgNewFansAttachment attachment = (SysMsgNewFansAttachment) message.getAttachment();
        if (attachment != null) {
            if (!StringUtils.isEmpty(attachment.getNick())) {
                nick.setText(attachment.getNick());
                ImageLoadKt.loadUrlAsync(avatar, attachment.getAvatar());
            } else {
                // The lookup is keyed by the uid as a string. If it returns null, the name and
                // avatar stay as they were, though the container still gets its click listener.
                UserInfo userInfo = NIMClient.getService(UserService.class)
                        .getUserInfo(String.valueOf(attachment.getUid()));
                if (userInfo != null) {
                    nick.setText(userInfo.getName());
                    ImageLoadKt.loadUrlAsync(avatar, userInfo.getAvatar());
                }
            }
            container.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        SysMsgNewFansAttachment attachment = (SysMsgNewFansAttachment) message.getAttachment();
        // A missing attachment or a uid of 0 leaves no profile to open, so the tap is ignored.
        if (attachment == null || attachment.getUid() == 0) {
            return;
        }
        UserInfoActivity.start(context, attachment.getUid());
    }
}
