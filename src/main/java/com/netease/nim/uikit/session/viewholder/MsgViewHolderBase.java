package com.netease.nim.uikit.session.viewholder;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.databinding.NimMessageItemBinding;
import com.netease.nim.uikit.team.ui.SquareImageView;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pelridor.xchat_framework.util.util.TimeUtils;

/**
 * One message row of the chat list: the frame (time, avatars, sending state) around a content view
 * that the subclass inflates from {@link #getContentResId()} and fills in {@link #bindContentView()}.
 * Received messages sit on the left, sent ones on the right.
 */
public abstract class MsgViewHolderBase {

    protected final BaseMultiItemFetchLoadAdapter adapter;
    protected Context context;
    protected View view;
    protected IMMessage message;

    protected SquareImageView avatarLeft;
    protected SquareImageView avatarRight;
    protected TextView timeTextView;
    protected TextView nameTextView;
    protected ProgressBar progressBar;
    protected ImageView alertButton;
    protected LinearLayout bodyContainer;
    protected FrameLayout contentContainer;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        this.adapter = adapter;
    }

    /** The layout of the message content. */
    protected abstract int getContentResId();

    /** Finds the content views (called on every bind, after the content is inflated). */
    protected abstract void inflateContentView();

    /** Fills the content views from {@link #message}. */
    protected abstract void bindContentView();

    /** The bubble of a received message; 0 for none. */
    protected int leftBackground() {
        return 0;
    }

    /** The bubble of a sent message; 0 for none. */
    protected int rightBackground() {
        return 0;
    }

    protected boolean isReceivedMessage() {
        return message.getDirect() == MsgDirectionEnum.In;
    }

    /** Creates the row frame; the content is inflated at the first bind, when the message is known. */
    public final View createView(ViewGroup parent) {
        context = parent.getContext();
        NimMessageItemBinding binding = NimMessageItemBinding.inflate(LayoutInflater.from(context), parent, false);
        view = binding.getRoot();
        avatarLeft = binding.messageItemPortraitLeft;
        avatarRight = binding.messageItemPortraitRight;
        timeTextView = binding.messageItemTime;
        nameTextView = binding.messageItemNickname;
        progressBar = binding.messageItemProgress;
        alertButton = binding.messageItemAlert;
        bodyContainer = binding.messageItemBody;
        contentContainer = binding.messageItemContent;
        return view;
    }

    public final void bind(IMMessage message, boolean showTime) {
        this.message = message;
        if (contentContainer.getChildCount() == 0) {
            LayoutInflater.from(context).inflate(getContentResId(), contentContainer, true);
        }
        inflateContentView();
        bindFrame(showTime);
        bindContentView();
    }

    /** Draws the message again, e.g. after its local extension changed. */
    protected final void refresh() {
        adapter.notifyDataItemChanged(message);
    }

    protected final View findViewById(int id) {
        return view.findViewById(id);
    }

    private void bindFrame(boolean showTime) {
        boolean received = isReceivedMessage();
        // A one-to-one chat shows no names.
        nameTextView.setVisibility(View.GONE);
        if (showTime) {
            timeTextView.setVisibility(View.VISIBLE);
            timeTextView.setText(TimeUtils.getTimeShowString(message.getTime(), false));
        } else {
            timeTextView.setVisibility(View.GONE);
        }
        avatarLeft.setVisibility(received ? View.VISIBLE : View.GONE);
        avatarRight.setVisibility(received ? View.GONE : View.VISIBLE);
        (received ? avatarLeft : avatarRight).loadBuddyAvatar(message.getFromAccount());

        MsgStatusEnum status = message.getStatus();
        progressBar.setVisibility(status == MsgStatusEnum.sending ? View.VISIBLE : View.GONE);
        alertButton.setVisibility(status == MsgStatusEnum.fail ? View.VISIBLE : View.GONE);

        int background = received ? leftBackground() : rightBackground();
        if (background != 0) {
            contentContainer.setBackgroundResource(background);
        } else {
            contentContainer.setBackground(null);
        }
        int gravity = received ? Gravity.START : Gravity.END;
        setGravity(bodyContainer, gravity);
        setGravity(contentContainer, gravity);
    }

    private static void setGravity(View view, int gravity) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) params).gravity = gravity;
        } else if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).gravity = gravity;
        } else if (params instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) params;
            lp.removeRule(RelativeLayout.ALIGN_PARENT_START);
            lp.removeRule(RelativeLayout.ALIGN_PARENT_END);
            lp.addRule(gravity == Gravity.START ? RelativeLayout.ALIGN_PARENT_START : RelativeLayout.ALIGN_PARENT_END);
        }
        view.setLayoutParams(params);
    }
}
