/*
 * Shows a spinner that cannot be cancelled while it asks the server to lock a seat, then reports
 * the outcome to its parent fragment and closes itself. newInstance puts the course id, student id
 * and seq into the arguments, and onCreate copies them into fields. onActivityCreated sends the
 * lockSeat request. Each callback forwards its outcome under HttpUtils.TASK_2 to the parent's
 * onHttpSuccess or onHttpError. The parent fragment must be a MyFragment, or the cast in the
 * callbacks throws.
 */
package com.belnevik.sijiedu.main.pre

import android.app.Dialog
import android.app.ProgressDialog
import android.os.Bundle
import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.base.MyDialog
import com.belnevik.sijiedu.base.MyFragment
import com.belnevik.sijiedu.http.HttpCallback
import com.belnevik.sijiedu.http.HttpUtils

class LockSeatDialog : MyDialog() {

    /**
     * These stay null until onCreate copies them from the arguments.
     */
    var courseId: String? = null
    var studentId: String? = null
    var seq: Int? = null

    companion object {
        fun newInstance(courseId: String, studentId: String, seq: Int): LockSeatDialog {
            val dialog = LockSeatDialog()
            val args = Bundle()
            args.putString("courseId", courseId)
            args.putString("studentId", studentId)
            args.putInt("seq", seq)
            dialog.arguments = args
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        courseId = arguments?.getString("courseId")
        studentId = arguments?.getString("studentId")
        // This is null only when there are no arguments at all; if the arguments lack the key,
        // getInt gives 0.
        seq = arguments?.getInt("seq")

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return ProgressDialog(context).apply {
            setProgressStyle(ProgressDialog.STYLE_SPINNER)
            setMessage(getString(R.string.in_the_lock_seat))
            setCanceledOnTouchOutside(false)
            // Neither the back key nor a tap outside can close it, so it closes only from the
            // request callbacks.
            setCancelable(false)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // seq!! throws if the dialog was created without arguments rather than through
        // newInstance.
        HttpUtils.getInstance().lockSeat(courseId, studentId, seq!!, object : HttpCallback<String>() {
            override fun onSuccess(result: String?) {
                super.onSuccess(result)
                // If the dialog is no longer attached, the result is dropped and nothing is
                // dismissed.
                context?:return
                (parentFragment as MyFragment).onHttpSuccess(HttpUtils.TASK_2, result)
                // dismissAllowingStateLoss avoids a crash when the response arrives after the
                // host's state was saved.
                dismissAllowingStateLoss()
            }

            override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
                context?:return
                (parentFragment as MyFragment).onHttpError(HttpUtils.TASK_2, ex, isOnCallback)
                dismissAllowingStateLoss()
            }
        })

    }
}
