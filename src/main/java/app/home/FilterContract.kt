package app.home

import android.content.Context
import app.binding.RegionTabBinding
import app.binding.RegionTabBinding2
import com.mivafen.mobile.ui.home.filter.LiveType
import com.pelridor.xchat_core.home.BannerInfo
import com.pelridor.xchat_core.home.VideoInfoWrap
import com.pelridor.xchat_core.user.bean.HomeLanguage

/**
 * The region / language / live-type filter shared by the home lists and the filter presenters.
 *
 * The presenter side (FilterPresenter, RegionTabDialog) reacts to onViewCreated and selectCountry.
 * The screen side (the home list fragments, LiveRecommendListActivity) receives the filter data
 * and the listeners and hands them to its presenter. Every member has an empty default, so each
 * side overrides only what it takes part in.
 */
interface FilterContract {

    // ---- presenter side ----

    /** The tab views are bound; the presenter fills them. */
    fun onViewCreated() {}

    /** Marks countryName as the chosen country. */
    fun selectCountry(countryName: String) {}

    // ---- screen side ----

    fun bindRegionTab(binding: RegionTabBinding) {}

    fun bindRegionTab(binding: RegionTabBinding2) {}

    /** Region groups with their countries. */
    fun setRegionData(
        countryGroupList: List<VideoInfoWrap.HomeCountryGroup>,
        countryList: List<VideoInfoWrap.CountryListDTO>
    ) {}

    fun setCountryGroups(
        countryGroupList: List<VideoInfoWrap.HomeCountryGroup>,
        countryList: List<VideoInfoWrap.CountryListDTO>
    ) {}

    fun setRegionCountries(countryList: List<VideoInfoWrap.CountryListDTO>) {}

    /** block gets the chosen region or country code. */
    fun setRegionSelectListener(block: (String) -> Unit) {}

    /** block gets the chosen keyword (country or group code). */
    fun setKeywordListener(block: (String) -> Unit) {}

    fun setLanguageList(list: List<HomeLanguage>?) {}

    fun setLanguageSelectListener(block: (HomeLanguage) -> Unit) {}

    fun setLiveTypeSelectListener(block: (LiveType) -> Unit) {}

    /** Loads the filter data (continents, countries). */
    fun loadData() {}

    /** Opens what a tapped banner points at. */
    fun openBanner(bannerInfo: BannerInfo, mContext: Context) {}
}
