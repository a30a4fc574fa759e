/*
 * Shows a centered XPopup dialog telling the user their money has run out. Its title either
 * formats the price into random_video_call_price_s_min with a diamond icon, or shows the given
 * message or a default text. onCreate builds the title through a lazily created binding and wires
 * the top-up view to open WalletActivity. It logs a show event only when the room manager reports
 * auto link, and the click logs one of two events based on the same check.
 */
package com.mivafen.mobile.ui.match.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.DynamicDrawableSpan
import android.text.style.ForegroundColorSpan
import app.binding.DialogMatchMoneyRunOutBinding
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.me.wallet.activity.WalletActivity
import com.qualerix.androidx.international.statistics.FirebaseStatisticManager
import com.lxj.xpopup.core.CenterPopupView
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.ext.dp2px
import com.pelridor.xchat_core.ext.res.getColor
import com.pelridor.xchat_core.ext.res.getDrawable
import com.pelridor.xchat_core.ext.res.getString
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.lxj.xpopup.XPopup
import span.VerticalImageSpan as IconSpan

@SuppressLint("ViewConstructor")
class MoneyRunOutDialog(
    context: Context,
    private val price:Int,
    private var message: String?
) : CenterPopupView(context) {

    companion object Launcher {
        fun show(context: Context, price:Int, message: String? = null) {
            XPopup.Builder(context)
                .asCustom(MoneyRunOutDialog(context, price, message))
                .show()
        }
    }

    private val bindingLazy =
        lazy(::createBinding)
    private val binding: DialogMatchMoneyRunOutBinding get() = bindingLazy.value

    @SuppressLint("InlinedApi")
    override fun onCreate() {
        super.onCreate()
        val binding = binding
        // The word "space" after the price marks where the icon will go. For a price of 30 the
        // argument is "30space".
        val srcString = getString(R.string.random_video_call_price_s_min, "${price}space")
        if (price > 0) {
            val spannableString = SpannableStringBuilder(srcString)
            val mDrawable = getDrawable(R.drawable.icon_zuanshi)
            // indexOf finds the first "space" in the formatted string, and the color span below
            // then covers the price digits just before it. With "30space", those are the two
            // characters before indexOfLy.
            val indexOfLy = srcString.indexOf("space")

            if (mDrawable != null) {
                val size = dp2px(16)
                mDrawable.setBounds(0, 0, size, size)
                // The icon spans exactly the five characters of "space" and replaces that word on
                // screen. If the drawable is missing, the word stays visible.
                spannableString.setSpan(IconSpan(mDrawable, DynamicDrawableSpan.ALIGN_CENTER), indexOfLy, indexOfLy + 5, (Spannable.SPAN_INCLUSIVE_INCLUSIVE))
            }

            spannableString.setSpan(ForegroundColorSpan(getColor(R.color.color_9a44fd)), indexOfLy - "$price".length, indexOfLy, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.tvTitle.text = spannableString
        } else {
            // A null or empty message falls back to the default run-out text.
            message?.takeIf { it.isNotEmpty() }?.let {
                binding.tvTitle.text = it
            } ?: kotlin.run {
                binding.tvTitle.text = getString(R.string.your_money_is_run_out_to_recharge)
            }
        }

        binding.tvTopUpBg.clickSkip {
            onRechargeClick()
        }
        if (AvRoomDataManager.get().isAutoLink()) {
            FirebaseStatisticManager.logEvent("private_room_show_recharge_dialog")
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_match_money_run_out
    }

    private fun createBinding(): DialogMatchMoneyRunOutBinding {
        return DialogMatchMoneyRunOutBinding.bind(findViewById(R.id.root_layout))
    }

    private fun onRechargeClick() {
        dismiss()
        context.startActivity(Intent(context, WalletActivity::class.java))
        if (AvRoomDataManager.get().isAutoLink()) {
            FirebaseStatisticManager.logEvent("private_room_click_recharge_dialog_purse")
        } else {
            FirebaseStatisticManager.logEvent("click_charge")
        }
    }
}
