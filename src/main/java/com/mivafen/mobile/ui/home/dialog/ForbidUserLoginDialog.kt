/*
 * Shows a popup telling the user their account is banned, with text built from a JSON message that
 * holds a ban time. The show helper builds the dialog and hands it to XPopup. bindContent parses
 * the message and shows either a live countdown or a permanent-ban text. The countdown job runs in
 * the context's lifecycle scope and is kept in a field. dismiss cancels it, and the countdown
 * calls dismiss itself when it reaches zero.
 */
package com.mivafen.mobile.ui.home.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.mivafen.mobile.R
import com.pelridor.xchat_core.ext.click
import com.pelridor.xchat_core.ext.isNull
import com.pelridor.xchat_core.ext.res.getString as getResString
import com.pelridor.xchat_core.ext.res.spanColor
import com.pelridor.xchat_core.ext.res.spanStringColor
import com.pelridor.xchat_core.utils.GsonUtils
import com.pelridor.xchat_framework.util.util.TimeUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.onEach
import app.binding.FaceCheckWarningDialogBinding
import com.lxj.xpopup.XPopup
import base.BaseDialog as MatchAvatarDialog

@SuppressLint("ViewConstructor")
class ForbidUserLoginDialog(context: Context, private val msg: String) :
    MatchAvatarDialog(context) {

    companion object {
        fun show(context: Context, msg: String): ForbidUserLoginDialog {
            return ForbidUserLoginDialog(context, msg).also {
                XPopup.Builder(context).asCustom(it).show()
            }
        }
    }

    /**
     * Bound lazily to the root_layout view, so it must not be read before the layout from
     * getImplLayoutId is in place.
     */
    private val binding by lazy { bindView(this) }
    private var countDownJob: Job? = null

    private fun bindView(dialog: ForbidUserLoginDialog): FaceCheckWarningDialogBinding {
        return FaceCheckWarningDialogBinding.bind(dialog.findViewById(R.id.root_layout))
    }

    override fun initView() {
        super.initView()
        binding.confirmButton.click {
            dismiss()
        }
    }

    override fun bindContent() {
        try {
            val info = GsonUtils.fromJson(msg, ForbidInfo::class.java)
            // A time of zero or less skips the block, so result stays null and the permanent text
            // is shown; otherwise result is Unit.
            val result = info.time.takeIf { it > 0 }?.let {
                val time = TimeUtils.secondToHourMinuteSecond(info.time)
                binding.tvContent.text = getResString(R.string.your_account_had_forbid, time)
                binding.tvContent.spanColor(time!!, R.color.color_ff8737ff)
                //有效时间转换成秒
                val total = info.time / 1000L
                // Example: a time of 90000 gives 90, so values 90 down to 0 arrive one second
                // apart and the dialog closes on 0; without a LifecycleOwner context no countdown
                // runs.
                countDownJob = (context as? LifecycleOwner)?.lifecycleScope?.launch {
                    (total downTo 0L).asFlow().onEach { delay(1000) }.collect {
                        // Turns the count back into the unit info.time used, for the same
                        // formatter as the first text.
                        val remain = TimeUtils.secondToHourMinuteSecond(it * 1000)
                        binding.tvContent.text = getResString(R.string.your_account_had_forbid, remain)
                            .spanStringColor(remain!!, R.color.color_ff8737ff)
                        if (it == 0L) {
                            dismiss()
                        }
                    }
                }
            }
            if (result.isNull()) {
                binding.tvContent.text = context.getString(R.string.your_account_had_forbid_forever)
            }
        } catch (e: Exception) {
            // A message that fails to parse leaves the text unchanged; the error is only printed.
            e.printStackTrace()
        }
    }

    //<editor-fold desc="生命周期">
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_home_login_waring
    }

    override fun dismiss() {
        countDownJob?.cancel()
        super.dismiss()
    }
    //</editor-fold>

    data class ForbidInfo(val msg: String, val time: Long) : Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(msg)
            writeLong(time)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ForbidInfo> = object : Parcelable.Creator<ForbidInfo> {
                // Reads fields in the order writeToParcel writes them; a null msg in the parcel
                // throws.
                override fun createFromParcel(parcel: Parcel): ForbidInfo = ForbidInfo(parcel.readString()!!, parcel.readLong())
                override fun newArray(size: Int): Array<ForbidInfo?> = arrayOfNulls(size)
            }
        }
    }
}
