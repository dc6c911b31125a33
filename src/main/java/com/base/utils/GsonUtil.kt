/*
 * Provides one lazily built Gson that serializes only @Expose fields, with an adapter that turns
 * null strings into empty strings when reading and writing. The factory hands StringNullAdapter to
 * Gson for String types only and leaves every other type to Gson's own adapters.
 */
package com.base.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

object GsonUtil {
    /**
     * Shared Gson instance; null strings are read and written as empty strings.
     */
    val mGson: Gson by lazy {
        initConfig()
    }
    /**
     * Builds the Gson instance; only fields annotated with @Expose are handled.
     */
    private fun initConfig(): Gson {
        val builder = GsonBuilder()
        builder.excludeFieldsWithoutExposeAnnotation()
        // Affects java.util.Date fields only; this pattern drops the time of day.
        builder.setDateFormat("yyyy-MM-dd")
        builder.disableHtmlEscaping()
        // Output gains newlines and indentation, so the serialized text is larger.
        builder.setPrettyPrinting()
        builder.registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
        return builder.create()
    }


    /**
     * Supplies StringNullAdapter for String values, so null strings become empty strings.
     */
    class NullStringToEmptyAdapterFactory : TypeAdapterFactory {
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            val rawType = type.rawType
            // The raw type must match String exactly; returning null lets Gson use its own adapter
            // for any other type.
            return if (rawType == String::class.java) {
                StringNullAdapter() as TypeAdapter<T>
            } else {
                null
            }
        }
    }

    class StringNullAdapter : TypeAdapter<String>() {

        override fun write(writer: JsonWriter, value: String?) {
            if (value == null) {
                writer.value("")
                return
            }
            writer.value(value)
        }

        override fun read(reader: JsonReader): String {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull()
                return ""
            }
            // A number token is also returned as text, e.g. 42 becomes "42".
            return reader.nextString()
        }
    }
}
