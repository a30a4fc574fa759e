package com.mivafen.mobile.ui.home.adpater

import com.pelridor.xchat_core.home.CountryInfo

/**
 * Called with the country the user picked.
 */
interface CountrySelectListener {
    fun onCountrySelected(countryInfo: CountryInfo)
}
