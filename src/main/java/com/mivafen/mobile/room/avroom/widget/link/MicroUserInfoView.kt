/*
 * Shows the current room owner's avatar, title, ID, headwear effect and level badge, and forwards
 * taps to a listener. The constructor inflates the binding and wires the child views so that most
 * taps go to onPrimaryClick and the avatar frame goes to onSecondaryClick. While attached, the
 * view subscribes to chat room events and registers with CoreManager, so praise callbacks can
 * toggle the frame's selected state. updateRoomView reads everything from AvRoomDataManager and
 * also publishes this view's window position as a mic point. Detaching ends the subscriptions,
 * stops the effect and drops both the binding and the listener.
 */
package com.mivafen.mobile.room.avroom.widget.link

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil

import app.binding.LayoutMicroUserInfoBinding
import app.image.loadUrlAsyncCore

import com.mivafen.mobile.R
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.xchat_core.bean.IMChatRoomMember
import com.pelridor.xchat_core.ext.ThrottleClickWrapperImpl
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.ext.loadByListValue
import com.pelridor.xchat_core.ext.loadLevel
import com.pelridor.xchat_core.ext.loadValue
import com.pelridor.xchat_core.ext.release
import com.pelridor.xchat_core.ext.setThrottleClickListener
import com.pelridor.xchat_core.ext.visible
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.manager.log.RoomEvent
import com.pelridor.xchat_core.praise.IPraiseClient
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_framework.coremanager.CoreEvent
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.util.util.DESUtils
import com.pelridor.xchat_framework.util.util.StringUtils

import io.reactivex.disposables.CompositeDisposable

import kotlin.LazyThreadSafetyMode

class MicroUserInfoView : ConstraintLayout {

    /**
     * Set through setOnMicroUserClickListener and nulled on detach, so callbacks after detach are
     * dropped.
     */
    private var listener: MicroUserClickListener? = null
    private val disposables = CompositeDisposable()
    private var binding: LayoutMicroUserInfoBinding? = null
    /**
     * Created on first use without synchronization and reused as the output buffer for
     * getLocationInWindow on every updateRoomView call.
     */
    private val location by lazy(LazyThreadSafetyMode.NONE) {
        IntArray(2)
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        // The layout is attached to this view as its parent. This is the only place the binding is
        // created.
        binding = DataBindingUtil.inflate<LayoutMicroUserInfoBinding>(LayoutInflater.from(context), R.layout.layout_micro_user_info, this, true)
        binding?.ivUserAvatar?.clickSkip {
            listener?.onPrimaryClick()
        }
        binding?.ivGender?.clickSkip {
            listener?.onPrimaryClick()
        }
        binding?.svgaEffect?.clickSkip {
            listener?.onPrimaryClick()
        }
        // Only the frame maps to the secondary action; the ID and nickname texts reuse the primary
        // one, each behind a throttled wrapper.
        binding?.ivAvatarFrame?.setThrottleClickListener(this::onAvatarClick)
        binding?.tvUserId?.setThrottleClickListener(this::onPhotoClick)
        binding?.tvNickname?.setThrottleClickListener(this::onInfoClick)
    }

    private fun onInfoClick(clickWrapper: ThrottleClickWrapperImpl) {
        clickWrapper.throttleClick {
            listener?.onPrimaryClick()
        }
    }

    private fun onAvatarClick(clickWrapper: ThrottleClickWrapperImpl) {
        clickWrapper.throttleClick {
            listener?.onSecondaryClick()
        }
    }

    private fun onPhotoClick(clickWrapper: ThrottleClickWrapperImpl) {
        clickWrapper.throttleClick {
            listener?.onPrimaryClick()
        }
    }

    override fun onAttachedToWindow() {
        // Adding the subscription to disposables lets onDetachedFromWindow end it.
        disposables.add(IMNetEaseManager.get().chatRoomEventObservable
            .subscribe(this::onChatRoomEvent))
        // Registration is what lets the @CoreEvent methods below receive IPraiseClient callbacks
        // until removeClient runs on detach.
        CoreManager.addClient(this)
        super.onAttachedToWindow()
    }

    @CoreEvent(coreClientClass = IPraiseClient::class)
    fun onCanceledPraise(uid: String?, isCancel: Boolean) {
        if (AvRoomDataManager.get().isRoomOwner(uid)) {
            setAttention(false)
        }
    }

    override fun onDetachedFromWindow() {
        // clear keeps the container usable, so a later attach can add a new subscription.
        if (disposables.isDisposed.not()) {
            disposables.clear()
        }
        CoreManager.removeClient(this)
        // The effect is stopped and cleared before the binding is released.
        binding?.svgaEffect?.let {
            it.clear()
            it.stopAnimation()
            it.clearAnimation()
        }
        binding?.ivGender.release()
        binding?.unbind()
        // The binding is never re-inflated, so after detach every binding-based call in this class
        // does nothing.
        binding = null
        listener = null
        super.onDetachedFromWindow()
    }

    @CoreEvent(coreClientClass = IPraiseClient::class)
    fun onPraise(uid: String?) {
        if (AvRoomDataManager.get().isRoomOwner(uid)) {
            setAttention(true)
        }
    }

    /**
     * The attention flag is stored as the frame's selected state. The frame stays hidden for the
     * room owner whatever the flag is.
     */
    fun setAttention(isAttention: Boolean) {
        binding?.ivAvatarFrame?.isSelected = isAttention
        binding?.ivAvatarFrame?.isVisible = !AvRoomDataManager.get().isRoomOwner
    }

    /**
     * Returns false once the binding has been dropped.
     */
    fun getAttentionState(): Boolean {
        binding?.ivAvatarFrame?.let {
            return it.isSelected
        } ?: run {
            return false
        }
    }

    fun setOnMicroUserClickListener(listener: MicroUserClickListener?) {
        this.listener = listener
    }

    fun updateRoomView() {
        // Without a current room, nothing is updated.
        val room = AvRoomDataManager.get().currentRoomInfo ?: return
        // The member is looked up by the owner's uid as a string. If it is null, the headwear,
        // badge and position steps are skipped.
        val roomMember: IMChatRoomMember? = AvRoomDataManager.get().getRoomQueueMemberInfoByAccount(room.uid.toString())?.mChatRoomMember
        val roomUserInfo = AvRoomDataManager.get().roomUserInfo
        // A room cover takes priority over the owner's avatar.
        val avatar = room.roomCover ?: roomUserInfo?.avatar
        binding?.ivUserAvatar.loadUrlAsyncCore(avatar, true)
        // Video rooms always show the nick. Other rooms show the title when it is non-empty,
        // otherwise the nick.
        if (room.isVideoRoom) {
            binding?.tvUserId?.text = room.nick
        } else {
            binding?.tvUserId?.text =
                if (StringUtils.isNotEmpty(room.title)) room.title else room.nick
        }
        binding?.tvNickname?.text = "ID:${room.erbanNo}"
        // The ID text is only made visible here and is never hidden by this method.
        CoreManager.getCore(IUserCore::class.java).cacheLoginUserInfo?.takeIf { it.isOuterTube }?.let {
            binding?.tvNickname?.visible()
        }
        roomMember?.run {
            if (StringUtils.isNotEmpty(headwear_vgg_url)) {
                // Reloads unless the effect is already animating the same URL. For example, a tag
                // of "a", an animating effect and a new URL of "a" only log the message and skip
                // the reload.
                if (binding?.svgaEffect?.isAnimating == false || binding?.svgaEffect?.tag != headwear_vgg_url) {
                    // The tag keeps the raw, undecrypted URL so that the next call can compare it.
                    binding?.svgaEffect?.tag = headwear_vgg_url
                    binding?.ivGender.loadByListValue(headwear_url, false)
                    binding?.svgaEffect.loadValue(DESUtils.DESAndBase64DecryptByCar(headwear_vgg_url), true)
                } else {
                    LogUtil.d("MicroUserInfoView", "同一个，不再进行渲染。")
                }
            } else {
                // With an empty effect URL, the headwear image is loaded with the true flag and
                // the empty URL is passed with the false flag.
                binding?.ivGender.loadByListValue(headwear_url, true)
                binding?.svgaEffect.loadValue(headwear_vgg_url, false)
            }
            binding?.ivLevelBadge.loadLevel(vip?.vipPic)
            // A single entry under key -1 holds the window coordinates. For example, a view at
            // x=40, y=120 stores Point(40, 120).
            val point = SparseArray<Point>(1)
            getLocationInWindow(location)
            point.put(-1, Point(location[0], location[1]))
            AvRoomDataManager.get().setMicPoint(point)
        }
    }

    private fun onChatRoomEvent(roomEvent: RoomEvent?) {
        // Events of 0 are ignored, and only 17 triggers onSecondaryClick.
        roomEvent?.event
            ?.takeIf { it != 0 }
            ?.let {
                if (it == 17) {
                    listener?.onSecondaryClick()
                }
            }
    }

    /**
     * Primary covers the avatar, headwear, effect and text taps. Secondary covers the frame tap
     * and chat room event 17.
     */
    interface MicroUserClickListener {
        fun onPrimaryClick()

        fun onSecondaryClick()
    }
}
