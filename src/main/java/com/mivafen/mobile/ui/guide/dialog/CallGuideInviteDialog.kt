/*
 * Shows a centered, undimmed invite with the current user's avatar beside a host's avatar, and a
 * Call button that counts down from 30 seconds. The host's room comes in through setHomeRoom,
 * which stores it as JSON in the arguments, and is read lazily the first time initViews needs it.
 * Tapping Call hands that room to VideoCallManager.updateHomeRoom and dismisses; Cancel, an
 * outside tap or the end of the countdown only dismiss. initViews creates and starts the timer,
 * and both onDismiss and onDestroyView cancel it, whichever runs first.
 */
package com.mivafen.mobile.ui.guide.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import app.binding.CallGuideDialogBinding
import app.image.loadAvatar
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseCustomDialogFragment
import com.mivafen.mobile.ui.videocall.VideoCallManager
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.home.HomeRoom
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.util.util.json.JsonParser

class CallGuideInviteDialog : BaseCustomDialogFragment() {

    private lateinit var binding: CallGuideDialogBinding
    /**
     * Null before initViews and after a dismiss or view destruction; both teardown paths cancel it
     * and set it to null, so the timer stops ticking.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Read from the arguments, which a recreated dialog keeps, as JSON (its CountryInfo is not
     * Serializable); an empty HomeRoom when setHomeRoom never ran. setHomeRoom must run before the
     * view is created, because initViews reads it once.
     */
    private val homeRoom: HomeRoom by lazy {
        arguments?.getString("HOME_ROOM")?.let { JsonParser.fromJson(it, HomeRoom::class.java) } ?: HomeRoom()
    }

    override fun getLayoutId() = R.layout.dialog_call_guide_invite

    override fun getGravity() = Gravity.CENTER

    override fun isOutsideCancelable() = true

    override fun applyWindowSize(window: Window?) {
        window?.apply {
            attributes?.dimAmount = 0f
            setLayout(
                android.view.WindowManager.LayoutParams.WRAP_CONTENT,
                android.view.WindowManager.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun initiate() {
    }

    override fun initViews(view: View) {
        // If currentUserInfo is null, a null avatar goes to loadAvatar.
        binding.ivAvatarStart.loadAvatar(
            CoreManager.getCore(IUserCore::class.java).currentUserInfo?.avatar,
            true
        )
        binding.ivAvatarEnd.loadAvatar(homeRoom.getAvatar(), true)
        binding.tvTitle.text = getString(R.string.s_1055_xxx_is_waiting_for_your_call, homeRoom.getNick())
        // Counts 30000 ms in 1000 ms steps; millisUntilFinished / 1000 truncates, so 4500 ms left
        // shows as 4 s, and onFinish dismisses the dialog when time runs out.
        countDownTimer = object : CountDownTimer(30000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Skips the label update when the dialog is gone or no longer showing.
                if (dialog == null || dialog?.isShowing == false) return
                val seconds = millisUntilFinished / 1000
                binding.btnCall.text = "${getString(R.string.s_1055_call)}($seconds s)"
            }

            override fun onFinish() {
                this@CallGuideInviteDialog.dismiss()
            }
        }
        binding.btnCall.clickSkip { sendInvite(this) }
        binding.btnCancel.clickSkip { dismissDialog(this) }
        countDownTimer?.start()
    }

    override fun initData() {
    }

    private fun sendInvite(dialog: CallGuideInviteDialog) {
        // Passes the room read from the arguments, so it matches what setHomeRoom stored even
        // after the fragment is recreated.
        VideoCallManager.instance.updateHomeRoom(dialog.homeRoom)
        dialog.dismiss()
    }

    private fun dismissDialog(dialog: CallGuideInviteDialog) {
        dialog.dismiss()
    }

    /**
     * The room goes into the arguments, so a recreated fragment keeps it.
     */
    fun setHomeRoom(homeRoom: HomeRoom) {
        // Replaces the whole arguments Bundle, so any argument set before this call is dropped.
        arguments = Bundle().apply { putString("HOME_ROOM", JsonParser.toJson(homeRoom)) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = super.onCreateView(inflater, container, savedInstanceState)
        root?.let { binding = CallGuideDialogBinding.bind(it) }
        return root
    }

    override fun onDestroyView() {
        // Cancelled here as well as in onDismiss, because the view can be destroyed without a
        // dismiss, and onTick writes to binding.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDismiss(dialog)
    }

    companion object {
        fun newInstance(): CallGuideInviteDialog {
            return CallGuideInviteDialog()
        }
    }
}
