/*
 * Gson answer with an audition's process, a list of events, each paired with its datetime string.
 * data stays null when the answer omits it.
 */
package com.belnevik.sijiedu.entity.respon

import com.base.entity.BaseEntity
import com.base.entity.BaseResult
import com.google.gson.annotations.Expose

class AuditionDetailResult : BaseResult() {
    @Expose
    val data: DataBean? = null

    class DataBean : BaseEntity() {
        @Expose
        var process: List<ProcessData> = listOf()

        class ProcessData : BaseEntity() {
            @Expose
            var event: String = ""
            @Expose
            var datetime: String = ""
        }
    }
}
