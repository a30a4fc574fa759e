/*
 * Shows a new-user welfare message that offers a gift car and a button to claim it.
 * bindContentView fills the message text and car name. It then reads a boolean "status" from the
 * message's local extension to draw the button as claimed or claimable. A tap calls getCar, which
 * sends a GET request with the current uid and ticket. On success, updateLocalState saves the
 * claimed state into the message and refreshView redraws the button.
 */
package com.mivafen.mobile.holder;

import android.widget.TextView;

import com.mivafen.mobile.R;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pelridor.erban.libcommon.net.rxnet.callback.RequestCallback;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.im.custom.bean.NewUserWelfareAttachment;
import com.pelridor.xchat_core.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil;
import com.pelridor.xchat_framework.util.util.SingleToastUtil;

import java.util.HashMap;
import java.util.Map;

public class MsgViewHolderNewUserWelfare extends MsgViewHolderBase {

    private TextView tvContent;
    private TextView tvCarName;
    private TextView tvStatus;

    public MsgViewHolderNewUserWelfare(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_msg_view_holder_new_user_welfare;
    }

    @Override
    protected void inflateContentView() {
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvCarName = (TextView) findViewById(R.id.tv_car_name);
        tvStatus = (TextView) findViewById(R.id.tv_status);
    }

    @Override
    protected void bindContentView() {
        NewUserWelfareAttachment attachment = (NewUserWelfareAttachment) message.getAttachment();
        if (attachment == null) {
            return;
        }
        tvContent.setText(attachment.getMessage());
        tvCarName.setText(attachment.getGiftCarName());
        Map<String, Object> map = message.getLocalExtension();
        // A missing extension or key counts as not claimed. The value is cast to boolean, the type
        // updateLocalState stores.
        boolean status = false;
        if (map != null && map.containsKey("status")) {
            status = (boolean) map.get("status");
        }
        refreshView(status);
        tvStatus.setOnClickListener(v -> {
            getCar();
        });
    }

    private void getCar() {
        Map<String, String> param = CommonParamUtil.getDefaultParam();
        param.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        param.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        // The tapped message is captured before the request, because the callbacks run later and
        // this.message may by then refer to a different message.
        final IMMessage target = message;
        OkHttpManager.getInstance().getRequest(UriProvider.getNewUserWelfare(), param, new RequestCallback<Object>() {
            @Override
            public void onSuccess(String message, Object response) {
                // The state is saved on the tapped message before the view is redrawn, so a later
                // bind of this message still shows it as received. The view is redrawn only while
                // this holder still shows the tapped message.
                updateLocalState(target, true);
                if (target == MsgViewHolderNewUserWelfare.this.message) {
                    refreshView(true);
                }
                // The thank-you text is passed to the blacklist-check listener's result callback,
                // and only when one is registered.
                if (NimUIKit.getCheckUserBlacklistListener() != null) {
                    NimUIKit.getCheckUserBlacklistListener().onTxtOperationResult(context.getString(R.string.thanks_for_you));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                SingleToastUtil.showToast(msg);
                // Failure code 1456 also switches the button to claimed. Unlike success, it does
                // not save the state into the message, so a later bind shows the button as
                // claimable again.
                if (code == 1456 && target == MsgViewHolderNewUserWelfare.this.message) {
                    refreshView(true);
                }
            }
        });
    }

    /**
     * Selected state, text color and label change together. True gives the selected button with
     * the already-received label; false gives the unselected one with the receive label.
     */
    private void refreshView(boolean value) {
        if (value) {
            tvStatus.setSelected(true);
            tvStatus.setTextColor(0xffa8a8a8);
            tvStatus.setText(context.getResources().getString(R.string.already_received));
        } else {
            tvStatus.setSelected(false);
            tvStatus.setTextColor(0xffffffff);
            tvStatus.setText(context.getResources().getString(R.string.receive));
        }
    }

    //保存特权领取的状态
    private void updateLocalState(IMMessage message, boolean isRead) {
        // This map replaces the whole local extension, dropping any other keys the message held,
        // before the message is saved through MsgService.
        Map<String, Object> map = new HashMap<>();
        map.put("status", isRead);
        message.setLocalExtension(map);
        NIMClient.getService(MsgService.class).updateIMMessage(message);
    }
}
