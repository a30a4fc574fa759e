/*
 * Builds and manages the video seats of a room. Position -1 (the owner) and position 1 (the PK
 * partner) each get a RoomOwnerMicroView inside its own FrameLayout container, kept in ownerViews
 * by position, while position 0 gets one guest view taken from GuestViewProvider. onMicroBound is
 * the entry point: -2 rebuilds all three seats, 0 refreshes the guest, and 1 syncs remote audio
 * mute. Chat-room events come through a subscription opened on attach; on detach it is disposed
 * and every seat is released and removed. Seat sizes depend on AvRoomDataManager queue data, so
 * the owner seat is half width while position 1 is filled and full screen otherwise.
 */
package com.mivafen.mobile.room.avroom.widget.micro;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.mivafen.mobile.R;
import com.mivafen.mobile.room.avroom.other.RoomActionListener;
import com.qualerix.library_utils.log.LogUtil;
import com.pelridor.erban.libcommon.utils.DensityUtils;
import com.pelridor.xchat_core.bean.IMChatRoomMember;
import com.pelridor.xchat_core.bean.RoomMicInfo;
import com.pelridor.xchat_core.bean.RoomQueueInfo;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.manager.log.RoomEvent;
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager;
import com.pelridor.xchat_framework.util.util.StringUtils;

import guestview.GuestViewProvider;
import io.reactivex.disposables.Disposable;

/**
 * 视频Mic位的管理类，负责视频Mic位的绑定和释放
 *
 */

public class VideoMicroView extends MicroItemView {
    /**
     * Keyed by mic position and filled only with -1 and 1; an entry appears when
     * refreshCustomRoomOwnerView builds that seat.
     */
    private final SparseArray<RoomOwnerMicroView> ownerViews = new SparseArray<>();
    /**
     * The single seat for position 0, null until refreshGuestView needs it and again after
     * releaseGuestView.
     */
    private VideoGuestMicroView guestView;
    /**
     * Handed to each RoomOwnerMicroView when it is created, so it reaches only seats built after
     * it is set.
     */
    private RoomActionListener renderModeListener;
    private Disposable chatEventSubscription;

    public VideoMicroView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoMicroView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Example for -1: with a member on position 1 and a 1080 px screen the seat is 540 px wide and
     * ceil(540 × 1.5) = 810 px tall, start-aligned below the status bar plus 80 dp, with the PK
     * background set; with nobody on 1 it fills the parent and the background is cleared.
     */
    private RelativeLayout.LayoutParams buildMicroParams(int micPosition) {
        if (micPosition == -1) {
            //房主位
            RoomQueueInfo roomQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(1);
            if (roomQueueInfo != null && roomQueueInfo.mChatRoomMember != null) {
                Context context=getContext();
                setBackgroundResource(R.mipmap.ic_room_pk_background);
                LogUtil.i("room_log ---> IM", "refreshCustomRoomOwnerView -- buildMicroParams micPosition : MIC_POSITION_BY_OWNER");
                int layoutHeight =  (int) Math.ceil(( DensityUtils.getScreenWidth(getContext()) / 2.0f) * 1.5);
                LogUtil.i("room_log ---> IM", "refreshCustomRoomOwnerView -- buildMicroParams micPosition : MIC_POSITION_BY_OWNER ; height : " + layoutHeight);
                int layoutWidth = DensityUtils.getScreenWidth(getContext()) / 2;
                LogUtil.i("room_log ---> IM", "refreshCustomRoomOwnerView -- buildMicroParams micPosition : MIC_POSITION_BY_OWNER ; width : " + layoutWidth);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(layoutWidth, layoutHeight);
                params.setMargins(0, DensityUtils.getStatusBarHeight(getContext())+DensityUtils.dp2px(context,80), 0, 0);
                params.addRule(RelativeLayout.ALIGN_PARENT_START);
                return params;
            } else {
                RelativeLayout.LayoutParams params = buildFullScreenParams();
                LogUtil.i("room_log ---> IM", "refreshCustomRoomOwnerView -- buildMicroParams micPosition : MIC_POSITION_BY_OWNER -- width : " + params.width + " ; height : " + params.height);
                setBackgroundResource(0);
                return params;
            }

        } else if (micPosition == 1) {
            LogUtil.i("room_log ---> IM", "refreshCustomRoomOwnerView -- buildMicroParams micPosition : MIC_POSITION_BY_VIDEO_GUEST_PK");
            int layoutHeight =  (int) Math.ceil(( DensityUtils.getScreenWidth(getContext()) / 2.0f) * 1.5);
            LogUtil.i("room_log ---> IM", "refreshCustomRoomOwnerView -- buildMicroParams micPosition : MIC_POSITION_BY_VIDEO_GUEST_PK ; height : " + layoutHeight);
            int layoutWidth = DensityUtils.getScreenWidth(getContext()) / 2;
            LogUtil.i("room_log ---> IM", "refreshCustomRoomOwnerView -- buildMicroParams micPosition : MIC_POSITION_BY_VIDEO_GUEST_PK ; width : " + layoutWidth);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(layoutWidth, layoutHeight);
            params.setMargins(0, DensityUtils.getStatusBarHeight(getContext())+DensityUtils.dp2px(getContext(),80), 0, 0);
            params.addRule(RelativeLayout.ALIGN_PARENT_END);
            return params;
        } else {
            RelativeLayout.LayoutParams params = buildFullScreenParams();
            LogUtil.i("room_log ---> IM", "refreshCustomRoomOwnerView final -- buildMicroParams micPosition : MIC_POSITION_BY_OWNER -- width : " + params.width + " ; height : " + params.height);
            return params;
        }
    }

    private RelativeLayout.LayoutParams buildFullScreenParams() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_START);
        params.addRule(RelativeLayout.ALIGN_PARENT_END);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        return params;
    }

    /**
     * Handles each event from the subscription made in onAttachedToWindow; codes other than 108
     * and 107 are ignored.
     */
    private void onChatRoomEvent(RoomEvent roomEvent) throws Exception {
        if (roomEvent == null ||
                roomEvent.getEvent() == 0)
            return;
        if (roomEvent.getEvent() == 108) {
            //显示 PK 背景
            setBackgroundResource(R.mipmap.ic_room_pk_background);
        } else if (roomEvent.getEvent() == 107) {
            LogUtil.i("room_log ---> IM", "VideoMicroView RTC_LINK_ADD_REMOTE_REMEDY");
            // Here -2 means the account could not be resolved; returning before onMicroBound
            // matters because onMicroBound treats -2 as a refresh of every seat.
            int micPosition = parseAddRemoteRemedy(roomEvent);
            if (micPosition == -2) {
                return;
            }
            onMicroBound(micPosition);
        }
    }

    /**
     * 视频连麦者对应的 Guest Mic 位点击事件处理：
     * 1. 下麦事件响应
     * 2. 屏蔽音频
     */
    private void onMicroContentClick(View view) {
        // Both actions report position 0 to the inherited itemClickListener; with no listener set,
        // the click does nothing.
        if (view.getId() == R.id.btn_room_video_micro_guest_down_mic) {
            //下麦
            if (itemClickListener != null) {
                itemClickListener.onMicSeatAction(0);
            }
        } else if (view.getId() == R.id.cl_video_micro_guest) {
            //屏蔽音频
            if (itemClickListener != null) {
                itemClickListener.onSeatMuted(0);
            }
        }
    }

    /**
     * Returns the mic position of the member whose account the event carries, or -2 when the
     * account is empty or its queue entry lacks mic or member data.
     */
    private int parseAddRemoteRemedy(RoomEvent event) {
        String account = event.getAccount();
        if (StringUtils.isEmpty(account)) {
            LogUtil.i("room_log ---> IM", "VideoMicroView RTC_LINK_ADD_REMOTE_REMEDY -- parseAddRemoteRemedy -- account : " + account);
            return -2;
        }
        RoomQueueInfo roomQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByAccount(account);
        if (roomQueueInfo != null && roomQueueInfo.mRoomMicInfo != null && roomQueueInfo.mChatRoomMember != null) {
            RoomMicInfo roomMicInfo = roomQueueInfo.mRoomMicInfo;
            LogUtil.i("room_log ---> IM", "VideoMicroView RTC_LINK_ADD_REMOTE_REMEDY -- parseAddRemoteRemedy -- roomMicInfo micPos : " + roomMicInfo.getPosition());
            return roomMicInfo.getPosition();
        }

        LogUtil.i("room_log ---> IM", "VideoMicroView RTC_LINK_ADD_REMOTE_REMEDY -- parseAddRemoteRemedy -- roomQueueInfo : " + roomQueueInfo);
        return -2;
    }

    /**
     * Applies the queue's mic-mute flag to that member's remote audio stream, but only once a seat
     * view exists for the position. The account must be a decimal integer string, since
     * Integer.parseInt throws otherwise.
     */
    private void refreshOwnerMicroState(int micPosition) {
        // Position -1 stops here, so onMicroBound(-1) does nothing past its log.
        if (micPosition == -1) {
            LogUtil.d("room_log ---> IM", "refreshCustomRoomOwnerMicroState -- micPosition : " + micPosition);
            return;
        }
        RoomQueueInfo roomQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(micPosition);
        if (roomQueueInfo == null || roomQueueInfo.mChatRoomMember == null || roomQueueInfo.mRoomMicInfo == null) {
            LogUtil.d("room_log ---> IM", "refreshCustomRoomOwnerMicroState -- queueInfo error, detail : " + roomQueueInfo);
            return;
        }

        RoomOwnerMicroView ownerMicroView = ownerViews.get(micPosition);
        if (ownerMicroView == null) {
            LogUtil.d("room_log ---> IM", "refreshCustomRoomOwnerMicroState -- ownerMicroView == null");
            return;
        }

        RoomMicInfo roomMicInfo = roomQueueInfo.mRoomMicInfo;
        IMChatRoomMember chatRoomMember = roomQueueInfo.mChatRoomMember;
        RtcEngineManager.get().muteRemoteAudioStream(Integer.parseInt(chatRoomMember.getAccount()), roomMicInfo.isMicMute());
    }

    private void refreshGuestView() {
        LogUtil.d("room_log ---> IM", "refreshGuestView--");
        RoomQueueInfo roomQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(0);
        // With no braces, the inner if belongs to this isAutoLink check: only in auto-link mode
        // does an empty guest seat fall back to the owner's entry, which gets its avatar cleared
        // and is marked as holder.
        if (AvRoomDataManager.get().isAutoLink())
            if ((roomQueueInfo == null || roomQueueInfo.mChatRoomMember == null)) {
                //默认展示房主
                roomQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(-1);
                if (roomQueueInfo != null && roomQueueInfo.mChatRoomMember != null) {
                    roomQueueInfo.mChatRoomMember.setAvatar("");
                    roomQueueInfo.setHolderQueue(true);
                }
            }
        // With nobody to show, any existing guest view is released and given back to the provider.
        if (roomQueueInfo == null || roomQueueInfo.mChatRoomMember == null) {
            if (guestView != null) {
                releaseGuestView();
                GuestViewProvider.getInstance().recycle();
            }
            return;
        }
        // The view is obtained lazily and its click listener attached once per obtained view; if
        // the provider returns none, the seat stays empty.
        if (guestView == null) {
            guestView = GuestViewProvider.getInstance().with(getContext()).obtainGuestView();
            if (guestView == null) {
                return;
            }
            guestView.setOnMicroContentClickListener(this::onMicroContentClick);
        }
        guestView.setupView(roomQueueInfo);
    }

    /**
     * Releases the view's own resources, detaches it from its parent, returns it to the provider,
     * then drops the reference so the next refreshGuestView obtains a fresh one.
     */
    private void releaseGuestView() {
        LogUtil.d("room_log ---> IM", "releaseGuestView--");
        if (guestView != null) {
            guestView.release();
            ViewGroup viewGroup = (ViewGroup) guestView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(guestView);
            }
            GuestViewProvider.getInstance().recycle();
            guestView = null;
        }
    }

    /**
     * Destroys every seat view and empties the map; their containers stay children of this layout
     * until clearListener calls removeAllViews.
     */
    private void releaseOwnerViews() {
        LogUtil.d("room_log ---> IM", "releaseOwnerView--");
        for (int index = 0; index < ownerViews.size(); index++) {
            RoomOwnerMicroView ownerMicroView = ownerViews.valueAt(index);
            if (ownerMicroView != null) {
                ownerMicroView.destroy();
            }
        }
        ownerViews.clear();
    }

    /**
     * Called after the partner seat is torn down, so the owner seat resumes; does nothing if the
     * owner seat was never built.
     */
    private void refreshOwnerMicro() {
        RoomOwnerMicroView ownerMicroView = ownerViews.get(-1);
        if (ownerMicroView == null) {
            return;
        }
        ownerMicroView.scheduleResume();
    }

    @Override
    public void onMicroBound(int micPosition) {
        LogUtil.d("room_log ---> IM", "refreshMicroView--"+micPosition);
        // Owner first, then partner, then guest; the owner seat's size is computed from the
        // position-1 queue data at that moment.
        if (micPosition == -2) {
            //全麦更新
            refreshCustomRoomOwnerView(-1);
            refreshCustomRoomOwnerView(1);
            refreshGuestView();
            return;
        } else if (micPosition != 0 && micPosition != -1 && micPosition != 1) {
            //非法mic位
            return;
        }

        if (micPosition == 0) {
            refreshGuestView();
            return;
        } else {
            refreshOwnerMicroState(micPosition);
        }

    }

    /**
     * Also runs from onDetachedFromWindow; afterwards ownerViews is empty and guestView is null,
     * so later refreshes build seats from scratch.
     */
    @Override
    public void clearListener() {
        super.clearListener();
        releaseOwnerViews();
        releaseGuestView();
        this.removeAllViews();
        renderModeListener = null;
    }

    /**
     * The guest is resumed only in auto-link mode; null seat entries are skipped.
     */
    public void resumeAll() {
        for (int index = 0; index < ownerViews.size(); index++) {
            RoomOwnerMicroView ownerMicroView = ownerViews.valueAt(index);
            if (ownerMicroView == null) {
                continue;
            }
            ownerMicroView.resumeCapture();
        }
        if (AvRoomDataManager.get().isAutoLink()&&guestView != null) {
            guestView.resumeCapture();
        }
    }

    public void pauseAll() {
        for (int index = 0; index < ownerViews.size(); index++) {
            RoomOwnerMicroView ownerMicroView = ownerViews.valueAt(index);
            if (ownerMicroView == null) {
                continue;
            }
            ownerMicroView.pauseCapture();
        }
        if (AvRoomDataManager.get().isAutoLink()&&guestView != null)
            guestView.pauseCapture();
    }

    /**
     * Builds the seat on the first call for a position and updates it on later calls. Building
     * needs a queue entry with mic and member data, and the container is added to this layout
     * before the RoomOwnerMicroView is built around it.
     */
    public void refreshCustomRoomOwnerView(int micPosition) {

        LogUtil.d("room_log ---> IM", "refreshCustomRoomOwnerView--");
        RoomOwnerMicroView ownerMicroView = ownerViews.get(micPosition);
        if (ownerMicroView == null) {
            //新增微观
            RoomQueueInfo roomQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(micPosition);
            if (roomQueueInfo == null || roomQueueInfo.mRoomMicInfo == null || roomQueueInfo.mChatRoomMember == null) {
                LogUtil.i("room_log ---> IM", "refreshCustomRoomOwnerView -- micPosition : " + micPosition + " ; queue is invalid : " + roomQueueInfo);
                return;
            }

            FrameLayout viewGroup = new FrameLayout(getContext());
            addView(viewGroup, buildMicroParams(micPosition));
            ownerMicroView = new RoomOwnerMicroView(getContext(), viewGroup, micPosition);
            ownerMicroView.setCallback(renderModeListener);
            // Render delay is 30000 ms when the current user owns the room and this is position 1,
            // and 10000 ms in every other case.
            ownerMicroView.setRenderDelay(AvRoomDataManager.get().isRoomOwner() && micPosition == 1 ? 30 * 1000 : 10 * 1000);
            ownerViews.put(micPosition, ownerMicroView);
            // Passes true only for position 1 while the owner is on mic.
            ownerMicroView.refreshOwnerView(
                    micPosition == 1 && AvRoomDataManager.get().isOwnerOnMic()
            );
        } else {
            if (micPosition == -1) {
                if (ownerMicroView.getContainer() == null) {
                    LogUtil.i("room_log ---> IM", "MIC_POSITION_BY_OWNER microView == null : " + (ownerMicroView == null));
                    LogUtil.i("room_log ---> IM", "MIC_POSITION_BY_OWNER microView.getViewGroup() == null : " + (ownerMicroView.getContainer() == null));
                    return;
                }
                //房主变化
                RelativeLayout.LayoutParams params = buildMicroParams(micPosition);
                LogUtil.i("room_log ---> IM", "microView.getViewGroup() -- setLayoutParams width : " + params.width + " ; height : " + params.height);
                ownerMicroView.getContainer().setLayoutParams(params);
                ownerMicroView.refreshOwnerView(false);
            } else if (micPosition == 1) {
                if (ownerMicroView.getContainer() == null) {
                    LogUtil.i("room_log ---> IM", "MIC_POSITION_BY_VIDEO_GUEST_PK microView == null : " + (ownerMicroView == null));
                    LogUtil.i("room_log ---> IM", "MIC_POSITION_BY_VIDEO_GUEST_PK microView.getViewGroup() == null : " + (ownerMicroView.getContainer() == null));
                    return;
                }
                // While a PK member exists, the partner seat is re-laid out, refreshed and its
                // mute state synced. Otherwise it is destroyed and taken out of the map, and for
                // the room owner the owner seat is resumed. The -1 container keeps its half-width
                // params until refreshCustomRoomOwnerView(-1) runs again.
                if (AvRoomDataManager.get().hasMemberInPk()) {
                    RelativeLayout.LayoutParams params = buildMicroParams(micPosition);
                    ownerMicroView.getContainer().setLayoutParams(params);
                    ownerMicroView.refreshOwnerView(
                            AvRoomDataManager.get().isOwnerOnMic()
                    );
                    refreshOwnerMicroState(micPosition);
                } else {
                    ownerMicroView.destroy();
                    ownerViews.remove(1);
                    if (AvRoomDataManager.get().isRoomOwner()) {
                        refreshOwnerMicro();
                    }
                }
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each emission goes to onChatRoomEvent until the subscription is disposed on detach.
        chatEventSubscription = IMNetEaseManager.get().getChatRoomEventObservable()
                .subscribe(this::onChatRoomEvent);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (chatEventSubscription != null && !chatEventSubscription.isDisposed()) {
            chatEventSubscription.dispose();
            chatEventSubscription = null;
        }
        // The subscription is disposed before the seats are released, so onChatRoomEvent is not
        // called during teardown.
        clearListener();
    }

    public void setOnVideoSwitchRenderModeListener(RoomActionListener listener) {
        this.renderModeListener = listener;
    }

    /**
     * Reads the uid, frame type and render source from the bundle, with defaults 0, 1 and 1, then
     * looks up the uid's mic position; Integer.MIN_VALUE ends the call with nothing done.
     */
    public void applyRenderMode(Bundle bundle) {
        long uid = bundle.getLong("KEY_UID", 0);
        int frameType = bundle.getInt("KEY_FRAME_TYPE", 1);
        int renderResource = bundle.getInt("KEY_RENDER_RESOURCE", 1);
        int nPosition = AvRoomDataManager.get().getMicPosition(uid);
        if (Integer.MIN_VALUE == nPosition) {
            return;
        }

        switch (nPosition) {
            case -1:
            case 1:
                // Owner and partner seats are reset only when frame type and render source are
                // both 2 and the seat exists.
                if (frameType == 2
                        && renderResource == 2
                        && ownerViews.get(nPosition) != null) {
                    ownerViews.get(nPosition).reset();
                }
                break;
            case 0:
                if (guestView == null) {
                    break;
                }
                // For position 0 the guest view, if there is one, starts its first frame.
                guestView.startFirstFrame();
                break;
            default:
                break;
        }
    }

    public void switchCamera() {
        RtcEngineManager.get().switchCameraFacing();
    }
}
