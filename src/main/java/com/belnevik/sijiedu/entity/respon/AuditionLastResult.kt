package com.belnevik.sijiedu.entity.respon

import com.base.entity.BaseEntity
import com.base.entity.BaseResult
import com.google.gson.annotations.Expose

class AuditionLastResult : BaseResult() {
    /**
     * Null means no audition has been booked yet.
     */
    @Expose
    val data: DataBean? = null

    class DataBean : BaseEntity() {
        @Expose
        var audition_id: String = ""
        // Booking step "1" to "5", as a string.
        @Expose
        var step: String = ""
        // Star ratings as numeric strings; empty means no rating.
        @Expose
        var starrate: String = ""
        @Expose
        var starrate2: String = ""
        @Expose
        var evaluate: String = ""
    }
}
