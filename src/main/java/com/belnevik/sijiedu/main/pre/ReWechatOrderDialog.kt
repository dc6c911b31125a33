/*
 * Shows a spinner that cannot be dismissed while an order is placed again through
 * HttpUtils.reOrder, then passes the result to the hosting MyActivity under the caller's taskId
 * and closes itself. newInstance puts orderId, payment and taskId into the arguments, onCreate
 * reads them back, and onActivityCreated sends the request. Because the instance is retained, its
 * requested flag survives configuration changes, so the order is not sent twice.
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

@Suppress("PrivatePropertyName")
class ReWechatOrderDialog : MyDialog() {
	private var orderId by Delegates.notNull<String>()
	private var payment by Delegates.notNull<String>()
	private var taskId by Delegates.notNull<Int>()
	/**
	 * Set once the request has gone out. Since the instance is retained, the flag stays true
	 * across activity recreation.
	 */
	private var requested = false

	companion object {

		fun newInstance(orderId: String, payment: String, taskId: Int): ReWechatOrderDialog {
			val bundle = Bundle()
			bundle.putString("orderId", orderId)
			bundle.putString("payment", payment)
			bundle.putInt("taskId", taskId)
			val fragment = ReWechatOrderDialog()
			fragment.arguments = bundle
			return fragment
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		retainInstance = true

		// Throws if the dialog was not built through newInstance and has no arguments.
		orderId = arguments?.getString("orderId") ?: throw NullPointerException()
		payment = arguments?.getString("payment") ?: throw NullPointerException()
		// getInt returns 0 for a missing key, so this throws only when the arguments bundle itself
		// is null.
		taskId = arguments?.getInt("taskId") ?: throw NullPointerException()
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val progress = ProgressDialog(context)
		progress.setProgressStyle(ProgressDialog.STYLE_SPINNER)
		progress.setMessage(getString(R.string.loading))
		progress.setCanceledOnTouchOutside(false)
		progress.setCancelable(false)
		// swallow the back key so the loading dialog cannot be dismissed
		progress.setOnKeyListener { dialogInterface, keyCode, event ->
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				return@setOnKeyListener true
			}
			false
		}
		return progress
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		// On a retained instance, onActivityCreated runs again after each recreation, and this
		// check stops a second reOrder call.
		if (requested) return
		requested = true
		HttpUtils.getInstance().reOrder(orderId, payment, object : HttpCallback<String>() {
			override fun onSuccess(result: String?) {
				super.onSuccess(result)
				// A null context means the fragment is detached, so the activity is not notified.
				if (context != null) {
					(activity as MyActivity).onHttpSuccess(taskId, result)
					// The response can arrive after the state has been saved, and a plain dismiss
					// would throw then.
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
		if (retainInstance) {
			// If the dismiss message stayed set, destroying the view of the retained dialog during
			// a configuration change would dismiss the fragment as well.
			dialog?.setDismissMessage(null)
		}
		super.onDestroyView()
	}


}
