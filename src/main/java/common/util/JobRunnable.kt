package common.util

/** The start-up job that AppUtils.initApp runs on the cached pool; this app preloads nothing. */
class JobRunnable : Runnable {
    override fun run() {}
}
