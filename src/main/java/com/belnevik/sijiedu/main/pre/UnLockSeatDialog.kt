/*
 * Shows a spinner that the user cannot cancel while the server is asked to release a seat, then
 * closes itself. newInstance packs the course, student, seq and a caller-chosen task id into the
 * arguments, and onCreate unpacks them. onActivityCreated sends the request, and each callback
 * passes the result to the hosting MyActivity under that task id before dismissing.
 */
package com.belnevik.sijiedu.main.pre

import android.app.Dialog
import android.app.ProgressDialog
import android.os.Bundle

import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.base.MyActivity
import com.belnevik.sijiedu.base.MyDialog
import com.belnevik.sijiedu.http.HttpCallback
import com.belnevik.sijiedu.http.HttpUtils

import kotlin.properties.Delegates

class UnLockSeatDialog : MyDialog() {

    /**
     * All four are filled in onCreate, so the dialog must be built through newInstance.
     */
    var courseId: String by Delegates.notNull()
    var studentId: String by Delegates.notNull()
    var seq: Int by Delegates.notNull()
    var taskId: Int by Delegates.notNull()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        courseId = arguments?.getString("courseId")!!
        studentId = arguments?.getString("studentId")!!
        // getInt gives 0 for a missing key; the !! only guards against null arguments.
        seq = arguments?.getInt("seq")!!
        taskId = arguments?.getInt("taskId")!!
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = ProgressDialog(context)
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        dialog.setMessage(getString(R.string.in_the_release_seat))
        dialog.setCanceledOnTouchOutside(false)
        // The dialog cannot be cancelled, so it stays open until a callback dismisses it.
        dialog.setCancelable(false)
        return dialog
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // A new request is sent each time onActivityCreated runs.
        HttpUtils.getInstance().unLockSeat(courseId, studentId, seq, object : HttpCallback<String>() {
            override fun onSuccess(result: String?) {
                super.onSuccess(result)
                // When detached, it returns without forwarding or dismissing. The host activity
                // must be a MyActivity, or the cast throws.
                if (context == null) return
                (activity as MyActivity).onHttpSuccess(taskId, result)
                // dismissAllowingStateLoss avoids an exception when the host's state is already
                // saved.
                dismissAllowingStateLoss()
            }

            override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
                if (context == null) return
                (activity as MyActivity).onHttpError(taskId, ex, isOnCallback)
                dismissAllowingStateLoss()
            }
        })
    }

    companion object {
        /**
         * taskId is not sent to the server; it is only passed back so the activity can tell which
         * call finished.
         */
        fun newInstance(courseId: String, studentId: String, seq: Int, taskId: Int): UnLockSeatDialog {
            val dialog = UnLockSeatDialog()
            val args = Bundle()
            args.putString("courseId", courseId)
            args.putString("studentId", studentId)
            args.putInt("seq", seq)
            args.putInt("taskId", taskId)
            dialog.arguments = args
            return dialog
        }
    }
}
