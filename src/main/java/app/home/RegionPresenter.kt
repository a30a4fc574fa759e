/*
 * Hosts the region list inside RegionTabDialog and feeds RegionAdapter either grouped or flat
 * country data. onViewCreated must run before updateGroups or showCountries2, because
 * regionAdapter is lateinit. Taps in the adapter come back through selectCountry, which keeps the
 * adapter's selection and selectedCode in step and then calls the listener.
 */
package app.home

import androidx.recyclerview.widget.LinearLayoutManager
import com.pelridor.xchat_core.home.ICountryInfo
import com.pelridor.xchat_core.home.VideoInfoWrap

class RegionPresenter : RegionTabDialog() {
    private lateinit var regionAdapter: RegionAdapter
    private val groups = ArrayList<VideoInfoWrap.HomeCountryGroup>()
    private var onRegionSelected: ((String) -> Unit)? = null

    /**
     * Example: two groups with more than one country and five single countries. The adapter gets
     * Global plus the two groups, three items in all, while groups holds those three plus the five
     * singles, eight in all. With no qualifying groups, the adapter instead gets Global plus the
     * five singles.
     */
    fun updateGroups(
            countryGroupList: List<VideoInfoWrap.HomeCountryGroup>,
            countryList: List<VideoInfoWrap.CountryListDTO>,
    ) {
        // 多个国家的分组
        val finalGroups = ArrayList<VideoInfoWrap.HomeCountryGroup>()
        val globalCountry = VideoInfoWrap.HomeCountryGroup()
        globalCountry.countryInfo = VideoInfoWrap.CountryListDTO().apply {
            countryName = "Global"
            // The empty code stands for Global, so selecting Global passes "" to the listener.
            countryShort = ""
        }
        finalGroups.add(0, globalCountry)
        // Groups with zero or one country are dropped.
        finalGroups.addAll(ArrayList(countryGroupList.filter { (it.countryList?.size ?: 0) > 1 }))
        groups.clear()
        groups.addAll(finalGroups)
        if (finalGroups.size > 1) {
            regionAdapter.countries = finalGroups
        }
        val singleCountry = ArrayList(
                countryList.map { item ->
                    VideoInfoWrap.HomeCountryGroup().apply {
                        countryInfo = item
                    }
                }
        )
        groups.addAll(singleCountry)
        // Without multi-country groups, the adapter gets Global plus the single countries.
        if (finalGroups.size <= 1) {
            // The copy keeps later changes to groups from altering the list the adapter holds.
            regionAdapter.countries = ArrayList(groups)
        }
    }

    /**
     * Every item is a CountryListDTO, so each row binds as a single country with Global first.
     */
    fun showCountries2(countryList: List<VideoInfoWrap.CountryListDTO>) {
        val countries = ArrayList<VideoInfoWrap.CountryListDTO>()
        val global = VideoInfoWrap.CountryListDTO()
        global.apply {
            countryName = "Global"
            countryShort = ""
        }
        countries.add(global)
        countries.addAll(countryList)
        regionAdapter.countries = countries
    }

    fun setOnRegionSelected(block: (String) -> Unit) {
        onRegionSelected = block
    }

    override fun selectCountry(countryName: String) {
        // Repeating the current selection is ignored, so the listener fires only when the
        // selection changes.
        if (countryName == getSelectedCodeValue()) return
        this.regionAdapter.setSelectedCountry(countryName)
        this.selectedCode = countryName
        onRegionSelected?.invoke(getSelectedCodeValue())
        // A full refresh is needed because setSelectedCountry does not notify the adapter.
        this.regionAdapter.notifyDataSetChanged()
    }

    override fun onViewCreated() {
        regionAdapter = RegionAdapter().apply {
            setOnRegionSelected { selectCountry(it) }
        }
        binding?.regionList?.adapter = regionAdapter
        binding?.regionList?.layoutManager = LinearLayoutManager(
                getContext(),
                LinearLayoutManager.HORIZONTAL,
                false
        )
    }
    /**
     * Ignores the adapter argument and returns groups, which includes the single countries
     * appended by updateGroups.
     */
    override fun getCountriesFromAdapter(adapter: RegionAdapter): List<ICountryInfo> {
        return groups
    }

}
