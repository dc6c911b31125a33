package com.base.utils

import com.base.entity.BaseEntity
import okhttp3.MediaType
import okhttp3.RequestBody

object HttpRequestUtil {
    /**
     * Serializes the object with GsonUtil into a JSON request body.
     */
    fun convertToBody(jEntity: Any): RequestBody {
        // A String argument is written as a quoted JSON string literal, not sent as raw JSON.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtil.mGson.toJson(jEntity))
    }

    // The JSON string is sent as the body as it is, so it is serialized only once.
    fun convertToBody(jEntity: BaseEntity): RequestBody {
        val json = GsonUtil.mGson.toJson(jEntity)
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)
    }

    fun convertToBody(jEntitys: List<BaseEntity>): RequestBody {
        // Lists are serialized only once, the same as a single entity.
        val json = GsonUtil.mGson.toJson(jEntitys)
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)
    }
}
