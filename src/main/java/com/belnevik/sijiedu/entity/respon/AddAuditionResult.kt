package com.belnevik.sijiedu.entity.respon

import com.base.entity.BaseEntity
import com.base.entity.BaseResult
import com.google.gson.annotations.Expose

class AddAuditionResult : BaseResult() {
    /**
     * Null when the server sends no data, which callers treat as a failed booking.
     */
    @Expose
    val data: DataBean? = null

    class DataBean : BaseEntity() {
        @Expose
        var audition_id: String = ""
    }
}
