package com.belnevik.sijiedu.utils

import android.support.annotation.StringRes
import android.widget.Toast
import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.base.MyApplication

/**
 * Short toasts on the application context; a new one replaces the one on screen.
 */
object ToastUtil {
    private var mToast: Toast? = null

    fun toast(msg: String?) {
        if (msg.isNullOrBlank()) return
        mToast?.cancel()
        mToast = Toast.makeText(MyApplication.instance, msg, Toast.LENGTH_SHORT).apply { show() }
    }

    fun toast(@StringRes resId: Int) {
        toast(MyApplication.instance.getString(resId))
    }

    /** The generic "something went wrong" message. */
    fun toastError() {
        toast(R.string.system_is_error)
    }

    /** The server's own message, or the generic one when it sent none. */
    fun toastMyError(msg: String?) {
        if (msg.isNullOrBlank()) toastError() else toast(msg)
    }
}
