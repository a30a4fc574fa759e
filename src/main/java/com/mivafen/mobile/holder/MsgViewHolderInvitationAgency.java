/*
 * Renders a guild invitation in a chat session and lets the receiver accept, decline or enter the
 * guild. bindContentView reads the avatar and name from the AgencyInviteAttachment and an integer
 * "status" from the message's local extension. From these it picks text colors, labels and which
 * buttons show. Declining is handled here by writing status 3 into the message and refreshing.
 * Accepting and entering are handed to the personal chat delegate registered in NimUIKit.
 */
package com.mivafen.mobile.holder;

import app.image.ImageLoadKt;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.mivafen.mobile.R;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pelridor.xchat_core.im.custom.bean.AgencyInviteAttachment;

import java.util.HashMap;
import java.util.Map;

public class MsgViewHolderInvitationAgency extends MsgViewHolderBase {

    private AppCompatTextView btnOk;
    private AppCompatTextView btnCancel;
    private AppCompatImageView ivAvatar;
    private AppCompatTextView tvNick;
    private AppCompatTextView tvReject;
    private AppCompatTextView btnEnter;

    public MsgViewHolderInvitationAgency(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_invite_anchor;
    }

    @Override
    protected void inflateContentView() {
        ivAvatar = (AppCompatImageView) findViewById(R.id.iv_avatar);
        btnOk = (AppCompatTextView) findViewById(R.id.btn_ok);
        btnCancel = (AppCompatTextView) findViewById(R.id.btn_cancel);
        btnEnter = (AppCompatTextView) findViewById(R.id.btn_enter);
        tvReject = (AppCompatTextView) findViewById(R.id.tv_reject);
        tvNick = (AppCompatTextView) findViewById(R.id.nick_text_view);
    }

    /**
     * Marks the message as declined. It replaces the whole local extension with a single "status"
     * of 3, saves it through MsgService, then calls refresh so the next bind draws the declined
     * layout.
     */
    private void updateImMessage(IMMessage imMessage) {
        //设置自定义map
        Map<String, Object> map = new HashMap<>(1);
        map.put("status", 3);
        imMessage.setLocalExtension(map);
        //更新
        NIMClient.getService(MsgService.class).updateIMMessage(imMessage);
        refresh();
    }


    @Override
    protected void bindContentView() {
        final AgencyInviteAttachment attachment = (AgencyInviteAttachment) message.getAttachment();
        ImageLoadKt.loadRoundedUrl(ivAvatar, attachment.getLaborUnionAvatar(), R.dimen.dp_6,  120);
        tvNick.setText(attachment.getLaborUnionName());
        Map<String, Object> map = message.getLocalExtension();
        // Status defaults to 0 (unconfirmed) when there is no local extension or no "status" key.
        // The value is read back as an int, the type updateImMessage stores.
        int status = 0;
        if (map != null && map.containsKey("status")) {
            status = (int) map.get("status");
        }
        // Received invites get dark text and a layout chosen by status. Sent invites always get
        // white text and a disabled enter button labelled as invited, whatever the status.
        if (isReceivedMessage()) {
            tvNick.setTextColor(ContextCompat.getColor(context,R.color.color_ff2b2c40));
            tvReject.setTextColor(ContextCompat.getColor(context,R.color.color_666666));
            //未确认
            if (status == 0) {
                btnOk.setVisibility(View.VISIBLE);
                btnCancel.setVisibility(View.VISIBLE);
                btnEnter.setVisibility(View.GONE);
                tvReject.setText(context.getString(R.string.invite_join_guild));
                //已同意
            } else if (status == 1) {
                btnOk.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
                btnEnter.setVisibility(View.VISIBLE);
                tvReject.setText(context.getString(R.string.join_guild));
                btnEnter.setText(context.getString(R.string.enter_the_guild));
                btnEnter.setEnabled(true);
                //已拒绝或是全部已拒绝
            } else if (status == 2 || status == 3) {
                btnOk.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
                btnEnter.setVisibility(View.VISIBLE);
                tvReject.setText(context.getString(status == 2 ? R.string.join_other_guild : R.string.reject_invite));
                btnEnter.setText(context.getString(R.string.disagree));
                btnEnter.setEnabled(false);
            }
        } else {
            tvNick.setTextColor(ContextCompat.getColor(context,R.color.white));
            tvReject.setTextColor(ContextCompat.getColor(context,R.color.white));
            btnEnter.setEnabled(false);
            btnOk.setVisibility(View.GONE);
            btnCancel.setVisibility(View.GONE);
            btnEnter.setVisibility(View.VISIBLE);
            btnEnter.setText(R.string.invited_guild);
            tvReject.setText(context.getString(R.string.join_guild));
        }


        // The listeners are set on every bind, whether or not their buttons are visible. Accepting
        // passes the union id, the president uid and the message itself to the delegate. When no
        // delegate is registered, the tap does nothing.
        btnOk.setOnClickListener(v -> {
            if (NimUIKit.getPersonalChatDelegate() != null) {
                NimUIKit.getPersonalChatDelegate().personalChatDelegateInviteAgencySelected(attachment.getLaborUnionId(), attachment.getPresidentUid(), message);
            }
        });
        btnCancel.setOnClickListener(v -> {
            updateImMessage(message);
        });
        btnEnter.setOnClickListener(v -> {
            if (NimUIKit.getPersonalChatDelegate() != null) {
                NimUIKit.getPersonalChatDelegate().personalChatDelegateEnterAgency(attachment.getLaborUnionId());
            }
        });
    }
}
