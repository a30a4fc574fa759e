/*
 * Runs the room PK feature for an audio room. It shows and tracks the dialogs for starting,
 * matching, inviting and reading rules, and it moves the floating PK icon, the full PK layout and
 * a minimized Compose status bar between states. Subclasses supply the views, activity, dialog
 * manager and presenter through the abstract getters, while this class keeps only the dialog
 * references, a countdown timer, the minimized view and the last invite time. Choices made in the
 * start dialogs reach presenter calls through pkDialogListener, and matching-wait events arrive
 * through connectStateListener. setIconState is the central switch: it sets the root visibility,
 * the icon label and the click action for the current state.
 */
package com.mivafen.mobile.room.avroom.model

import android.os.CountDownTimer
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.coroutineScope
import com.mivafen.mobile.R
import com.mivafen.mobile.room.avroom.bean.AudioPkDetail
import com.mivafen.mobile.room.avroom.fragment.pk.PkActionFragment
import com.mivafen.mobile.room.avroom.fragment.pk.PkActionType
import com.mivafen.mobile.room.avroom.fragment.pk.PkMinimizeDetailsView
import com.mivafen.mobile.room.avroom.widget.pk.PkConnectWaitView
import com.mivafen.mobile.room.dialog.pk.PkGuessingRuleDialog
import com.mivafen.mobile.room.dialog.pk.PkInviteRejectDialog
import com.mivafen.mobile.room.dialog.pk.PkInviteWaitDialog
import com.mivafen.mobile.room.dialog.pk.PkInvitedInfoDialog
import com.mivafen.mobile.room.dialog.pk.PkInvitedInfoView
import com.mivafen.mobile.room.dialog.pk.PkPrepareConnectDialog
import com.mivafen.mobile.room.dialog.pk.PkPrepareRuleDialog
import com.mivafen.mobile.room.dialog.pk.PkPreparedStartDialog
import com.mivafen.mobile.room.dialog.pk.PkPreparedStartFriendDialog
import com.mivafen.mobile.room.dialog.pk.PkPreparedStartSearchDialog
import com.mivafen.mobile.room.presenter.audio.AudioRoomDetailPresenter
import com.mivafen.mobile.view.TouchRootLayout
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.erban.libcommon.utils.SharedPrefsHelper
import com.pelridor.erban.libcommon.widget.dialog.DialogManager
import com.pelridor.xchat_core.ext.res.getString
import com.pelridor.xchat_core.home.HomeRoom
import com.pelridor.xchat_core.home.PkGuessingRewardInfo
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.log.RoomEvent
import com.pelridor.xchat_core.room.bean.pk.PkResultInfo
import com.pelridor.xchat_core.room.bean.pk.PkValueInfo
import com.pelridor.xchat_framework.util.util.TimeUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import listener.MatchAvatarDialog
import listener.PkConnectStateListener

/**
 * @Description 房间PK模块
 */
abstract class RoomPKModel : PkActionFragmentProvider {

    /**
     * Created once by showMiniLayout, on the first show while the compose view's
     * contentDescription is empty; later score and countdown updates go to this same instance and
     * are skipped while it is null.
     */
    private var minimizeDetailsView: PkMinimizeDetailsView? = null

    /**
     * Shows the "PK: ..." icon label during PK_PROGRESS. startCountDown replaces it and
     * cancelCountDown clears it, so at most one timer ticks at a time.
     */
    private var countDownTimer: CountDownTimer? = null


    /** PK 准备连接中的对话框 */
    private var prepareConnectDialog: PkPrepareConnectDialog? = null

    /** PK 准备开始 */
    private var preparedStartDialog: PkPreparedStartDialog? = null

    /** 最后一个邀请PK的回调时间（毫秒时间戳）*/
    private var lastInviteTime: Long = 0

    /** 邀请等待对话框 */
    private var inviteWaitDialog: PkInviteWaitDialog? = null

    /** PK邀请及准备开始的回调监听 */
    private var pkDialogListener: MatchAvatarDialog? = object : MatchAvatarDialog {

        /** PK匹配规则说明 */
        override fun onPrepareRuleClick() {
            showPrepareRuleDialog()
        }

        /** 手动PK */
        override fun onSearchPkClick() {
            showPreparedStartSearchDialog()
        }

        /** 随机PK */
        override fun onRandomPkClick() {
            showPreparedStartDialog()
        }

        /** 邀请PK */
        override fun onPkInviteClick(room: HomeRoom) {
            getPresenter()?.sendPkInvite(room)
        }

        /** 好友PK */
        override fun onFriendPkClick() {
            showPreparedStartFriendDialog()
        }

        /** 添加房间口令 */
        override fun onRoomCommandClick(room: HomeRoom) {
            getPresenter()?.sendRoomCommand(room)
        }

        /** 邀请其他房间PK */
        override fun onInviteRoomClick(room: HomeRoom) {
            getPresenter()?.sendRoomInvite(room)
        }

        /** 开始PK */
        override fun onStartPkClick() {
            // 开始PK
            getPresenter()?.startPk()
        }

        // Only drops the reference. After this, dismissPreparedStartDialog finds nothing to close
        // and does not call dismiss again.
        override fun onDismiss() {
            preparedStartDialog = null
        }
    }

    /**
     * PK匹配链接等待对话框状态监听
     */
    private val connectStateListener = object : PkConnectStateListener {
        // Forwards each tick to the wait view, so the dialog and the view show the same remaining
        // seconds.
        override fun onTick(remainingSeconds: Int) {
            getConnectWaitView()?.setupPkConnectWaitView(remainingSeconds)
        }

        // The presenter is asked to lock the room only after the user confirms; closing the
        // confirm dialog any other way leaves matching running.
        override fun onStopPkRequest() {
            // 请求停止PK
            getDialogManager().showOkCancelDialog(
                    getString(
                            R.string.confirm_stop_pk
                    ), true
            ) { getPresenter()?.setRoomLock(true) }
        }


        override fun onCancel() {
            // 请求取消PK
            getDialogManager().showOkCancelDialog(
                    getString(R.string.confirm_to_cancel_pk), true
            ) {
                // Runs only on confirmation. Resetting to PK_WAITING also cancels any running icon
                // countdown.
                getPresenter()?.closeRoom()
                // 恢复图标
                setIconState(PkActionType.PK_WAITING)
            }
        }

        // Shows a tip and resets the icon, but does not dismiss prepareConnectDialog; that still
        // needs dismissPrepareConnectDialog.
        override fun onFinish() {
            // 倒计时时间到
            getDialogManager().showTip(
                    getString(R.string.tip_tips),
                    getString(R.string.s_1050_nplease_confirm_whether_to_leave_the_current_pk),
                    true, null
            )
            setIconState(PkActionType.PK_WAITING)
        }
    }

    /**
     * 绑定PK匹配等待View的监听
     */
    fun bindConnectStateListener() {
        // Must be called once the wait view exists; until then its ticks, cancel, stop and finish
        // events are not routed to connectStateListener.
        getConnectWaitView()?.setOnConnectStateChangedListener(connectStateListener)
    }

    /** 恢复PK界面布局 */
    fun dismissPrepareConnectDialog() {
        // The apply block runs only when a dialog is held, and the field is nulled after dismiss,
        // so repeat calls do nothing to the dialog while the wait view is reset every time.
        prepareConnectDialog?.apply {
            dismiss()
            prepareConnectDialog = null
        }
        // 清空匹配数据
        getConnectWaitView()?.reset()
    }

    /**
     * 重置PK的音频布局
     */
    fun resetPkAudioLayout(flPkAudio: FrameLayout) {
        // Restores alpha, which the fade animations in this class change, along with scale, so a
        // later fade-in starts from a known state.
        flPkAudio.visibility = View.GONE
        flPkAudio.scaleX = 1f
        flPkAudio.scaleY = 1f
        flPkAudio.alpha = 1f
    }

    /**
     * 显示PK邀请等待对话框
     */
    fun showPkInvite(homeRoom: HomeRoom) {
        // Store the invite, record the send time and schedule the timeout task after
        // defaultCount() seconds (a value of 30 gives 30 000 ms). That task hands the stored
        // invite to handleInviteResult.
        AvRoomDataManager.get().setStaredPkInviteInfo(homeRoom)
        lastInviteTime = System.currentTimeMillis()
        // Posting this exact Runnable instance lets dismissInviteWaitDialog cancel it with
        // removeCallbacks before it fires.
        AvRoomDataManager.get().delayHandler
                .postDelayed(staredInviteTimeoutTask, PkInvitedInfoDialog.defaultCount() * 1000L)
        showInviteWaitDialog(homeRoom)
    }

    /**
     * 准备PK
     */
    fun onPkPrepareStart() {
        LogUtil.d("onStartPkPrepareResult")
        // A new dialog is built on each call. Its listener is connectStateListener, so its ticks
        // and cancel or stop requests are handled the same way as the wait view's.
        prepareConnectDialog = PkPrepareConnectDialog.create()
        setIconState(PkActionType.PK_MATCHING)
        prepareConnectDialog?.setListener(connectStateListener)
        showDialog(prepareConnectDialog)
    }

    /**
     * PK结束
     */
    fun pkFinish(pkResultInfo: PkResultInfo) {
        // 显示PK结果
        getActivity().lifecycle.coroutineScope.launch {
            // The full layout fades in over 500 ms only when it is hidden. The root is disabled
            // for the same 500 ms, so it takes no input while the fade runs.
            if (getPkAudioLayout()?.visibility == View.GONE) {
                getPkAudioLayout()?.visibility = View.VISIBLE
                getPkAudioLayout()?.alpha = 0f
                getPkAudioLayout()?.animate()
                        ?.alpha(1f)
                        ?.setDuration(500)
                        ?.start()
                getPkRootLayout()?.isEnabled = false
                delay(500)
                getPkRootLayout()?.isEnabled = true
            }
            // Inside the coroutine, so the icon switch and the result come after any fade delay.
            // PK_END cancels the countdown and makes the root click reopen the start dialog for
            // owners and admins.
            setIconState(PkActionType.PK_END)
            getPkActionFragment()?.showResult(pkResultInfo)
        }
        // 强制隐藏
        getMiniLayout()?.visibility = View.GONE
    }

    /**
     * PK收到了竞猜支援
     */
    fun showGuessingReward(guessingInfo: PkGuessingRewardInfo) {
        getPkActionFragment()?.onGuessingReward(guessingInfo)
    }


    /** 显示竞猜规则说明 */
    open fun showGuessingRule() {
        showDialog(PkGuessingRuleDialog.newInstance())
    }

    /**
     * 处理通知信息
     */
    open fun handleRoomEvent(event: RoomEvent?) {
        // With get()?. and the elvis default, a missing manager counts as neither owner nor admin,
        // so nothing is shown.
        val isRoomOwner = AvRoomDataManager.get()?.isRoomOwner ?: false
        val isRoomManager = AvRoomDataManager.get()?.isRoomAdmin ?: false
        // 只显示房主控制
        if (!isRoomOwner && !isRoomManager) {
            return
        }

        // Both the event and its room are asserted with !!, so for an owner or admin a null event
        // or a room-less event throws here.
        val homeRoom = event!!.homeRoom
        // 显示邀请对话框
        pkDialogListener?.let {
            // Shown only while pkDialogListener is non-null; the same listener handles the choices
            // made in the invited-info view.
            PkInvitedInfoView.show(
                    getActivity(),
                    homeRoom!!,
                    it
            )
        }
        // 关闭主要模块房间开通对话框
        dismissPreparedStartDialog()
    }

    /**
     * 处理邀请PK未相应
     */
    open fun handleInviteResult(room: HomeRoom?) {
        // Dismisses first, even for a null room, so the stored invite and any pending timeout are
        // always cleared.
        dismissInviteWaitDialog()

        // The timeout task passes null when the stored invite was already cleared.
        if (room == null) return

        // 清空上次准备音麦克风时间
        SharedPrefsHelper.putPreference("pk_prepare_audio_time", 0L)
        // Expired means more than defaultCount() seconds since showPkInvite. Resetting
        // lastInviteTime to 0 keeps every later check expired until a new invite is sent, so the
        // reject dialog only appears within the window.
        if (isInviteExpired()) {
            lastInviteTime = 0
            return
        }
        showDialog(PkInviteRejectDialog.newInstance(room))
    }

    /**
     * 显示开通PK对话框
     */
    open fun showPreparedStartDialog() {
        // Kept in a field, unlike the friend and search dialogs, so handleRoomEvent and
        // dismissPreparedStartDialog can close it later.
        preparedStartDialog =  PkPreparedStartDialog.newInstance()
        preparedStartDialog?.setListener(pkDialogListener)
        showDialog(preparedStartDialog)
    }

    /**
     * 显示开通好友PK对话框
     */
    open fun showPreparedStartFriendDialog() {
        val dialog = PkPreparedStartFriendDialog.newInstance()
        dialog.setListener(pkDialogListener)
        showDialog(dialog)
    }

    /**
     * 显示PK匹配规则说明对话框
     */
    open fun showPrepareRuleDialog() {
        val dialog = PkPrepareRuleDialog.create()
        dialog.setHomeowner(true)
        dialog.setListener(pkDialogListener)
        showDialog(dialog)
    }

    /**
     * 显示手动搜索PK的对话框
     */
    open fun showPreparedStartSearchDialog() {
        val dialog = PkPreparedStartSearchDialog.newInstance()
        dialog.setListener(pkDialogListener)
        showDialog(dialog)
    }

    /**
     * 停止倒计时
     */
    fun stopCountDown() {
        // Public entry for cancelCountDown: it stops the icon timer without changing the icon
        // label or visibility.
        cancelCountDown()
    }

    /**
     * 设置显示的小图标状态
     */
    fun setIconState(pkActionType: PkActionType, time: Int = 0) {
        // Unlike handleRoomEvent, this reads the manager without null checks.
        val isRoomOwner = AvRoomDataManager.get().isRoomOwner
        val isRoomManager = AvRoomDataManager.get().isRoomAdmin
        LogUtil.d("setIconState", "roomOwner:$isRoomOwner  roomAdmin:$isRoomManager")

        val isOwnerOrAdmin = isRoomOwner || isRoomManager
        if (isOwnerOrAdmin) {
            // 房主和管理员始终都显示
            getPkRootLayout()?.apply {
                // For owners and admins it fades in only when not already visible, so repeated
                // calls do not restart the animation.
                if (visibility != View.VISIBLE) {
                    visibility = View.VISIBLE
                    alpha = 0f
                    animate().alpha(1f).setDuration(500).start()
                }
            }
        } else {
            // 普通用户只有PK阶段的时候显示
            getPkRootLayout()?.visibility =
                    if ((pkActionType == PkActionType.PK_PROGRESS)) View.VISIBLE else View.GONE
        }

        // time is in seconds, and only PK_PROGRESS uses it. For example, time 90 starts a 90 000
        // ms timer that ticks every 1 000 ms; the label keeps its old text until the first tick.
        // Every other state cancels the timer.
        when (pkActionType) {
            PkActionType.PK_WAITING -> {
                cancelCountDown()
                getPkIconView()?.setBackgroundResource(R.drawable.shape_pk_audio_icon_1)
                getPkIconView()?.text = "Room PK"
            }
            PkActionType.PK_MATCHING -> {
                getPkIconView()?.setBackgroundResource(R.drawable.shape_pk_audio_icon_2)
                getPkIconView()?.text = "Matching"
            }
            PkActionType.PK_PROGRESS -> {
                startCountDown(time)
                getPkIconView()?.setBackgroundResource(R.drawable.shape_pk_audio_icon_1)
            }
            PkActionType.PK_END -> {
                cancelCountDown()
                getPkIconView()?.setBackgroundResource(R.drawable.shape_pk_audio_icon_1)
                getPkIconView()?.text = "Room PK"
            }
            else -> cancelCountDown()
        }

        // The click handler is replaced on each call and captures this call's pkActionType and
        // isOwnerOrAdmin, so a tap always acts on the state that was set last.
        getPkRootLayout()?.setOnClick {
            when (pkActionType) {
                PkActionType.PK_WAITING -> {
                    // 房主、管理员才能操作
                    if (isOwnerOrAdmin) {
                        showPreparedStartDialog()
                    }
                }
                // Matching
                PkActionType.PK_MATCHING -> {

                }
                // 推进PK内容显示
                PkActionType.PK_PROGRESS -> {
                    // 显示大布局
                    getPkAudioLayout()?.apply {
                        // Opens the full layout only when it is hidden and the minimized layout is
                        // not visible, so the two never show together through this path.
                        if (visibility == View.GONE && !isMiniLayoutVisible) {
                            getPkAudioLayout()?.apply {
                                visibility = View.VISIBLE
                                alpha = 0f
                                animate()?.alpha(1f)
                                        ?.setDuration(500)
                                        ?.start()
                            }
                        }
                    }
                }
                // PK结束
                PkActionType.PK_END -> {
                    if (isOwnerOrAdmin) {
                        showPreparedStartDialog()
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Same as showPrepareRuleDialog, but also passes the mode returned by the factory's
     * getPkValueMode.
     */
    open fun showPrepareRuleDialogWithAgreement() {
        val factory = PkPrepareRuleDialog
        val dialog = factory.create()
        dialog.setHomeowner(true);
        dialog.setMode(factory.getPkValueMode());
        dialog.setListener(pkDialogListener);
        showDialog(dialog)
    }

    /**
     * 显示或隐藏PK小窗口
     *
     * @param showDlayout    是否显示小窗口
     * @param pkAudioDetail PK详情
     */
    fun showMiniLayout(showDlayout: Boolean, pkAudioDetail: AudioPkDetail?) {
        // Fetched before the branches; unlike the other view getters, it returns a non-null view.
        val composeView = getComposeView()
        // Both branches cross-fade the mini and full layouts over 500 ms. The view that fades out
        // is set to GONE by a postDelayed of the same 500 ms.
        if (showDlayout) {
            getMiniLayout()?.apply {
                alpha = 0f
                visibility = View.VISIBLE
                animate()
                        .alpha(1f)
                        .setDuration(500)
                        .start()
            }
            getPkAudioLayout()?.apply {
                alpha = 1f
                animate().alpha(0f)
                        .setDuration(500)
                        .start()
                postDelayed({ visibility = View.GONE }, 500)
            }
        } else {
            getMiniLayout()?.apply {
                alpha = 1f
                animate().alpha(0f)
                        .setDuration(500)
                        .start()
                postDelayed({ visibility = View.GONE }, 500)
            }
            getPkAudioLayout()?.apply {
                alpha = 0f
                visibility = View.VISIBLE
                animate()?.alpha(1f)
                        ?.setDuration(500)
                        ?.start()
            }
            // The mini layout is also hidden after 500 ms in a coroutine on the action fragment's
            // lifecycle, so this step does not run once that lifecycle is destroyed.
            getPkActionFragment().lifecycle.coroutineScope.launch {
                delay(500)
                getMiniLayout()?.visibility = View.GONE
            }
        }
        // contentDescription serves as a set-up marker. Writing "PK" on the first show means
        // setContent and the new PkMinimizeDetailsView are created only once per compose view.
        val hasElement = !composeView.contentDescription.isNullOrEmpty()
        if (!hasElement && showDlayout) {
            getMiniLayout()?.visibility = View.VISIBLE
            composeView.contentDescription = "PK"
            val detailsView = PkMinimizeDetailsView()
            minimizeDetailsView = detailsView
            // Expanding reverses the flow: the mini bar fades out and the full layout fades back
            // in.
            detailsView.onExpandClick = {
                showMiniLayout(false, null)
            }
            composeView.setContent {
                minimizeDetailsView?.drawStatusBar(Modifier)
            }
        }
        // 不显示具体状态栏的话，不显示
        if (showDlayout) {
            minimizeDetailsView?.setPkDetail(pkAudioDetail)
            if (pkAudioDetail != null) {
                // The remaining time goes unchanged to the minimized view's countdown, which is
                // tied to the action fragment's lifecycle.
                val remainTime = pkAudioDetail.remainingTime
                LogUtil.d("showMiniLayout", "remainingTime:$remainTime")
                minimizeDetailsView?.startCountdown(
                        remainTime.toLong(),
                        getPkActionFragment().lifecycle,
                )
            }
        }
    }

    /**
     * 更新比分
     */
    fun updatePkValue(pkValueInfo: PkValueInfo) {
        // 更新结果显示
        getPkActionFragment()?.updatePkValue(pkValueInfo)
        // Scores are converted to Float for the minimized bar. Nothing updates there if the bar
        // was never created.
        minimizeDetailsView?.setScores(pkValueInfo.score.toFloat(), pkValueInfo.otherScore.toFloat())
    }

    /**
     * 小窗口是否可见
     */
    val isMiniLayoutVisible: Boolean
        get() {
            // A null mini layout compares false, so this counts as not visible.
            return getMiniLayout()?.visibility == View.VISIBLE
        }

    /**
     * 关闭邀请等待弹窗
     */
    open fun dismissInviteWaitDialog() {
        // Clearing the stored invite and removing the timeout means staredInviteTimeoutTask cannot
        // later call handleInviteResult for this invite.
        AvRoomDataManager.get().staredPkInviteInfo = null
        AvRoomDataManager.get()
                .delayHandler
                .removeCallbacks(staredInviteTimeoutTask)
        inviteWaitDialog?.apply {
            // The dismiss listener is detached before dismiss, so inviteWaitDismissListener does
            // not react to this close; the field is cleared here instead.
            setDismissListener(null)
            dismiss()
            inviteWaitDialog = null
        }
    }

    /**
     * 关闭主要模块房间开通对话框
     */
    open fun dismissPreparedStartDialog() {
        preparedStartDialog?.apply {
            // The listener is detached before dismissing, so later callbacks from this dialog no
            // longer reach pkDialogListener.
            setListener(null)
            dismiss()
            preparedStartDialog = null
        }
    }

    open fun refreshPresenter(){
        // Delegates reloading of PK info to the presenter; nothing happens without one.
        getPresenter()?.loadPkInfo()
    }


    /**
     * 显示邀请等待弹窗
     */
    private fun showInviteWaitDialog(homeRoom: HomeRoom) {
        // The dismiss listener nulls the field when the dialog closes on its own, so a later
        // dismissInviteWaitDialog does not dismiss a stale dialog.
        inviteWaitDialog = PkInviteWaitDialog.newInstance(homeRoom)
        inviteWaitDialog!!.setDismissListener(inviteWaitDismissListener)
        showDialog(inviteWaitDialog)
    }

    /**
     * 取消倒计时
     */
    private fun cancelCountDown() {
        countDownTimer?.apply {
            cancel()
        }
        // Set to null even after cancel, so later calls see no running timer.
        countDownTimer = null
    }

    /**
     * 判断邀请是否已经过期
     */
    private fun isInviteExpired(): Boolean {
        // Example: with a defaultCount() of 30 and an invite sent at time T, a result at T + 30
        // 001 ms is expired, and one at T + 30 000 ms is not.
        return (System.currentTimeMillis() - lastInviteTime) > PkInvitedInfoDialog.defaultCount() * 1000L
    }

    /**
     * 开始倒计时
     */
    private fun startCountDown(time: Int) {
        // The old timer is cancelled before replacing it, so only one timer updates the icon
        // label.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(
                time *
                        1000L, 1000L
        ) {
            // Called about once per second with the time left, and rewrites the icon label each
            // time.
            override fun onTick(l: Long) {
                val minuteSecond =
                        TimeUtils.secondToMinuteSecond(l)
                getPkIconView()?.text = "PK: $minuteSecond"
            }

            // Nothing runs at the end, so the label keeps its last tick's text until setIconState
            // changes it.
            override fun onFinish() {}
        }.start()
    }

    /**
     * 邀请等待弹窗关闭事件监听
     */
    private val inviteWaitDismissListener: PkInviteWaitDialog.DismissListener =
            PkInviteWaitDialog.DismissListener {
                // Runs when the dialog closes on its own. It only detaches the listener and drops
                // the reference, because the dialog is already closing.
                inviteWaitDialog?.apply {
                    setDismissListener(null)
                    inviteWaitDialog = null
                }
            }

    /**
     * 邀请等待超时任务
     */
    private val staredInviteTimeoutTask = Runnable {
        // The stored invite is read and then cleared, so it is handled only once; it is null if
        // dismissInviteWaitDialog already cleared it.
        val staredPkInviteInfo = AvRoomDataManager.get().staredPkInviteInfo
        AvRoomDataManager.get().staredPkInviteInfo = null
        handleInviteResult(staredPkInviteInfo)
    }

    /**
     * 显示对话框
     */
    abstract fun showDialog(dialog: DialogFragment?)

    /**
     * 获取Activity
     */
    abstract fun getActivity(): FragmentActivity

    /**
     * 获取DialogManager
     */
    abstract fun getDialogManager(): DialogManager

    /**
     * 获取AudioRoomDetailPresenter
     */
    abstract fun getPresenter(): AudioRoomDetailPresenter?

    /**
     * 获取PK匹配等待View
     */
    abstract fun getConnectWaitView(): PkConnectWaitView?

    /**
     * 获取PK Icon
     */
    abstract fun getPkIconView(): AppCompatTextView?

    /**
     * 获取PK音频布局
     */
    abstract fun getPkAudioLayout(): FrameLayout?

    /**
     * 获取PK根布局
     */
    abstract fun getPkRootLayout(): TouchRootLayout?

    /**
     * 获取小窗口的ComposeView
     */
    abstract fun getComposeView(): ComposeView

    /** 小窗口根布局 */
    abstract fun getMiniLayout(): TouchRootLayout?
}
