package app.tracking

import app.util.Logger

/**
 * Records an app event (a key and its value) in the log.
 */
class EventTracker private constructor() {

    fun track(key: String, value: Any?) {
        Logger.log(key, value)
    }

    companion object {
        private val INSTANCE = EventTracker()

        @JvmStatic
        fun instance(): EventTracker = INSTANCE
    }
}
