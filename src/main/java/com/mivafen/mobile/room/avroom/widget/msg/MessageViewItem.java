/*
 * Shows a room's chat messages in a RecyclerView built in code, with a bottom tip laid over it
 * that jumps to the newest row. Cached messages are loaded once at construction. While the view is
 * attached, it subscribes to the chat message flow and to room events, and both paths feed
 * submitMessages. That method copies the batch, filters it on an io scheduler by message type,
 * room settings and a lottery preference, then appends it on the main thread. appendMessages keeps
 * the list pinned to the bottom only when the last row was already visible; otherwise it shows the
 * tip and leaves the scroll position alone.
 */
package com.mivafen.mobile.room.avroom.widget.msg;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivafen.mobile.R;
import com.mivafen.mobile.room.avroom.adapter.message.MessageAdapter;
import com.mivafen.mobile.room.avroom.other.ScrollSpeedLinearLayoutManger;
import com.mivafen.mobile.room.boom.bean.ActRoomInfo;
import com.pelridor.erban.libcommon.utils.CollectionUtils;
import com.pelridor.erban.libcommon.utils.DensityUtils;
import com.pelridor.erban.libcommon.utils.SharedPrefsHelper;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.bean.ChatRoomMessage;
import com.pelridor.xchat_core.im.custom.bean.IMCustomAttachment;
import com.pelridor.xchat_core.im.custom.bean.LotteryBoxAttachment;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.manager.log.RoomEvent;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.mivafen.mobile.room.avroom.other.RoomEntryHelper;
import message.MessageClickListener;

import rx.ContextSingle;

import schedulers.SchedulerProvider;

import uithread.UiSchedulerProvider;

import decoration.RecyclerDividerDecoration;

import message.CustomActivityMessage;

public class MessageViewItem extends FrameLayout {

    private RecyclerView recyclerView;

    private TextView bottomTip;

    private ScrollSpeedLinearLayoutManger layoutManager;

    private MessageAdapter messageAdapter;

    private CompositeDisposable disposables;

    /**
     * Set when messages arrive while the user is scrolled up. The first drag after that clears it
     * and refreshes the adapter.
     */
    private boolean autoScroll = false;

    private MessageType messageType;

    /**
     * Reused holder for the single message of a room event. submitMessages copies it, so clearing
     * it for the next event does not touch a batch already queued.
     */
    private List<ChatRoomMessage> pendingMessages;

    /**
     * Read once when the view is built with a default of true, so a later change to the preference
     * only affects views created afterwards.
     */
    boolean showPlantBeanMsg = (Boolean) SharedPrefsHelper
            .getPreference("KEY_PLANT_BEAN_MSG", true);

    public MessageViewItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageViewItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        messageType = MessageType.All;
        initView(context);
    }

    private void initView(Context context) {
        disposables = new CompositeDisposable();
        layoutManager = new ScrollSpeedLinearLayoutManger(context);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.MATCH_PARENT);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutParams(params);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setHorizontalScrollBarEnabled(false);
        addView(recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        // Adds a transparent spacing of 3 between rows, along the layout manager's orientation.
        recyclerView.addItemDecoration(new RecyclerDividerDecoration(context, layoutManager.getOrientation(),
                3, R.color.transparent));

        messageAdapter = new MessageAdapter();

        recyclerView.setAdapter(messageAdapter);

        bottomTip = new TextView(context);
        LayoutParams params1 = new LayoutParams(DensityUtils.dip2px(context, 100),
                DensityUtils.dip2px(context, 30));
        params1.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        params1.bottomMargin = DensityUtils.dip2px(context, 0);
        bottomTip.setBackgroundResource(R.drawable.shape_white_r_20);
        bottomTip.setGravity(Gravity.CENTER);
        bottomTip.setText(context.getString(R.string.message_view_bottom_tip));
        bottomTip.setTextColor(getResources().getColor(R.color.color_theme));
        bottomTip.setLayoutParams(params1);
        bottomTip.setVisibility(View.GONE);
        bottomTip.setOnClickListener((v) -> onBottomTipClick(v));
        addView(bottomTip);
        pendingMessages = new ArrayList<>();

        // Needs the adapter and pendingMessages to exist first. The add is posted, so it runs
        // later on the UI thread and not inside the constructor.
        loadCachedMessages();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A drag that starts while new rows are waiting below ends auto-scroll mode.
                if (autoScroll && newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    autoScroll = false;
                    messageAdapter.notifyDataSetChanged();
                }
                // Once scrolling stops on the last row, the tip is no longer needed.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    if (lastVisibleItemPosition == messageAdapter.getItemCount() - 1) {
                        bottomTip.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private void loadCachedMessages() {
        List<ChatRoomMessage> caches = IMNetEaseManager.get().getMessages();
        if (CollectionUtils.isNotEmpty(caches)) {
            post(() -> addMessages(caches));
        }
    }

    private void onBottomTipClick(View v) {
        bottomTip.setVisibility(View.GONE);
        layoutManager.scrollToPositionWithOffset(messageAdapter.getItemCount() - 1, 0);
    }

    private void addMessages(List<ChatRoomMessage> msgs) {
        // The filter runs on a copy so the cached list itself is not changed.
        List<ChatRoomMessage> list = new ArrayList<>(msgs);
        filterMessages(list);
        messageAdapter.addData(list);
        recyclerView.scrollToPosition(list.size() - 1);
    }

    private void onMessageFlow(List<ChatRoomMessage> messages) throws Exception {
        if (messages.size() == 0) return;

        submitMessages(messages);
    }

    private void onRoomEvent(RoomEvent roomEvent) throws Exception {
        // Only events with code 3 carry a message to show; null events and other codes are
        // ignored.
        if (roomEvent == null || roomEvent.getEvent() != 3) {
            return;
        }

        ChatRoomMessage chatRoomMessage = roomEvent.getChatRoomMessage();
        pendingMessages.clear();
        pendingMessages.add(chatRoomMessage);

        submitMessages(pendingMessages);
    }

    /**
     * Adapts filterMessages to the Callable in submitMessages. The list is filtered in place and
     * the same list is returned.
     */
    private List<ChatRoomMessage> filterMessagesForRx(List<ChatRoomMessage> messages) throws Exception {
        filterMessages(messages);
        return messages;
    }

    private void filterMessages(List<ChatRoomMessage> messages) {
        Iterator<ChatRoomMessage> iterator = messages.iterator();
        // Room settings are read once per batch. With no room info, only the route and type check
        // below is applied.
        RoomInfo roomInfo = AvRoomDataManager.get().getRoomInfo();

        while (iterator.hasNext()) {
            ChatRoomMessage msg = iterator.next();
            IMCustomAttachment current = msg.getAttachment();
            // Messages without an attachment get type -1. Once past the route check, they are
            // always kept.
            int type = current != null ? current.getFirst() : -1;
            String route = msg.getRoute();

            if (RoomEntryHelper.INSTANCE.shouldFilter(route, type, messageType)) {
                iterator.remove();
                continue;
            }

            if (current == null || roomInfo == null) {
                continue;
            }

            // With public chat closed, types 3 and 12 and text reports are dropped.
            if (roomInfo.isClosedPublicChatSwitch()) {
                if (type == 3 || type == 12) {
                    iterator.remove();
                    continue;
                } else if ("sendTextReport".equalsIgnoreCase(route)) {
                    iterator.remove();
                    continue;
                }
            }

            // Type 15 is dropped in every room.
            if (type == 15) {
                iterator.remove();
                continue;
            }

            // lottery box notices of other users are hidden when the user turned them off
            if (type == 16) {
                // The cast relies on type 16 attachments being LotteryBoxAttachment. The current
                // user's own notices stay even when the preference is off.
                if (!showPlantBeanMsg
                        && CoreManager.getCore(IAuthCore.class).getCurrentUid() != ((LotteryBoxAttachment) current).getUid()) {
                    iterator.remove();
                    continue;
                }
            }

            // gift messages are hidden in rooms of type 3 that block them
            if (roomInfo.getType() == 3) {
                if (roomInfo.isBlockGiftMsg()) {
                    if (type == 3 || type == 12) {
                        iterator.remove();
                        continue;
                    }
                }
            }
        }
    }

    private void appendMessages(List<ChatRoomMessage> filteredMessages) {
        int last = layoutManager.findLastVisibleItemPosition();
        // A value of -1 means no row is visible, for example an empty list, and counts as being at
        // the bottom. For example, with 10 rows and row 9 visible, adding 3 scrolls to row 12;
        // with row 5 visible, the tip appears and the position stays.
        boolean atBottom = last == -1 || last == messageAdapter.getItemCount() - 1;
        messageAdapter.addData(filteredMessages);
        if (atBottom) {
            autoScroll = false;
            bottomTip.setVisibility(View.GONE);
            layoutManager.scrollToPositionWithOffset(messageAdapter.getItemCount() - 1, 0);
        } else {
            autoScroll = true;
            bottomTip.setVisibility(View.VISIBLE);
        }
    }

    public MessageAdapter getAdapter() {
        return messageAdapter;
    }

    public void clearMessages() {
        if (messageAdapter != null) {
            // Empties the list that getData returns and redraws all rows. Activity messages are
            // handled by the adapter separately.
            messageAdapter.getData().clear();
            messageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // No subscriptions are made in the layout editor. After a detach, disposables is null and
        // is created again here, so a reattached view subscribes again.
        if (isInEditMode()) {
            return;
        }
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(IMNetEaseManager.get().getChatRoomMsgFlowable().subscribe(this::onMessageFlow));
        disposables.add(IMNetEaseManager.get().getChatRoomEventObservable().subscribe(this::onRoomEvent));
    }

    @Override
    protected void onDetachedFromWindow() {
        // Disposing also cancels filter batches still in flight, so no append reaches a detached
        // view.
        if (disposables != null) {
            disposables.dispose();
            disposables = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * Affects only batches filtered after this call; rows already shown stay.
     */
    public void setMessageType(MessageType messageType) {
        this.messageType = messageType;
    }

    public void setOnMsgContentClickListener(MessageClickListener msgClickListener) {
        (messageAdapter).setListener(msgClickListener);
    }

    public void setRoomActivityInfo(List<ActRoomInfo> actRoomInfos) {
        if (actRoomInfos == null || actRoomInfos.isEmpty()) {
            return;
        }
        if (messageAdapter == null) {
            return;
        }
        // Each room activity becomes a message routed as customize_room_activities, and the
        // adapter receives the whole list in one update.
        List<CustomActivityMessage> list = new ArrayList<>();
        for (int i = 0; i < actRoomInfos.size(); i++) {
            ActRoomInfo activityBean = actRoomInfos.get(i);
            CustomActivityMessage msg = new CustomActivityMessage();
            msg.activity = activityBean;
            msg.setRoute("customize_room_activities");
            list.add(msg);
        }
        (messageAdapter).updateActivityMessages(list);
    }

    /**
     * Filters the messages on a background thread and appends them to the list on the main thread.
     */
    public void submitMessages(List<ChatRoomMessage> messages) {
        if (CollectionUtils.isEmpty(messages)) {
            return;
        }
        // The background filter removes items from this copy, so the caller's list, such as
        // pendingMessages, is left as it was.
        List<ChatRoomMessage> copyMessages = new ArrayList<>(messages);

        disposables.add(ContextSingle.fromCallable(() -> filterMessagesForRx(copyMessages))
                .subscribeOn(SchedulerProvider.io())
                .observeOn(UiSchedulerProvider.mainThread())
                .subscribe(this::appendMessages));
    }

    public void scrollToLatest() {
        // Does what appendMessages does for a batch that arrives at the bottom: clears the flag,
        // hides the tip and jumps to the last row.
        autoScroll = false;
        bottomTip.setVisibility(View.GONE);
        layoutManager.scrollToPositionWithOffset(messageAdapter.getItemCount() - 1, 0);
    }

}
