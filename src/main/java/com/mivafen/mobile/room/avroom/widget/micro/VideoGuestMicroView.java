/*
 * Draggable small window that shows a linked-mic guest. Until the first frame it shows a
 * placeholder with avatar, avatar background and a tip; after that it shows the guest's name label
 * over a video surface in guestContainer. setupView takes the seat info, shows the placeholder
 * while no render view exists, then builds or binds video by auto-link mode, the guest's role and
 * the audio organization. startFirstFrame later swaps the placeholder for the name label. Down-mic
 * button clicks and single taps both reach one View.OnClickListener, and release drops the render
 * view, listener and seat info.
 */
package com.mivafen.mobile.room.avroom.widget.micro;

import app.image.ImageRequestController;
import app.image.ImageLoadKt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mivafen.mobile.R;
import com.mivafen.mobile.ui.widget.DraggableFrameLayout;
import com.qualerix.library_utils.log.LogUtil;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelridor.erban.libcommon.utils.DensityUtils;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.bean.IMChatRoomMember;
import com.pelridor.xchat_core.bean.RoomQueueInfo;
import com.pelridor.xchat_core.faceu.surface.SurfaceSource;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager;
import com.pelridor.xchat_core.room.view.RtcDisplayView;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.UIUtils;

import app.image.ImageTransformation;

public class VideoGuestMicroView extends DraggableFrameLayout {
    private static final String TAG = "o0";

    private RtcDisplayView renderView;

    private ConstraintLayout rootLayout;
    private ImageView avatarView;
    private ImageView avatarBgView;
    private TextView nameView;
    private TextView tipsView;
    private View downMicButton;
    public FrameLayout guestContainer;
    private SVGAImageView svgaView;

    /**
     * Seat data from the last setupView. It is null before that and after release, which makes
     * startFirstFrame and updateGuestView do nothing.
     */
    private RoomQueueInfo roomQueueInfo;

    private View.OnClickListener contentClickListener;
    private ImageView nameBgView;

    public VideoGuestMicroView(Context context) {
        this(context, null);
    }

    public VideoGuestMicroView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoGuestMicroView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_video_micro_guest, this);

        rootLayout = findViewById(R.id.cl_video_micro_guest);
        avatarView = findViewById(R.id.iv_room_video_micro_guest_avatar);
        avatarBgView = findViewById(R.id.iv_room_video_micro_guest_avatar_bg);
        nameView = findViewById(R.id.tv_room_video_micro_guest_name);
        tipsView = findViewById(R.id.tv_room_video_micro_guest_name_tips);
        downMicButton = findViewById(R.id.btn_room_video_micro_guest_down_mic);
        guestContainer = findViewById(R.id.fl_guest);
        svgaView = findViewById(R.id.svga_iv);
        nameBgView = findViewById(R.id.iv_name_bg);

        // The button passes itself as the clicked view while onSingleTap passes rootLayout, so one
        // listener can tell the two apart by the view it receives.
        downMicButton.setOnClickListener(VideoGuestMicroView.this::onContentClick);

        guestContainer.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                LogUtil.d(TAG, "onChildViewAdded : ");
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                LogUtil.d(TAG, "onChildViewRemoved : ");
            }
        });
    }

    private void onContentClick(View v) {
        if (contentClickListener != null) {
            contentClickListener.onClick(v);
        }
    }

    /**
     * Moves from placeholder to live state. In auto-link mode the avatar, its background and the
     * SVGA view are hidden and the button gets the square background; otherwise the avatar is
     * loaded. The down-mic button is shown when the current user is room owner or the seat holds
     * the owner, is left unchanged in auto-link mode, and is hidden for everyone else.
     */
    private void updateGuestView() {
        if (roomQueueInfo != null) {
            IMChatRoomMember mChatRoomMember = roomQueueInfo.mChatRoomMember;
            if (mChatRoomMember != null) {
                LogUtil.d(TAG, "startFirstFrame--isVideoMicroType" + roomQueueInfo.isVideoMicroType());
                if (AvRoomDataManager.get().isAutoLink()) {
                    avatarView.setVisibility(GONE);
                    avatarBgView.setVisibility(GONE);
                    svgaView.setVisibility(GONE);
                    downMicButton.setBackgroundResource(R.mipmap.bg_video_micro_guest_down_mic_square);
                } else {
                    ImageLoadKt.loadUrlAsyncFlag(avatarView, mChatRoomMember.getAvatar(), true);
                }

                String account = mChatRoomMember.getAccount();
                if (AvRoomDataManager.get().isRoomOwner()
                        || AvRoomDataManager.get().isOwner(account)) {
                    if (!AvRoomDataManager.get().isAutoLink()) {
                        downMicButton.setVisibility(VISIBLE);
                    }
                } else {
                    downMicButton.setVisibility(GONE);
                }
                nameBgView.setVisibility(VISIBLE);
                tipsView.setVisibility(GONE);
                nameView.setText(mChatRoomMember.getNick());
            }
        }
    }


    public FrameLayout.LayoutParams buildLayoutParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // setMargins takes left, top, right, bottom: the dimension becomes the top margin and 10
        // dp the right margin, while left and bottom stay at the fresh params' default of 0.
        params.gravity = Gravity.TOP | Gravity.END;
        params.setMargins(
                params.leftMargin,
                getResources().getDimensionPixelOffset(R.dimen.video_micro_guest_view_margin_bottom),
                DensityUtils.dip2px(getContext(), 10f),
                params.bottomMargin);
        return params;
    }

    public ViewGroup.LayoutParams getParams() {
        return buildLayoutParams();
    }

    public void pauseCapture() {
        //切后台的时候停止采集
        SurfaceSource.stopCapture();
        LogUtil.d(TAG, "stopCapture");
        LogUtil.e("renderOwnerSurfaceView", "->onPause");
    }

    /**
     * Only restarts SurfaceSource capture; the render view is kept and nothing is rebuilt.
     */
    public void resumeCapture() {
        //切前台的时候恢复采集
        SurfaceSource.startCapture();
        LogUtil.d(TAG, "startCapture");
        LogUtil.e("renderOwnerSurfaceView", "->onResume");
    }

    /**
     * Afterwards startFirstFrame does nothing until setupView runs again, and since renderView is
     * null the next setupView shows the placeholder again.
     */
    public void release() {
        LogUtil.d(TAG, "release--");
        if (renderView != null) {
            renderView.release();
            renderView = null;
        }
        contentClickListener = null;
        roomQueueInfo = null;
        guestContainer.removeAllViews();
    }

    public void startFirstFrame() {
        LogUtil.d(TAG, "startFirstFrame--roomQueueInfo" + (roomQueueInfo == null));
        if (roomQueueInfo != null && roomQueueInfo.mChatRoomMember != null) {
            if (AvRoomDataManager.get().isAutoLink()) {
                // The label switch waits 1.5 s; the task reads roomQueueInfo only when it runs, so
                // a release within that time leaves it doing nothing.
                avatarView.postDelayed(() -> {
                    //自由连麦模式
                    updateGuestView();
                }, 1500);
            } else {
                updateGuestView();
            }
        }
    }

    @Override
    protected void onSingleTap() {
        if (contentClickListener != null) {
            contentClickListener.onClick(rootLayout);
        }
    }

    public void setOnMicroContentClickListener(View.OnClickListener vlistener) {
        contentClickListener = vlistener;
    }

    /**
     * info and its member must be non-null, because the member's account is read without a check.
     * In several branches the account also goes through Integer.parseInt, so it must be numeric.
     * The placeholder is set up only while renderView is null, that is on first setup or after
     * release.
     */
    public void setupView(RoomQueueInfo info) {
        LogUtil.d(TAG, "setupView--" + (renderView == null));
        roomQueueInfo = info;
        IMChatRoomMember mChatRoomMember = roomQueueInfo.mChatRoomMember;

        if (renderView == null) {
            tipsView.setVisibility(VISIBLE);
            nameBgView.setVisibility(GONE);
            avatarView.setVisibility(VISIBLE);
            avatarBgView.setVisibility(VISIBLE);
            svgaView.setVisibility(VISIBLE);
            downMicButton.setBackgroundResource(R.mipmap.bg_video_micro_guest_down_mic);
            if (UIUtils.checkContextUsable(getContext())) {
                ImageRequestController.with(getContext()).load(mChatRoomMember.getAvatar()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.bg_default_avatar).dontAnimate().transform(new ImageTransformation(getContext(), 12)).into(avatarBgView);
            }
            // The owner gets the coming-soon tip; any other guest gets avatar, nick, 5 dp side
            // margins on the tip and the link tip.
            if (AvRoomDataManager.get().isOwner(mChatRoomMember.getAccount())) {
                tipsView.setText(R.string.coming_soon_link_to_micro_with_broadcast);
            } else {
                ImageLoadKt.loadUrlAsyncSized(avatarView, mChatRoomMember.getAvatar(), true, R.drawable.bg_default_avatar);
                nameView.setText(mChatRoomMember.getNick());
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tipsView.getLayoutParams();
                layoutParams.setMarginEnd(DensityUtils.dip2px(getContext(), 5f));
                layoutParams.setMarginStart(DensityUtils.dip2px(getContext(), 5f));
                tipsView.setText(R.string.link_to_micro_with_broadcast);
            }
        }
        String account = mChatRoomMember.getAccount();
        // Each auto-link call releases the old surface and empties guestContainer before creating
        // a new one, so the container holds a single video view. The seated owner's view comes
        // from SurfaceSource; any other guest's comes from RtcEngineManager and is bound as remote
        // video.
        if (AvRoomDataManager.get().isAutoLink()) {
            //自由连麦模式
            if (renderView != null) {
                renderView.release();
            }
            if (guestContainer.getChildCount() != 0) {
                guestContainer.removeAllViews();
            }
            if (AvRoomDataManager.get().isOwner(account)) {
                if (AvRoomDataManager.get().isAutoLink()) {
                    //自由连麦模式
                    renderView = SurfaceSource.renderOwnerSurfaceView(guestContainer, false, true);
                } else {
                    renderView = RtcEngineManager.get()
                            .addRtcDisplayView(
                                    null,
                                    0,
                                    false,
                                    account,
                                    true,
                                    guestContainer,
                                    false,
                                    null);
                    RtcEngineManager.get().setupLocalVideo(RtcEngineManager.get().
                            createVideoDisplayCanvas(Integer.parseInt(account), renderView));
                }
            } else {
                //Rtc渲染
                RoomQueueInfo roomQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(0);
                // Seat 0 is checked to learn whether the current user holds it; isMyself is only
                // logged. With organization other than 0 and a viewer who is not room owner, the
                // seventh addRtcDisplayView argument is false if that viewer sits on seat 0 and
                // true otherwise. In every other case it is false.
                boolean noRoomOwner = roomQueueInfo == null || roomQueueInfo.mChatRoomMember == null;
                boolean isMyself = !noRoomOwner && roomQueueInfo.mChatRoomMember.getAccount().equals(String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
                LogUtil.d(TAG, " refreshCustomRoomOwnerView -- " + isMyself);
                int audioOrganization = RtcEngineManager.get().getAudioOrganization();
                if (audioOrganization != 0 && !AvRoomDataManager.get().isRoomOwner()) {
                    if (roomQueueInfo != null && roomQueueInfo.mChatRoomMember != null && roomQueueInfo.mChatRoomMember.getAccount().equals(String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()))) {
                        renderView = RtcEngineManager.get()
                                .addRtcDisplayView(
                                        null,
                                        0,
                                        false,
                                        account,
                                        true,
                                        guestContainer,
                                        false,
                                        null);
                    } else {
                        renderView = RtcEngineManager.get()
                                .addRtcDisplayView(
                                        null,
                                        0,
                                        false,
                                        account,
                                        true,
                                        guestContainer, true, null);
                    }
                } else {
                    renderView = RtcEngineManager.get()
                            .addRtcDisplayView(
                                    null,
                                    0,
                                    false,
                                    account,
                                    true,
                                    guestContainer,
                                    false,
                                    null);
                }
                RtcEngineManager.get().setupRemoteVideo(RtcEngineManager.get().
                        createVideoDisplayCanvas(Integer.parseInt(account), renderView));
            }
            // Reached after both branches, so renderView must be non-null by now.
            renderView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
        } else {
            //不是自由连麦模式
            if (!AvRoomDataManager.get().isOwner(account)) {
                //Rtc渲染
                RoomQueueInfo roomQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(0);
                // Outside auto-link mode only non-owner guests are handled, and an owner guest
                // gets no view here. With organization other than 0 and a viewer who is not room
                // owner, a viewer on seat 0 gets the stream bound to a null view. Other such
                // viewers get a fresh display view that is set to GONE before binding. With
                // organization 0, or as room owner, the stream is also bound to a null view.
                boolean noRoomOwner = roomQueueInfo == null || roomQueueInfo.mChatRoomMember == null;
                boolean isMyself = !noRoomOwner && roomQueueInfo.mChatRoomMember.getAccount().equals(String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
                LogUtil.d(TAG, " refreshCustomRoomOwnerView -- " + isMyself);
                int audioOrganization = RtcEngineManager.get().getAudioOrganization();
                if (audioOrganization != 0 && !AvRoomDataManager.get().isRoomOwner()) {
                    if (roomQueueInfo != null && roomQueueInfo.mChatRoomMember != null && roomQueueInfo.mChatRoomMember.getAccount().equals(String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()))) {
                        RtcEngineManager.get().setupRemoteVideo(RtcEngineManager.get().
                                createVideoDisplayCanvas(Integer.parseInt(account), null));
                    } else {
                        if (renderView != null) {
                            renderView.release();
                        }
                        if (guestContainer.getChildCount() != 0) {
                            guestContainer.removeAllViews();
                        }
                        renderView = RtcEngineManager.get()
                                .addRtcDisplayView(
                                        null,
                                        0,
                                        false,
                                        account,
                                        false,
                                        guestContainer, true, null);
                        renderView.setVisibility(GONE);
                        RtcEngineManager.get().setupRemoteVideo(RtcEngineManager.get().
                                createVideoDisplayCanvas(Integer.parseInt(account), renderView));
                    }
                } else {
                    RtcEngineManager.get().setupRemoteVideo(RtcEngineManager.get().
                            createVideoDisplayCanvas(Integer.parseInt(account), null));
                }
            }
        }
        // An owner account goes straight to startFirstFrame. For other guests outside auto-link
        // only the room owner sees the down-mic button, and in auto-link mode its visibility is
        // not changed here.
        if (AvRoomDataManager.get().isOwner(account)) {
            startFirstFrame();
        } else {
            if (!AvRoomDataManager.get().isAutoLink()) {
                if (AvRoomDataManager.get().isRoomOwner()) {
                    downMicButton.setVisibility(VISIBLE);
                } else {
                    downMicButton.setVisibility(GONE);
                }
            }
        }
    }
}
