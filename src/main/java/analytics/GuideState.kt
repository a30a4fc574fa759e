package analytics

import android.os.Looper
import androidx.lifecycle.MutableLiveData

object GuideState {
    /**
     * Once true, shouldShowGuide returns false for every page for the rest of the process.
     */
    var guideShown = false
    val pageLiveData = PageLiveData()

    /** How the last room was left (1 video room, 3 game room). */
    private var exitType = 0

    fun setExitType(type: Int) {
        exitType = type
    }

    fun updatePage(page: Int) = pageLiveData.setPage(page)

    @JvmStatic
    fun get() = this

    @JvmStatic
    fun getInstance() = this
}

/** The guide page to show next, settable from any thread. */
class PageLiveData : MutableLiveData<Int>() {
    fun setPage(page: Int) {
        if (Looper.myLooper() == Looper.getMainLooper()) value = page else postValue(page)
    }
}
