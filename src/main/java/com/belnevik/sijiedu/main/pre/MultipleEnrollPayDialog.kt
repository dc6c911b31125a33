/*
 * Shows a spinner dialog that touch and the back key cannot close while it requests a
 * multiple-enrollment payment signature, then passes the result to the hosting activity and closes
 * itself. newInstance packs every request input into the fragment arguments, onCreate copies them
 * into fields, and onActivityCreated sends the request from those fields. The dialog therefore has
 * to be created through newInstance before it is shown. The result or error is sent back together
 * with taskId, so the activity can tell which request answered.
 */
package com.belnevik.sijiedu.main.pre

import android.app.Dialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent

import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.base.MyActivity
import com.belnevik.sijiedu.base.MyDialog
import com.belnevik.sijiedu.entity.DyadicArray
import com.belnevik.sijiedu.http.HttpCallback
import com.belnevik.sijiedu.http.HttpUtils
import com.belnevik.sijiedu.utils.JsonUtil

class MultipleEnrollPayDialog : MyDialog() {

    lateinit var courseIds: Array<String>
    lateinit var studentId: String
    lateinit var seqs: IntArray
    var account1: Double = 0.toDouble()
    var account2: Double = 0.toDouble()
    var taskId: Int = 0
    /**
     * Only its intArray goes into the request, converted to JSON.
     */
    lateinit var dyadicArray: DyadicArray

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing arguments bundle, or a missing string or array entry, throws at this point.
        // getDouble and getInt return 0 for absent keys instead.
        courseIds = arguments?.getStringArray("courseIds")!!
        studentId = arguments?.getString("studentId")!!
        seqs = arguments?.getIntArray("seqs")!!
        account1 = arguments?.getDouble("account1")!!
        account2 = arguments?.getDouble("account2")!!
        taskId = arguments?.getInt("taskId")!!
        dyadicArray = arguments?.getSerializable(DyadicArray::class.java.simpleName) as DyadicArray
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = ProgressDialog(context)

        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        dialog.setMessage(getString(R.string.loading))
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        // Swallow the back key so the dialog can't be dismissed while the request runs
        dialog.setOnKeyListener(DialogInterface.OnKeyListener { dialogInterface, keyCode, keyEvent -> keyCode == KeyEvent.KEYCODE_BACK })

        return dialog
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The request waits until the activity exists because both callbacks cast activity to
        // MyActivity to report back.
        HttpUtils.getInstance().getMultipleEnrollPaySign(courseIds, studentId, seqs, account1, account2, JsonUtil.getInstance().toJson(dyadicArray.intArray), object : HttpCallback<String>() {
            override fun onSuccess(result: String?) {
                super.onSuccess(result)

                // A null context means the dialog is no longer attached, so a late response is
                // dropped and does not reach an absent activity.
                if (context != null) {
                    (activity as MyActivity).onHttpSuccess(taskId, result)

                    // dismissAllowingStateLoss avoids the exception a plain dismiss throws after
                    // the activity has saved its state.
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

    companion object {
        fun newInstance(courseIds: Array<String>, studentId: String, seqs: IntArray, account1: Double, account2: Double, taskId: Int, dyadicArray: DyadicArray): MultipleEnrollPayDialog {
            val instance = MultipleEnrollPayDialog()

            val arguments = Bundle()
            arguments.putStringArray("courseIds", courseIds)
            arguments.putString("studentId", studentId)
            arguments.putIntArray("seqs", seqs)
            arguments.putDouble("account1", account1)
            arguments.putDouble("account2", account2)
            arguments.putInt("taskId", taskId)
            // The key is the class's simple name, the same key onCreate reads back.
            arguments.putSerializable(DyadicArray::class.java.simpleName, dyadicArray)
            instance.arguments = arguments

            return instance
        }
    }
}
