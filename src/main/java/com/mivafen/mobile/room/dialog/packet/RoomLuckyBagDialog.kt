/*
 * Shows a bottom-anchored, full-screen lucky-bag dialog with two tabs, room and world, each backed
 * by a list fragment in a view pager and switched from a tab indicator. Both fragments report
 * opening results to one shared inner listener, which passes results with non-empty ids on to the
 * caller's listener and closes the dialog. A rule panel can replace the tab content and be hidden
 * again. Listeners are held in nullable fields and cleared when the view is destroyed.
 */
package com.mivafen.mobile.room.dialog.packet

import adapter.FragmentListAdapter as LuckyBagPagerAdapter
import adapter.TabBuilder
import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import click.SingleClickListener
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseCustomDialogFragment
import com.mivafen.mobile.room.avroom.fragment.redpackage.BaseLuckyBagFragment
import com.mivafen.mobile.room.avroom.fragment.redpackage.RoomLuckyBagFragment
import com.mivafen.mobile.room.avroom.fragment.redpackage.WorldLuckyBagFragment
import com.mivafen.mobile.ui.widget.magicindicator.MagicIndicator
import com.qualerix.androidx.international.widget.viewpager.RtlViewPager
import com.pelridor.erban.libcommon.utils.DensityUtils
import com.pelridor.xchat_core.home.TabInfo
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.ViewPagerHelper

class RoomLuckyBagDialog : BaseCustomDialogFragment() {
    private var closeButton: AppCompatImageView? = null
    private var indicator: MagicIndicator? = null
    private var viewPager: RtlViewPager? = null
    private var explainImage: AppCompatImageView? = null

    private var ruleBack: AppCompatImageView? = null
    private var contentGroup: Group? = null
    private var ruleGroup: Group? = null
    private var ruleText: AppCompatTextView? = null
    private var rootLayout: ConstraintLayout? = null

    // 监听拆包结果
    private var resultListener: BaseLuckyBagFragment.LuckyBagListener? = null
    /**
     * Shared by both tab fragments; every outcome ends in dismiss(), so an open or a failure from
     * either tab closes the dialog.
     */
    private var innerListener: BaseLuckyBagFragment.LuckyBagListener? =
        object : BaseLuckyBagFragment.LuckyBagListener {
            override fun onPacketOpened(sUid: String?, rUid: String?) {
                // Both ids must be non-empty to be forwarded: with sUid "a" and rUid "" the dialog
                // closes and the caller hears nothing.
                if (sUid.isNullOrEmpty() || rUid.isNullOrEmpty()) {
                    dismiss()
                    return;
                }
                resultListener?.onPacketOpened(sUid, rUid)
                dismiss()
            }

            override fun onPacketFailed(sUid: String?) {
                // A failure is forwarded only with a non-empty sender id; otherwise the dialog
                // just closes.
                if (sUid.isNullOrEmpty()) {
                    dismiss()
                    return;
                }
                resultListener?.onPacketFailed(sUid);
                dismiss()
            }
        }

    override fun getLayoutId(): Int {
        return R.layout.dialog_layout_room_lucky_bag
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    /**
     * Caches views for later use; the root click handler closes the dialog on a tap that no child
     * view consumes.
     */
    override fun initViews(view: View) {
        closeButton = view.findViewById(R.id.iv_close)
        indicator = view.findViewById(R.id.indicator_lucky_type)
        viewPager = view.findViewById(R.id.viewPager)
        explainImage = view.findViewById(R.id.explain_image_view)
        ruleBack = view.findViewById(R.id.iv_rule_back)
        contentGroup = view.findViewById(R.id.group_content)
        ruleGroup = view.findViewById(R.id.group_rule)
        ruleText = view.findViewById(R.id.tv_rule)
        val layout = view.findViewById<ConstraintLayout>(R.id.root)
        layout.setOnClickListener(object : SingleClickListener() {
            override fun singleClick(v: View) {
                dismiss()
            }
        })
        rootLayout = layout
    }

    override fun initData() {
        closeButton?.setOnClickListener { dismiss() }
        // The explain image and the back arrow toggle between the tab content and the rule text
        // through setRuleVisible.
        explainImage?.setOnClickListener { setRuleVisible(true) }
        ruleBack?.setOnClickListener { setRuleVisible(false) }
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return true
    }

    /**
     * Zero dim keeps the screen behind visible, and the window is stretched to match parent in
     * both directions.
     */
    override fun applyWindowSize(window: Window?) {
        window ?: return

        // 取消背景变暗
        window.attributes?.dimAmount = 0.0f
        // 设置全屏弹窗
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    @SuppressLint("StringFormatInvalid")
    override fun initiate() {
        // 创建tab
        var tabs = createTabs()
        val adapter = TabBuilder(mContext, tabs)
        // The tab click callback passes the tab index, which is used directly as the pager page
        // index with smooth scrolling.
        adapter.setOnTabClickListener { viewPager?.setCurrentItem(it, true) }
        adapter.setNormalColor(R.color.white)
        adapter.setSelectedColor(R.color.color_FFFB00)
        // Text size and indicator width are given in dp and converted to pixels for the current
        // screen density.
        adapter.setTextSize(DensityUtils.dip2px(mContext, 14f))
        adapter.setIndicatorWidth(DensityUtils.dip2px(mContext, 40f))
        adapter.setTextBold(true)
        val navigator = CommonNavigator(mContext)
        navigator.adapter = adapter
        // Adjust mode spreads the tabs across the full indicator width instead of letting them
        // scroll.
        navigator.isAdjustMode = true
        indicator?.setBackgroundResource(R.drawable.shape_lucky_bag_indicator_22)
        indicator?.navigator = navigator
        // 创建对应fragment
        var fragments = createFragments()
        viewPager?.setAdapter(LuckyBagPagerAdapter(childFragmentManager, fragments))
        // Binding keeps the indicator's selection in step when the user swipes the pager.
        ViewPagerHelper.bind(indicator, viewPager)
        // With only two pages, a limit of 2 keeps both fragments alive while switching tabs.
        viewPager?.offscreenPageLimit = 2
        ruleText?.text = getString(R.string.s_2060_rule_content)
    }

    /**
     * Ids 1 and 2 label the room and world tabs; their list order sets their position in the
     * strip.
     */
    private fun createTabs(): MutableList<TabInfo> {
        val tabs = ArrayList<TabInfo>()
        var infoRoom = TabInfo(1, this.getString(R.string.s_2060_room_treasure_box, ))
        tabs.add(infoRoom)

        var infoWorld = TabInfo(2, this.getString(R.string.s_2060_world_treasure_box, ))
        tabs.add(infoWorld)
        return tabs
    }


    /**
     * Both fragments get the same innerListener so the dialog handles their results in one place.
     */
    private fun createFragments(): MutableList<Fragment>{
        val fragments = ArrayList<Fragment>(2)
        val roomPacketList = RoomLuckyBagFragment.newInstance()
        val worldPacketList: BaseLuckyBagFragment<*, *> = WorldLuckyBagFragment.newInstance()
        // 设置监听器
        worldPacketList.setListener(innerListener)
        roomPacketList.setListener(innerListener)
        fragments.add(roomPacketList)
        fragments.add(worldPacketList)
        return fragments;
    }

    /**
     * The two groups are always set opposite to each other, so only the rule panel or the tab
     * content is visible at a time.
     */
    private fun setRuleVisible(isShowRuleContent: Boolean) {
        contentGroup?.visibility = if (isShowRuleContent) View.GONE else View.VISIBLE;
        ruleGroup?.visibility = if (isShowRuleContent) View.VISIBLE else View.GONE;
    }

    fun setResultListener(listener: BaseLuckyBagFragment.LuckyBagListener?) {
        this.resultListener = listener;
    }

    /**
     * Dropping both listeners here stops the dialog from holding on to the caller after its view
     * is gone.
     */
    override fun onDestroyView() {
        this.resultListener = null;
        this.innerListener = null;
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(): RoomLuckyBagDialog {
            return RoomLuckyBagDialog();
        }
    }
}
