/*
 * Models an error response in which Gson fills ret and a nested error object carrying code and
 * message.
 */
package com.base.entity

import com.google.gson.annotations.Expose

/**
 * 返回的错误类
 */
open class BaseErrorResult : BaseEntity() {
    @Expose
    var ret: String = ""
    @Expose
    var error: ErrorData = ErrorData()

    class ErrorData {
        @Expose
        var code: String = ""
        @Expose
        var message: String = ""
    }
}
