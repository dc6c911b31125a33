/*
 * A spinner dialog that the user cannot dismiss. Once its activity exists, it asks the server for
 * a pay signature using the purchase arguments it was built with. It then hands the reply or error
 * to the hosting activity under its taskId and closes itself. newInstance packs the arguments into
 * a Bundle, onCreate unpacks them into fields, and onActivityCreated sends the request, so the
 * fields are always filled before the call reads them.
 */
package com.belnevik.sijiedu.main.pre

import android.app.Dialog
import android.app.ProgressDialog
import android.os.Bundle
import android.view.KeyEvent
import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.base.MyActivity
import com.belnevik.sijiedu.base.MyDialog
import com.belnevik.sijiedu.entity.DyadicArray
import com.belnevik.sijiedu.http.HttpCallback
import com.belnevik.sijiedu.http.HttpUtils
import com.belnevik.sijiedu.utils.JsonUtil

class WeChatPayDialog : MyDialog() {

    companion object {
        /**
         * Each key written here must match the key onCreate reads back; the DyadicArray is stored
         * under its class's simple name.
         */
        fun newInstance(courseIds: Array<String>, studentId: String, seqs: IntArray, account1: Double, account2: Double, taskId: Int, dyadicArray: DyadicArray): WeChatPayDialog {
            val dialog = WeChatPayDialog()

            val bundle = Bundle()
            bundle.putStringArray("courseIds", courseIds)
            bundle.putString("studentId", studentId)
            bundle.putIntArray("seqs", seqs)
            bundle.putDouble("account1", account1)
            bundle.putDouble("account2", account2)
            bundle.putInt("taskId", taskId)
            bundle.putSerializable(DyadicArray::class.java.simpleName, dyadicArray)
            dialog.arguments = bundle

            return dialog
        }
    }

    /**
     * These fields are filled only in onCreate; reading a lateinit one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var courseIds: Array<String>
    lateinit var studentId: String
    lateinit var seqs: IntArray
    var account1: Double = 0.toDouble()
    var account2: Double = 0.toDouble()
    var taskId: Int = 0
    lateinit var dyadicArray: DyadicArray

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fragment arguments are kept when the fragment is recreated, so these fields are rebuilt
        // from the same values each time.
        courseIds = arguments?.getStringArray("courseIds")!!
        studentId = arguments?.getString("studentId")!!
        seqs = arguments?.getIntArray("seqs")!!
        account1 = arguments?.getDouble("account1")!!
        account2 = arguments?.getDouble("account2")!!
        taskId = arguments?.getInt("taskId")!!
        // The cast throws if the entry is absent.
        dyadicArray = arguments?.getSerializable(DyadicArray::class.java.simpleName) as DyadicArray
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = ProgressDialog(context)
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        dialog.setMessage(getString(R.string.loading))
        dialog.setCanceledOnTouchOutside(false)
        // With cancel disabled and the back key consumed below, only the HTTP callbacks close the
        // dialog.
        dialog.setCancelable(false)
        // Swallow the back key so the dialog can't be dismissed while loading
        dialog.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
        return dialog
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The DyadicArray's int array is turned into a JSON string before it is passed along with
        // the other fields.
        HttpUtils.getInstance().getWeChatPaySign(courseIds, studentId, seqs, JsonUtil.getInstance().toJson(dyadicArray.getIntArray()), account1, account2, object : HttpCallback<String>() {
            override fun onSuccess(result: String?) {
                super.onSuccess(result)
                // Once the fragment is detached, context is null, and the reply is dropped without
                // reaching the activity.
                context ?: return

                (activity as MyActivity).onHttpSuccess(this@WeChatPayDialog.taskId, result)
                // The loss-allowing variant still dismisses even if the activity has already saved
                // its state.
                dismissAllowingStateLoss()
            }

            override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
                context ?: return

                (activity as MyActivity).onHttpError(this@WeChatPayDialog.taskId, ex, isOnCallback)
                dismissAllowingStateLoss()
            }
        })
    }
}
