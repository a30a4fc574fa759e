/*
 * Supplies starting values: a UiState with no event and empty text, and the country currently
 * chosen, read from DemoCache.
 */
package com.pelridor.xchat_core.provides

import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.home.CountryInfo
import com.pelridor.xchat_core.state.StateEvent
import com.pelridor.xchat_core.state.UiState

object ProvideObject {
    fun provideUiState(): UiState {
        return UiState(StateEvent.None, "")
    }

    //当前选择国家
    fun providersCountryInfo(): CountryInfo {
        var countryInfo: CountryInfo? = DemoCache.readSelectCountryInfo()
        // When nothing is stored yet, a fixed Indonesia entry is built instead.
        if (countryInfo == null) {
            countryInfo = CountryInfo()
            countryInfo.countryName = "Indonesia"
            countryInfo.countryNameAr = "إندونيسيا"
            countryInfo.countryNameCn = "印尼"
            countryInfo.countryNameVi = "Indonesia"
            countryInfo.countryIcon = "https://res.cdn.example/country/ic_Indonesia.png"
            countryInfo.countryShort = "ID"
            countryInfo.countryCode = "62"
            // Saving the default means later calls read it back from the cache instead of
            // rebuilding it.
            DemoCache.saveSelectCountryInfo(countryInfo)
        }
        return countryInfo
    }



}
