/*
 * Base class for the view models here. Its helper runs a request observable off the main thread,
 * delivers the result on the main thread, and stops when the activity is destroyed.
 */
package com.belnevik.sijiedu.main.vm

import android.arch.lifecycle.ViewModel
import com.base.entity.BaseResult
import com.belnevik.sijiedu.base.BaseActivity
import com.belnevik.sijiedu.http.BaseObserver
import com.belnevik.sijiedu.http.HttpErrorException
import com.belnevik.sijiedu.http.RxTransformer
import com.belnevik.sijiedu.utils.RxViewUtils
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.Observable
import me.jessyan.autosize.utils.LogUtils

/*
* 网络请求
 */


abstract class MyBaseViewModel : ViewModel() {

    /**
     * showLoad and cancelable are handed to BaseObserver. callBack runs only on success; errors
     * are only logged, so on failure the caller gets no callback.
     */
    fun <T : BaseResult> getActData(observable: Observable<T>, activity: BaseActivity, showLoad: Boolean = false, cancelable: Boolean = false, callBack: (T) -> (Unit)) {

        observable
                .compose(RxTransformer.io2Main())
                .compose<T>(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : BaseObserver<BaseResult>(activity, showLoad, cancelable, RxViewUtils.mCompositeDisposable) {
                    override fun onHttpSuccess(r: BaseResult) {
                        // The observer is typed to BaseResult, so the result is cast back to the
                        // caller's T before it is handed on.
                        callBack(r as T)
                    }

                    override fun onHttpError(e: HttpErrorException) {
                        LogUtils.d("xgHttpError" + e.message + e.code)
                    }
                })
    }
}
