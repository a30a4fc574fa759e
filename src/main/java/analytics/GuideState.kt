package analytics

import androidx.lifecycle.h0

object GuideState {
    /**
     * Once true, shouldShowGuide returns false for every page for the rest of the process.
     */
    var guideShown = false
    val pageLiveData = h0<Int>()
}
