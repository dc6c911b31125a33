/*
 * Shows a centered, wrap-content dialog built from a caller-supplied layout that must contain
 * dialog_confirm and dialog_cancel views. The layout is set in init, which lets btConfirm and
 * btBack find their buttons. Each of those methods registers a click stream that dismisses the
 * dialog and then calls the given lambda with this dialog.
 */
package com.belnevik.sijiedu.main.dialog

import android.content.Context
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import com.base.dialog.BaseDialog
import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.utils.RxViewUtils

class SeleetCourseDialog(context: Context, val layout: Int) : BaseDialog(context, R.style.Theme_Dialog_Default) {

    init {
        this.setContentView(layout)
        window?.apply {
            attributes.width = WindowManager.LayoutParams.WRAP_CONTENT
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            setGravity(Gravity.CENTER)
        } ?: throw NullPointerException()
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    fun btConfirm(btLeft: (SeleetCourseDialog) -> Unit) {
        // Each call adds another subscription, so calling it twice runs both handlers on one
        // click.
        mCompositeDisposable.add(
            RxViewUtils.clicks(findViewById<TextView>(R.id.dialog_confirm))
                .map { this }
                .subscribe {
                    dismissDialog()
                    btLeft(it)
                })
    }

    fun btBack(btRight: (SeleetCourseDialog) -> Unit) {
        mCompositeDisposable.add(
            RxViewUtils.clicks(findViewById<TextView>(R.id.dialog_cancel))
                .map { this }
                .subscribe {
                    dismissDialog()
                    btRight(it)
                })
    }
}
