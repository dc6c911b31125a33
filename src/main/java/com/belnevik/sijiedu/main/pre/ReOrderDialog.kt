/*
 * Shows a blocking spinner while it asks the server to re-place an order, then hands the reply to
 * the host activity and closes. newInstance supplies the order id, the payment and a task id. The
 * task id is passed on so the host's onHttpSuccess or onHttpError can tell which request answered.
 * The fragment is kept across rotations, and a flag ensures the request is sent only once.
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

class ReOrderDialog : MyDialog() {

  companion object {

    fun newInstance(orderId: String, payment: String, taskId: Int): ReOrderDialog {

      val dialog = ReOrderDialog()
      val args = Bundle()

      args.putString("orderId", orderId)
      args.putString("payment", payment)
      args.putInt("taskId", taskId)

      dialog.arguments = args

      return dialog
    }
  }

  private var orderId by Delegates.notNull<String>()
  private var payment by Delegates.notNull<String>()
  private var taskId by Delegates.notNull<Int>()
  private var requested = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Keeps this instance, its fields and the pending callback across a configuration change
    // instead of creating a new one.
    retainInstance = true

    // Missing arguments throw here, so the dialog must be created through newInstance.
    orderId = arguments?.getString("orderId")!!
    payment = arguments?.getString("payment")!!
    taskId = arguments?.getInt("taskId")!!
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

    return ProgressDialog(context).apply {
      setProgressStyle(ProgressDialog.STYLE_SPINNER)
      setMessage(getString(R.string.loading))
      setCanceledOnTouchOutside(false)
      // Neither a touch outside nor a cancel can close it; only the request's callbacks dismiss
      // it.
      setCancelable(false)
      // 拦截返回键
      setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
    }
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

    // onActivityCreated runs again after each rotation of a retained fragment, and this flag stops
    // a second reOrder call.
    if (requested) return
    requested = true

    HttpUtils.getInstance().reOrder(orderId, payment, object : HttpCallback<String>() {

      override fun onSuccess(result: String?) {
        super.onSuccess(result)

        // A detached fragment drops the reply because it has no host to receive it. The host must
        // be a MyActivity, or the cast below fails.
        if (context == null) return

        (activity as MyActivity).onHttpSuccess(taskId, result)

        // Dismissal with state loss is allowed because the reply may arrive after the host has
        // saved its state.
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

  override fun onDestroyView() {
    // Clears the dismiss message so that destroying the view during a rotation does not dismiss
    // the retained fragment.
    if (retainInstance) dialog?.setDismissMessage(null)
    super.onDestroyView()
  }
}
