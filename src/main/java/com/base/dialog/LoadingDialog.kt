/*
 * Shows a centered loading dialog with a circular progress indicator and an optional message; the
 * layout is inflated and its views are looked up once at construction, so setText can be called at
 * any point afterwards.
 */
package com.base.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.base.dialog.progress.ProgressBarCircularIndeterminate
import com.belnevik.sijiedu.R

class LoadingDialog(context: Context) : BaseDialog(context, R.style.SimpleProgressDialog) {
    private var mTvText: TextView? = null
    private var progressImg: ProgressBarCircularIndeterminate? = null

    init {
        setContentView(R.layout.simple_progress_dialog)
        val win = window
        val layoutParms = win!!.attributes
        layoutParms.gravity = Gravity.CENTER
        mTvText = findViewById<View>(R.id.textMsg) as TextView
        progressImg = findViewById<View>(R.id.progress) as ProgressBarCircularIndeterminate
    }

    /**
     * A blank or whitespace-only message hides the text view rather than leaving an empty line.
     */
    fun setText(strMessage: String) {
        if (!strMessage.isBlank()) {
            mTvText?.visibility = View.VISIBLE
            mTvText?.text = strMessage
        } else {
            mTvText?.visibility = View.GONE
        }
    }


}
