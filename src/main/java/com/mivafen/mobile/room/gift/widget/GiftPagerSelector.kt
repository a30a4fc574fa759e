/*
 * Hosts a room gift panel as a custom view: a tab strip bound to a ViewPager2 of per-gift-type
 * pages, a quantity popup, a send button with a repeat-send (combo) countdown, the wallet balance
 * and a tips strip for some gift types. The constructor inflates the binding, reads two styled
 * attributes, builds the pager and the five-second countdown. One of the setupView overloads must
 * then build the tabs and choose the receiver before gifts can be sent. Page changes flow through
 * onViewPagerSelected into onGiftTypeChanged, which updates the shared GiftSelectionState and
 * currentTypeValue; those decide which page fragment sendGift and the refresh methods use.
 * Attaching registers for core events and room events, and detaching removes them and releases the
 * pages.
 */
package com.mivafen.mobile.room.gift.widget

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spanned
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.gift.GiftPagerAdapter
import app.image.clearImage
import app.image.loadResId
import app.image.loadUrlWithOptions
import app.room.GiftSelectionState
import app.room.GiftTypeList
import app.room.MicMemberManager
import app.binding.DialogBottomGiftBinding
import com.mivafen.mobile.R
import com.mivafen.mobile.room.gift.constants.GiftType
import com.mivafen.mobile.room.gift.fragment.GiftRvPagerFragment
import com.mivafen.mobile.ui.home.adpater.HomeTabNavigatorAdapter
import com.mivafen.mobile.ui.me.wallet.activity.DialogRechargeActivity
import com.mivafen.mobile.ui.web.activity.CommonWebViewActivity
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.erban.libcommon.utils.HtmlUtils
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.bean.IMChatRoomMember
import com.pelridor.xchat_core.bean.RoomQueueInfo
import com.pelridor.xchat_core.constant.BaseUrl
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.ext.currentLifecycleScope
import com.pelridor.xchat_core.ext.findActivity
import com.pelridor.xchat_core.ext.res.getString
import com.pelridor.xchat_core.gift.IGiftCoreClient
import com.pelridor.xchat_core.home.TabInfo
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.manager.log.RoomEvent
import com.pelridor.xchat_core.pay.IPayCore
import com.pelridor.xchat_core.pay.IPayCoreClient
import com.pelridor.xchat_core.pay.bean.WalletInfo
import com.pelridor.xchat_core.room.bean.CelebrityStateInfo
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_framework.coremanager.CoreEvent
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.util.util.SingleToastUtil
import io.reactivex.disposables.Disposable
import giftselect.GiftSelectorListener
import popup.ReportTypeDialog
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import java.lang.reflect.Field
import java.util.Locale
import java.util.Random

/**
 * Acts as the click listener for its own panel views and for the quantity popup entries, and as
 * the tab-click listener of the indicator adapter.
 */
class GiftPagerSelector @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    View.OnClickListener,
    HomeTabNavigatorAdapter.OnTabClickListener {

    /**
     * Cleared on detach, so the host must set it again after a re-attach; while it is null,
     * sendGift only shows the please-select-gift toast.
     */
    private var giftSelectorListener: GiftSelectorListener? = null
    /**
     * Read by hasLowCelebrityCount; while null, the low-count backdrop stays hidden.
     */
    private var celebrityStateInfos: List<CelebrityStateInfo>? = null
    /**
     * Room-event subscription made in onAttachedToWindow and disposed on detach.
     */
    private var disposable: Disposable? = null

    /**
     * Tab ids start at 1 (index + 1) and each tab copies its GiftType.type. The order follows
     * GiftTypeList.types, so a tab index equals a pager position.
     */
    private val tabItems by lazy(LazyThreadSafetyMode.NONE) {
        GiftTypeList.types.mapIndexed { index, giftType ->
            TabInfo(index + 1, getString(GiftTypeList.getTitleRes(giftType)))
                .apply { type = giftType.type }
        }
    }
    /**
     * Makes initTabs run once per attach; detach resets it. isGiftPanelShowing also requires it.
     */
    private var initiated = false
    /**
     * Built on the first quantity click. Every number entry routes to onClick, which maps the view
     * id to a count.
     */
    private val giftNumberEasyPopup: ReportTypeDialog by lazy(LazyThreadSafetyMode.NONE) {
        ReportTypeDialog(context).apply {
            setLayoutRes(R.layout.dialog_gift_number)
            isFocusable = true
            build()
            findView<TextView>(R.id.number_1).setOnClickListener(this@GiftPagerSelector)
            findView<TextView>(R.id.number_7).setOnClickListener(this@GiftPagerSelector)
            findView<TextView>(R.id.number_17).setOnClickListener(this@GiftPagerSelector)
            findView<TextView>(R.id.number_77).setOnClickListener(this@GiftPagerSelector)
            findView<TextView>(R.id.number_177).setOnClickListener(this@GiftPagerSelector)
            findView<TextView>(R.id.number_777).setOnClickListener(this@GiftPagerSelector)
            findView<TextView>(R.id.number_1777).setOnClickListener(this@GiftPagerSelector)
        }
    }

    /**
     * Inflated in init; every later access is null-safe.
     */
    private var binding: DialogBottomGiftBinding? = null
    /**
     * Null after a detach, which tells onAttachedToWindow to run setupPager again.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    private var pagerAdapter: GiftPagerAdapter? = null
    /**
     * Gift types for which the tips panel is shown; onGiftTypeChanged compares the old and new
     * type against this list.
     */
    val showTipList = listOf(
        GiftType.Box,
        GiftType.Lucky,
        GiftType.Celebrity,
        GiftType.HighCelebrity,
        GiftType.CP,
        GiftType.RoomGift
    )
    /**
     * From styled attribute index 1, default true. It is read only when setupPager creates the
     * adapter, so a later change takes effect only after the next rebuild on re-attach.
     */
    var showRoomGifts = true
    /**
     * From styled attribute index 0, default 6; compared elsewhere against 3, 5 and 8 to pick the
     * avatar row, the send path and the title refresh.
     */
    private var selectRoomType = 6

    /**
     * Created in init with a 5000 ms span and 100 ms ticks; startComboTimer restarts it and
     * resetComboState cancels it.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Zero means no combo is running. It is set only when a combo starts and is not advanced by
     * later sends in the same combo.
     */
    private var lastComboTime = 0L
    /**
     * Gift of the running combo; startComboTimer compares it with comboGiftId to decide whether to
     * continue or restart.
     */
    private var lastGiftId = 0
    /**
     * Gift just sent, set by sendGift before startComboTimer runs.
     */
    private var comboGiftId = 0
    /**
     * Running total of gifts in the combo: each send of the same gift adds giftCount.
     */
    private var comboCount = 1L
    private var comboRound = 1L

    /**
     * When above zero, gifts go to this single user; zero makes sendGift use the selected mic
     * members.
     */
    private var targetUid = 0L
    /**
     * Quantity per send, 1 by default and set from the popup; resetComboState leaves it unchanged.
     */
    private var giftCount = 1

    /**
     * Type value used as the key to find the current page fragment; onGiftTypeChanged keeps it
     * equal to GiftSelectionState.currentType.
     */
    private var currentTypeValue: Int = GiftType.Normal.value

    /**
     * Moves only when the CP index is below the adapter's item count, so nothing moves while the
     * adapter is null (count 0).
     */
    private fun scrollToCpTab() {
        val cpIndex = GiftTypeList.types.indexOf(GiftType.CP)
        if (cpIndex < (pagerAdapter?.itemCount ?: 0)) {
            binding?.giftPager?.setCurrentItem(cpIndex)
        }
    }

    /**
     * Only room event code 52 triggers a refresh; every other event is ignored.
     */
    private fun handleRoomEvent(it: RoomEvent?) {
        if (it?.event == 52) {
            refreshGiftPanelIfShowing()
        }
    }

    /**
     * Four cases by whether the old and new types are in showTipList: entering fades the panel in,
     * staying swaps the text between a fade-out and a fade-in (Box to Lucky: fade to 0 over 300
     * ms, update, fade back to 1), leaving fades out, and neither does nothing.
     */
    private fun onGiftTypeChanged(lastType: GiftType) {
        val showTips = showTipList.contains(lastType)
        // Must be read before the next line overwrites the shared current type, or the old type
        // would be lost.
        val lastShowTips = showTipList.contains(GiftSelectionState.currentType)
        GiftSelectionState.currentType = lastType
        currentTypeValue = lastType.value

        binding?.apply {
            if (showTips) {
                // Made visible before any fade-in; a fade-out leaves it VISIBLE at alpha 0.
                panelLayout.visibility = VISIBLE
            }
            if (showTips && !lastShowTips) {
                panelLayout.alpha = 0f
                updateTipsForType(lastType)
                panelLayout.animate()
                    .alpha(1f)
                    .setDuration(300)
                    .withEndAction {}
                    .start()
            } else if (showTips && lastShowTips) {
                panelLayout.alpha = 1f
                panelLayout.animate()
                    .alpha(0f)
                    .setDuration(300)
                    .withEndAction {
                        updateTipsForType(lastType)
                        panelLayout.animate().alpha(1f).setDuration(300).start()
                    }
                    .start()
            } else if (!showTips && lastShowTips) {
                panelLayout.animate()
                    .alpha(0f)
                    .setDuration(300)
                    .start()
            }
        }

        // The title area is refreshed for every room type except 3 and 8.
        if (selectRoomType != 3 && selectRoomType != 8) {
            updateGiftTitle()
        }
    }

    /**
     * The previous type is read from shared state before onGiftTypeChanged replaces it. Fragments
     * are found by type value, not by position. The old page clears its selection and the new page
     * restores its last one.
     */
    private fun onViewPagerSelected(index: Int) {
        LogUtil.d("GiftFragmentStateAdapter", "onViewPagerSelected : position : $index")
        val lastType = GiftSelectionState.currentType
        val currType = GiftTypeList.types[index]
        val lastPagePosition = pagerAdapter?.getFragmentAt(lastType.value)
        val currPagePosition = pagerAdapter?.getFragmentAt(currType.value)
        lastPagePosition?.resetGiftItemSelect()
        if (index < GiftTypeList.types.size) onGiftTypeChanged(GiftTypeList.types[index])
        if (currPagePosition != null) {
            currPagePosition.setLastGiftSelect()
            // applyCurrentGiftSelection runs after onGiftTypeChanged has updated currentTypeValue,
            // so it reaches the new Package page.
            if (currType == GiftType.Package) {
                applyCurrentGiftSelection()
            }
        }
    }

    /**
     * Shared by initData and all three setupView overloads.
     */
    private fun refreshGiftViews() {
        applyCurrentGiftSelection()
        loadWalletInfo()
        binding?.giftAvatarView?.setupGiftAvatarView(selectRoomType)
    }

    /** Loads what the panel shows (the selected page's gifts and the wallet) and shows it as the selector is shown. */
    fun initData() {
        refreshGiftViews()
        syncPanelVisibility()
    }

    /**
     * Runs only while isGiftPanelShowing is true, so room events do nothing while the panel is
     * hidden or the tabs are not built.
     */
    private fun refreshGiftPanelIfShowing() {
        if (isGiftPanelShowing()) {
            applyCurrentGiftSelection()
            loadWalletInfo()
        }
    }

    /**
     * Shows the second group for a lucky gift or a gift whose giftType is 10. A lucky gift gets
     * the lucky title image and its own luckyGiftTips; the other case gets the become-VIP image
     * and string. With no match or no selection, the title views are hidden and the image and text
     * are cleared.
     */
    private fun updateGiftTitle() {
        val fragment = getCurrentFragment() ?: return
        val selectedGift = fragment.getSelectedGift()?.takeIf { it.isLuckyGift || it.giftType == 10 }
        if (selectedGift != null) {
            binding?.secondGroup?.visibility = VISIBLE
            binding?.thirdImage?.visibility = VISIBLE
            binding?.thirdImage?.loadResId(
                if (selectedGift.isLuckyGift) {
                    R.mipmap.ic_gift_title_lucky_gift
                } else {
                    R.mipmap.ic_gift_title_become_vip
                }
            )
            binding?.subtitleTextView?.text = if (selectedGift.isLuckyGift) {
                selectedGift.luckyGiftTips
            } else {
                fragment.getString(R.string.gift_title_become_vip)
            }
        } else {
            binding?.thirdImage?.apply {
                visibility = GONE
                clearImage()
            }
            binding?.actionTextView?.visibility = GONE
            binding?.secondGroup?.visibility = GONE
            binding?.subtitleTextView?.text = ""
        }
    }

    /**
     * Does nothing until the adapter holds fragments. Package pages reload their list with
     * refreshGiftList(false), and every other page re-applies its selection.
     */
    private fun applyCurrentGiftSelection() {
        if (pagerAdapter?.hasFragments() != true) return
        val fragment = getCurrentFragment() ?: return
        if (fragment.getGiftTypeValue() == GiftType.Package.value) {
            fragment.refreshGiftList(false)
            return
        }
        fragment.applyGiftSelection(false, true)
    }

    /**
     * Returns nothing: the balance arrives later through the onGetWalletInfo core event, and only
     * while the view is registered as a core client between attach and detach.
     */
    private fun loadWalletInfo() {
        CoreManager.getCore(IPayCore::class.java)
            .getWalletInfo(CoreManager.getCore(IAuthCore::class.java).currentUid)
    }

    /**
     * Keyed by type value, so a page is found correctly even when the pager position and the type
     * value differ.
     */
    private fun getCurrentFragment(): GiftRvPagerFragment? {
        return pagerAdapter?.getFragmentAt(currentTypeValue)
    }

    /**
     * Sets the strip background, the visibility and label of the rule link, the HTML tip text and
     * the low-count backdrop. Types outside the list keep the old background and get empty tip
     * text.
     */
    private fun updateTipsForType(giftType: GiftType) {
        binding?.bottomBackground?.apply {
            when (giftType) {
                GiftType.Box -> setBackgroundResource(R.mipmap.gift_tip_box_bg)
                GiftType.Lucky -> {
                    setBackgroundResource(R.mipmap.gift_tilp_lucky_bg)
                }

                GiftType.Celebrity -> {
                    setBackgroundResource(R.mipmap.gift_tilp_celebrity_bg)
                }

                GiftType.HighCelebrity -> {
                    setBackgroundResource(R.mipmap.gift_tilp_hight_celebrity_bg)
                }

                GiftType.CP -> {
                    setBackgroundResource(R.mipmap.gift_tilp_cp_bg)
                }

                GiftType.RoomGift -> {
                    setBackgroundResource(R.mipmap.gift_tilp_room_level_bg)
                }

                else -> {}
            }
        }
        binding?.tipTextView?.visibility =
            if (giftType == GiftType.Celebrity || giftType == GiftType.HighCelebrity || giftType == GiftType.RoomGift) {
                VISIBLE
            } else {
                GONE
            }
        binding?.tipsTextView?.text =
            HtmlCompat.fromHtml(
                when (giftType) {
                    GiftType.Box -> getString(R.string.s_1105_box_tips)
                    GiftType.Lucky -> getString(R.string.s_1105_luck_tips)
                    GiftType.Celebrity -> getString(R.string.s_20501_note)
                    GiftType.HighCelebrity -> getString(R.string.s_20501_note)
                    GiftType.CP -> getString(R.string.s_1080_cp_gift_list_tips)
                    GiftType.RoomGift -> getString(R.string.s_2030_gain_x1)
                    else -> ""
                }, HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        binding?.tipTextView?.text =
            when (giftType) {
                GiftType.Celebrity -> getString(R.string.s_20501_details)
                GiftType.HighCelebrity -> getString(R.string.s_20501_details)
                else -> getString(R.string.s_1076_rule)
            }
        binding?.backgroundView?.apply {
            visibility = if (hasLowCelebrityCount(giftType)) VISIBLE else GONE
        }
    }

    /**
     * An entry with num 3 gives true and num 7 gives false; a missing entry counts as 10, so
     * false; a null list also gives false.
     */
    private fun hasLowCelebrityCount(giftType: GiftType): Boolean {
        val stateInfos = celebrityStateInfos ?: return false
        val stateInfo = stateInfos.firstOrNull { it.giftType == giftType.type }
        // a missing entry or missing count is treated as 10
        return (stateInfo?.num ?: 10) < 5
    }

    /**
     * Runs from init and again on attach after a detach. The view's context must resolve to a
     * FragmentActivity, or the cast throws. The callback is registered before the adapter is set.
     */
    private fun setupPager() {
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                onViewPagerSelected(position)
            }
        }

        val activity = context.findActivity() as FragmentActivity

        pagerAdapter = GiftPagerAdapter(activity).apply {
            setPreloadEnabled(showRoomGifts)
        }
        binding?.giftPager?.apply {
            pageChangeCallback?.let { registerOnPageChangeCallback(it) }
            adapter = this@GiftPagerSelector.pagerAdapter
            // Keeps one page built on each side of the current one.
            offscreenPageLimit = 1
        }

        // Runs after the adapter is attached, on the pager's inner RecyclerView.
        hookRecyclerViewId()
    }

    /**
     * Skipped after the first call until detach clears initiated. The indicator starts highlighted
     * on the Box tab and puts its icon on the HighCelebrity tab; either index is -1 when that type
     * is absent.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initTabs() {
        if(initiated)  {
            LogUtil.d(TAG, "initiate")
            return
        }
        initiated = true


        val tabCustomNavigatorAdapter = HomeTabNavigatorAdapter(tabItems)
        tabCustomNavigatorAdapter.onTabClickListener = this
        tabCustomNavigatorAdapter.setNormalColor(R.color.color_7c7d7f)
        tabCustomNavigatorAdapter.setSelectedColor(R.color.color_select)
        tabCustomNavigatorAdapter.scaleFactor = 20f
        tabCustomNavigatorAdapter.setLineWidth(13f)
        tabCustomNavigatorAdapter.selectedIndex = tabItems.indexOfFirst { it.type == GiftType.Box.type }
        tabCustomNavigatorAdapter.iconIndex = tabItems.indexOfFirst { it.type == GiftType.HighCelebrity.type }
        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = tabCustomNavigatorAdapter
        binding?.tabIndicator?.navigator = commonNavigator

        binding?.sendButton?.setOnClickListener(this)
        binding?.titleTextView?.setOnClickListener(this)
        binding?.descTextView?.setOnClickListener(this)
        binding?.countTextView?.setOnClickListener(this)
        binding?.separatorView?.setOnClickListener(this)
        binding?.actionTextView?.setOnClickListener(this)
        binding?.firstGroup?.setOnClickListener(this)
        binding?.nickTextView?.setOnClickListener(this)
        binding?.secondImage?.setOnClickListener(this)
        // Opens the details page for either celebrity type and the room-level rules for RoomGift;
        // for any other type a tap does nothing.
        binding?.tipTextView?.setOnClickListener {
            when(currentTypeValue) {
                GiftType.HighCelebrity.value,
                GiftType.Celebrity.value -> {
                    CommonWebViewActivity.start(context, BaseUrl.CELEBRITY_DETAILS)
                }
                GiftType.RoomGift.value -> {
                    CommonWebViewActivity.start(context, BaseUrl.ROOM_LEVEL_RULE_ACTIVITY)
                }
            }
        }

        // Keeps the indicator in step with the pager's scrolling and page changes.
        ViewPagerHelper.bind(binding?.tabIndicator, binding?.giftPager)

        updateAvatarVisibility()
        // Each press of the combo button sends the current selection again, extending the combo
        // through startComboTimer.
        binding?.comboButton?.setComboAction {
            sendGift()
        }
        binding?.packageImage?.clickSkip {
            selectPackageTab()
        }
    }

    /**
     * The position is -1 when there is no Package tab, and then the pager stays put, but the
     * package icon is still switched to its selected image.
     */
    private fun selectPackageTab() {
        val giftTypeTab = tabItems.firstOrNull { it.type == GiftType.Package.type }
        val position = tabItems.indexOf(giftTypeTab)
        if (position >= 0) {
            binding?.giftPager?.setCurrentItem(position, true)
        }
        binding?.packageImage?.setImageResource(R.mipmap.icon_gift_package_select)
    }

    /**
     * True only after initTabs and while the bottom layout is visible.
     */
    fun isGiftPanelShowing(): Boolean {
        return initiated && binding?.bottomLayout?.visibility == VISIBLE
    }

    fun setOwnerUid(ownerUid: Long) {
        MicMemberManager.setOwnerUid(ownerUid)
    }

    /**
     * Copies this view's own visibility onto the bottom layout.
     */
    fun syncPanelVisibility() {
        binding?.bottomLayout?.visibility = visibility
    }

    /**
     * In an audio room the target is 0, so sends go to the selected mic members built from the
     * map; in other rooms the owner is the single receiver.
     */
    fun setupView(micQueueMemberMap: SparseArray<RoomQueueInfo>, ownerUid: Long) {
        initTabs()
        binding?.firstGroup?.visibility = GONE
        targetUid =
            if (AvRoomDataManager.get()?.currentRoomType == RoomInfo.ROOM_TYPE_AUDIO) {
                0L
            } else {
                ownerUid
            }
        MicMemberManager.buildMicMembers(micQueueMemberMap, ownerUid)
        refreshGiftViews()
    }

    /** The chosen receiver has left the mic: the receivers are rebuilt from the seats as they are now. */
    fun showNotOnMicTip() =
        setupView(AvRoomDataManager.get().mMicQueueMemberMap, MicMemberManager.getOwnerUid() ?: 0L)

    /**
     * Shows with animation and clears any running combo, so the next send starts at round 1.
     */
    fun showPanel() {
        setPanelVisible(true, true)
        resetComboState()
    }

    /**
     * The pager change then reaches onViewPagerSelected through the page callback. Only the
     * package icon is handled here, selected for the Package tab and normal for the rest.
     */
    override fun onTabSelected(index: Int) {
        binding?.giftPager?.setCurrentItem(index, true)
        val giftTypeTab = tabItems.getOrNull(index)
        if (giftTypeTab != null) {
            if (giftTypeTab.type == GiftType.Package.type) {
                binding?.packageImage?.setImageResource(R.mipmap.icon_gift_package_select)
            } else {
                binding?.packageImage?.setImageResource(R.mipmap.icon_gift_package)
            }
        }
    }

    /**
     * Registers for core events and room events while attached. Both are undone in
     * onDetachedFromWindow, which also drops the pager's callback and adapter that are set up here
     * again.
     */
    override fun onAttachedToWindow() {
        // Registers the @CoreEvent methods below, so wallet and gift events reach this view only
        // while it is attached.
        CoreManager.addClient(this)
        disposable = IMNetEaseManager.get().chatRoomEventObservable.subscribe {
            handleRoomEvent(it)
        }
        // An earlier detach dropped the page callback and may have released the adapter.
        if (pageChangeCallback == null) setupPager()
        super.onAttachedToWindow()
    }

    /**
     * Dispatches on the view id; an id not listed does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.number_1 -> setGiftCount(1)
            R.id.number_7 -> setGiftCount(7)
            R.id.number_17 -> setGiftCount(17)
            R.id.number_77 -> setGiftCount(77)
            R.id.number_177 -> setGiftCount(177)
            R.id.number_777 -> setGiftCount(777)
            R.id.number_1777 -> setGiftCount(1777)
            R.id.btn_send -> sendGift()
            R.id.gift_number_text -> showNumberPopup()
            // Opens recharge with pageType 5, then hides the panel without animation, but only
            // when a current room exists.
            R.id.text_gold, R.id.tv_top_up -> {
                DialogRechargeActivity.launchWithBundle(context,Bundle().apply {
                    this.putInt("pageType", 5)
                })
                if (AvRoomDataManager.get()?.currentRoomInfo != null) setPanelVisible(
                    show = false, animate = false
                )
            }

            R.id.tv_become_vip -> {
                CommonWebViewActivity.start(context, BaseUrl.VIP_PRIVILEGE)
                setPanelVisible(show = false, animate = false)
            }

            R.id.view_empty -> hidePanel()
            // Passes the current single target to the listener, then hides the panel.
            R.id.iv_multi_avatar, R.id.tv_multi_nick -> {
                giftSelectorListener?.onMultiMemberSelected(targetUid)
                hidePanel()
            }
        }
    }

    /**
     * For example, tapping number_77 sets 77, closes the popup and shows "77".
     */
    private fun setGiftCount(count: Int) {
        giftCount = count
        giftNumberEasyPopup.dismiss()
        binding?.countTextView?.text = "$giftCount"
    }

    private fun showNumberPopup() {
        binding?.countTextView?.let {
            giftNumberEasyPopup.showAtLocation(it, 1, 0, 50, 10)
        }
    }

    /**
     * Hides the panel, lights the combo button and restarts the five-second countdown. Sending
     * gift A with count 7 when lastComboTime is 0 gives count 7, round 1; sending A again before
     * the countdown ends gives 14, round 2; sending gift B restarts at B's count, round 1.
     */
    private fun startComboTimer() {
        if (binding?.bottomLayout?.visibility != GONE) {
            hidePanel()
        }
        binding?.comboButton?.setLaunchPortActive(true)
        countDownTimer?.cancel()
        countDownTimer?.start()
        if (lastComboTime == 0L || comboGiftId != lastGiftId) {
            lastGiftId = comboGiftId
            comboCount = giftCount.toLong()
            comboRound = 1
            lastComboTime = System.currentTimeMillis()
        } else {
            comboCount += giftCount.toLong()
            comboRound++
        }
    }

    /**
     * Room type 5 passes the gift straight to the listener, with no checks and no combo. Other
     * rooms first reject a giftType 3 gift whose purse count is below giftCount (5 held, 7 asked:
     * toast, nothing sent), then send to the single target or to the selected mic members. The
     * combo timer starts before each send.
     */
    private fun sendGift() {
        val fragment = getCurrentFragment()
        val gift = fragment?.getSelectedGift()
        if (gift != null) {
            if (selectRoomType == 5) {
                giftSelectorListener?.onGiftSelected(gift, null, targetUid, giftCount)
            } else {
                if (gift.giftType == 3 && gift.userGiftPurseNum < giftCount) {
                    SingleToastUtil.showShortToast(context.resources.getString(R.string.mystery_gift_count))
                    return
                }

                if (giftSelectorListener != null) {
                    if (targetUid > 0) {
                        comboGiftId = gift.giftId
                        startComboTimer()
                        giftSelectorListener?.onGiftSelected(gift, null, targetUid, giftCount)
                    } else {
                        val hasMicMembers = binding?.giftAvatarView?.hasMicMembers() ?: false
                        if (hasMicMembers) {
                            val selectedUids = MicMemberManager.getSelectedUids()
                            if (selectedUids.isNullOrEmpty()) {
                                SingleToastUtil.showToast(context.getString(R.string.room_gift_send_no_member_selected))
                            } else {
                                comboGiftId = gift.giftId
                                startComboTimer()
                                giftSelectorListener?.onGiftSelected(
                                    gift, selectedUids, 0, giftCount
                                )
                            }
                        } else {
                            SingleToastUtil.showShortToast(context.resources.getString(R.string.no_people_on_mic))
                        }
                    }
                } else {
                    SingleToastUtil.showShortToast(context.resources.getString(R.string.please_select_gift))
                }
            }
        } else {
            SingleToastUtil.showShortToast(context.resources.getString(R.string.please_select_gift))
        }
    }

    @SuppressLint("ResourceType")
    private fun hookRecyclerViewId() {
        try {
            // 1、反射得到ViewPager2中的RecyclerView
            val declaredField: Field? =
                if (binding?.giftPager == null) null
                else ViewPager2::class.java.getDeclaredField("mRecyclerView")
            declaredField?.isAccessible = true
            val mRecyclerView = (declaredField?.get(binding?.giftPager)) as? RecyclerView
            // 2、修改id值
            val nextInt = Random().nextInt(189542)

            mRecyclerView?.id = nextInt + 9527

            val id = mRecyclerView?.id
            // 3、测试输出
            LogUtil.d(TAG, " $mRecyclerView $id $nextInt")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The avatar row shows only when selectRoomType is 3.
     */
    private fun updateAvatarVisibility() {
        binding?.giftAvatarView?.visibility =
            if (selectRoomType == 3) VISIBLE else GONE
    }

    /**
     * Order matters: unsubscribe, unregister the page callback, release fragments only if tabs
     * were built. The binding and the combo timer are kept for the next attach.
     */
    override fun onDetachedFromWindow() {
        if (disposable != null && disposable?.isDisposed == false) {
            disposable?.dispose()
        }
        disposable = null
        val onPageChangeCallback = pageChangeCallback
        if (onPageChangeCallback != null) {
            binding?.giftPager?.unregisterOnPageChangeCallback(onPageChangeCallback)
        }
        pageChangeCallback = null
        // The host must call setOnGiftSelectorBtnClickListener again after a re-attach.
        giftSelectorListener = null
        CoreManager.removeClient(this)
        if(initiated) {
            LogUtil.d(TAG, "initiated, so do clear.")
            pagerAdapter?.releaseResources()
            pagerAdapter = null
        } else {
            LogUtil.d(TAG, "not initiate, so don't do clear.")
        }
        binding?.unbind()
        // Cleared so the next setupView builds the tabs and listeners again.
        initiated = false
        countDownTimer?.cancel()
        // Resets the shared selection state that onViewPagerSelected reads as the previous type.
        GiftSelectionState.reset()
        super.onDetachedFromWindow()
    }

    /**
     * Delivered through the core event bus while registered; null is ignored. Locale.US keeps the
     * formatted digits the same in every locale.
     */
    @CoreEvent(coreClientClass = IPayCoreClient::class)
    fun onGetWalletInfo(walletInfo: WalletInfo?) {
        if (walletInfo != null) {
            binding?.titleTextView?.text = String.format(
                Locale.US, context.resources.getString(R.string.gold_num_text), walletInfo.goldNum
            )
        }
    }

    /**
     * Same display as onGetWalletInfo, for balance updates pushed after a change.
     */
    @CoreEvent(coreClientClass = IPayCoreClient::class)
    fun onWalletInfoUpdate(walletInfo: WalletInfo?) {
        if (walletInfo != null) {
            binding?.titleTextView?.text = String.format(
                Locale.US, context.resources.getString(R.string.gold_num_text), walletInfo.goldNum
            )
        }
    }

    @CoreEvent(coreClientClass = IGiftCoreClient::class)
    fun onGiftMysteryNotEnough() {
        SingleToastUtil.showToast(context.resources.getString(R.string.mystery_gift_count))
    }

    /**
     * Waits 100 ms on the pager before moving to the CP tab.
     */
    @CoreEvent(coreClientClass = IGiftCoreClient::class)
    fun onGiftPageSelect() {
        binding?.giftPager?.postDelayed({ scrollToCpTab() }, 100)
    }

    @CoreEvent(coreClientClass = IGiftCoreClient::class)
    fun onGiftPastDue() {
        SingleToastUtil.showToast(context.resources.getString(R.string.gift_expired))
    }

    /**
     * The error code is not used; only the message is shown.
     */
    @CoreEvent(coreClientClass = IGiftCoreClient::class)
    fun onSendGiftFail(errCode: Int, message: String) {
        SingleToastUtil.showShortToast(message)
    }

    /**
     * Called by showPanel and when the countdown finishes; it leaves giftCount as chosen.
     */
    fun resetComboState() {
        binding?.comboButton?.setLaunchPortActive(false)
        countDownTimer?.cancel()
        lastComboTime = 0L
        comboCount = 1
        comboGiftId = 0
        lastGiftId = 0
        comboRound = 1
    }

    fun setOnGiftSelectorBtnClickListener(listener: GiftSelectorListener?) {
        this.giftSelectorListener = listener
    }

    fun getCelebrityStateInfos(): List<CelebrityStateInfo>? {
        return celebrityStateInfos
    }

    /**
     * Sends go only to the owner; the mic member list is cleared for that uid.
     */
    fun setupView(ownerUid: Long) {
        initTabs()
        binding?.firstGroup?.visibility = GONE
        MicMemberManager.clearMicMembers(ownerUid)
        targetUid = ownerUid
        refreshGiftViews()
    }

    fun setCelebrityStateInfos(celebrityStateInfos: List<CelebrityStateInfo>?) {
        this.celebrityStateInfos = celebrityStateInfos
    }

    /**
     * Animated hide; the layout becomes GONE when the out animation ends.
     */
    fun hidePanel() {
        setPanelVisible(show = false)
    }

    /**
     * With animation, the layout is made VISIBLE first so the out animation can be seen, and the
     * final visibility and separator clickability are set in onAnimationEnd. On the Lucky tab the
     * third image plays the same animation. Without animation both are set at once.
     */
    private fun setPanelVisible(show: Boolean, animate: Boolean = true) {
        val isLuckyTab = currentTypeValue == GiftType.Lucky.value
        if (animate) {
            val animationListener = object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation) {
                    binding?.bottomLayout?.visibility = if (show) VISIBLE else GONE
                    binding?.separatorView?.isClickable = show
                }

                override fun onAnimationStart(animation: Animation) {
                }

                override fun onAnimationRepeat(animation: Animation) {

                }
            }
            val animation = AnimationUtils.loadAnimation(
                context, if (show) R.anim.anim_bottom_in else R.anim.anim_bottom_out
            )
            animation.setAnimationListener(animationListener)
            binding?.bottomLayout?.apply {
                visibility = VISIBLE
                startAnimation(animation)
            }
            if (isLuckyTab) {
                binding?.thirdImage?.startAnimation(animation)
            }
        } else {
            binding?.bottomLayout?.visibility = if (show) VISIBLE else GONE
            binding?.separatorView?.isClickable = show
        }
    }

    companion object {
        private const val TAG = "GiftPagerSelector"
    }

    /**
     * The nick text is filled in by a callback from HtmlUtils on the current lifecycle scope. The
     * account must be numeric, or toLong throws. This member becomes the single target, and the
     * mic members are cleared for that uid.
     */
    fun setupView(imChatRoomMember: IMChatRoomMember) {
        initTabs()
        val format = String.format(
            Locale.US,
            context.getString(R.string.multi_room_gift_tips),
            imChatRoomMember.nick
        )
        HtmlUtils.fromHtml(
            format,
            currentLifecycleScope()
        ) { source: Spanned -> binding?.nickTextView?.text = source }
        binding?.secondImage?.let {
            it.loadUrlWithOptions(imChatRoomMember.avatar, true, 0, false)
        }
        targetUid = imChatRoomMember.account.toLong()
        MicMemberManager.clearMicMembers(targetUid)
        refreshGiftViews()
    }

    /**
     * The binding must exist before setupPager, which reads binding.giftPager; the styled
     * attributes are read before setupPager because showRoomGifts feeds the adapter.
     */
    init {
        binding = DataBindingUtil.inflate<DialogBottomGiftBinding>(
            LayoutInflater.from(getContext()), R.layout.dialog_bottom_gift_rv, this, true
        )

        val typeArray = context.obtainStyledAttributes(
            attrs, R.styleable.GiftPagerSelector
        )
        selectRoomType = typeArray.getInt(0, 6)
        showRoomGifts = typeArray.getBoolean(1, true)
        LogUtil.d("GiftPagerSelector", "selectRoomType : $selectRoomType ; showRoomGifts : $showRoomGifts")

        typeArray.recycle()
        setupPager()

        // Each tick shows the time left in 100 ms units: 3450 ms left shows "34". On finish the
        // combo state is reset.
        countDownTimer = object : CountDownTimer(5000, 100) {
            override fun onFinish() {
                resetComboState()
            }

            override fun onTick(millisUntilFinished: Long) {
                binding?.comboButton?.setTime((millisUntilFinished / 100).toString())
            }
        }

    }

}
