/*
 * A spinner dialog that the user cannot dismiss, shown while an order is being cancelled.
 * newInstance stores orderId and taskId in the arguments, onCreate reads them back, onCreateDialog
 * builds the progress dialog, and onActivityCreated sends the cancel request. Both outcomes are
 * passed to the host MyActivity's onHttpSuccess or onHttpError with the caller's taskId, and then
 * the dialog dismisses itself. This leaves the host to decide what the result means, and the host
 * activity must be a MyActivity.
 */
package com.belnevik.sijiedu.main.pre

import android.app.Dialog
import android.app.ProgressDialog
import android.os.Bundle
import android.view.KeyEvent

import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.base.MyActivity
import com.belnevik.sijiedu.base.MyDialog
import com.belnevik.sijiedu.http.HttpCallback
import com.belnevik.sijiedu.http.HttpUtils

import kotlin.properties.Delegates

/**
 * 报名中取消报名
 */
class CancelOrderDialog : MyDialog() {

    private var orderId: String by Delegates.notNull()
    private var taskId: Int by Delegates.notNull()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These values are read from the fragment arguments, which the framework restores if the
        // dialog is recreated.
        orderId = arguments?.getString("orderId")!!
        taskId = arguments?.getInt("taskId")!!
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = ProgressDialog(context)
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        dialog.setMessage(getString(R.string.loading))
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        // Returning true for the back key consumes it, so back cannot close the dialog. Other keys
        // return false and pass through.
        dialog.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
        return dialog
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        HttpUtils.getInstance().cancelOrder(orderId, object : HttpCallback<String>(){
            override fun onSuccess(result: String?) {
                super.onSuccess(result)
                // When context is null the dialog is detached, so the result is dropped and no
                // dismiss is attempted.
                if(context != null){
                    val act = activity as MyActivity
                    act.onHttpSuccess(taskId, result)
                    // dismissAllowingStateLoss lets the dialog close even after the host has saved
                    // its state.
                    dismissAllowingStateLoss()
                }
            }

            override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
                if(context != null){
                    val act = activity as MyActivity
                    act.onHttpError(taskId, ex, isOnCallback)
                    dismissAllowingStateLoss()
                }
            }
        })
    }

    companion object {

        /**
         * The taskId is chosen by the caller and is how the host's onHttpSuccess and onHttpError
         * tell this cancel request apart from others.
         */
        fun newInstance(orderId: String, taskId: Int): CancelOrderDialog{
            val dialog = CancelOrderDialog()
            val args = Bundle()
            args.putString("orderId", orderId)
            args.putInt("taskId", taskId)
            dialog.arguments = args
            return dialog
        }
    }
}
