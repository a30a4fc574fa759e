/*
 * Shows a full-width, bottom-anchored dialog that pages between a queue list and an invite list
 * under a tab strip. It opens on the page index passed to newInstance. newInstance stores the
 * indices in the arguments Bundle, parseArguments reads them back, and initiate wires the
 * indicator and pager. initiate depends on initViews having found the views; the null-safe calls
 * skip any view that was not found. Tab taps come back through onTabSelected, and ViewPagerHelper
 * keeps the indicator in step with swipes. Tapping the settings icon calls ConfirmListener and
 * then closes the dialog.
 */
package com.mivafen.mobile.room.avroom.dialog.apply

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.Window
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import click.SingleClickListener
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseCustomDialogFragment
import com.mivafen.mobile.room.avroom.fragment.apply.MultiMicroApplyListFragment
import com.mivafen.mobile.room.avroom.fragment.apply.MultiMicroInviteListFragment
import com.mivafen.mobile.ui.home.adpater.LineTabNavigatorAdapter
import com.mivafen.mobile.ui.widget.magicindicator.MagicIndicator
import com.qualerix.androidx.international.widget.viewpager.RtlViewPager
import com.pelridor.xchat_core.home.TabInfo
import app.adapters.RankPagerAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.ViewPagerHelper

class MultiMicroApplyMasterDialog : BaseCustomDialogFragment(),
    LineTabNavigatorAdapter.OnTabClickListener {
    /**
     * tabInfos and fragments must keep the same order and length, because pager page i is shown
     * under tab i. Both are built lazily without locking, so getString runs on first use and needs
     * the fragment attached.
     */
    private val tabInfos: MutableList<TabInfo> by lazy(LazyThreadSafetyMode.NONE) {
        arrayListOf(TabInfo(1, getString(R.string.queue)),
            TabInfo(2, getString(R.string.invite_text)))
    }
    private val fragments: MutableList<Fragment> by lazy(LazyThreadSafetyMode.NONE) {
        arrayListOf(MultiMicroApplyListFragment.newInstance(),
            MultiMicroInviteListFragment.newInstance())
    }
    private var ivSeatsSettings: AppCompatImageView? = null
    private var magicIndicator: MagicIndicator? = null
    private var viewpager: RtlViewPager? = null
    private var itemPosition: Int = 0
    private var invitePosition: Int = -2
    private var listener: ConfirmListener? = null

    override fun parseArguments(arguments: Bundle?) {
        // A missing Bundle falls back to the same defaults as a missing key: page 0 (the queue
        // tab) and -2.
        itemPosition = arguments?.getInt("ITEM_POSITION", 0) ?: 0
        invitePosition = arguments?.getInt("INVITE_MICRO_POSITION", -2) ?: -2
    }

    override fun initViews(view: View?) {
        ivSeatsSettings = view?.findViewById(R.id.iv_seats_settings)
        magicIndicator = view?.findViewById(R.id.magic_indicator)
        viewpager = view?.findViewById(R.id.viewpager)
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_dialog_multi_micro_apply
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun initData() {
        ivSeatsSettings?.setOnClickListener(object : SingleClickListener() {
            override fun singleClick(view: View?) {
                // The listener runs before dismiss, so the caller is notified while this dialog is
                // still shown.
                listener?.onConfirm()
                dismiss()
            }
        })
    }

    override fun isDialogCancelable(): Boolean {
        return true
    }

    override fun applyWindowSize(window: Window?) {
        window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
    }

    override fun initiate() {
        magicIndicator?.apply {
            // The navigator is built with the dialog's context, not the indicator view's context.
            val commonNavigator = CommonNavigator(this@MultiMicroApplyMasterDialog.context)
            val adapter = LineTabNavigatorAdapter(tabInfos).apply {
                setOnTabClickListener(this@MultiMicroApplyMasterDialog)
                setNormalColor(R.color.white_alpha_50)
                setIndicatorColor(R.color.white)
                setSelectedColor(R.color.white)
                setScaleFactor(20f)
                setLineWidth(13f)
            }
            commonNavigator.adapter = adapter
            navigator = commonNavigator
        }
        viewpager?.run {
            adapter = RankPagerAdapter(childFragmentManager, fragments)
            setCurrentItem(itemPosition, true)
            // With two tabs the limit is 2, which keeps both list fragments alive instead of
            // recreating them on swipe.
            offscreenPageLimit = tabInfos.size
        }
        // The pager moved to itemPosition before bind attached its page listener, so the navigator
        // is told about that page directly. Without this line the tab highlight would stay on tab
        // 0.
        magicIndicator?.navigator?.onPageSelected(itemPosition)
        ViewPagerHelper.bind(magicIndicator, viewpager)
    }

    /**
     * Called back by the tab adapter registered in initiate, with the tapped tab's index used as
     * the pager index.
     */
    override fun onTabSelected(position: Int) {
        viewpager?.setCurrentItem(position, true)
    }

    fun setListener(listener: ConfirmListener?) {
        this.listener = listener
    }

    override fun onDestroyView() {
        // Clearing the listener before the view is torn down drops the reference to the caller. A
        // dialog whose view is rebuilt needs setListener called again.
        listener = null
        super.onDestroyView()
    }

    interface ConfirmListener {
        fun onConfirm()
    }

    companion object {
        @JvmStatic
        fun newInstance(position: Int,
                        place: Int): MultiMicroApplyMasterDialog {
            val args = Bundle()
            args.putInt("ITEM_POSITION", position)
            args.putInt("INVITE_MICRO_POSITION", place)
            val fragment = MultiMicroApplyMasterDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
