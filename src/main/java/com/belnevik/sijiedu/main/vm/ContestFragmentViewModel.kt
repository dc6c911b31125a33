/*
 * Loads the student's contest timeline over HTTP and publishes the parsed list through
 * mContestRetResult for observers.
 */
package com.belnevik.sijiedu.main.vm

import android.arch.lifecycle.MutableLiveData
import com.belnevik.sijiedu.entity.MyContestRet
import com.belnevik.sijiedu.http.BaseHttpCallback
import com.belnevik.sijiedu.http.HttpUtils
import com.belnevik.sijiedu.utils.JsonUtil

class ContestFragmentViewModel : MyBaseViewModel() {
    var mContestRetResult = MutableLiveData<List<MyContestRet.TimeLine>>()

    fun getMyContest(studentId: String) {
        HttpUtils.getInstance().getMyContest(studentId, object : BaseHttpCallback<String>() {
            override fun onHttpSuccess(result: String?) {
                val contestRet = JsonUtil.getInstance().toObject(result, MyContestRet::class.java)
                mContestRetResult.value = contestRet.list
            }

            override fun onHttpFail() {
                // Observers receive null on failure, so they must handle a missing list as well as
                // an empty one.
                mContestRetResult.value = null
            }
        })
    }
}
