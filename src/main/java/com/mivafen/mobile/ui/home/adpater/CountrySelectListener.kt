package com.mivafen.mobile.ui.home.adpater

import com.pelridor.xchat_core.home.CountryInfo

/**
 * Called with the country the user picked, or with null for the "more" entry.
 */
interface CountrySelectListener {
    fun onCountrySelected(countryInfo: CountryInfo?)
}
