/*
 * Renders a call-state chat message: it picks the received or sent layout, then shows the call
 * duration or the attachment's message text, an icon and a gradient background chosen by the
 * attachment's state code, and the avatar. inflateContentView looks up the three views that
 * bindContentView later fills in. The avatar goes to avatarLeft for received messages and to
 * avatarRight for sent ones. When the user info has no avatar, the avatar carried in the
 * CallStateAttachment is shown instead.
 */
package com.mivafen.mobile.holder;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivafen.mobile.R;
import com.qualerix.library_utils.log.LogUtil;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.team.ui.SquareImageView;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.robot.model.RobotAttachment;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.noober.background.drawable.DrawableCreator;
import com.pelridor.erban.libcommon.utils.DensityUtils;
import com.pelridor.xchat_core.im.custom.bean.CallStateAttachment;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.pelridor.xchat_framework.util.util.TimeUtils;

public class MsgViewHolderVideoCall extends MsgViewHolderBase {

    private TextView content;
    private LinearLayout container;
    private ImageView ivImg;

    public MsgViewHolderVideoCall(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        // Received messages use the receiver layout; any other message falls through to the sender
        // layout.
        if (isReceivedMessage()) {
            return R.layout.layout_msg_view_holder_video_call_receiver;
        }
        return R.layout.layout_msg_view_holder_video_call;
    }

    @Override
    protected void inflateContentView() {
        content = (TextView) findViewById(R.id.tv_msg);
        container = (LinearLayout) findViewById(R.id.layout_container);
        ivImg = (ImageView) findViewById(R.id.iv_img);
    }

    @Override
    protected void bindContentView() {

        // The cast assumes every message bound here carries a CallStateAttachment.
        final CallStateAttachment attachment = (CallStateAttachment) message.getAttachment();

        LogUtil.d("MsgViewHolderVideoCall", "bindContentView: " + attachment.toString());

        if (isReceivedMessage()) {
            loadBuddyAvatar(message, avatarLeft);
        } else {
            loadBuddyAvatar(message, avatarRight);
        }
        // A positive time is split into minutes and seconds after dividing by 1000. For example,
        // 125000 gives 125 seconds, so min 2 and sec 5, each passed through TimeUtils.unitFormat.
        // A time of zero or less shows the attachment's message text instead.
        if (attachment.getTime() > 0) {
            long totalSeconds = attachment.getTime() / 1000;
            long min = totalSeconds / 60;
            long sec = totalSeconds % 60;
            content.setText(String.format("%s %s:%s", content.getContext().getString(R.string.video), TimeUtils.unitFormat((int) min), TimeUtils.unitFormat((int) sec)));
        } else {
            content.setText(attachment.getMessage());

        }
        // call state codes come from CallStateAttachment.getFirst()
        int ivImgId = R.drawable.icon_call_time;
        if (attachment.getFirst() == 160 || attachment.getFirst() == 165 || attachment.getFirst() == 164) {
            ivImgId = R.drawable.icon_call_reject;
        } else if (attachment.getFirst() == 161) {
            ivImgId = R.drawable.icon_call_no_response;
        }
        ivImg.setImageResource(ivImgId);
        container.setBackground(generateDrawable(attachment.getFirst()));
    }

    /**
     * Every drawable gets 8dp rounded corners and a 180-degree gradient angle. Only codes 160,
     * 161, 162, 164 and 165 set a colour pair; any other code builds without one.
     */
    private Drawable generateDrawable(int enumCall) {
        DrawableCreator.Builder builder = new DrawableCreator.Builder();
        builder.setCornersRadius(DensityUtils.dpToPx(BasicConfig.INSTANCE.getAppContext(), 8.0F));
        builder.setGradientAngle(180);
        switch (enumCall) {
            case 165:
                builder.setGradientColor(Color.parseColor("#016FFF"), Color.parseColor("#2850CA"));
                break;
            case 162:
                builder.setGradientColor(Color.parseColor("#F001FF"), Color.parseColor("#0800FF"));
                break;
            case 164:
                builder.setGradientColor(Color.parseColor("#009D00"), Color.parseColor("#00BF4A"));
                break;
            case 160:
                builder.setGradientColor(Color.parseColor("#FFA900"), Color.parseColor("#FF3001"));
                break;
            case 161:
                builder.setGradientColor(Color.parseColor("#0170FF"), Color.parseColor("#FC0B0B"));
                break;
            default:
                break;
        }
        return builder.build();
    }

    /**
     * For robot messages sent by the robot, the robot account replaces the sender account before
     * the avatar lookup.
     */
    public void loadBuddyAvatar(IMMessage message, SquareImageView imageView) {
        // 头像
        String account = message.getFromAccount();
        if (message.getMsgType() == MsgTypeEnum.robot) {
            RobotAttachment attachment = (RobotAttachment) message.getAttachment();
            if (attachment.isRobotSend()) {
                account = attachment.getFromRobotAccount();
            }
        }
        loadBuddyAvatar(message, account, imageView);
    }

    @Override
    protected int rightBackground() {
        // Both sides return 0 here; the visible background comes from the gradient drawable that
        // bindContentView sets on container.
        return 0;
    }

    @Override
    protected int leftBackground() {
        return 0;
    }

    public void loadBuddyAvatar(IMMessage message, String account, SquareImageView imageView) {
        // A missing user info or an empty avatar string falls back to the avatar URL stored in the
        // call-state attachment.
        UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(account);
        if (userInfo == null || TextUtils.isEmpty(userInfo.getAvatar())) {
            CallStateAttachment callStateAttachment = (CallStateAttachment) message.getAttachment();
            imageView.loadAvatar(callStateAttachment.getAvatar());
        } else {
            imageView.loadBuddyAvatar(account);
        }
    }
}
