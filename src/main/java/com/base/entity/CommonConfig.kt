/*
 * Gives entities JSON round-tripping through a new default Gson on each call, plus data-binding
 * change notification through BaseObservable.
 */
package com.base.entity

import android.databinding.BaseObservable
import com.google.gson.Gson

open class CommonConfig : BaseObservable() {
    fun toJson(): String {
        val gson = Gson()
        return gson.toJson(this)
    }

    companion object {
        fun <T> fromJson(json: String, clazz: Class<T>): T {
            val gson = Gson()
            return gson.fromJson(json, clazz)
        }
    }
}
