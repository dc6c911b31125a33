/*
 * Dialog base that ties RxJava work and EventBus registration to its shown lifetime. show
 * registers with EventBus, and onStop clears the CompositeDisposable and unregisters. showDialog
 * and dismissDialog act only while the underlying Activity is not finishing.
 */
package com.base.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

open class BaseDialog : Dialog {
    val mCompositeDisposable: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    constructor(context: Context?) : super(context)

    constructor(context: Context?, themeResId: Int) : super(context, themeResId)

    constructor(context: Context?, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?) : super(context, cancelable, cancelListener)


    override fun onStart() {
        super.onStart()
        try {
            window!!.setBackgroundDrawableResource(android.R.color.transparent)//解决边框问题
        } catch (e: Exception) {

        }

    }

    /**
     * Work is skipped once the container is disposed. onStop only clears it, so a dialog shown
     * again can still take new work.
     */
    fun mCompositeAdd(d: Disposable) {
        if (!mCompositeDisposable.isDisposed) {
            mCompositeDisposable.add(d)
        }
    }

    override fun show() {
        super.show()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        mCompositeDisposable.clear()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Unwraps one ContextWrapper level so a dialog built on a themed wrapper still finds its
     * Activity.
     */
    private val baseContext: Context?
        get() {
            if (context is ContextWrapper) {
                return (context as ContextWrapper).baseContext
            }
            return context
        }

    fun showDialog() {
        if (baseContext != null && baseContext is Activity) {
            if (!(baseContext as Activity).isFinishing && !isShowing) {
                show()
            }
        }
    }

    fun dismissDialog() {
        if (baseContext != null && baseContext is Activity) {
            if (!(baseContext as Activity).isFinishing && isShowing) {
                dismiss()
            }
        }
    }

    @Subscribe
    fun onSubscribe(str:String){

    }

}
