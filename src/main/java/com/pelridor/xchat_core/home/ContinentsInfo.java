package com.pelridor.xchat_core.home;

import java.util.ArrayList;

/**
 * A continent and its countries, for the room filters.
 */
public class ContinentsInfo {

    private String continentName;
    private ArrayList<CountryInfo> countryList;

    public String getContinentName() {
        return continentName;
    }

    public ArrayList<CountryInfo> getCountryList() {
        return countryList;
    }
}
