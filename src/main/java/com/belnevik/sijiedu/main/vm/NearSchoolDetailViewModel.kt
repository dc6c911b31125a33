/*
 * Loads the detail of one nearby campus and reshapes it into two LiveData values: the campus
 * detail with one merged telephone string, and a list of picture URLs. The request runs through
 * ApiClient's service, is switched to the main thread by io2Main, and is cut off when the activity
 * is destroyed. BaseObserver shows a loading indicator that cannot be cancelled. On success the
 * detail is posted first, and the picture list after it.
 */
package com.belnevik.sijiedu.main.vm

import android.arch.lifecycle.MutableLiveData
import com.belnevik.sijiedu.base.BaseActivity
import com.belnevik.sijiedu.entity.respon.NearSchoolDetailResult
import com.belnevik.sijiedu.http.ApiClient
import com.belnevik.sijiedu.http.BaseObserver
import com.belnevik.sijiedu.http.HttpErrorException
import com.belnevik.sijiedu.http.RxTransformer
import com.belnevik.sijiedu.utils.RxViewUtils
import com.base.entity.BaseResult
import com.trello.rxlifecycle2.android.ActivityEvent
import me.jessyan.autosize.utils.LogUtils
import org.json.JSONObject

class NearSchoolDetailViewModel : MyBaseViewModel() {

    var nearSchoolDetailResult = MutableLiveData<NearSchoolDetailResult.CampusDetailDto>()
    var picList = MutableLiveData<List<String>>()


    fun getNearSchoolDetail(queryMap: MutableMap<String, String>, activity: BaseActivity) {
        // A new list is made on each call, so every call posts its own list and never adds to an
        // earlier one.
        val tempList=ArrayList<String>()
        ApiClient("http://weixin.edu-portal.example/api.php/")
                .mApiServer
                .getNearSchoolDetail(queryMap)
                .compose(RxTransformer.io2Main<NearSchoolDetailResult>())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : BaseObserver<BaseResult>(activity, true, false, RxViewUtils.mCompositeDisposable) {
                    override fun onHttpSuccess(r: BaseResult) {
                        val nearSchoolDetailResult = r as NearSchoolDetailResult

                        // Two spaces are added after each non-empty number among the first four so
                        // that the joined string keeps them apart. For example, "111" and "222"
                        // become "111  222  " before telephone5 is appended. telephone5 gets no
                        // padding, so it ends the string.
                        if (!nearSchoolDetailResult.campus_detail.telephone1.isNullOrEmpty())
                            nearSchoolDetailResult.campus_detail.telephone1 = nearSchoolDetailResult.campus_detail.telephone1 + "  "
                        if (!nearSchoolDetailResult.campus_detail.telephone2.isNullOrEmpty())
                            nearSchoolDetailResult.campus_detail.telephone2 = nearSchoolDetailResult.campus_detail.telephone2 + "  "
                        if (!nearSchoolDetailResult.campus_detail.telephone3.isNullOrEmpty())
                            nearSchoolDetailResult.campus_detail.telephone3 = nearSchoolDetailResult.campus_detail.telephone3 + "  "
                        if (!nearSchoolDetailResult.campus_detail.telephone4.isNullOrEmpty())
                            nearSchoolDetailResult.campus_detail.telephone4 = nearSchoolDetailResult.campus_detail.telephone4 + "  "

                        val telephone = (nearSchoolDetailResult.campus_detail.telephone1 + nearSchoolDetailResult.campus_detail.telephone2
                                + nearSchoolDetailResult.campus_detail.telephone3 + nearSchoolDetailResult.campus_detail.telephone4
                                + nearSchoolDetailResult.campus_detail.telephone5)
                        nearSchoolDetailResult.campus_detail.telephone = telephone

                        // The detail is posted before the pictures are parsed, so observers
                        // receive it even if picture parsing fails.
                        this@NearSchoolDetailViewModel.nearSchoolDetailResult.value = nearSchoolDetailResult.campus_detail

                        try {
                            // pictureurls is read as a JSON object with keys "0" to "3", each
                            // holding an object with a "url" field, e.g.
                            // {"0":{"url":"a"},"1":{"url":"b"}}.
                            val jsonObjectUrl1 = JSONObject(nearSchoolDetailResult.campus_detail.pictureurls)
                            // org.json get throws when a key is missing. The catch below then ends
                            // parsing and keeps the URLs already added, so the example above
                            // yields ["a","b"].
                            var jsonObjectTemp = JSONObject(jsonObjectUrl1.get("0").toString())
                            tempList.add(jsonObjectTemp.get("url").toString())

                            jsonObjectTemp = JSONObject(jsonObjectUrl1.get("1").toString())
                            tempList.add(jsonObjectTemp.get("url").toString())

                            jsonObjectTemp = JSONObject(jsonObjectUrl1.get("2").toString())
                            tempList.add(jsonObjectTemp.get("url").toString())

                            jsonObjectTemp = JSONObject(jsonObjectUrl1.get("3").toString())
                            tempList.add(jsonObjectTemp.get("url").toString())
                        } catch (e: Exception) {
                        }

                        // The list is posted even when it is empty, and always after the detail.
                        this@NearSchoolDetailViewModel.picList.value = tempList
                    }

                    // On error only a log line is written, and neither LiveData field changes.
                    override fun onHttpError(e: HttpErrorException) {
                        LogUtils.d("xgHttpError" + e.message + e.code)
                    }
                })
    }

}
