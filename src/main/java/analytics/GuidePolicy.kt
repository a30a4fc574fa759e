/*
 * Decides whether a per-page guide may be shown and times its automatic hiding. Implementers
 * supply the page type, handler, dismiss runnable and eligibility; shouldShowGuide combines the
 * shared GuideState flag, wallet first-charge status, user info, whether a room is open and a
 * per-page 24-hour cooldown. The cooldown is a timestamp in SharedPrefsHelper keyed by the page
 * type's name: saveShowTime writes it and isCacheExpired reads it. scheduleHide posts the dismiss
 * runnable after getDelay, and clearPendingHide cancels pending posts.
 */
package analytics

import android.os.Handler

import com.mivafen.mobile.ui.guide.model.PageType
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.erban.libcommon.utils.SharedPrefsHelper
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.pay.IPayCore
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_framework.coremanager.CoreManager

import storage.kv.MmkvStore

interface GuidePolicy {

    fun scheduleHide() {
        getHandler().postDelayed(getDismissRunnable(), getDelay())
    }

    fun shouldShowGuide(): Boolean {
        // Once the shared GuideState flag is set, no page shows another guide.
        if (GuideState.guideShown) return false
        val payCore = CoreManager.getCore(IPayCore::class.java)
        val walletInfo = payCore.currentWalletInfo
        // A missing wallet counts as not first charge, which blocks the pages that require first
        // charge.
        val isFirstCharge = walletInfo?.isFirstCharge ?: false
        if (isEligible().not()) {
            return false
        }
        val userInfo = CoreManager.getCore(IUserCore::class.java).currentUserInfo
        // A missing user counts as protected, so no guide shows until user info is loaded.
        val isRegisterProtected = userInfo?.isGril ?: true
        if (isRegisterProtected) {
            return false
        }
        val isInRoom = AvRoomDataManager.get()?.currentRoomInfo != null
        val page = getPageType()
        // MAIN_MEET, MAIN_HOT_LIST and MAIN_MEET_LIST need no open room, first charge and
        // readiness; MAIN_LIVE, MAIN_EXIT_ROOM and MAIN_ENTER_ROOM need no room and readiness; the
        // three ROOM_LIVE pages need a room and readiness; ROOM_RECOMMEND_LIST needs only a room
        // and skips the cooldown.
        if (page == PageType.MAIN_MEET) {
            if (isInRoom || !isFirstCharge) {
                return false
            } else if (!isGuideReady()) {
                return false
            }
        } else if (page == PageType.ROOM_RECOMMEND_LIST) {
            if (!isInRoom) {
                return false
            }
        } else if (page == PageType.MAIN_HOT_LIST) {
            if (isInRoom || !isFirstCharge) {
                return false
            } else if (!isGuideReady()) {
                return false
            }
        } else if (page == PageType.MAIN_MEET_LIST) {
            if (isInRoom || !isFirstCharge) {
                return false
            } else if (!isGuideReady()) {
                return false
            }
        } else if (page == PageType.MAIN_LIVE) {
            if (isInRoom) {
                return false
            }
            if (!isGuideReady()) {
                return false
            }
        } else if (page == PageType.MAIN_EXIT_ROOM) {
            if (isInRoom) {
                return false
            }
            if (!isGuideReady()) {
                return false
            }
        } else if (page == PageType.MAIN_ENTER_ROOM) {
            if (isInRoom) {
                return false
            }
            if (!isGuideReady()) {
                return false
            }
        } else if (page == PageType.ROOM_LIVE_SMALL) {
            if (!isInRoom) {
                return false
            }
            if (!isGuideReady()) {
                return false
            }
        } else if (page == PageType.ROOM_LIVE_BIG) {
            if (!isInRoom) {
                return false
            }
            if (!isGuideReady()) {
                return false
            }
        } else if (page == PageType.ROOM_LIVE) {
            if (!isInRoom) {
                return false
            }
            if (!isGuideReady()) {
                return false
            }
        }
        return true
    }

    // Adds the timestamp and, past maxSize entries, drops the oldest one
    fun recordTimestamp(time: Long, keyTime: String, maxSize: Int) {
        // Timestamps are stored as decimal strings of epoch milliseconds, so a repeated time adds
        // no entry.
        val timestamps = MmkvStore.getStringSet(keyTime) ?: LinkedHashSet()
        timestamps.add(time.toString())
        // One element is removed per call. Example: maxSize 3 with {100, 200, 300}; adding 400
        // gives size 4, so 100 is removed.
        if (timestamps.size > maxSize) timestamps.remove(
            timestamps.map {
                it.toLong()
            }.sorted().first().toString()
        )
        MmkvStore.putStringSet(keyTime, timestamps)
    }

    fun clearPendingHide() {
        if (getPageType() != PageType.MAIN_EXIT_ROOM) {
            // Passing null removes every callback and message on the handler, not only the dismiss
            // runnable; on MAIN_EXIT_ROOM a pending hide is left to run.
            getHandler().removeCallbacksAndMessages(null)
        }
    }

    private fun getPageName(): String {
        return getPageType().name
    }

    fun saveShowTime() {
        SharedPrefsHelper.putPreference(getPageName(), System.currentTimeMillis())
    }

    fun isCacheExpired(): Boolean {
        // With nothing saved, lastTime is 0, so the page counts as expired on first use.
        val lastTime = SharedPrefsHelper.getPreference(getPageName(), 0L) as Long
        val diff = System.currentTimeMillis() - lastTime
        // One day is 86,400,000 ms and the comparison is strict, so exactly one day after the last
        // show is not yet expired.
        val expired = diff > 24 * 60 * 60 * 1000L
        LogUtil.d("checkTimeCache", "lastTime:$lastTime  l:$diff  b:$expired")
        return expired
    }

    fun getDefaultDelay(): Long {
        // The when has no else branch, so every PageType needs a delay here; values are
        // milliseconds, e.g. 15000 is 15 s.
        return when (getPageType()) {
            PageType.MAIN_MEET -> 15000
            PageType.ROOM_RECOMMEND_LIST -> 3000
            PageType.MAIN_HOT_LIST -> 15000
            PageType.MAIN_MEET_LIST -> 15000
            PageType.MAIN_LIVE -> 15000
            PageType.MAIN_EXIT_ROOM -> 10000
            PageType.MAIN_ENTER_ROOM -> 15000
            PageType.ROOM_LIVE_SMALL -> 5000
            PageType.ROOM_LIVE_BIG -> 5000
            PageType.ROOM_LIVE -> 10000
        }
    }

    // Counts only the timestamps stored under key within the last day
    fun isWithinLimit(key: String, maxCount: Int): Boolean {
        val history = MmkvStore.getStringSet(key) ?: mutableSetOf()
        val oneDayAgo = System.currentTimeMillis() - 24 * 60 * 60 * 1000
        // The limit is strict: with maxCount 3 and three entries in the last day this returns
        // false. Older entries are ignored, not removed.
        return history.filter { it.toLong() > oneDayAgo }.size < maxCount
    }

    fun isEligible(): Boolean

    /**
     * getDelay and canShowGuide are override points that default to the page delay table and the
     * full shouldShowGuide check.
     */
    fun getDelay(): Long = getDefaultDelay()

    fun canShowGuide(): Boolean = shouldShowGuide()

    fun stopCurrentVideo() {}

    fun startCurrentVideo() {}

    fun getDismissRunnable(): Runnable

    fun setVisible(visible: Boolean)

    fun getHandler(): Handler

    fun getPageType(): PageType

    /** By default the guide is ready again once the page's show-time cache has expired. */
    fun isGuideReady(): Boolean = isCacheExpired()
}
