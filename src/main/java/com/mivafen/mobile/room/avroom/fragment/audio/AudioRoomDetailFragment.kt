package com.mivafen.mobile.room.avroom.fragment.audio

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import actionsheet.ActionSheetItem
import app.binding.FragmentAudioRoomDetailBinding
import audioroom.AudioRoomDetailView
import com.mivafen.mobile.R
import com.mivafen.mobile.room.avroom.activity.RoomInviteActivity
import com.mivafen.mobile.room.avroom.activity.RoomSettingsActivity
import com.mivafen.mobile.room.avroom.activity.RoomSettingsByAudienceActivity
import com.mivafen.mobile.room.avroom.bean.AudioPkDetail
import com.mivafen.mobile.room.avroom.fragment.pk.PkActionFragment
import com.mivafen.mobile.room.avroom.fragment.pk.PkActionType
import com.mivafen.mobile.room.avroom.model.RoomPKModel
import com.mivafen.mobile.room.avroom.other.RoomMemberActions
import com.mivafen.mobile.room.avroom.other.RoomMemberListener
import com.pelridor.xchat_core.manager.log.RoomEvent
import com.mivafen.mobile.room.avroom.fragment.base.BaseRoomDetailFragment
import com.mivafen.mobile.room.avroom.widget.bottom.BaseBottomView
import com.mivafen.mobile.room.avroom.widget.enter.ComingMsgView
import com.mivafen.mobile.room.avroom.widget.gift.GiftLazyView
import com.mivafen.mobile.room.avroom.widget.lucky.LuckyPoundView
import com.mivafen.mobile.room.avroom.widget.lucky.RoomFullServiceBanner
import com.mivafen.mobile.room.avroom.widget.micro.AudioMicroViewDelegate
import com.mivafen.mobile.room.avroom.widget.micro.MicroItemView
import com.mivafen.mobile.room.avroom.widget.msg.InputMsgView
import com.mivafen.mobile.room.avroom.widget.msg.MessageViewGroup
import com.mivafen.mobile.room.avroom.widget.redpackage.LuckyBagFloatView
import com.mivafen.mobile.room.avroom.widget.room.RoomBannerViewPager
import com.mivafen.mobile.room.gift.widget.GiftPagerSelector
import com.mivafen.mobile.room.presenter.audio.AudioRoomDetailPresenter
import com.mivafen.mobile.room.viewmodel.RoomOperateViewModel
import com.mivafen.mobile.view.TouchRootLayout
import com.pelridor.xchat_core.bean.IMChatRoomMember
import com.pelridor.xchat_core.home.HomeRoom
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.room.bean.RoomInfo
import mvp.BindPresenter

/**
 * The voice room (room type 3): the seat header with its delegate actions, the message list, the
 * bottom bar, gifts, lucky bags, music and the room background. A game passed at start is opened
 * once the room is entered.
 */
@BindPresenter(AudioRoomDetailPresenter::class)
class AudioRoomDetailFragment :
    BaseRoomDetailFragment<AudioRoomDetailView, AudioRoomDetailPresenter, FragmentAudioRoomDetailBinding>(),
    AudioRoomDetailView, AudioMicroViewDelegate {

    private lateinit var binding: FragmentAudioRoomDetailBinding

    /** Game to open on entry; -1 for none. */
    private var startGame = -1

    fun setStartGame(startGame: Int) {
        this.startGame = startGame
    }

    override fun getRootLayoutId(): Int = R.layout.fragment_audio_room_detail

    override fun createBinding(view: View): FragmentAudioRoomDetailBinding =
        FragmentAudioRoomDetailBinding.bind(view).also { binding = it }

    /** The room's PK: its icon, dialogs and the PK screen (PkActionFragment in fl_pk_audio). */
    private val pkModel by lazy {
        object : RoomPKModel() {
            override fun showDialog(dialog: DialogFragment?) = showDialogFragment(dialog)
            override fun getActivity() = requireActivity()
            override fun getDialogManager() = this@AudioRoomDetailFragment.dialogManager
            override fun getPresenter(): AudioRoomDetailPresenter? = mvpPresenter
            override fun getConnectWaitView() = binding.pkConnectWait
            override fun getPkIconView() = binding.tvPkRoomPkIcon
            override fun getPkAudioLayout() = binding.flPkAudio
            override fun getPkRootLayout() = binding.ivPkIcon
            override fun getComposeView() = binding.composeMinimizeContent
            override fun getMiniLayout() = binding.ivMinimizeLayout
            override fun getPkActionFragment() = childFragmentManager.findFragmentById(R.id.fl_pk_audio) as PkActionFragment?
        }
    }

    /**
     * Seat taps: the owner or a manager gets an empty seat's invite (RoomInviteActivity) and lock, and an
     * occupied seat's mic, hold-down, manager and blacklist actions; a guest takes an empty seat (checkUpMicro);
     * anyone on a seat can go down from it.
     */
    private val seatListener = object : RoomMemberListener {
        override fun onSeatUnmuted(position: Int) {
            if (!mvpPresenter.isSelfRoomOwner() && !mvpPresenter.isSelfRoomAdmin()) return checkUpMicro(position)
            val micInfo = mvpPresenter.getQueueInfoByMicPosition(position).mRoomMicInfo
            dialogManager.showActionSheetDialog(listOf(
                ActionSheetItem(getString(R.string.invite_text)) { RoomInviteActivity.start(requireActivity(), position) },
                ActionSheetItem(getString(if (micInfo.isMicLock) R.string.unlock_mic else R.string.lock_mic)) {
                    mvpPresenter.requestMicLockState(position, !micInfo.isMicLock)
                }), getString(R.string.cancel))
        }

        override fun onMicMemberAction(position: Int, member: IMChatRoomMember) {
            val actions = when {
                mvpPresenter.isMyself(member.account) -> listOf(RoomMemberActions.getDownMicAction())
                mvpPresenter.isSelfRoomOwner() || mvpPresenter.isSelfRoomAdmin() -> seatMemberActions(position, member)
                else -> return
            }
            dialogManager.showActionSheetDialog(actions, getString(R.string.cancel))
        }
    }

    /**
     * A guest's tap on a seat (the up or the lock image): a locked seat is refused; an empty one is taken, after
     * the "move to mic" sheet when the guest already sits on another.
     */
    private fun checkUpMicro(position: Int) {
        val queueInfo = mvpPresenter.getQueueInfoByMicPosition(position)
        if (queueInfo?.mRoomMicInfo == null || queueInfo.mChatRoomMember != null) return
        val onMic = AvRoomDataManager.get().isOwnerOnMic
        if (queueInfo.mRoomMicInfo.isMicLock) return toast(if (onMic) R.string.can_not_up_lock_mic else R.string.mic_has_locked)
        if (!onMic) return mvpPresenter.changeMicPosition(position, false)
        dialogManager.showActionSheet(listOf(ActionSheetItem(getString(R.string.move_to_mic)) {
            mvpPresenter.changeMicPosition(position, false)
        }), getString(R.string.cancel))
    }

    /** An occupied seat's menu; the mic item flips the seat's mic (changeMicMuteState takes its current state). */
    private fun seatMemberActions(position: Int, member: IMChatRoomMember): List<ActionSheetItem> {
        val micMuted = mvpPresenter.getQueueInfoByMicPosition(position).mRoomMicInfo.isMicMute
        val actions = mutableListOf(
            if (micMuted) RoomMemberActions.getNoForbidMicAction(position) { mvpPresenter.changeMicMuteState(position, true) }
            else RoomMemberActions.getForbidMicAction(position) { mvpPresenter.changeMicMuteState(position, false) },
            RoomMemberActions.getEmbraceDownMicAction(member.account))
        if (mvpPresenter.isSelfRoomOwner()) {
            actions += RoomMemberActions.getManagerAction(AvRoomDataManager.get().roomUid.toString(), member.account,
                !AvRoomDataManager.get().isRoomAdmin(member.account))
        }
        actions += RoomMemberActions.getBlackListAction(requireActivity(), member, false, false)
        actions += RoomMemberActions.getPersonalBlackListAction(requireActivity(), member, null)
        return actions
    }

    override fun getMicroItemListener(): RoomMemberListener = seatListener

    /** The owner's and admins' room operations (the theme effect switch). */
    private val roomOperateViewModel by lazy { RoomOperateViewModel() }

    override fun initViews() {
        binding.microContainer.setViewDelegate(this)
        binding.microContainer.getReportView().setOnClickListener {
            mvpPresenter.getRoomInfo()?.let { roomInfo ->
                mvpPresenter.checkUserBlacklistForRoom(roomInfo.uid, AvRoomDataManager.get().roomOwnerUserInfo, roomInfo)
            }
        }
        childFragmentManager.beginTransaction().replace(R.id.fl_pk_audio, PkActionFragment()).commit()
    }

    /**
     * A user going up sends the couple tip when it is this user and a CP of theirs sits on a seat; the PK's start
     * closes the invite's and the match's waits and reloads the running PK; its values and result go to the PK
     * screen; another room's PK invite and its refusal of ours go to the PK model.
     */
    override fun onRoomEvent(roomEvent: RoomEvent?) {
        super.onRoomEvent(roomEvent)
        when (roomEvent?.event) {
            IMNetEaseManager.EVENT_UP_MIC -> mvpPresenter.checkCoupleUpMicro(roomEvent.account, roomEvent.switchMicroPosState)
            108 -> {
                pkModel.dismissInviteWaitDialog()
                pkModel.dismissPrepareConnectDialog()
                mvpPresenter.loadPkInfo()
            }
            110 -> pkModel.updatePkValue(roomEvent.pkValueInfo)
            111 -> pkModel.pkFinish(roomEvent.pkResultInfo)
            IMNetEaseManager.EVENT_PK_INVITE -> pkModel.handleRoomEvent(roomEvent)
            IMNetEaseManager.EVENT_PK_INVITE_REJECT -> pkModel.handleInviteResult(roomEvent.homeRoom)
        }
    }

    override fun getGiftSelector(): GiftPagerSelector = binding.giftSelector

    override fun getMicroView(): MicroItemView = binding.microContainer

    override fun getMessageViewGroup(): MessageViewGroup = binding.messageView

    override fun getInputMsgView(): InputMsgView = binding.inputLayout

    override fun getBottomView(): BaseBottomView = binding.audioBottomView

    override fun getBannerPager(): RoomBannerViewPager = binding.icRoomBanner

    override fun getComingMsgView(): ComingMsgView = binding.comingMsgView

    override fun getGiftLazyView(): GiftLazyView = binding.giftView

    override fun getLuckyPoundView(): LuckyPoundView = binding.luckyPound

    override fun getLuckyBagFloatView(): LuckyBagFloatView = binding.luckyBag

    override fun getServiceBanner(): RoomFullServiceBanner = binding.roomFullServiceBanner

    override fun getMinimizeView(): AppCompatImageView = binding.minimizeGameCloseView

    override fun getGameIconView(): AppCompatImageView = binding.minimizeGameView

    override fun getMiningBanner(): TouchRootLayout = binding.ivMinimizeGameIcon

    /** Owners and admins get the room settings; everyone else the audience version. */
    override fun showRoomSettings() {
        val activity = activity ?: return
        if (AvRoomDataManager.get().isRoomOwner || AvRoomDataManager.get().isRoomAdmin()) {
            RoomSettingsActivity.start(activity)
        } else {
            RoomSettingsByAudienceActivity.start(activity)
        }
    }

    /**
     * An official (outer-tube) user gets a sheet of the patrol actions their permissions allow, each confirmed
     * first, with leaving last; everyone else the exit dialog.
     */
    override fun showExitRoomDialog() {
        val roomId = mvpPresenter.getRoomInfo()?.roomId
        if (!mvpPresenter.isOuterTube || roomId == null) return super.showExitRoomDialog()
        val red = ContextCompat.getColor(requireContext(), R.color.color_D8281F)
        val items = ArrayList<ActionSheetItem>()
        if (mvpPresenter.isOuterTubePermissionLegal(1)) {
            items += ActionSheetItem(red, getString(R.string.s_1041_ban_live_for_6_hours, "6")) {
                confirmPatrol(R.string.outer_block_anchor) { mvpPresenter.sendMicRequest(6, roomId) }
            }
            items += ActionSheetItem(red, getString(R.string.live_prohibit, "3")) {
                confirmPatrol(R.string.outer_block_anchor) { mvpPresenter.requestRoomAction(roomId) }
            }
        }
        if (mvpPresenter.isOuterTubePermissionLegal(6)) {
            items += ActionSheetItem(red, getString(R.string.warn_anchor)) {
                confirmPatrol(R.string.outer_warn_anchor) { mvpPresenter.requestRedPackage(roomId) }
            }
        }
        if (mvpPresenter.isOuterTubePermissionLegal(5)) {
            items += ActionSheetItem(red, getString(R.string.kick_out_room)) {
                confirmPatrol(R.string.outer_kick_out_anchor) { mvpPresenter.requestRedPackageRefund(roomId) }
            }
        }
        items += ActionSheetItem(getString(R.string.exit_the_room)) { exitRoom() }
        dialogManager.showActionSheet(items, getString(R.string.cancel), true)
    }

    private fun confirmPatrol(message: Int, action: () -> Unit) = dialogManager.showConfirm(getString(message), true) {
        dialogManager.dismiss()
        action()
    }

    /** Back closes an open gift panel first, then asks whether to leave the room. */
    override fun checkRoomState(): Boolean {
        if (!isResumed) return false
        if (giftSelector.isGiftPanelShowing()) giftSelector.hidePanel() else showExitRoomDialog()
        return true
    }

    override fun onRoomEntered(roomInfo: RoomInfo) {
        super.onRoomEntered(roomInfo)
        loadRoomBackground(roomInfo, binding.ivRoomBg)
        binding.microContainer.resetWaveViews()
        binding.musicView.refreshState()
        mvpPresenter.loadPkInfo()
        observeActionList()
        if (startGame >= 0) {
            openGameById(startGame)
            startGame = -1
        }
    }

    override fun onRoomInfoChanged(roomInfo: RoomInfo) {
        super.onRoomInfoChanged(roomInfo)
        binding.microContainer.setRoomInfo(roomInfo)
        loadRoomBackground(roomInfo, binding.ivRoomBg)
    }

    /** No PK running: the owner's and admins' entry waits for a new one (others see none); a running one shows. */
    override fun showPkDetail(detail: AudioPkDetail?) {
        binding.tvPkRoomPkIcon.visibility = View.VISIBLE
        detail ?: return pkModel.setIconState(PkActionType.PK_WAITING)
        pkModel.setIconState(PkActionType.PK_PROGRESS, detail.remainingTime)
        pkModel.getPkActionFragment()?.updatePkDetail(detail)
    }

    override fun onSetListener() {
        super.onSetListener()
        pkModel.bindConnectStateListener()
    }

    override fun onPkMatchStarted() = pkModel.onPkPrepareStart()

    override fun onPkMatchCanceled() = pkModel.dismissPrepareConnectDialog()

    override fun onPkInviteSent(room: HomeRoom) = pkModel.showPkInvite(room)

    // Seat header actions.

    override fun onMicroViewClicked() = openHostRank()

    override fun audioMicroViewProDelegateOnlineItemSelected(micMember: IMChatRoomMember?) = showOnlineMembers(micMember)

    override fun onSpeakingStateChanged() = openHourRank()

    override fun onMicMuteChanged() = showLuckyBagDialog()

    override fun onRefresh() = mvpPresenter.refreshMicQueue()

    override fun onMicroViewEmpty() = showRoomSettings()

    override fun onDelegateReset() = showShareDialog()

    override fun onDelegateDismissed() = showExitRoomDialog()

    override fun onThemeEffectClicked() = roomOperateViewModel.updateEffectSwitch()

    /** The activities published on the room's type fill the list; their web dialogs open in this fragment's child manager. */
    private fun observeActionList() {
        roomInfoModel.getActionList()
        roomInfoModel.actionListLiveData.removeObservers(this)
        roomInfoModel.actionListLiveData.observe(this) { list ->
            binding.actionListView.setActionInfo(list)
            binding.actionListView.getFragmentManager = { childFragmentManager }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(roomUid: Long, roomType: Int): AudioRoomDetailFragment =
            AudioRoomDetailFragment().apply {
                arguments = Bundle().apply {
                    putLong("ROOM_UID", roomUid)
                    putInt("ROOM_TYPE", roomType)
                }
            }
    }
}
