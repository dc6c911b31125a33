/*
 * Gson answer listing coupons with value, remark and expiry. faceValue is a String here, unlike
 * Voucher's int, so no numeric conversion happens while parsing.
 */
package com.belnevik.sijiedu.entity.respon

import com.base.entity.BaseEntity
import com.base.entity.BaseResult
import com.google.gson.annotations.Expose

class CouponListResult : BaseResult() {
    @Expose
    var list: List<ListBean> = listOf()

    class ListBean : BaseEntity() {
        @Expose
        var faceValue: String = ""
        @Expose
        var remark: String = ""
        @Expose
        var expireTime: String = ""
    }
}
