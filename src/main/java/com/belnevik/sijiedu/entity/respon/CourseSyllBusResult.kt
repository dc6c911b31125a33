/*
 * Gson answer of a course syllabus: base info title and content pairs, a video url and detail
 * sections that the screens number themselves.
 */
package com.belnevik.sijiedu.entity.respon

import com.base.entity.BaseEntity
import com.base.entity.BaseResult
import com.google.gson.annotations.Expose

class CourseSyllBusResult : BaseResult() {
    /**
     * Starts as an empty DataBean, so an answer without data gives empty lists and an empty
     * videourl instead of null.
     */
    @Expose
    val data: DataBean = DataBean()

    class DataBean : BaseEntity() {
        @Expose
        val baseinfo: List<BaseinfoBean> = listOf()
        @Expose
        val videourl: String = ""
        @Expose
        val details: List<DetailsBean> = listOf()

        class BaseinfoBean : BaseEntity() {
            @Expose
            var title: String = ""
            @Expose
            var content: String = ""
        }

        class DetailsBean : BaseEntity() {
            @Expose
            var title: String = ""
            @Expose
            var content: String = ""
            // 1-based display number set by the screens, not sent by the server.
            var postiton: String = ""
        }
    }
}
