package com.belnevik.sijiedu.entity.request

import com.google.gson.annotations.Expose

/**
 * @描述 课程列表请求类
 */
class CourseAndSelectListEntity(
        @Expose var entry: String = "1",
        @Expose var sid: String = "",
        @Expose var grade: String = "",
        @Expose var subject: String = "",
        @Expose var season: String = "",
        @Expose var teaching_type: String = "",
        @Expose var district: String = "",
        @Expose var campus: String = ""
)
