/*
 * Shows a bottom-anchored dialog with two tabs, each backed by a PkPreparedStartFriendItemFragment
 * page in an RtlViewPager, with a MagicIndicator tab strip kept in step with the pager. Both pages
 * report a picked room through the shared roomSelectListener, which hands the room to the caller's
 * callback and then dismisses the dialog. The back button reports onClose instead and also
 * dismisses. initiate() only does its setup when initViews() has already found the indicator and
 * pager, because every step there is null-safe. Dismissal clears both listeners.
 */
package com.mivafen.mobile.room.dialog.pk

import android.content.DialogInterface
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import click.SingleClickListener
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseCustomDialogFragment
import com.mivafen.mobile.room.avroom.fragment.pk.PkPreparedStartFriendItemFragment
import com.mivafen.mobile.ui.home.adpater.TabNavigatorAdapter
import com.mivafen.mobile.ui.widget.magicindicator.MagicIndicator
import com.qualerix.androidx.international.widget.viewpager.RtlViewPager
import com.pelridor.xchat_core.home.HomeRoom
import com.pelridor.xchat_core.home.TabInfo
import net.lucode.hackware.magicindicator.ViewPagerHelper
import listener.MatchAvatarDialog
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import app.adapters.RankPagerAdapter

class PkPreparedStartFriendDialog : BaseCustomDialogFragment(), TabNavigatorAdapter.OnTabClickListener {

    /**
     * Shared by both pages: it forwards the selected room to the caller first and then dismisses,
     * so any selection ends the dialog.
     */
    private var roomSelectListener: MatchAvatarDialog? = object : MatchAvatarDialog {
        override fun onRoomSelected(homeRoom: HomeRoom) {
            callback?.onRoomSelected(homeRoom)
            dismiss()
        }
    }

    /**
     * 初始化tab数据
     */
    private val tabs by lazy(LazyThreadSafetyMode.NONE) { this.createTabs() }

    /**
     * fragments
     */
    private val fragments by lazy(LazyThreadSafetyMode.NONE) { this.createFragments() }

    private var backButton: AppCompatImageView? = null
    private var viewPager: RtlViewPager? = null
    private var indicator: MagicIndicator? = null
    private var callback: MatchAvatarDialog? = null

    /**
     * onDismiss nulls the callback, so a reused instance needs this call again before it is shown.
     */
    fun setListener(listener: MatchAvatarDialog?) {
        this.callback = listener
    }

    /**
     * 初始化tab数据
     */
    private fun createTabs(): ArrayList<TabInfo> =
            ArrayList<TabInfo>(2).apply {
                // Tab order must match page order in createFragments. Index 0 pairs with
                // newInstance(true) and index 1 with newInstance(false).
                add(TabInfo(1, this@PkPreparedStartFriendDialog.getString(R.string.s_10502_follow)))
                add(TabInfo(2, this@PkPreparedStartFriendDialog.getString(R.string.pk_agency)))
            }

    private fun createFragments(): ArrayList<Fragment> =
            ArrayList<Fragment>(2).apply {
                // Both pages get the same listener, so selections from either tab take one path.
                PkPreparedStartFriendItemFragment.newInstance(true).also {
                    it.setInviteListener(roomSelectListener)
                }.let {
                    add(it)
                }
                PkPreparedStartFriendItemFragment.newInstance(false).also {
                    it.setInviteListener(roomSelectListener)
                }.let {
                    add(it)
                }
            }

    override fun initViews(v: View?) {
        this.backButton = v?.findViewById(R.id.iv_back)
        this.indicator = v?.findViewById(R.id.magic_indicator)
        this.viewPager = v?.findViewById(R.id.viewpager)
    }

    override fun getLayoutId(): Int = R.layout.dialog_layout_pk_prepared_start_friend

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun initData() {
        this.backButton?.apply {
            setOnClickListener(object : SingleClickListener() {
                override fun singleClick(v: View?) {
                    this@PkPreparedStartFriendDialog.callback?.onClose()
                    this@PkPreparedStartFriendDialog.dismiss()
                }
            })
        }
    }

    override fun isCanceledOnTouchOutside(): Boolean = true

    /**
     * A null window is skipped. A dim amount of 0 leaves the screen behind the dialog undarkened,
     * and the layout spans the full width with content height.
     */
    override fun applyWindowSize(window: Window?) {
        window ?: return

        window.attributes.dimAmount = 0.0f
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Smooth-scrolls the pager. Swipes flow back to the indicator through ViewPagerHelper.bind in
     * initiate().
     */
    override fun onTabClick(position: Int) {
        this.viewPager?.setCurrentItem(position, true)
    }

    override fun initiate() {
        this.indicator?.apply {
            val commonNavigator = CommonNavigator(this@PkPreparedStartFriendDialog.mContext)
            // Adjust mode spreads the tabs evenly across the strip's width instead of letting it
            // scroll.
            commonNavigator.isAdjustMode = true
            val adapter = TabNavigatorAdapter(this@PkPreparedStartFriendDialog.mContext, tabs)
            adapter.setTabClickListener(this@PkPreparedStartFriendDialog)

            adapter.getIndicator().apply {
                normalColor = Color.parseColor("#1B4EEA")
                selectedColor = Color.parseColor("#F4040B")
                refresh()
            }

            commonNavigator.run {
                this.adapter = adapter
            }

            navigator = commonNavigator
        }

        this.viewPager?.apply {
            adapter = RankPagerAdapter(childFragmentManager, fragments)
            // Uses tabs.size, which is 2, so both pages stay alive and switching tabs does not
            // rebuild either list.
            offscreenPageLimit = tabs.size
        }

        ViewPagerHelper.bind(indicator, viewPager)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Nulling both listeners stops later callbacks after dismissal and releases the caller's
     * listener.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        this.roomSelectListener = null
        this.callback = null
    }

    companion object {
        @JvmStatic
        fun newInstance(): PkPreparedStartFriendDialog = PkPreparedStartFriendDialog()
    }

}
