/*
 * Keeps per-room state in one lazily created shared instance: a throttled sender that reports a
 * call's length to another user as an IM message, a one-shot delayed new-user check, the room
 * owner's uid, and a banner of a user's private photos. sendCallTime and reportCallEnd share one
 * ten-second window. showBanner and hideBanner share a flag, so a hidden banner restarts its loop
 * when shown again. reset restores the new-user flag, the owner uid and the view model, but leaves
 * the throttle time and the banner flag as they are.
 */
package com.mivafen.mobile.room.avroom.other

import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import banner.BannerView
import app.adapter.BaseItemAdapter
import app.adapter.ItemViewHolder
import com.mivafen.mobile.R
import com.mivafen.mobile.room.viewmodel.UserViewModel
import com.mivafen.mobile.utils.ImMessageSender
import com.qualerix.androidx.international.utils.LayoutDirectionUtils
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.qiniu.android.utils.LogUtil
import com.pelridor.erban.libcommon.glide.ImageSizeType
import com.pelridor.xchat_core.ext.gone
import com.pelridor.xchat_core.ext.visible
import com.pelridor.xchat_core.im.custom.bean.CallStateAttachment
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_framework.coremanager.CoreManager
import app.image.loadUrlByType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RoomHelper {
    private var lastCallTime: Long = 0
    private var bannerHidden = false
    private var callTime: Long = 0
    private var userViewModel: UserViewModel? = null
    private var isNewUser: Boolean = true

    /** 避免同一时刻调用多次 */
    fun sendCallTime(uid: Long, lifecycleOwner: LifecycleOwner, callTime: Long) {
        LogUtil.i("RoomHelper", "-->sendCallTime start")
        val currentTimeMillis = System.currentTimeMillis()
        // Calls within 10,000 ms of the last accepted one are dropped. If one is accepted at 0 s,
        // a call at 9.9 s is ignored and one at 10 s goes through.
        if (currentTimeMillis - lastCallTime < 10 * 1000) {
            return
        }
        // The time is stored before the coroutine runs. A call that later stops because there is
        // no cached login user still uses up the window.
        lastCallTime = currentTimeMillis
        lifecycleOwner.lifecycleScope.launch {
            val userInfo =
                CoreManager.getCore(IUserCore::class.java).cacheLoginUserInfo ?: return@launch
            val attachment = CallStateAttachment(162, 1).also {
                // The callTime parameter, not the field set by setCallTime, is sent. It is
                // converted from seconds to milliseconds, so 75 becomes 75000.
                it.setTime(callTime * 1000)
                it.setAvatar(userInfo.avatar)
            }
            // The send runs on the IO dispatcher. The coroutine belongs to lifecycleOwner, so it
            // is cancelled if that lifecycle ends first.
            withContext(Dispatchers.IO) {
                LogUtil.i("RoomHelper", "-->sendCallTime end")
                ImMessageSender.sendMessage2(
                    "$uid",
                    SessionTypeEnum.P2P,
                    null,
                    attachment
                )
            }
        }
    }


    fun setCallTime(callTime: Long) {
        this.callTime = callTime
    }

    /**
     * Created on first use; reset drops it, so the next check builds a new one.
     */
    private fun getOrCreateUserViewModel(): UserViewModel? {
        if (userViewModel == null) {
            userViewModel = UserViewModel()
        }
        return userViewModel
    }

    // Three minutes after entering, checks the new-user state once unless the user owns the room.
    fun checkIsNewUser(activity: FragmentActivity?, block: () -> Unit) {
        // The check is tied to the activity's lifecycle scope, so destroying the activity within
        // the three minutes cancels it. A null activity schedules nothing.
        activity?.lifecycleScope?.launch {
            delay(3 * 60 * 1000)
            if (!AvRoomDataManager.get().isRoomOwner && isNewUser) {
                // The flag is cleared before block runs. If several checks were scheduled, only
                // the first to wake acts, until reset sets the flag back.
                isNewUser = false
                getOrCreateUserViewModel()?.checkNewUser()
                block()
            }
        }
    }

    /** Java form of checkIsNewUser: action runs once the new-user check has been made. */
    fun runAfterCheck(activity: FragmentActivity?, action: Runnable) {
        checkIsNewUser(activity) { action.run() }
    }

    /** Uid of the owner of the room being watched (0 when none). */
    var roomOwnerUid: Long = 0
        private set

    fun updateRoomOwner(uid: Long) {
        roomOwnerUid = uid
    }

    /** Tells the other side of a finished call how long it lasted (seconds). */
    fun reportCallEnd(uid: Long, lifecycleOwner: LifecycleOwner, callTime: Long) =
        sendCallTime(uid, lifecycleOwner, callTime)

    fun showBanner(uid: Long, bv: BannerView<String>?) {
        // A banner hidden by hideBanner has its loop restarted here before it is set up again.
        if (bannerHidden) {
            bannerHidden = false
            bv?.startLoop()
        }

        if (bv != null) {
            bv.visible()
            // The banner's context must be a FragmentActivity or this cast throws; the banner
            // binds to that activity's lifecycle.
            val activity = bv.context as FragmentActivity

            bv.setRtlMode(LayoutDirectionUtils.isRtl(bv.context))
            // A new adapter is set on every call.
            bv.setAdapter(PrivatePhotoBannerAdapter())
            bv.bindLifecycle(activity.lifecycle)

            // Only cached user info is consulted. When none is returned, setData is not called.
            CoreManager.getCore(IUserCore::class.java)?.getCacheUserInfoByUid(uid, true)
                ?.let { userInfo -> bv.setData(userInfo.privatePhoto.map { it.photoUrl }) }
        }
    }

    fun hideBanner(bv: BannerView<String>?) {
        // Marks the banner as hidden, so the next showBanner restarts its loop.
        bannerHidden = true
        bv?.stopLoop()
        bv?.gone()
    }

    fun reset() {
        isNewUser = true
        roomOwnerUid = 0
        userViewModel = null
    }

    /**
     * Each item is a photo URL, which is loaded into iv_banner_view.
     */
    class PrivatePhotoBannerAdapter : BaseItemAdapter<String>() {
        override fun getLayoutId(viewType: Int): Int {
            return R.layout.banner_page_item
        }

        override fun bindData(holder: ItemViewHolder<String>, item: String, position: Int, total: Int) {
            loadUrlByType(holder.findView(R.id.iv_banner_view) as ImageView, item, ImageSizeType.NONE)
        }
    }

    companion object {

        /**
         * lazy initializes with synchronization by default, so concurrent first accesses still
         * share one instance.
         */
        private val instanceLazy = lazy { createInstance() }

        private fun createInstance() = RoomHelper()

        @JvmStatic
        val instance by instanceLazy
    }
}
