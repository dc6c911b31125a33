/*
 * Shows a full-screen dialog with two choice buttons and two text links. The choice buttons call
 * the optional mOnMenuClickListener (refuse or ensure) and then dismiss. The links start
 * MyContractActivity with extras built from a string resource and a fixed web address.
 * onCreateView wires the views and clears the window background, then onStart sizes the window to
 * the display.
 */
package com.belnevik.sijiedu.widget

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.main.mine.MyContractActivity

class PrivateDialog : BaseDialogFragment() {
    /**
     * The host sets this before showing the dialog; if it is null, the buttons only dismiss.
     */
    var mOnMenuClickListener: OnMenuClickListener? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.private_dialog_layout, container, false)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        view.findViewById<TextView>(R.id.private_dialog_tv_not_use).setOnClickListener {
            mOnMenuClickListener?.refuse();dismiss()
        }
        view.findViewById<TextView>(R.id.private_dialog_tv_agree).setOnClickListener {
            mOnMenuClickListener?.ensure();dismiss()
        }
        view.findViewById<TextView>(R.id.private_dialog_tv_info_3).setOnClickListener {
            startActivity(Intent(context, MyContractActivity::class.java).putExtras(MyContractActivity.getExtras(getString(R.string.yonghu_xieyi), "http://task.edu-portal.example/agreement")))
        }
        view.findViewById<TextView>(R.id.private_dialog_tv_info_4).setOnClickListener {
            startActivity(Intent(context, MyContractActivity::class.java).putExtras(MyContractActivity.getExtras(getString(R.string.privacy_protocol), "http://api.edu-portal.example/protocol.html")))
        }
        return view
    }

    override fun onStart() {
        super.onStart()
        // Blocks back presses and outside taps, so only the two choice buttons close the dialog.
        isCancelable = false
        val metrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(metrics)
        // Stretches the window to the full display (for example 1080 by 1920 pixels) instead of
        // the wrapped dialog size.
        dialog?.window?.setLayout(metrics.widthPixels, metrics.heightPixels)
    }

    interface OnMenuClickListener {
        fun refuse()
        fun ensure()
    }
}
