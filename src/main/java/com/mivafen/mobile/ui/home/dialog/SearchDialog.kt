/*
 * A bottom-anchored dialog loads continents through HomePresenter and shows one tab and one
 * ContinentsDetailInfoFragment page per continent, with a search for users by numeric id.
 * startLoading asks the presenter for data, and onGetVideoRoomContinentsResult rebuilds the shared
 * tabs and fragments lists, then wires a CommonNavigator indicator to the pager. Search goes
 * through the activity-scoped SearchViewModel: submitSearch requests a user, and the flow
 * collector started from initView opens that user's profile or shows a toast. A country selection
 * event closes the dialog, and onDestroyView removes the pages and empties both lists before
 * calling super.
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
import com.pelridor.xchat_core.ext.visible
import com.pelridor.xchat_core.flow.observe
import com.pelridor.xchat_core.home.ContinentsInfo
import com.pelridor.xchat_core.home.CountryInfo
import com.pelridor.xchat_core.home.TabInfo
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.ViewPagerHelper
import mvp.BindPresenter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * Implements IHomeView and the tab click listener itself, so presenter callbacks and tab clicks
 * both land in this class.
 */
@BindPresenter(HomePresenter::class)
class SearchDialog: BaseMvpStatusDialogFragment<IHomeView, HomePresenter>(),
        IHomeView,
        LineTabNavigatorAdapter.OnTabClickListener{

    override fun getLayoutId(): Int = R.layout.layout_dialog_room_continents

    override fun getGravity(): Int = Gravity.BOTTOM

    /**
     * The spinner is shown before the request; onGetVideoRoomContinentsResult switches it off
     * whether the result is empty or not.
     */
    override fun startLoading() {
        swipeRefresh?.isRefreshing = true
        mvpPresenter.getVideoRoomContinents()
    }

    override fun isCancelable(): Boolean = true


    /**
     * The background dims to 0.3, and wrap-content height with bottom gravity lets the sheet grow
     * upward to fit its content.
     */
    override fun setWindowSize(window: Window?) {
        window?.attributes?.dimAmount = 0.3f
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        magicIndicator = view.findViewById(R.id.magic_indicator)
        swipeRefresh = view.findViewById(R.id.swipe_refresh)
        viewPager = view.findViewById(R.id.viewpager)
        searchText = view.findViewById(R.id.tv_search)
        searchInput = view.findViewById(R.id.et_content)
        searchLayout = view.findViewById(R.id.ll_search)

        // observeData collects on viewLifecycleOwner, so the user search collector stops when this
        // view is destroyed.
        observeData()
        val configure = DemoCache.readClientConfigure()
        // The search row is only made visible when a cached configure exists and its isSearchUser
        // is true; otherwise it keeps its layout visibility.
        configure ?.apply {
            if (isSearchUser){
                searchLayout?.visible()
            }
        }
    }

    override fun onBindListeners() {
        swipeRefresh?.setOnRefreshListener(::onRefresh)
        searchInput?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Input is trimmed first, so whitespace-only text such as "   " leaves the search
                // button disabled at alpha 0.2.
                val inputKeyWord = s?.toString()?.trim()?:""
                searchText?.apply {
                    if (inputKeyWord.isEmpty()) {
                        isEnabled = false
                        alpha = 0.2f
                    } else {
                        isEnabled = true
                        alpha = 1f
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, count: Int, before: Int) {}

        })
        searchText?.clickSkip { submitSearch() }
    }

    override fun onGetVideoRoomContinentsResult(result: MutableList<ContinentsInfo>?) {
        // Both lists are emptied first, so a repeated result replaces the tabs and pages instead
        // of appending to them.
        tabs.clear()
        fragments.clear()
        swipeRefresh?.isRefreshing = false
        // A missing argument bundle falls back to 0, and the same type is handed to every page.
        roomType = arguments?.getInt("TYPE")?:0
        // A null or empty result shows an error toast and closes the dialog instead of building
        // empty tabs.
        if (result.isNullOrEmpty()) {
            toast(getString(R.string.return_data_error))
            dismiss()
        } else {
            // Pull-to-refresh is turned off once the pages are built.
            swipeRefresh?.isEnabled = false
            // Tab i and page i come from the same element, so the indicator positions line up with
            // the pager positions.
            result.forEachIndexed { index, info ->
                tabs.add(TabInfo(index, info.continentName))
                fragments.add(ContinentsDetailInfoFragment.newInstance(info.countryList, roomType))
            }
            magicIndicator?.apply {
                // Inside apply, this is the MagicIndicator, so the dialog's context is named
                // explicitly.
                val commonNavigator = CommonNavigator(this@SearchDialog.context)
                val navigatorAdapter = LineTabNavigatorAdapter(tabs)
                navigatorAdapter.setOnTabClickListener(this@SearchDialog)
                navigatorAdapter.setNormalColor(R.color.color_7c7d7f)
                navigatorAdapter.setSelectedColor(R.color.color_theme)
                navigatorAdapter.setScaleFactor(20f)
                navigatorAdapter.setLineWidth(13f)
                commonNavigator.adapter = navigatorAdapter
                setNavigator(commonNavigator)
            }
            viewPager?.apply {
                val pagerAdapter = ContinentsPagerAdapter(childFragmentManager, fragments)
                adapter = pagerAdapter
                // Keeps every page alive; with six continents, all six fragments stay attached
                // while swiping.
                offscreenPageLimit = tabs.size
            }
            // Makes the indicator follow pager scrolling; onTabSelected handles the reverse
            // direction for tab clicks.
            ViewPagerHelper.bind(magicIndicator, viewPager)
        }
    }

    override fun onTabSelected(position: Int) {
        viewPager?.setCurrentItem(position, true)
    }

    private fun observeData() {
        observe<CountryInfo>("KEY_SELECTED_COUNTRY_CHANGE") {
            dismiss()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // For each emission, a null data field means no user matched and a toast is shown;
            // otherwise the profile opens by uid and the dialog closes.
            searchViewModel.userInfoFlow.collect {
                dismissDialog()
                val userInfo = it.data
                userInfo?.let {
                    NavigationHelper.openUserInfo(requireContext(), userInfo.uid)
                    dismiss()
                }?: run {
                    toast(getString(R.string.no_this_guy))
                }
            }
        }
    }

    private fun onRefresh(){}

    override fun onDestroyView() {
        // Pager listeners are dropped before the pages are removed, and super runs last, after
        // tabs and fragments are empty.
        viewPager?.clearOnPageChangeListeners()
        swipeRefresh?.isRefreshing = false
        try {
            // The pages are removed from the child fragment manager, one commit per page. A
            // failure is only logged.
            if (CollectionUtils.isNotEmpty(fragments) && context is FragmentActivity) {
                val fragmentManager = childFragmentManager
                for (fragment in fragments) {
                    fragmentManager.beginTransaction().remove(fragment).commit()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Runs even if a removal commit throws, so a later result never sees stale pages.
            fragments.clear()
        }
        tabs.clear()
        super.onDestroyView()
    }

    private fun submitSearch(){
        dialogManager.dismissDialog()
        // The trimmed input must parse as a Long; for example, " 1024 " requests the user with id
        // 1024.
        searchViewModel.loadUserInfo(searchInput!!.text.toString().trim().toLong())
    }

    companion object

    /**
     * Overwritten from the TYPE argument on every continents result.
     */
    private var roomType = 0
    private val tabs by lazy(LazyThreadSafetyMode.NONE) { mutableListOf<TabInfo>() }
    /**
     * Accessed only from main-thread callbacks, so the lazy initializers use no locking.
     */
    private val fragments by lazy(LazyThreadSafetyMode.NONE) { mutableListOf<ContinentsDetailInfoFragment>() }
    /**
     * Scoped to the hosting activity, so the same SearchViewModel instance is shared with that
     * activity's other users of it.
     */
    private val searchViewModel by activityViewModels<SearchViewModel>()

    /**
     * View references are null until initView runs, which is why most calls on them use safe
     * access.
     */
    private var swipeRefresh: SwipeRefreshLayout? = null
    private var magicIndicator: MagicIndicator? = null
    private var viewPager: RtlViewPager? = null
    private var searchText: TextView? = null
    private var searchInput: EditText? = null
    private var searchLayout: BLLinearLayout? = null
}
