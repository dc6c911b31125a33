package com.belnevik.sijiedu.entity.respon

import com.base.entity.BaseEntity
import com.base.entity.BaseResult
import com.google.gson.annotations.Expose

class ShareMisUrlResult : BaseResult() {
    /**
     * Null until a response with data arrives; callers test for null.
     */
    @Expose
    var data: DataBean? = null

    class DataBean : BaseEntity() {
        // Urls of the question and the analysis files; null when the server has none.
        @Expose
        var subject: String? = null
        @Expose
        var analysis: String? = null
    }
}
