/*
 * Gson-mapped response for one page of campuses, together with the region categories. The page
 * counters arrive as strings. Each campus row carries its own coordinates, distance, address and
 * phone slots, all as strings with empty defaults.
 */
package com.belnevik.sijiedu.entity.respon

import com.base.entity.BaseEntity
import com.base.entity.BaseResult
import com.google.gson.annotations.Expose

class NearSchoolListResult : BaseResult() {

    @Expose
    val cur_page: String = ""
    /**
     * Defaults to "1", so a response without this key reads as a single page.
     */
    @Expose
    val total_page: String = "1"
    /**
     * Each region's catid is the same key that every CampusListDto row carries in its own catid.
     */
    @Expose
    var region_list: List<RegionListDto> = listOf()
    @Expose
    var campus_list: List<CampusListDto> = listOf()

    class RegionListDto : BaseEntity() {
        @Expose
        var catid: String = ""
        @Expose
        var catname: String = ""
    }

    class CampusListDto : BaseEntity() {
        @Expose
        var id: String = ""
        @Expose
        var catid: String = ""
        @Expose
        var lat: String = ""
        @Expose
        var lon: String = ""
        @Expose
        var title: String = ""
        @Expose
        var thumb: String = ""
        @Expose
        var addressLable: String = "地址："
        @Expose
        var address: String = ""
        /**
         * Kept as the string the server sends, with no unit or number parsing applied here.
         */
        @Expose
        var distance: String = ""
        @Expose
        var telephone: String = ""
        @Expose
        var telephone1: String = ""
        @Expose
        var telephone2: String = ""
        @Expose
        var telephone3: String = ""
        @Expose
        var telephone4: String = ""
        @Expose
        var telephone5: String = ""
    }
}
