/*
 * Runs mining rounds in a bottom sheet. A tap checks the gold held locally, starts the mining
 * animation and asks the view model for the gift result. The view model's gift list and the end
 * signal on playFlow are zipped, so the reward dialog opens and gold is deducted only once both
 * have arrived. isRequesting blocks a second round until then. The gold figure is read from the
 * pay core on start and on each wallet event. Rule, reward, rank and record pages are swapped in
 * as child fragments over the main page.
 */
package com.mivafen.mobile.room.mining

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import com.mivafen.mobile.R
import com.mivafen.mobile.room.mining.dialog.MiningGiftRewardDialog
import com.mivafen.mobile.room.mining.fragment.MiningRankGroupFragment
import com.mivafen.mobile.room.mining.fragment.MiningRecordFragment
import com.mivafen.mobile.room.mining.fragment.MiningRewardFragment
import com.mivafen.mobile.room.mining.fragment.MiningRuleFragment
import com.mivafen.mobile.room.mining.viewmodel.MiningGiftPurseViewModel
import com.mivafen.mobile.room.mining.viewmodel.MiningType
import com.mivafen.mobile.ui.me.wallet.activity.DialogRechargeActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.qualerix.library_utils.log.LogUtil
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.ext.toast
import com.pelridor.xchat_core.gift.EggGiftInfo
import com.pelridor.xchat_core.pay.IPayCore
import com.pelridor.xchat_core.pay.IPayCoreClient
import com.pelridor.xchat_core.pay.bean.WalletInfo
import com.pelridor.xchat_framework.coremanager.CoreEvent
import com.pelridor.xchat_framework.coremanager.CoreManager
import app.binding.DialogMiningBinding
import svga.SvgaLoader
import app.svga.SvgaResourceCache
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch

class MiningBottomDialog : BottomSheetDialogFragment() {
    private lateinit var binding: DialogMiningBinding
    private lateinit var viewModel: MiningGiftPurseViewModel
    private val ruleFragment by lazy { MiningRuleFragment() }
    private val rewardFragment by lazy { MiningRewardFragment() }
    private val rankGroupFragment by lazy { MiningRankGroupFragment() }
    private val recordFragment by lazy { MiningRecordFragment() }
    private var currentFragment: Fragment? = null
    /**
     * Child fragments now attached to the sub-page container; showSubFragment adds to it and
     * closing the sub page removes the current one, so the next open adds that fragment again.
     */
    private val addedFragments = mutableListOf<Fragment>()

    /**
     * True from the start of a round until the zipped block has shown its reward; startMining
     * refuses new rounds meanwhile.
     */
    private var isRequesting = false
    /**
     * Whether the mining animation plays; when false, playSvga sends the end signal at once so the
     * round still completes.
     */
    private var isSelected = true

    /**
     * Local copy of the wallet's gold, used by canAfford and for the shown figure; deductGold
     * lowers it and refreshGoldBalance overwrites it from the pay core.
     */
    private var goldBalance = 0.0

    var onDismissCallback: () -> Unit = {}
    /**
     * isSvgaPlayed is true while an animation runs or loads; isSvgaReady turns true once the video
     * item is loaded, so later rounds restart it without loading again.
     */
    private var isSvgaPlayed = false
    private var isSvgaReady = false
    /**
     * Carries one Unit per finished or skipped animation; having no replay, an emit while no
     * collector is active is not kept.
     */
    val playFlow = MutableSharedFlow<Unit>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setting the style here, before the dialog is built, lets the transparent bottom-sheet
        // theme apply to it.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.TransparentBottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Registers for @CoreEvent callbacks such as onGetWalletInfo; the matching removeClient is
        // in onDestroy.
        CoreManager.addClient(this)
        viewModel =
            ViewModelProvider(this).get(MiningGiftPurseViewModel::class.java)
        binding = DialogMiningBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        CoreManager.removeClient(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A round still pending when the view goes away asks the pay core to fetch the wallet for
        // the current uid again.
        if (isRequesting) {
            CoreManager.getCore(IPayCore::class.java)
                .getWalletInfo(CoreManager.getCore(IAuthCore::class.java).currentUid)
        }
    }

    @CoreEvent(coreClientClass = IPayCoreClient::class)
    fun onGetWalletInfo(walletInfo: WalletInfo) {
        refreshGoldBalance()
    }

    override fun onStart() {
        super.onStart()
        refreshGoldBalance()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshSelectIcon()
        setListener()
        addObserver()
        setupShowListener()
    }

    private fun startMining(miningType: MiningType) {
        // Order matters: an unaffordable round is refused before the pending check, and
        // isRequesting is set before the animation and request start, so a second tap during them
        // is refused.
        if (!canAfford(miningType)) {
            toast(getString(R.string.mora_start_fail))
            return
        }

        if (isRequesting) {
            toast("Please wait while we proceed")
            return
        }
        isRequesting = true
        playSvga()
        viewModel.requestGiftPurse(miningType)
    }

    private fun playSvga() {
        if (isSvgaPlayed) {
            return
        }
        if (!isSelected) {
            // Animation turned off: report playback as finished right away
            lifecycleScope.launch {
                playFlow.emit(Unit)
            }
            return
        }
        // Set before loading so a call made while the file is still loading returns early; onError
        // clears it again.
        isSvgaPlayed = true
        if (isSvgaReady) {
            binding.svgaMining.visibility = View.VISIBLE
            binding.svgaMining.startAnimation()
            return
        }
        // The animation file is looked up by name in the resource cache and parsed once;
        // onComplete keeps the video item on the view for later rounds.
        val result = SvgaResourceCache.getInstance().findUrlByName("mining_action.svga")
        SvgaLoader.load(result, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                binding.svgaMining.visibility = View.VISIBLE
                binding.svgaMining.setVideoItem(videoItem)
                isSvgaReady = true
                binding.svgaMining.startAnimation()
            }

            // On a load failure the finish signal is still sent, so the result is not held back.
            override fun onError() {
                LogUtil.e("svgaWave onError")
                isSvgaPlayed = false
                lifecycleScope.launch {
                    playFlow.emit(Unit)
                }
            }
        })
    }

    /**
     * Lowers the local balance by the view model's price for the type and passes the same price to
     * the pay core's minusGold. For example, a balance of 500.0 and a price of 100 leave 400.0 on
     * screen.
     */
    private fun deductGold(miningType: MiningType) {
        val price = viewModel.calculatePrice(miningType)
        goldBalance -= price
        CoreManager.getCore(IPayCore::class.java)
            .minusGold(price)
        binding.tvGoldNum.text = goldBalance.toString()
    }

    private fun setListener() {
        binding.ivClose.clickSkip {
            dismissDialog()
        }
        // Back is handled only on key-up, and returning true consumes it, so an open sub page
        // closes first and a second back press dismisses the dialog.
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                if (binding.flMiningSubContent.visibility == View.VISIBLE) {
                    showSubPage(false)
                } else {
                    dismissDialog()
                }
                true
            } else {
                false
            }
        }

        // The icon and its label toggle the same flag and redraw the same icon.
        binding.ivMiningSelect.setOnClickListener {
            isSelected = !isSelected
            refreshSelectIcon()
        }

        binding.tvMiningSelect.setOnClickListener {
            isSelected = !isSelected
            refreshSelectIcon()
        }

        binding.tvTopUp.setOnClickListener {
            DialogRechargeActivity.launchWithBundle(requireContext(), Bundle().apply { putInt("pageType", 5) })
        }

        binding.btnMiningOnce.setOnClickListener {
            startMining(MiningType.ONE_TIME)
        }

        binding.btnMiningTen.setOnClickListener {
            startMining(MiningType.TEN_TIME)
        }

        binding.btnMiningFifty.setOnClickListener {
            startMining(MiningType.FIFTY_TIME)
        }

        binding.ivSubPageClose.setOnClickListener {
            showSubPage(false)
        }

        binding.btnRule.setOnClickListener {
            showSubFragment(ruleFragment)
        }

        binding.ivRule.setOnClickListener {
            showSubFragment(ruleFragment)
        }

        binding.btnReward.setOnClickListener {
            showSubFragment(rewardFragment)
        }

        binding.ivReward.setOnClickListener {
            showSubFragment(rewardFragment)
        }

        binding.btnRecord.setOnClickListener {
            showSubFragment(recordFragment)
        }

        binding.ivRecord.setOnClickListener {
            showSubFragment(recordFragment)
        }

        binding.btnRank.setOnClickListener {
            showSubFragment(rankGroupFragment)
        }

        binding.ivRank.setOnClickListener {
            showSubFragment(rankGroupFragment)
        }

        // plays once: its end releases the reward
        binding.svgaMining.loops = 1
        binding.svgaMining.setCallback(object : SVGACallback {
            override fun onPause() {
            }

            // After a 100 ms pause the view hides, the running flag clears and the end signal is
            // emitted, completing the zipped pair for this round.
            override fun onFinished() {
                lifecycle.coroutineScope.launch {
                    delay(100)
                    binding.svgaMining.visibility = View.GONE
                    isSvgaPlayed = false
                    playFlow.emit(Unit)
                }
            }

            override fun onRepeat() {
            }

            override fun onStep(frame: Int, percentage: Double) {
            }
        })

    }

    /**
     * onDismissCallback runs right after dismissal is requested, which is allowed even once state
     * has been saved.
     */
    private fun dismissDialog() {
        dismissAllowingStateLoss()
        onDismissCallback()
    }

    private fun refreshSelectIcon() {
        if (isSelected) {
            binding.ivMiningSelect.setImageResource(R.mipmap.mining_select_icon)
        } else {
            binding.ivMiningSelect.setImageResource(R.mipmap.mining_unselect_icon)
        }
    }

    /**
     * When the pay core has no wallet info yet, the previous balance and text are kept.
     */
    private fun refreshGoldBalance() {
        val info = CoreManager.getCore(IPayCore::class.java)
            .currentWalletInfo
        if (info != null) {
            goldBalance = info.goldNum
            binding.tvGoldNum.text = info.goldNum.toString()
        }
    }

    private fun showGiftReward(giftList: List<EggGiftInfo>) {
        MiningGiftRewardDialog().apply {
            gifts = giftList
            // The reward dialog gets the round's type; when it reports a type through
            // onTypeSelected, gold for that type is deducted in the same way as after a round.
            miningType = viewModel.miningType
            onTypeSelected = { type ->
                deductGold(type)
            }
        }.show(childFragmentManager, "MiningGiftRewardDialog")
    }

    private fun showSubPage(show: Boolean) {
        // Hidden views use INVISIBLE, so they keep their layout space, and the main page is
        // visible exactly when the sub page is not.
        binding.flMiningSubContent.visibility = if (show) View.VISIBLE else View.INVISIBLE
        binding.ivSubPageClose.visibility = if (show) View.VISIBLE else View.INVISIBLE
        binding.root.findViewById<View>(R.id.tv_sub_page_back).visibility = binding.ivSubPageClose.visibility
        binding.clMiningPage.visibility = if (!show) View.VISIBLE else View.INVISIBLE
        if (!show) {
            // Closing removes the current child fragment and drops it from addedFragments; the
            // transaction is committed only when there is a current fragment.
            childFragmentManager.beginTransaction().apply {
                currentFragment?.let {
                    remove(it)
                    addedFragments.remove(it)
                    commit()
                }
            }
            binding.tvTitle.text = getString(R.string.s_1030_mining)
        }

    }

    private fun showSubFragment(fragment: Fragment) {
        currentFragment = fragment
        childFragmentManager.beginTransaction().apply {
            // A fragment still in addedFragments is only shown again, while a new one is added to
            // the container and put on the back stack. The title follows the fragment's type.
            if (addedFragments.contains(fragment)) {
                show(fragment)
            } else {
                addedFragments.add(fragment)
                add(R.id.fl_mining_sub_content, fragment)
                addToBackStack(null)
            }
            if (fragment is MiningRuleFragment) {
                binding.tvTitle.text = getString(R.string.s_1030_rule)
            } else if (fragment is MiningRewardFragment) {
                binding.tvTitle.text = getString(R.string.s_1030_reward)
            } else if (fragment is MiningRankGroupFragment) {
                binding.tvTitle.text = getString(R.string.s_1030_rank)
            } else if (fragment is MiningRecordFragment) {
                binding.tvTitle.text = getString(R.string.s_1030_record)
            }
            commit()
        }
        showSubPage(true)
    }

    private fun addObserver() {
        // Collection runs in the fragment's lifecycle scope, so it lasts until the fragment's
        // lifecycle ends rather than its view's.
        lifecycle.coroutineScope.launch {
            // zip pairs each gift result with one playback signal, so the block runs once per
            // round. So the reward is shown and gold deducted after the
            // server result and the end of the animation.
            viewModel.giftFlow.zip(playFlow) { list, _ ->

                showGiftReward(list)
                deductGold(viewModel.miningType)
                // Clearing the flag here, after both halves of the round, is what lets the next
                // startMining through.
                isRequesting = false
            }.collect {}
        }
    }

    /**
     * The result must be strictly above zero, so a balance of 100 with a price of 100 gives 0 and
     * the round is refused.
     */
    private fun canAfford(miningType: MiningType): Boolean {
        val price = viewModel.calculatePrice(miningType)
        return goldBalance - price > 0
    }

    /**
     * Declared as an extension inside the class and called from onViewCreated, when the fragment's
     * dialog exists, so dragging is turned off once the sheet is shown.
     */
    fun BottomSheetDialogFragment.setupShowListener() {
        dialog?.setOnShowListener { dialog ->
            disableDragging(dialog)
        }
    }
}

/**
 * Casts to BottomSheetDialog, finds the Material sheet container and turns off dragging so the
 * sheet cannot be swiped closed; if the container is not found nothing changes.
 */
private fun disableDragging(dialog: DialogInterface) {
    val bottomSheetDialog = dialog as BottomSheetDialog
    val design = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
    if (design != null) {
        val behavior = BottomSheetBehavior.from(design)
        behavior.isDraggable = false
    }
}
