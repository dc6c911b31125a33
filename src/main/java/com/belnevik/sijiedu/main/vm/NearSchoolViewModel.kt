/*
 * Fetches the campuses near a location from the server and publishes the list through
 * nearSchoolResult for observers. getNearSchool turns the request entity into a body, applies
 * io2Main and binds the call to the activity until DESTROY, then subscribes. On success it
 * rebuilds each campus's phone text before posting the result. On error it only logs.
 */
package com.belnevik.sijiedu.main.vm

import android.arch.lifecycle.MutableLiveData

import com.base.entity.BaseResult
import com.base.utils.HttpRequestUtil
import com.belnevik.sijiedu.base.BaseActivity
import com.belnevik.sijiedu.entity.request.NearSchoolEntity
import com.belnevik.sijiedu.entity.respon.NearSchoolListResult
import com.belnevik.sijiedu.http.ApiClient
import com.belnevik.sijiedu.http.BaseObserver
import com.belnevik.sijiedu.http.HttpErrorException
import com.belnevik.sijiedu.http.RxTransformer
import com.belnevik.sijiedu.utils.RxViewUtils
import com.trello.rxlifecycle2.android.ActivityEvent

import me.jessyan.autosize.utils.LogUtils

class NearSchoolViewModel(val activity: BaseActivity) : MyBaseViewModel() {
    var nearSchoolResult: MutableLiveData<NearSchoolListResult> = MutableLiveData()

    /**
     * 网络获取周围校区
     */
    fun getNearSchool(jEntity: NearSchoolEntity) {

        ApiClient("http://school.example/api.php/").mApiServer.getNearSchool(HttpRequestUtil.convertToBody(jEntity))
                .compose(RxTransformer.io2Main())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : BaseObserver<BaseResult>(activity, false, false, RxViewUtils.mCompositeDisposable) {
                    override fun onHttpSuccess(result: BaseResult) {
                        // The observer is typed to BaseResult, so the payload is cast here, and
                        // the API call must return a NearSchoolListResult for this to succeed.
                        val bean: NearSchoolListResult = result as NearSchoolListResult
                        // Each campus's telephone is rebuilt from five numbers, each followed by
                        // one space: with values a, b, c, d and e it becomes "电话：a b c d e ".
                        bean.campus_list.forEach {dto->
                            dto.telephone = "电话："+dto.telephone1 + " " + dto.telephone2 + " " + dto.telephone3 + " " + dto.telephone4 + " " + dto.telephone5 + " "
                        }
                        // This uses setValue rather than postValue, so this callback has to run on
                        // the main thread.
                        nearSchoolResult.value = bean
                    }

                    // Nothing is posted on error, so observers keep whatever list they last
                    // received.
                    override fun onHttpError(e: HttpErrorException) {
                        LogUtils.d("xgHttpError" + e.message + e.code)
                    }
                })
    }

}
