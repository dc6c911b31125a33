/*
 * Gson answer of binding a student: msg plus data with the student's id, name and current campus.
 * Each string defaults to "" when its key is absent.
 */
package com.belnevik.sijiedu.entity.respon

import com.base.entity.BaseEntity
import com.base.entity.BaseResult
import com.google.gson.annotations.Expose

class BindStudentResult : BaseResult() {
    @Expose
    var msg: String = ""
    /**
     * Null when the check fails; msg then says why.
     */
    @Expose
    val data: DataBean? = null

    class DataBean : BaseEntity() {
        @Expose
        var student_id: String = ""
        @Expose
        var student_name: String = ""
        @Expose
        var current_campus: String = ""
    }
}
