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

    // The JSON string is passed on as an object, so it is serialized a second time.
    fun convertToBody(jEntity: BaseEntity): RequestBody {
        val json = GsonUtil.mGson.toJson(jEntity)
        return convertToBody(json)
    }

    fun convertToBody(jEntitys: List<BaseEntity>): RequestBody {
        // Lists get the same second serialization as a single entity.
        val json = GsonUtil.mGson.toJson(jEntitys)
        return convertToBody(json)
    }
}
