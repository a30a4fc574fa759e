/*
 * Shows the video of whoever holds one mic position inside a container. The video is either the
 * locally captured owner surface or an RTC display view fed by RtcEngineManager. refreshOwnerView
 * is the entry point: it reads the seat from AvRoomDataManager, then creates the local surface or,
 * through processAgoraRender and processLinkVRender, rebuilds the display and binds the remote
 * stream to it. All rebuilds and delayed notifications go through one main-thread Handler, so
 * cancelCallbacks or destroy drop every pending step at once. renderState records which renderer
 * was used last, so that a switch can dismiss the current UI first.
 */
package com.mivafen.mobile.room.avroom.widget.micro;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.mivafen.mobile.R;
import com.mivafen.mobile.room.avroom.other.RoomActionListener;
import com.mivafen.mobile.room.viewmodel.RoomEventViewModel;
import com.qualerix.library_utils.log.LogUtil;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.bean.IMChatRoomMember;
import com.pelridor.xchat_core.bean.RoomQueueInfo;
import com.pelridor.xchat_core.faceu.surface.SurfaceSource;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.room.view.RtcDisplayView;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.StringUtils;

public class RoomOwnerMicroView {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private RoomActionListener callback;
    private ViewGroup container;
    /**
     * Milliseconds between binding an RTC view and calling callback.onIndexSelected; with the
     * default the callback fires 10 s after rendering, and setRenderDelay only affects later
     * posts.
     */
    private long renderDelay = 10000L;
    private RtcDisplayView ownerView;

    private Runnable errorRunnable = RoomOwnerMicroView.this::onRenderError;

    private Runnable renderRunnable = RoomOwnerMicroView.this::notifyMicChanged;

    /**
     * renderState = 0 表示Sdk渲染
     * renderState = 1 表示Rtc渲染
     */
    private int renderState = 1;

    /**
     * 麦位对应的位置号
     */
    private int micPosition;

    private final Context context_;

    public RoomOwnerMicroView(Context context, ViewGroup container, int micPosition) {
        this.context_ = context;
        this.container = container;
        this.micPosition = micPosition;
    }

    /**
     * Fills ownerView, which every caller releases first. With isOwner true it renders the local
     * owner surface and ignores the seat. Otherwise an empty seat at micPosition, or isRtcRequired
     * returning false, leaves ownerView unassigned, so callers check it for null before binding
     * video.
     */
    private void createOwnerView(Context context, boolean isRTC, boolean isOwner) {
        if (isOwner) {
            //房主
            LogUtil.e("renderOwnerSurfaceView", "->createRoomOwnerView");
            ownerView = SurfaceSource.renderOwnerSurfaceView(container, true, false);
            return;
        }
        //房主麦位信息
        RoomQueueInfo roomQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(micPosition);
        if (roomQueueInfo == null || roomQueueInfo.mChatRoomMember == null)
            return;
        String uid = roomQueueInfo.mChatRoomMember.getAccount();

        if (isRtcRequired(isRTC)) {
            if (RtcEngineManager.get().getAudioOrganization() == 0) {
                RtcEngineManager.get().muteAllRemoteAudioAndVideoStreams(false);
            }
            //Rtc渲染
            ownerView = RtcEngineManager.get()
                    .addRtcDisplayView(
                            null,
                            R.id.video_surface_id_room_owner,
                            false,
                            uid,
                            false,
                            container,
                            false,
                            null);
        }
    }

    /**
     * Looks at seat 0, not micPosition. Since && binds tighter than ||, it is true when isRTC is
     * set, or when organization is 0 and either no pull RTMP URL exists or seat 0 is occupied, or
     * when seat 0 holds the current user. Example: isRTC false, organization 1, seat 0 held by
     * another user gives false. isMyself only feeds the log.
     */
    private boolean isRtcRequired(boolean isRTC) {
        boolean isMyself;
        RoomQueueInfo roomQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(0);
        boolean noRoomOwner = roomQueueInfo == null || roomQueueInfo.mChatRoomMember == null;
        isMyself = !noRoomOwner && roomQueueInfo.mChatRoomMember.getAccount().equals(String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        LogUtil.d("room_log ---> IM", " isCdn --  " + isRTC + " , -- " + isMyself);
        return isRTC
                || RtcEngineManager.get().getAudioOrganization() == 0 && (StringUtils.isEmpty(AvRoomDataManager.get().getPullRtmpUrl()) || !noRoomOwner)
                || !noRoomOwner
                && CoreManager.getCore(IAuthCore.class).isMySelf(roomQueueInfo.mChatRoomMember.getAccount());
    }

    private void notifyMicChanged() {
        if (callback != null) {
            callback.onIndexSelected(micPosition);
        }
    }

    /**
     * Rebinds the remote stream by the seat uid, which must be numeric or Integer.parseInt throws,
     * then schedules renderRunnable so the callback hears of the change after renderDelay.
     */
    private void renderRtcUid(boolean isRTC, String uid) {
        releaseOwnerView();
        createOwnerView(context_, isRTC, false);
        if (ownerView == null) return;
        RtcEngineManager.get().setupRemoteVideo(RtcEngineManager.get().createVideoDisplayCanvas(Integer.parseInt(uid), ownerView));
        ownerView.setBackgroundColor(ContextCompat.getColor(context_, R.color.transparent));
        handler.postDelayed(renderRunnable, renderDelay);
    }

    /**
     * Passes isRTC false, so a view exists only if isRtcRequired still holds; otherwise it returns
     * early, and it never posts onIndexSelected.
     */
    private void renderUid(String uid) {
        releaseOwnerView();
        createOwnerView(context_, false, false);
        if (ownerView == null) return;
        RtcEngineManager.get().setupRemoteVideo(RtcEngineManager.get().createVideoDisplayCanvas(Integer.parseInt(uid), ownerView));
        ownerView.setBackgroundColor(ContextCompat.getColor(context_, R.color.transparent));
    }

    /**
     * 主播推流的Render error
     */
    private void onRenderError() {
        LogUtil.d("room_log ---> IM", "operatorCdnVideoViewError--");
        releaseOwnerView();
        refreshOwnerView(true);
    }

    /**
     * In forced-RTC mode, a view that already renders through RTC is kept. Any other view is
     * replaced by one built with isRTC true, which always passes isRtcRequired. Without forced
     * mode the choice falls to processLinkVRender.
     */
    private void processAgoraRender(boolean isRTC, String uid) {
        LogUtil.d("room_log ---> IM", "processAgoraRender-- >> processAgoraRender : ");
        //手动连麦，使用声网视频通道
        if (AvRoomDataManager.get().isForceAgoraRtc()) {
            LogUtil.d("room_log ---> IM", "processAgoraRender -- >> isForceAgoraRtc : ");
            if (ownerView != null && ownerView.isRtcRender()) {
                LogUtil.d("room_log ---> IM", "processAgoraRender -- >> isRtcRender : ");
                return;
            }
            releaseOwnerView();
            LogUtil.d("room_log ---> IM", "processAgoraRender -- >> releaseView and createRoomOwnerView ");
            createOwnerView(context_, true, false);
            if (ownerView == null) return;
            RtcEngineManager.get().setupRemoteVideo(RtcEngineManager.get().createVideoDisplayCanvas(Integer.parseInt(uid), ownerView));
            ownerView.setBackgroundColor(ContextCompat.getColor(context_, R.color.transparent));
            handler.postDelayed(renderRunnable, renderDelay);
            return;
        }
        LogUtil.d("room_log ---> IM", "processAgoraRender -- >> processAgoraRender and processLinkVRender");
        processLinkVRender(isRTC, uid);
    }

    /**
     * Compares the needed renderer with renderState. On a switch, e.g. state 0 and RTC now
     * required, it sets state 1, calls onDismiss and waits 150 ms before rendering. Without a
     * switch the render is still posted with delay 0, so it runs on a later looper pass and
     * cancelCallbacks can drop it.
     */
    private void processLinkVRender(boolean isRTC, String uid) {
        int delay = 0;
        if (isRtcRequired(isRTC)) {
            if (renderState == 0) {
                renderState = 1;
                if (callback != null) {
                    callback.onDismiss();
                }
                delay = 150;
            }
            handler.postDelayed(() -> renderRtcUid(isRTC, uid), delay);
        } else {
            if (renderState == 1) {
                renderState = 0;
                if (callback != null) {
                    callback.onDismiss();
                }
                delay = 150;
            }
            handler.postDelayed(() -> renderUid(uid), delay);
        }
    }

    /**
     * 释放房主视图
     */
    private void releaseOwnerView() {
        LogUtil.d("room_log ---> IM", "releaseOwnerView--");
        // Nulling after release makes the null checks elsewhere rebuild instead of reusing a
        // released view.
        if (ownerView != null) {
            ownerView.release();
            ownerView = null;
        }
    }

    public ViewGroup getContainer() {
        return container;
    }

    public void pauseCapture() {
        //切后台的时候停止采集
        SurfaceSource.stopCapture();
        LogUtil.d("VideoOwnerMicroView", "stopCapture");
    }

    public void resumeCapture() {
        //切前台的时候按需重建房主渲染并恢复采集
        RoomInfo roomInfo = AvRoomDataManager.get().getRoomInfo();
        // Rebuilds only for viewers who are not room owner and whose manager flagged a reset. The
        // flag is cleared first so one resume rebuilds once, and the stream is bound by the room's
        // uid instead of the seat account. Capture restarts in every case.
        if (!AvRoomDataManager.get().isRoomOwner() && roomInfo != null && AvRoomDataManager.get().isNeedResetRendView()) {
            //房主
            AvRoomDataManager.get().setNeedResetRendView(false);
            releaseOwnerView();
            createOwnerView(context_, true, false);
            if (ownerView != null)
                RtcEngineManager.get().setupRemoteVideo(RtcEngineManager.get().createVideoDisplayCanvas((int) roomInfo.getUid(), ownerView));
        }
        SurfaceSource.startCapture();
        LogUtil.d("VideoOwnerMicroView", "startCapture");
    }

    /**
     * An empty seat only releases the view. When the seated account is the owner, the local
     * surface is created only if no view exists, so repeated calls keep it. Other accounts go to
     * processAgoraRender with organization 0 and to processLinkVRender otherwise.
     */
    public void refreshOwnerView(boolean isForceRTC) {
        LogUtil.d("room_log ---> IM", "refreshCustomRoomOwnerView-- >> isForceRTC : " + isForceRTC);
        //房主麦位信息
        RoomQueueInfo roomQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(micPosition);
        if (roomQueueInfo == null || roomQueueInfo.mChatRoomMember == null) {
            LogUtil.d("room_log ---> IM", "refreshCustomRoomOwnerView-- >> releaseView : ");
            releaseOwnerView();
            return;
        }
        String uid = roomQueueInfo.mChatRoomMember.getAccount();
        if (AvRoomDataManager.get().isOwner(uid)) {
            if (ownerView == null) {
                LogUtil.d("room_log ---> IM", "refreshCustomRoomOwnerView-- >> createRoomOwnerView : ");
                createOwnerView(context_, isForceRTC, true);
            } else {
                LogUtil.d("room_log ---> IM", "refreshCustomRoomOwnerView-- >> RoomOwnerView");
            }
        } else {
            //对主播渲染
            if (RtcEngineManager.get().getAudioOrganization() == 0) {
                processAgoraRender(isForceRTC, uid);
            } else {
                processLinkVRender(isForceRTC, uid);
            }
        }
    }

    public void destroy() {
        releaseOwnerView();
        // Pending tasks are cancelled before the runnables, callback and container are dropped, so
        // no delayed render or notification runs afterwards.
        cancelCallbacks();
        if (errorRunnable != null) {
            errorRunnable = null;
        }
        if (renderRunnable != null) {
            renderRunnable = null;
        }
        if (callback != null) {
            callback = null;
        }
        if (container != null) {
            container.removeAllViews();
            container = null;
        }
    }

    public void cancelCallbacks() {
        if (handler != null) {
            // A null token removes every pending task on this handler, including delayed renders,
            // renderRunnable and a scheduled resumeCapture.
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void scheduleResume() {
        // Runs resumeCapture one second later on the main thread unless cancelCallbacks removes it
        // first.
        handler.postDelayed(this::resumeCapture, 1000);
    }

    public void setCallback(RoomActionListener callback) {
        this.callback = callback;
    }

    public void setRenderDelay(long renderDelay) {
        this.renderDelay = renderDelay;
    }

    public void reset() {
        cancelCallbacks();
        new RoomEventViewModel().enterRoomEventHandle(1);
    }
}
