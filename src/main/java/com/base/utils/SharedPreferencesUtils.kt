/*
 * Reads and writes single values in one private preferences file of the application. The runtime
 * type of the value or default picks the typed put or get call, and any other type is stored and
 * read as its string.
 */
package com.base.utils

import android.content.Context
import com.belnevik.sijiedu.base.MyApplication

/**
 * Preferences of the application kept by key; the type of the default picks how a value is read.
 */
object SharedPreferencesUtils {
    private const val FILE_NAME = "share_data"

    private val preferences
        get() = MyApplication.instance.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun setParam(key: String, value: Any) {
        val editor = preferences.edit()
        when (value) {
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            is Long -> editor.putLong(key, value)
            else -> editor.putString(key, value.toString())
        }
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        editor.apply()
    }

    @JvmStatic
    fun getParam(key: String, defaultValue: Any): Any {
        val sp = preferences
        // A default of another type returns a String, not that type: a Double default 1.5 with
        // nothing stored comes back as "1.5".
        return when (defaultValue) {
            is String -> sp.getString(key, defaultValue) ?: defaultValue
            is Int -> sp.getInt(key, defaultValue)
            is Boolean -> sp.getBoolean(key, defaultValue)
            is Float -> sp.getFloat(key, defaultValue)
            is Long -> sp.getLong(key, defaultValue)
            else -> sp.getString(key, defaultValue.toString()) ?: defaultValue
        }
    }
}
