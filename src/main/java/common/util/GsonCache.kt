package common.util

import com.google.gson.Gson
import java.util.concurrent.ConcurrentHashMap

/** Configured Gson instances kept by name, so each is built once. */
object GsonCache {
    @JvmField
    val gsonMap = ConcurrentHashMap<String, Gson>()
}
