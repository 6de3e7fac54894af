package app.utils

import com.google.gson.Gson

/**
 * Reads a JSON text into an object of the given class (Gson).
 */
object JsonParser {
    private val gson = Gson()

    @JvmStatic
    fun <T> fromJson(json: String, cls: Class<T>): T = gson.fromJson(json, cls)
}
