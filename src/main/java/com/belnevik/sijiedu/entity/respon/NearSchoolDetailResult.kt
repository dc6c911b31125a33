/*
 * Gson-mapped response for one campus, with all of its fields under campus_detail. Every field
 * defaults to an empty string, so an absent key reads as blank, not null. Addresses and contact
 * numbers come as plain strings, and up to six telephone slots are kept as separate fields.
 */
package com.belnevik.sijiedu.entity.respon

import com.base.entity.BaseEntity
import com.base.entity.BaseResult
import com.google.gson.annotations.Expose

class NearSchoolDetailResult : BaseResult() {

    @Expose
    val campus_detail: CampusDetailDto = CampusDetailDto()

    class CampusDetailDto : BaseEntity() {
        @Expose
        var id: String = ""
        @Expose
        var bus: String = ""
        @Expose
        var subway: String = ""
        @Expose
        var title: String = ""
        @Expose
        var map: String = ""
        // Holds a label prefix, "地址：", rather than server data unless the response sends this key.
        @Expose
        var addressLable: String = "地址："
        @Expose
        var address: String = ""
        @Expose
        var telephone: String = ""
        // telephone1 to telephone5 are independent fields, not a list, so each number has to be
        // read by name.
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
        @Expose
        var pictureurls: String = ""
        @Expose
        var qrcode: String = ""
    }

}
