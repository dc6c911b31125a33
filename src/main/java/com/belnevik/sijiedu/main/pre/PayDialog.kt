/*
 * A loading spinner dialog that sends one payment-signing request built from its arguments, passes
 * the result to the hosting MyActivity and then closes itself. newInstance packs the values into a
 * Bundle, onCreate copies them into the fields, and onActivityCreated sends the request using
 * those fields, so instances must come from newInstance. The value of mCharges decides whether
 * getPaySign or getHbPaySign is called. Both callbacks report under taskId and then dismiss the
 * dialog.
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

class PayDialog : MyDialog() {

    lateinit var mCharges: String
    lateinit var courseIds: Array<String>
    lateinit var studentId: String
    lateinit var seqs: IntArray
    var account1: Double = 0.0
    var account2: Double = 0.0
    var taskId: Int = 0
    lateinit var dyadicArray: DyadicArray

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each read uses !!, so a dialog created without arguments throws here; getDouble and
        // getInt fall back to 0 only when the Bundle exists but lacks the key.
        mCharges = arguments?.getString("hb_fq_num")!!
        courseIds = arguments?.getStringArray("courseIds")!!
        studentId = arguments?.getString("studentId")!!
        seqs = arguments?.getIntArray("seqs")!!
        account1 = arguments?.getDouble("account1")!!
        account2 = arguments?.getDouble("account2")!!
        taskId = arguments?.getInt("taskId")!!
        // Casting a missing entry (null) to the non-null DyadicArray type throws, so the argument
        // is required.
        dyadicArray = arguments?.getSerializable(DyadicArray::class.java.simpleName) as DyadicArray
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // No cancel or outside touch can close this dialog, so it stays up until a callback calls
        // dismissAllowingStateLoss.
        return ProgressDialog(context).apply {
            this.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            this.setMessage(getString(R.string.loading))
            this.setCanceledOnTouchOutside(false)
            this.setCancelable(false)
            // swallow the back key so the loading dialog can't be dismissed
            this.setOnKeyListener { _, keyCode, _ ->
                keyCode == KeyEvent.KEYCODE_BACK
            }
        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // For example, newInstance("", ...) takes the getPaySign branch, while any non-empty
        // charges string takes getHbPaySign and is passed along as an extra argument.
        if (mCharges.isEmpty()) {
            // dyadicArray.getIntArray() is serialised to JSON and sent together with the course
            // ids, student id, seqs and both account values.
            HttpUtils.getInstance().getPaySign(courseIds, studentId, seqs,
                    JsonUtil.getInstance().toJson(dyadicArray.getIntArray()), account1, account2, object : HttpCallback<String>() {
                override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                    super.onError(ex, isOnCallback)
                    // The response can arrive after the dialog has been detached, and then
                    // activity would be null; the check skips the report and the dismiss in that
                    // case.
                    if (context != null) {
                        (activity as MyActivity).onHttpError(taskId, ex, isOnCallback)
                        // The host may already have saved its state by the time the response
                        // arrives, and a plain dismiss would throw in that case.
                        dismissAllowingStateLoss()
                    }
                }

                override fun onSuccess(result: String?) {
                    super.onSuccess(result)
                    if (context != null) {
                        (activity as MyActivity).onHttpSuccess(taskId, result)
                        dismissAllowingStateLoss()
                    }
                }
            })
        } else {
            // Same flow as the branch above; the only difference is the endpoint and the extra
            // mCharges value.
            HttpUtils.getInstance().getHbPaySign(courseIds, studentId, seqs,
                    JsonUtil.getInstance().toJson(dyadicArray.getIntArray()), account1, account2, mCharges, object : HttpCallback<String>() {
                override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                    super.onError(ex, isOnCallback)
                    if (context != null) {
                        (activity as MyActivity).onHttpError(taskId, ex, isOnCallback)
                        dismissAllowingStateLoss()
                    }

                }

                override fun onSuccess(result: String?) {
                    super.onSuccess(result)
                    if (context != null) {
                        (activity as MyActivity).onHttpSuccess(taskId, result)
                        dismissAllowingStateLoss()
                    }
                }
            })
        }

    }

    companion object {

        /**
         * The Bundle keys must match the ones read in onCreate; DyadicArray is stored under its
         * class's simple name.
         */
        fun newInstance(charges: String, courseIds: Array<String>, studentId: String, seqs: IntArray, account1: Double, account2: Double, taskId:Int,dyadicArray: DyadicArray): PayDialog {
            val result = PayDialog()
            val bundle = Bundle()
            bundle.putString("hb_fq_num", charges)
            bundle.putStringArray("courseIds",courseIds)
            bundle.putString("studentId", studentId)
            bundle.putIntArray("seqs",seqs)
            bundle.putDouble("account1",account1)
            bundle.putDouble("account2",account2)
            bundle.putInt("taskId",taskId)
            bundle.putSerializable(DyadicArray::class.java.simpleName,dyadicArray)
            result.arguments = bundle
            return result
        }
    }
}
