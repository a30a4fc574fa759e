/*
 * Dialog that shows gifts from a mining draw and lets the user draw again. Before it is shown, the
 * caller sets gifts, miningType and onTypeSelected. On view creation the embedded display fragment
 * receives the initial gifts, and the action button is labelled for miningType. A tap asks the
 * dialog's own view model for another draw. Results from the view model's giftFlow pass through
 * RewardCollector, which refreshes the display fragment and reports miningType back through
 * onTypeSelected.
 */
package com.mivafen.mobile.room.mining.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.binding.DialogMiningGiftRewardBinding
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseTransparentDialogFragment
import com.mivafen.mobile.room.mining.fragment.MiningGiftDisplayFragment
import com.mivafen.mobile.room.mining.viewmodel.MiningDisplayViewModel
import com.mivafen.mobile.room.mining.viewmodel.MiningType
import com.pelridor.xchat_core.gift.EggGiftInfo
import kotlinx.coroutines.launch

class MiningGiftRewardDialog : BaseTransparentDialogFragment() {

    /**
     * Internal so RewardCollector can push new gifts into it; stays null if the child fragment is
     * not a MiningGiftDisplayFragment.
     */
    internal var displayFragment: MiningGiftDisplayFragment? = null

    private lateinit var viewmodel: MiningDisplayViewModel
    private lateinit var binding: DialogMiningGiftRewardBinding

    var onTypeSelected: ((MiningType) -> Unit)? = null
    /**
     * Read only in onViewCreated, so a value set later is not shown.
     */
    var gifts: List<EggGiftInfo>? = null

    var miningType: MiningType = MiningType.TEN_TIME

    override fun getDialogStyle(): Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Scoped to this dialog, so each dialog instance has its own request state and giftFlow.
        viewmodel = ViewModelProvider(this).get(MiningDisplayViewModel::class.java)
        binding = DialogMiningGiftRewardBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val f = childFragmentManager.findFragmentById(R.id.fragment_mining_gift_reward)
        if (f is MiningGiftDisplayFragment) {
            displayFragment = f
            gifts?.let { f.setData(it.toMutableList()) }
        }
        when (miningType) {
            MiningType.ONE_TIME -> binding.btnMiningAction10.text = getText(R.string.s_1030_1time)
            MiningType.TEN_TIME -> binding.btnMiningAction10.text = getText(R.string.s_1030_10time_)
            MiningType.FIFTY_TIME -> binding.btnMiningAction10.text = getText(R.string.s_1030_50time)
            // This label is a literal string, not a resource.
            MiningType.HUNDRED_TIME -> binding.btnMiningAction10.text = "100 Times"
        }
        setListeners()
    }

    private fun setListeners() {
        binding.ivClose.setOnClickListener { onCancelClicked(it) }
        binding.btnMiningActionCancel.setOnClickListener { onDismissClicked(it) }
        binding.btnMiningAction10.setOnClickListener { onActionClicked(it) }
        // Collection runs in the fragment's lifecycleScope, and RewardCollector handles each
        // emitted gift list.
        lifecycleScope.launch {
            viewmodel.giftFlow.collect(RewardCollector(this@MiningGiftRewardDialog))
        }
    }

    private fun onActionClicked(v: View) {
        // The result arrives through giftFlow, not as a return value.
        viewmodel.requestGiftPurse(miningType)
    }

    private fun onDismissClicked(v: View) {
        dismissAllowingStateLoss()
    }

    private fun onCancelClicked(v: View) {
        dismissAllowingStateLoss()
    }
}
