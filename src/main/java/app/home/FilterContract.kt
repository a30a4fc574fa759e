package app.home

/**
 * Filter-tab contract driven by the home screen; FilterPresenter implements it.
 */
interface FilterContract {

    /**
     * Sets up the filter tabs
     */
    fun onViewCreated()

    /**
     * Country selected
     * @param countryName Country name
     */
    fun selectCountry(countryName: String)

}
