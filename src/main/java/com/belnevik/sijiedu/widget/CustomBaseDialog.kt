/*
 * Shows a FlycoDialog popup with a Glide-loaded image and a close button; tapping the image closes
 * it and opens WebViewActivity on the response's link. initData stores the PizzResponse that
 * setUiBeforShow reads, so initData must be called before the dialog is shown, while onCreateView
 * inflates the layout and keeps both image views for that step.
 */
package com.belnevik.sijiedu.widget

import android.content.Context
import android.content.Intent
import android.view.KeyboardShortcutGroup
import android.view.Menu
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.entity.PizzResponse
import com.belnevik.sijiedu.main.WebViewActivity
import com.flyco.animation.BaseAnimatorSet
import com.flyco.animation.BounceEnter.BounceTopEnter
import com.flyco.dialog.widget.base.BaseDialog

class CustomBaseDialog(context: Context?) : BaseDialog<CustomBaseDialog>(context) {

    private var mBasIn: BaseAnimatorSet? = null
    private var dialogClose: ImageView? = null
    private var dialogIv: ImageView? = null
    private var mResult: PizzResponse? = null
    override fun onCreateView(): View {
        mBasIn = BounceTopEnter()
        // Outside taps do not dismiss the popup, and it enters with a top bounce lasting 2000 ms.
        setCanceledOnTouchOutside(false)
        showAnim(BounceTopEnter().duration(2000))
        val view = View.inflate(mContext, R.layout.dialog_custom_base, null)
        dialogClose = view.findViewById(R.id.dialog_close)
        dialogIv = view.findViewById(R.id.dialog_iv)
        return view
    }

    fun initData(result: PizzResponse) {
        mResult = result
    }

    override fun setUiBeforShow() {
        Glide.with(context)
                .load(mResult?.data?.picurl)
                .into(dialogIv!!)

        dialogClose?.setOnClickListener { dismiss() }
        dialogIv?.setOnClickListener {
            dismiss()
            // The title is a fixed string, and linkurl!! throws if the response, its data or the
            // link is null.
            context.startActivity(Intent(context, WebViewActivity::class.java).putExtras(WebViewActivity
                    .getExtras("必胜客",mResult?.data?.linkurl!!)))
        }
    }

    /**
     * Both overrides are empty, so these callbacks do nothing here.
     */
    override fun onPointerCaptureChanged(hasCapture: Boolean) {
    }

    override fun onProvideKeyboardShortcuts(data: MutableList<KeyboardShortcutGroup>, menu: Menu?, deviceId: Int) {
    }

}
