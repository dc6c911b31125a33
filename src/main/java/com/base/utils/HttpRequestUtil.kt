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

    // The entity itself is handed to the general form, so it is serialized only once.
    fun convertToBody(jEntity: BaseEntity): RequestBody = convertToBody(jEntity as Any)

    // Lists are serialized only once, the same as a single entity.
    fun convertToBody(jEntitys: List<BaseEntity>): RequestBody = convertToBody(jEntitys as Any)
}
