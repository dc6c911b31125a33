/*
 * IOException that carries a string error code with its message, and ERROR_SYSTEM, written as
 * "-99999", marks failures raised in the app itself.
 */
package com.belnevik.sijiedu.http

import java.io.IOException

/**
 * 服务器数据或者希停失败异常错误， 包含错误描述信息
 */
class HttpErrorException @JvmOverloads constructor(val code: String, override val message: String): IOException(message) {
    companion object {
        /**
         * 未知系统级别错误
         */
        const val ERROR_SYSTEM = -99999
    }
}
