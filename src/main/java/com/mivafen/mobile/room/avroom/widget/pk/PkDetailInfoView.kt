/*
 * Shows one participant slot of a two-sided match: an avatar, a nickname, a win or lose badge,
 * contribution lists, a follow toggle and a mic-mute icon, all inflated from one layout. The init
 * block reads a position attribute into micPosition. That value decides which badge and which list
 * are used, and whether the detail group and the mute icon appear. Room events 110 and 111 feed
 * sender lists and results. IPraiseClient callbacks, received between onAttachedToWindow and
 * onDetachedFromWindow, update the follow toggle for the account last passed to bind.
 */
package com.mivafen.mobile.room.avroom.widget.pk

import app.attrs.AttrIdTable
import app.image.clearImage
import app.image.loadUrl
import app.image.loadUrlAsyncCore
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import com.mivafen.mobile.R
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.manager.log.RoomEvent
import com.pelridor.xchat_core.praise.IPraiseClient
import com.pelridor.xchat_core.praise.IPraiseCore
import com.pelridor.xchat_core.room.bean.pk.ContributeInfo
import com.pelridor.xchat_framework.coremanager.CoreEvent
import com.pelridor.xchat_framework.coremanager.CoreManager

import contribute.ContributeListener
import click.SingleClickListener

class PkDetailInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Read from styled attribute index 0 in init, with -2 as the default. The value -1 selects the
     * left badge and list and hides the detail group. The value 1 enables the mute icon and the
     * praise query in bind.
     */
    private var micPosition = -2
    /**
     * Set by bind; praise callbacks only touch followView when their uid matches this ignoring
     * case, and a null or empty value makes follow clicks do nothing.
     */
    private var targetAccount: String? = ""
    /**
     * Filled by room event 110 and handed by updateContributeLists to whichever list is visible.
     */
    var pkRoomSenders: List<ContributeInfo>? = null
    private var blurAvatarView: AppCompatImageView? = null
    private var infoGroup: Group? = null
    private var avatarView: AppCompatImageView? = null
    private var nickView: AppCompatTextView? = null
    private var detailGroup: Group? = null
    private var detailAvatarView: AppCompatImageView? = null
    private var detailNickView: AppCompatTextView? = null
    /**
     * While this is 0 or negative, contribute item clicks are only logged.
     */
    var pkRoomId: Long = 0
    /** 0 未知，1 赢，其他 输; setting it updates the result badge. */
    var pkResult = 0
        set(value) {
            // The equality guard ends the re-entry through hideResultViews: with pkResult 1,
            // setting 0 stores 0 and calls hideResultViews, whose own pkResult = 0 then returns
            // here at once.
            if (field == value) return
            field = value
            updatePkResult()
        }
    private var resultLeftView: AppCompatImageView? = null
    private var resultRightView: AppCompatImageView? = null
    private var followView: AppCompatImageView? = null
    private var microStateView: AppCompatImageView? = null
    private var backgroundGroup: Group? = null
    private var avatarBackgroundView: AppCompatImageView? = null
    private var backgroundStateView: AppCompatImageView? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Pairs with removeClient in onDetachedFromWindow so the @CoreEvent praise methods below
        // are wired to this view.
        CoreManager.addClient(this)
    }

    override fun onDetachedFromWindow() {
        // Resetting through the setter hides both badges. Nulling the listeners means lists
        // assigned after detach get a null item listener, and mute-icon taps reach nobody.
        pkResult = 0
        microStateListener = null
        CoreManager.removeClient(this)
        itemClickListener = null
        pkRoomSenders = null
        super.onDetachedFromWindow()
    }

    private fun clearPkRoomSenders() {
        pkRoomSenders = null
    }

    /**
     * Forwards the current itemClickListener, so the listener is taken at assignment time, not
     * later.
     */
    var rvLeftList: PkContributeView? = null
        set(rvLeftList) {
            field = rvLeftList
            rvLeftList?.setOnItemClickListener(itemClickListener)
        }
    var rvRightList: PkContributeView? = null
        set(rvRightList) {
            field = rvRightList
            rvRightList?.setOnItemClickListener(itemClickListener)
        }
    /**
     * Ignores which item was clicked; with a valid room id it posts a RoomEvent coded 124 carrying
     * the id as a string to the chat-room event stream.
     */
    private var itemClickListener: ContributeListener? = object : ContributeListener {
        override fun onItemClick(pkContributeInfo: ContributeInfo) {
            if (pkRoomId <= 0) {
                LogUtil.i(
                    "room_log ---> IM",
                    "PkDetailInfoView onItemClick roomId == $pkRoomId"
                )
                return
            }
            IMNetEaseManager.get().chatRoomEventObservable.onNext(
                RoomEvent().setEvent(124).setRoomId(
                    "" + pkRoomId
                )
            )
        }
    }

    /**
     * All six praise callbacks feed updatePraiseState. Failures and cancellations show unselected
     * and a successful praise shows selected; onIsLiked passes the reported state through, and
     * onCanceledPraise ignores isSuccess.
     */
    @CoreEvent(coreClientClass = IPraiseClient::class)
    fun onIsLikedFail(error: String?, uid: String) {
        updatePraiseState(uid, false)
    }

    @CoreEvent(coreClientClass = IPraiseClient::class)
    fun onIsLiked(isLike: Boolean, uid: String) {
        updatePraiseState(uid, isLike)
    }

    @CoreEvent(coreClientClass = IPraiseClient::class)
    fun onPraise(likeUid: String) {
        updatePraiseState(likeUid, true)
    }

    @CoreEvent(coreClientClass = IPraiseClient::class)
    fun onPraiseFaith(error: String, likeUid: String) {
        updatePraiseState(likeUid, false)
    }

    @CoreEvent(coreClientClass = IPraiseClient::class)
    fun onCanceledPraise(canceledUid: String, isSuccess: Boolean) {
        updatePraiseState(canceledUid, false)
    }

    @CoreEvent(coreClientClass = IPraiseClient::class)
    fun onCanceledPraiseFaith(error: String, canceledUid: String) {
        updatePraiseState(canceledUid, false)
    }

    private fun updatePraiseState(uid: String?, isLiked: Boolean) {
        // Because targetAccount is never null, a null uid never matches.
        if (uid.equals(targetAccount, true)) {
            followView?.isSelected = isLiked
            // Re-enables the toggle that onFollowClicked disabled, so any result for this account
            // unlocks it.
            followView?.isEnabled = true
        }
    }

    private fun hideResultViews() {
        resultRightView?.visibility = GONE
        resultLeftView?.visibility = GONE
        pkResult = 0
    }

    /**
     * 0 hides the badges, 1 shows the win badge, and any other value such as 2 or -1 shows the
     * lose badge.
     */
    private fun updatePkResult() {
        when (pkResult) {
            0 -> hideResultViews()
            1 -> {
                setPkResultInfo(R.mipmap.ic_pk_result_win_small)
            }
            else -> {
                setPkResultInfo(R.mipmap.ic_pk_result_lose_small)
            }
        }
    }

    private fun updateContributeLists() {
        // With micPosition -1 the left list shows pkRoomSenders and the right list gets null. With
        // any other position, for example 1, the sides swap. The flag passed matches each list's
        // visibility.
        val isOwner = micPosition == -1
        rvLeftList?.visibility = if (isOwner) View.VISIBLE else GONE
        rvLeftList?.setContributeData(if (isOwner) pkRoomSenders else null, isOwner, micPosition)
        rvRightList?.visibility = if (isOwner) GONE else View.VISIBLE
        rvRightList?.setContributeData(if (isOwner) null else pkRoomSenders, !isOwner, micPosition)
    }

    /**
     * Lists keep their current data until updateContributeLists runs again, for example in bind or
     * on event 110.
     */
    fun reset() {
        clearPkRoomSenders()
        pkRoomId = 0
        hideResultViews()
    }

    fun onRoomEvent(roomEvent: RoomEvent) {
        when (roomEvent.event) {
            110 -> {
                val pkValueInfo = roomEvent.pkValueInfo
                // Position -1 takes this room's senders and every other position takes the
                // opposing room's senders.
                pkRoomSenders = if (micPosition == -1) {
                    pkValueInfo.roomSenders
                } else {
                    pkValueInfo.otherRoomSenders
                }
                updateContributeLists()
            }
            111 -> {
                // A result of 0 is ignored, as is a missing queue member or chat-room member at
                // this position.
                val pkResultInfo = roomEvent.pkResultInfo.takeIf { it.result != 0 } ?: return
                val mMicroQueueMemberInfo = AvRoomDataManager.get()
                    .getRoomQueueMemberInfoByMicPosition(micPosition) ?: return
                if (mMicroQueueMemberInfo.mChatRoomMember == null) {
                    return
                }
                // Writes the badge directly and leaves pkResult unchanged. For example, if loseUid
                // is 1002 and the member account is "1002", the lose badge shows; any other
                // account gets the win badge.
                setPkResultInfo(
                    if (mMicroQueueMemberInfo.mChatRoomMember.account == pkResultInfo.loseUid.toString()
                    ) {
                        R.mipmap.ic_pk_result_lose_small
                    } else {
                        R.mipmap.ic_pk_result_win_small
                    }
                )
            }
        }
    }

    private var microStateListener: OnMicroStateChangedListener? = null

    interface OnMicroStateChangedListener {
        fun onMicroStateChanged(position: Int)
    }

    fun setOnMicroStateChangedListener(listener: OnMicroStateChangedListener?) {
        microStateListener = listener
    }

    fun updateMicMuteIcon() {
        // Only position 1 with both member and mic info yields an icon; every other case hides the
        // view and clears its image with resource 0.
        val mMicroQueueMemberInfo =
            if (micPosition == 1) AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(1)
                ?.takeIf { it.mChatRoomMember != null && it.mRoomMicInfo != null } else null
        if (mMicroQueueMemberInfo == null) {
            microStateView?.visibility = GONE
            microStateView?.setImageResource(0)
            return
        }
        microStateView?.setImageResource(
            if (mMicroQueueMemberInfo.mRoomMicInfo.isMicMute) {
                R.mipmap.ic_solo_room_pk_close_mic
            } else {
                R.mipmap.ic_solo_room_pk_open_mic
            }
        )
        microStateView?.visibility = View.VISIBLE
    }

    /**
     * Sets the target first, then redraws the badge and lists from current state. Type 1 shows the
     * info group with a plain and a blurred avatar and hides the mute icon; other types show the
     * mute state and hide and clear the blur.
     */
    fun bind(
        account: String,
        avatarUrl: String?,
        nick: String?,
        type: Int = 1,
    ) {
        targetAccount = account
        updatePkResult()
        updateContributeLists()
        if (micPosition == -1) {
            detailGroup?.visibility = GONE
            detailAvatarView.clearImage()
            detailNickView?.text = ""
        } else {
            detailGroup?.visibility = View.VISIBLE
            detailNickView?.text = nick ?: ""
            detailAvatarView.loadUrlAsyncCore(avatarUrl, true)
        }
        if (1 == type) {
            infoGroup?.visibility = View.VISIBLE
            microStateView?.visibility = GONE
            blurAvatarView?.visibility = View.VISIBLE
            nickView?.text = nick ?: ""
            avatarView.loadUrlAsyncCore(avatarUrl, true)
            blurAvatarView.loadUrl(avatarUrl)
        } else {
            updateMicMuteIcon()
            infoGroup?.visibility = GONE
            blurAvatarView?.visibility = GONE
            blurAvatarView?.clearImage()
        }
        // For position 1 with a non-owner account, it asks for the praise state; the answer
        // arrives through onIsLiked or onIsLikedFail.
        if (micPosition == 1 && !AvRoomDataManager.get().isOwner(account)) {
            CoreManager.getCore(IPraiseCore::class.java).isPraised(account)
        }
    }

    fun updateBackground(isShow: Boolean, bgUrl: String?) {
        // The three background views are always shown or hidden together, and hiding also clears
        // the loaded image.
        avatarBackgroundView?.visibility = if (isShow) View.VISIBLE else GONE
        backgroundStateView?.visibility = if (isShow) View.VISIBLE else GONE
        backgroundGroup?.visibility = if (isShow) View.VISIBLE else GONE
        if (isShow) {
            avatarBackgroundView.loadUrl(bgUrl)
        } else {
            avatarBackgroundView.clearImage()
        }
    }

    private fun setPkResultInfo(result: Int) {
        // Position -1 uses the left badge and every other position uses the right one. The unused
        // badge is hidden with resource 0.
        val isResultLeft = micPosition == -1
        resultLeftView?.setImageResource(if (isResultLeft) result else 0)
        resultLeftView?.visibility = if (isResultLeft) VISIBLE else GONE
        resultRightView?.setImageResource(if (isResultLeft) 0 else result)
        resultRightView?.visibility = if (isResultLeft) GONE else VISIBLE
    }

    companion object {
        private fun PkDetailInfoView.onFollowClicked(
            tvFollow: AppCompatImageView,
            it: View,
        ) {
            // A selected toggle means already praised, so the click cancels; otherwise it praises.
            // The toggle stays disabled until a praise callback for targetAccount re-enables it.
            targetAccount?.takeIf { it.isNotEmpty() }?.apply {
                if (tvFollow.isSelected) {
                    CoreManager.getCore(IPraiseCore::class.java).cancelPraise(this, false)
                } else {
                    CoreManager.getCore(IPraiseCore::class.java).praise(this)
                }
                tvFollow.isEnabled = false
            }
        }
    }

    /**
     * Kotlin runs initializers in text order, so keeping this block after all property
     * declarations stops their null initializers from overwriting the views found here.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_widget_pk_micro_item, this, true)
        // Styled attributes must be recycled after reading. With no value at index 0, micPosition
        // stays -2, which matches neither the -1 nor the 1 branches.
        val ta = context.obtainStyledAttributes(attrs, AttrIdTable.PK_DETAIL_INFO_VIEW, defStyleAttr, 0)
        micPosition = ta.getInt(0, -2)
        ta.recycle()
        blurAvatarView = findViewById(R.id.iv_blur_avatar)
        infoGroup = findViewById(R.id.group_info)
        avatarView = findViewById(R.id.iv_avatar)
        nickView = findViewById(R.id.tv_nick)
        detailGroup = findViewById(R.id.group_detail)
        detailAvatarView = findViewById(R.id.iv_detail_avatar)
        detailNickView = findViewById(R.id.tv_detail_nick)
        resultLeftView = findViewById(R.id.iv_result_left)
        resultRightView = findViewById(R.id.iv_result_right)
        followView =
            findViewById<AppCompatImageView>(R.id.iv_follow)
                .also { view ->
                    view.setOnClickListener { this@PkDetailInfoView.onFollowClicked(view, it) }
                }
        microStateView = findViewById<AppCompatImageView>(R.id.iv_micro_state)
            .also {
                // Taps report this view's micPosition to the listener set through
                // setOnMicroStateChangedListener.
                it.setOnClickListener(object : SingleClickListener() {
                    override fun singleClick(v: View) {
                        microStateListener?.onMicroStateChanged(micPosition)
                    }
                })
            }
        backgroundGroup = findViewById(R.id.group_background)
        avatarBackgroundView = findViewById(R.id.iv_avatar_background)
        backgroundStateView = findViewById(R.id.iv_background_state)
    }
}
