/*
 * Warns about a live face check and counts down five minutes, reporting through the callback
 * whether the user confirmed or the time ran out. create shows the popup with back press and
 * outside touch disabled, so only confirm or timeout close it. When the context is a
 * LifecycleOwner, onCreate starts a countdown coroutine that rewrites the highlighted time each
 * second. dismiss cancels that coroutine before closing.
 */
package com.mivafen.mobile.room.dialog

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.binding.FaceCheckWarningDialogBinding
import com.mivafen.mobile.R
import com.lxj.xpopup.core.CenterPopupView
import com.pelridor.xchat_core.ext.click
import com.pelridor.xchat_core.ext.res.getString
import com.pelridor.xchat_core.ext.res.spanColor
import com.pelridor.xchat_core.ext.res.spanStringColor
import com.pelridor.xchat_framework.util.util.TimeUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import com.lxj.xpopup.XPopup

@SuppressLint("ViewConstructor")
class LiveFaceCheckWaringDialog(
  context: Context,
  private val callback: (isTimeout: Boolean) -> Unit
) : CenterPopupView(context) {

  private var countDownJob: Job? = null
  private val binding by lazy {
    // Bound lazily to the inflated root and first used in onCreate.
    FaceCheckWarningDialogBinding.bind(findViewById(R.id.root_layout))
  }

  override fun getImplLayoutId(): Int {
    return R.layout.dialog_room_live_face_check_waring
  }

  override fun onCreate() {
    super.onCreate()
    binding.confirmButton.click {
      // Confirm reports false. The following dismiss() cancels the countdown, so a timeout report never
      // follows.
      callback(false)
      dismiss()
    }
    binding.tvContent.text = getString(R.string.face_check_waring, "(05:00)")
    binding.tvContent.spanColor("(05:00)", R.color.color_ff8737ff)

    // 300 second countdown, ticking once per second
    if (context is LifecycleOwner) {
      // Without a LifecycleOwner context no countdown runs and no timeout is reported. With one,
      // the job also ends when that owner is destroyed.
      countDownJob = (context as LifecycleOwner).lifecycleScope.launch {
        (300 downTo 0).asFlow()
          .onEach { delay(1000) }.collect {
            // Minutes and seconds come from it / 60 and it % 60, so 125 gives 2 and 5. Because
            // each delay comes before its emission, 300 shows after one second and 0 after 301.
            val time = "(${TimeUtils.unitFormat(it / 60)}:${TimeUtils.unitFormat(it % 60)})"
            binding.tvContent.text =
              getString(R.string.face_check_waring, time).spanStringColor(time, R.color.color_ff8737ff)
            if (it == 0) {
              // Reported once, at zero. dismiss() then cancels the job.
              callback(true)
              dismiss()
            }
          }
      }
    }
  }

  override fun dismiss() {
    countDownJob?.cancel()
    super.dismiss()
  }

  companion object {
    fun create(context: Context, block: (isTimeout: Boolean) -> Unit): LiveFaceCheckWaringDialog {
      return LiveFaceCheckWaringDialog(context, block).also { dialog ->
        XPopup.Builder(context)
          .dismissOnBackPressed(false)
          .dismissOnTouchOutside(false)
          .asCustom(dialog)
          .show()
      }
    }
  }
}
