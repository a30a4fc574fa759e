/*
 * Drives a strip of three filter tabs (country, language, live type) and the popups they open, on
 * top of RegionTabDialog. The screen supplies data through setCountryGroups or setCountries and
 * setLanguages, and registers callbacks with the setOn* methods. onViewCreated must run first,
 * because it creates the lateinit tabAdapter that every select and update method uses. A choice
 * flows from select* to update*Tab, which stores the selection and renames the matching tab, and
 * then to the registered callback. Picking the value already selected returns early and fires no
 * callback.
 */
package app.home

import android.view.View
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemRegionTabBinding
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.home.filter.FilterOptionInfo
import com.mivafen.mobile.ui.home.filter.FilterType
import com.mivafen.mobile.ui.home.filter.LiveType
import com.mivafen.mobile.utils.LocaleDirectionHelper
import com.pelridor.xchat_core.ext.res.getString
import com.pelridor.xchat_core.home.VideoInfoWrap.CountryListDTO
import com.pelridor.xchat_core.home.VideoInfoWrap.HomeCountryGroup
import com.pelridor.xchat_core.user.bean.HomeLanguage

/**
 * Filter view & interaction presenter
 */
class FilterPresenter : RegionTabDialog(), FilterContract {

    /**
     * Rows for the country picker, built by setCountryGroups or setCountries with the Global entry
     * at index 0; it stays null until one of them runs.
     */
    private var countryGroups: List<HomeCountryGroup>? = null

    /**
     * Languages for the popup, with "All" prepended by setLanguages; while null, the popup opens
     * with no rows.
     */
    private var languages: List<HomeLanguage>? = null

    private var onCountrySelected: ((String) -> Unit)? = null
    private var onLiveTypeSelected: ((LiveType) -> Unit)? = null
    private var onLanguageSelected: ((HomeLanguage) -> Unit)? = null

    private lateinit var tabAdapter: FilterTabAdapter

    /**
     * Starts as the localized "All" entry. selectLanguage compares by name, so choosing "All"
     * before anything else changes nothing and fires no callback.
     */
    private var selectedLanguage = HomeLanguage(name = getString(R.string.s_1100_all))

    private var selectedLiveType: LiveType = LiveType.All

    private var isCountryFilterEnabled  = LocaleDirectionHelper.usesRtlLayout()

    /**
     * Selected country info
     */
    private var selectedCountry: CountryListDTO? = CountryListDTO().also {
        it.countryName = getString(R.string.s_1100_global)
        it.countryNameAr = getString(R.string.s_1100_global)
    }

    /**
     * The base dialog reads the current country value from here. It is the last value passed to
     * selectCountry, or the localized global label at first.
     */
    override fun getSelectedCodeValue(): String = selectedCountryName

    private var selectedCountryName: String = getString(R.string.s_1100_global)



    private fun notifyTabsChanged() {
        (tabAdapter as? FilterTabAdapter)?.notifyDataSetChanged()
    }


    /**
     * The country tab clears the title, and the other two tabs set it. Each branch calls
     * toggleTab(true) on the base dialog before showing its picker.
     */
    private fun handleTabClick(filterItem: FilterOptionInfo) {
        when (filterItem.optionType) {

            FilterType.LANGUAGE -> {
                binding?.title?.text = getString(R.string.s_1100_live_language)
                toggleTab(true)

                showLanguagePopup(languages)
            }

            FilterType.LIVE_TYPE -> {
                binding?.title?.text = getString(R.string.s_1100_live_type)
                toggleTab(true)

                showLiveTypePopup()

            }

            FilterType.COUNTRY -> {
                binding?.title?.text = ""
                toggleTab(true)
                showCountries(countryGroups)

            }

        }
    }

    /**
     * The tab items are mutable objects, so renaming the first COUNTRY item in place and then
     * refreshing the whole list is enough to show the new label.
     */
    private fun updateCountryTab(countryName: String) {
        selectedCountryName = countryName

        val item = tabAdapter.getItems().firstOrNull { it.optionType == FilterType.COUNTRY }

        item?.optionName = selectedCountryName

        tabAdapter.notifyDataSetChanged()

    }

    /**
     * A null language name becomes an empty tab label.
     */
    private fun updateLanguageTab(language: HomeLanguage) {
        selectedLanguage = language

        val item = tabAdapter.getItems().firstOrNull { it.optionType == FilterType.LANGUAGE }

        item?.optionName = language.name.orEmpty()

        tabAdapter.notifyDataSetChanged()

    }

    /**
     * The tab shows the localized title of the live type, not the enum name.
     */
    private fun updateLiveTypeTab(liveType: LiveType) {
        selectedLiveType = liveType

        val item = tabAdapter.getItems().firstOrNull { it.optionType == FilterType.LIVE_TYPE }

        item?.optionName = getString(liveType.titleRes)

        tabAdapter.notifyDataSetChanged()

    }


    fun setOnLanguageSelected(block: (HomeLanguage) -> Unit) {
        this.onLanguageSelected = block
    }

    fun setOnLiveTypeSelected(block: (LiveType) -> Unit) {
        this.onLiveTypeSelected = block
    }

    /**
     * Duplicate selections are dropped by comparing names, so the tab refresh and the callback run
     * only on a real change.
     */
    fun selectLanguage(language: HomeLanguage) {
        if (selectedLanguage.name == language.name) return
        updateLanguageTab(language)
        this.onLanguageSelected?.invoke(language)
    }

    fun selectLiveType(liveType: LiveType) {
        if (selectedLiveType == liveType) return
        updateLiveTypeTab(liveType)
        this.onLiveTypeSelected?.invoke(liveType)
    }


    /**
     * Each single country is wrapped as its own group, and only region groups with more than one
     * country are kept. A null countryList counts as 0, so it is dropped. For example, 3 countries
     * and groups of sizes 1, 2 and 4 give 6 rows: Global, the 3 countries, then the groups of 2
     * and 4.
     */
    override fun setCountryGroups(countryGroupList: List<HomeCountryGroup>, countryList: List<CountryListDTO>) {
        val list: MutableList<HomeCountryGroup> = mutableListOf()
        val countryInfoGroups: List<HomeCountryGroup> = countryList.map {
            HomeCountryGroup().also { group ->
                group.countryInfo = it
            }
        }
        list.addAll(countryInfoGroups)
        list.addAll(countryGroupList.filter { (it.countryList?.size ?: 0) > 1 })
        // 手动添加一个 global 列表
        list.add(0, HomeCountryGroup().also {
            it.countryInfo = CountryListDTO().also {
                it.countryName = "Global"
                it.countryShort = ""
            }
        })
        this.countryGroups = list
    }


    /**
     * Like setCountryGroups but with no region groups: one wrapper per country, after a Global row
     * whose name comes from the string resource.
     */
    fun setCountries(countryList: List<CountryListDTO>) {

        val countryGroupList = countryList.map {
            HomeCountryGroup().also { group ->
                group.countryInfo = it
            }
        }.toMutableList()

        // 手动添加一个 global 列表
        countryGroupList.add(0, HomeCountryGroup().also {
            it.countryInfo = CountryListDTO().also { betInfo ->
                betInfo.countryName = getString(R.string.s_1100_global)
                betInfo.countryShort = ""
            }
        })
        this.countryGroups = countryGroupList

    }

    fun setOnCountrySelected(block: (String) -> Unit) {
        this.onCountrySelected = block
    }

    /**
     * Select country
     * @param countryName Country name
     */
    override fun selectCountry(countryName: String) {
        // The initial value is the localized global label, so passing that label first returns at
        // once.
        if (selectedCountryName == countryName) return

        // Matches a single-country row by its countryShort or a region row by its group code. When
        // nothing matches, the icon is empty and the list is empty, and the adapter then shows the
        // global icon.
        val selectedGroup =
            countryGroups?.firstOrNull { it.countryInfo?.countryShort == countryName || it.group == countryName }
        val countryIcon = selectedGroup?.countryInfo?.countryIcon ?: ""
        val countryIconList =
            selectedGroup?.countryList?.map { it.countryIcon } ?: emptyList<String>()
        (tabAdapter as? FilterTabAdapter)?.updateCountryIcons(countryIcon, countryIconList)
        // The tab label is set to the value that was passed in, so it shows the code rather than a
        // display name.
        updateCountryTab(countryName)
        this.onCountrySelected?.invoke(countryName)

    }


    /**
     * This changes the caller's list by inserting "All" at index 0 before storing it, so the "All"
     * row always appears first in the popup.
     */
    fun setLanguages(list: MutableList<HomeLanguage>?) {
        list?.add(0, HomeLanguage(name = getString(R.string.s_1100_all)))
        languages = list
    }


    /**
     * Show language popup
     * @param list List
     */
    fun showLanguagePopup(list: List<HomeLanguage>?) {

        // The rows are inflated fresh each time the popup opens, so the highlight always reflects
        // the current selectedLanguage.
        val (layoutInflater, linearLayout, popupWindow) = createGroupDialog()

        list?.forEach {country ->
            ItemRegionTabBinding.inflate(layoutInflater, linearLayout, false).run {
                tvRegionValue.text = country?.name ?: ""
                ivRegionFlag.isVisible = false
                // The highlight matches by name, the same test selectLanguage uses to skip
                // duplicates.
                if (country.name == selectedLanguage.name) {
                    llRegion.setBackgroundResource(R.drawable.ic_base_button_selector)
                    tvRegionValue.setTextColor(ContextCompat.getColor(tvRegionValue.context, R.color.white))
                } else {
                    llRegion.setBackgroundResource(R.drawable.shape_item_region)
                    tvRegionValue.setTextColor(ContextCompat.getColor(tvRegionValue.context, R.color.light_default_font_color))
                }
                root.setOnClickListener { view ->
                    onLanguageItemClick(popupWindow, country, view)
                }
                linearLayout.addView(this.root)
            }
        }

        // The popup is anchored below the view that the base dialog's getArrow returns.
        popupWindow.showAsDropDown(getArrow())

    }

    /**
     * The popup is dismissed before the selection is applied, and the view argument is not used.
     */
    private fun onLanguageItemClick(
        popupWindow: PopupWindow,
        country: HomeLanguage,
        view: View
    ) {
        // 关闭窗口
        popupWindow.dismiss()
        // 选择语言
         selectLanguage(country)
    }

    fun showLiveTypePopup() {
        // The options are fixed, so this popup does not depend on any loaded data.
        val list = listOf(LiveType.All, LiveType.Live, LiveType.Call)

        val (layoutInflater, linearLayout, popupWindow) = createGroupDialog()

        list.forEach {country ->
            ItemRegionTabBinding.inflate(layoutInflater, linearLayout, false).run {
                tvRegionValue.text = getString(country.titleRes)
                ivRegionFlag.isVisible = false
                root.setOnClickListener { view ->
                    onLiveTypeItemClick(popupWindow, country, view)
                }
                // The selected row is found by comparing titleRes, not by comparing the LiveType
                // values.
                if (country.titleRes == selectedLiveType.titleRes) {
                    llRegion.setBackgroundResource(R.drawable.ic_base_button_selector)
                    tvRegionValue.setTextColor(ContextCompat.getColor(tvRegionValue.context, R.color.white))
                } else {
                    llRegion.setBackgroundResource(R.drawable.shape_item_region)
                    tvRegionValue.setTextColor(ContextCompat.getColor(tvRegionValue.context, R.color.light_default_font_color))
                }
                linearLayout.addView(this.root)
            }
        }


        popupWindow.showAsDropDown(getArrow())

    }

    private fun onLiveTypeItemClick(
        popupWindow: PopupWindow,
        country: LiveType,
        view: View
    ) {
        // 关闭窗口
        popupWindow.dismiss()
        // 选择直播类型
        selectLiveType(country)
    }


    /**
     * The adapter is created here, before the listener is attached. Any select, update or
     * setCountryGroups path that reaches tabAdapter before this point throws
     * UninitializedPropertyAccessException.
     */
    override fun onViewCreated() {
        tabAdapter = FilterTabAdapter()
        binding?.regionList?.adapter = this.tabAdapter
        binding?.regionList?.layoutManager = LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false)
        // The refresh is posted so that it runs after the views already queued on the
        // RecyclerView's message loop.
        binding?.regionList?.post {
            notifyTabsChanged()
        }
        tabAdapter.setOnItemClickListener {
            handleTabClick(it)
        }
        // The arrow and the "all" header of the base layout are set invisible, not gone, so they
        // still take up their space.
        binding?.arrowImage?.isInvisible = true
        binding?.root?.findViewById<View>(R.id.tv_words_home_region_all)?.isInvisible = true
    }

}
