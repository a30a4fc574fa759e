/*
 * Shows a bottom dialog that lists continents as tabs, with one country page for each, and lets
 * the user look up another user by numeric id. startLoading shows the refresh spinner and asks the
 * presenter for continents, and onGetVideoRoomContinentsResult then fills tabList and fragmentList
 * and wires the tab indicator to the pager. A null or empty result shows a toast and closes the
 * dialog. For search, the text watcher enables the search button, a click asks the activity-shared
 * SearchViewModel for the id, and the userInfoFlow collector opens the profile or shows a toast.
 */
package com.mivafen.mobile.ui.home.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseMvpStatusDialogFragment
import com.mivafen.mobile.presenter.home.HomePresenter
import com.mivafen.mobile.presenter.home.IHomeView
import com.mivafen.mobile.ui.home.adpater.ContinentsPagerAdapter
import com.mivafen.mobile.ui.home.adpater.LineTabNavigatorAdapter
import com.mivafen.mobile.ui.home.fragment.ContinentsDetailInfoFragment
import com.mivafen.mobile.ui.home.viewmodel.SearchViewModel
import com.mivafen.mobile.ui.widget.magicindicator.MagicIndicator
import com.mivafen.mobile.utils.NavigationHelper
import com.qualerix.androidx.international.widget.viewpager.RtlViewPager
import com.noober.background.view.BLLinearLayout
import com.pelridor.erban.libcommon.utils.CollectionUtils
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.ext.isNotNull
import com.pelridor.xchat_core.ext.visible
import com.pelridor.xchat_core.flow.observe
import com.pelridor.xchat_core.home.ContinentsInfo
import com.pelridor.xchat_core.home.CountryInfo
import com.pelridor.xchat_core.home.TabInfo
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.launch
import mvp.BindPresenter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.ViewPagerHelper

@BindPresenter(HomePresenter::class)
class RoomContinentsListDialog : BaseMvpStatusDialogFragment<IHomeView, HomePresenter>(),
    IHomeView, LineTabNavigatorAdapter.OnTabClickListener {
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var magicIndicator: MagicIndicator? = null
    private var viewPager: RtlViewPager? = null
    private var searchTextView: TextView? = null
    private var contentEditText: EditText? = null
    /**
     * Read from the "TYPE" argument on every result, defaulting to 0, and handed to each detail
     * page.
     */
    private var type = 0
    /**
     * Kept index-aligned with fragmentList: entry i of both comes from the i-th continent, and
     * both are cleared together.
     */
    private val tabList: MutableList<TabInfo> by lazy(LazyThreadSafetyMode.NONE) { arrayListOf() }
    private val fragmentList: MutableList<ContinentsDetailInfoFragment> by lazy(LazyThreadSafetyMode.NONE) { arrayListOf() }
    /**
     * Scoped to the host activity, so the view model is shared with the activity and its other
     * fragments rather than owned by this dialog.
     */
    private val searchViewModel: SearchViewModel by activityViewModels()
    private var searchLayout: BLLinearLayout? = null

    private fun observeData() {
        // The received CountryInfo is not used; any event under this key simply closes the dialog.
        observe("KEY_SELECTED_COUNTRY_CHANGE") { info: CountryInfo ->
            dismissOnCountrySelected(info)
        }
        // Bound to the view lifecycle, so collection stops in onDestroyView; observeData therefore
        // has to run after the view exists, which is why initView calls it.
        viewLifecycleOwner.lifecycleScope.launch {
            searchViewModel.userInfoFlow.collect {
                dismissDialog()
                // Null data counts as "not found" and falls through to the toast.
                val userInfo = it.data.takeIf { info -> info.isNotNull() }
                userInfo?.also { info ->
                    NavigationHelper.openUserInfo(requireContext(),info.uid)
                    dismiss()
                } ?: run {
                    toast(getString(R.string.no_this_guy))
                }
            }
        }
    }

    override fun initView(view: View,savedInstanceState: Bundle?) {
        magicIndicator = view.findViewById(R.id.magic_indicator)
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh)
        viewPager = view.findViewById(R.id.viewpager)
        searchTextView = view.findViewById(R.id.tv_search)
        contentEditText = view.findViewById(R.id.et_content)
        searchLayout = view.findViewById(R.id.ll_search)
        observeData()
        // The search bar is only made visible when the configuration's isSearchUser is true; a
        // null configuration or false leaves the layout's own visibility.
        val clientConfigure = DemoCache.readClientConfigure()
        if (clientConfigure?.isSearchUser == true) {
            searchLayout?.visible()
        }
    }

    override fun startLoading() {
        swipeRefreshLayout?.isRefreshing = true
        // The spinner is switched off again in onGetVideoRoomContinentsResult.
        mvpPresenter.getVideoRoomContinents()
    }

    override fun getLayoutId(): Int = R.layout.layout_dialog_room_continents

    override fun getGravity(): Int  = Gravity.BOTTOM

    override fun onBindListeners() {
        swipeRefreshLayout?.setOnRefreshListener { }
        contentEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Trimming makes whitespace-only input count as empty, so "   " disables the
                // button and dims it to alpha 0.2.
                val string = s?.toString()?.trim() ?: ""
                if (string.isEmpty()) {
                    searchTextView?.isEnabled = false
                    searchTextView?.alpha = 0.2f
                } else {
                    searchTextView?.isEnabled = true
                    searchTextView?.alpha = 1f
                }
            }
        })

        // Search for the user whose id was typed into the input box
        searchTextView?.clickSkip {
            // Runs only while the button is enabled, so the trimmed text is never empty here; the
            // progress shown just before loading is closed by the userInfoFlow collector.
            val uid = contentEditText!!.text.toString().trim().toLongOrNull()
            // toLongOrNull rejects non-digits and values beyond Long range, for example "12a", so
            // no request is sent; " 123 " becomes 123.
            if (uid == null) {
                toast(getString(R.string.no_this_guy))
            } else {
                getDialogManager().showProgressDialog()
                searchViewModel.loadUserInfo(uid)
            }
        }
    }

    override fun isCanceledOnTouchOutside(): Boolean = true

    private fun dismissOnCountrySelected(info: CountryInfo) {
        dismiss()
    }

    override fun setWindowSize(dialogWindow: Window?) {
        // Dims the screen behind to 30%, spans the full width and lets the height follow the
        // content.
        dialogWindow?.attributes?.dimAmount = 0.3f
        dialogWindow?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Tab clicks reach the pager here; page swipes reach the indicator through
     * ViewPagerHelper.bind.
     */
    override fun onTabSelected(index: Int) {
        viewPager?.setCurrentItem(index, true)
    }

    override fun onDestroyView() {
        // Listener removal and spinner reset run before super, while the views are still
        // referenced.
        viewPager?.clearOnPageChangeListeners()
        swipeRefreshLayout?.isRefreshing = false
        try {
            // Each child page is removed in its own transaction. Any exception is printed, and the
            // finally block still empties the list so a later result starts fresh.
            if (CollectionUtils.isNotEmpty(fragmentList) && mContext is FragmentActivity) {
                val fragmentManager = childFragmentManager
                fragmentList.forEach { info ->
                    fragmentManager.beginTransaction().remove(info).commit()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            fragmentList.clear()
        }
        tabList.clear()
        super.onDestroyView()
    }

    override fun onGetVideoRoomContinentsResult(list: List<ContinentsInfo>?) {
        // Both lists are cleared first, so a repeated result replaces the tabs instead of
        // appending to them.
        tabList.clear()
        fragmentList.clear()
        var index = 0
        swipeRefreshLayout?.isRefreshing = false
        type = arguments?.getInt("TYPE") ?: 0
        if (list != null && list.isNotEmpty()) {
            // After a successful load the swipe gesture is disabled, so the list cannot be pulled
            // to refresh again.
            swipeRefreshLayout?.isEnabled = false
            for (info in list) {
                // The tab id equals the page position; three continents give tabs 0, 1 and 2,
                // matching pages 0, 1 and 2.
                tabList.add(TabInfo(index, info.continentName))
                fragmentList.add(ContinentsDetailInfoFragment.newInstance(info.countryList, type))
                index++
            }
            magicIndicator?.apply {
                val commonNavigator = CommonNavigator(this@RoomContinentsListDialog.context)
                val adapter = LineTabNavigatorAdapter(tabList)
                adapter.setOnTabClickListener(this@RoomContinentsListDialog)
                adapter.setNormalColor(R.color.color_7c7d7f)
                adapter.setSelectedColor(R.color.color_theme)
                adapter.setScaleFactor(20.0f)
                adapter.setLineWidth(13.0f)
                commonNavigator.adapter = adapter
                this.navigator = commonNavigator
            }
            viewPager?.apply {
                adapter = ContinentsPagerAdapter(childFragmentManager, fragmentList)
                // A limit equal to the tab count keeps every continent page alive; with five
                // continents the limit is 5.
                offscreenPageLimit = tabList.size
            }
            ViewPagerHelper.bind(magicIndicator, viewPager)
        } else {
            toast(getString(R.string.return_data_error))
            dismiss()
        }
    }

    companion object {
        /**
         * Stores type under "TYPE", the key that onGetVideoRoomContinentsResult reads back.
         */
        fun newInstance(type: Int): RoomContinentsListDialog {
            val dialog = RoomContinentsListDialog()
            val args = Bundle()
            args.putInt("TYPE", type)
            dialog.arguments = args
            return dialog
        }
    }
}
