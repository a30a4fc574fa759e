/*
 * Shows a user's medals on two tabbed pages, one MedalListFragment per medal type, above a row of
 * worn medals that can be reordered and saved. onCreate builds the tab titles, the two fragments
 * and the pager, links the tab indicator to the pager, and asks the presenter to load the worn
 * medals. The wear view holds the shared state: onMedalClick adds to it, and both setEditMode and
 * onMedalClick push its list into every fragment. The count button toggles isEditing. Leaving edit
 * mode calls saveMedalOrder, and onMedalsLoaded refills the row and turns edit mode off.
 */
package com.mivafen.mobile.ui.me.user.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import adapter.FragmentListAdapter
import app.invitation.MineView
import app.binding.ActivityMedalListBinding
import com.mivafen.mobile.R
import com.mivafen.mobile.base.activity.BaseMvpActivity
import com.mivafen.mobile.ui.me.presenter.MinePresenter
import com.mivafen.mobile.ui.me.user.fragment.MedalListFragment
import com.mivafen.mobile.ui.web.activity.CommonWebViewActivity
import com.hi.dhl.binding.databind.ActivityDataBindingDelegate
import com.pelridor.erban.libcommon.utils.CollectionUtils
import com.pelridor.xchat_core.constant.BaseUrl
import com.pelridor.xchat_core.home.TabInfo
import com.pelridor.xchat_core.user.bean.MedalInfo
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import net.lucode.hackware.magicindicator.ViewPagerHelper
import com.mivafen.mobile.ui.home.adpater.TabTitleAdapter as TabAdapter
import mvp.BindPresenter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

@BindPresenter(MinePresenter::class)
class MedalListActivity : BaseMvpActivity<MineView, MinePresenter>(), MineView,
    TabAdapter.OnTabClickListener, MedalListFragment.OnMedalClickListener {

    companion object {
        /**
         * Puts the uid in the "UID" extra, which the uid property reads back.
         */
        fun start(context: Context, uid: Long) {
            val starter = Intent(context, MedalListActivity::class.java)
            starter.putExtra("UID", uid)
            context.startActivity(starter)
        }
    }

    /**
     * Read once on first use, and a missing extra gives 0. NONE skips locking, and the property is
     * only read from onCreate here.
     */
    private val uid by lazy(LazyThreadSafetyMode.NONE) {
        intent.getLongExtra("UID", 0)
    }

    private val binding: ActivityMedalListBinding by ActivityDataBindingDelegate<ActivityMedalListBinding>(
        this,
        R.layout.activity_medal_list
    )
    /**
     * Pages are kept in tab order, so a tab index from onTabSelected is also the pager position.
     */
    private val fragments = ArrayList<MedalListFragment>(2)
    /**
     * True while the worn-medal row is editable. The count button flips it and onMedalsLoaded
     * clears it.
     */
    private var isEditing = false

    override fun blackStatusBar(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The empty-state group is visible only when the presenter's isMyself returns true for
        // this uid.
        binding.emptyGroup.isVisible = mvpPresenter.isMyself(uid)
        back(binding.toolbar)
        binding.toolbar.setOnRightImgBtnClickListener {
            CommonWebViewActivity.start(this, BaseUrl.BADGE_RULE)
        }
        // 徽章列表
        val tabInfoList: MutableList<TabInfo> = ArrayList(2)
        tabInfoList.add(TabInfo(1, getString(R.string.medal_type_1)))
        tabInfoList.add(TabInfo(2, getString(R.string.medal_type_2)))
        // Fragment types 1 and 2 match the TabInfo ids. Adding them in tab order keeps a tab index
        // equal to its pager position, and registering this as listener routes fragment taps to
        // onMedalClick.
        MedalListFragment.newInstance(1, uid).let {
            fragments.add(it)
            it.setOnMedalClickListener(this)
        }
        MedalListFragment.newInstance(2, uid).let {
            fragments.add(it)
            it.setOnMedalClickListener(this)
        }
        TabAdapter(this, tabInfoList).let {
            it.setTabClickListener(this)
            CommonNavigator(this).apply {
                adapter = it
                setAdjustMode(true)
            }.let { navigator -> binding.tabIndicator.navigator = navigator }
        }
        // vp
        FragmentListAdapter(supportFragmentManager, fragments).let { adapter ->
            binding.medalPager.apply {
                this.adapter = adapter
                // With two pages this keeps both fragments alive, so setEditMode and
                // onMedalClick can update each of them.
                offscreenPageLimit = 2
            }
            // The helper moves the indicator as the pager scrolls. Tab clicks go the other way,
            // through onTabSelected.
            ViewPagerHelper.bind(binding.tabIndicator, binding.medalPager)
        }

        mvpPresenter.loadMyMedals()

        binding.drawableTextCount.setOnClickListener {
            val myMedals = binding.medalWearView.getWearMedals()
            // With no worn medals the button does nothing, so edit mode can't be entered with
            // nothing to reorder.
            if (CollectionUtils.isEmpty(myMedals)) {
                return@setOnClickListener
            }
            // The first tap enters edit mode and the label reads save. The second tap shows
            // loading and sends the current order to saveMedalOrder. The row stays editable until
            // onMedalsLoaded resets it.
            isEditing = !isEditing
            if (isEditing) {
                setEditMode(true)
            } else {
                if (!CollectionUtils.isEmpty(myMedals)) {
                    dialogManager.showLoading()
                    mvpPresenter.saveMedalOrder(myMedals)
                }
            }
        }
    }

    /**
     * The index maps straight to a page because the fragments were added in tab order. true
     * animates the scroll.
     */
    override fun onTabSelected(index: Int) {
        binding.medalPager.setCurrentItem(index, true)
    }

    /**
     * Replaces the worn row's contents without touching edit mode, unlike onMedalsLoaded.
     */
    override fun showMedalList(medals: MutableList<MedalInfo>?) {
        binding.medalWearView.setNewData(medals)
    }

    /**
     * Forcing isEditing to false means the next button tap enters edit mode again.
     * setEditMode(false) restores the label and the white_alpha_70 colour.
     */
    override fun onMedalsLoaded(myMedals: MutableList<MedalInfo>?) {
        binding.medalWearView.setNewData(myMedals)
        isEditing = false
        setEditMode(false)
    }

    /**
     * Switches the wear view's editability, the button text and its colour (white while editing).
     * Then it sets each fragment's select mode and hands it the current worn list.
     */
    private fun setEditMode(isEdit: Boolean) {
        binding.medalWearView.setAdapterEditable(isEdit)
        binding.drawableTextCount.text = getString(if (isEdit) R.string.save else R.string.up_medal)
        binding.drawableTextCount.setTextColor(
            ContextCompat.getColor(
                this,
                if (isEdit) {
                    R.color.white
                } else {
                    R.color.white_alpha_70
                }
            )
        )
        fragments.forEach {
            it.setSelectMode(isEdit)
            it.showMedals(binding.medalWearView.getWearMedals())
        }
    }

    override fun onMedalClick(medalInfo: MedalInfo?) {
        // Null clicks are ignored. A medal whose isHave is false only shows a toast.
        if (medalInfo == null) return
        if (medalInfo.isHave) {
            // After wearMedal changes the row, both fragments get the new worn list so their pages
            // match it.
            binding.medalWearView.wearMedal(medalInfo)
            fragments.forEach {
                it.showMedals(binding.medalWearView.getWearMedals())
            }
        } else {
            toast(getString(R.string.wear_medal_have_error))
        }
    }

}
