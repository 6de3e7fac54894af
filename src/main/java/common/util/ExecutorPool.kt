package common.util

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Executors kept by pool type (-1 single, -2 cached) and then by thread priority.
 * Callers lock poolMap while they look up or add.
 */
object ExecutorPool {
    @JvmField
    val poolMap = HashMap<Int, MutableMap<Int, ExecutorService>>()

    object PoolFactory {
        @JvmStatic
        fun create(type: Int, priority: Int): ExecutorService {
            val factory = { r: Runnable ->
                Thread(r, "pool$type").also { it.priority = priority; it.isDaemon = true }
            }
            return if (type == -1) Executors.newSingleThreadExecutor(factory)
            else Executors.newCachedThreadPool(factory)
        }
    }
}
