package common.util

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.LinkedList

/**
 * Keeps the app's live activities, the most recently created or resumed first, for
 * AppUtils.getTopContext. Registered on the application by AppUtils.initApp.
 */
class ActivityTracker : Application.ActivityLifecycleCallbacks {
    val activities = LinkedList<Activity>()

    /** When set, getTopContext answers the application instead of an activity. */
    var isDisabled = false

    fun getActivityList(): List<Activity> = ArrayList(activities)

    /** The process's android.app.ActivityThread, reached by reflection. */
    fun getActivityThread(): Any? =
        Class.forName("android.app.ActivityThread").getMethod("currentActivityThread").invoke(null)

    private fun toFront(activity: Activity) {
        activities.remove(activity)
        activities.addFirst(activity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = toFront(activity)
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) = toFront(activity)
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    companion object {
        @JvmStatic
        val instance = ActivityTracker()
    }
}
