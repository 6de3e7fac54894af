/*
 * A singleton wrapper over the blankj SPUtils default store. Each getter and put calls
 * SPUtils.getInstance() again and forwards to it. setString, putInt, setInt and putBoolean are
 * aliases of the put overloads. preferences opens the spUtils file privately through
 * Utils.getApp(), for code that needs a platform SharedPreferences.
 */
package app.util

import android.content.Context
import android.content.SharedPreferences
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils

/**
 * The app's key-value store. It is blankj SPUtils' default file, so a key written through either
 * one is read through the other.
 */
class PreferenceStore private constructor() {
    private val sp: SPUtils
        get() = SPUtils.getInstance()

    val preferences: SharedPreferences
        get() = Utils.getApp().getSharedPreferences("spUtils", Context.MODE_PRIVATE)

    fun getString(key: String): String = sp.getString(key)

    /**
     * A null default lets callers tell a missing key apart from a stored value.
     */
    fun getString(key: String, defaultValue: String?): String? = sp.getString(key, defaultValue)

    fun getInt(key: String, defaultValue: Int): Int = sp.getInt(key, defaultValue)

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = sp.getBoolean(key, defaultValue)

    /**
     * Overload resolution picks the SPUtils put by the argument's type, so an Int is stored as an
     * int entry and a Boolean as a boolean entry.
     */
    fun put(key: String, value: String?) = sp.put(key, value)

    fun put(key: String, value: Int) = sp.put(key, value)

    fun put(key: String, value: Boolean) = sp.put(key, value)

    fun setString(key: String, value: String?) = put(key, value)

    fun putInt(key: String, value: Int) = put(key, value)

    fun setInt(key: String, value: Int) = put(key, value)

    fun putBoolean(key: String, value: Boolean) = put(key, value)

    companion object {
        private val instance = PreferenceStore()

        @JvmStatic
        fun getInstance(): PreferenceStore = instance
    }
}
