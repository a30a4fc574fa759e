/*
 * Offers a first-recharge bonus in a dialog. Its arguments are packed by newInstance and read back
 * in onCreate. When the view is bound, a show event is logged to Firebase with the stored open
 * count, and that count is then incremented in MMKV. The recharge button starts
 * DialogRechargeActivity with the same report bundle as extras and dismisses the dialog. The
 * companion also builds two draggable floating XToasts: a countdown gift toast whose tap opens
 * this dialog, and a join-anchor toast that opens a web page.
 */
package com.mivafen.mobile.ui.me.user.dialog

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import com.mivafen.mobile.R
import com.mivafen.mobile.base.dialog.BaseAppDialogFragment
import com.mivafen.mobile.ui.me.user.widget.CountDownTextView
import com.mivafen.mobile.ui.me.wallet.activity.DialogRechargeActivity
import com.mivafen.mobile.ui.web.activity.CommonWebViewActivity
import com.hjq.xtoast.XToast
import com.hjq.xtoast.draggable.SpringDraggable
import com.qualerix.androidx.international.statistics.FirebaseStatisticManager
import com.pelridor.xchat_core.constant.BaseUrl
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.ext.dp2px
import app.binding.DialogNewUserRechargeBinding
import storage.kv.MmkvStore

/**
 * 新用户充值赠送
 */
class NewUserRechargeDialog : BaseAppDialogFragment() {
    private var currentMillis: Long = 0
    private var type: Int = 1
    private var time: Int = 0

    /**
     * Assigned in findViews; initViews dereferences it, so findViews must run first or a lateinit
     * access exception is thrown.
     */
    private lateinit var binding: DialogNewUserRechargeBinding

    private var reportBundle: Bundle? = null

    override fun getDialogStyle(): Int {
        return 0
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_new_user_recharge
    }

    override fun initViews(view: View?) {
        binding.closeButton.setOnClickListener {
            dismiss()
        }
        binding.rechargeButton.setOnClickListener {
            // A local copy of the mutable property, so that the null check and putExtras use one
            // value.
            val bundle=reportBundle
            activity?.let {
                val rechargeIntent = Intent(it, DialogRechargeActivity::class.java)
                bundle?.let { rechargeIntent.putExtras(bundle) }
                startActivity(rechargeIntent)
            }
            // Allows dismissal after the host has saved its state, which can happen while the
            // recharge activity is being started.
            dismissAllowingStateLoss()
        }
    }

    override fun initData() {

    }

    override fun findViews(view: View) {
        binding = DialogNewUserRechargeBinding.bind(view)
        recordOpenCount()
    }

    /**
     * Logs the count from before this show and then stores one more. The first show logs openCount
     * 0 and stores 1, and the next show logs 1. The same string serves as both the event name and
     * the storage key.
     */
    private fun recordOpenCount(){
        val preCount = MmkvStore.getInt(
            "gimme_first_recharge_dialog_show_from_home",
            0
        )
        // Reads time and type, so it relies on onCreate having already copied the arguments;
        // otherwise the defaults 0 and 1 would be logged.
        reportBundle=Bundle()
        reportBundle?.putInt("countDownTime",time)
        reportBundle?.putInt("openCount",preCount)
        reportBundle?.putInt("pageType",type)
        FirebaseStatisticManager.logEventWithParams(
            "gimme_first_recharge_dialog_show_from_home",
            reportBundle
        )
        MmkvStore.putInt(
            "gimme_first_recharge_dialog_show_from_home",
            preCount + 1
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, the field defaults stay in place (type 1, time 0).
        arguments?.let {
            currentMillis = it.getLong("currentMillis", 0)
            type = it.getInt("type", 1)
            time = it.getInt("time", 0)
        }
    }

    companion object {
        val countDownLiveData=MutableLiveData<Int>()

        val rechargeLiveData=MutableLiveData<Int>()



        fun newInstance(currentMillis: Long, type: Int, time: Int): NewUserRechargeDialog {
            val dialog = NewUserRechargeDialog()
            val bundle = Bundle()
            bundle.putLong("currentMillis", currentMillis)
            bundle.putInt("type", type)
            bundle.putInt("time", time)
            dialog.arguments = bundle
            return dialog
        }

        /**
         * Pins the gift toast to the bottom-end corner. Style 2 lifts it 50dp from the bottom, and
         * any other style lifts it 200dp. When the countdown finishes, the toast is recycled. A
         * tap opens the dialog with the view's currentMillis, the style as its type and the
         * original countDownTime as its time.
         */
        fun showGiftToast(activity: FragmentActivity, supportFragmentManager: FragmentManager, countDownTime: Int, style: Int = 1): XToast<XToast<*>> {
            return (View.inflate(activity, R.layout.dialog_new_user_recharge_gift, null)as View).let {
                XToast<XToast<*>>(activity).apply {
                    setContentView(it)

                    setGravity(Gravity.BOTTOM or Gravity.END)
                    setYOffset(if (style == 2) dp2px(50) else dp2px(200))
                    setDraggable(SpringDraggable())
                    setOutsideTouchable(true)
                    show()
                    val countDownTextView = it.findViewById<CountDownTextView>(R.id.tv_new_user_recharge_countdown)
                    countDownTextView.setCountDownTime(countDownTime)
                    countDownTextView.onCountDownFinishListener = {
                        recycle()
                    }

                    it.clickSkip {
                        newInstance(countDownTextView.currentMillis, style, countDownTime).show(supportFragmentManager, "NewUserRechargeDialog")
                    }
                }
            }
        }

        fun showJoinAnchorToast(activity: FragmentActivity): XToast<XToast<*>> {

            return View.inflate(activity, R.layout.dialog_join_the_anchor, null).let {
                // The inner return leaves showJoinAnchorToast directly with the configured toast.
                // A tap on its content opens BaseUrl.ANCHOR_WELFARE in CommonWebViewActivity.
                return XToast<XToast<*>>(activity).apply {
                    setContentView(it)
                    setGravity(Gravity.START or Gravity.CENTER_VERTICAL)
                    setDraggable(SpringDraggable())
                    setOutsideTouchable(true)
                    show()
                    it.clickSkip {
                        CommonWebViewActivity.start(activity, BaseUrl.ANCHOR_WELFARE)
                    }
                }
            }
        }
    }
}
