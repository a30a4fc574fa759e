package view

/** The setup steps a screen runs once its views exist: find them, set listeners, then initiate. */
interface Initiatable {

    fun onFindViews() {}

    fun onSetListener() {}

    fun initiate() {}
}
