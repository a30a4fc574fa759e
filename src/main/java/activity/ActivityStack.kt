/*
 * Keeps one shared stack of activities, bottom first, which callers fill with pushActivity and
 * trim with removeActivity. Lookups read it in place: the top for the fragment-activity check, the
 * first element for the bottom, and a linear scan for class matches. finishOtherActivities
 * finishes every non-matching activity and also removes it, so the stack stays in step with what
 * it ended.
 */
package activity

import android.annotation.SuppressLint
import android.app.Activity

import androidx.fragment.app.FragmentActivity

import java.util.Stack

class ActivityStack private constructor() {

    companion object {
        /**
         * The lazy delegate builds the single instance on first access; the annotation sits on the
         * delegate because it is the static field holding an object that holds Activity
         * references.
         */
        @delegate:SuppressLint("StaticFieldLeak")
        private val lazyInstance: ActivityStack by lazy { ActivityStack() }

        val instance: ActivityStack
            @JvmName("instance") get() = lazyInstance

        @JvmStatic
        fun getInstance(): ActivityStack = lazyInstance
    }

    // Property forms of the getters below, for Kotlin callers.
    val topFragmentActivity: Activity?
        @JvmName("topFragmentActivity") get() = getTopFragmentActivity()

    val bottomActivity: Activity?
        @JvmName("bottomActivity") get() = getBottomActivity()

    val activityCount: Int
        @JvmName("activityCount") get() = getActivityCount()

    private val activityList = Stack<Activity>()

    fun pushActivity(activity: Activity) {
        activityList.push(activity)
    }

    /**
     * Matching uses exact class equality, so a subclass of clazz is finished too. Matches are
     * collected and removed after the loop, because removing from the Stack while iterating it
     * would throw ConcurrentModificationException.
     */
    fun <T> finishOtherActivities(clazz: Class<T>) {
        val finishedList = ArrayList<Activity>()
        for (activity in activityList) {
            if (activity.javaClass != clazz) {
                activity.finish()
                finishedList.add(activity)
            }
        }
        activityList.removeAll(finishedList)
    }

    /**
     * Compares simple names only, so same-named classes from different packages count as equal. It
     * returns the first match counted from the bottom.
     */
    fun findActivity(c: Class<*>): Activity? {
        for (activity in activityList) {
            if (activity.javaClass.simpleName == c.simpleName) {
                return activity
            }
        }
        return null
    }

    /**
     * Returns null both for an empty stack and for a non-FragmentActivity on top; it never looks
     * below the top.
     */
    fun getTopFragmentActivity(): Activity? {
        if (activityList.empty()) {
            return null
        }
        val topActivity = activityList.peek()
        return if (topActivity is FragmentActivity) {
            topActivity
        } else {
            null
        }
    }

    fun getBottomActivity(): Activity? {
        if (activityList.isNotEmpty()) {
            return activityList.firstElement()
        }
        return null
    }

    fun removeActivity(activity: Activity) {
        activityList.remove(activity)
    }

    fun getActivityCount(): Int {
        return activityList.size
    }

    /** A copy of the held activities, bottom first. */
    fun getActivityList(): List<Activity> = activityList.toList()
}
