/*
 * Shows a student's id, name and current campus so the user can confirm a binding. The dialog is
 * centred, sized to its content and cannot be cancelled. Each button handler dismisses the dialog
 * and then passes it to the caller's lambda. The subscriptions are collected in the base dialog's
 * mCompositeDisposable.
 */
package com.belnevik.sijiedu.main.dialog

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.base.dialog.BaseDialog
import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.entity.respon.CheckStudentResult
import com.belnevik.sijiedu.utils.RxViewUtils

class NewStuBindCheckDialog(context: Context, val layout: Int) : BaseDialog(context, R.style.Theme_Dialog_Default) {

    init {
        setContentView(layout)
        window!!.attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT
        window!!.attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window!!.setGravity(Gravity.CENTER)
        setCancelable(false)
        // With both cancel paths turned off, the dialog closes only through the handlers that
        // btConfirm and btBack register.
        setCanceledOnTouchOutside(false)
    }


    /**
     * Call this after construction, because the views exist only once setContentView has run in
     * init.
     */
    fun initData(data: CheckStudentResult.DataBean) {
        findViewById<TextView>(R.id.dialog_new_stu_bind_check_id).text = data.student_id
        findViewById<TextView>(R.id.dialog_new_stu_bind_check_name).text = data.student_name
        findViewById<TextView>(R.id.dialog_new_stu_bind_check_school).text = data.current_campus
    }

    fun btConfirm(btLeft: (dialog: NewStuBindCheckDialog) -> Unit) {
        // The click is mapped to this dialog. The dialog is dismissed before btLeft runs, so the
        // callback can start the next step without the dialog still showing.
        mCompositeDisposable.add(RxViewUtils.clicks(findViewById<TextView>(R.id.dialog_new_stu_bind_check_confirm)).map { this }
                .subscribe {
                    dismissDialog()
                    btLeft(it)
                })
    }

    fun btBack(btRight: (dialog: NewStuBindCheckDialog) -> Unit) {
        // This mirrors btConfirm for the back button. The dialog is dismissed first, and then
        // btRight gets it.
        mCompositeDisposable.add(RxViewUtils.clicks(findViewById<TextView>(R.id.dialog_new_stu_bind_check_back)).map { this }
                .subscribe {
                    dismissDialog()
                    btRight(it)

                })
    }
}
