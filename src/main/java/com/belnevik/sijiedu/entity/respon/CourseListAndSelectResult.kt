/*
 * Gson-mapped response carrying the filter choices for a course list: flat string lists for
 * grades, class types, subjects, seasons and teaching types, plus a three-level area tree of city,
 * then districts, then campuses. Every field has a default, so a key missing from the JSON leaves
 * an empty list rather than null.
 */
package com.belnevik.sijiedu.entity.respon

import com.base.entity.BaseEntity
import com.base.entity.BaseResult
import com.google.gson.annotations.Expose

/**
 * @描述 列表和筛选信息
 */
class CourseListAndSelectResult : BaseResult() {
    @Expose
    val data: Data = Data()

    class Data : BaseEntity() {
        @Expose
        var grades: List<String> = listOf()
        @Expose
        var classtypes: List<String> = listOf()
        @Expose
        var subjects: List<String> = listOf()
        @Expose
        var seasons: List<String> = listOf()
        @Expose
        var teaching_types: List<String> = listOf()
        @Expose
        var areas: List<AreasBean> = listOf()

        // Top of the area tree; city stays "上海" when the response omits it.
        class AreasBean : BaseEntity() {
            @Expose
            var city: String = "上海"//市名
            @Expose
            var districts: List<DistrictsBean> = listOf()
        }

        // Second level of the tree, holding the campuses inside one district.
        class DistrictsBean : BaseEntity() {
            @Expose
            var district: String = ""//区或者县名
            @Expose
            var campuses: List<CampusesBean> = listOf()
        }

        class CampusesBean : BaseEntity() {
            @Expose
            var name: String = ""
        }
    }
}
