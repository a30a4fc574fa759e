/*
 * Shows a recommended-calls list under a toolbar, with an optional region tab row that filters it.
 * Callers hand country data to start, which parks it in companion-object fields before launching,
 * because the Intent carries no extras; onCreate then copies that data into per-screen lists.
 * Picking a region in the tab controller writes the region code onto the hosted fragment and asks
 * it to refresh. Cached countries stay until the screen finishes, while cached groups are cleared
 * as soon as onCreate reads them.
 */
package com.mivafen.mobile.ui.home.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import app.home.FilterContract
import app.home.RegionPresenter

import com.mivafen.mobile.R
import com.mivafen.mobile.base.activity.BaseClientActivity
import com.mivafen.mobile.ui.home.fragment.LiveRecommendListFragment
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.xchat_core.home.VideoInfoWrap
import com.pelridor.xchat_core.home.VideoInfoWrap.CountryListDTO
import com.pelridor.xchat_core.home.VideoInfoWrap.HomeCountryGroup

import app.binding.LiveRecommendListBinding
import app.binding.RegionTabBinding2

class LiveRecommendListActivity : BaseClientActivity(), FilterContract {

    /**
     * Gets its views from bindRegionTab; updateRegionData and setRegionSelectListener only forward
     * to it, and onCreate binds it before giving it data or a listener.
     */
    private val regionTabController = RegionPresenter()
    private lateinit var binding: LiveRecommendListBinding
    /**
     * Set by createFragment near the end of onCreate, and read by the region listener at selection
     * time rather than when that listener is registered.
     */
    private var fragment: LiveRecommendListFragment? = null
    private var countries: MutableList<CountryListDTO>? = null
    private var countryGroups: MutableList<HomeCountryGroup>? = null

    companion object LiveRecommendListCompanion {
        /**
         * Static storage shared by start and every instance; a second start overwrites whatever
         * the first one stored.
         */
        private var cachedCountryGroups: List<VideoInfoWrap.HomeCountryGroup>? = null
        private var cachedCountries: List<CountryListDTO>? = null

        fun getCountryGroups(): List<HomeCountryGroup>? = cachedCountryGroups

        fun getCountries(): List<CountryListDTO>? = cachedCountries

        fun setCountryGroups(value: List<HomeCountryGroup>?) {
            cachedCountryGroups = value
        }

        fun setCountries(value: List<CountryListDTO>?) {
            cachedCountries = value
        }

        /**
         * The lists go into the static cache, not the Intent, so they must be stored before
         * startActivity for onCreate to read them; passing null clears them.
         */
        fun start(
            context: Context,
            countries: List<CountryListDTO>?,
            countryGroups: List<HomeCountryGroup>?
        ) {
            setCountries(countries)
            setCountryGroups(countryGroups)
            val starter = Intent(context, LiveRecommendListActivity::class.java)
            context.startActivity(starter)
        }

        // Copies the cached countries with a short code into the given list. The cache is kept
        // until the screen finishes, so a recreated screen reads the same countries.
        private fun fillCountries(countries: MutableList<CountryListDTO>?) {
            countries?.apply {
                addAll(getCountries()?.filter { it.countryShort.isNotEmpty() } ?: emptyList())
            }
        }

        // Moves the cached country groups into the given list, then clears the cache
        private fun fillCountryGroups(groups: MutableList<HomeCountryGroup>?) {
            groups?.apply {
                addAll(getCountryGroups() ?: emptyList())
            }
            setCountryGroups(null)
        }
    }

    private fun createFragment(): Fragment? {
        fragment = LiveRecommendListFragment()
        return fragment
    }

    private fun getRecommendCallingTitle(): String? {
        return getString(R.string.s_1100_recommend_calling)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LiveRecommendListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        back(binding.toolbar)

        val title = getRecommendCallingTitle()
        if (title != null) {
            binding.toolbar.setTitle(title)
        }
        // Countries with an empty countryShort are dropped, so a cache of ("US", "") gives one
        // country, and a cache left with none hides the tab row below.
        countries = mutableListOf<CountryListDTO>()
            .also { fillCountries(it) }
        // Because groups are cleared on read, a recreated screen gets an empty list here.
        countryGroups = mutableListOf<HomeCountryGroup>()
            .also { fillCountryGroups(it) }

        if (!countries.isNullOrEmpty()) {
            bindRegionTab(binding.regionTab.regionTabBinding)
            // The tab controller receives an empty group list; only the filtered countries reach
            // it.
            updateRegionData(mutableListOf(), countries ?: mutableListOf())
            // The lambda reads the fragment field when a region is chosen, so it reaches the
            // fragment created further down even though it is registered first.
            setRegionSelectListener {
                fragment?.country = it
                fragment?.refresh()
            }
        } else {
            LogUtil.d("LiveRecommendListActivity", "countryInfo is empty")
            binding.regionTab.visibility = View.GONE
        }

        // This local shadows the field, which createFragment has already set for the region
        // listener.
        val fragment = createFragment()
        if (fragment != null) {
            val fm = supportFragmentManager
            val transaction = fm.beginTransaction()
            transaction.replace(R.id.fl_content, fragment)
            transaction.commit()
        }
    }

    override fun onDestroy() {
        // Clearing only when finishing keeps the countries for the next onCreate if the screen is
        // recreated.
        if (isFinishing) {
            setCountries(null)
        }
        super.onDestroy()
    }

    override fun bindRegionTab(binding: RegionTabBinding2) {
        regionTabController.bindView(binding)
    }

    /**
     * 更新区服分组数据
     */
    fun updateRegionData(
        countryGroupList: List<VideoInfoWrap.HomeCountryGroup>,
        countryList: List<CountryListDTO>
    ) {
        regionTabController.updateGroups(countryGroupList, countryList)
    }

    /**
     * 设置区服选择监听
     */
    override fun setRegionSelectListener(listener: (String) -> Unit) {
        regionTabController.setOnRegionSelected(listener)
    }
}
