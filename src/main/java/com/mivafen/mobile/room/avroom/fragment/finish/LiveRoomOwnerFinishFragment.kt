/*
 * Shows a host's end-of-broadcast summary screen. newInstance packs room, user and call IDs plus
 * an optional avatar URL into the arguments. initiate creates the RoomApiModel and runs
 * loadFinishInfo, which requests the finish stats and loads the avatar and background images.
 * bindFinishInfo then writes the returned stats into the text views found in onFindViews. Button
 * labels and visibility come from AvRoomDataManager and VideoCallManager flags read when the views
 * are found. The exit button either restarts a live session through restartLive or just closes,
 * and the back-to-room button leaves the current room and enters the user's own room.
 */
package com.mivafen.mobile.room.avroom.fragment.finish

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import activity.ActivityStack
import app.image.loadImage
import app.image.loadUrlWithTransform
import com.mivafen.mobile.R
import com.mivafen.mobile.room.avroom.other.RoomEntryHelper
import com.mivafen.mobile.room.model.RoomApiModel
import com.mivafen.mobile.ui.videocall.VideoCallManager
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.erban.libcommon.base.fragment.BaseFragment
import com.pelridor.erban.libcommon.net.rxnet.callback.RequestCallback
import com.pelridor.erban.libcommon.net.rxnet.callback.ResponseCallback
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.bean.LiveRoomFinishInfo
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.pelridor.xchat_framework.util.util.StringUtils

class LiveRoomOwnerFinishFragment : BaseFragment() {
    companion object {
        /**
         * loadFinishInfo reads these values back by the same key strings, so the keys here and
         * there must match. roomAvatar may be null, in which case the cached login user's avatar
         * is shown instead.
         */
        fun newInstance(
            roomId: Long,
            uid: Long,
            callId: Long,
            roomAvatar: String?
        ): LiveRoomOwnerFinishFragment {
            val bundle = Bundle()
            bundle.putLong("uid", uid)
            bundle.putLong("callId", callId)
            bundle.putLong("roomId", roomId)
            bundle.putString("roomAvatar", roomAvatar)
            val finishFragment = LiveRoomOwnerFinishFragment()
            finishFragment.arguments = bundle
            return finishFragment
        }
    }

    // presenter
    private var presenter: RoomApiModel? = null

    // layout
    private var backgroundImage: ImageView? = null // 背景图
    private var avatarImage: ImageView? = null // 用户或者房间头像
    private var liveTimeView: TextView? = null // 开播时长
    private var earningsView: TextView? = null // 收益
    private var beholderView: TextView? = null // 旁观
    private var addFansView: TextView? = null // 新增粉丝
    private var exitButton: Button? = null // 退出
    private var backToRoomButton: Button? = null // 返回房间，默认不显示

    /**
     * Returns false when no current user is loaded. Otherwise it returns true if the user is
     * exempt from the go-live check, or if all three conditions hold: userAvatarState 1,
     * withdrawStatus 2 and isGril. For example, avatar state 1 with withdraw status 1 is refused
     * unless the user is exempt.
     */
    private fun isLiveAllowed(): Boolean {
        val loginUserInfo = CoreManager.getCore(IUserCore::class.java).currentUserInfo
        if (loginUserInfo == null) {
            return false
        }
        return (loginUserInfo.isIgnoreCheckOpenLive
                || (loginUserInfo.userAvatarState == 1
                && loginUserInfo.withdrawStatus == 2 && loginUserInfo.isGril))
    }

    override fun getRootLayoutId(): Int = R.layout.fragment_live_room_finish

    /**
     * The presenter has to exist before loadFinishInfo runs, because that method dereferences it
     * with !!.
     */
    override fun initiate() {
        presenter = RoomApiModel()
        loadFinishInfo()
    }

    override fun onFindViews() {
        // 背景图
        backgroundImage = rootView.findViewById<ImageView>(R.id.iv_bg)

        // 头像
        avatarImage = rootView.findViewById<ImageView>(R.id.iv_avatar)

        // 时长
        liveTimeView = rootView.findViewById(R.id.live_time_tv)
        earningsView = rootView.findViewById(R.id.earnings_tv)
        beholderView = rootView.findViewById(R.id.beholder_tv)
        addFansView = rootView.findViewById(R.id.add_fans_tv)

        // 返回房间
        backToRoomButton = rootView.findViewById<Button>(R.id.back_to_room_btn)
        // The button is only ever made visible here and is never hidden again, so this check runs
        // once, when the views are found.
        if (AvRoomDataManager.get().isPrivateChat && isLiveAllowed()) {
            backToRoomButton?.visibility = View.VISIBLE
        }

        // 退出
        exitButton = rootView.findViewById<Button>(R.id.exit_btn)
        // When both flags are true, matching takes precedence over preview. When isAutoLink is
        // false, the layout's own label is kept.
        if (AvRoomDataManager.get().isAutoLink && VideoCallManager.instance.matching) {
            // 匹配直播间显示返回匹配按钮
            exitButton?.setText(R.string.back_to_match)
        } else if (AvRoomDataManager.get().isAutoLink && VideoCallManager.instance.preview) {
            // 主播直播间显示返回开播
            exitButton?.setText(R.string.back_to_living)
        }
    }

    /**
     * Does nothing if arguments is null, and getLong yields 0 for a missing key. The stats request
     * is asynchronous, while the images below load right away without waiting for it.
     */
    private fun loadFinishInfo() {
        arguments?.apply {
            val uid = getLong("uid")
            val callId = getLong("callId")
            val roomId = getLong("roomId")
            val roomAvatar = getString("roomAvatar")

            presenter!!.finishLiveRoom(roomId, uid, callId, object : RequestCallback<LiveRoomFinishInfo> {
                override fun onSuccess(message: String, info: LiveRoomFinishInfo?) {
                    bindFinishInfo(info)
                }

                override fun onFailure(code: Int, msg: String) {
                    toast(msg)
                }
            })

            // Prefers the room avatar and falls back to the cached login user's avatar. If neither
            // is available, no image is loaded.
            if (StringUtils.isNotEmpty(roomAvatar)) {
                backgroundImage.loadUrlWithTransform(roomAvatar, 25)
                avatarImage.loadImage(roomAvatar, true)
            } else if (CoreManager.getCore(IUserCore::class.java).cacheLoginUserInfo != null) {
                val userAvatar = CoreManager.getCore(IUserCore::class.java).cacheLoginUserInfo?.avatar
                backgroundImage.loadUrlWithTransform(userAvatar, 25)
                avatarImage.loadImage(userAvatar, true)
            }
        }
    }

    /**
     * A null info leaves the views showing their layout text. An empty liveTime is shown as
     * 00:00:00, and the counts are shown as plain numbers, so a watchNum of 1200 displays as 1200.
     * The !! calls require onFindViews to have run before the request returns.
     */
    private fun bindFinishInfo(info: LiveRoomFinishInfo?) {
        if (info == null) return

        liveTimeView!!.text = if (StringUtils.isNotEmpty(info.liveTime)) info.liveTime else "00:00:00"
        beholderView!!.text = info.watchNum.toString()
        earningsView!!.text = info.diamondNum.toString()
        addFansView!!.text = info.fansNum.toString()
    }

    /**
     * Does nothing if there is no cached login user. On a successful checkRoomFront result it
     * clears preview, schedules room entry 200 ms later through exitButton, and finishes this
     * fragment at once, so the delayed block relies only on the captured userInfo. A failed result
     * closes the screen and shows the server message. onError only shows the exception message and
     * leaves the screen open.
     */
    fun restartLive() {
        val userInfo = CoreManager.getCore(IUserCore::class.java).cacheLoginUserInfo ?: return

        RoomApiModel().checkRoomFront(
            userInfo.avatar, 10, null, "", "",
            object : ResponseCallback<ServiceResult<Long?>?>() {
                override fun onResponse(result: ServiceResult<Long?>?) {
                    if (result != null && result.isSuccess) {
                        // onFindViews and the exit listener both read this flag to choose the
                        // label and the click action.
                        VideoCallManager.instance.preview = false
                        exitButton!!.postDelayed({
                            // enter live room
                            val activity = ActivityStack.getInstance().topFragmentActivity
                            if (activity == null) {
                                ActivityStack.getInstance().bottomActivity
                            }
                            // The room is entered only if a top fragment activity exists;
                            // otherwise nothing happens.
                            if (activity != null) {
                                RoomEntryHelper.enterRoom(
                                    activity, userInfo.uid, 6,
                                    userInfo.avatar, "", true, 4
                                )
                            }
                        }, 200L)

                        // finish self
                        finish()
                    } else {
                        finish();
                        toast(result?.message)
                    }
                }

                override fun onError(e: Exception) {
                    toast(e.message)
                }
            })
    }

    /**
     * Both listeners use !!, so the buttons must already have been found in onFindViews when this
     * runs.
     */
    override fun onSetListener() {
        // 退出直播间
        exitButton!!.setOnClickListener {
            val autoLink = AvRoomDataManager.get().isAutoLink
            val meIsLiving = VideoCallManager.instance.preview

            LogUtil.d("autoLink:$autoLink,meIsLiving:$meIsLiving")
            // The decision uses the flags as they are at click time. matching alone does not lead
            // to restartLive; it falls through to finish.
            if (autoLink && meIsLiving) {
                // 主播直播间显示返回按钮，点击按钮回到直播间
                restartLive()
            } else {
                finish()
            }
        }

        // 返回房间
        backToRoomButton!!.setOnClickListener {
            // 先确定是否登录，再退出逻辑

            val loginInfo = CoreManager.getCore(IUserCore::class.java).cacheLoginUserInfo
            // The check uses cacheLoginUserInfo, but the uid comes from currentUserInfo, with 0
            // used when that is null. The steps run in this order: close this screen, exit the
            // current room, then enter the default room.
            if (loginInfo != null) {
                finish()
                // 开播之前先退出
                RoomApiModel().exitRoom(null)
                RoomEntryHelper.enterRoomDefault(
                    requireContext(), CoreManager.getCore(IUserCore::class.java).currentUserInfo?.uid
                        ?: 0L, 6
                )
            }
        }
    }
}
