/*
 * Binds one microphone seat of a voice room to its views, with three layouts: an occupied seat, an
 * empty seat described by mic info, or a blank seat. bind stores the queue entry and seat index,
 * picks the layout, and then loads the seat and lock pictures. bindCharm can also be called on its
 * own to refresh the charm count. The click handlers read the stored entry and index later and
 * forward seat and member actions to the item that getBoundItem returns.
 */
package micseat

import android.text.StaticLayout
import android.view.View

import app.image.clearImage
import app.image.loadBitmapResource
import app.image.loadUrlAsyncCore
import app.image.loadUrlWithPlaceholder

import com.mivafen.mobile.R
import com.mivafen.mobile.room.avroom.other.RoomMemberListener
import com.pelridor.erban.libcommon.glide.ImageSizeType
import com.pelridor.xchat_core.bean.IMChatRoomMember
import com.pelridor.xchat_core.bean.RoomMicInfo
import com.pelridor.xchat_core.bean.RoomQueueInfo
import com.pelridor.xchat_core.ext.StaticLayoutUtils
import com.pelridor.xchat_core.ext.SvgaSize
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.user.bean.UserInfo
import com.pelridor.xchat_framework.util.util.DESUtils
import com.pelridor.xchat_framework.util.util.StringUtils

import com.pelridor.xchat_core.ext.invisible
import com.pelridor.xchat_core.ext.setGone
import com.pelridor.xchat_core.ext.setVisible
import com.pelridor.xchat_core.ext.loadLevel
import com.pelridor.xchat_core.ext.loadByListValue

class MicSeatViewHolder(val binding: MicSeatItem) :
        SeatViewHolder(binding.root) {
    /**
     * Holds the entry from the last bind; onClick does nothing while this is null.
     */
    private var roomQueueInfo: RoomQueueInfo? = null
    /**
     * Holds the seat index from the last bind; -2 means bind has not run yet, and onClick ignores
     * taps in that state.
     */
    private var position = -2
    /**
     * Optional picture paths keyed by seat index; a non-empty entry takes priority over the room's
     * micPic for the up image.
     */
    var seatPics: Map<Int, String>? = null

    /**
     * The holder itself handles taps on the up and lock images and long presses on the avatar;
     * avatar taps get their own listener in bindUser.
     */
    init {
        binding.upImage.setOnClickListener(this)
        binding.lockImage.setOnClickListener(this)
        binding.avatar.setOnLongClickListener(this)
    }

    /**
     * Returns every view to the blank state and clears images, headwear and the face animation, so
     * a recycled holder keeps nothing from its previous seat. The nick text shows the 1-based seat
     * number, so position 0 shows "1".
     */
    private fun resetSeat() {
        binding.wearSvga.loadByListValue("", false)
        binding.headwearImage.loadByListValue("", false)
        binding.wearSvga.visibility = View.INVISIBLE
        binding.upImage.visibility = View.VISIBLE
        binding.lockImage.visibility = View.INVISIBLE
        binding.muteImage.visibility = View.INVISIBLE
        binding.avatar.visibility = View.INVISIBLE
        binding.avatar.clearImage()
        binding.genderImage.visibility = View.INVISIBLE
        binding.positionText.text = ""
        binding.headwearImage.visibility = View.INVISIBLE
        binding.headwearImage.clearImage()
        binding.nickText.text = (position + 1).toString()
        binding.nobleFrame.visibility = View.INVISIBLE
        binding.charmText.visibility = View.INVISIBLE
        binding.waveView.reset()
        binding.faceFrame.setImageDrawable(null)
        binding.faceFrame.clearAnimation()
        binding.sfImage.invisible()
    }

    /**
     * Shows a seat that has no user: avatar, gender, charm and headwear are hidden, and the nick
     * text carries the seat number.
     */
    private fun bindMicInfo(info: RoomMicInfo) {
        binding.positionText.invisible()
        binding.charmText.invisible()
        binding.waveView.reset()
        binding.avatar.clearImage()
        binding.avatar.invisible()
        binding.genderImage.invisible()
        binding.nickText.text = (info.position + 1).toString()
        binding.wearSvga.loadByListValue("", false)
        binding.headwearImage.loadByListValue("", false)
        // The up and lock icons are mutually exclusive on isMicLock, while the mute icon follows
        // isMicMute on its own.
        binding.upImage.visibility = if (info.isMicLock) View.INVISIBLE else View.VISIBLE
        binding.lockImage.visibility = if (info.isMicLock) View.VISIBLE else View.INVISIBLE
        binding.muteImage.visibility = if (info.isMicMute) View.VISIBLE else View.INVISIBLE
        binding.sfImage.setGone()
        binding.nobleFrame.invisible()
        binding.headwearImage.invisible()
        binding.wearSvga.invisible()
        binding.headwearImage.clearImage()
    }

    /**
     * Requires mChatRoomMember to be non-null, because the !! throws otherwise.
     */
    private fun bindUser(info: RoomQueueInfo, position: Int) {
        val mRoomMicInfo = info.mRoomMicInfo
        val mChatRoomMember = info.mChatRoomMember!!
        binding.lockImage.visibility = View.INVISIBLE
        binding.positionText.visibility = View.VISIBLE
        binding.muteImage.visibility = if (mRoomMicInfo.isMicMute) View.VISIBLE else View.INVISIBLE
        binding.upImage.visibility = View.INVISIBLE
        binding.avatar.visibility = View.VISIBLE
        binding.avatar.loadUrlAsyncCore(mChatRoomMember.avatar, true)
        // Set again on every bind so that the lambda captures the current seat index and member,
        // not those of an earlier bind.
        binding.avatar.setOnClickListener { view -> onAvatarClick(this, position, mChatRoomMember, view) }
        //头饰
        if (StringUtils.isNotEmpty(mChatRoomMember.headwear_vgg_url)) {
            // When a vgg url is present, the static headwear gets false and the decrypted SVGA
            // gets true; the else branch swaps these flags.
            binding.headwearImage.loadByListValue(mChatRoomMember.headwear_url, false)
            val textStaticLayout: StaticLayout?
            if (mChatRoomMember.showNickBySvga()) {
                // Draws the nick into the SVGA only when showNickBySvga is true, at size 9f, with
                // an empty nick and white text as fallbacks.
                textStaticLayout = StaticLayoutUtils.createStaticLayout(
                        mChatRoomMember.nick
                        ?: "",
                        mChatRoomMember.headwearTextColor
                        ?: "#FFFFFF", 9f)
            } else
                textStaticLayout = null
            //使用Svga
            val vggUrl = DESUtils.DESAndBase64DecryptByCar(mChatRoomMember.headwear_vgg_url)
            val svgaSize: SvgaSize = SvgaSize.MicHeadwear
            binding.wearSvga.loadByListValue(vggUrl, true, svgaSize.width, svgaSize.height, textStaticLayout)
        } else {
            binding.wearSvga.loadByListValue(mChatRoomMember.headwear_vgg_url, false)
            binding.headwearImage.loadByListValue(mChatRoomMember.headwear_url, true)
        }
        binding.positionText.text = (position + 1).toString()
        binding.nickText.visibility = View.VISIBLE
        binding.genderImage.visibility = View.VISIBLE
        binding.genderImage.setImageResource(
                if (UserInfo.isMale(mChatRoomMember.gender)) R.mipmap.ic_room_male else R.mipmap.ic_room_female)
        binding.nickText.text = mChatRoomMember.nick
        binding.waveView.bind(mChatRoomMember)
        val avRoomDataManager = AvRoomDataManager.get()
        // Admin-and-owner gets the admin icon and an owner who is not admin gets the other icon;
        // anyone else hides the badge, including an admin who is not the owner.
        if (avRoomDataManager.isRoomAdmin(mChatRoomMember.account) && avRoomDataManager.isRoomOwner(mChatRoomMember.account)) {
            binding.sfImage.setVisible()
            binding.sfImage.setImageResource(R.drawable.room_icon_guanliyuan)
        } else if (avRoomDataManager.isRoomOwner(mChatRoomMember.account)) {
            binding.sfImage.setVisible()
            binding.sfImage.setImageResource(R.mipmap.icon_seat_video_model)
        } else {
            binding.sfImage.setGone()
        }
        binding.nobleFrame.loadLevel(if (mChatRoomMember.vip != null) mChatRoomMember.vip!!.vipPic else null)
        bindCharm(info, position)
    }

    /**
     * Hidden with "0" when the entry, its member or its mic info is missing. Otherwise it is
     * visible with the member's charmValue from AvRoomDataManager, or "0" when the manager has no
     * record for that account.
     */
    fun bindCharm(info: RoomQueueInfo?, position: Int) {
        if (info?.mChatRoomMember == null || info.mRoomMicInfo == null) {
            binding.charmText.invisible()
            binding.charmText.text = "0"
        } else {
            val avRoomDataManager = AvRoomDataManager.get()
            val audioMultiDiamonds = avRoomDataManager.getAudioMultiDiamonds(if (info.mChatRoomMember != null) info.mChatRoomMember!!.account else null
            )
            if (audioMultiDiamonds != null) {
                binding.charmText.visibility = View.VISIBLE
                binding.charmText.text = audioMultiDiamonds.charmValue.toString()
            } else {
                binding.charmText.visibility = View.VISIBLE
                binding.charmText.text = "0"
            }
        }
    }

    /**
     * Records the entry and index before any branch, so the click handlers see them even when the
     * seat is reset.
     */
    fun bind(roomQueueInfo: RoomQueueInfo?, position: Int) {
        this.roomQueueInfo = roomQueueInfo
        this.position = position
        if (roomQueueInfo == null) {
            resetSeat()
            return
        }
        val info = roomQueueInfo.mRoomMicInfo
        val chatRoomMember = roomQueueInfo.mChatRoomMember
        val member = roomQueueInfo.chatRoomMember
        // The charm icon follows chatRoomMember's gender, which defaults to 1 when there is no
        // member. It is set before the layout branch, so every non-null entry gets it.
        val g = member?.gender ?: 1
        val drawable = binding.charmText.resources.getDrawable(
                if (UserInfo.isMale(g)) R.mipmap.lami_meilizhi else R.mipmap.mic_glamour)
        // setCompoundDrawables draws nothing without bounds, so the drawable's minimum size is
        // applied first.
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        binding.charmText.setCompoundDrawables(drawable, null, null, null)
        when {
            chatRoomMember != null && info != null -> {
                bindUser(roomQueueInfo, this.position)
            }
            info != null -> {
                bindMicInfo(info)
            }
            else -> {
                resetSeat()
            }
        }
        val avRoomDataManager = AvRoomDataManager.get()
        // The up image tries the seatPics entry first, then the room's micPic, then the built-in
        // empty-seat resource when neither is non-empty or a load returns null.
        val path = seatPics?.get(position)
        if (path != null && path.isNotEmpty()) {
            if (binding.upImage.loadUrlWithPlaceholder(path, ImageSizeType.BIGAVATAR.width, ImageSizeType.BIGAVATAR.height, null, false) == null) {
                binding.upImage.loadBitmapResource(R.mipmap.room_mic_empty_user, false)
            }
        } else if (avRoomDataManager.currentRoomInfo?.micPic?.takeIf { it.isNotEmpty() }
                        ?.let { binding.upImage.loadUrlWithPlaceholder(it, ImageSizeType.BIGAVATAR.width, ImageSizeType.BIGAVATAR.height, null, false) } == null) {
            binding.upImage.loadBitmapResource(R.mipmap.room_mic_empty_user, false)
        }
        // Uses the room's lockPic when it is non-empty and its load returns non-null; the early
        // return skips only the default lock icon below.
        if (avRoomDataManager.currentRoomInfo?.lockPic?.takeIf { it.isNotEmpty() }
                        ?.let { binding.lockImage.loadUrlWithPlaceholder(it, ImageSizeType.BIGAVATAR.width, ImageSizeType.BIGAVATAR.height, null, false) } != null) {
            return
        }
        binding.lockImage.loadBitmapResource(R.drawable.icon_room_lock_micro, false)
    }

    /**
     * Taps on the up or lock image call onSeatUnmuted on the bound item, except when the entry is
     * null or position is -2 or -1.
     */
    override fun onClick(view: View?) {
        val queueInfo = roomQueueInfo ?: return
        if (position != -2)
            when (view?.id) {
                R.id.up_image, R.id.lock_image -> {
                    val action = getBoundItem() ?: return
                    if (position != -1) action.onSeatUnmuted(position)
                }
            }
    }

    /**
     * Always consumes the long press and forwards the current position even when no bind has run;
     * if no item is bound, nothing else happens.
     */
    override fun onLongClick(view: View?): Boolean {
        getBoundItem()?.onSeatLocked(position)
        return true
    }

    companion object {
        /**
         * Forwards the seat index and member captured at bind time to onMicMemberAction; nothing
         * happens when no item is bound.
         */
        private fun onAvatarClick(holder: MicSeatViewHolder, i: Int, member: IMChatRoomMember, view: View?) {
            val listener: RoomMemberListener? = holder.getBoundItem()
            if (listener != null) {
                listener.onMicMemberAction(i, member)
            }
        }
    }
}
