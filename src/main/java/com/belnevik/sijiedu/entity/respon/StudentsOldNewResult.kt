package com.belnevik.sijiedu.entity.respon

import com.base.entity.BaseEntity
import com.base.entity.BaseResult
import com.google.gson.annotations.Expose

class StudentsOldNewResult : BaseResult() {
    /**
     * A non-empty msg marks a failure.
     */
    @Expose
    var msg: String = ""
    @Expose
    val data: DataBean? = null

    class DataBean : BaseEntity() {
        // The old student bound to this one; null or an empty student_id when none is.
        @Expose
        var old_stu_info: OldStuInfoBean? = null
        // Kept as the string the server sends.
        @Expose
        var new_student_count: String = ""

        class OldStuInfoBean : BaseEntity() {
            @Expose
            var student_id: String = ""
            @Expose
            var student_name: String = ""
            @Expose
            var current_campus: String = ""
        }
    }
}
