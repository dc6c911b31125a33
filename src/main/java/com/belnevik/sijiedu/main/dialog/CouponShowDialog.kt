/*
 * Shows the first coupon of a result in a centred, full-width dialog that the user cannot cancel.
 * Either close control dismisses the dialog and then runs the caller's callback. The click
 * subscriptions go into the base dialog's mCompositeDisposable.
 */
package com.belnevik.sijiedu.main.dialog

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.base.dialog.BaseDialog
import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.entity.respon.CouponListResult
import com.belnevik.sijiedu.utils.RxViewUtils

class CouponShowDialog(context: Context, val layout: Int) : BaseDialog(context, R.style.Theme_Dialog_Default) {

    init {
        setContentView(layout)
        window!!.attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        window!!.attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window!!.setGravity(Gravity.CENTER)
        // Back and outside touches are ignored, so the dialog closes only through the handlers set
        // in closeDialog or closeTvDialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }


    fun initData(result: CouponListResult) {
        // Only index 0 is read, so the result must hold at least one coupon.
        findViewById<TextView>(R.id.mTVCouponMoney).text = result.list[0].faceValue
        findViewById<TextView>(R.id.mTVCouponTitle).text = result.list[0].remark
        findViewById<TextView>(R.id.mTVCouponDate).text = "有效期至${result.list[0].expireTime}"
    }

    fun closeDialog(close: (dialog: CouponShowDialog) -> Unit) {
        // map { this } turns the click into this dialog, so the callback gets the dialog after it
        // has been dismissed.
        mCompositeDisposable.add(RxViewUtils.clicks(findViewById<ImageView>(R.id.mIvCloseDialog)).map { this }.subscribe {
            dismissDialog()
            close(it)
        })
    }
    /**
     * This does the same as closeDialog, but for the text close control.
     */
    fun closeTvDialog(close: (dialog: CouponShowDialog) -> Unit) {
        mCompositeDisposable.add(RxViewUtils.clicks(findViewById<TextView>(R.id.mTvCloseDialog)).map { this }.subscribe {
            dismissDialog()
            close(it)
        })
    }
}
