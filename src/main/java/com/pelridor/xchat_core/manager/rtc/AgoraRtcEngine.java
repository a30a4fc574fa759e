/*
 * Wraps the Agora RtcEngine in a process-wide singleton that implements BaseRtcEngine. The native
 * engine is created lazily on a worker thread, then configured for the room type. A client joins
 * either through the engine itself or, for audio live rooms without auto link, through a separate
 * RtcChannel. SDK callbacks arrive in EngineEventHandler, or in the channel handler that forwards
 * to it, and mostly become Messages that RtcEngineHandler republishes as RoomEvents on the
 * IMNetEaseManager chat room observable. Mute, role and token calls go to rtcChannel when
 * isJoinChannelByRtcChannel holds and the channel exists, otherwise to mRtcEngine. The expected
 * order is configEngine (which calls initRtcEngine), then joinChannel, then leaveChannel to tear
 * down and reset the flags.
 */
package com.pelridor.xchat_core.manager.rtc;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.view.TextureView;
import android.view.ViewGroup;

import com.qualerix.library_utils.log.LogUtil;
import com.qualerix.library_utils.storage.StorageType;
import com.qualerix.library_utils.storage.StorageUtil;
import com.pelridor.erban.libcommon.utils.NoOpLogHelper;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.bean.RoomQueueInfo;
import com.pelridor.xchat_core.faceu.framework.RtcVideoConsumer;
import com.pelridor.xchat_core.faceu.render.FURenderer;
import com.pelridor.xchat_core.flow.FlowContext;
import com.pelridor.xchat_core.initial.ClientConfigure;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.manager.log.RoomEvent;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.room.bean.RtcVolumeInfo;
import com.pelridor.xchat_core.room.bean.pk.PkReadyInfo;
import com.pelridor.xchat_core.room.view.RtcDisplayView;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.pelridor.xchat_framework.util.util.StringUtils;
import com.pelridor.xchat_framework.util.util.ThreadUtil;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcChannelEventHandler;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcChannel;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.RtcEngineConfig;
import io.agora.rtc.live.LiveTranscoding;
import io.agora.rtc.mediaio.AgoraDefaultRender;
import io.agora.rtc.mediaio.IVideoSource;
import io.agora.rtc.models.ChannelMediaOptions;
import io.agora.rtc.models.ClientRoleOptions;
import io.agora.rtc.models.ContentInspectConfig;
import io.agora.rtc.models.UserInfo;
import io.agora.rtc.video.ChannelMediaInfo;
import io.agora.rtc.video.ChannelMediaRelayConfiguration;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class AgoraRtcEngine extends BaseRtcEngine {

    public static final String TAG = "room_log --->Agora";
    /**
     * Message codes for RtcEngineHandler. SDK callbacks post these so the follow-up work runs on
     * the handler's looper rather than on the thread that delivered the callback.
     */
    private static final int MSG_JOIN_ROOM = 0;
    private static final int MSG_AUDIO_VOLUME_INDICATION = 1;
    private static final int MSG_USER_MUTE_AUDIO = 2;
    private static final int MSG_ROLE_CHANGED = 3;
    private static final int MSG_ON_FIRST_FRAME = 4;
    private static final int MSG_TOKEN_Will_EXPIRE = 11;
    private static final int MSG_TOKEN_EXPIRE = 12;

    public static final String LOG_FILE_NAME = "agora-rtc.log";
    /**
     * Volatile so the double-checked locking in get() never hands out a partly constructed
     * instance to another thread.
     */
    private static volatile AgoraRtcEngine sEngineManager;
    /**
     * A uid that is not on a mic seat is counted on each non-zero volume report. Trace: the first
     * report stores 1, and reports 2 to 10 raise it to 10. The 11th report finds the count at this
     * threshold, so the uid is reported and its counter removed.
     */
    private static final int VOLUME_EXCEPTION_THRESHOLD = 10;
    /**
     * Stays null until the asynchronous RtcEngine.create in initRtcEngine finishes, which is why
     * most methods check it before use.
     */
    private RtcEngine mRtcEngine;
    /**
     * Channel used when joining through RtcChannel (audio live rooms)
     */
    private RtcChannel rtcChannel = null;
    /**
     * Created once by initTranscoding in configEngine's video branch. updateTranscodingUsers
     * reuses its width and height to lay out the CDN stream.
     */
    private LiveTranscoding mLiveTranscoding;

    private ClientRoleOptions roleOptions;

    /**
     * Created once in initRtcEngine before the engine exists. iRtcChannelEventHandler also calls
     * into it, so channel callbacks take the same message path as engine callbacks.
     */
    private EngineEventHandler engineEventHandler;
    /**
     * The no-argument Handler constructor binds this handler to the looper of the thread that
     * first calls get(), because the singleton is constructed there.
     */
    private final Handler handler = new RtcEngineHandler(this);
    // uid -> number of volume reports while not on a mic seat
    private final LongSparseArray<Integer> mSparse = new LongSparseArray<>(0);
    /**
     * Reused for every volume report and emptied at the start of doProcessAudioVolumeInfo. It
     * collects the comma-separated uids of speakers who are not on a seat.
     */
    private final StringBuilder builder;

    /**
     * Built lazily and cached, so every switch to the audience role in this class passes the same
     * options object with the same latency level.
     */
    public ClientRoleOptions getRoleOptions() {
        if (roleOptions == null) {
            roleOptions = new ClientRoleOptions();
            // audience latency level: low latency
            roleOptions.audienceLatencyLevel = 1;
        }
        return roleOptions;
    }

    /**
     * Double-checked locking: the unsynchronized check keeps the common path lock-free, and the
     * second check inside the lock stops two racing threads from each creating an instance.
     */
    public static AgoraRtcEngine get() {
        if (sEngineManager == null) {
            synchronized (AgoraRtcEngine.class) {
                if (sEngineManager == null) {
                    sEngineManager = new AgoraRtcEngine();
                }
            }
        }
        return sEngineManager;
    }

    private AgoraRtcEngine() {
        // speakQueueMembersPosition is declared in the base class. It is created here once and
        // refilled on each volume report.
        speakQueueMembersPosition = new ArrayList<>();
        builder = new StringBuilder();
    }

    /**
     * Holds the engine weakly, so queued messages do not by themselves keep it reachable. A
     * message that arrives after the engine has been collected is dropped.
     */
    private static class RtcEngineHandler extends Handler {

        private final WeakReference<AgoraRtcEngine> mReference;

        RtcEngineHandler(AgoraRtcEngine rtcEngine) {
            this.mReference = new WeakReference<>(rtcEngine);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final AgoraRtcEngine agoraRtcEngine = this.mReference.get();
            if (agoraRtcEngine == null) return;
            switch (msg.what) {
                // Runs after a successful join. The room owner first adds or removes the CDN
                // publish URL, then the IM side joins the AV room, and recording starts only if
                // needRecord is set.
                case MSG_JOIN_ROOM:
                    if (AvRoomDataManager.get().isRoomOwner()) {
                        handlePublishStreamUrl(agoraRtcEngine);
                    }
                    IMNetEaseManager.get().joinAvRoom();

                    if (agoraRtcEngine.needRecord) {
                        // The recording file is named by the current time in milliseconds, for
                        // example <audio dir>/agora/1700000000000.aac, so each join writes a new
                        // file.
                        agoraRtcEngine.mRtcEngine.startAudioRecording(StorageUtil.getDirectoryByDirType(StorageType.TYPE_AUDIO)
                                        + "/agora/" + System.currentTimeMillis() + ".aac",
                                Constants.AUDIO_RECORDING_QUALITY_LOW);
                    }
                    break;
                case MSG_AUDIO_VOLUME_INDICATION:
                    agoraRtcEngine.doProcessAudioVolumeInfo(msg);
                    break;
                case MSG_TOKEN_Will_EXPIRE:
                    // Posted for MSG_TOKEN_Will_EXPIRE, which comes from both the engine and the
                    // RtcChannel will-expire callbacks.
                    IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent().setEvent(141));
                    break;
                case MSG_ROLE_CHANGED:
                    // arg1 carries the new role from onClientRoleChanged. Only a switch to
                    // broadcaster triggers CDN publish handling, but the room event is posted for
                    // every role change.
                    if (msg.arg1 == Constants.CLIENT_ROLE_BROADCASTER) {
                        handlePublishStreamUrl(agoraRtcEngine);
                    }
                    IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent()
                            .setEvent(87).setRenderBundle(msg.getData()));
                    break;
                case MSG_ON_FIRST_FRAME:
                    // Forwards the Bundle built by one of the first-frame callbacks, which holds
                    // KEY_FRAME_TYPE, KEY_RENDER_RESOURCE and KEY_UID.
                    IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent().setEvent(66).setRenderBundle(msg.getData()));
                    break;
                case MSG_TOKEN_EXPIRE:
                    IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent().setEvent(142));
                    break;
                default:
                    break;
            }
        }

        /**
         * When publishing is allowed, the transcoding layout is refreshed before the URL is added,
         * so the published stream carries the current user list. Otherwise the same CDN URL is
         * removed. The add call's error code is only logged.
         */
        private void handlePublishStreamUrl(AgoraRtcEngine agoraRtcEngine) {
            if (AvRoomDataManager.get().isCanAddPublishStreamUrl()) {
                agoraRtcEngine.updateTranscodingUsers();
                int errCode = agoraRtcEngine.mRtcEngine
                        .addPublishStreamUrl(AvRoomDataManager.get().getCndUrl(), false);
                LogUtil.i(TAG, "cnd_url: " + AvRoomDataManager.get().getCndUrl() + "\t" + errCode);
            } else {
                agoraRtcEngine.mRtcEngine.removePublishStreamUrl(AvRoomDataManager.get().getCndUrl());
                LogUtil.i(TAG, "remove\u2014cnd_url: " + AvRoomDataManager.get().getCndUrl());
            }
        }
    }

    /**
     * Builds the mic volume list and reports speakers that are not on a mic seat.
     *
     * @param msg message carrying the volume infos
     */
    private void doProcessAudioVolumeInfo(Message msg) {
        // msg.obj is the speakers array passed straight through from onAudioVolumeIndication.
        IRtcEngineEventHandler.AudioVolumeInfo[] volumeInfos = (IRtcEngineEventHandler.AudioVolumeInfo[]) msg.obj;
        RoomInfo roomInfo = AvRoomDataManager.get().getRoomInfo();
        // Without room info the whole report is skipped, including the seat-volume event, and the
        // off-seat counters stay as they were.
        if (roomInfo == null) return;
        // The list is cleared rather than replaced, so the event posted below always carries the
        // same list object, refilled with this report's entries only.
        if (!speakQueueMembersPosition.isEmpty()) {
            speakQueueMembersPosition.clear();
        }
        builder.delete(0, builder.length());
        for (IRtcEngineEventHandler.AudioVolumeInfo volumeInfo : volumeInfos) {
            long uid;
            // In the SDK's volume report uid 0 stands for the local user. It is replaced with the
            // uid that joinChannel stored, so seat lookups use the real account.
            if (volumeInfo.uid == 0) {
                uid = this.uid;
            } else {
                uid = volumeInfo.uid;
            }
            RoomQueueInfo queueInfo = AvRoomDataManager.get()
                    .getRoomQueueMemberInfoByAccount(String.valueOf(uid));
            // A speaker counts as seated only when the queue entry, its chat room member and its
            // mic info are all present. A seated speaker's off-seat counter is dropped, so
            // counting restarts if they later leave the seat.
            if (queueInfo != null && queueInfo.mChatRoomMember != null
                    && queueInfo.mRoomMicInfo != null) {
                mSparse.remove(uid);
                RtcVolumeInfo seatVolumeInfo = new RtcVolumeInfo();
                seatVolumeInfo.setRoomMicInfo(queueInfo.mRoomMicInfo);
                seatVolumeInfo.setUid(String.valueOf(uid));
                seatVolumeInfo.setVolume(volumeInfo.volume);
                speakQueueMembersPosition.add(seatVolumeInfo);
            } else {
                // Silent off-seat users are skipped without touching their counters, so only
                // non-zero reports move a uid toward the threshold.
                if (volumeInfo.volume <= 0) {
                    continue;
                }
                Integer count = mSparse.get(uid);
                if (count == null) {
                    mSparse.put(uid, 1);
                } else {
                    if (count >= VOLUME_EXCEPTION_THRESHOLD) {
                        // speaking too often without a mic seat: report as exception user
                        if (builder.length() > 0) {
                            builder.append(",").append(uid);
                        } else {
                            builder.append(uid);
                        }
                        // The counter is removed once the uid is reported. A uid that keeps
                        // speaking off seat is reported again after another 11 non-zero reports.
                        mSparse.remove(uid);
                    } else {
                        count += 1;
                        mSparse.put(uid, count);
                    }
                }
            }
        }

        // Off-seat speakers are reported only when the local user is on a mic and the room is an
        // audio live room. Otherwise the collected uids are discarded, although their counters
        // were already reset.
        if (builder.length() > 0 && AvRoomDataManager.get().isOnMic(this.uid)
                && roomInfo.isAudioLiveRoom()) {
            LogUtil.e(TAG, "exceptionUserId = " + builder);
            IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent().setEvent(127).
                    setRoomInfo(roomInfo).setExceptionUid(builder.toString()));
        }
        // The seat-volume event is posted on every report, even when no seated member spoke, so
        // listeners can clear stale volume indicators.
        IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent()
                .setEvent(13).setMicPositionList(speakQueueMembersPosition));
    }


    /**
     * Receives RtcEngine callbacks and holds the engine weakly. Most callbacks post a message to
     * RtcEngineHandler. Mixing finished, last-mile quality, connection lost and camera failure
     * instead push RoomEvents directly from the callback thread.
     */
    private static class EngineEventHandler extends IRtcEngineEventHandler {
        private final WeakReference<AgoraRtcEngine> mReference;

        EngineEventHandler(AgoraRtcEngine agoraRtcEngine) {
            this.mReference = new WeakReference<>(agoraRtcEngine);
        }

        @Override
        public void onAudioMixingFinished() {
            IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent().setEvent(40));
        }

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            LogUtil.i(TAG, "onJoinChannelSuccess ---> channel = " + channel + " ---> uid = " + uid + " ---> elapsed = " + elapsed);
            if (mReference.get() != null) {
                // Join success is handed to the handler as MSG_JOIN_ROOM, which runs the CDN, IM
                // join and recording steps.
                mReference.get().handler.sendEmptyMessage(MSG_JOIN_ROOM);
            }
        }

        @Override
        public void onUserJoined(final int uid, int elapsed) {
            LogUtil.i(TAG, "do onUserJoined -- uid : " + uid + " ; elapsed : " + elapsed);
        }

        @Override
        public void onUserMuteAudio(int uid, boolean muted) {
            AgoraRtcEngine agoraRtcEngine = mReference.get();
            // Only mute transitions are posted. Unmute callbacks are dropped here.
            if (agoraRtcEngine == null || !muted) return;
            Message msg = agoraRtcEngine.handler.obtainMessage();
            msg.what = MSG_USER_MUTE_AUDIO;
            msg.obj = uid;
            agoraRtcEngine.handler.sendMessage(msg);
        }

        @Override
        public void onAudioVolumeIndication(final AudioVolumeInfo[] speakers, int totalVolume) {
            AgoraRtcEngine agoraRtcEngine = this.mReference.get();
            if (agoraRtcEngine == null) return;
            Message msg = agoraRtcEngine.handler.obtainMessage();
            msg.what = MSG_AUDIO_VOLUME_INDICATION;
            msg.obj = speakers;
            agoraRtcEngine.handler.sendMessage(msg);
        }

        /**
         * The four first-frame callbacks build the same Bundle shape. KEY_FRAME_TYPE is 1 in the
         * audio callbacks and 2 in the video ones, and KEY_RENDER_RESOURCE is 1 for the local
         * callbacks and 2 for the remote ones.
         */
        @Override
        public void onFirstLocalAudioFrame(int elapsed) {
            LogUtil.i(TAG, "onFirstLocalAudioFrame");
            AgoraRtcEngine agoraRtcEngine = mReference.get();
            if (agoraRtcEngine == null || agoraRtcEngine.handler == null) return;
            Message message = agoraRtcEngine.handler.obtainMessage();
            message.what = MSG_ON_FIRST_FRAME;
            Bundle bundle = new Bundle();
            bundle.putInt("KEY_FRAME_TYPE", 1);
            bundle.putInt("KEY_RENDER_RESOURCE", 1);
            // The local callbacks carry no uid parameter, so the current login uid from IAuthCore
            // is used instead.
            bundle.putLong("KEY_UID", CoreManager.getCore(IAuthCore.class).getCurrentUid());
            message.setData(bundle);
            agoraRtcEngine.handler.sendMessage(message);
        }

        @Override
        public void onFirstRemoteAudioFrame(int uid, int elapsed) {
            LogUtil.i(TAG, "onFirstRemoteAudioFrame --uid:" + uid);
            AgoraRtcEngine agoraRtcEngine = mReference.get();
            if (agoraRtcEngine == null || agoraRtcEngine.handler == null) return;
            Message message = agoraRtcEngine.handler.obtainMessage();
            message.what = MSG_ON_FIRST_FRAME;
            Bundle bundle = new Bundle();
            bundle.putInt("KEY_FRAME_TYPE", 1);
            bundle.putInt("KEY_RENDER_RESOURCE", 2);
            bundle.putLong("KEY_UID", uid);
            message.setData(bundle);
            agoraRtcEngine.handler.sendMessage(message);
        }


        @Override
        public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
            LogUtil.i(TAG, "onFirstRemoteVideoFrame --uid:" + uid);
            AgoraRtcEngine agoraRtcEngine = mReference.get();
            if (agoraRtcEngine == null || agoraRtcEngine.handler == null) return;
            Message message = agoraRtcEngine.handler.obtainMessage();
            message.what = MSG_ON_FIRST_FRAME;
            Bundle bundle = new Bundle();
            bundle.putInt("KEY_FRAME_TYPE", 2);
            bundle.putInt("KEY_RENDER_RESOURCE", 2);
            bundle.putLong("KEY_UID", uid);
            message.setData(bundle);
            agoraRtcEngine.handler.sendMessage(message);

            // Besides the room event, the same Bundle is broadcast through FlowContext under
            // KEY_VIDEO_FIRST_FRAME.
            FlowContext.send("KEY_VIDEO_FIRST_FRAME", bundle);
        }

        @Override
        public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
            super.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
            LogUtil.i(TAG, "onFirstRemoteVideoDecoded --uid:" + uid);
            AgoraRtcEngine agoraRtcEngine = mReference.get();
            if (agoraRtcEngine == null || agoraRtcEngine.handler == null) return;
            Message message = agoraRtcEngine.handler.obtainMessage();
            message.what = MSG_ON_FIRST_FRAME;
            Bundle bundle = new Bundle();
            bundle.putInt("KEY_FRAME_TYPE", 2);
            bundle.putInt("KEY_RENDER_RESOURCE", 2);
            bundle.putLong("KEY_UID", uid);
            message.setData(bundle);
            agoraRtcEngine.handler.sendMessage(message);

            FlowContext.send("KEY_VIDEO_FIRST_FRAME", bundle);
        }

        @Override
        public void onFirstLocalVideoFrame(int width, int height, int elapsed) {
            LogUtil.i(TAG, "onFirstLocalVideoFrame");
            AgoraRtcEngine agoraRtcEngine = mReference.get();
            if (agoraRtcEngine == null || agoraRtcEngine.handler == null) return;
            Message message = agoraRtcEngine.handler.obtainMessage();
            message.what = MSG_ON_FIRST_FRAME;
            Bundle bundle = new Bundle();
            bundle.putInt("KEY_FRAME_TYPE", 2);
            bundle.putInt("KEY_RENDER_RESOURCE", 1);
            bundle.putLong("KEY_UID", CoreManager.getCore(IAuthCore.class).getCurrentUid());
            message.setData(bundle);
            agoraRtcEngine.handler.sendMessage(message);
        }


        @Override
        public void onLastmileQuality(int quality) {
            // Only quality values of 3 and above raise room event 38. Lower values are ignored.
            if (quality >= 3) {
                IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent().setEvent(38));
            }
        }

        @Override
        public void onConnectionLost() {
            IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent().setEvent(39));
        }

        @Override
        public void onClientRoleChanged(int oldRole, final int newRole) {
            LogUtil.i(TAG, "onClientRoleChanged -- oldRole : " + oldRole + " ; newRole : " + newRole);
            AgoraRtcEngine agoraRtcEngine = mReference.get();
            if (agoraRtcEngine == null) {
                return;
            }
            Message message = agoraRtcEngine.handler.obtainMessage();
            message.what = MSG_ROLE_CHANGED;
            // The new role travels in arg1 for the broadcaster check in handleMessage.
            message.arg1 = newRole;
            agoraRtcEngine.handler.sendMessage(message);
        }

        @Override
        public void onChannelMediaRelayEvent(int code) {
            LogUtil.i(TAG, "do onChannelMediaRelayEvent -- code : " + code);
        }

        @Override
        public void onChannelMediaRelayStateChanged(int state, int code) {
            LogUtil.i(TAG, "do onChannelMediaRelayStateChanged -- state : " + state + " ; code : " + code);
        }


        @Override
        public void onRequestToken() {
            super.onRequestToken();
            LogUtil.i(TAG, "RtcEngine onRequestToken");
            AgoraRtcEngine agoraRtcEngine = this.mReference.get();
            if (agoraRtcEngine == null) {
                return;
            }
            Message message = agoraRtcEngine.handler.obtainMessage();
            message.what = MSG_TOKEN_EXPIRE;
            agoraRtcEngine.handler.sendMessage(message);
        }

        @Override
        public void onTokenPrivilegeWillExpire(String token) {
            super.onTokenPrivilegeWillExpire(token);
            LogUtil.i(TAG, "RtcEngine onTokenPrivilegeWillExpire");
            AgoraRtcEngine agoraRtcEngine = this.mReference.get();
            if (agoraRtcEngine == null) {
                return;
            }
            Message message = agoraRtcEngine.handler.obtainMessage();
            message.what = MSG_TOKEN_Will_EXPIRE;
            agoraRtcEngine.handler.sendMessage(message);
        }

        @Override
        public void onRtmpStreamingStateChanged(String url, int state, int errCode) {
            LogUtil.i(TAG, "onRtmpStreamingStateChanged >> url : " + url + " ; state : " + state + " ; errCode : " + errCode);
        }

        @Override
        public void onRemoteVideoStats(RemoteVideoStats stats) {
            super.onRemoteVideoStats(stats);
        }


        @Override
        public void onLocalVideoStateChanged(int localVideoState, int error) {
            super.onLocalVideoStateChanged(localVideoState, error);
            LogUtil.d(TAG, "onLocalVideoStateChanged ---> localVideoState = " + localVideoState + " ---> error = " + error);
            // local video failed because the camera could not capture
            if (localVideoState == 3 && error == 4) {
                // The try/catch keeps an exception thrown by the observable or its subscribers
                // from propagating back into the SDK callback.
                try {
                    IMNetEaseManager manager = IMNetEaseManager.get();
                    if (manager != null && manager.getChatRoomEventObservable() != null) {
                        manager.getChatRoomEventObservable().onNext(new RoomEvent().setStatus(localVideoState).setReason_msg(String.valueOf(error)).setEvent(146));
                    }
                } catch (Exception e) {
                    LogUtil.e(TAG, "onRemoteVideoStateChanged event dispatch error: " + e.getMessage());
                }
            }
        }
    }


    @Override
    public VideoDisplayCanvas createVideoDisplayCanvas(int uid, RtcDisplayView rtcDisplayView) {
        VideoDisplayCanvas displayCanvas = new VideoDisplayCanvas();
        displayCanvas.setUserId(String.valueOf(uid));
        if (rtcDisplayView != null && rtcDisplayView.getRenderTextureView() != null) {
            VideoCanvas videoCanvas = new VideoCanvas(rtcDisplayView.getRenderTextureView(), VideoCanvas.RENDER_MODE_HIDDEN, uid);
            displayCanvas.setAgoraVideoCanvas(videoCanvas);
        }
        return displayCanvas;
    }

    @Override
    public void setupRemoteVideo(VideoDisplayCanvas videoDisplayCanvas) {
        LogUtil.i(TAG, "setupRemoteVideo: " + (mRtcEngine != null && videoDisplayCanvas != null));
        // A canvas without an attached Agora canvas, such as one created from a view with no
        // TextureView, is ignored.
        if (mRtcEngine != null && videoDisplayCanvas != null && videoDisplayCanvas.getAgoraVideoCanvas() != null) {
            mRtcEngine.setupRemoteVideo(videoDisplayCanvas.getAgoraVideoCanvas());
            LogUtil.i(TAG, "setupRemoteVideo: setVideoPath" + videoDisplayCanvas.getAgoraVideoCanvas().uid);
        }
    }

    @Override
    public void setupLocalVideo(VideoDisplayCanvas videoDisplayCanvas) {
        LogUtil.i(TAG, "setupLocalVideo: " + (mRtcEngine != null && videoDisplayCanvas != null && videoDisplayCanvas.getAgoraVideoCanvas() != null));
        if (mRtcEngine != null && videoDisplayCanvas != null && videoDisplayCanvas.getAgoraVideoCanvas() != null) {
            mRtcEngine.setupLocalVideo(videoDisplayCanvas.getAgoraVideoCanvas());
        }
    }

    @Override
    public RtcDisplayView addRtcDisplayView(Context mContext, int textureId, boolean isLocalView, String uid, boolean isVideo, ViewGroup parentView, boolean isAddToParent, final ViewGroup.LayoutParams params) {
        RtcDisplayView displayView = new RtcDisplayView();
        displayView.setUid(uid);
        if (isAddToParent) {
            return displayView;
        }
        TextureView textureView = new TextureView(mContext);
        if (textureId != 0) {
            textureView.setId(textureId);
        }
        displayView.setRenderTextureView(textureView);
        parentView.addView(textureView, params);
        return displayView;
    }

    @Override
    public void adjustAudioMixingVolume(int volumn) {
        if (mRtcEngine != null) {
            mRtcEngine.adjustAudioMixingVolume(volumn);
        }
    }

    @Override
    public void adjustRecordingSignalVolume(int volumn) {
        if (mRtcEngine != null) {
            mRtcEngine.adjustRecordingSignalVolume(volumn);
        }
    }

    @Override
    public int audioChangeVideo() {
        int code = 0;
        if (isJoinChannelByRtcChannel() && rtcChannel != null) {
            code = rtcChannel.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
        } else {
            code = mRtcEngine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
        }
        if (isMute) {
            if (isJoinChannelByRtcChannel() && rtcChannel != null) {
                return rtcChannel.muteLocalAudioStream(isMute);
            }
            return mRtcEngine.muteLocalAudioStream(isMute);
        }
        return code;
    }

    @Override
    public void configEngine(final int roomType, boolean isRoomOwner) {
        // Defaults to 4 seats when the caller gives no seat count.
        configEngine(roomType, 4, isRoomOwner);
    }

    @Override
    public void configEngine(final int roomType, final int roomSeatsCount, boolean isRoomOwner) {
        LogUtil.i(TAG, "configEngine >> roomType" + roomType + " ; isRoomOwner : " + isRoomOwner + " ; seatCount : " + roomSeatsCount);
        NoOpLogHelper.INSTANCE.logMessage("configEngine");
        this.seatsCount = roomSeatsCount;
        // initRtcEngine creates the engine asynchronously. On the very first call mRtcEngine can
        // still be null, and then everything below is skipped for this call.
        initRtcEngine();
        if (mRtcEngine != null) {
            // room types 6, 8, 10 and 3 use video
            if (roomType == RoomInfo.ROOM_TYPE_VIDEO_LIVE || roomType == RoomInfo.ROOM_TYPE_MULTI_VIDEO
                    || roomType == RoomInfo.ROOM_TYPE_VIDEO || roomType == RoomInfo.ROOM_TYPE_AUDIO) {
                mRtcEngine.enableVideo();
                // Dual-stream mode is turned on for every video type except ROOM_TYPE_AUDIO.
                if (roomType != RoomInfo.ROOM_TYPE_AUDIO) {
                    mRtcEngine.enableDualStreamMode(true);
                }
                mRtcEngine.setVideoEncoderConfiguration(RtcEncoderConfigurationFactory.createAgoraConfig(isRoomOwner, roomType, this.seatsCount));
                mRtcEngine.enableWebSdkInteroperability(true);
                // Only the owner of a non-ROOM_TYPE_AUDIO room starts as broadcaster. Everyone
                // else starts as audience with the cached low-latency role options.
                if (isRoomOwner && roomType != RoomInfo.ROOM_TYPE_AUDIO) {
                    mRtcEngine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
                } else {
                    mRtcEngine.setClientRole(Constants.CLIENT_ROLE_AUDIENCE, getRoleOptions());
                }

                // Non-owners start with all remote audio muted and with the SDK's default local
                // renderer.
                if (!isRoomOwner) {
                    mRtcEngine.muteAllRemoteAudioStreams(true);
                    mRtcEngine.setLocalVideoRenderer(new AgoraDefaultRender());
                }
                // Owners get a 480x640 transcoding canvas at bitrate 1200; others get 128x160 at
                // bitrate 200; both use 15 fps. initTranscoding only acts while mLiveTranscoding
                // is null, so the first room's size is kept for later rooms.
                if (isRoomOwner) {
                    initTranscoding(480, 640, 1200, 15);
                } else {
                    initTranscoding(128, 160, 200, 15);
                }
            } else {
                // Room types outside the video set join as audience with video disabled.
                mRtcEngine.setClientRole(Constants.CLIENT_ROLE_AUDIENCE);
                mRtcEngine.disableVideo();
            }
            if (roomType == RoomInfo.ROOM_TYPE_VIDEO_LIVE) {
                // Content inspection is turned on only for the owner of a video live room and
                // turned off for its other members.
                enableContentInspect(isRoomOwner);
            }
        }
    }

    @Override
    public void enableContentInspect(boolean enable) {
        ClientConfigure config = DemoCache.readClientConfigure();

        int type = AvRoomDataManager.get().getCurrentRoomType();

        LogUtil.i(TAG, "configContentInspect --> : " + (config != null && AvRoomDataManager.get().isAutoLink()) + " ; roomType :" + type + " enable=" + enable);

        ContentInspectConfig inspectConfig = new ContentInspectConfig();
        inspectConfig.moduleCount = 1;
        inspectConfig.extraInfo = "version_" + BasicConfig.getLocalVersionName(BasicConfig.INSTANCE.getAppContext());

        LogUtil.i(TAG, "configContentInspect --> extraInfo : " + inspectConfig.extraInfo);
        ContentInspectConfig.ContentInspectModule module = inspectConfig.modules[0];
        if (enable && config != null && config.isTupuEnable()) {
            LogUtil.i(TAG, "configContentInspect --> valid success.");
            module.type = config.getTupuType();
            // Intervals under 10 fall back to 60. For example, 5 becomes 60, while 10 and 30 are
            // kept.
            int tupuInterval = config.getTupuInterval() >= 10 ? config.getTupuInterval() : 60;
            LogUtil.i(TAG, "configContentInspect --> tupuInterval : " + tupuInterval);
            module.interval = tupuInterval;
            LogUtil.i(TAG, "configContentInspect --> enableContentInspect : true ; result : " + mRtcEngine.enableContentInspect(true, inspectConfig));
        } else {
            LogUtil.i(TAG, "configContentInspect --> valid fail.");
            module.type = 2;
            LogUtil.i(TAG, "configContentInspect --> enableContentInspect : false ; result : " + mRtcEngine.enableContentInspect(false, inspectConfig));
        }
    }

    @Override
    public long getAudioMixingCurrentPosition() {
        // Returns 0 before the engine exists, as getAudioMixingDuration does.
        if (mRtcEngine != null) {
            return mRtcEngine.getAudioMixingCurrentPosition();
        }
        return 0;
    }

    @Override
    public long getAudioMixingDuration() {
        if (mRtcEngine != null) {
            return mRtcEngine.getAudioMixingDuration();
        }
        return 0;
    }

    @Override
    public String getLogFilePath() {
        return StorageUtil.getDirectoryByDirType(StorageType.TYPE_LOG) + "/" + LOG_FILE_NAME;
    }

    @Override
    public String getUserPullUrl(String uid) {
        // The uid is not used; every user gets the room's single pull RTMP URL.
        return AvRoomDataManager.get().getPullRtmpUrl();
    }

    @Override
    public void initRtcEngine() {
        if (mRtcEngine == null) {
            if (engineEventHandler == null) {
                engineEventHandler = new EngineEventHandler(this);
            }
            final Context ctx = BasicConfig.INSTANCE.getAppContext();
            ThreadUtil.runInThread(() -> {
                try {
                    if (mRtcEngine == null) {
                        RtcEngineConfig config = new RtcEngineConfig();
                        config.mContext = ctx;
                        config.mAppId = BasicConfig.isDebug ? "YOUR_AGORA_DEBUG_APP_ID" : "YOUR_AGORA_APP_ID";
                        config.mEventHandler = engineEventHandler;
                        RtcEngineConfig.LogConfig logConfig = new RtcEngineConfig.LogConfig();
                        logConfig.filePath = getLogFilePath();
                        LogUtil.d("AgoraRtcEngine", "log file path : "  + logConfig.filePath);
                        // 4 * 1024 = 4096 is passed as the log file size.
                        logConfig.fileSize = 4 * 1024;
                        config.mLogConfig = logConfig;
                        mRtcEngine = RtcEngine.create(config);
                        // Setup that needs a live engine is posted to the UI thread after
                        // creation, so it always runs after mRtcEngine has been assigned.
                        ThreadUtil.runOnUiThread(() ->  {
                            // Requests volume reports every 600 ms with smoothing factor 3. These
                            // reports feed doProcessAudioVolumeInfo.
                            mRtcEngine.enableAudioVolumeIndication(600, 3, false);
                            mRtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
                            mRtcEngine.setDefaultAudioRoutetoSpeakerphone(true);
                        });
                    }
                } catch (Exception e) {
                    LogUtil.i(TAG, "initRtcEngine --> need to check rtc sdk init fatal error = " + e.getMessage());
                }
            });

            ThreadUtil.runOnUiThread(() ->  FURenderer.getInstance().setup(BasicConfig.INSTANCE.getAppContext()));
        }
    }

    @Override
    public boolean joinChannel(long uid, final String key, final RoomInfo roomInfo) {
        LogUtil.i(TAG, "joinChannel RoomId = " + roomInfo.getRoomId() + " ---> uid = " + uid);
        // Stored so that volume reports giving uid 0 can be mapped back to this user. roomInfo
        // must be non-null, since it is read before any check.
        this.uid = uid;
        int level = roomInfo.getAudioLevel(), profile = Constants.AUDIO_PROFILE_DEFAULT;
        // Audio level maps to a profile: 1 gives standard stereo, 2 gives high quality, 3 or more
        // gives high-quality stereo, and 0 or less keeps the default profile.
        if (level == 1) {
            profile = Constants.AUDIO_PROFILE_MUSIC_STANDARD_STEREO;
        } else if (level == 2) {
            profile = Constants.AUDIO_PROFILE_MUSIC_HIGH_QUALITY;
        } else if (level >= 3) {
            profile = Constants.AUDIO_PROFILE_MUSIC_HIGH_QUALITY_STEREO;
        }

        this.isMute = false;
        this.isRemoteMute = false;
        // Local video starts flagged as muted in audio live rooms and unmuted elsewhere.
        this.isLocalVideoMute = roomInfo.isAudioLiveRoom();
        int code = -1;

        if (mRtcEngine != null) {
            ChannelMediaOptions options = new ChannelMediaOptions();
            if (roomInfo.isVideoRoom()
                    || roomInfo.getRoomType() == RoomInfo.ROOM_TYPE_AUDIO) {
                // Remote audio and video are auto-subscribed only for the owner, or while someone
                // is on link mic, or when the room manager forces it. Other viewers join without
                // subscribing.
                boolean isCanSub = AvRoomDataManager.get().isRoomOwner() || AvRoomDataManager.get().hasMemberOnLinkMic()
                        || AvRoomDataManager.get().isForceAgoraRtc();
                options.autoSubscribeAudio = isCanSub;
                options.autoSubscribeVideo = isCanSub;
                mRtcEngine.enableVideo();
                VideoEncoderConfiguration configuration = RtcEncoderConfigurationFactory
                        .createAgoraConfig(true, roomInfo.getType(), roomInfo.getSeats());
                mRtcEngine.setVideoEncoderConfiguration(configuration);
                code = mRtcEngine.joinChannel(key, String.valueOf(roomInfo.getRoomId()), null, (int) uid, options);
                LogUtil.i(TAG, "joinChannel ---> isVideoRoom = enableVideo " + isCanSub);

                // Non-owners in rooms without auto link publish frames from a custom
                // RtcVideoConsumer instead of the SDK camera.
                if (!AvRoomDataManager.get().isAutoLink() && !AvRoomDataManager.get().isRoomOwner()) {
                    setVideoSource(new RtcVideoConsumer());
                }
            } else {
                options.autoSubscribeAudio = true;
                options.autoSubscribeVideo = false;
                mRtcEngine.disableVideo();
                LogUtil.i(TAG, "joinChannel ---> isVideoRoom = disableVideo");

                // Audio-only rooms join through a dedicated RtcChannel named after the room id
                // when isJoinChannelByRtcChannel holds. Its callbacks go to
                // iRtcChannelEventHandler, and the channel is destroyed in leaveChannel.
                if (isJoinChannelByRtcChannel()) {
                    rtcChannel = mRtcEngine.createRtcChannel(String.valueOf(roomInfo.getRoomId()));
                    rtcChannel.setRtcChannelEventHandler(iRtcChannelEventHandler);
                    code = rtcChannel.joinChannel(key, "", (int) uid, options);
                } else {
                    code = mRtcEngine.joinChannel(key, String.valueOf(roomInfo.getRoomId()), null, (int) uid, options);
                }
            }
            // The audio profile is applied after the join call on both paths, with the
            // game-streaming scenario.
            mRtcEngine.setAudioProfile(profile, Constants.AUDIO_SCENARIO_GAME_STREAMING);
            LogUtil.i(TAG, "joinChannel ---> status = " + code);
            // Returns true only when the join call returned 0. A null engine or any non-zero code
            // gives false.
            if (code == 0) {
                return true;
            }
        }
        return false;
    }

    private boolean isJoinChannelByRtcChannel() {
        // Recomputed from the current room state on every call rather than from how the join
        // actually happened. That is why callers also check that rtcChannel is non-null before
        // using it.
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        boolean isJoinChannelByRtcChannel = roomInfo != null && roomInfo.isAudioLiveRoom()
                && !AvRoomDataManager.get().isAutoLink();
        return isJoinChannelByRtcChannel;
    }

    /**
     * Event handler of the rtc channel joined through RtcChannel
     */
    private final IRtcChannelEventHandler iRtcChannelEventHandler = new IRtcChannelEventHandler() {

        @Override
        public void onChannelWarning(RtcChannel channel, int warn) {
            super.onChannelWarning(channel, warn);
        }

        @Override
        public void onFirstRemoteVideoFrame(RtcChannel channel, int uid, int width, int height, int elapsed) {
            super.onFirstRemoteVideoFrame(channel, uid, width, height, elapsed);
            engineEventHandler.onFirstRemoteVideoFrame(uid, width, height, elapsed);
            LogUtil.i(TAG, "onFirstRemoteVideoFrame ---> rtcChannel  = " + channel.channelId());
        }

        @Override
        public void onJoinChannelSuccess(RtcChannel channel, int uid, int elapsed) {
            super.onJoinChannelSuccess(channel, uid, elapsed);
            engineEventHandler.onJoinChannelSuccess(channel.channelId(), uid, elapsed);
            LogUtil.i(TAG, "onJoinChannelSuccess ---> rtcChannel  = " + channel.channelId());
        }

        @Override
        public void onUserJoined(RtcChannel channel, int uid, int elapsed) {
            super.onUserJoined(channel, uid, elapsed);
            engineEventHandler.onUserJoined(uid, elapsed);
            LogUtil.i(TAG, "onUserJoined ---> rtcChannel  = " + channel.channelId());

        }

        @Override
        public void onTokenPrivilegeWillExpire(RtcChannel channel, String token) {
            super.onTokenPrivilegeWillExpire(channel, token);
            LogUtil.i(TAG, "rtcChannel onTokenPrivilegeWillExpire");
            AgoraRtcEngine agoraRtcEngine = AgoraRtcEngine.this;
            Message message = agoraRtcEngine.handler.obtainMessage();
            message.what = MSG_TOKEN_Will_EXPIRE;
            agoraRtcEngine.handler.sendMessage(message);
        }

        @Override
        public void onRequestToken(RtcChannel channel) {
            super.onRequestToken(channel);
            LogUtil.i(TAG, "rtcChannel onRequestToken");
            AgoraRtcEngine agoraRtcEngine = AgoraRtcEngine.this;
            Message message = agoraRtcEngine.handler.obtainMessage();
            message.what = MSG_TOKEN_EXPIRE;
            agoraRtcEngine.handler.sendMessage(message);
        }

    };

    @Override
    public void leaveChannel() {
        // The SDK teardown runs on a worker thread: stop mixing, remove the CDN URL if one is set,
        // detach and destroy the RtcChannel, then leave the engine channel. The channel's handler
        // is cleared before leaving.
        if (mRtcEngine != null) {
            ThreadUtil.runInThread(() -> {
                stopAudioMixing();
                if (!TextUtils.isEmpty(AvRoomDataManager.get().getCndUrl())) {
                    mRtcEngine.removePublishStreamUrl(AvRoomDataManager.get().getCndUrl());
                }
                if (rtcChannel != null) {
                    rtcChannel.setRtcChannelEventHandler(null);
                    rtcChannel.leaveChannel();
                    rtcChannel.destroy();
                    rtcChannel = null;
                }
                int code = mRtcEngine.leaveChannel();
                LogUtil.i(TAG, "leaveChannel ---> logoutRoom = " + code);
            });
        }

        // Runs on the calling thread right away, so messages queued before leaving are dropped.
        // The mute, role and recording flags reset even when no engine exists.
        handler.removeCallbacksAndMessages(null);
        this.isAudienceRole = true;
        this.isMute = false;
        this.isRemoteMute = false;
        this.needRecord = false;
    }

    @Override
    public boolean linkRoom(PkReadyInfo info, String userId) {
        LogUtil.i(TAG, "do startChannelMediaRelay --");
        RoomInfo currentRoomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (mRtcEngine != null && currentRoomInfo != null) {
            mRtcEngine.setVideoEncoderConfiguration(RtcEncoderConfigurationFactory.createAgoraPkConfig());
            String channelName = String.valueOf(info.getPkRoomId());
            ChannelMediaInfo srcChannelInfo = new ChannelMediaInfo(String.valueOf(currentRoomInfo.getRoomId()), info.getAgoraSrcToken(), 0);
            ChannelMediaRelayConfiguration configuration = new ChannelMediaRelayConfiguration();
            configuration.setSrcChannelInfo(srcChannelInfo);
            ChannelMediaInfo destChannelInfo = new ChannelMediaInfo(channelName, info.getAgoraDestToken(), (int) CoreManager.getCore(IAuthCore.class).getCurrentUid());
            configuration.setDestChannelInfo(channelName, destChannelInfo);
            int result = mRtcEngine.startChannelMediaRelay(configuration);
            LogUtil.i(TAG, "do startChannelMediaRelay -- srcChannelInfo - channelName : " + srcChannelInfo.channelName + " ; uid : " + srcChannelInfo.uid);
            LogUtil.i(TAG, "do startChannelMediaRelay -- destChannelInfo - channelName : " + destChannelInfo.channelName + " ; uid : " + destChannelInfo.uid);
            LogUtil.i(TAG, "do startChannelMediaRelay -- result : " + result);
            return result == 0;
        } else {
            LogUtil.i(TAG, "linkRoom -- mRtcEngine : " + (mRtcEngine == null) + " ; currentRoomInfo : " + (currentRoomInfo == null));
        }
        return false;
    }

    @Override
    public int muteAllRemoteAudioAndVideoStreams(boolean muted) {
        LogUtil.i(TAG, "muteAllRemoteAudioAndVideoStreams: " + muted);
        // Both calls are always made, even if the first one fails. The combined result is 0 only
        // when both return 0, otherwise -1.
        int resultAudio = muteAllRemoteAudioStreams(muted);
        int resultVideo = muteAllRemoteVideoStreams(muted);
        return resultAudio == 0 && resultVideo == 0 ? 0 : -1;
    }

    @Override
    public int muteAllRemoteAudioStreams(boolean muted) {
        int result = -1;
        if (mRtcEngine != null) {
            if (isJoinChannelByRtcChannel()) {
                if (rtcChannel != null) {
                    result = rtcChannel.muteAllRemoteAudioStreams(muted);
                } else {
                    result = mRtcEngine.muteAllRemoteAudioStreams(muted);
                }
            } else {
                result = mRtcEngine.muteAllRemoteAudioStreams(muted);
            }
        }
        LogUtil.i(TAG, "muteAllRemoteAudioStreams ---> muted : " + muted + " ; result : " + result);
        return result;
    }

    @Override
    public int muteAllRemoteVideoStreams(boolean enabled) {
        if (mRtcEngine != null) {
            int code = -1;
            if (isJoinChannelByRtcChannel() && rtcChannel != null) {
                code = rtcChannel.muteAllRemoteVideoStreams(enabled);
            } else {
                code = mRtcEngine.muteAllRemoteVideoStreams(enabled);
            }
            LogUtil.i(TAG, "muteAllRemoteVideoStreams ---> enabled = " + enabled + " ---> result = " + code);
            if (code == 0) {
                // The flag records the requested state only when the SDK call succeeds.
                this.isRemoteVideoMute = enabled;
            }
            return code;
        }
        return -1;
    }

    @Override
    public int muteLocalVideoStream(boolean enabled) {
        return setMuteVideoStream(enabled);
    }

    @Override
    public int muteRemoteAudioStream(int uid, boolean muted) {
        int result = -1;
        if (mRtcEngine != null) {
            if (isJoinChannelByRtcChannel()) {
                if (rtcChannel != null) {
                    result = rtcChannel.muteRemoteAudioStream(uid, muted);
                } else {
                    result = mRtcEngine.muteRemoteAudioStream(uid, muted);
                }
            } else {
                result = mRtcEngine.muteRemoteAudioStream(uid, muted);
            }
        }
        LogUtil.i(TAG, "muteRemoteAudioStream ---> uid : " + uid + " ; muted : " + muted + " ; result : " + result);
        return result;
    }

    @Override
    public void onMultiSeatsChanged(int roomType, int seatsCount) {
        LogUtil.i(TAG, "onMultiSeatsChanged >> roomType" + roomType + " ; isRoomOwner : " + isRoomOwner + " ; seatCount : " + seatsCount);
        this.seatsCount = seatsCount;
        initRtcEngine();
        if (mRtcEngine != null) {
            mRtcEngine.setVideoEncoderConfiguration(RtcEncoderConfigurationFactory.createAgoraConfig(isRoomOwner, roomType, this.seatsCount));
        }
    }

    @Override
    public int setBeMutedByRemoter(int type, boolean mute) {
        // Returns -1 without changing anything while the app is in the background.
        if (AvRoomDataManager.get().isOnBackground()) return -1;
        int result = -1;
        if (mRtcEngine != null) {
            // For type 1 only muting acts; an unmute request leaves result at -1, so isMute is not
            // changed. Other types mute by switching to audience with the cached options and
            // unmute by switching to broadcaster.
            if (type == 1) {
                if (mute) {
                    if (isJoinChannelByRtcChannel() && rtcChannel != null) {
                        result = rtcChannel.muteLocalAudioStream(mute);
                    } else {
                        result = mRtcEngine.muteLocalAudioStream(mute);
                    }
                }
            } else {
                if (mute) {
                    if (isJoinChannelByRtcChannel() && rtcChannel != null) {
                        result = rtcChannel.setClientRole(io.agora.rtc.Constants.CLIENT_ROLE_AUDIENCE, getRoleOptions());
                    } else {
                        result = mRtcEngine.setClientRole(io.agora.rtc.Constants.CLIENT_ROLE_AUDIENCE, getRoleOptions());
                    }
                } else {
                    if (isJoinChannelByRtcChannel() && rtcChannel != null) {
                        result = rtcChannel.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
                    } else {
                        result = mRtcEngine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
                    }
                }
            }
            LogUtil.i(TAG, "setMute ---> mute\uff08true\uff1a\u9759\u97f3\uff0cfalse\uff1a\u4e0d\u9759\u97f3\uff09 = " + mute + " ---> result = " + result);
            if (result == 0) {
                this.isMute = mute;
            }
        }
        return result;
    }

    /**
     * Sets the video encoder configuration for the current room pattern.
     *
     * @param position mic position
     */
    @Override
    public void setHomeVideoStreamingConfig(int position) {
        RoomInfo currentRoomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        // Pattern 3 gives seat 0 the compere config and every other seat the normal config.
        // Pattern 2 uses a fixed owner config for 4 seats. Any other pattern leaves the encoder as
        // it is. mRtcEngine is used without a null check.
        if (currentRoomInfo != null) {
            int roomPattern = currentRoomInfo.roomPattern;
            if (roomPattern == 3) {
                LogUtil.i(TAG, "setHomeVideoStreamingConfig >> seatLayoutType= MIC_SEAT_VIDEO_COMPERE,position= " + position);
                if (position == 0) {
                    mRtcEngine.setVideoEncoderConfiguration(RtcEncoderConfigurationFactory.createCompereConfig());
                } else {
                    mRtcEngine.setVideoEncoderConfiguration(RtcEncoderConfigurationFactory.createNormalConfig());
                }
            } else if (roomPattern == 2) {
                LogUtil.d("setHomeVideoStreamingConfig >>seatLayoutType = MIC_SEAT_VIDEO_DEFAULT");
                mRtcEngine.setVideoEncoderConfiguration(RtcEncoderConfigurationFactory.createAgoraConfig(true, 3, 4));
            }
        }
    }

    @Override
    public int setMute(int type, boolean mute) {
        if (mRtcEngine != null) {
            int result = -1;
            RoomInfo roomInfo = AvRoomDataManager.get().getRoomInfo();
            // Type 1, or any video room, toggles the local audio stream. Unmuting also switches to
            // broadcaster, but only the mute call's result is kept. Other rooms mute by dropping
            // to audience and unmute by becoming broadcaster.
            if (type == 1 || (roomInfo != null && roomInfo.isVideoRoom())) {
                if (isJoinChannelByRtcChannel() && rtcChannel != null) {
                    result = rtcChannel.muteLocalAudioStream(mute);
                    if (!mute) {
                        rtcChannel.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
                    }
                } else {
                    result = mRtcEngine.muteLocalAudioStream(mute);
                    if (!mute) {
                        mRtcEngine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
                    }
                }
            } else {
                if (mute) {
                    if (isJoinChannelByRtcChannel() && rtcChannel != null) {
                        result = rtcChannel.setClientRole(io.agora.rtc.Constants.CLIENT_ROLE_AUDIENCE, getRoleOptions());
                    } else {
                        result = mRtcEngine.setClientRole(io.agora.rtc.Constants.CLIENT_ROLE_AUDIENCE, getRoleOptions());
                    }
                } else {
                    if (isJoinChannelByRtcChannel() && rtcChannel != null) {
                        result = rtcChannel.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
                    } else {
                        result = mRtcEngine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
                    }

                }
            }
            LogUtil.i(TAG, "setMute ---> mute\uff08true\uff1a\u9759\u97f3\uff0cfalse\uff1a\u4e0d\u9759\u97f3\uff09 = " + mute + " ---> result = " + result + " ---> type = " + type);
            // isMute follows the request only when the chosen call returned 0, so a failed call
            // leaves the earlier state.
            if (result == 0) {
                this.isMute = mute;
            }
            return result;
        }
        return -1;
    }

    @Override
    public int setMuteVideoStream(boolean muteVideoStream) {
        int result = -1;
        if (mRtcEngine != null) {
            if (isJoinChannelByRtcChannel() && rtcChannel != null) {
                LogUtil.i(TAG, "setMuteVideoStream ---> mute=" + muteVideoStream);
                result = rtcChannel.muteLocalVideoStream(muteVideoStream);
            } else {
                LogUtil.i(TAG, "setMuteVideoStream ---> mute=" + muteVideoStream);
                result = mRtcEngine.muteLocalVideoStream(muteVideoStream);
            }
        }
        // The request is recorded in AvRoomDataManager even when there is no engine or the SDK
        // call fails.
        AvRoomDataManager.get().setLocalVideoSteamMuteByMyself(muteVideoStream);
        return result;
    }

    @Override
    public void setOnTrackCountChangeListener(OnTrackCountChangeListener listener) {
        // Adapts the listener to FURenderer's face-detection callback and forwards the count. A
        // null listener clears the callback.
        if (listener != null) {
            FURenderer.getInstance().setOnFaceDetectionListener(new FURenderer.onFaceDetection() {
                @Override
                public void onStatus(int count) {
                    listener.onStatus(count);
                }
            });
        } else {
            FURenderer.getInstance().setOnFaceDetectionListener(null);
        }

    }

    @Override
    public void setRemoteMute(boolean mute) {
        if (mRtcEngine != null) {
            int result = -1;
            if (isJoinChannelByRtcChannel() && rtcChannel != null) {
                result = rtcChannel.muteAllRemoteAudioStreams(mute);
                LogUtil.i(TAG, "setRemoteMute ---> mute = " + mute + " ---> result = " + result);
                // isRemoteMute changes only on success. A failure is logged under a separate tag
                // and leaves the flag unchanged.
                if (result == 0) {
                    this.isRemoteMute = mute;
                } else {
                    LogUtil.i("setRemoteMute", "mute = " + mute + "  result = " + result);
                }
            } else {
                result = mRtcEngine.muteAllRemoteAudioStreams(mute);
                LogUtil.i(TAG, "setRemoteMute ---> mute = " + mute + " ---> result = " + result);
                if (result == 0) {
                    this.isRemoteMute = mute;
                } else {
                    LogUtil.i("setRemoteMute", "mute = " + mute + "  result = " + result);
                }
            }

        }
    }

    @Override
    public void setRole(int type, int role) {
        if (mRtcEngine != null) {
            int result = -1;
            // Broadcaster is granted only while the IM room is connected and the owner is on mic.
            // Every audience branch below leaves result at -1.
            if (role == Constants.CLIENT_ROLE_BROADCASTER && IMNetEaseManager.get().isImRoomConnection()
                    && AvRoomDataManager.get().isOwnerOnMic()) {
                this.isAudienceRole = false;
                LogUtil.d(TAG, "setRole ---> role = CLIENT_ROLE_BROADCASTER, isMute = " + this.isMute);
                if (this.isMute) {
                    // A muted type-0 caller stays in the audience role.
                    if (type == 0) {
                        if (isJoinChannelByRtcChannel() && rtcChannel != null) {
                            result = rtcChannel.setClientRole(io.agora.rtc.Constants
                                    .CLIENT_ROLE_AUDIENCE, getRoleOptions());
                        } else {
                            result = mRtcEngine.setClientRole(io.agora.rtc.Constants
                                    .CLIENT_ROLE_AUDIENCE, getRoleOptions());
                        }
                    } else if (type == 1) {
                        // become broadcaster with the microphone muted; fall back to audience if muting fails
                        int roleResult;
                        if (isJoinChannelByRtcChannel() && rtcChannel != null) {
                            roleResult = rtcChannel.setClientRole(role);
                        } else {
                            roleResult = mRtcEngine.setClientRole(role);
                        }
                        // If muting fails after the role switch, the user is dropped back to
                        // audience and result stays -1, which skips the CDN step below.
                        if (setMute(1, true) != 0) {
                            if (isJoinChannelByRtcChannel() && rtcChannel != null) {
                                rtcChannel.setClientRole(io.agora.rtc.Constants
                                        .CLIENT_ROLE_AUDIENCE, getRoleOptions());
                            } else {
                                mRtcEngine.setClientRole(io.agora.rtc.Constants
                                        .CLIENT_ROLE_AUDIENCE, getRoleOptions());
                            }
                        } else {
                            result = roleResult;
                        }
                    }
                    LogUtil.d(TAG, "setRole ---> role = CLIENT_ROLE_BROADCASTER, isMute = " + this.isMute + " ---> type = " + type);
                } else {
                    // When not muted, the requested role is applied as is, and its result drives
                    // the CDN step.
                    if (isJoinChannelByRtcChannel() && rtcChannel != null) {
                        result = rtcChannel.setClientRole(role);
                    } else {
                        result = mRtcEngine.setClientRole(role);
                    }
                }
            } else if (AvRoomDataManager.get().isAudioRoom()) {
                LogUtil.d(TAG, "setRole ---> role = CLIENT_ROLE_AUDIENCE");
                this.isAudienceRole = true;
                if (isJoinChannelByRtcChannel() && rtcChannel != null) {
                    rtcChannel.setClientRole(io.agora.rtc.Constants
                            .CLIENT_ROLE_AUDIENCE, getRoleOptions());
                } else {
                    mRtcEngine.setClientRole(io.agora.rtc.Constants
                            .CLIENT_ROLE_AUDIENCE, getRoleOptions());
                }
            } else {
                // The room owner is never demoted here; only the log line runs.
                if (AvRoomDataManager.get().isRoomOwner()) {
                    LogUtil.i(TAG, "setRole ---> role = CLIENT_ROLE_AUDIENCE, isRoomOwner.");
                } else {
                    LogUtil.d(TAG, "setRole ---> role = CLIENT_ROLE_AUDIENCE");
                    this.isAudienceRole = true;
                    if (isJoinChannelByRtcChannel() && rtcChannel != null) {
                        rtcChannel.setClientRole(io.agora.rtc.Constants
                                .CLIENT_ROLE_AUDIENCE, getRoleOptions());
                    } else {
                        mRtcEngine.setClientRole(io.agora.rtc.Constants
                                .CLIENT_ROLE_AUDIENCE, getRoleOptions());
                    }
                }
            }

            // The CDN step runs only after a call that returned 0 with type 1, and only when a CDN
            // URL is set. Before adding the URL, the transcoding layout is refreshed.
            if (result == 0 && type == 1) {
                if (StringUtils.isNotEmpty(AvRoomDataManager.get().getCndUrl())) {
                    if (role == Constants.CLIENT_ROLE_BROADCASTER) {
                        updateTranscodingUsers();
                        if (isJoinChannelByRtcChannel() && rtcChannel != null) {
                            int errCode = rtcChannel.addPublishStreamUrl(AvRoomDataManager.get().getCndUrl(), false);
                            LogUtil.i(TAG, "cnd_url: " + AvRoomDataManager.get().getCndUrl() + "\t" + errCode);
                        } else {
                            int errCode = mRtcEngine.addPublishStreamUrl(AvRoomDataManager.get().getCndUrl(), false);
                            LogUtil.i(TAG, "cnd_url: " + AvRoomDataManager.get().getCndUrl() + "\t" + errCode);
                        }
                    } else {
                        if (isJoinChannelByRtcChannel() && rtcChannel != null) {
                            rtcChannel.removePublishStreamUrl(AvRoomDataManager.get().getCndUrl());
                        } else {
                            mRtcEngine.removePublishStreamUrl(AvRoomDataManager.get().getCndUrl());
                        }
                    }
                }
            }
            LogUtil.i(TAG, "setRole ---> role = " + role + " ---> result = " + result + " ---> isAudienceRole = " + this.isAudienceRole);
        }
    }

    @Override
    public void setUpRemoteView(VideoCanvas remote) {
        if (mRtcEngine != null) {
            mRtcEngine.setupRemoteVideo(remote);
        }
    }

    @Override
    public int setVideoSource(IVideoSource videoSource) {
        LogUtil.i(TAG, "setVideoSource");
        if (mRtcEngine != null) {
            return mRtcEngine.setVideoSource(videoSource);
        }
        return -1;
    }

    @Override
    public int startAudioMixing(String filePath, boolean loopback, int cycle) {
        if (mRtcEngine != null) {
            // Any current mixing is stopped first, so only one track plays. An exception from the
            // SDK is reported as -1.
            mRtcEngine.stopAudioMixing();
            try {
                return mRtcEngine.startAudioMixing(filePath, false, false, 1);
            } catch (Exception e) {
                return -1;
            }
        }
        return -1;
    }

    @Override
    public void startPreview(boolean start) {
        LogUtil.i(TAG, "startPreview: " + start);
        // Does nothing before the engine exists.
        if (mRtcEngine == null) {
            return;
        }
        if (start) {
            mRtcEngine.startPreview();
        } else {
            mRtcEngine.stopPreview();
        }
    }

    @Override
    public void stopAudioMixing() {
        if (mRtcEngine != null) {
            mRtcEngine.stopAudioMixing();
        }
    }

    @Override
    public void switchCameraFacing() {
        LogUtil.i(TAG, "switchCameraFacing: ");
        // Camera switching goes through CameraRenderManager, not the RtcEngine.
        CameraRenderManager.getInstance().switchCamera();
    }

    @Override
    public boolean unlinkRoom(String sourceRoomId, String destRoomId) {
        LogUtil.i(TAG, "do stopChannelMediaRelay --");
        if (mRtcEngine != null) {
            int result = mRtcEngine.stopChannelMediaRelay();
            mRtcEngine.setVideoEncoderConfiguration(RtcEncoderConfigurationFactory.createAgoraConfig(true, 6, 4));
            LogUtil.i(TAG, "do stopChannelMediaRelay -- result : " + result);
            return result == 0;
        }
        return false;
    }

    @Override
    public void updateTranscodingUsers() {
        ArrayList<UserInfo> users = getAllVideoUser();
        ArrayList<LiveTranscoding.TranscodingUser> tuArray = cdnLayout(users, mLiveTranscoding.width,
                mLiveTranscoding.height);
        mLiveTranscoding.setUsers(tuArray);
        mRtcEngine.setLiveTranscoding(mLiveTranscoding);
    }

    /**
     * Places users in a two-column grid on the canvas. Column = index % 2 and row = index >> 1.
     * Width is halved once there is more than one user. Height is split by the row count
     * (size-1)/2+1 once there are more than two users.
     */
    private ArrayList<LiveTranscoding.TranscodingUser> cdnLayout(ArrayList<UserInfo> userInfos,
                                                                 int width, int height) {
        ArrayList<LiveTranscoding.TranscodingUser> tuArray = new ArrayList<>(userInfos.size());
        int thumbWidth = width;
        int thumbHeight = height;

        if (userInfos.size() > 1) {
            thumbWidth /= 2;
        }

        if (userInfos.size() > 2) {
            // Example on a 480x640 canvas with 3 users: thumbnails are 240 wide and 640/2 = 320
            // high, placed at (0,0), (240,0) and (0,320). One user fills the whole 480x640 canvas,
            // and an empty list yields an empty array.
            thumbHeight /= (userInfos.size() - 1) / 2 + 1;
        }

        int x = 0, y = 0;
        int index = 0;
        for (UserInfo userInfo : userInfos) {
            x = index % 2;
            y = index >> 1;
            LiveTranscoding.TranscodingUser tu = new LiveTranscoding.TranscodingUser();
            tu.uid = userInfo.uid;
            tu.x = x * thumbWidth;
            tu.y = y * thumbHeight;
            tu.width = thumbWidth;
            tu.height = thumbHeight;
            tu.zOrder = 0;
            tu.audioChannel = 0;
            tu.alpha = 1.0f;
            tuArray.add(tu);
            index++;
        }

        return tuArray;
    }


    private ArrayList<UserInfo> getAllVideoUser() {
        // Returns at most one entry, the cached login user, with the uid narrowed to int. The list
        // is empty when no login user is cached.
        ArrayList<UserInfo> userInfos = new ArrayList<>();
        UserInfo userInfo = new UserInfo();
        com.pelridor.xchat_core.user.bean.UserInfo user = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
        if (user != null) {
            userInfo.uid = (int) user.getUid();
            userInfos.add(userInfo);
        }
        return userInfos;
    }

    @Override
    public void pauseAudioMixing() {
        if (mRtcEngine != null) {
            mRtcEngine.pauseAudioMixing();
        }
    }

    @Override
    public void resumeAudioMixing() {
        if (mRtcEngine != null) {
            mRtcEngine.resumeAudioMixing();
        }
    }

    @Override
    public int renewToken(String token) {

        // When the channel path applies but no channel exists, returns -1 without falling back to
        // the engine, unlike the mute methods.
        if(isJoinChannelByRtcChannel()){
            if (rtcChannel == null){
                return -1;
            }
            int code = rtcChannel.renewToken(token);
            LogUtil.i(TAG, "RtcChannel renewToken -- > code = " + code );
            return code;
        }
        if (mRtcEngine == null) {
            return -1;
        }
        int code = mRtcEngine.renewToken(token);
        LogUtil.i(TAG, "RtcEngine renewToken -- > code = " + code );
        return code;
    }

    private void initTranscoding(int width, int height, int videoBitrate, int videoFramerate) {
        // Only the first call sets the size, bitrate and frame rate. Later calls keep the existing
        // object unchanged.
        if (mLiveTranscoding == null) {
            mLiveTranscoding = new LiveTranscoding();
            mLiveTranscoding.height = height;
            mLiveTranscoding.videoBitrate = videoBitrate;
            mLiveTranscoding.width = width;
            mLiveTranscoding.videoFramerate = videoFramerate;
        }
    }
}
