/*
 * Gson answer listing courses by grade group: each Info carries a classdata list of Course entries
 * with their time, place, fee, teacher, capacity and flags. When Gson is built to require @Expose,
 * only annotated fields take part, and time2 and gradeAll carry no annotation. Strings default to
 * "" and numbers to 0, so an absent key reads as null only for seat and time.
 */
package com.belnevik.sijiedu.entity.respon

import com.base.entity.BaseEntity
import com.base.entity.BaseResult
import com.belnevik.sijiedu.entity.SeatRet
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CourseForNewJPResult : BaseResult() {
    @Expose
    var msg: String = ""
    // Rule text shown above the list; empty hides it.
    @Expose
    var ruleMsg: String = ""
    /**
     * One entry per grade group. Null when the server sends none, which callers report as an
     * error with msg.
     */
    @Expose
    var grades: List<Info>? = null

    class Info : BaseEntity() {
        @Expose
        var classdata: List<Course> = listOf()

        class Course : BaseEntity() {
            // Defaults to 0 when the key is absent.
            @Expose
            var id: Int = 0
            @Expose
            var name: String = ""
            @Expose
            var address: String = ""
            @Expose
            var classroom: String = ""
            @Expose
            var enrollTime: String = ""
            @Expose
            var enrollEndTime: String = ""
            @Expose
            var courseType: String = ""
            @Expose
            var grade: String = ""
            @Expose
            var gradeEnd: String = ""
            // Lesson count, sent as a numeric string.
            @Expose
            var lessons: String = ""
            @Expose
            var fee: String = ""
            @Expose
            var season: String = ""
            @Expose
            var subSeason: String = ""
            @Expose
            var teacher: String = ""
            @Expose
            var stage: String = ""
            @Expose
            var subject: String = ""
            @Expose
            var year: String = ""
            @Expose
            var startDate: String = ""
            @Expose
            var startTime: String = ""
            // The JSON key is "vip" while the Kotlin property is isVip; without SerializedName,
            // Gson would look for "isVip". The four flags below follow the same rule.
            @Expose
            @SerializedName("vip")
            var isVip: Boolean = false
            @Expose
            @SerializedName("largeClass")
            var isLargeClass: Boolean = false
            @Expose
            @SerializedName("maxEnroll")
            var isMaxEnroll: Boolean = false
            @Expose
            @SerializedName("multipleEnroll")
            var isMultipleEnroll: Boolean = false
            @Expose
            @SerializedName("started")
            var isStarted: Boolean = false
            // maxNum and realNum are plain counts that default to 0, so a course missing both
            // reads as 0 of 0.
            @Expose
            var maxNum: Int = 0
            @Expose
            var realNum: Int = 0
            @Expose
            var state: Int = 0
            // "是" or "否".
            @Expose
            var chooseSeat: String = ""
            @Expose
            var newType: String = ""
            @Expose
            var subnewtype: String = ""
            @Expose
            var scale: String = ""
            @Expose
            var subClassType: String = ""
            // Reuses the Seat type of SeatRet and stays null when the answer carries no seat.
            @Expose
            var seat: SeatRet.Seat? = null
            // Nullable, unlike the other strings, so an absent time stays null rather than "".
            @Expose
            var time: String? = null
            // Set by the list adapter for display, not sent by the server.
            var time2: String = ""
            var gradeAll: String = ""
        }
    }
}
