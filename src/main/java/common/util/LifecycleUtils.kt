package common.util

import android.app.Activity
import android.os.Process

object LifecycleUtils {
    /** An activity that is finishing or destroyed is no longer a place to start things from. */
    @JvmStatic
    fun isActivityAlive(activity: Activity?): Boolean =
        activity != null && !activity.isFinishing && !activity.isDestroyed

    /** Prefix for log lines: the process id. */
    @JvmStatic
    fun getLogPrefix(): String = "[" + Process.myPid() + "]"
}
