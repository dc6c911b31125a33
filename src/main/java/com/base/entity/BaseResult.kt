/*
 * Base response type; isSuccess accepts either ret equal to "success" or code equal to "1".
 */
package com.base.entity

import com.google.gson.annotations.Expose

open class BaseResult : BaseEntity() {

    @Expose
    var ret: String = ""
    @Expose
    var code:String = ""

    fun isSuccess(): Boolean {
        return ret == "success" || code == "1"
    }
}
