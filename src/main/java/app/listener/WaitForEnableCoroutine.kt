/*
 * Waits 350 milliseconds, then calls setEnable(true) on the activity.
 */
package app.listener

import com.app.sefamerve.MainActivity
import kotlinx.coroutines.delay

suspend fun MainActivity.waitForEnableCoroutine() {
    delay(350L)
    setEnable(true)
}
