/*
 * Shows a spinner that the user cannot dismiss while a single addBackupCourse request runs for the
 * parent, course and student ids. The request's outcome goes to the hosting MyActivity under
 * taskId, and then the dialog closes itself. newInstance puts the values into arguments, and
 * onCreate reads them back. onActivityCreated sends the request, with requestSent making sure it
 * goes out only once.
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

class AddMultipleEnrollDialog : MyDialog() {
    var taskId: Int = 0
    lateinit var courseId: String
    lateinit var studentId: String
    lateinit var parentId: String
    /**
     * Survives re-creation only because the instance is retained, which stops a second request
     * after rotation.
     */
    private var requestSent = false


    companion object {
        fun newInstance(parentId: String, courseId: String
                        , studentId: String, taskId: Int) = AddMultipleEnrollDialog().apply {
            arguments = Bundle().apply {
                putString("parentId", parentId)
                putString("courseId", courseId)
                putString("studentId", studentId)
                putInt("taskId", taskId)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the fragment, its pending callback and requestSent alive across configuration
        // changes.
        retainInstance = true
        parentId = arguments!!.getString("parentId")
        courseId = arguments!!.getString("courseId")
        studentId = arguments!!.getString("studentId")
        taskId = arguments!!.getInt("taskId")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = ProgressDialog(context)
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        dialog.setMessage(getString(R.string.loading))
        dialog.setCanceledOnTouchOutside(false)
        // Together with the line above, the spinner stays up until the callback dismisses it.
        dialog.setCancelable(false)
        return dialog
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // onActivityCreated runs again after the activity is recreated, so later calls return
        // here.
        if (requestSent) return
        requestSent = true
        HttpUtils.getInstance().addBackupCourse(parentId, courseId
                , studentId, object : HttpCallback<String>() {
            override fun onSuccess(result: String?) {
                super.onSuccess(result)
                // Context is null once the fragment is detached, and then the result is dropped;
                // otherwise the host must be a MyActivity.
                if (context != null) {
                    (activity as MyActivity).onHttpSuccess(taskId, result)
                    dismissAllowingStateLoss()
                }
            }

            override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
                if (context != null) {
                    (activity as MyActivity).onHttpError(taskId, ex, isOnCallback)
                    dismissAllowingStateLoss()
                }
            }
        })
    }

    override fun onDestroyView() {
        // Clears the dismiss message so that destroying the view of a retained dialog doesn't
        // dismiss it during a configuration change.
        if (retainInstance) dialog?.setDismissMessage(null)
        super.onDestroyView()
    }
}
