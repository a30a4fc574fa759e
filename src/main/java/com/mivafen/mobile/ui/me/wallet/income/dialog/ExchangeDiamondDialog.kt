/*
 * Confirms an exchange of diamonds into coins. The caller builds the dialog through show, which
 * hands it to XPopup and returns it. onCreate then wires the two buttons and fills the title.
 * Confirm runs onConfirm before dismissing. Both buttons disable themselves on tap and re-enable
 * after 500 ms.
 */
package com.mivafen.mobile.ui.me.wallet.income.dialog

import android.annotation.SuppressLint
import android.content.Context
import base.BaseDialog as MatchAvatarDialog
import com.mivafen.mobile.R
import com.pelridor.erban.libcommon.utils.DensityUtils
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.ext.disabled
import com.pelridor.xchat_core.ext.enabled
import com.pelridor.xchat_core.ext.res.getString
import com.pelridor.xchat_framework.coremanager.CoreManager
import app.binding.DialogIncomeExchangeDiamondBinding
import com.lxj.xpopup.XPopup

/**
 * 钻石兑换金币确认弹窗
 */
@SuppressLint("ViewConstructor")
class ExchangeDiamondDialog(
    context: Context,
    private val targetUid: Long,
    private val targetId: Long,
    private val coins: Long,
    private val diamonds: Long,
    private val onConfirm: () -> Unit
) : MatchAvatarDialog(context) {
    companion object {
        fun show(
            context: Context,
            targetUid: Long,
            targetId: Long,
            coins: Long,
            diamonds: Long,
            onConfirm: () -> Unit
        ) : ExchangeDiamondDialog =
            ExchangeDiamondDialog(context, targetUid, targetId, coins, diamonds, onConfirm).let {
                // XPopup shows this instance, and the same instance is returned to the caller.
                XPopup.Builder(context).asCustom(it).show()
                return@let it
            }
    }

    /**
     * Bound on first use inside onCreate, after the layout named by getImplLayoutId is in place.
     */
    private val binding: DialogIncomeExchangeDiamondBinding by lazy { DialogIncomeExchangeDiamondBinding.bind(findViewById(R.id.root_layout)) }

    override fun getImplLayoutId(): Int = R.layout.dialog_income_exchange_diamond

    override fun initData() {}

    override fun onCreate() {
        super.onCreate()
        binding.apply {
            tvCancel?.let { view ->
                view.setOnClickListener {
                    view.disabled()
                    dismiss()
                    // Re-enable after a short delay to ignore repeated taps
                    view.postDelayed({ view.enabled() }, 500L)
                }
            }
            tvConfirm?.let { view ->
                view.setOnClickListener {
                    view.disabled()
                    // onConfirm runs before dismiss, so the caller's action starts while the
                    // dialog is still attached.
                    onConfirm.invoke()
                    dismiss()
                    view.postDelayed({ view.enabled() }, 500L)
                }
            }
            // Example with diamonds 100 and coins 50: for the signed-in user's own uid, only the
            // consume text is shown. For any other uid, say with targetId 12345, the send_id text
            // holding 12345 is appended.
            tvTitle.text = if (targetUid == CoreManager.getCore(IAuthCore::class.java).currentUid)
                getString(R.string.consume_diamonds_to_coin, diamonds.toString(), coins.toString())
            else
                getString(R.string.consume_diamonds_to_coin, diamonds.toString(), coins.toString()) +
                        getString(R.string.send_id, targetId.toString())
        }
    }

    override fun getMaxWidth(): Int {
        // 0.86 of the screen width, truncated; a 1080 px screen gives 928 (from 928.8).
        return (DensityUtils.getScreenWidth(context) * 0.86f).toInt()
    }
}
