/*
 * A singleton logger. The debug aliases all go through log and the error aliases through logError,
 * and each forwards its arguments to blankj LogUtils only while settings.enabled is true. Clearing
 * that one flag silences every alias.
 */
package app.util

import com.blankj.utilcode.util.LogUtils

/**
 * The app's logger, writing through blankj LogUtils while settings.enabled is true.
 */
object Logger {
    class Settings {
        var enabled = true
    }

    @JvmField
    val settings = Settings()

    /**
     * Falls back to a newline when the system property is missing.
     */
    @JvmField
    val LINE_SEPARATOR: String = System.getProperty("line.separator") ?: "\n"

    @JvmStatic
    fun log(vararg contents: Any?) {
        // The spread operator passes each argument as its own vararg rather than as one nested
        // array.
        if (settings.enabled) LogUtils.d(*contents)
    }

    @JvmStatic
    fun d(vararg contents: Any?) = log(*contents)

    @JvmStatic
    fun debug(vararg contents: Any?) = log(*contents)

    @JvmStatic
    fun logMessage(vararg contents: Any?) = log(*contents)

    @JvmStatic
    fun logEvent(vararg contents: Any?) = log(*contents)

    @JvmStatic
    fun logError(vararg contents: Any?) {
        if (settings.enabled) LogUtils.e(*contents)
    }

    @JvmStatic
    fun e(vararg contents: Any?) = logError(*contents)

    @JvmStatic
    fun error(vararg contents: Any?) = logError(*contents)

    /** A value as it is logged; arrays show their elements. */
    @JvmStatic
    fun toLogString(value: Any?): String = java.util.Arrays.deepToString(arrayOf(value)).removeSurrounding("[", "]")
}
