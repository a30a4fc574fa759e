/*
 * Offers the choices for leaving a room in a dialog pinned to the top of the screen. newInstance
 * packs two flags into the arguments. parseArguments reads them back, and initViews uses them to
 * show or hide the follow-and-exit and minimize options. initData wires each button to report its
 * choice to the optional Listener and then dismiss, while cancel only dismisses.
 */
package com.mivafen.mobile.room.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.Window
import android.view.WindowManager
import app.binding.DialogExitRoomBinding
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseCustomDialogFragment
import com.pelridor.xchat_core.ext.FragmentViewBindingDelegate
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.bean.RoomInfo

/**
 * 退出房间对话框
 */
class ExitRoomDialog : BaseCustomDialogFragment() {

  private val binding by FragmentViewBindingDelegate(DialogExitRoomBinding::class.java)

  interface Listener {
    fun onFollowAndExit()

    fun onMinimize()

    fun onExit()
  }

  private var listener: Listener? = null
  /**
   * Both flags stay false when the arguments are missing or lack the keys.
   */
  private var needFollow = false
  private var needMinimize = false

  fun setListener(listener: Listener?) {
    this.listener = listener
  }

  override fun parseArguments(arguments: Bundle?) {
    super.parseArguments(arguments)
    if (arguments == null) {
      return
    }
    needFollow = arguments.getBoolean(KEY_NEED_FOLLOW)
    needMinimize = arguments.getBoolean(KEY_NEED_MINIMIZE)
  }

  override fun initViews(view: View) {
    super.initViews(view)
    binding.tvMinimize.visibility = if (needMinimize) VISIBLE else GONE
    binding.tvFollowAndExit.visibility = if (needFollow) VISIBLE else GONE
    // Even when requested, minimize is hidden if the current room is of the audio type and its
    // room info reports a video room.
    if (AvRoomDataManager.get().currentRoomType == RoomInfo.ROOM_TYPE_AUDIO) {
      AvRoomDataManager.get()?.currentRoomInfo?.takeIf{it.isVideoRoom}?.let {
        binding.tvMinimize.visibility = GONE
      }
    }
  }

  override fun getLayoutId(): Int {
    return R.layout.dialog_exit_room
  }

  override fun getGravity(): Int {
    return Gravity.TOP
  }

  override fun initData() {
    super.initData()
    binding.tvCancel.clickSkip {
      dismissAllowingStateLoss()
    }

    binding.tvExit.clickSkip {
      // The listener is called before dismissal. With no listener set, the button just closes the
      // dialog.
      listener?.onExit()
      dismissAllowingStateLoss()
    }

    binding.tvFollowAndExit.clickSkip {
      listener?.onFollowAndExit()
      dismissAllowingStateLoss()
    }

    binding.tvMinimize.clickSkip {
      listener?.onMinimize()
      dismissAllowingStateLoss()
    }
  }

  /**
   * Tapping outside closes the dialog without calling any listener method.
   */
  override fun isTouchOutsideCancelable(): Boolean {
    return true
  }

  override fun getWindowAnimation(): Int {
    return 0
  }

  /**
   * Full width, height wrapped to content, with the background dimmed to 0.3.
   */
  override fun applyWindowSize(window: Window?) {
    window?.apply {
      attributes?.dimAmount = 0.3f
      setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }
  }

  companion object {
    private const val KEY_NEED_FOLLOW = "isNeedFollow"
    private const val KEY_NEED_MINIMIZE = "isNeedMinimize"

    @JvmStatic
    fun newInstance(needFollow: Boolean, needMinimize: Boolean): ExitRoomDialog {
      return ExitRoomDialog().apply {
        arguments = Bundle().apply {
          putBoolean(KEY_NEED_FOLLOW, needFollow)
          putBoolean(KEY_NEED_MINIMIZE, needMinimize)
        }
      }
    }
  }
}
