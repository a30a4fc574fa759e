/*
 * Renders each recent conversation as a row with an avatar, the contact title, a message summary,
 * the time and an unread badge. convert builds the summary through getSessionSummary, which
 * returns text content directly and otherwise calls getMessagePreview. That method turns each
 * message type into a bracketed localized label, looks up the stored message for tips, and passes
 * custom attachments to getCustomMessagePreview, which picks a label from the attachment's
 * getFirst() code. A type or code with no match falls back to the custom label or to an empty
 * string.
 */
package com.mivafen.mobile.ui.message.adapter;

import app.image.ImageLoadKt;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivafen.mobile.R;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.session.helper.TeamNotificationHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.pelridor.xchat_core.im.custom.bean.CustomAttachment;
import com.pelridor.xchat_core.im.custom.bean.NoticeAttachment;
import com.pelridor.xchat_core.im.custom.bean.RedPacketAttachment;
import com.pelridor.xchat_core.nim.uinfo.UserInfoHelper;
import com.pelridor.xchat_core.redpacket.bean.RedPacketInfoV2;
import com.pelridor.xchat_framework.util.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class PrivateChatListAdapter extends BaseQuickAdapter<RecentContact, BaseViewHolder> {
    public PrivateChatListAdapter(List<RecentContact> datas) {
        super(R.layout.item_private_chat, datas);
    }

    /**
     * Picks a short summary by recent.getMsgType(). The attachment parameter is read only by the
     * custom branch, so callers may pass null for other types. Non-text types show a localized
     * label in square brackets, built as "[" + label + "]".
     */
    private String getMessagePreview(MsgAttachment attachment, RecentContact recent) {
        String digest = "";

        switch (recent.getMsgType()) {
            case text:
                digest = recent.getContent();
                break;

            case image:
                digest = "[" + mContext.getResources().getString(R.string.msg_type_image) + "]";
                break;

            case video:
                digest = "[" + mContext.getResources().getString(R.string.video) + "]";
                break;

            case audio:
                digest = "[" + mContext.getResources().getString(R.string.msg_type_audio) + "]";
                break;

            case location:
                digest = "[" + mContext.getResources().getString(R.string.position) + "]";
                break;

            case file:
                digest = "[" + mContext.getResources().getString(R.string.file) + "]";
                break;

            case tip: {
                // A tip's text lives on the stored message, so it is fetched by the recent message
                // id through a blocking query on the calling thread; with no hit, the generic
                // inform label is shown.
                List<String> uuids = new ArrayList<>(1);
                uuids.add(recent.getRecentMessageId());
                List<IMMessage> msgs =
                        NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuids);
                IMMessage msg = null;
                if (msgs != null && msgs.size() > 0) {
                    msg = msgs.get(0);
                }
                if (msg != null) {
                    digest = msg.getContent();
                } else {
                    digest = "[" + mContext.getResources().getString(R.string.inform) + "]";
                }
                break;
            }
            case notification:
                // The attachment of a notification must be a NotificationAttachment; any other
                // type makes this cast throw.
                digest = TeamNotificationHelper.getTeamNotificationText(recent.getContactId(),
                        recent.getFromAccount(),
                        (NotificationAttachment) recent.getAttachment());
                break;
            // Calls and robot messages share the robot label.
            case avchat:
            case robot:
                digest = "[" + mContext.getResources().getString(R.string.robot_msg) + "]";
                break;
            case custom:
                digest = getCustomMessagePreview(attachment);
                break;
            default:
                digest = "[" + mContext.getResources().getString(R.string.custom_msg) + "]";
        }

        return digest;
    }

    /**
     * Maps the attachment's getFirst() code to a preview. Code 6 gives the online tip without
     * brackets, 3 and 12 both give the gift label, and 160, 161, 162, 164 and 165 all give the
     * video-call label. Code 10 uses the notice title without brackets, and 11 builds a red-packet
     * line. A code not listed leaves the empty string, as does an attachment that is neither
     * custom nor audio.
     */
    private String getCustomMessagePreview(MsgAttachment attachment) {
        String digest = "";
        if (attachment instanceof CustomAttachment) {
            CustomAttachment customAttachment = (CustomAttachment) attachment;
            if (customAttachment.getFirst() == 6) {
                digest = mContext.getString(R.string.ta_online_tip);
            } else if (customAttachment.getFirst() == 3) {
                digest = "[" + mContext.getString(R.string.gift) + "]";
            } else if (customAttachment.getFirst() == 159) {
                digest = "[" + mContext.getString(R.string.free_card) + "]";
            } else if (customAttachment.getFirst() == 160
                    || customAttachment.getFirst() == 161
                    || customAttachment.getFirst() == 162
                    || customAttachment.getFirst() == 164
                    || customAttachment.getFirst() == 165) {
                digest = "[" + mContext.getString(R.string.video_call) + "]";
            } else if (customAttachment.getFirst() == 10) {
                // Code 10 must come with a NoticeAttachment; any other subtype makes this cast
                // throw.
                digest = ((NoticeAttachment) attachment).getTitle();
            } else if (customAttachment.getFirst() == 11) {
                RedPacketAttachment redPacketAttachment = (RedPacketAttachment) attachment;
                RedPacketInfoV2 redPacketInfo = redPacketAttachment.getRedPacketInfo();
                // Without packet info, the generic received label is used; otherwise the packet
                // name sits between the two fragments, built as "[" + received + name + red packet
                // + "]".
                if (redPacketInfo == null) {
                    digest = "[" + mContext.getString(R.string.msg_you_receive_red_package) + "]";
                } else {
                    digest = "[" + mContext.getString(R.string.msg_you_receive) + redPacketInfo.getPacketName() + mContext.getString(R.string.msg_red_package) + "]";
                }
            } else if (customAttachment.getFirst() == 13) {
                digest = "[" + mContext.getString(R.string.msg_you_get_lucky) + "]";
            }else if (customAttachment.getFirst() == 157) {
                digest = "[" + mContext.getString(R.string.room_invite) + "]";
            }else if (customAttachment.getFirst()==158){
                digest = "[" + mContext.getString(R.string.invite_guild_msg) + "]";
            } else if (customAttachment.getFirst() == 12) {
                digest = "[" + mContext.getString(R.string.gift) + "]";
            }
        } else if (attachment instanceof AudioAttachment) {
            digest = "[" + mContext.getString(R.string.msg_type_audio) + "]";
        }
        return digest;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecentContact recentContact) {
        if (recentContact == null) {
            return;
        }
        // The avatar loads only when the provider knows the contact and has a non-empty URL;
        // otherwise the view is left as it was.
        UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(recentContact.getContactId());
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getAvatar())) {
            ImageLoadKt.loadUrlAsyncFlag((ImageView) helper.getView(R.id.iv_avatar), userInfo.getAvatar(), true);
        }
        helper.setText(R.id.tv_gift_name, UserInfoHelper.getUserTitleName(recentContact.getContactId(), recentContact.getSessionType()));
        helper.setText(R.id.tv_content, getSessionSummary(recentContact));
        helper.setText(R.id.tv_time, TimeUtils.getTimeShowString(recentContact.getTime(), true));
        //设置未读数
        int unreadCount = recentContact.getUnreadCount();
        // setGone hides the badge when the count is zero or less; a count of 5 shows "5", and 150
        // shows "99+".
        helper.setGone(R.id.dt_unread_count, unreadCount > 0).setText(R.id.dt_unread_count, formatUnreadCount(unreadCount));
    }

    protected String getSessionSummary(RecentContact recent) {
        String content = "";
        if (recent.getMsgType() == MsgTypeEnum.text) {
            content = recent.getContent();
        } else if (recent.getMsgType() == MsgTypeEnum.tip) {
            // Tips get a null attachment because getMessagePreview reads them from the stored
            // message, not from the attachment.
            MsgAttachment attachment = null;
            content = getMessagePreview(attachment, recent);
        } else {
            // A contact that is neither text nor tip and has no attachment gets an empty summary
            // instead of reaching getMessagePreview.
            if (recent.getAttachment() != null) {
                MsgAttachment attachment = recent.getAttachment();
                content = getMessagePreview(attachment, recent);
            } else {
                content = "";
            }
        }
        return content;
    }

    protected String formatUnreadCount(int count) {
        return count > 99 ? "99+" : String.valueOf(count);
    }
}
